/*
 * A dialog anchored to the bottom of the screen that offers three buttons. Each button closes the
 * dialog and then tells the listener given to the constructor which button was pressed. onCreate
 * first sets up the window: no title, bottom gravity, full width, wrap-content height and an
 * animation style. It then calls initViews to inflate the layout and wire the buttons, and only
 * after that sets the inflated view as the content. A touch outside the dialog cancels it, and the
 * shown code calls no listener method in that case.
 */
package com.zenravio.snacks.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zenravio.snacks.R;

public class ShowChoiceWhichPayDailog extends AlertDialog {

    /**
     * Inflated in initViews and null until onCreate has run.
     */
    private View contentView;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;

    public ShowChoiceWhichPayDailog(Context context, ShowChoiceWhichPayDailog$OnDialogClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Must be non-null when a button is pressed.
     */
    ShowChoiceWhichPayDailog$OnDialogClickListener listener;

    /**
     * Runs from onCreate. Each handler dismisses the dialog before it calls its listener method,
     * so the caller reacts only after the dialog has begun to close.
     */
    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_choice_money_which_pay, null);
        firstButton = (Button) contentView.findViewById(R.id.first_button);
        secondButton = (Button) contentView.findViewById(R.id.second_button);
        thirdButton = (Button) contentView.findViewById(R.id.third_button);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
                listener.onFirstChoice();
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
                listener.onSecondChoice();
            }
        });

        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
                listener.onThirdChoice();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, because Android requires window features to be
        // requested before content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.gravity = Gravity.BOTTOM;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setWindowAnimations(R.style.DialogAnimTheme);
        getWindow().setAttributes(param);
        // Fills contentView, which setContentView below needs.
        initViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);
        setCanceledOnTouchOutside(true);
    }
}
