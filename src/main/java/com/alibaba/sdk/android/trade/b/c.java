/*
 * Builds a buy-page URL for one item id and opens it. An item id that is null or not parsed by
 * e.n.analyzeItemId fails with ILLEGAL_PARAM. The id and URL-encoded extras fill e.F, then
 * action_tae=buy and from_tae=true are added and the fragment is set to "sku" or "tvsku". The URL
 * is recorded through a.a() with the TaokeParams, then passed with the activity and callback to
 * d.a().
 */
package com.alibaba.sdk.android.trade.b;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.a;
import com.alibaba.sdk.android.trade.impl.d;
import com.alibaba.sdk.android.trade.impl.e;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.HttpHelper;

import java.util.Map;

/**
 * 商品下单任务
 */
final class c implements Runnable {
    /**
     * Chooses the URL fragment: true gives "tvsku", false gives "sku".
     */
    final boolean g;
    final b h;
    final Activity a_3;
    final TradeProcessCallback b;
    final String c;
    final String d_3;
    final Map e_3;
    final TaokeParams f;

    c(b handler, Activity activity,
                TradeProcessCallback callback, String trackingId, String itemId,
                Map extraParams, TaokeParams taokeParams, boolean useTvSku) {
        this.h = handler;
        this.a_3 = activity;
        this.b = callback;
        this.c = trackingId;
        this.d_3 = itemId;
        this.e_3 = extraParams;
        this.f = taokeParams;
        this.g = useTvSku;
    }

    @Override
    public final void run() {
        final Activity activity = this.a_3;
        final TradeProcessCallback callback = this.b;
        final String trackingId = this.c;
        final String itemIdText = this.d_3;
        final Map extraParams = this.e_3;
        final TaokeParams taokeParams = this.f;
        final boolean useTvSku = this.g;

        // Only a present TaokeParams with an empty pid is rejected; a null TaokeParams passes and
        // later reaches a.a() as null.
        if (taokeParams != null && TextUtils.isEmpty(taokeParams.pid)) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return;
        }
        String buyUrl = null;
        if (itemIdText != null) {
            Long itemId = e.n.analyzeItemId(itemIdText);
            if (itemId != null) {
                // Missing extras become an empty string, so e.F still gets both arguments.
                String params = extraParams != null ? HttpHelper
                    .encodeRequest(extraParams) : "";
                String sku = "sku";
                // For example with useTvSku true the finished URL ends in #tvsku, otherwise in
                // #sku.
                if (useTvSku) {
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append("tv");
                    sb1.append(sku);
                    sku = sb1.toString();
                }
                buyUrl = String.format(e.F, itemId, params);

                // Parsing the formatted string lets Uri.Builder append the two flags after any
                // query e.F and the extras produced, and replace any fragment already present.
                Uri uri = Uri.parse(buyUrl);
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("action_tae", "buy");
                builder.appendQueryParameter("from_tae", "true");
                builder.fragment(sku);
                buyUrl = builder.build().toString();
            }
        }
        // buyUrl is still null when the id text is null or analyzeItemId returns null; both cases
        // fail with ILLEGAL_PARAM.
        if (buyUrl == null) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return;
        }
        Long itemIdLong = e.n.analyzeItemId(itemIdText);
        if (itemIdLong != null) {
            a.a().a(itemIdLong, buyUrl, taokeParams);
        }

        // The URL goes to d.a() only after the recording step, whether or not a record was made.
        d.a().a(activity,
            callback, buyUrl);
    }
}
