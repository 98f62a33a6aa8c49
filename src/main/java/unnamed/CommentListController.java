/*
 * Loading presenter for the comment list. When data arrives, the fragment reloads its cart items,
 * and reload starts the first load through the fragment's data manager.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.zenravio.snacks.view.module.orders.comment.OrdersCommentFragment;

public class CommentListController extends BaseLoadingPresenter {
    final OrdersCommentFragment fragment;

    public CommentListController(OrdersCommentFragment fragment, ListView listView) {
        super(listView);
        this.fragment = fragment;
    }

    @Override
    public void showData(Object dataList) {
        // Skips the refresh when the fragment has no activity.
        if (fragment.getActivity() == null)
            return;
        fragment.reloadCartItems();
    }

    @Override
    public View getContentView() {
        return fragment.getRootView();
    }

    @Override
    public void reload() {
        fragment.getDataManager().loadFirst();
    }
}
