/*
 * Fetches one coupon's details for CouponDetailManager, reading the shop id and coupon id from the
 * manager when the request is made rather than from the parameter passed in.
 */
package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

/**
 * @des 详情请求方法
 */
class CouponDetailHelper extends AbsBeanHelper {

    final CouponDetailManager manager;

    CouponDetailHelper(CouponDetailManager manager, BaseDataType dataType) {
        super(dataType);
        this.manager = manager;
    }

    @Override
    public void requestData(boolean from_cache, Object param, DaoListener listener) {
        // Neither from_cache nor param is used, so the manager's setShopId and setCouponId must
        // run before a load for the request to carry the right ids.
        SnacksDao.getCouponDetail(manager.shopId, manager.couponId, listener);
    }
}
