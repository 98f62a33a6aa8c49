/*
 * Turns a tap on an order row's button into the operation for that order's state, reading the
 * order from the orders manager by position and data type. handleOrderClick dispatches on the
 * order's type code to payment, urging, confirming receipt, commenting, contacting service or
 * cancelling, and handleTrackOrder does the same for the logistics link. Payment shows a choice
 * dialog: one branch runs PayHelper through startPay, and the other fetches a WeChat sign from the
 * server, then builds, signs and sends a PayReq. Confirm and cancel go through OrdersOptHelper,
 * and when it reports a refresh the row is removed from the manager and the adapter is redrawn.
 */
package com.zenravio.snacks.view.module.person.orders.item;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.manager.global.ContactManager;
import com.zenravio.snacks.manager.global.orders.AbsOrdersManager;
import com.zenravio.snacks.model.bean.BaseOrder;
import com.zenravio.snacks.model.bean.ItemOrder;
import com.zenravio.snacks.model.bean.PayParams;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.bean.SignInfo;
import com.zenravio.snacks.model.bean.oldversion14.PayInfo;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.dialog.ShowChoiceWhichPayDailog;
import com.zenravio.snacks.view.dialog.ShowChoiceWhichPayDailog.OnDialogClickListener;
import com.zenravio.snacks.view.module.person.orders.comment.OrdersCommentFragment;
import com.zenravio.snacks.view.module.person.orders.logistics.LogisticsFragment;
import com.zenravio.snacks.view.module.person.orders.pay.PayHelper;
import com.zenravio.snacks.view.module.person.orders.pay.PayResultFragment;
import com.zenravio.snacks.view.module.person.orders.util.OrdersOptHelper;
import com.zenravio.snacks.view.module.person.orders.util.OrdersOptHelper.OnRefreshOrdersLintener;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.wxapi.wxpay.MD5;
import com.zenravio.snacks.wxapi.wxpay.Util;
import com.zenravio.social.base.Config;
import com.zenravio.social.base.Platform;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import lannotro.widget.BaseSingleTypeAdapter;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 操作订单状态等 逻辑 处理帮助类
 */
public class OrderBtnHandleHelp {



    /**
     * Only type codes 3 and 4 open the logistics screen; any other type does nothing.
     */
    public static void handleTrackOrder(final int position, final AbsOrdersManager absOrdersManager,
                                        final Context context, final BaseSingleTypeAdapter adapter){
                final List<ItemOrder> data = absOrdersManager.getOrders(absOrdersManager.getDataType());
                ItemOrder orderInfor = data.get(position);
                int orderType = orderInfor.type;
                String orderId = orderInfor.orderId;
                switch (orderType) {
                    case 3:
                    case 4:
                        openLogistics(context, orderId);
                        break;
                }
    }

    public static void handleOrderClick(final int position, final AbsOrdersManager absOrdersManager,
                                        final Context context, final BaseSingleTypeAdapter adapter, final Button clickTag) {
        final List<ItemOrder> data = absOrdersManager.getOrders(absOrdersManager.getDataType());
        // Null or empty data returns before any lookup, so a tap on a list that has been cleared
        // does nothing.
        if (data == null || data.size() < 1) {
            return;
        }
        ItemOrder orderInfor = data.get(position);
        int orderType = orderInfor.type;
        String orderId = orderInfor.orderId;

        // Type codes map to actions: 0 pay, 1 urge, 2 confirm receipt, 3 and 4 comment, 5 and 6
        // contact service, 7 cancel. Any other code is ignored.
        switch (orderType) {
            case 0:
            	showPayChoice(position,absOrdersManager,context,adapter,orderId);
                break;
            //联系客服
            case 5:
            case 6:
                OrdersOptHelper.contactService(context, ContactManager.getInstance().getContact());
                break;
            //催单
            case 1:
                OrdersOptHelper.urgeOrder(context, data.get(position).orderId, clickTag);
                break;
            //确认收货
            case 2:
                confirmOrder(position, orderInfor, context, adapter, absOrdersManager);
                break;
            //评论
            case 3:
            case 4: {
                Bundle bundle = new Bundle();
                bundle.putString("orders_id", orderId);
                // The comment screen is started for a result under request code 291, with the
                // order id stored under orders_id.
                LaunchUtil.startFragmentForResult(291, context, BaseSwitchActivity.class, OrdersCommentFragment.class, bundle);
                break;
            }
            //删除订单-取消
            case 7:
                removeOrder(position, orderId, context, adapter, absOrdersManager);
                break;
        }
    }

    /**
     * Builds and shows the payment choice dialog. The first choice pays through startPay, the
     * second through WeChat, and the third does nothing.
     */
    private static void showPayChoice(final int position, final AbsOrdersManager absOrdersManager,
            final Context context, final BaseSingleTypeAdapter adapter,final String orderId) {
    	final ShowChoiceWhichPayDailog showChoiceWhichPayDailog = new ShowChoiceWhichPayDailog(context,new OnDialogClickListener() {
			
			@Override
			public void onThirdChoice() {
				
			}
			
			@Override
			public void onSecondChoice() {
						// Both checks return with only a toast before the loading dialog is shown,
						// so on these paths there is no dialog to dismiss.
						if(!AppContext.isLogin()){
							RemindControl.showToast(context.getString(R.string.please_login_first_version14));
							return;
						}
						if (!Util.isWeixinAvailable(context)) {
							MyLogUtil.log("微信支付   还没有安装微信客户端");
							RemindControl.showToast("喵亲 您还没有安装微信客户端哦");
							return;
						}
						
					RemindControl.showMessageDialog(context, "   给力加载中...");
					BaiduTJManager.getInstance().onEvent(context,context.getString(R.string.click_wechat_pay_version14));
					// The server returns the sign data for this order. The loading dialog opened
					// above is dismissed in both branches of the callback.
					SnacksDao.getWxPaySign(orderId, new DaoListener<SignInfo>() {
						
						@Override
						public void onResponse(Response<SignInfo> t) {
							final SignInfo signInfo = t.data;
							// A missing sign is treated as invalid goods in the order: the user is
							// told to buy again, and the cart is opened with request code 3.
							if(signInfo == null){
								MyLogUtil.log("微信支付 到这里 有错误=======2"+"您的订单内有商品信息失效，请重新购买");
								RemindControl.dismissDialog();
								RemindControl.showToast("您的订单内有商品信息失效，请重新购买");
								LaunchUtil.openCartWithRequest(3,context);
								return;
							}else {
								// The WeChat order id is stored on the shared app context, where
								// it outlives this callback.
								AppContext.getInstance().wxOrderId = signInfo.wxOrderId;
								MyLogUtil.log("微信支付 AppContext.getInstance().WX_ORDER_ID) =  " + AppContext.getInstance().wxOrderId);
								MyLogUtil.log("wxOrdersDetail===============" + signInfo.wxOrderId +"   ---     "+ signInfo.payInfoJson);
								//将JSON文本转成对象
								com.google.gson.Gson gson = new com.google.gson.Gson();
								// payInfoJson is parsed into PayInfo with Gson. Every request
								// field below comes from it, except the fixed package value and
								// the timestamp.
								PayInfo payInfo= gson.fromJson(signInfo.payInfoJson, PayInfo.class);
								MyLogUtil.log("wxOrdersDetail===============" + payInfo.appId +"/"+ payInfo.prepayId+"/"+payInfo.extra);
								
								// The API is created and registered with the WeChat app id from
								// the social platform config before any request is sent.
								final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, Config.forPlatform(Platform.WEIXIN).getAppId(), false);
								msgApi.registerApp(Config.forPlatform(Platform.WEIXIN).getAppId());
								MyLogUtil.log("PayReq request = new PayReq();"+msgApi);
								final PayReq request = new PayReq();
								MyLogUtil.log("PayReq request = new PayReq();"+request);
								request.appId = payInfo.appId;
								request.partnerId = payInfo.partnerId;
								request.prepayId =payInfo.prepayId;
								// The package value is the fixed string Sign=WXPay rather than a
								// value from the server.
								request.packageValue = "Sign=WXPay";
								request.nonceStr = payInfo.nonceStr;
								// The timestamp is taken on the device at this moment, in whole
								// seconds, and must be set before the sign is computed over it.
								request.timeStamp = String.valueOf(currentTimeSeconds());
								MyLogUtil.log("微信 支付相关=====request.timeStamp"+ request.timeStamp);
								//根据给出的参数生成微信支付需要的sign
								final List<NameValuePair> signParams = new LinkedList<NameValuePair>();
								signParams.add(new BasicNameValuePair("appid", request.appId));
								signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
								signParams.add(new BasicNameValuePair("package", request.packageValue));
								signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
								signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
								signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));
								request.sign = genAppSign(signParams);
								MyLogUtil.log("微信 支付相关=====1request.sign= genAppSign(signParams)=="+request.sign);
								
								msgApi.sendReq(request);
								RemindControl.dismissDialog();
								msgApi.sendResp(new BaseResp() {
									@Override
									public int getType() {
										return 0;
									}
									
									@Override
									public boolean checkArgs() {
										return false;
									}
								});
							}
						}
					});
					
					}
			
			@Override
			public void onFirstChoice() {
				// Only the login is checked here; the payment and its result handling are left to
				// startPay.
				if(!AppContext.isLogin()){
					RemindControl.showToast(context.getString(R.string.please_login_first_version14));
					return;
				}
				MyLogUtil.log("微信支付相关   ====  ItemOrder itemOrder = data.get(position);==== "+ orderId);
				startPay(position,orderId,context,adapter,absOrdersManager);
				BaiduTJManager.getInstance().onEvent(context,context.getString(R.string.click_alipay_version14));
			}
		});
    	
    	
    	showChoiceWhichPayDailog.show();
		
	}

	/**
     * 从当前页面跳转至物流页面
     */
    public static void openLogistics(final Context context, final String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orders_id", orderId);
        LaunchUtil.startFragmentNewTask(context, BaseSwitchActivity.class, LogisticsFragment.class, bundle);
    }

    /**
     * 确认收货
     */
    public static void confirmOrder(final int position, final ItemOrder orderInfor, final Context context,
                                                final BaseSingleTypeAdapter adapter, final AbsOrdersManager absOrdersManager) {
        // The row is dropped only after OrdersOptHelper reports a refresh. Position is the one
        // captured at tap time, so it must still point at the same order by then.
        OrdersOptHelper.confirmReceipt(orderInfor.orderId, context, new OnRefreshOrdersLintener() {
            @Override
            public void onRefresh() {
                if (adapter != null && absOrdersManager != null) {
                    absOrdersManager.removeOrder(position);
                    adapter.notifyDataSetChanged();
                    Bundle pay_orders_bundle = new Bundle();

                    pay_orders_bundle.putString("pay_orders_id", orderInfor.orderId);
                    pay_orders_bundle.putDouble("pay_money",orderInfor.payMoney);
                    // The result screen gets the order id, the paid amount and result code 3, and
                    // it is started for a result under request code 273.
                    pay_orders_bundle.putInt("result", 3);
                    LaunchUtil.startFragmentForResult(273, context, BaseSwitchActivity.class, PayResultFragment.class, pay_orders_bundle);
                }
            }
        });
    }

    /**
     * 删除订单
     */
    public static void removeOrder(final int position, final String orderId, final Context context,
                                                final BaseSingleTypeAdapter adapter, final AbsOrdersManager absOrdersManager) {
        // Follows the same flow as confirmOrder but opens no result screen: once OrdersOptHelper
        // reports a refresh, the row at position is removed and the list is redrawn.
        OrdersOptHelper.cancelOrder(orderId, context, new OnRefreshOrdersLintener() {
            @Override
            public void onRefresh() {
                if (adapter != null && absOrdersManager != null) {
                    absOrdersManager.removeOrder(position);
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }
    
    static long currentTimeSeconds() {
	    // Integer division truncates, so 12,999 ms gives 12 s.
	    return System.currentTimeMillis()/1000;
	}
    
    /**
     * Joins each pair as name=value& in list order, appends key= and the fixed key string, then
     * takes the MD5 of the bytes and upper-cases the result. For pairs a=1 and b=2, the hashed
     * text is a=1&b=2&key= followed by that key string. getBytes uses the platform default
     * charset.
     */
    static String genAppSign(List<NameValuePair> params) {
	    StringBuilder sb = new StringBuilder();
	    
	    for (int i = 0; i < params.size(); i++) {
	        sb.append(params.get(i).getName());
	        sb.append('=');
	        sb.append(params.get(i).getValue());
	        sb.append('&');
	    }
	    sb.append("key=");
	    sb.append("YOUR_WXPAY_API_KEY");
	    
	    String appSign = MD5.md5(sb.toString().getBytes()).toUpperCase();
	    return appSign;
	}


	public static void startPay(final int position, final String orderId, Context context, final BaseSingleTypeAdapter adapter, final AbsOrdersManager absOrdersManager) {
		AbsOrdersManager ordersManager = absOrdersManager;
		// The order is looked up again from the manager by position and data type, so the list
		// must not have shifted since the tap.
		final BaseOrder order = ordersManager.getOrders(
				absOrdersManager.getDataType()).get(position);
		PayParams payParams = new PayParams();
		payParams.setOrderId(order.orderId);
		payParams.setMoney(order.money);
		
		new PayHelper(context, payParams,order) {
			@Override
			public void onPayCancel() {
			}

			@Override
			public void onPaySuccess() {
			
				// The list is reloaded only when the callback runs on a thread named main. Cancel
				// and failure leave the list as it is.
				if(absOrdersManager != null && Thread.currentThread().getName().equals("main")){
						absOrdersManager.reload();
				}
				
			}

			@Override
			public void onPayFailed(String errMsg) {
			}
		}.start();
	}

}
