/*
 * Builds the discovery tab as a pull-to-refresh list with a horizontal row of specials as its
 * header and subjects as its rows, plus a back-to-top button and a cart button in the title bar.
 * createBodyView wires the header adapter, the list adapter, a presenter driven by
 * SubjectPageCallback and a scroll listener. onViewReady then starts the first load, so it relies
 * on createBodyView having set loadHelper. The static accessors let those outside listeners reach
 * the private views and push data back: setData then onDataLoaded fill the header, appendData then
 * onMoreDataLoaded fill the list, and resetData empties it.
 */
package com.zenravio.snacks.view.module.subject;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Special;
import com.zenravio.snacks.data.bean.Subject;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeListPresenter;
import unnamed.SpecialSelectListener;
import unnamed.SubjectHeaderAdapter;
import unnamed.SubjectListAdapter;
import unnamed.SubjectPageCallback;
import unnamed.SubjectPageClickListener;
import unnamed.SubjectPageItemClickListener;
import unnamed.SubjectPageScrollListener;

/**
 * 发现: a row of specials above the paged subjects, with pull to refresh and the cart.
 */
public class SubjectPageFragment extends BaseTitleFragment implements View.OnClickListener {

    private ViewGroup contentView;
    private ListView listView;
    private View backTopView;

    private SubjectHeaderAdapter headerAdapter;
    private SubjectListAdapter adapter;
    private HomeListPresenter loadHelper;
    /**
     * Created once and handed by reference to headerAdapter in createBodyView, so setData refills
     * this same list in place instead of replacing it, and the header shows the change after
     * notifyDataSetChanged.
     */
    private List<Special> specials = new ArrayList<Special>();
    /**
     * Null until the first appendData and again after resetData.
     */
    private List<Subject> subjects;

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_tab_header;
    }

    @Override
    public View createBodyView() {
        contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pulltorefresh_list, null);
        PullToRefreshListView refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.list);
        listView = refreshListView.getRefreshableView();
        backTopView = contentView.findViewById(R.id.scroll_top);
        backTopView.setOnClickListener(this);
        RecyclerView header = new RecyclerView(getActivity());
        // A ListView header needs AbsListView.LayoutParams; the row spans the width and takes the
        // height of its items.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        header.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headerAdapter = new SubjectHeaderAdapter(getActivity());
        headerAdapter.setSpecials(specials);
        headerAdapter.setOnItemClickListener(new SpecialSelectListener(this));
        header.setAdapter(headerAdapter);
        // The header is added before setAdapter below, the order older ListView versions require
        // for addHeaderView.
        listView.addHeaderView(header);
        adapter = new SubjectListAdapter(getActivity());
        loadHelper = new HomeListPresenter(new SubjectPageCallback(this, refreshListView));
        new SubjectPageScrollListener(this, refreshListView, loadHelper);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SubjectPageItemClickListener(this));
        return contentView;
    }

    @Override
    public void onViewReady() {
        ((TextView) getTitleHeader().titleView).setText(R.string.main_tab_discovery);
        getTitleHeader().headView.findViewById(R.id.head_cart).setOnClickListener(new SubjectPageClickListener(this));
        loadHelper.loadFirst();
    }

    @Override
    public void onResume() {
        // pageName is set before calling super so the value is in place when the base class's
        // onResume runs; onPause does the same.
        pageName = getResources().getString(R.string.subjectPageFragment);
        super.onResume();
    }

    @Override
    public void onPause() {
        pageName = getResources().getString(R.string.subjectPageFragment);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the list adapter after the base handling, whatever the
        // request code.
        adapter.onDetailResult(resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Position 0 is the specials header, so the list jumps back to its very top without
        // animation.
        listView.setSelection(0);
    }

    // 供外部监听器访问私有成员的入口
    public static HomeListPresenter getLoadHelper(SubjectPageFragment fragment) {
        return fragment.loadHelper;
    }

    public static SubjectListAdapter getAdapter(SubjectPageFragment fragment) {
        return fragment.adapter;
    }

    public static ListView getListView(SubjectPageFragment fragment) {
        return fragment.listView;
    }

    public static View getBackTopView(SubjectPageFragment fragment) {
        return fragment.backTopView;
    }

    public static ViewGroup getContentView(SubjectPageFragment fragment) {
        return fragment.contentView;
    }

    public static List<Special> getSpecials(SubjectPageFragment fragment) {
        return fragment.specials;
    }

    /** The first load brings the specials of the header row. */
    public static void setData(SubjectPageFragment fragment, List data) {
        // Replaces the header's specials; the raw list's elements are taken as Special, and
        // onDataLoaded must follow for the row to redraw.
        fragment.specials.clear();
        fragment.specials.addAll(data);
    }

    public static void onDataLoaded(SubjectPageFragment fragment) {
        fragment.headerAdapter.notifyDataSetChanged();
    }

    /** The loader keeps every page of subjects in one list, which replaces the subjects shown. */
    public static void appendData(SubjectPageFragment fragment, List data) {
        // Only the reference is stored; the list adapter sees it once onMoreDataLoaded runs.
        fragment.subjects = data;
    }

    public static void onMoreDataLoaded(SubjectPageFragment fragment) {
        fragment.adapter.setSubjects(fragment.subjects);
    }

    public static void resetData(SubjectPageFragment fragment) {
        fragment.subjects = null;
        // Clears both the stored subjects and the adapter's copy, so a later onMoreDataLoaded
        // before any appendData would pass null again.
        fragment.adapter.setSubjects(null);
    }
}
