/*
 * Presenter for the upcoming special sales list, paged through a list helper under the
 * SPECIAL_FUTRUE type. First load and refresh both go through the helper's refresh, and load-more
 * goes through load. Each path ends in the helper's request hook, which asks SnacksDao for special
 * sells with a first argument of 0, the current page and the id of the last item held. The same
 * type is reported for first loads and for more-data loads.
 */
package com.zenravio.snacks.manager.module.specialsell;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.GoodsSpecial;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.TodaySpecialDataType;

import java.util.List;

/**
 * 
 * @ClassName SpecialSellFutrueManager
 * @Description 未来特卖
 * 
 */
public class SpecialSellFutrueManager extends AbsLoadingPresenter {

    public SpecialSellFutrueManager(ILoadingView hostView) {
        super(hostView);
    }

    private AbsListHelper listHelper = new AbsListHelper(
            TodaySpecialDataType.SPECIAL_FUTRUE) {

        @SuppressWarnings("unchecked")
        @Override
        public void requestData(final boolean isRefresh, Object object,
                DaoListener daoListener) {

            int page = getPage();
            // The list the helper currently holds is read so the next page can start after its
            // last item.
            List<GoodsSpecial> list = (List<GoodsSpecial>) getData();
            // 第一页从 0 开始，之后从当前列表最后一项的 id 继续
            long startId = page == 1 ? 0 : list == null ? 0 : list
                    .get(list.size() - 1).id;

            // The first argument is 0 here and 1 in the today presenter, which is the only
            // difference between their requests. Page and startId are sent together.
            SnacksDao.getSpecialSells(0, startId, page, daoListener);

        }
    };

    @Override
    public void loadData(LoadType loadType, ILoadingListener loadingProxy) {
        switch (loadType) {
            case LOAD_FIRST:
            // Through fall-through, a first load is handled exactly like a refresh, and both go
            // through the helper's refresh.
            case REFRESH:
                listHelper.refresh(true, listHelper.wrapListener(loadingProxy));
                break;
            case LOAD_MORE:
                // Load-more goes through load instead; requestData then reads the page the helper
                // reports and the last id of the held list.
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
    public List<GoodsSpecial> getFutureSpecials() {
        return (List<GoodsSpecial>) listHelper.getData();
    }

    @Override
    public BaseDataType getDataType() {
        return TodaySpecialDataType.SPECIAL_FUTRUE;
    }

    @Override
    public BaseDataType getMoreDataType() {
        return TodaySpecialDataType.SPECIAL_FUTRUE;
    }

}
