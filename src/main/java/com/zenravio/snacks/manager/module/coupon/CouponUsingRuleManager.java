/*
 * Presenter for the coupon usage-rules page. On a first load it has UsingRuleHelper request the
 * rules address built by ApiUrlBuilder and reports the result through the wrapped callback. There
 * is no paging, and USING_RULE serves as both the primary key and the list key.
 */
package com.zenravio.snacks.manager.module.coupon;

import unnamed.AddressOption;
import unnamed.ApiUrlBuilder;
import unnamed.BaseAuthDeviceLoader;
import unnamed.DataPresenter;
import unnamed.DiscouponDataType;
import unnamed.ListCallback;
import unnamed.LoadType;
import unnamed.PresenterView;

/**
 * @des 说明书
 */
public class CouponUsingRuleManager extends DataPresenter {

    public CouponUsingRuleManager(PresenterView vLoad) {
        super(vLoad);
    }

    private BaseAuthDeviceLoader ruleHelper = new UsingRuleHelper(this, DiscouponDataType.USING_RULE);


    @Override
    public void load(LoadType loadType, ListCallback cb) {
        switch (loadType) {
            case LOAD_FIRST:
                // Other load types fall through the switch and issue no request.
                ruleHelper.request(true, ApiUrlBuilder.buildCouponUsingRuleUrl(), true, ruleHelper.wrapCallback(cb));
                break;
        }
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public AddressOption getPrimaryKey() {
        return DiscouponDataType.USING_RULE;
    }

    @Override
    public AddressOption getListKey() {
        return DiscouponDataType.USING_RULE;
    }

}
