/*
 * Scroll presenter for the special-sale pull-to-refresh list that toggles the fragment's
 * scroll-to-top view, using the same rule as SearchDetailScrollToTopToggle.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.specialselling.SpecialSellFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

/**
 * 特卖scroll listener
 */
public class SpecialSellScrollHandler extends PullToRefreshScrollPresenter {

    final SpecialSellFragment specialSellFragment;

    public SpecialSellScrollHandler(
            SpecialSellFragment fragment,
            PullToRefreshListView listView,
            DataPresenter pauseOnScrollListener) {
        super(listView, pauseOnScrollListener);
        this.specialSellFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        // Nothing happens while the fragment has no scroll-to-top view.
        if (SpecialSellFragment.getScrollTopView(this.specialSellFragment) != null) {
            // States above 5 show the view; for example, 6 shows it, while 5 or lower hides it.
            if (scrollState > 5) {
                SpecialSellFragment.getScrollTopView(this.specialSellFragment).setVisibility(View.VISIBLE);
            } else {
                SpecialSellFragment.getScrollTopView(this.specialSellFragment).setVisibility(View.GONE);
            }
        }
    }
}
