/*
 * Pages through the subject list for one subject id. LOAD_FIRST and LOAD_MORE go to a list helper,
 * whose requestData builds each request from the helper's current page and the id of the last
 * loaded item. hasMoreData, getSubjects and reset all act on that helper's state. setSubjectId
 * must be called before loading, because the helper reads the id from this manager when each
 * request is made.
 */
package com.zenravio.snacks.manager.module.subject;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.Subject;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.SubjectDataType;

import java.util.List;

public class SubjectManager extends AbsLoadingPresenter {

    int subjectId;

    /**
     * This helper holds both the page counter and the loaded items that requestData reads.
     */
    private AbsListHelper listHelper = new SubjectListHelper(this, SubjectDataType.SUBJECT_NEW);

    public SubjectManager(ILoadingView iView) {
        super(iView);
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public void loadData(LoadType type, ILoadingListener listener) {
        switch (type) {
            case LOAD_FIRST:
                listHelper.loadFirst(true, listHelper.wrapListener(listener));
                break;
            case LOAD_MORE:
                listHelper.loadMore(true, listHelper.wrapListener(listener));
                break;
        }
    }

    @Override
    public boolean hasMoreData() {
        return listHelper.hasMore();
    }

    @Override
    public BaseDataType getLoadFirstDataType() {
        return SubjectDataType.SUBJECT_NEW;
    }

    @Override
    public BaseDataType getLoadMoreDataType() {
        return SubjectDataType.SUBJECT_NEW;
    }

    public void reset() {
        // This clears the helper's loaded list, so getSubjects no longer returns the earlier
        // results.
        listHelper.clearData();
    }

    public List<Subject> getSubjects() {
        // This is an unchecked cast. It relies on the helper holding only Subject items, which the
        // list request supplies.
        return (List<Subject>) listHelper.getData();
    }

    static class SubjectListHelper extends AbsListHelper {
        final SubjectManager manager;

        SubjectListHelper(SubjectManager manager, BaseDataType dataType) {
            super(dataType);
            this.manager = manager;
        }

        @Override
        public void requestData(boolean offline, Object param, DaoListener listener) {
            int page = getPage();
            List<Subject> list = (List<Subject>) getData();
            // the first page starts from 0, later pages continue after the last loaded item
            final long lastId = page == 1 ? 0 : (list == null ? 0 : list.get(list.size() - 1).id);
            SnacksDao.getSubjectList(manager.subjectId, lastId, page, listener);
        }
    }
}
