/*
 * Builds and opens the shopping cart web pages. openCart shows the configured cart URL. addToCart
 * turns an item id into an add-to-cart URL, records any tracking parameters and opens that URL.
 * Both start TradeWebViewActivity for a result, passing the URL and the title as intent extras.
 */
package com.alibaba.sdk.android.trade.cart;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TaokeTrackerManager;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.HttpHelper;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.util.Map;

public class CartNavigator {
    public static final String TAG = CartNavigator.class.getSimpleName();

    private CartNavigator() {
    }

    /**
     * Holder idiom: the single instance is created when getInstance first touches this class, and
     * the JVM's class initialization makes that thread-safe.
     */
    static final class InstanceHolder {
        static final CartNavigator INSTANCE = new CartNavigator();
    }

    public static CartNavigator getInstance() {
        return CartNavigator.InstanceHolder.INSTANCE;
    }

    public static void openCart(Activity activity) {
        Intent intent = new Intent(activity, TradeWebViewActivity.class);
        String openCartUrl = TradeConfig.CART_URL;
        intent.putExtra("url", openCartUrl);
        intent.putExtra("title", ResourceUtils.getString("com_taobao_tae_sdk_cart_title"));
        // request code of the cart web page
        activity.startActivityForResult(intent, 3);
    }

    public static void addToCart(Activity activity, TradeProcessCallback callback, String title, String itemId, Map<String, String> extParams, TaokeParams taokeParams) {
        String url = null;
        // Stored before any checks, so the shared callback is replaced even when the call then
        // fails with ILLEGAL_PARAM.
        CallbackContext.tradeProcessCallback = callback;
        Long numItemId = null;
        if (itemId != null) {
            // A null result means the id could not be parsed, so url stays null.
            numItemId = TradeConfig.itemIdAnalyzer.analyzeItemId(itemId);
            if (numItemId != null) {
                String params = "";
                if (extParams != null) {
                    // With no map, an empty string goes into the format in place of the
                    // parameters.
                    params = com.alibaba.sdk.android.util.HttpHelper.encodeRequest(extParams);
                }
                Uri target = Uri.parse(String.format(TradeConfig.ADD_CART_URL_FORMAT, numItemId, params));
                // Adds action_tae=cart and from_tae=true to the query and sets the fragment to
                // sku.
                target = target.buildUpon().appendQueryParameter("action_tae", "cart").appendQueryParameter("from_tae", "true").fragment("sku").build();
                url = target.toString();
            }
        }

        // url is null when itemId is null or unparseable; the callback receives the failure and no
        // page opens.
        if (url == null) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
        } else {
            if (taokeParams != null) {
                // The tracker records the numeric id together with the final URL.
                numItemId = TradeConfig.itemIdAnalyzer.analyzeItemId(itemId);
                if (numItemId != null) {
                    TaokeTrackerManager.getInstance().recordTaokeParams(numItemId, url, taokeParams);
                }
            }

            Intent i = new Intent(activity, TradeWebViewActivity.class);
            i.putExtra("url", url);
            i.putExtra("title", title);
            // request code of the cart web page
            activity.startActivityForResult(i, 3);
        }

    }
}
