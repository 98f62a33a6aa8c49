/*
 * Refund-request form for one order. onAttach reads the order id and refund amount from the
 * fragment arguments. createContentView builds the title bar, shows the amount, and wires clicks
 * on the reason label and arrow to a reason picker dialog. The submit button turns the confirmed
 * reason into a numeric code. If a reason is set, it sends the order id, code, amount and remark
 * through RefundSubmitter, and on success returns a result to the launching activity and closes
 * it.
 */
package com.zenravio.snacks.view.module.orders.ordersdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.widget.RemindDialog;
import com.zenravio.snacks.view.widget.WhyCallBackMoneyDialog;
import com.zenravio.snacks.view.widget.WhyCallBackMoneyDialog$OnWhyChangedListener;

import unnamed.ActionCallback;
import unnamed.DialogUtils;
import unnamed.RefundSubmitter;

public class OrdersReturnMoneyFragment extends BaseTitleFragment {
    /**
     * 本页面为退款申请页面
     */
    private View rootView;

    TextView reasonText;
    private ImageView reasonArrow;
    private TextView moneyText;
    EditText remarkInput;
    private TextView submitButton;
    String orderId;
    double callBackMoney;
    /**
     * Starts empty so getReasonCode yields 0 until a reason is confirmed, and so equals is never
     * called on null.
     */
    String reason = "";
    public static boolean sCallBackFlag = false;

    @Override
    public int getLayoutId() {
        return 2130903137;
    }

    @Override
    public View createContentView() {
        rootView = LayoutInflater.from(getActivity()).inflate(2130903084, null);
        // Listeners are attached last because they bind to the views that initViews looks up.
        initTitleBar();
        initViews();
        initListeners();
        return rootView;
    }

    private void initTitleBar() {
        ((TextView) getTitleBar().titleView).setText("我要退款");
        getTitleBar().backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initViews() {
        reasonText = (TextView) rootView.findViewById(R.id.tv_reason);
        reasonArrow = (ImageView) rootView.findViewById(R.id.iv_why);
        moneyText = (TextView) rootView.findViewById(R.id.tv_return_money);
        remarkInput = (EditText) rootView.findViewById(R.id.et_remark);
        submitButton = (TextView) rootView.findViewById(R.id.tv_submit);

        // String concatenation uses Double's default text, so 12.5 shows as "12.5" and 10 shows as
        // "10.0".
        moneyText.setText(callBackMoney + "");
    }

    private void initListeners() {
        reasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReasonDialog();
            }
        });
        reasonArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReasonDialog();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int reasonType = getReasonCode();
                // Zero means no reason was confirmed, so only a toast is shown and nothing is
                // sent.
                if (reasonType == 0) {

                    DialogUtils.showToast(getActivity(), "亲 请选择您的退款原因");

                } else {
                    // The remark is turned into a string by concatenation, so an empty field sends
                    // an empty string.
                    RefundSubmitter.applyReturnMoney(orderId, reasonType, callBackMoney, remarkInput.getText() + "", new ActionCallback() {

                        @Override
                        public void onSuccess() { //退款申请成功
                                Intent intent = new Intent();
                                // The launching activity receives the extra "result" = true with
                                // result code 259 before this activity finishes.
                                intent.putExtra("result", true);
                                getActivity().setResult(259, intent);
                                getActivity().finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                                // The page stays open with its reason and remark kept, so the user
                                // can submit again. The failure message itself is not shown.
                                DialogUtils.showToast(getActivity(), "亲 退款申请失败 ");
                        }
                    });
                }
            }
        });
    }

    /**
     * 原因弹框
     */
    final void showReasonDialog() {

        // A one-element array lets the change listener store a value that the confirm handler
        // reads later. It starts as the current reason, so confirming without any change keeps
        // that reason.
        final String[] pendingWhy = {reason};
        final RemindDialog dialog = WhyCallBackMoneyDialog.show(getActivity(), new WhyCallBackMoneyDialog$OnWhyChangedListener() {
            @Override
            public void onWhyChanged(String newWhy) {
                // Held whenever the dialog reports a change; the reason and label only update on confirm.
                pendingWhy[0] = newWhy;
            }
        });
        dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // Only confirm copies the pending choice into reason and the label; cancel
                // discards it.
                reason = pendingWhy[0];
                reasonText.setText(reason);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取退款原因编号，未选择时为 0
     */
    final int getReasonCode() {
        // Matching is on the exact label text: "不想买了" maps to 2, and any other text, including
        // empty, leaves 0.
        int code = 0;
        if (reason.equals("商品拍错了"))
            code = 1;
        else if (reason.equals("不想买了"))
            code = 2;
        else if (reason.equals("商品缺货"))
            code = 3;
        else if (reason.equals("其它"))
            code = 4;

        return code;
    }

    /**
     * 读取传入的退款金额和订单号
     *
     * @param activity 所依附的 activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Bundle b = getArguments();
        // A missing key gives 0.0 for the amount and null for the order id.
        callBackMoney = b.getDouble("call_back_money");
        orderId = b.getString("order_id");

    }
}
