/*
 * Loads the detail of one subject, chosen by setSubjectId, through a helper whose requestData
 * calls SnacksDao.getSubjectDetail. Only LOAD_FIRST starts a request, and hasMoreData is always
 * false, so paging never happens. The helper reads the manager's subjectId when the request is
 * made, so the id must be set before loadData is called.
 */
package com.zenravio.snacks.manager.module.subject;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.SubjectDataType;

public class H5SubjectDetailManager extends AbsLoadingPresenter {

    int subjectId;

    /**
     * The helper keeps a reference back to this manager so that requestData can read subjectId
     * later.
     */
    private AbsBeanHelper dataHelper = new H5SubjectDetailHelper(this, SubjectDataType.SUBJECT_DETAIL);

    public H5SubjectDetailManager(ILoadingView iView) {
        super(iView);
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public void loadData(AbsLoadingPresenter.LoadType type, ILoadingListener listener) {
        // Only LOAD_FIRST is handled: any other load type makes no request and never calls the
        // listener.
        switch (type) {
            case LOAD_FIRST:
                dataHelper.load(true, dataHelper.wrapListener(listener));
                break;
        }
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }

    @Override
    public BaseDataType getLoadFirstDataType() {
        return SubjectDataType.SUBJECT_DETAIL;
    }

    @Override
    public BaseDataType getLoadMoreDataType() {
        return SubjectDataType.SUBJECT_DETAIL;
    }

    static class H5SubjectDetailHelper extends AbsBeanHelper {
        final H5SubjectDetailManager manager;

        H5SubjectDetailHelper(H5SubjectDetailManager manager, BaseDataType dataType) {
            super(dataType);
            this.manager = manager;
        }

        @Override
        public void requestData(boolean offline, Object param, DaoListener listener) {
            // The offline flag and param are ignored. The id is the one current at request time,
            // not the one at construction.
            SnacksDao.getSubjectDetail(manager.subjectId, listener);
        }
    }
}
