/*
 * Shows a centered quantity editor for a cart item, with a number field, a minus button, and
 * clear, confirm and cancel buttons. onCreate builds the views and seeds the field from the count
 * passed to the constructor. onClick then handles each tap: it does the minus arithmetic itself
 * and passes clear taps, number-field taps and the final quantity to the caller's listener.
 * Confirm reports the parsed number only when the field is non-empty and non-zero.
 */
package com.zenravio.snacks.view.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.util.RemindControl;

/**
 * 购物车输入框
 *
 */
@SuppressLint("InflateParams")
public class EditCartNumDialog extends AlertDialog implements View.OnClickListener {

    private View rootView;

    private ViewGroup container;
    private TextView decreaseButton;
    private EditText numberEdit;
    private TextView clearButton;
    private EditCartNumDialog$OnDialogClickListener dialogListener;
    private int initialCount; // 商品的初始数量

    public EditCartNumDialog(final Context context, int allCount, EditCartNumDialog$OnDialogClickListener listener) {
        super(context);
        dialogListener = listener;
        initialCount = allCount; // 初始化的时候给一个商品的总数
    }

    // 让"-"号可以点
    private void enableDecreaseButton() {
        // Only the background drawable changes; the button stays clickable in both states, and
        // onClick enforces the lower limit itself.
        decreaseButton.setBackgroundResource(R.drawable.dialog_minus_enable);
    }

    // 让"-"号不能点
    private void disableDecreaseButton() {
        decreaseButton.setBackgroundResource(R.drawable.dialog_minus_disable);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dialog_get_cart_num_btn_cancel: // 点击取消
                MyLogUtil.log("case R.id.dialog_remind_cancle:===");
                // Dismisses before notifying, so the listener runs with the dialog already closed;
                // confirm follows the same order.
                dismiss();
                dialogListener.onCancel();
                break;
            case R.id.dialog_get_cart_num_btn_ok: // 点击确定
                MyLogUtil.log("case R.id.dialog_remind_confirm:===");
                // An empty field or a value of 0 closes the dialog without calling onConfirm, so
                // the caller only receives non-zero quantities.
                if (numberEdit.getText().toString().trim().equals("")) {
                    dismiss();
                    return;
                }

                if (Integer.parseInt(numberEdit.getText().toString().trim()) == 0) {
                    dismiss();
                    return;
                }

                int num = Integer.parseInt(numberEdit.getText().toString().trim());

                dismiss();

                dialogListener.onConfirm(num);
                break;

            case R.id.dialog_get_cart_num_btn_numbers_main: // 点击数量
                // Hands over the field and the minus button, leaving any change to their state to
                // the listener.
                dialogListener.onNumberClick(numberEdit, decreaseButton);

                break;
            case R.id.dialog_get_cart_num_btn_minus: // 点击减

                if (!numberEdit.getText().toString().trim().equals("")) {

                    // For example, if the field shows 3, minus gives 2, which is written back and
                    // onDecrease fires. From 1 the result is 0, so the minus button is greyed, a
                    // toast is shown, and the field keeps 1.
                    int number = Integer.parseInt(numberEdit.getText().toString().trim()) - 1;
                    if (number < 0)
                        number = 0;

                    if (number == 0) {
                        disableDecreaseButton();

                        RemindControl.showToast(getContext(), R.string.edit_down_min_number);
                        return;
                    } else {
                        enableDecreaseButton();
                    }

                    numberEdit.setText(number + "");
                    // Puts the cursor after the last digit, at position 2 for "10".
                    numberEdit.setSelection((number + "").length());
                    dialogListener.onDecrease();
                }
                break;
            case R.id.dialog_get_cart_num_btn_Clear: // 点击清空

                // Restores the enabled minus look before the listener clears or rewrites the
                // field, because the previous value may have left it disabled.
                enableDecreaseButton();

                dialogListener.onClear(numberEdit);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, which is why it comes first.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();

        attrs.gravity = Gravity.CENTER;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attrs.alpha = 1f; // 不透明
        // Full dimming darkens the screen behind the dialog completely.
        attrs.dimAmount = 1f;

        this.getWindow().setAttributes(attrs);

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_get_cart_num, null); // 对话框的布局

        container = (ViewGroup) rootView.findViewById(R.id.dialog_remind_container);

        decreaseButton = (TextView) rootView.findViewById(R.id.dialog_get_cart_num_btn_minus);
        numberEdit = (EditText) rootView.findViewById(R.id.dialog_get_cart_num_btn_numbers_main);
        clearButton = (TextView) rootView.findViewById(R.id.dialog_get_cart_num_btn_Clear);
        TextView okButton = (TextView) rootView.findViewById(R.id.dialog_get_cart_num_btn_ok);
        TextView cancelButton = (TextView) rootView.findViewById(R.id.dialog_get_cart_num_btn_cancel);

        decreaseButton.setOnClickListener(this);
        numberEdit.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // 1表示最小值,唯一不让点击的一个值
        if (initialCount == 1) {

            disableDecreaseButton();
        } else {
            // 其他数字，可以点击
            enableDecreaseButton();
        }

        // Seeds the field with the starting count and places the cursor after it; for example, 12
        // gives the text "12" with the cursor at 2.
        numberEdit.setText(initialCount + "");
        numberEdit.setSelection((initialCount + "").length());

        numberEdit.setFocusable(true);
        // Asks for numeric input for the value that onClick later parses.
        numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);


        // 覆盖底层窗口参数
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(rootView, p); // 添加布局到对话框

        // 对话框属性设置
        setCancelable(true); // 可以用"返回键"取消
        setCanceledOnTouchOutside(true); // 是否点击dialog外面区域取消dialog
    }
}
