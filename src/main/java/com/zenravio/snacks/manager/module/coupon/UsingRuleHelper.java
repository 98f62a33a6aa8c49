package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

/**
 * @des 使用说明_请求方法
 */
class UsingRuleHelper extends AbsBeanHelper {

    final CouponUsingRuleManager manager;
    UsingRuleHelper(CouponUsingRuleManager manager, BaseDataType dataType) {
        super(dataType);
        this.manager = manager;
    }

    @Override
    public void requestData(boolean nextPage, Object param, DaoListener listener) {
        // Ignores the page flag, param and manager, so every call requests the same rules.
        SnacksDao.getCouponUsingRule(listener);
    }

}
