/*
 * Claims a special-offer coupon for SpecialOfferManager by sending the manager's goods id and its
 * int coupon id widened to long, the same claim call that CouponReceiveHelper makes.
 */
package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

/**
 * @des 专属优惠，领取操作
 */
class OfferReceiveHelper extends AbsBeanHelper {

    final SpecialOfferManager manager;
    OfferReceiveHelper(SpecialOfferManager manager, BaseDataType dataType) {
        super(dataType);
        this.manager = manager;
    }

    @Override
	public void requestData(boolean nextPage, Object param, DaoListener listener) {
        // 调用领取接口
        SnacksDao.receiveCoupon(manager.goodsId, (long) manager.couponId, listener);
    }

}
