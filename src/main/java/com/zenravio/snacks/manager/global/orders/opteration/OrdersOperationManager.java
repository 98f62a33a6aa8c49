/*
 * Submits order actions and goods comments through static submit helpers. handle, process and
 * update each use an anonymous OrdersOptHelper whose submit sends the stored target id to a
 * different SnacksDao post; the public methods set the target id and then execute. Comments are
 * converted from cart items to BaseComment objects before they are submitted. All state lives in
 * these static helpers, so no instance is needed to call any method.
 */
package com.zenravio.snacks.manager.global.orders.opteration;

import com.zenravio.snacks.manager.AbsSubmitHelper;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.model.bean.BaseComment;
import com.zenravio.snacks.model.bean.CartItem;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;

import java.util.ArrayList;
import java.util.List;

public class OrdersOperationManager {

    public OrdersOperationManager() {
    }

    private static OrdersOptHelper handleHelper = new OrdersOptHelper() {
        @Override
        protected void submit(String targetId, DaoListener listener) {
            SnacksDao.postOrderHandle(targetId, listener);
        }
    };

    public static void handleOrder(String targetId, ILoadingListener listener) {
        handleHelper.setTargetId(targetId);
        handleHelper.execute(updateHelper.createHelperListener(listener));
    }

    private static OrdersOptHelper processHelper
            = new OrdersOptHelper() {
        @Override
        protected void submit(String targetId, DaoListener listener) {
            SnacksDao.postOrderProcess(targetId, listener);
        }
    };

    public static void processOrder(String targetId, ILoadingListener listener) {
        processHelper.setTargetId(targetId);
        processHelper.execute(updateHelper.createHelperListener(listener));
    }

    private static OrdersOptHelper updateHelper
            = new OrdersOptHelper() {
        @Override
        protected void submit(String targetId, DaoListener listener) {
            SnacksDao.postOrderUpdate(targetId, listener);
        }
    };

    public static void updateOrder(String targetId, ILoadingListener listener) {
        updateHelper.setTargetId(targetId);
        updateHelper.execute(updateHelper.createHelperListener(listener));
    }

    /**
     * Template for the order actions: loadData passes the target id set by setTargetId to the
     * subclass's submit, so setTargetId must run before execute.
     */
    private static abstract class OrdersOptHelper extends AbsSubmitHelper {
        private String targetId;

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        protected abstract void submit(String targetId, DaoListener listener);

        @Override
        public void loadData(boolean cancel, Object t, DaoListener listener) {
            submit(targetId, listener);
        }
    }

    private static OrdersmCommentOptHelper commentHelper
            = new OrdersmCommentOptHelper();


    public static void submitComments(boolean sended, List<CartItem> entities, ILoadingListener listener) {
        List<BaseComment> comments = new ArrayList<>();
        // Each cart item becomes one comment that carries only its goodsId and comment text. An
        // empty list submits an empty comment list, and a null list throws NullPointerException
        // here.
        for (CartItem entity : entities) {
            BaseComment comment = new BaseComment();
            comment.goodsId = entity.goodsId;
            comment.content = entity.comment;
            comments.add(comment);
        }
        // Both values are stored on the shared helper and read back by loadData during execute.
        commentHelper.setComments(sended, comments);
        commentHelper.execute(commentHelper.createHelperListener(listener));
    }

    private static class OrdersmCommentOptHelper extends AbsSubmitHelper {
        private List<BaseComment> comments;
        private boolean flag;

        @Override
        public void loadData(boolean cancel, Object t, DaoListener listener) {
            // sended is sent as 1 when true and 0 when false.
            SnacksDao.postComments(!flag ? 0 : 1, comments, listener);
        }

        public void setComments(boolean sended, List<BaseComment> comments) {
            this.comments = comments;
            flag = sended;
        }
    }

}
