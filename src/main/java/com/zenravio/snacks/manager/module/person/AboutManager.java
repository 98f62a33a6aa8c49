/*
 * Presenter for the about screen. A first load asks a bean helper, tagged with the ABOUT person
 * type, to fetch the about info through SnacksDao. The bean it stores is later read back from the
 * helper. Only LOAD_FIRST starts a request, and the presenter reports that there is no further
 * page to load.
 */
package com.zenravio.snacks.manager.module.person;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.AboutInfo;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.PersonDataType;

/**
 * 
 * @ClassName AboutManager
 * @Description 关于
 * 
 */
public class AboutManager extends AbsLoadingPresenter {

    public AboutManager(ILoadingView host) {
        super(host);
    }

    /**
     * Helper that holds the single about bean. Its requestData hook makes the same DAO request
     * whatever the refresh flag or argument, and hands the DAO the listener it was given so the
     * result comes back through the helper.
     */
    private AbsBeanHelper beanHelper = new AbsBeanHelper(PersonDataType.ABOUT) {

        @Override
        public void requestData(boolean isRefresh, Object obj,
                DaoListener daoListener) {
            SnacksDao.getAboutInfo(daoListener);
        }
    };

    public AboutInfo getAboutInfo(BaseDataType dataType) {
        // No request is made here; the value is whatever the helper last stored, cast to
        // AboutInfo.
        AboutInfo aboutInfo = (AboutInfo) beanHelper.getData();
        return aboutInfo;
    }

    @Override
    public void loadData(LoadType loadType, ILoadingListener loadingProxy) {
        switch (loadType) {
            case LOAD_FIRST:
                // The caller's proxy is wrapped by the helper before the load starts, so loading
                // progress reaches the view through the helper.
                beanHelper.load(true, beanHelper.wrapListener(loadingProxy));
                break;
            default:
                break;
        }
    }

    @Override
    public Object getData(BaseDataType baseDataType) {
        return getAboutInfo(baseDataType);
    }

    @Override
    public boolean hasMoreData() {
        // A single bean, not a paged list, so load-more never applies.
        return false;

    }

    @Override
    public BaseDataType getDataType() {
        return PersonDataType.ABOUT;
    }

    @Override
    public BaseDataType getMoreDataType() {

        // No load-more type, which matches hasMoreData returning false.
        return null;
    }
}
