/*
 * Requests a page of invalid coupons for InValidCouponManager, using the manager's source and code
 * plus a cursor id taken from the list already loaded.
 */
package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.model.bean.DiscountCoupon;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

import java.util.List;

/**
 * @des 失效优惠券列表
 */
class InValidCouponHelper extends AbsListHelper  {

    final InValidCouponManager manager;

    InValidCouponHelper(InValidCouponManager manager, BaseDataType dataType) {
        super(dataType);
        this.manager = manager;
    }

    @Override
    public void requestData(boolean from_cache, Object param, DaoListener listener) {
        int loadMode = getLoadMode();
        List<DiscountCoupon> coupons = (List<DiscountCoupon>) getData();
        // Example: with load mode 2 and a loaded list whose last coupon has id 57, the request is
        // sent with id 57; with load mode 1 it is sent with 0.
        long id = 0;
        if (loadMode != 1 && null != coupons) {// 加载模式为1或尚无列表时，id为0，否则取最后一项的id
            id = coupons.get(coupons.size() - 1).id;
        }

        SnacksDao.getInvalidCoupons(manager.couponSource, manager.couponCode, id, loadMode,
                listener);
    }
}
