/*
 * Starts app screens through Intents and passes each target its extras. For the fragment host
 * activities it also passes the fragment class under the "fragment" extra. Most methods are gated
 * by isClickAllowed, one static throttle shared by all of them, so a launch within 800 ms of the
 * last allowed one is dropped whatever screen it targets. The ForResult-style methods cast the
 * context to Activity and need an Activity context. The NewTask methods set
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-Activity context.
 */
package com.zenravio.snacks.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenravio.snacks.model.bean.ActiviteInfo;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.base.BaseFragment;
import com.zenravio.snacks.view.module.MainActivity;
import com.zenravio.snacks.view.module.goods.goodsdetail.WebAcitivity;
import com.zenravio.snacks.view.module.home.category.NewCategoryActivity;
import com.zenravio.snacks.view.module.person.orders.shoppingcart.CartActivity;

/**
 * @description 跳转页面工具类
 */
public class LaunchUtil {
    /**
     * Time of the last allowed launch in epoch milliseconds; zero means nothing has launched yet.
     */
    private static long lastClickTime = 0;

    /**
     * The title parameter is sent as the "url" extra, while the "title" extra is a fixed string.
     */
    public static void openWebActivity(Context context, String title, ActiviteInfo activeInfo) {
        if (LaunchUtil.isClickAllowed()) {

            Intent intent = new Intent(context, WebAcitivity.class);
            intent.putExtra("title", "美味详情");
            intent.putExtra("url", title);
            intent.putExtra("activite_info", activeInfo);
            context.startActivity(intent);
        }
    }

    public static void openCart(Context context) {
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, CartActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Like openCart, but it can start from a non-Activity context.
     */
    public static void openCartNewTask(Context context) {
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, CartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * The scene goes in the "scence_location" extra, and the reader must use that same spelling.
     */
    public static void openMainScene(Context context, int scene) {
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("scence_location", scene);
            context.startActivity(intent);
        }
    }

    /**
     * The keys "categoryId" and "categoryTilte" are spelled as shown, and a reader must use the
     * same spelling.
     */
    public static void openCategory(Context context, int category, String title) {
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, NewCategoryActivity.class);
            intent.putExtra("categoryId", category);
            intent.putExtra("categoryTilte", title);
            context.startActivity(intent);
        }
    }
    /**
     * Always uses request code 546, so the caller's onActivityResult sees that code.
     */
    public static void startFragment(Context context, Class<? extends BaseActivity> activityClass, Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        startFragmentForResult(546, context, activityClass, fragmentClass, bundle);
    }

    public static void startFragmentForResult(int requestCode, Context context, Class<? extends BaseActivity> activityClass, Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        // Bundle extras go in first, so any "fragment" key in the bundle is overwritten by the
        // fragment class.
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, activityClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.putExtra("fragment", fragmentClass);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startFragmentNewTask(Context context, Class<? extends BaseActivity> activityClass, Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, activityClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.putExtra("fragment", fragmentClass);
            context.startActivity(intent);
        }
    }
    /**
     * Reuses the caller's Intent: setClass replaces any component already set, and existing extras
     * are kept.
     */
    public static void startFragmentForResultWithIntent(int requestCode, Context context, Class<? extends BaseActivity> activityClass, Class<? extends BaseFragment> fragmentClass, Intent intent) {
        if (LaunchUtil.isClickAllowed()) {
            intent.setClass(context, activityClass);
            intent.putExtra("fragment", fragmentClass);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same effect as startFragmentNewTaskWithExtras.
     */
    public static void startFragmentNewTaskNoResult(Context context, Class<? extends BaseActivity> activityClass, Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, activityClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fragment", fragmentClass);
            context.startActivity(intent);
        }
    }

    /**
     * Same effect as startFragmentForResult.
     */
    public static void startFragmentResult(int requestCode, Context context, Class<? extends BaseActivity> activityClass, Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, activityClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.putExtra("fragment", fragmentClass);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startFragmentNewTaskWithExtras(Context context, Class<? extends BaseActivity> activityClass, Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, activityClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fragment", fragmentClass);
            context.startActivity(intent);
        }
    }

    /**
     * Not throttled: only a null context is skipped, and the last click time is not updated.
     */
    public static void openCartNewTaskIfAttached(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, CartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The context must be an Activity; the result returns with the given request code.
     */
    public static void openCartWithRequest(int requestCode, Context context) {
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, CartActivity.class);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivityForResult2(int requestCode, Context context, Class<? extends BaseActivity> activityClass) {
        if (LaunchUtil.isClickAllowed()) {
            Intent intent = new Intent(context, activityClass);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }


    /**
     * Allows a launch when at least 800 ms have passed since the last allowed one, and the first
     * call ever is allowed. A refused call leaves lastClickTime unchanged. For example, with
     * launches at 1000 and 1500 ms the second is refused, while one at 1850 ms is allowed because
     * 850 is not below 800.
     */
    public static boolean isClickAllowed() {
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }

        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        if (interval < 800) {
            return false;
        }

        lastClickTime = currentTime;
        return true;
    }
}
