/*
 * Shows the app's prompts: centered toasts with a custom layout, a single full-screen message
 * dialog, and two-button remind dialogs. Most show methods build a RemindSource with a message (or
 * a title and view) and two button labels, then pass it to showRemindDialog. That method opens a
 * RemindDialog whose first button calls onConfirm and whose second button calls onCancel, each
 * after dismissing the dialog. The static toast and dialog fields hold the last toast and message
 * dialog, so each new one cancels or dismisses the previous one. showConfirmDialog works apart
 * from this path: it builds a SimpleDialog with plain View.OnClickListeners.
 */
package com.zenravio.snacks.view.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.model.bean.ServiceContact;
import com.zenravio.snacks.model.bean.UpdateInfo;
import com.zenravio.snacks.view.dialog.RemindDialog;
import com.zenravio.snacks.view.dialog.RemindDialog.OnDialogClickListener;
import com.zenravio.snacks.view.dialog.RemindDialog.RemindSource;
import com.zenravio.snacks.view.dialog.SimpleDialog;

/**
 * 提醒控制器，统一显示提示对话框和Toast。
 *
 */
@SuppressLint("InflateParams")
public class RemindControl {

    private static final String TAG = RemindControl.class.getSimpleName();

    /**
     * Holds the dialog last created by showDialog. showDialog dismisses the one held here before
     * creating and storing a new one.
     */
    private static Dialog dialog;
    /**
     * Holds the toast last shown by showToastWithDuration. It is cancelled before each new toast,
     * so toasts replace each other instead of queueing.
     */
    private static Toast toast;

    /**
     * Reassigned on every showRemindDialog call. Each dialog's click handlers dismiss that same
     * dialog.
     */
    static RemindDialog remindDialog;

    /**
     * The inflated layout's EditText is prefilled and then shown as the dialog's content view with
     * confirm and cancel labels. It is returned so the caller can read the typed text, for example
     * inside onConfirm. Because a view and title are set, showRemindDialog's empty-content check
     * only rejects a null context.
     */
    public static EditText showInputDialog(Context context, String title, String text, String hint,
                                           final OnRemindListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_dialog_content, null);

        EditText editText = (EditText) view.findViewById(R.id.et_content);
        editText.setHint(hint);
        editText.setText(text);

        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.view = view;
        source.title = title;
        source.firstButtonText = res.getString(R.string.confirm);
        source.secondButtonText = res.getString(R.string.cancel);

        showRemindDialog(context, source, listener);

        return editText;
    }

    public static void dismissDialog() {
        // Dismisses only a dialog that is still showing, so calling this with nothing open, or
        // twice, does nothing.
        if (dialog != null && dialog.isShowing() && dialog.getContext() != null) {
            dialog.dismiss();
        }
    }

    public static void showToast(Context context, int messageRes) {
        showToastCentered(context, context.getString(messageRes));
    }

    public static void showDialogByResId(Context context, int resId, DialogInterface.OnDismissListener listener) {
        String resId2String = context.getResources().getString(resId);
        showDialog(context, resId2String, listener);
    }

    /**
     * The contact must be non-null because its phone field is read directly. The message joins the
     * contact_tips string, the phone number and a fixed second line.
     */
    public static void showContactDialog(Context context, final ServiceContact contact, final OnRemindListener listener) {
        RemindSource source = new RemindSource();
        source.message = context.getString(R.string.contact_tips) + " " + contact.phone + "\n  客服微信 : example_service";
        source.firstButtonText = context.getString(R.string.copy_wechat_number);
        source.secondButtonText = context.getString(2131296469);

        showRemindDialog(context, source, listener);
    }

    public static void showUpdateDialog(Context context, UpdateInfo updateInfo, final OnRemindListener listener) {

        RemindSource source = new RemindSource();
        // Falls back to the update_message resource when the server-supplied content is null or
        // empty.
        source.message = TextUtils.isEmpty(updateInfo.content) ? context.getResources().getString(R.string.update_message) :
                updateInfo.content;
        source.firstButtonText = context.getResources().getString(2131296454);
        source.secondButtonText = context.getResources().getString(R.string.update);

        showRemindDialog(context, source, listener);
    }

    public static void showRemindDialog(Context context, RemindSource source,
                                        final OnRemindListener listener) {
        // Returns without showing anything, and without ever calling the listener, when context or
        // source is null or when the source has no title, no view and no message. A source that
        // carries only button labels is therefore rejected.
        if (context == null || source == null ||
                ((TextUtils.isEmpty(source.title) && source.view == null
                        && TextUtils.isEmpty(source.message)))) {
            return;
        }

        final RemindDialog shownDialog = RemindDialog.showRemindDialog(context, source);
        remindDialog = shownDialog;
        shownDialog.setClickListener(new OnDialogClickListener() {

            @Override
            public void onSecondClick() {
                shownDialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onFirstClick() {
                shownDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public static void showInfoDialog(Context context, final OnRemindListener listener) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.message = res.getString(R.string.user_info_tips);
        source.firstButtonText = res.getString(R.string.confirm);
        source.secondButtonText = res.getString(R.string.cancel);

        showRemindDialog(context, source, listener);
    }

    public static void showMessageDialog(final Context context, String message) {
        showDialog(context, message, null);
    }

    private static void showToastAt(Context context, String message, int gravityY) {
        // All toasts in this class use the short duration. Within this class, showToastCentered is
        // the only caller, and it passes -1.
        showToastWithDuration(context, message, gravityY, Toast.LENGTH_SHORT);
    }

    // gravityY：-1 居中；-2 底部偏移100；其他值作为底部偏移量
    private static void showToastWithDuration(Context context, String message, int gravityY, int duration) {
        // Cancels before validating the input, so even a null context or an empty message still
        // clears any toast already on screen.
        cancelToast();

        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_toast);
        textView.setText(message);

        // The toast is built from the inflated view rather than from Toast.makeText, so setView
        // below is what gives it its content.
        toast = new Toast(context);
        if (gravityY == -1) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else if (gravityY == -2) {
            toast.setGravity(Gravity.BOTTOM, 0, 100);
        } else {
            toast.setGravity(Gravity.BOTTOM, 0, gravityY);
        }

        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

    /**
     * A null context is a no-op. Otherwise any held dialog is dismissed, and a new one is created
     * with the inflated message layout. An empty message hides the text view instead of showing
     * blank text. The optional dismiss listener fires however the dialog closes, whether by the
     * back key or by dismissDialog.
     */
    public static void showDialog(final Context context, String message, final DialogInterface.OnDismissListener listener) {
        if (context == null) {
            return;
        }

        dismissDialog();
        dialog = new Dialog(context, R.style.fullScreenWindowStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_dialog_green_bg, null);
        TextView messageText = (TextView) view.findViewById(R.id.text);
        if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(message);
        }
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        dialog.setOnDismissListener(listener);
        // The back key closes the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showGlobalToast(String message) {
        // Uses the application-wide context from AppContext, so callers need no Activity. The
        // toast is centered like every other toast here.
        showToastMessage(AppContext.getContext(), message);
    }

    // 需要显示注册
    public static void showRegisterDialog(String phone, Context context, OnRemindListener listener) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        // Unlike most dialogs here, the message and button labels are literal strings rather than
        // resources.
        source.message = "喵~该号码尚未注册";
        source.firstButtonText = "去注册";
        source.secondButtonText = "取消";

        showRemindDialog(context, source, listener);
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void showPromptDialog(Context context, OnRemindListener listener) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.message = res.getString(R.string.edit_user_portrait_info_tips);
        source.firstButtonText = res.getString(R.string.confirm);
        source.secondButtonText = res.getString(R.string.cancel);

        showRemindDialog(context, source, listener);
    }

    public static void showToastMessage(Context context, String message) {
        showToastCentered(context, message);
    }

    public static void showExitDialog(Context context, OnRemindListener listener) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.message = res.getString(R.string.exit_account_tips);
        source.firstButtonText = res.getString(R.string.confirm);
        source.secondButtonText = res.getString(R.string.cancel);

        showRemindDialog(context, source, listener);
    }

    private static void showToastCentered(Context context, String message) {
        showToastAt(context, message, -1);
    }

    public static void showDiscardDialog(Context context, OnRemindListener listener) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.message = res.getString(R.string.discard_edit_tips);
        source.firstButtonText = res.getString(R.string.confirm);
        source.secondButtonText = res.getString(R.string.cancel);

        showRemindDialog(context, source, listener);
    }

    // 离开当前页的确认框
    public static void showLeavePageDialog(Context context, OnRemindListener listener) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.message = "当前地址未保存, 是否离开本页面";
        source.firstButtonText = res.getString(R.string.confirm);
        source.secondButtonText = res.getString(R.string.cancel);

        showRemindDialog(context, source, listener);
    }

    // 申请退款
    public static void showRefundDialog(Context context, OnRemindListener listener) {
        RemindSource source = new RemindSource();
        source.message = "喵亲，您是否确认退款";
        source.firstButtonText = context.getString(R.string.confirm);
        source.secondButtonText = context.getString(R.string.cancel);
        showRemindDialog(context, source, listener);
    }

    public static void showReturnDialog(Context context, OnRemindListener listener) {
        RemindSource source = new RemindSource();
        source.message = "喵亲，您是否确认退货";
        source.firstButtonText = context.getString(R.string.confirm);
        source.secondButtonText = context.getString(R.string.cancel);

        showRemindDialog(context, source, listener);
    }

    public static void showNoticeDialog(Context context, OnRemindListener listener) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.message = res.getString(R.string.product_notice);
        source.firstButtonText = res.getString(R.string.confirm);
        source.secondButtonText = res.getString(R.string.cancel);

        showRemindDialog(context, source, listener);
    }

    public static void showUnfinishedReviewDialog(Context context, OnRemindListener listener) {
        Resources res = context.getResources();
        RemindSource source = new RemindSource();
        source.message = "亲，评价还未完成，是否要离开本页面";
        source.firstButtonText = res.getString(R.string.confirm);
        source.secondButtonText = res.getString(R.string.cancel);

        showRemindDialog(context, source, listener);
    }

    /******************* Interface ********************/
    public interface OnRemindListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The first label and first listener go on the tv_stay view, which is always shown. The second
     * label goes on tv_leave, which is shown together with the divider only when button2 is
     * non-null. Each click dismisses the dialog before calling its optional listener. The shown
     * dialog is returned so the caller can dismiss it.
     */
    public static Dialog showConfirmDialog(Context context, String content, String button1, String button2,
                                           final View.OnClickListener clickListener1, final View.OnClickListener clickListener2) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        TextView content_text = (TextView) view.findViewById(R.id.content);
        View view_line = view.findViewById(R.id.view_line);
        TextView button1_text = (TextView) view.findViewById(R.id.tv_leave);
        TextView button2_text = (TextView) view.findViewById(R.id.tv_stay);
        content_text.setVisibility(View.VISIBLE);
        content_text.setText(content);
        // Note the crossed names: button1's text is set on button2_text (tv_stay), and further
        // down button2's text goes on button1_text (tv_leave).
        button2_text.setText(button1);
        button2_text.setVisibility(View.VISIBLE);
        if (button2 != null) {
            view_line.setVisibility(View.VISIBLE);
            button1_text.setVisibility(View.VISIBLE);
            button1_text.setText(button2);
        }
        final SimpleDialog simpleDialog = new SimpleDialog(context, view);
        // Touching outside the dialog does not close it, so the buttons remain the intended way to
        // leave.
        simpleDialog.setCanceledOnTouchOutside(false);
        button2_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDialog.dismiss();
                if (clickListener1 != null) {
                    clickListener1.onClick(v);
                }
            }
        });
        // This listener is attached even when button2 is null, but tv_leave then stays hidden, so
        // it cannot be clicked.
        button1_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDialog.dismiss();
                if (clickListener2 != null) {
                    clickListener2.onClick(v);
                }
            }
        });
        simpleDialog.show();
        return simpleDialog;
    }
}
