/*
 * Fetches the red-dot status through a bean helper and pushes each successful result to Observable
 * observers. Failures are dropped silently, so observers only ever receive loaded data.
 */
package com.zenravio.snacks.manager.global.orders;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadHelper;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.bean.oldversion14.RedDot;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

import java.util.Observable;

/**
 * 红点状态管理，刷新成功后通知观察者
 */
public class RedDotManager extends Observable{
    private static final String tag = RedDotManager.class.getSimpleName();


    AbsBeanHelper helper = new AbsBeanHelper(BaseDataType.AppDataType.RED_DOT_STATUS) {

        @Override
        public void loadData(boolean cancel, Object t, DaoListener listener) {
            SnacksDao.loadRedDotStatus(listener);
        }
    };

    public void refresh(){
        helper.request(true, new AbsLoadHelper.HelperListener() {
            @Override
            public void onFail(String result) {

            }

            @Override
            public void onSuccess() {
                // java.util.Observable notifies only after setChanged, so without this line
                // notifyObservers would do nothing.
                setChanged();
                notifyObservers((RedDot) helper.getData());
            }
        });
    }

    public RedDot getRedDot() {
        // Never returns null: before any load succeeds, a default RedDot is returned.
        RedDot dot = (RedDot) helper.getData();
        if (dot == null)
            dot = new RedDot();
        return dot;
    }
}
