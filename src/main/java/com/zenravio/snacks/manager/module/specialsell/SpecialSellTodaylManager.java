/*
 * Presenter for today's special sales list, paged through a list helper under SPECIAL_TODAY. First
 * load and refresh go through the helper's refresh, and load-more goes through load. The helper's
 * request hook asks SnacksDao for special sells with a first argument of 1, the current page and a
 * start id taken from the last held item. The same type is reported for first and more-data loads.
 */
package com.zenravio.snacks.manager.module.specialsell;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.Goods;
import com.zenravio.snacks.model.bean.GoodsSpecial;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.TodaySpecialDataType;

import java.util.List;

/**
 * 
 * @ClassName SpecialSellTodaylManager
 * @Description 今日特卖
 * 
 */
public class SpecialSellTodaylManager extends AbsLoadingPresenter {

    public SpecialSellTodaylManager(ILoadingView hostView) {
        super(hostView);
    }

    private AbsListHelper listHelper = new AbsListHelper(
            TodaySpecialDataType.SPECIAL_TODAY) {


        @SuppressWarnings("unchecked")
        @Override
        public void requestData(final boolean isRefresh, Object object,
                DaoListener daoListener) {

            int page = getPage();
            // Reads the list the helper currently holds so the next page can continue after its
            // last item.
            List<Goods> list = (List<Goods>) getData();
            // 第一页从 0 开始，之后从当前列表最后一项的 id 继续
            long startId = page == 1 ? 0 : list == null ? 0 : list
                    .get(list.size() - 1).id;

            // The first argument is 1 here and 0 in the future presenter, which is what separates
            // the two requests.
            SnacksDao.getSpecialSells(1, startId, page, daoListener);
            
        }
    };

    @Override
    public void loadData(LoadType loadType, ILoadingListener loadingProxy) {
        switch (loadType) {
            case LOAD_FIRST:
            case REFRESH:
                // Through fall-through, a first load is handled exactly like a refresh.
                listHelper.refresh(true, listHelper.wrapListener(loadingProxy));
                break;
            case LOAD_MORE:
                // Load-more goes through load, so requestData sees a page above 1 and takes its
                // start id from the held list.
                listHelper.load(true, listHelper.wrapListener(loadingProxy));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasMoreData() {
        // Answered from the helper's own paging state.
        return listHelper.hasMoreData();
    }

    @SuppressWarnings("unchecked")
    public List<GoodsSpecial> getTodaySpecials() {
        // Reads what the helper currently holds; no request is made.
        return (List<GoodsSpecial>) listHelper.getData();
    }

    @Override
    public BaseDataType getDataType() {
        return TodaySpecialDataType.SPECIAL_TODAY;
    }

    @Override
    public BaseDataType getMoreDataType() {
        // The same type is used for more-data loads as for first loads.
        return TodaySpecialDataType.SPECIAL_TODAY;
    }

}
