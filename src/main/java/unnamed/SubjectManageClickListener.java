/*
 * Handles a click on the subject tab's manage button by asking the fragment to show its loading
 * state; the clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.collect.CollectSubjectFragment;

/**
 * 专题编辑Button点击事件
 */
public class SubjectManageClickListener implements View.OnClickListener
{
    private final CollectSubjectFragment fragment;

    public SubjectManageClickListener(CollectSubjectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        CollectSubjectFragment.showLoading(fragment);
    }
}
