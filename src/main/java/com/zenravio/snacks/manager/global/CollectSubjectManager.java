/*
 * Manages the user's collected subjects as one shared instance. One list helper pages the
 * collection from the server, and three submit helpers send collect, uncollect and page-fetch
 * requests. The submit helpers take no arguments of their own. Each public method first writes its
 * request data into a shared field (collectIds, uncollectIds, subjectId, filter) and then submits,
 * so that field must be filled before submit. On success the methods copy the change into
 * SPHelper's local store of collected ids, then pass the outcome to the caller's ILoadingListener.
 */
package com.zenravio.snacks.manager.global;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadHelper;
import com.zenravio.snacks.manager.AbsSubmitHelper;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.model.bean.Subject;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.util.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 我的收藏管理类
 **/

public class CollectSubjectManager {
    private static CollectSubjectManager instance;

    /**
     * 收藏列表项筛选方式
     */
    int filter = 0;
    /**
     * Subject id sent by fetchSubmitHelper; only fetchCollectPage writes it, just before it
     * submits.
     */
    long subjectId;

    /**
     * 新收藏的请求
     */
    List<Integer> collectIds = new ArrayList<Integer>();
    /**
     * 取消收藏的请求
     */
    List<Integer> uncollectIds = new ArrayList<Integer>();

    /**
     * 往listHelper 读取持久化数据
     */
    private AbsListHelper listHelper = new AbsListHelper(
            BaseDataType.PersonDataType.COLLECT_SUBJECT) {
        @Override
        public void requestData(boolean fromServer, Object valid, DaoListener listener) {
            int state = this.getLoadType();
            // 上拉加载
            List<Subject> list = (List<Subject>) CollectSubjectManager.this.listHelper.getData();
            // The paging cursor is chosen here. A refresh (load type 1) starts from 0, and any
            // other load passes the id of the last subject already held. For example, a list
            // ending in id 57 sends 57. With no data yet the cursor is 0.
            long lastSubId = 0;
            if (state == 1) {// 表示下拉刷新
                lastSubId = 0;
            } else {//　加载
                lastSubId = list == null ? 0 : ((Subject) list.get(list.size() - 1)).id;
            }
            SnacksDao.getCollectSubjects(lastSubId, state, listener);
        }

    };
    private AbsSubmitHelper collectSubmitHelper = new AbsSubmitHelper() {
        @Override
        public void requestData(boolean b, Object o, DaoListener listener) {
            // Sends whatever collectIds holds when the helper runs, so callers fill it first.
            SnacksDao.collectSubjects(collectIds, listener);
        }
    };
    private AbsSubmitHelper uncollectSubmitHelper = new AbsSubmitHelper() {

        @Override
        public void requestData(boolean b, Object o, DaoListener listener) {

            SnacksDao.uncollectSubjects(uncollectIds, listener);
        }
    };
    private AbsSubmitHelper fetchSubmitHelper = new AbsSubmitHelper() {
        @Override
        public void requestData(boolean b, Object o, DaoListener listener) {
            SnacksDao.getCollectPage(subjectId,filter, listener);
        }
    };


    private CollectSubjectManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static CollectSubjectManager getInstance() {
        if (instance == null) {
            instance = new CollectSubjectManager();
        }
        return instance;
    }

    /**
     * Only stored here; it takes effect on the next fetchCollectPage request.
     */
    public void setFilter(int filter) {
        this.filter = filter;
    }

    /**
     * 收藏贴子
     *
     * @param subId    贴子ID
     * @param listener
     */
    public void collectSubject(int subId, final ILoadingListener listener) {
        // The shared id list is cleared so this request carries only this one subject.
        collectIds.clear();
        collectIds.add(subId);
        collectSubmitHelper.submit(new AbsLoadHelper.HelperListener() {
            @Override
            public void onSuccess() {
                //持久化添加
                SPHelper.saveCollectId(subId);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(String result) {
                if (listener != null) {
                    listener.onFail(result);
                }
            }

        });
    }

    /**
     * 刷新收藏列表
     *
     * @param refreshAll 为true时，会刷新所有收藏列表
     */
    public void refresh(boolean refreshAll, final ILoadingListener listener) {

        // Both branches then load with fromServer true; refreshAll only adds the reset step before
        // the load.
        if (refreshAll) {
            listHelper.reset();
        }

        listHelper.load(true,
                new AbsLoadHelper.HelperListener() {

                    @Override
                    public void onSuccess() {
                        //持久化收藏的id

                        for(Subject obj:getSubjects()){
                            // Each id in the loaded list is written to the local store of
                            // collected ids before the caller hears of success.
                            SPHelper.saveCollectId(obj.id);
                        }
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (listener != null) {
                            listener.onFail(result);
                        }
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param positions 取消的项索引
     * @param listener
     */
    public void uncollectSubjects(final int[] positions,
                                  final ILoadingListener listener) {
        // For null or empty positions nothing is sent and the listener is not called.
        if (null == positions || positions.length == 0) {
            return;
        }

        List<Subject> list = getSubjects();
        uncollectIds.clear();
        for (int i = 0; i < positions.length; i++) {
            // Positions are indexes into the list returned by getSubjects, and each one is turned
            // into that subject's id.
            uncollectIds.add(list.get(positions[i]).id);
        }
        // A copy is taken because uncollectIds is shared, and a later call may clear it before
        // this callback runs.
        final List<Integer> removedIds = new ArrayList<Integer>(uncollectIds);

        uncollectSubmitHelper.submit(new AbsLoadHelper.HelperListener() {

            @Override
            public void onSuccess() {

                //持久化删除
                List<Subject> list = getSubjects();
                // The same positions are used again here, so the list must not change between
                // submit and success. For example, positions {1,3} remove index 3 first, then
                // index 1.
                for (int i = positions.length - 1; i >= 0; i--) {
                    // 反向删除，前面删除会影响后面
                    list.remove(positions[i]);
                }
                //持久化取消收藏的id
                for(Integer id:removedIds){
                    SPHelper.removeCollectId(id);
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {

                if (listener != null) {
                    listener.onFail(msg);
                }
            }

        });
    }

    /**
     * Returns the list held by listHelper; uncollectSubjects removes items from this returned list
     * in place.
     */
    public List<Subject> getSubjects() {
        return (List<Subject>) listHelper.getData();
    }

    /**
     * 取消收藏该贴
     *
     * @param subId
     * @param listener
     */
    public void uncollectSubject(final int subId, final ILoadingListener listener) {
        // Unlike uncollectSubjects, this leaves the loaded list untouched. The listener must be
        // non-null because it is called without a check.
        uncollectIds.clear();
        uncollectIds.add(subId);
        uncollectSubmitHelper.submit(new AbsLoadHelper.HelperListener() {
            @Override
            public void onSuccess() {
                SPHelper.cancelCollectId(subId);
                listener.onSuccess();
            }

            @Override
            public void onFail(String reason) {
                listener.onFail(reason);
            }
        });
    }

    /**
     * 从服务端获取收藏贴子列表
     *  @param subjectId
     * @param listener
     */
    @Deprecated
    public void fetchCollectPage(long subjectId,  ILoadingListener listener) {
        // The id must be stored before submit, because fetchSubmitHelper reads it from this field
        // together with filter.
        this.subjectId=subjectId;
        fetchSubmitHelper.submit(fetchSubmitHelper.wrapListener(listener));
    }

    /**
     * 是否得到数据
     *
     * @return
     */
    public boolean hasData() {
        return listHelper.hasData();

    }
}
