/*
 * Sends cart changes (quantity update, item removal, batch update) through three static submit
 * helpers, one for each operation. Each public method stores its arguments on its helper and then
 * calls execute, which reaches loadData, where the stored values go to SnacksDao. The helpers are
 * shared by all callers, so the values sent are the ones set by the latest call.
 */
package com.zenravio.snacks.manager.global.orders.opteration;

import com.zenravio.snacks.manager.AbsSubmitHelper;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;

import java.util.List;

public class CartOperationManager {

    private static CartOptHelper optHelper = new CartOptHelper();

    /**
     * 修改购物车条目数
     *
     * @param cartId   购物车条目id
     * @param n        条目数
     * @param listener
     */
    public static void updateCartItem(int cartId, int n, ILoadingListener listener) {
        // Must be set before execute, because loadData reads itemId and quantity from the helper,
        // not from its arguments.
        optHelper.setItem(cartId, n);
        optHelper.execute(optHelper.createHelperListener(listener));
    }

    private static class CartOptHelper extends AbsSubmitHelper {

        private int itemId;
        private int quantity;

        public void setItem(int itemId, int quantity) {
            this.itemId = itemId;
            this.quantity = quantity;
        }

        @Override
        public void loadData(boolean refresh, Object object, DaoListener listener) {
            // The int cart id is widened to long for the DAO call.
            SnacksDao.updateCartItemCount((long) itemId, quantity, listener);
        }
    }


    private static CartDeleteHelper deleteHelper = new CartDeleteHelper();

    /**
     * 删除购物车条目
     *
     * @param itemId   购物车条目id
     * @param listener
     */
    public static void deleteCartItems(List<Long> itemId, ILoadingListener listener) {
        // Only the list reference is stored, so the caller should not change the list while the
        // removal is running.
        deleteHelper.setItemIds(itemId);
        deleteHelper.execute(deleteHelper.createHelperListener(listener));
    }

    private static class CartDeleteHelper extends AbsSubmitHelper {

        private List<Long> itemIds;

        public void setItemIds(List<Long> itemIds) {
            this.itemIds = itemIds;
        }

        @Override
        public void loadData(boolean refresh, Object object, DaoListener listener) {
            SnacksDao.removeCartItems(itemIds, listener);
        }
    }

    private static CartBatchOptHelper batchOptHelper = new CartBatchOptHelper();

    public static void submitBatch(String batchId, ILoadingListener listener){
        // Same order as the other operations: store the batch id first, then execute.
        batchOptHelper.setBatchId(batchId);
        batchOptHelper.execute(batchOptHelper.createHelperListener(listener));
    }

    private static class CartBatchOptHelper extends AbsSubmitHelper {

        private String batchId;

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        @Override
        public void loadData(boolean refresh, Object object, DaoListener listener) {
            SnacksDao.batchUpdateCart(batchId, listener);
        }
    }

}
