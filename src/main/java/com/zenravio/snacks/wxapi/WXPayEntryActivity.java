/*
 * Receives the payment result that the WeChat SDK delivers to this activity and sends the user to
 * a follow-up screen. onCreate and onNewIntent both hand the incoming intent to the SDK, which
 * calls back onResp on this activity. For a pay response, the order id held in
 * AppContext.WX_ORDER_ID is packed into a Bundle and a new-task screen is opened. The shared id is
 * then cleared and the activity finishes.
 */
package com.zenravio.snacks.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;
import com.zenravio.snacks.view.module.orders.pay.PayResultFragment;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.LogUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_result);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this newer intent, and the reused api object then
		// dispatches it to onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.log("WXPay", "微信支付结果,==========" + resp.errCode+"===="+resp.errStr);
		// Only pay responses are handled; any other response type leaves the activity open without
		// navigating.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// errCode 0 is the branch that logs the success statistics event and shows the payment
			// result screen.
			if (resp.errCode == 0) {
				BaiduTJManager.getInstance().onEvent(getBaseContext(), getBaseContext().getString(R.string.baidu_tj_wx_pay_success));
				Bundle bundle = new Bundle();
				bundle.putString("pay_orders_id", AppContext.getInstance().WX_ORDER_ID);// 商家订单号
				LogUtils.log("WXPay", "微信支付 AppContext.getInstance().WX_ORDER_ID) =  " + AppContext.getInstance().WX_ORDER_ID);
				// The amount is left empty here; only the order id and the result flag are filled
				// in.
				bundle.putString("pay_money", "");// 收款总额
				bundle.putInt("result", 1);// 支付结果:1为成功,2为失败
				ActivityNavigator.startNewTaskActivity(this, BaseSwitchActivity.class, PayResultFragment.class, bundle);
				// The id is cleared only after it went into the Bundle; clearing it first would
				// pass an empty id to the next screen.
				AppContext.getInstance().WX_ORDER_ID = "";
				setResult(RESULT_OK, null);
				finish();
				return;
			}
			if (resp.errCode == -1) {
				BaiduTJManager.getInstance().onEvent(getBaseContext(), getBaseContext().getString(R.string.baidu_tj_wx_pay_failed));
				Bundle bundle = new Bundle();
				bundle.putString("pay_orders_id", AppContext.getInstance().WX_ORDER_ID);// 商家订单号
				bundle.putInt("result", 2);// 支付结果:1为成功,2为失败
				ActivityNavigator.startNewTaskActivity(this, BaseSwitchActivity.class, PayResultFragment.class, bundle);
				AppContext.getInstance().WX_ORDER_ID = "";
				setResult(RESULT_OK, null);
				finish();
				return;
			}
			// The cancel branch opens the order detail screen for the same order id, with state 0,
			// instead of a result screen.
			if (resp.errCode == -2) {
				BaiduTJManager.getInstance().onEvent(getBaseContext(), getBaseContext().getString(R.string.baidu_tj_wx_pay_cancel));
				Bundle bundle = new Bundle();
				bundle.putString("orders_detail_id", AppContext.getInstance().WX_ORDER_ID);
				bundle.putInt("orders_detail_state", 0);
				ActivityNavigator.startNewTaskActivity(this, BaseSwitchActivity.class, OrdersDetailFragment.class, bundle);
				AppContext.getInstance().WX_ORDER_ID = "";
				setResult(RESULT_OK, null);
				finish();
				return;
			}
			// Any other errCode is shown as a failed payment with result 2, but logs no statistics
			// event.
			Bundle bundle = new Bundle();
			bundle.putString("pay_orders_id", AppContext.getInstance().WX_ORDER_ID);// 商家订单号
			bundle.putInt("result", 2);// 支付结果:1为成功,2为失败
			ActivityNavigator.startNewTaskActivity(this, BaseSwitchActivity.class, PayResultFragment.class, bundle);
			AppContext.getInstance().WX_ORDER_ID = "";
			setResult(RESULT_OK, null);
			finish();
		}
	}


}
