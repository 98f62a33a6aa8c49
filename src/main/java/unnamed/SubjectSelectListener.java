/*
 * Toggles a subject row's selection by position, then refreshes the delete button color, an order
 * that lets the color reflect the new selection.
 */
package unnamed;

import com.zenravio.snacks.view.module.collect.CollectSubjectFragment;

/**
 * 专题选择框点击事件
 */
public class SubjectSelectListener implements OnSubjectItemSelectListener
{
    private final CollectSubjectFragment fragment;

    public SubjectSelectListener(CollectSubjectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSubjectItemSelect(int pos)
    {
        CollectSubjectFragment.getAdapter(fragment).toggleSelection(pos);
        CollectSubjectFragment.updateDeleteButtonColor(fragment);
    }
}
