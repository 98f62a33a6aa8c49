/*
 * Shows one message dialog at a time, like RemindControl.showDialog, but with a white-background
 * layout and a transparent window background. It keeps its own static dialog field, separate from
 * RemindControl's, so a dialog opened here does not dismiss one opened there.
 */
package com.zenravio.snacks.view.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;

@SuppressLint("InflateParams")
public class RemindControlTransparent {

    private static final String TAG = RemindControl.class.getSimpleName();

    private static Dialog dialog;

    /******************* Dialog Method ********************/

    public static void dismissDialog() {
        // Dismisses only when the dialog is still showing, so repeated calls are harmless.
        if (dialog != null && dialog.isShowing() && dialog.getContext() != null) {
            dialog.dismiss();
        }
    }

    public static void showDialogByResId(Context context, int resId, DialogInterface.OnDismissListener listener) {
        String resId2String = context.getResources().getString(resId);
        showDialog(context, resId2String, listener);
    }

    public static void showMessageDialog(final Context context, String message) {
        showDialog(context, message, null);
    }

    /**
     * Dismisses the previous dialog before storing the new one. An empty message hides the text
     * view, and the dismiss listener may be null.
     */
    public static void showDialog(final Context context, String message, final DialogInterface.OnDismissListener listener) {
        if (context == null) {
            return;
        }

        dismissDialog();
        dialog = new Dialog(context, R.style.fullScreenWindowStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_dialog_white_bg, null);
        TextView messageText = (TextView) view.findViewById(R.id.text);
        if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(message);
        }
        dialog.setContentView(view);
        // The transparent background drawable is what sets these dialogs apart from
        // RemindControl's bg_dialog dialogs.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_transparent);
        dialog.setOnDismissListener(listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
