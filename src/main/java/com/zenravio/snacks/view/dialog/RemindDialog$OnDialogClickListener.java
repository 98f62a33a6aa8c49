package com.zenravio.snacks.view.dialog;

/**
 * First means the confirm button, second the cancel button.
 */
public interface RemindDialog$OnDialogClickListener {
    void onFirstClick();

    void onSecondClick();
}
