/*
 * Loads the coupon list for a MyCouponManager built with a loading view; its request matches
 * MyCouponDefaultHelper's, taking no ids and ignoring the cache flag and the parameter.
 */
package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

/**
 * @des 我的优惠券列表 请求方法
 */
class MyCouponViewHelper extends AbsListHelper {

	final MyCouponManager manager;

	MyCouponViewHelper(MyCouponManager manager, BaseDataType dataType) {
		super(dataType);
		this.manager = manager;
	}

	@Override
	public void requestData(boolean from_cache, Object param, DaoListener listener) {
		SnacksDao.getMyCoupons(listener);

	}
}
