/*
 * Callback interface with one method for each of the dialog's three buttons.
 */
package com.zenravio.snacks.view.dialog;

public interface ShowChoiceWhichPayDailog$OnDialogClickListener {

    void onFirstChoice();

    void onSecondChoice();

    void onThirdChoice();
}
