/*
 * Shows a bottom-anchored, full-width sheet of share entries, a URL entry and a cancel entry. Each
 * tap is mapped to a ShareTarget constant, to null for the URL entry, or to onCancel, and is
 * handed to the listener from setOnClickListener. No entry dismisses the dialog. show needs an
 * Activity context, because it casts the context to read the screen width after showing.
 */
package com.zenravio.snacks.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenravio.snacks.R;

import unnamed.ShareTarget;

/**
 * 分享选择对话框
 *
 */
@SuppressLint("InflateParams")
public class ShareDialog extends AlertDialog implements View.OnClickListener {

    public interface OnClickListener {

        /**
         * target is null when the URL entry is chosen.
         */
        void onShare(ShareTarget target);

        void onCancel();
    }

    private OnClickListener clickListener;

    public ShareDialog(Context ctx) {
        super(ctx);
    }

    /**
     * 获取分享对话框
     */
    public static ShareDialog show(Context context) {
        ShareDialog dialog = new ShareDialog(context);
        // These flags are set here and again in onCreate; either way, the back key and outside
        // taps cancel the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // show runs onCreate first, so the width set below overrides the MATCH_PARENT width that
        // onCreate put on the window.
        dialog.show();

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params;
        params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The display's pixel width replaces the MATCH_PARENT value from the line before, so only
        // this value reaches setAttributes.
        params.width = display.getWidth(); // 宽度为屏幕宽度
        dialog.getWindow().setAttributes(params);

        return dialog;
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {

        // Each share entry maps to one ShareTarget, and the URL entry sends null, as the interface
        // states.
        switch (v.getId()) {

            case R.id.dialog_share_sina_container: // 新浪
                clickListener.onShare(ShareTarget.SINA);
                break;
            case R.id.dialog_share_wx_container:// 微信
                clickListener.onShare(ShareTarget.WX_SESSION);
                break;
            case R.id.dialog_share_wx_timeline_container:// 微信朋友圈
                clickListener.onShare(ShareTarget.WX_TIMELINE);
                break;
            case R.id.dialog_share_qzone_container:// QQ空间
                clickListener.onShare(ShareTarget.QQ_QZONE);
                break;
            case R.id.dialog_share_q_container:// QQ好友
                clickListener.onShare(ShareTarget.QQ_FRIEND);
                break;
            case R.id.dialog_share_url_container:
                clickListener.onShare(null);
                break;
            case R.id.dialog_share_cancel:
                clickListener.onCancel();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();

        // Bottom gravity with horizontal fill places the sheet along the bottom edge of the
        // screen.
        attrs.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(attrs);

        // 对话框的布局
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        View sina = contentView.findViewById(R.id.dialog_share_sina_container);
        View wx = contentView.findViewById(R.id.dialog_share_wx_container);
        View timeline = contentView.findViewById(R.id.dialog_share_wx_timeline_container);
        View qzone = contentView.findViewById(R.id.dialog_share_qzone_container);
        View q = contentView.findViewById(R.id.dialog_share_q_container);
        View url = contentView.findViewById(R.id.dialog_share_url_container);
        View cancel = contentView.findViewById(R.id.dialog_share_cancel);

        // Every entry, including cancel, routes to onClick, which tells them apart by view id.
        sina.setOnClickListener(this);
        wx.setOnClickListener(this);
        timeline.setOnClickListener(this);
        qzone.setOnClickListener(this);
        q.setOnClickListener(this);
        url.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // FILL_PARENT is the older name for MATCH_PARENT and behaves the same.
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 对话框属性设置
        setCancelable(true); // 可以用"返回键"取消
        setCanceledOnTouchOutside(true); // 是否点击dialog外面区域取消dialog
    }

}
