/*
 * Presenter for a special-offer screen with two helpers: one loads the offer from the category and
 * offer ids, and the other claims a coupon from the goods and coupon ids. Callers set the ids and
 * call loadData with LOAD_FIRST to show the offer. They then call receiveSpecialOffer to claim,
 * after which getReceiveStatus returns the claim result.
 */
package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.StatusBean;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.DiscouponDataType;

/**
 * @des 专属优惠
 */
public class SpecialOfferManager extends AbsLoadingPresenter {

	public SpecialOfferManager(ILoadingView vLoad) {
		super(vLoad);

	}

	private AbsBeanHelper offerHelper = new SpecialOfferHelper(this,
			DiscouponDataType.SPECIAL_OFFER);
	private AbsBeanHelper receiveHelper = new OfferReceiveHelper(this,
			DiscouponDataType.RECEIVE_DISCOUPON);

	int categoryId;
	long offerId;
	int goodsId;
	int couponId;
	
	
	@Override
	public void loadData(LoadType loadType, ILoadingListener cb) {
		switch (loadType) {
		case LOAD_FIRST:
			offerHelper.load(true, offerHelper.wrapListener(cb));
			break;
		}
	}

	public void refreshOffer() {
		offerHelper.refresh();
	}

	/**
	 * 领取操作
	 */
	public void receiveSpecialOffer(int couponId,ILoadingListener cb) {
		// Stored before the load because OfferReceiveHelper reads couponId from this manager when
		// it builds the request.
		this.couponId = couponId;
		receiveHelper.load(true, receiveHelper.wrapListener(cb));
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	public BaseDataType getDataType() {
		return DiscouponDataType.SPECIAL_OFFER;
	}

	@Override
	public BaseDataType getCacheDataType() {
		return DiscouponDataType.SPECIAL_OFFER;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * 专属商品ID
	 */
	public void setCouponId(int goodsId) {
		// Stores goodsId, the value the claim request sends as its goods id.
		this.goodsId = goodsId;
	}

	/**
	 * 商品详情ID
	 */
	public void setOfferId(long offerId) {
		this.offerId = offerId;
	}

	/**
	 * 领取优惠券信息返回
	 */
	public StatusBean getReceiveStatus() {
		return (StatusBean) receiveHelper.getData();
	}
}
