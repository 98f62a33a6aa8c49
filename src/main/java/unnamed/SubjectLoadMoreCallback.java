/*
 * Completes a next-page load of collected subjects for SubjectLoadMoreListener. Success replaces
 * the adapter's items with the service's whole collects list and ends loading; failure ends
 * loading, turns paging off and shows either a tappable retry text or a no-more-data text in the
 * footer.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Subject;
import com.zenravio.snacks.view.module.collect.CollectSubjectFragment;

import java.util.List;

class SubjectLoadMoreCallback implements ListCallback
{
    final SubjectLoadMoreListener listener;
    final PageData pageData;

    SubjectLoadMoreCallback(SubjectLoadMoreListener listener, PageData pageData)
    {
        this.listener = listener;
        this.pageData = pageData;
    }

    @Override
    public void onSuccess()
    {
        // Both paths return early once the fragment has lost its activity, leaving pageData
        // untouched.
        if (listener.fragment.getActivity() == null)
        {
            return;
        }
        List<Subject> list = CollectSubjectFragment.getSubjectService(listener.fragment).getCollects();
        CollectSubjectFragment.getAdapter(listener.fragment).setItems(list);
        CollectSubjectFragment.getAdapter(listener.fragment).notifyDataSetChanged();
        pageData.finishLoading();
    }

    @Override
    public void onFailure(String arg0)
    {
        if (listener.fragment.getActivity() == null)
        {
            return;
        }
        pageData.finishLoading();
        // Paging stays off until SubjectRetryClickListener re-enables it.
        pageData.setCanLoadMore(false);
        CollectSubjectFragment.getFooterView(listener.fragment).setVisibility(View.VISIBLE);
        CollectSubjectFragment.getLoadMoreProgress(listener.fragment).setVisibility(View.GONE);
        // 提示加载失败，显示点击按钮
        if ("\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc".equals(arg0))
        {
            // Only a failure message equal to the fixed string above reaches this branch and gets
            // a retry click handler; other messages read as end of data.
            CollectSubjectFragment.getLoadMoreText(listener.fragment).setText(R.string.loading_default_fail_text);
            CollectSubjectFragment.getLoadMoreText(listener.fragment).setOnClickListener(new SubjectRetryClickListener(this));
        }
        else
        {
            CollectSubjectFragment.getLoadMoreText(listener.fragment).setText(R.string.loading_more_no_data);
        }
    }
}
