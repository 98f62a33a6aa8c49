package com.zenravio.snacks.view.dialog;

import android.view.View;

/**
 * Any field left null is not shown in the dialog.
 */
public class RemindDialog$RemindSource {

    public String title;
    public String message;
    public String firstButtonText;
    public String secondButtonText;
    public View view;
}
