/*
 * Shows a small centered dialog holding an animated loading image. createLoadingDialog only
 * constructs it, and the caller still has to call show. onCreate then sets up the window, starts
 * the animation and attaches the content. Both the back key and taps outside cancel it.
 */
package com.zenravio.snacks.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenravio.snacks.R;

/**
 * 页面提示-loading
 *
 */
public class LoadingDialog extends AlertDialog {

    // 构造器
    public LoadingDialog(Context ctx) {
        super(ctx);
    }

    public static LoadingDialog createLoadingDialog(Context ctx) {
        return new LoadingDialog(ctx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();

        attrs.gravity = Gravity.CENTER;
        // Wrap-content in both directions keeps the window as small as the loading image.
        attrs.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(attrs);

        // 启动加载动画
        View contentView = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        ImageView image = (ImageView) contentView.findViewById(R.id.dialog_loading_img);
        // The image's background must be an AnimationDrawable for this cast to succeed; the
        // animation is started before the content is attached to the window.
        AnimationDrawable animationDrawable = (AnimationDrawable) image.getBackground();
        animationDrawable.start();

        // 添加布局到对话框
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 对话框属性设置
        setCancelable(true); // 可以用"返回键"取消
        setCanceledOnTouchOutside(true); // 是否点击dialog外面区域取消dialog
    }

}
