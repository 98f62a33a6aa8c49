/*
 * Presenter for a coupon list that picks its list helper by constructor: with a loading view it
 * uses MyCouponViewHelper, and without one it uses MyCouponDefaultHelper. Both helpers make the
 * same request. A LOAD_FIRST load fills the helper, getCoupons returns the helper's data cast to a
 * coupon list, and refreshCoupons reloads it.
 */
package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.DiscountCoupon;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.DiscouponDataType;

import java.util.List;

/**
 * @des 我的优惠券列表_管理
 */
public class MyCouponManager extends AbsLoadingPresenter {

	public MyCouponManager(ILoadingView vLoad) {
		super(vLoad);
		listHelper = new MyCouponViewHelper(this, DiscouponDataType.MY_COUPON);
	}

	public MyCouponManager() {
		super();
		listHelper = new MyCouponDefaultHelper(this, DiscouponDataType.MY_COUPON);
	}

	/**
	 * Assigned only in the constructors, so each instance keeps the one helper its constructor
	 * chose.
	 */
	private AbsListHelper listHelper;

	@Override
	public void loadData(LoadType loadType, ILoadingListener cb) {

		switch (loadType) {
		case LOAD_FIRST:
			listHelper.loadList(true, listHelper.wrapListener(cb));
			break;
		}
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	public BaseDataType getDataType() {
		return DiscouponDataType.MY_COUPON;
	}

	@Override
	public BaseDataType getCacheDataType() {
		return DiscouponDataType.MY_COUPON;
	}

	public List<DiscountCoupon> getCoupons() {
		return (List<DiscountCoupon>) listHelper.getData();
	}

	public void refreshCoupons() {
		listHelper.refresh();
	}
}
