/*
 * Starts the app's screens through static methods, and every one of them passes the same click
 * throttle first, so only one navigation goes through per 1100 ms. Screens that host a fragment
 * get the caller's bundle plus the fragment class under the "fragment" extra. Methods that expect
 * a result cast the context to Activity and call startActivityForResult. The others call
 * startActivity on the context directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.base.BaseFragment;
import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;
import com.zenravio.snacks.view.module.orders.shoppingcart.CartActivity;

/**
 * 跳转管理
 */
public class ActivityNavigator {

	/**
	 * Time of the last navigation that was let through, shared by all methods here; 0 means none
	 * has happened yet.
	 */
	private static long lastClickTime = 0;

	/**
	 * 跳转到购物车
	 */
	public static void startCartForResult(int requestCode, Context context) {
		if (isClickAllowed()) {
			// The context must be an Activity, because it is cast below to start the screen for a
			// result.
			Intent intent = new Intent(context, CartActivity.class);
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}

	public static void startFragmentActivityForResult(int requestCode, Context context, Class<? extends BaseActivity> activityCls, Class<? extends BaseFragment> fragmentCls, Bundle data) {
		if (isClickAllowed()) {
			Intent intent = new Intent(context, activityCls);
			if (data != null) {
				intent.putExtras(data);
			}
			// This is added after the caller's bundle, so a "fragment" key inside that bundle is
			// replaced by the class given here.
			intent.putExtra("fragment", fragmentCls);
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}

	public static void startFragmentActivity(Context context, Class<? extends BaseActivity> activityClass, Class<? extends BaseFragment> clazz, Bundle params) {
		// Always uses request code 546, so the result comes back to the calling Activity under
		// that code.
		startFragmentActivityForResult(546, context, activityClass, clazz, params);
	}

	public static void openWebPage(Context context, String url, int goodsId) {
		if (isClickAllowed()) {
			Intent i = new Intent(context, WebAcitivity.class);
			i.putExtra("title", "美味详情");
			i.putExtra("url", url);
			i.putExtra("goodsId", goodsId);
			context.startActivity(i);
		}
	}

	/**
	 * The first call is always allowed. After that, a call is rejected unless 1100 ms have passed
	 * since the last allowed one, and a rejected call does not move the mark. For example, calls
	 * at 1000, 1500 and 2200 ms give allow, reject (500 ms gap) and allow (1200 ms gap).
	 */
	private static boolean isClickAllowed() {
		if (lastClickTime == 0) {
			lastClickTime = System.currentTimeMillis();
		} else {
			long now = System.currentTimeMillis();
			if (now - lastClickTime >= 1100) {
				lastClickTime = now;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 跳转过去带有返回结果，并且增加了过滤快速点击策略
	 */
	public static void startFragmentActivityForResultChecked(int requestCode, Context context, Class<? extends BaseActivity> activityCls, Class<? extends BaseFragment> fragmentCls, Bundle data) {
		if (isClickAllowed()) {
			Intent intent = new Intent(context, activityCls);
			if (data != null) {
				intent.putExtras(data);
			}
			intent.putExtra("fragment", fragmentCls);
			((Activity) context).startActivityForResult(intent, requestCode);
		}
		
	}
	public static void startFragmentActivityNewTask(Context context,
			Class<? extends BaseActivity> activityCls,
			Class<? extends BaseFragment> fragmentCls, Bundle data) {
		
		if(isClickAllowed()){
			
			Intent intent = new Intent(context, activityCls);
			if (data != null) {
				intent.putExtras(data);
			}
			intent.putExtra("fragment", fragmentCls);
			// Adds no intent flags, unlike startNewTaskActivity.
			context.startActivity(intent);
		}
	}
	public static void startNewTaskActivity(Context context, Class<? extends BaseActivity> activityClass, Class<? extends BaseFragment> clazz, Bundle params){
		
		if(isClickAllowed()){
			
			Intent intent = new Intent(context, activityClass);
			if (params != null) {
				intent.putExtras(params);
			}
			// FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("fragment", clazz);
			context.startActivity(intent);
		}
		
	}
}
