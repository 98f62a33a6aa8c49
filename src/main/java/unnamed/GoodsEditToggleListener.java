/*
 * Sets the goods tab's edit button label and visibility from the delete button's state when the
 * goods tab, index 0, is toggled.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.collect.CollectGoodsFragment;

/**
 * 商品Tab的编辑按钮状态切换
 */
public class GoodsEditToggleListener implements OnEditToggleListener
{
    private final CollectGoodsFragment fragment;

    public GoodsEditToggleListener(CollectGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onEditToggle(int tabIndex)
    {
        if (tabIndex == 0)
        {
            // A hidden delete button means edit mode is off, so the label becomes the edit text;
            // otherwise it becomes the cancel text.
            String text = CollectGoodsFragment.getDeleteButton(fragment).getVisibility() == View.GONE ? fragment
                    .getResources().getString(R.string.edit) : fragment.getResources()
                    .getString(R.string.cancel);
            // 非编辑模式时，没有数据就不显示编辑按钮
            if (text.equals(fragment.getResources().getString(R.string.edit)))
            {
                // Outside edit mode the button appears only with items: zero items hides it, three
                // items shows it, while in edit mode it stays visible so cancel is reachable.
                CollectGoodsFragment.getEditButton(fragment).setVisibility(
                        CollectGoodsFragment.getAdapter(fragment).getCount() > 0 ? View.VISIBLE : View.GONE);
            }
            else
            {
                CollectGoodsFragment.getEditButton(fragment).setVisibility(View.VISIBLE);
            }
            CollectGoodsFragment.getEditButton(fragment).setText(text);
        }
    }
}
