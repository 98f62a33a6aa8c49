/*
 * Connects the pull-to-refresh presenter to the special-sale fragment. First-page, load-more and
 * refresh results all go to the fragment's setData, and a refresh clears the old data first.
 * Load-more retries go to the fragment's presenter, and reload asks the fragment to load again.
 * Each display method drops data once the fragment has no activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.specialselling.SpecialSellFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

/**
 * This is specialsell page controller, it display special products.
 */
public class SpecialSellPageController extends PullToRefreshListPresenter {

    final SpecialSellFragment specialSellFragment;

    public SpecialSellPageController(SpecialSellFragment fragment, PullToRefreshListView pullToRefreshListView) {
        super(pullToRefreshListView);
        this.specialSellFragment = fragment;
    }

    @Override
    public void retryLoadMore(PageData pageData) {
        SpecialSellFragment.getPresenter(this.specialSellFragment).loadMore(pageData);
    }

    @Override
    public void showLoadMoreData(Object data) {
        if (this.specialSellFragment.getActivity() == null) {
            return;
        }

        SpecialSellFragment.setData(this.specialSellFragment, data);
    }

    @Override
    public void showData(Object data) {
        if (this.specialSellFragment.getActivity() == null) {
            return;
        }

        SpecialSellFragment.setData(this.specialSellFragment, data);
    }

    @Override
    public void showRefreshData(Object data) {
        if (this.specialSellFragment.getActivity() == null) {
            return;
        }

        // Clearing before setData makes a refresh replace the list, while load-more and first-page
        // data reach setData without clearing.
        SpecialSellFragment.clearData(this.specialSellFragment);
        SpecialSellFragment.setData(this.specialSellFragment, data);
    }

    @Override
    public View getContentView() {
        return SpecialSellFragment.getContentView(this.specialSellFragment);
    }

    @Override
    public void reload() {
        SpecialSellFragment.reloadData(this.specialSellFragment);
    }
}
