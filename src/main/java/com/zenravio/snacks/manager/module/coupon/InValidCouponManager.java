/*
 * Presenter for the invalid-coupon list. setCouponCode and setCouponSource store the filters that
 * InValidCouponHelper reads when it builds a request, so they must be set before loadData or
 * refreshList. Only a LOAD_FIRST load issues a request, load-more is disabled, and refreshList
 * asks the same helper to reload. INVALID_COUPON is returned as both the data type and the cache
 * type.
 */
package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.DiscouponDataType;

/**
 * @des 失效优惠券列表
 */
public class InValidCouponManager extends AbsLoadingPresenter {

    String couponCode;
    String couponSource;

    public InValidCouponManager(ILoadingView vLoad) {
        super(vLoad);
    }

    /**
     * Built with this presenter so the helper can read couponCode and couponSource at request
     * time.
     */
    private AbsListHelper listHelper = new InValidCouponHelper(this,
            DiscouponDataType.INVALID_COUPON);


    @Override
    public void loadData(LoadType loadType,
            ILoadingListener cb) {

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
        return DiscouponDataType.INVALID_COUPON;
    }

    @Override
    public BaseDataType getCacheDataType() {
        return DiscouponDataType.INVALID_COUPON;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponSource(String couponSource) {
        this.couponSource = couponSource;
    }
    
    public void refreshList(){
        listHelper.refresh();
    }
}
