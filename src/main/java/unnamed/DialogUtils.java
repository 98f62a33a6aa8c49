/*
 * Shows toasts, a progress dialog and confirm dialogs from static methods. One shared toast and
 * one shared progress dialog are kept, and each is closed before a new one replaces it. Toast
 * calls chain down to showToastWithDuration with a short duration and a centered position. The
 * screen-specific confirm dialogs fill a RemindSource and go through showRemindDialog, which
 * attaches a RemindDialogListener. showRemindWithCancel builds a SimpleDialog instead, with click
 * listeners that dismiss it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.ServiceContact;
import com.zenravio.snacks.data.bean.UpdateInfo;
import com.zenravio.snacks.view.widget.RemindDialog;
import com.zenravio.snacks.view.widget.RemindDialog.RemindSource;
import com.zenravio.snacks.view.widget.SimpleDialog;

@SuppressLint("InflateParams")
public class DialogUtils {

    /**
     * Last progress dialog made by showProgress. dismissProgressDialog closes it but keeps the
     * reference; closeProgressDialog also drops it.
     */
    private static Dialog dialog;
    /**
     * Last toast shown. cancelToast cancels it before each new toast or progress dialog, so at
     * most one toast from here is on screen.
     */
    private static Toast toast;

    public static void closeProgressDialog() {
        dismissProgressDialog();
        dialog = null;
    }

    public static void dismissProgressDialog() {
        // Dismisses only while the dialog is showing; any other state leaves it alone.
        if (dialog != null && dialog.isShowing() && dialog.getContext() != null) {
            dialog.dismiss();
        }
    }

    public static void showToastResource(Context ctx, int resourceid) {
        // The string is looked up through ctx, so ctx must not be null here, even though
        // showToastWithDuration itself accepts a null context.
        showShortToast(ctx, ctx.getString(resourceid));
    }

    public static void showToast(Context ctx, String msg) {
        showShortToast(ctx, msg);
    }

    public static void showProgressById(Context ctx, int resid,
                                        DialogInterface.OnDismissListener listener) {
        showProgress(ctx, ctx.getResources().getString(resid), listener);
    }

    private static void showShortToast(Context ctx, String message) {
        // An offset of -1 puts the toast in the middle of the screen.
        showToastAtOffset(ctx, message, -1);
    }

    /**
     * 显示客服联系方式对话框
     */
    public static void showServiceContactDialog(Context context,
                                                ServiceContact serviceContact, ConfirmDialogCallback callback) {
        RemindSource source = new RemindSource();
        // Builds two lines, the phone title and number and then the QQ title and number.
        // serviceContact must not be null, and a null field is printed as "null".
        source.contentStr = context.getString(R.string.snacks_official_service_phone_title) + " " + serviceContact.phone +
                "\n" + context.getString(R.string.snacks_official_service_qq_title) + " " + serviceContact.qq;
        // The confirm button gets the call label; what confirming does is up to the callback.
        source.confirm = context.getString(R.string.dialog_call_btn);
        source.cancel = context.getString(R.string.str_cancel);
        showRemindDialog(context, source, callback);
    }

    private static void showToastAtOffset(Context ctx, String message, int offset) {
        showToastWithDuration(ctx, message, offset, Toast.LENGTH_SHORT);
    }

    /**
     * offset为-1时居中显示，为-2时在底部显示，其他值为距底部的偏移
     */
    private static void showToastWithDuration(Context ctx, String message, int offset, int duration) {
        // The old toast is cancelled even when nothing new is shown, so an empty message just
        // clears it.
        cancelToast();
        if (ctx != null && !TextUtils.isEmpty(message)) {
            LayoutInflater inflater = LayoutInflater.from(ctx);
            View view = inflater.inflate(R.layout.layout_toast, null);
            TextView toastMsg = (TextView) view.findViewById(R.id.toast_text);
            toastMsg.setText(message);

            toast = new Toast(ctx);
            if (offset == -1) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else if (offset == -2) {
                // 底部弹出,y值越大越靠上
                toast.setGravity(Gravity.BOTTOM, 0, 100);
            } else {
                // Any other value, zero and other negatives included, is used directly as the y
                // offset from the bottom; for example 250 puts it 250 px up.
                toast.setGravity(Gravity.BOTTOM, 0, offset);
            }
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * 显示进度对话框
     *
     * @param ctx         Context
     * @param msg         提示消息
     * @param onDismisLis android.content.DialogInterface.OnDismissListener
     */
    public static void showProgress(Context ctx, String msg,
                                    DialogInterface.OnDismissListener onDismisLis) {
        // A null context returns at once, leaving the current toast and dialog as they are.
        if (ctx == null) {
            return;
        }
        cancelToast();
        // The old dialog is closed before its reference is replaced, so it does not stay on screen
        // with nothing pointing to it.
        dismissProgressDialog();
        dialog = new Dialog(ctx, R.style.progress_dialog);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.layout_progress_dialog, null);
        TextView progessMessage = (TextView) view
                .findViewById(R.id.progess_message);
        // An empty message hides the text and leaves only the dialog's layout visible.
        if (TextUtils.isEmpty(msg)) {
            progessMessage.setVisibility(View.GONE);
        } else {
            progessMessage.setText(msg);
        }
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_toast);
        dialog.setOnDismissListener(onDismisLis);
        // The back key cancels the dialog, which also fires the dismiss listener, while touching
        // outside does nothing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示只带confirm按钮的提醒对话框
     */
    public static Dialog showRemind(Context context, String content,
                                    String confirmText, OnClickListener onConfirmListener) {

        // Passing a null cancel text leaves the cancel button and divider as the layout has them.
        return showRemindWithCancel(context, content, confirmText, null, onConfirmListener, null);
    }

    /**
     * 显示cancel和confirm两个按钮的对话框，cancelText为null时不显示cancel按钮
     */
    public static Dialog showRemindWithCancel(Context context, String content,
                                              String confirmText, String cancelText, OnClickListener onConfirmListener, OnClickListener onCancelListener) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = inflater.inflate(R.layout.dialog_remind, null);
        TextView mTextContent = (TextView) customView.findViewById(R.id.dialog_remind_content_string);
        View mBtnInterval = customView.findViewById(R.id.dialog_remind_btn_cut_line);
        TextView mBtnConfirm = (TextView) customView.findViewById(R.id.dialog_remind_confirm);
        TextView mBtnCancle = (TextView) customView.findViewById(R.id.dialog_remind_cancle);

        mTextContent.setVisibility(View.VISIBLE);
        mTextContent.setText(content);
        mBtnConfirm.setText(confirmText);
        mBtnConfirm.setVisibility(View.VISIBLE);
        // Only a null text keeps the cancel button hidden; an empty string still shows an empty
        // button.
        if (cancelText != null) {
            mBtnInterval.setVisibility(View.VISIBLE);
            mBtnCancle.setVisibility(View.VISIBLE);
            mBtnCancle.setText(cancelText);
        }

        SimpleDialog dialog = new SimpleDialog(context, customView);
        dialog.setCanceledOnTouchOutside(false);

        // Both listeners dismiss the dialog before calling the caller's listener. The cancel
        // listener is attached even when the button stays hidden.
        mBtnConfirm.setOnClickListener(new DialogConfirmClickListener(dialog, onConfirmListener));
        mBtnCancle.setOnClickListener(new DialogCancelClickListener(dialog, onCancelListener));

        dialog.show();
        // Returned so the caller can close it in code.
        return dialog;
    }

    /**
     * 显示带输入框的对话框
     */
    public static EditText showEditTextDialog(Context context, String title, String editContent, String editTip, ConfirmDialogCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = inflater.inflate(R.layout.dialog_edittext_layout, null);

        EditText mEditText = (EditText) customView.findViewById(R.id.edit_text);
        mEditText.setHint(editTip);
        mEditText.setText(editContent);

        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.contentView = customView;
        source.title = title;
        source.confirm = res.getString(R.string.str_confirm);
        source.cancel = res.getString(R.string.str_cancel);
        showRemindDialog(context, source, callback);

        // The field is returned so the caller can read what was typed when onConfirm runs, since
        // the callback passes no text.
        return mEditText;
    }

    /**
     * 显示删除购物车对话框
     */
    public static void showDeleteCartDialog(Context context,
                                            ConfirmDialogCallback callback) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.contentStr = res.getString(R.string.cart_delete_remind_content);
        source.confirm = res.getString(R.string.str_confirm);
        source.cancel = res.getString(R.string.str_cancel);
        showRemindDialog(context, source, callback);
    }

    /**
     * 取消订单对话框
     */
    public static void showCancelOrderDialog(Context context,
                                             ConfirmDialogCallback callback) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.contentStr = res.getString(R.string.orders_cancel_orders_content);
        source.confirm = res.getString(R.string.str_confirm);
        source.cancel = res.getString(R.string.str_cancel);
        showRemindDialog(context, source, callback);
    }

    /**
     * 删除订单对话框
     */
    public static void showDeleteOrderDialog(Context context,
                                             ConfirmDialogCallback callback) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.contentStr = res.getString(R.string.orders_delete_orders_content);
        source.confirm = res.getString(R.string.str_confirm);
        source.cancel = res.getString(R.string.str_cancel);
        showRemindDialog(context, source, callback);
    }

    /**
     * 确定收货对话框
     */
    public static void showGetGoodsDialog(Context context,
                                          ConfirmDialogCallback callback) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.contentStr = res.getString(R.string.orders_get_goods_content);
        source.confirm = res.getString(R.string.str_confirm);
        source.cancel = res.getString(R.string.str_cancel);
        showRemindDialog(context, source, callback);
    }

    public static void showUpdateDialog(Context context, UpdateInfo updateInfo, ConfirmDialogCallback callback) {
        RemindSource source = new RemindSource();
        // The title may be null; the dialog still shows because the content always falls back to a
        // default message.
        source.title = updateInfo.title;
        // A null or empty description is replaced by the default update message.
        source.contentStr = TextUtils.isEmpty(updateInfo.desc) ? context.getResources().getString(R.string.dailog_update_default_msg) : updateInfo.desc;
        source.confirm = context.getResources().getString(R.string.dailog_update_btn_now);
        source.cancel = context.getResources().getString(R.string.dailog_update_btn_wait);
        showRemindDialog(context, source, callback);
    }

    /**
     * 显示评价未完成提醒
     */
    public static void showUnfinishedCommentDialog(Context context,
                                                   ConfirmDialogCallback callback) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        // This text is written in the code, not taken from resources like the other dialogs.
        source.contentStr = "亲，评价还未完成，是否要离开本页面";
        source.confirm = res.getString(R.string.str_confirm);
        source.cancel = res.getString(R.string.str_cancel);
        showRemindDialog(context, source, callback);
    }

    public static void showRemindDialog(Context context, RemindSource source, ConfirmDialogCallback callback) {
        // With a null context or source, or with no title, content view or text, nothing is shown
        // and the callback is never called.
        if (context != null && source != null) {
            // 没有内容不展示
            if (!TextUtils.isEmpty(source.title) || source.contentView != null
                    || !TextUtils.isEmpty(source.contentStr)) {
                RemindDialog mDialog = RemindDialog.show(context, source);
                // The listener is set after show. RemindDialogListener calls the callback and then
                // dismisses.
                mDialog.setOnDialogClickListener(new RemindDialogListener(callback, mDialog));
            }
        }
    }

    /**
     * The reference is kept, so calling this again just cancels the same toast again.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

}
