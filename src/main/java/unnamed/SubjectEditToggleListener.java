/*
 * Sets the subject tab's edit button label and visibility when tab index 1 is toggled, judging
 * edit mode by the delete button.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.collect.CollectSubjectFragment;

/**
 * 专题Tab的编辑按钮状态切换
 */
public class SubjectEditToggleListener implements OnEditToggleListener
{
    private final CollectSubjectFragment fragment;

    public SubjectEditToggleListener(CollectSubjectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onEditToggle(int tabIndex)
    {
        if (tabIndex == 1)
        {
            // A hidden delete button gives the edit text; a visible one gives the cancel text.
            String text = CollectSubjectFragment.getDeleteButton(fragment).getVisibility() == View.GONE ? fragment
                    .getString(R.string.edit) : fragment.getString(R.string.cancel);
            // 非编辑模式时，没有数据就不显示编辑按钮
            if (text.equals(fragment.getResources().getString(R.string.edit)))
            {
                // Outside edit mode the button shows only with items and is hidden with none,
                // while in edit mode it always shows so cancel stays reachable.
                CollectSubjectFragment.getEditButton(fragment).setVisibility(
                        CollectSubjectFragment.getAdapter(fragment).getCount() > 0 ? View.VISIBLE : View.GONE);
            }
            else
            {
                CollectSubjectFragment.getEditButton(fragment).setVisibility(View.VISIBLE);
            }
            CollectSubjectFragment.getEditButton(fragment).setText(text);
        }
    }
}
