package com.zenravio.snacks.view.base;

import com.zenravio.snacks.manager.global.RedPointManager$RedPointObserver;
import com.zenravio.snacks.model.bean.RedPointInfo;

/**
 * On any red point change, it redraws the fragment's red point view whatever the new info holds.
 */
class BaseGoodListFragment$1 extends RedPointManager$RedPointObserver {
    final BaseGoodListFragment fragment;

    BaseGoodListFragment$1(BaseGoodListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRedPointChanged(RedPointInfo redPointInfo) {
        fragment.bindRedPoint();
    }
}
