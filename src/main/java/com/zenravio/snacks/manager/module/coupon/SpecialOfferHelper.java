/*
 * Fetches a special offer's details for SpecialOfferManager from the manager's category id and
 * offer id, read when the request is made; the cache flag and the parameter are unused.
 */
package com.zenravio.snacks.manager.module.coupon;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

/**
 * @des 详情请求方法
 */
class SpecialOfferHelper extends AbsBeanHelper {

    final SpecialOfferManager manager;
    SpecialOfferHelper(SpecialOfferManager manager, BaseDataType dataType) {
        super(dataType);
        this.manager = manager;
    }

    @Override
    public void requestData(boolean from_cache, Object param, DaoListener listener) {
        SnacksDao.getSpecialOffer(manager.categoryId, manager.offerId, listener);
    }
}
