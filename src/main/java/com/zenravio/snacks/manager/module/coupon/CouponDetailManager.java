/*
 * Presenter for a coupon's detail screen: it holds the shop, coupon and goods ids that its two
 * helpers read when they build requests, one helper loading the detail and the other claiming the
 * coupon. Callers set the ids, call loadData with LOAD_FIRST to fetch the detail, then call
 * receiveCoupon to claim it, after which getReceiveStatus returns the claim result held by the
 * receive helper. Load-more is off, and the detail type serves as both data type and cache type.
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
 * @des 优惠券详情
 */
public class CouponDetailManager extends AbsLoadingPresenter {

    /**
     * Read by both helpers; goodsId goes only to the claim request and shopId only to the detail
     * request.
     */
    long couponId;
    int goodsId;
    int shopId;

    public CouponDetailManager(ILoadingView vLoad) {
        super(vLoad);
    }

    private AbsBeanHelper detailHelper = new CouponDetailHelper(this, DiscouponDataType.DETAIL);
    private AbsBeanHelper receiveHelper = new CouponReceiveHelper(this, DiscouponDataType.RECEIVE_DISCOUPON);

    @Override
    public void loadData(LoadType loadType, ILoadingListener cb) {
        // Only LOAD_FIRST starts a request; any other load type falls through and does nothing.
        switch (loadType) {
            case LOAD_FIRST:
                detailHelper.load(true, detailHelper.wrapListener(cb));
                break;
        }
    }


    public void refreshDetail(){
        detailHelper.refresh();
    }
    
    /**
     * 领取操作
     */
    public void receiveCoupon(ILoadingListener cb) {
        receiveHelper.load(true, receiveHelper.wrapListener(cb));
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public BaseDataType getDataType() {
        return DiscouponDataType.DETAIL;
    }

    @Override
    public BaseDataType getCacheDataType() {
        return DiscouponDataType.DETAIL;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public StatusBean getReceiveStatus(){
        return (StatusBean) receiveHelper.getData();
    }
}
