package com.zenravio.snacks.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import unnamed.TitleHeader;

/**
 * A header layout above a body view. Subclasses override one name of each hook: the header
 * layout (getHeaderLayout, getLayoutId, getHeaderLayoutId or getTitleLayoutId; 0 = no header),
 * the body (createContentView, createView, onCreateView or createBodyView), the ready hook
 * (onViewReady or onInitData) and the release hook (releaseContent, releaseResources,
 * onReleaseView or destroyView). Each default calls the next name.
 */
public abstract class BaseTitleFragment extends BaseFragment {

    protected String pageName;

    private TitleHeader titleHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        int headerLayout = getHeaderLayout();
        if (headerLayout != 0) {
            View head = inflater.inflate(headerLayout, root, false);
            root.addView(head);
            titleHeader = new TitleHeader(head);
            initTitleBar(titleHeader);
        }
        View body = createContentView();
        if (body != null) {
            root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        onViewReady();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    /** Called once the header's views are found, before the body is made. */
    protected void initTitleBar(TitleHeader titleBar) {
    }

    public int getHeaderLayout() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return getHeaderLayoutId();
    }

    public int getHeaderLayoutId() {
        return getTitleLayoutId();
    }

    public int getTitleLayoutId() {
        return 0;
    }

    public View createContentView() {
        return createView();
    }

    public View createView() {
        return onCreateView();
    }

    public View onCreateView() {
        return createBodyView();
    }

    public View createBodyView() {
        return null;
    }

    public void onViewReady() {
        onInitData();
    }

    public void onInitData() {
    }

    public void releaseContent() {
        releaseResources();
    }

    public void releaseResources() {
        onReleaseView();
    }

    public void onReleaseView() {
        destroyView();
    }

    public void destroyView() {
    }

    public TitleHeader getTitleHeader() {
        return titleHeader;
    }

    public TitleHeader getTitleBar() {
        return titleHeader;
    }

    public TitleHeader getTitleHolder() {
        return titleHeader;
    }

    public TitleHeader getViewHolder() {
        return titleHeader;
    }
}
