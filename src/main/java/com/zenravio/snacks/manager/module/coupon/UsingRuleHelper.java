/*
 * Loader that builds the cached request for CouponUsingRuleManager's usage-rules page, typed to
 * return a UrlBean wrapped in a Response.
 */
package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.UrlBean;

import unnamed.AddressOption;
import unnamed.BaseAuthDeviceLoader;
import unnamed.CachedRequest;
import unnamed.ResponseCallback;

/**
 * @des 使用说明_请求方法
 */
class UsingRuleHelper extends BaseAuthDeviceLoader {

    final CouponUsingRuleManager manager;
    UsingRuleHelper(CouponUsingRuleManager manager, AddressOption dataType) {
        super(dataType);
        this.manager = manager;
    }

    /**
     * The URL and the cache flag come from the caller's request call, and the anonymous callback
     * overrides nothing of its own.
     */
    @Override
    protected CachedRequest createRequest(String url, boolean useCache) {
        // Ignores the manager: the answer is the rules page's address.
        return new CachedRequest<UrlBean>(url, new ResponseCallback<Response<UrlBean>>() {}, useCache);
    }

}
