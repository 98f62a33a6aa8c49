/*
 * Toggles a goods row's selection by position and then refreshes the delete button color, which
 * must follow the toggle to reflect the new selection.
 */
package unnamed;

import com.zenravio.snacks.view.module.collect.CollectGoodsFragment;

/**
 * 选择框点击事件
 */
public class GoodsSelectListener implements OnGoodsSelectListener
{
    private final CollectGoodsFragment fragment;

    public GoodsSelectListener(CollectGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onGoodsSelect(int pos)
    {
        CollectGoodsFragment.getAdapter(fragment).toggleSelection(pos);
        CollectGoodsFragment.updateDeleteButtonColor(fragment);
    }
}
