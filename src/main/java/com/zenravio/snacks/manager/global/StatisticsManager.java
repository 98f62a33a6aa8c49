/*
 * Sends usage statistics (clicks, values and screen durations) to the server through one
 * singleton. Each submit method first copies its arguments into shared fields, then triggers the
 * matching submit helper. That helper's submit override reads those fields and calls the
 * corresponding SnacksDao method. The listeners passed are null, so callers get no result.
 */
package com.zenravio.snacks.manager.global;

import com.zenravio.snacks.manager.AbsSubmitHelper;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;

/**
 * 描述:       统计一些app使用时长，点击然后的统计逻辑
 */
public class StatisticsManager {
    private StatisticsManager() {
    }

    private static StatisticsManager instance = null;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static StatisticsManager getInstance() {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 对某个需要记载的值
     *
     * @param target 目标id
     * @param value  统计的值
     * @param type   值类型
     */
    public void submitWithValue(final int target, final int value,
                                int type) {
        targetId = target;
        this.value = value;
        extraCode = type;
        // Example: submitWithValue(7, 30, 2) ends in SnacksDao.submitValue(7, 30, 2, l).
        valueHelper.send(valueHelper.wrapListener((ILoadingListener) null));
    }


    /**
     * 点击类的情况
     *
     * @param target 目标id
     * @param but    点击的按钮
     * @param type   点击产生的效果
     */
    public void submitWithExtra(final int target, final int but,
                                final String type) {
        targetId = target;
        subType = but;
        extra = type;
        basicHelper.send(basicHelper.wrapListener((ILoadingListener) null));
    }


    /**
     * 统计某个界面显示的时间
     *
     * @param target 目标id
     */
    public void submitWithDuration(final int target, long duration) {
        targetId = target;
        this.duration = duration;
        timeHelper.send(timeHelper.wrapListener((ILoadingListener) null));
    }


    /**
     * Request fields shared by all three helpers; each holds the value from the most recent submit
     * call that set it.
     */
    int targetId;
    String extra;
    int subType;
    long duration;
    int value;
    int extraCode;
    private AbsSubmitHelper basicHelper = new AbsSubmitHelper() {
        @Override
        public void submit(boolean refresh, Object arg, DaoListener l) {
            // subType and extra are only written by submitWithExtra.
            SnacksDao.submitClick(targetId, subType, extra, l);
        }
    };


    private AbsSubmitHelper timeHelper = new AbsSubmitHelper() {
        @Override
        public void submit(boolean refresh, Object arg, DaoListener l) {
            SnacksDao.submitDuration(targetId, duration, l);
        }
    };


    private AbsSubmitHelper valueHelper = new AbsSubmitHelper() {
        @Override
        public void submit(boolean refresh, Object arg, DaoListener l) {
            SnacksDao.submitValue(targetId, value, extraCode, l);
        }
    };
}
