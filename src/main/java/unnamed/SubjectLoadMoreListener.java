/*
 * Drives paging for the collected subjects list: loadMore requests the next page through the
 * subject service unless a load is running or the adapter is in edit mode, and onScroll keeps the
 * footer hidden during edit mode. The fragment field is read by SubjectLoadMoreCallback.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.zenravio.snacks.view.module.collect.CollectSubjectFragment;

/**
 * 加载专题更多数据
 */
public class SubjectLoadMoreListener extends PageData
{
    final CollectSubjectFragment fragment;

    public SubjectLoadMoreListener(CollectSubjectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScrollState(int scrollState){}

    @Override
    public void loadMore(final PageData pageData)
    {
        if (!CollectSubjectFragment.getSubjectService(fragment).isLoading() && !CollectSubjectFragment.getAdapter(fragment).editMode)
        {
            // The progress indicator replaces the load-more text while the request runs.
            CollectSubjectFragment.getLoadMoreProgress(fragment).setVisibility(View.VISIBLE);
            CollectSubjectFragment.getLoadMoreText(fragment).setVisibility(View.GONE);
            CollectSubjectFragment.getSubjectService(fragment).loadCollects(false, new SubjectLoadMoreCallback(this, pageData));
        }
        else
        {
            // A skipped request still calls finishLoading, as the callback does when a request
            // ends.
            pageData.finishLoading();
        }
    }

    @Override
    public boolean hasAdapter()
    {
        return CollectSubjectFragment.getAdapter(fragment) != null;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount){
        // Parent scroll handling runs first; then the footer follows edit mode.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if(!CollectSubjectFragment.getAdapter(fragment).editMode){
            CollectSubjectFragment.getFooterView(fragment).setVisibility(View.VISIBLE);
        }else{
            CollectSubjectFragment.getFooterView(fragment).setVisibility(View.GONE);
        }
}
}
