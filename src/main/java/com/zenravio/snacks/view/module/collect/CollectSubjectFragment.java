/*
 * Shows the user's collected subjects as the page at index 1 of CollectFragment's pager, built in
 * the same order as the goods page. It inflates the layout, gets the SubjectCollectManager
 * singleton, builds the list, footer and delete bar, starts the first load, and then binds
 * listeners. Listener and callback objects receive this fragment and reach its fields and private
 * helpers through the static accessors, and the loaded list arrives through setSubjects. The label
 * of the parent's shared edit button stores the edit mode. A 1092 activity result either removes
 * the subject at the returned position or sets its hotindex from likeNumber.
 */
package com.zenravio.snacks.view.module.collect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Subject;
import com.zenravio.snacks.view.base.BaseFragment;

import java.util.List;

import unnamed.LoadingStateView;
import unnamed.SubjectAdapter;
import unnamed.SubjectCollectManager;
import unnamed.SubjectDeleteClickListener;
import unnamed.SubjectEditToggleListener;
import unnamed.SubjectItemClickListener;
import unnamed.SubjectLoadMoreListener;
import unnamed.SubjectManageClickListener;
import unnamed.SubjectRefreshCallback;
import unnamed.SubjectSelectListener;
import unnamed.SubjectTabSelectListener;
import unnamed.TaobaoNavigator;

/**
 * Subject page of the collection screen. Like the goods page, it shares the parent's edit button.
 * Its subject list is set from outside through setSubjects.
 */
@SuppressLint("InflateParams")
public class CollectSubjectFragment extends BaseFragment {
	private TextView editButton, loadMoreText, deleteButton;
	private SubjectAdapter subjectAdapter;
	private ProgressBar loadMoreProgress;
	private View footerView, rootView;
	/**
	 * Stays null until a collaborator calls setSubjects. onActivityResult reads and indexes into
	 * it.
	 */
	private List<Subject> subjects;
	private ListView listView;
	private SubjectCollectManager subjectService;
	/**
	 * Created on demand by ensureEmptyView and attached to rootView; setEmptyView can also replace
	 * it.
	 */
	private LoadingStateView emptyView;

	// Static accessors for the collaborating listener and callback classes
	public static List setSubjects(CollectSubjectFragment fragment, List subjects) {
		fragment.subjects = subjects;
		return subjects;
	}

	public static SubjectAdapter getAdapter(CollectSubjectFragment fragment) {
		return fragment.subjectAdapter;
	}

	public static LoadingStateView setEmptyView(CollectSubjectFragment fragment, LoadingStateView emptyView) {
		fragment.emptyView = emptyView;
		return emptyView;
	}

	public static void onLoadStatus(CollectSubjectFragment fragment, String dataStatus) {
		fragment.onLoadStatus(dataStatus);
	}

	public static SubjectCollectManager getSubjectService(CollectSubjectFragment fragment) {
		return fragment.subjectService;
	}

	public static void deleteSubjects(CollectSubjectFragment fragment, List list) {
		fragment.deleteSubjects(list);
	}

	public static View getFooterView(CollectSubjectFragment fragment) {
		return fragment.footerView;
	}

	public static TextView getDeleteButton(CollectSubjectFragment fragment) {
		return fragment.deleteButton;
	}

	public static TextView getEditButton(CollectSubjectFragment fragment) {
		return fragment.editButton;
	}

	public static void ensureEmptyView(CollectSubjectFragment fragment) {
		fragment.ensureEmptyView();
	}

	public static void showEmptyMessage(CollectSubjectFragment fragment) {
		fragment.showEmptyMessage();
	}

	public static void toggleEditMode(CollectSubjectFragment fragment) {
		fragment.toggleEditMode();
	}

	public static void updateDeleteButtonColor(CollectSubjectFragment fragment) {
		fragment.updateDeleteButtonColor();
	}

	public static ProgressBar getLoadMoreProgress(CollectSubjectFragment fragment) {
		return fragment.loadMoreProgress;
	}

	public static TextView getLoadMoreText(CollectSubjectFragment fragment) {
		return fragment.loadMoreText;
	}

	public static List getSubjects(CollectSubjectFragment fragment) {
		return fragment.subjects;
	}

	public static ListView getListView(CollectSubjectFragment fragment) {
		return fragment.listView;
	}

	public static LoadingStateView getEmptyView(CollectSubjectFragment fragment) {
		return fragment.emptyView;
	}

	public static void showLoading(CollectSubjectFragment fragment) {
		fragment.showLoading();
	}

	@Override
	public ViewGroup createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so it stays detached until it is returned as
		// the content view.
		rootView = inflater.inflate(R.layout.fragment_list, null);
		subjectService = SubjectCollectManager.getInstance();
		initViews();
		// showLoading uses listView from initViews and starts the request before the listeners are
		// bound.
		showLoading();
		bindListeners();
		return (ViewGroup) rootView;
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.list);
		subjectAdapter = new SubjectAdapter(getActivity());
		listView.setAdapter(subjectAdapter);
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_load_more, null);
		loadMoreProgress = (ProgressBar) footerView
				.findViewById(R.id.pull_to_refresh_progress);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
		// Passing null data and false makes the load-more row a non-selectable footer.
		listView.addFooterView(footerView, null, false);
		// The cast requires CollectFragment as the parent. The shared label is reset to edit
		// whenever this view is created.
		editButton = ((CollectFragment) getParentFragment())
				.getEditButton();
		editButton.setText(R.string.edit);
		deleteButton = (TextView) rootView
				.findViewById(R.id.fragment_collect_delete);
	}

	private void onLoadStatus(String dataStatus) {
		// Nothing is reported until emptyView exists.
		if (emptyView != null) {
			// Only the exact string NO DATA shows the empty-collection message. Any other status,
			// null included, is treated as a failure.
			if ("NO DATA".equals(dataStatus)) {
				showEmptyMessage();
			} else {
				showErrorState(getActivity().getString(R.string.loading_default_fail_text), getResources().getString(
						R.string.loading_default_fail_text2));
				footerView.setVisibility(View.GONE);
				// Both pages hold the same TextView, so hiding the edit button here hides it on
				// the goods page as well.
				editButton.setVisibility(View.GONE);
			}
		}

	}

	private void showErrorState(String title, String info) {
		// The error state gets a SubjectManageClickListener as its click action.
		emptyView.showEmpty(title, info,
				new SubjectManageClickListener(this));
	}

	private void deleteSubjects(List<Subject> subjects) {

		// Makes one static removal call per subject, by id. The subjects field and the adapter are
		// left as they are.
		for (Subject subject : subjects) {
			TaobaoNavigator.removeCollectedSubject(getActivity(), subject.id);
		}

	}

	private void requestSubjects(boolean isFirst) {
		// The result arrives through a new SubjectRefreshCallback bound to this fragment.
		subjectService
				.loadCollects(isFirst, new SubjectRefreshCallback(
						this));
	}

	private void bindListeners() {
		// Item clicks are handled on the ListView itself here, whereas the goods page hands its
		// click listener to the adapter.
		listView.setOnItemClickListener(new SubjectItemClickListener(this));
		deleteButton.setOnClickListener(new SubjectDeleteClickListener(this));
		subjectAdapter.setSelectListener(new SubjectSelectListener(this));
		((CollectFragment) getParentFragment())
				.addGoodsCallback(1, new SubjectTabSelectListener(
						this));
		((CollectFragment) getParentFragment())
				.addSubjectCallback(1, new SubjectEditToggleListener(
						this));
		SubjectLoadMoreListener loadMoreListener = new SubjectLoadMoreListener(this);
		listView.setOnScrollListener(loadMoreListener);
	}

	private void toggleEditMode() {
		String editText = getResources().getString(R.string.edit);
		// A label equal to edit means the press enters edit mode; any other label leaves it.
		if (editText.equals(editButton.getText().toString())) {
			editButton.setText(R.string.cancel);
			deleteButton.setAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.bottom_out));
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			editButton.setText(editText);
			deleteButton.setAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.bottom_in));
			deleteButton.setVisibility(View.GONE);
		}
		// The adapter flips its own mode, so it is switched in the same call as the label and the
		// delete bar.
		subjectAdapter.toggleEditMode();
		subjectAdapter.notifyDataSetChanged();
	}

	private void updateDeleteButtonColor() {
		// Red when the selected set is non-empty, light red when it is empty.
		if (subjectAdapter.getSelectedSet().size() > 0) {
			deleteButton.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
		}else{
			deleteButton.setBackgroundColor(getActivity().getResources().getColor(R.color.light_red));	
		}
	}

	private void ensureEmptyView() {
		// The view is attached only once; later calls reuse it.
		if (emptyView == null) {
			emptyView = LoadingStateView.attachTo((ViewGroup) rootView, 0);
		}
	}

	private void showEmptyMessage() {
		// The empty-collection state has no click action.
		emptyView.showFavoriteEmpty(getResources().getString(
				R.string.empty_collect_text1), 
				getResources().getString(R.string.empty_collect_text2),
				null);
	}

	private void showLoading() {
		// The list is hidden while the empty view shows progress.
		listView.setVisibility(View.GONE);
		ensureEmptyView();
		if (emptyView != null) {
			emptyView.showLoading();
		}
		requestSubjects(true);
	}

	@Override
	public void onPause() {

		super.onPause();
		
	}

	@Override
	public void onResume() {

		super.onResume();

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1092
				&& data != null) {
			// The position is read from the pos extra, unlike the position key used on the goods
			// page; a missing key reads as 0.
			int position = data.getExtras().getInt("pos");
			// When isCancel is true the entry is removed. When it is false or missing, the entry's
			// like count is updated instead.
			if (data.getExtras().getBoolean("isCancel")) {

				// With 2 subjects, position 2 is ignored and position 0 removes the first.
				if (position < subjects.size()) {
					subjects.remove(position);
					subjectAdapter.setSubjects(subjects);
					subjectAdapter.notifyDataSetChanged();
					// Unlike the goods page, rootView keeps its children when the list empties;
					// only the empty message is shown.
					if (subjects.size() == 0) {
						ensureEmptyView();
						showEmptyMessage();
					}
				}

			} else {

				// This branch has no range check, so position must already be a valid index. A
				// missing likeNumber sets hotindex to 0.
				subjects.get(position).hotindex = data.getExtras().getInt(
						"likeNumber");
				subjectAdapter.setSubjects(subjects);
				subjectAdapter.notifyDataSetChanged();
			}
		}
	}

}
