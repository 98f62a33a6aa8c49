/*
 * Static entry points that send comment requests for orders through one shared network-only
 * loader. submitComment, submitAppendComment and submitDraftComment pass operation types 1, 2 and
 * 0 to the order-operation URL. submitComments batches one BaseComment per cart item into a single
 * send-comment URL.
 */
package unnamed;

import com.zenravio.snacks.data.bean.CartItem;
import com.zenravio.snacks.data.bean.base.BaseComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：提交评论
 */
public class CommentSubmitter {

    /**
     * One loader is shared by every call, and each call wraps its own callback with wrapCallback.
     */
    private static BaseAuthDeviceLoader commentLoader = new CommentRequestLoader();

    private static void submitCommentByType(int commentType,String orderSn,ListCallback callback){
        String url = null;
        // 只接受 0、1、2 三种类型，其余不发请求
        int type = -1;
        switch (commentType){
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
        }
        // If type is still -1, no URL is built and nothing is loaded, so the callback is never
        // invoked.
        if (type != -1){
            url = ApiUrlBuilder.buildOrderOptUrl(orderSn,type);
            commentLoader.load(url, commentLoader.wrapCallback(callback));
        }
    }

    public static void submitComment(String orderSn, ListCallback callback) {
        submitCommentByType(1,orderSn,callback);
    }

    public static void submitComments(boolean isPublic, List<CartItem> cartItems, ListCallback callback) {
        // cartItems must be non-null. Each item adds one comment holding its orderSn and
        // commentContent.
        List<BaseComment> baseComments = new ArrayList<>();
        BaseComment baseComment;
        for (CartItem item:cartItems
             ) {
            baseComment = new BaseComment();
            baseComment.order_sn = item.orderSn;
            baseComment.content = item.commentContent;
            baseComments.add(baseComment);
        }
        // isPublic becomes 1 when true and 0 when false. An empty cartItems list still builds and
        // loads a URL.
        String url = ApiUrlBuilder.buildSendCommentUrl(isPublic?1:0,baseComments);
        commentLoader.load(url, commentLoader.wrapCallback(callback));

    }

    public static void submitAppendComment(String orderSn,ListCallback callback) {
        submitCommentByType(2,orderSn,callback);

    }

    public static void submitDraftComment(String orderSn,ListCallback callback) {
        submitCommentByType(0,orderSn,callback);

    }
}
