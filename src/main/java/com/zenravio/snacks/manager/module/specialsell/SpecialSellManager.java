/*
 * Presenter for the special goods list, paged through a list helper under SPECIAL_GOODS_LIST.
 * First load and refresh go through the helper's refresh, and load-more goes through load.
 * hasMoreData and the goods list are both read back from the helper. Its request hook works out
 * the page and a start id from the last Goods item held, the same way the future and today
 * presenters do.
 */
package com.zenravio.snacks.manager.module.specialsell;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.Goods;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.TodaySpecialDataType;

import java.util.List;

/**
 * 
 * @ClassName SpecialSellManager 
 * @Description 特卖
 * 
 */
public class SpecialSellManager extends AbsLoadingPresenter {

    public SpecialSellManager(ILoadingView hostView) {
        super(hostView);
    }

    private AbsListHelper listHelper = new AbsListHelper(
            TodaySpecialDataType.SPECIAL_GOODS_LIST) {

        @SuppressWarnings("unchecked")
        @Override
        public void requestData(boolean isRefresh, Object object,
                DaoListener daoListener) {
            // The page number comes from the helper and decides whether the start id is 0 or taken
            // from the list.
            int page = getPage();
            List<Goods> list = (List<Goods>) getData();
            // Page 1 or a null list gives 0; otherwise it is the last held item's id. For example,
            // on page 2 with items whose ids are 10, 11 and 12, startId is 12.
            long startId = page == 1 ? 0 : list == null ? 0 : list.get(
                    list.size() - 1).id;
            
        }
    };

    @Override
    public void loadData(LoadType loadType, ILoadingListener loadingProxy) {
        switch (loadType) {
            case LOAD_FIRST:
            // First load and refresh share one branch through fall-through.
            case REFRESH:
                listHelper.refresh(true, listHelper.wrapListener(loadingProxy));
                break;
            case LOAD_MORE:
                // Load-more uses the helper's load rather than refresh, and any other type does
                // nothing.
                listHelper.load(true, listHelper.wrapListener(loadingProxy));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasMoreData() {
        return listHelper.hasMoreData();
    }

    @SuppressWarnings("unchecked")
    public List<Goods> getSpecialGoods() {
        // Reads what the helper currently holds, cast to Goods; no request is made.
        return (List<Goods>) listHelper.getData();
    }

    @Override
    public BaseDataType getDataType() {
        return TodaySpecialDataType.SPECIAL_GOODS_LIST;
    }

    @Override
    public BaseDataType getMoreDataType() {
        // The same type is used for more-data loads as for first loads.
        return TodaySpecialDataType.SPECIAL_GOODS_LIST;
    }

}
