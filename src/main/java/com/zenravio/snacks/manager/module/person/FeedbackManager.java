/*
 * Holds the feedback list and submits new feedback, each through its own helper keyed by the
 * FEEDBACK person type. The list helper fetches feedbacks through SnacksDao. Submitting stores the
 * text in a field that the submit helper's request hook then reads, so the text has to be set
 * before submit is called.
 */
package com.zenravio.snacks.manager.module.person;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsSubmitHelper;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.model.bean.Feedback;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType.PersonDataType;

import java.util.List;

/**
 * 
 * @ClassName FeedbackManager
 * @Description 用户反馈
 * 
 */
public class FeedbackManager {


    private AbsListHelper listHelper = new AbsListHelper(PersonDataType.FEEDBACK) {

        @Override
        public void requestData(boolean isRefresh, Object object,
                DaoListener daoListener) {
            SnacksDao.getFeedbacks(daoListener);
        }
    };

    private AbsSubmitHelper submitHelper = new AbsSubmitHelper(PersonDataType.FEEDBACK) {

        @Override
        public void requestData(boolean isRefresh, Object object,
                DaoListener daoListener) {
            // Reads the content field rather than a parameter, so it sends whatever submitFeedback
            // stored last.
            SnacksDao.submitFeedback(content, daoListener);
        }
    };

    @SuppressWarnings("unchecked")
    public List<Feedback> getFeedbacks() {
        return (List<Feedback>) listHelper.getData();
    }

    public void loadFeedbacks(final ILoadingListener loadingProxy) {
        listHelper.load(true, listHelper.wrapListener(loadingProxy));
    }
    
    /**
     * Empties only the list helper's data; the submit helper is not touched.
     */
    public void clear() {
        listHelper.clearData();
    }

    String content;

    /** 反馈提交 */
    public void submitFeedback(String content, final ILoadingListener proxy) {
        // This must come before submit, because the helper's request hook reads the field rather
        // than receiving the text.
        this.content = content;
        submitHelper.submit(submitHelper.wrapListener(proxy));
    }
}
