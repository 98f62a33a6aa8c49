/*
 * Toggles the goods fragment's edit mode when tab 0 is selected; any other tab index is ignored,
 * leaving tab 1 to SubjectTabSelectListener.
 */
package unnamed;

import com.zenravio.snacks.view.module.collect.CollectGoodsFragment;

/**
 * Tab选择点击事件
 */
public class GoodsTabSelectListener implements OnTabSelectListener
{
    private final CollectGoodsFragment fragment;

    public GoodsTabSelectListener(CollectGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int tabIndex)
    {
        if (tabIndex == 0)
        {
            CollectGoodsFragment.toggleEditMode(fragment);
        }
    }
}
