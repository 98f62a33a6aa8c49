/*
 * Backs a category screen with two loaders. selectHelper fetches the sub-classifies of categoryId.
 * listHelper pages through goods filtered by subCategoryId and categoryId. Both read the id fields
 * only when a request is sent, so setCategoryId and setSubCategoryId must run before the matching
 * load.
 */
package com.zenravio.snacks.manager.module.category;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.Goods;
import com.zenravio.snacks.model.bean.SubClassify;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

import java.util.List;

public class CategoryManager extends AbsLoadingPresenter {

    private AbsListHelper selectHelper = new AbsListHelper(BaseDataType.CategoryDataType.CATEGORY_SELECT) {
        @Override
        public void requestData(boolean isLoadMore, Object loadParams, DaoListener listener) {
            SnacksDao.getSubClassifies(categoryId, listener);
        }
    };

    private AbsListHelper listHelper = new AbsListHelper(BaseDataType.CategoryDataType.CATEGORY_LIST) {
        @Override
        public void requestData(boolean isLoadMore, Object loadParams, DaoListener listener) {
            // Example: on page 1 lastId is 0. On page 3, with loaded goods whose last id is 812,
            // lastId is 812 and is sent together with pageIndex 3.
            int pageIndex = getPageIndex();
            List<Goods> list = (List<Goods>) getData();
            // 第一页不带起始 id，之后以当前列表最后一项的 id 继续加载
            long lastId = pageIndex == 1 ? 0 :( list == null ? 0 : list.get(list.size() - 1).id);
            SnacksDao.getCategoryGoods(subCategoryId, categoryId, lastId, pageIndex, listener);
        }
    };

    /**
     * Both ids stay 0 until set, and each request uses the value current at that moment.
     */
    int categoryId;
    int subCategoryId;

    public CategoryManager(ILoadingView iView) {
        super(iView);
    }


    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * LOAD_FIRST and REFRESH both restart the list through refreshData. LOAD_MORE continues
     * through loadData. Any other type does nothing and never calls listener.
     */
    @Override
    public void loadData(LoadType loadType, ILoadingListener listener) {
        switch (loadType) {
            case LOAD_FIRST:
            case REFRESH:
                listHelper.refreshData(true, listHelper.wrapListener(listener));
                break;
            case LOAD_MORE:
                listHelper.loadData(true, listHelper.wrapListener(listener));
                break;
            default:
                break;
        }
    }

    public void loadSelect(ILoadingListener listener) {
        selectHelper.loadData(true, selectHelper.wrapListener(listener));
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    @Override
    public boolean hasMore() {
        return listHelper.hasMore();
    }

    /**
     * Both type getters return CATEGORY_LIST, listHelper's type; CATEGORY_SELECT is not reported
     * here.
     */
    @Override
    public BaseDataType getDataType() {
        return BaseDataType.CategoryDataType.CATEGORY_LIST;
    }

    @Override
    public BaseDataType getListDataType() {
        return BaseDataType.CategoryDataType.CATEGORY_LIST;
    }

    public List<SubClassify> getSubClassifies() {
        return (List<SubClassify>) selectHelper.getData();
    }
    /**
     * Clears selectHelper's data; loadSelect fetches the sub-classifies again.
     */
    public void resetSelect(){
        selectHelper.clearData();
    }
}
