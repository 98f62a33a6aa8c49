/*
 * Toggles the subject fragment's edit mode when tab 1 is selected; other indexes, including the
 * goods tab 0, are ignored.
 */
package unnamed;

import com.zenravio.snacks.view.module.collect.CollectSubjectFragment;

/**
 * Tab选择点击事件
 */
public class SubjectTabSelectListener implements OnTabSelectListener
{
    private final CollectSubjectFragment fragment;

    public SubjectTabSelectListener(CollectSubjectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int tabIndex)
    {
        if (tabIndex == 1)
        {
            CollectSubjectFragment.toggleEditMode(fragment);
        }
    }
}
