/*
 * Lists the subjects of one group in a plain list, loaded page by page by NewSubjectModel for the
 * group given in the "subjectid" argument. createBodyView wires the adapter, item clicks and a
 * scroll listener. onViewReady sets up the header and loads the first page from an emptied cache.
 * Loaded pages arrive through showData, and results from detail screens opened from the list are
 * passed on to the adapter.
 */
package com.zenravio.snacks.view.module.subject;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Subject;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import java.util.List;

import unnamed.NewSubjectModel;
import unnamed.SubjectListAdapter;
import unnamed.SubjectListBackListener;
import unnamed.SubjectListCallback;
import unnamed.SubjectListItemClickListener;
import unnamed.SubjectListScrollListener;

/**
 * 原生专题: the paged subjects of one group (argument subjectid), with back to top.
 */
public class SubjectListFragment extends BaseTitleFragment implements View.OnClickListener {

    private View contentView;
    private ListView listView;
    private View backTopView;

    private SubjectListAdapter adapter;
    private NewSubjectModel loadHelper;

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_list_header;
    }

    @Override
    public View createBodyView() {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_plain_list, null);
        listView = (ListView) contentView.findViewById(R.id.list);
        backTopView = contentView.findViewById(R.id.scroll_top);
        backTopView.setOnClickListener(this);
        adapter = new SubjectListAdapter(getActivity());
        loadHelper = new NewSubjectModel(new SubjectListCallback(this, listView));
        // A missing "subjectid" argument reads as 0 and is passed on as the group.
        loadHelper.setSubjectType(getArguments().getInt("subjectid"));
        // The scroll listener is not kept in a field; it is given the list and the model here.
        new SubjectListScrollListener(this, listView, loadHelper);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SubjectListItemClickListener(this));
        return contentView;
    }

    @Override
    public void onViewReady() {
        ((TextView) getTitleHeader().headView.findViewById(R.id.head_title_name)).setText(R.string.subjectListFragment);
        // The header's right view is hidden, and its left view gets the back listener.
        getTitleHeader().rightView.setVisibility(View.GONE);
        getTitleHeader().leftView.setOnClickListener(new SubjectListBackListener(this));
        // Clearing comes before loadFirst, so the load starts from an emptied cache.
        loadHelper.clearCache();
        loadHelper.loadFirst();
    }

    @Override
    public void onResume() {
        pageName = getResources().getString(R.string.subjectListFragment);
        super.onResume();
    }

    @Override
    public void onPause() {
        pageName = getResources().getString(R.string.subjectListFragment);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the adapter whatever its request code. The subject detail screen
        // sends 1092 with isCancel, pos and likeNumber.
        adapter.onDetailResult(resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the back-to-top view is registered with this listener, so a click jumps to the
        // first row.
        listView.setSelection(0);
    }

    // 供外部监听器访问私有成员的入口
    public static SubjectListAdapter getAdapter(SubjectListFragment fragment) {
        return fragment.adapter;
    }

    public static View getBackTopView(SubjectListFragment fragment) {
        return fragment.backTopView;
    }

    public static View getContentView(SubjectListFragment fragment) {
        return fragment.contentView;
    }

    public static NewSubjectModel getLoadHelper(SubjectListFragment fragment) {
        return fragment.loadHelper;
    }

    public static void reload(SubjectListFragment fragment) {
        fragment.loadHelper.loadFirst();
    }

    /** The model keeps every page in one list, which replaces the subjects shown. */
    public static void showData(SubjectListFragment fragment, Object data) {
        // Anything that isn't a List leaves the adapter as it is; the elements are cast unchecked
        // to Subject.
        if (data instanceof List) {
            fragment.adapter.setSubjects((List<Subject>) data);
        }
    }
}
