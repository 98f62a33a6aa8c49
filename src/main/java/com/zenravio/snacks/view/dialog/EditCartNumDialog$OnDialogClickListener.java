/*
 * Callbacks through which the cart quantity dialog hands taps and the confirmed quantity back to
 * its caller.
 */
package com.zenravio.snacks.view.dialog;

import android.widget.EditText;
import android.widget.TextView;

public interface EditCartNumDialog$OnDialogClickListener {
    void onDecrease();
    void onConfirm(int num);

    void onClear(EditText editText);

    void onNumberClick(EditText editText, TextView txt);
    void onCancel();
}
