/*
 * Builds a centered two-button dialog whose title, message, embedded view and button labels come
 * from a RemindSource. onCreate shows each part only when its source field is non-null and sets
 * divider visibility from how many button labels are set. Taps on the two buttons go to an
 * OnDialogClickListener set by the caller. Neither button dismisses the dialog, so closing it is
 * left to the listener.
 */
package com.zenravio.snacks.view.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenravio.snacks.R;

/**
 * 对话框，里面封装两按钮以及这两按钮的点击事件
 *
 */
@SuppressLint("InflateParams")
public class RemindDialog extends AlertDialog implements View.OnClickListener {

    /**
     * A plain holder read once in onCreate, so changes made after the dialog is created are not
     * shown.
     */
    public static class RemindSource {

        public String title;
        public String contentStr;
        /**
         * With null, the confirm button keeps whatever visibility the layout gives it.
         */
        public String confirm;
        public String cancel;
        public View contentView;
    }

    /**
     * Confirm and cancel button taps.
     */
    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    private View contentView;
    private RemindSource source;
    private ViewGroup container;

    private OnDialogClickListener clickListener;

    // 构造器
    public RemindDialog(Context ctx, RemindSource source) {
        super(ctx);
        this.source = source;
    }

    /**
     * Shows at once, so the source must be complete before this call; setOnDialogClickListener can follow,
     * since clicks come later.
     */
    public static RemindDialog show(final Context context, RemindSource source) {
        RemindDialog dialog = new RemindDialog(context, source);
        dialog.show();
        return dialog;
    }

    public void setOnDialogClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_remind_cancle: // 点击取消
                // Only the two button ids are handled, and those two buttons are the only views
                // that register this listener.
                clickListener.onCancel();
                break;
            case R.id.dialog_remind_confirm: // 点击确定
                clickListener.onConfirm();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 去除默认的标题框架
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();

        attrs.gravity = Gravity.CENTER;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attrs.alpha = 1f; // 不透明
        attrs.dimAmount = 1f;

        this.getWindow().setAttributes(attrs);

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remind, null); // 对话框的布局

        container = (ViewGroup) contentView.findViewById(R.id.dialog_remind_container);

        TextView messageText = (TextView) contentView.findViewById(R.id.dialog_remind_message);
        View buttonDivid = contentView.findViewById(R.id.dialog_remind_btn_divid);
        View buttonBarDivid = contentView.findViewById(R.id.dialog_remind_btns_divid);
        TextView titleText = (TextView) contentView.findViewById(R.id.dialog_remind_title);
        TextView firstButton = (TextView) contentView.findViewById(R.id.dialog_remind_confirm);

        TextView secondButton = (TextView) contentView.findViewById(R.id.dialog_remind_cancle);

        // An embedded view is stretched to fill the container, which is made visible only in this
        // case.
        if (source.contentView != null) {
            container.setVisibility(View.VISIBLE);
            container.addView(source.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        if (source.title != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(source.title);
        }

        if (source.contentStr != null) {
            messageText.setVisibility(View.VISIBLE);

            messageText.setText(source.contentStr);
        }

        if (source.confirm != null) {
            firstButton.setVisibility(View.VISIBLE);
            firstButton.setText(source.confirm);
        }
        if (source.cancel != null) {
            secondButton.setVisibility(View.VISIBLE);
            secondButton.setText(source.cancel);
        }
        // The divider between the buttons shows only when both labels are set. With neither label,
        // the button bar divider is removed; with one label, both dividers keep their layout
        // visibility.
        if (source.confirm != null && source.cancel != null) {
            buttonDivid.setVisibility(View.VISIBLE);
        } else if (source.confirm == null && source.cancel == null) {
            buttonBarDivid.setVisibility(View.GONE);
        }


        // Both buttons get the listener whether or not they are shown.
        secondButton.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        // 覆盖底层窗口参数
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These params make the content span the window width set above.
        setContentView(contentView, p);

        // 对话框属性设置
        setCancelable(true); // 可以用"返回键"取消
        setCanceledOnTouchOutside(true); // 是否点击dialog外面区域取消dialog
    }
}
