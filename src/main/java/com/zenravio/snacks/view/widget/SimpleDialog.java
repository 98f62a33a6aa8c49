/*
 * A cancelable dialog that shows the caller's view as its content, styled with the ActionDialog
 * theme.
 */
package com.zenravio.snacks.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenravio.snacks.R;

public class SimpleDialog extends Dialog {

    public SimpleDialog(Context context, View view) {
        super(context, R.style.ActionDialog);
        setContentView(view);
        setCancelable(true);
    }
}
