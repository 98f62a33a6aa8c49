/*
 * Claims a coupon for CouponDetailManager by sending the manager's goods id and coupon id to the
 * claim call; the page flag and the parameter passed in are ignored.
 */
package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

/**
 * @des 优惠券领取和兑换操作
 */
class CouponReceiveHelper extends AbsBeanHelper {

    final CouponDetailManager manager;
    CouponReceiveHelper(CouponDetailManager manager, BaseDataType dataType) {
        super(dataType);
        this.manager = manager;
    }

    @Override
	public void requestData(boolean nextPage, Object param, DaoListener listener) {
        // 调用领取接口
        SnacksDao.receiveCoupon(manager.goodsId, manager.couponId, listener);
    }

}
