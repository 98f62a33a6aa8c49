/*
 * Runs one buy flow for a single OrderItem, with a TaokeParams pid required. After the pid check
 * it converts the item through d.a() and asks d.a() for a confirm-page response for a one-element
 * list. On success it passes the activity, callback and returned URL to d.a() and records the item
 * id with the TaokeParams through a.a(). A failed response is reported by posting f to the UI
 * thread.
 */
package com.alibaba.sdk.android.trade.b.a;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.a;
import com.alibaba.sdk.android.trade.impl.d;
import com.alibaba.sdk.android.trade.model.H5ConfirmPageUrlResp;
import com.alibaba.sdk.android.trade.model.InternalOrderItem;
import com.alibaba.sdk.android.trade.model.OrderItem;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

final class e implements Runnable {
    final TaokeParams a_3;
    final TradeProcessCallback b;
    final OrderItem c;
    final Activity d_3;

    e(TaokeParams taokeParams, TradeProcessCallback callback,
                     OrderItem orderItem, Activity activity) {
        this.a_3 = taokeParams;
        this.b = callback;
        this.c = orderItem;
        this.d_3 = activity;
    }

    @Override
    public final void run() {
        final TaokeParams taokeParams = this.a_3;
        final TradeProcessCallback callback = this.b;

        // A null TaokeParams, or a null or empty pid, fails at once with ILLEGAL_PARAM, so
        // TaokeParams is mandatory on this path.
        if (taokeParams != null && !TextUtils.isEmpty(taokeParams.pid)) {
            // Capacity 1 because this task only ever adds the single converted item.
            final List<InternalOrderItem> buyItems = new ArrayList<InternalOrderItem>(1);
            InternalOrderItem internalOrderItem = d.a().a(
                this.c, callback);
            // When conversion returns null the run stops here and this method sends nothing
            // itself; the callback was already handed to the conversion call.
            if (internalOrderItem != null) {
                buyItems.add(internalOrderItem);
                final H5ConfirmPageUrlResp confirmOrderUrlResp = d.a()
                    .a(buyItems);
                if (confirmOrderUrlResp.success) {
                    ResourceUtils.getString("com_taobao_tae_sdk_trade_title");
                    d.a().a(this.d_3,
                        this.b, confirmOrderUrlResp.confirmPageURL);
                    // Recording happens only on the success branch, so a failed confirm-page
                    // response records nothing.
                    a.a().a(internalOrderItem.itemId, taokeParams);
                } else {
                    // 在UI线程通知失败
                    com.alibaba.sdk.android.trade.impl.e.s.postUITask(new f(this, confirmOrderUrlResp));
                }
            }
        } else {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
        }
    }
}
