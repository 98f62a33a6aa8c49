/*
 * Gives OrderListController the status key "wait_comment" and the WAIT_COMMENT cache key for
 * orders awaiting a comment.
 */
package unnamed;

/**
 * 描述：待评价订单列表
 */
public class WaitCommentOrdersList extends OrderListController {

    public WaitCommentOrdersList(PresenterView dataSource) {
        super(dataSource);
    }

    @Override
    protected String getStatusKey() {
        return "wait_comment";
    }

    @Override
    protected CacheKey getCacheKey() {
        return ExpressCacheKey.WAIT_COMMENT;
    }
}
