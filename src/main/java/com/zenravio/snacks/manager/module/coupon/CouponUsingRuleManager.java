package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.DiscouponDataType;

/**
 * @des 说明书
 */
public class CouponUsingRuleManager extends AbsLoadingPresenter {

    public CouponUsingRuleManager(ILoadingView vLoad) {
        super(vLoad);
    }

    /**
     * The rule request takes no parameters, so this presenter needs no setters before loading.
     */
    private AbsBeanHelper ruleHelper = new UsingRuleHelper(this, DiscouponDataType.USING_RULE);


    /**
     * Only the first load sends a request. Other load types are ignored.
     */
    @Override
    public void loadData(LoadType loadType, ILoadingListener cb) {
        switch (loadType) {
            case LOAD_FIRST:
                ruleHelper.load(true, ruleHelper.wrapListener(cb));
                break;
        }
    }

    /**
     * Load more is off, and only LOAD_FIRST loads anything.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public BaseDataType getDataType() {
        return DiscouponDataType.USING_RULE;
    }

    @Override
    public BaseDataType getCacheDataType() {
        return DiscouponDataType.USING_RULE;
    }

}
