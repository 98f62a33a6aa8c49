/*
 * Runs the search entry page: a keyword box, done, clear and back controls, and a list of earlier
 * searches with a footer that clears it. guideList is read from SearchHistoryStore when the
 * content view is built and on every resume. It is edited in memory by searches, deletions and
 * clearing, then written back on each pause. A search opens SearchDetailFragment with the keyword
 * and moves that keyword to the front of the history. Listener classes receive the fragment and
 * reach its list, adapter, buttons and search through the static accessors.
 */
package com.zenravio.snacks.view.module.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.SearchGuide;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DialogUtils;
import unnamed.ItemDeleteListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchGuideItemClickListener;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchHistoryDeleteCallback;
import unnamed.SearchHistoryStore;
import unnamed.SearchTextWatcher;

@SuppressLint("InflateParams")
public class SearchFragment extends BaseTitleFragment implements View.OnClickListener {

	// 搜索历史的ListView
	private ListView historyListView;
	private SearchHistoryAdapter historyAdapter;
	/**
	 * Built during construction with this fragment, before any view exists. initViews later hands
	 * it to the adapter.
	 */
	private ItemDeleteListener historyListener = new SearchHistoryDeleteCallback(this);

	private SearchHistoryStore historyStore;
	private List<SearchGuide> guideList;

	private EditText keywordEdit;
	private Button doneButton;
	private ImageView cancelButton;
	private ImageView backButton;
	private TextView clearHistoryButton;
	
	@Override
	public int getHeaderLayout() {
		// Returns 0 instead of the shared header layout. The back control here is search_head_left
		// in this page's own layout.
		return 0;
	}

	@Override
	public View createContentView() {
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search, null);
		initViews(rootView);

		loadHistory();
		bindListeners();
		return rootView;
	}
	
	@Override
	public void onInitData() {
		
	}

	private void initViews(View rootView) {
		// 设置键盘状态
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_history_footer, null);
		historyListView = (ListView) rootView.findViewById(R.id.search_list);
		doneButton = (Button) rootView.findViewById(R.id.search_done);
		backButton = (ImageView) rootView.findViewById(R.id.search_head_left);
		keywordEdit = (EditText) rootView.findViewById(R.id.search_key_word);
		cancelButton = (ImageView) rootView.findViewById(R.id.search_cancle);
		clearHistoryButton = (TextView) footerView.findViewById(R.id.search_history_clear);

		// The footer is added before setAdapter, an order that older ListView versions require.
		// The clear control therefore scrolls as the list's last row.
		historyListView.addFooterView(footerView);
		keywordEdit.setHintTextColor(getActivity().getResources().getColor(R.color.c3));
		// 历史
		historyAdapter = new SearchHistoryAdapter(getActivity());
		historyAdapter.setDeleteListener(historyListener);
		historyListView.setAdapter(historyAdapter);
	}

	private void loadHistory() {
		if (historyStore == null) {
			historyStore = new SearchHistoryStore();
		}
		guideList = historyStore.getSearchHistory();

		// For example, an empty stored history hides the whole list along with its footer. One
		// saved word shows it and passes the one-item list to the adapter.
		if (guideList.size() == 0) {
			historyListView.setVisibility(View.GONE);
			clearHistoryButton.setVisibility(View.GONE);
		} else {
			historyListView.setVisibility(View.VISIBLE);
			clearHistoryButton.setVisibility(View.VISIBLE);
			historyAdapter.setGuideList(guideList);
			historyAdapter.notifyDataSetChanged();
		}
	}

	private void bindListeners() {
		historyListView.setOnItemClickListener(new SearchGuideItemClickListener(this));
		keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
		keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		clearHistoryButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Making the box focusable here is what lets onResume show the keyboard.
		keywordEdit.setFocusable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.search_head_left:
			getActivity().finish();
			break;
			
		case R.id.search_cancle:
			keywordEdit.setText("");
			break;
			
		case R.id.search_done:
			doSearch();
			break;
			
		case R.id.search_history_clear:
			clearHistory();
			break;

		default:
			break;
		}
	}

	private void doSearch() {
		String search = keywordEdit.getText().toString().trim();
		// The keyword is trimmed first, so input made only of spaces counts as empty and shows the
		// search_key_null toast.
		if (search.equals("") || search == null) {
			DialogUtils.showToastResource(getActivity(), R.string.search_key_null);
		} else {
			hideKeyboard();
			Bundle bundle = new Bundle();
			bundle.putString("searchWord", search);
			ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, SearchDetailFragment.class, bundle);
			// Runs after the detail page has been started. This activity's onPause, which saves
			// guideList, comes only after this click handler returns, so the new entry is saved.
			insertGuide(search, new SearchGuide(keywordEdit.getText().toString().trim()));
		}
	}
	
	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
	}

	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(keywordEdit, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard();
		// Saving here keeps the store in step with in-memory edits, because onResume reloads
		// guideList from it.
		historyStore.saveSearchHistory(getActivity(), guideList);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (keywordEdit.isFocusable()) {
			showKeyboard();
		}
		// The box is emptied on each return, and the history is reread so saved changes appear.
		keywordEdit.setText("");
		loadHistory();
	}

	private void clearHistory() {
		// 清空历史记录
		guideList.clear();
		// The list object is cleared in place and handed back to the adapter. The empty list is
		// saved on the next pause.
		historyAdapter.setGuideList(guideList);
		historyAdapter.notifyDataSetChanged();
		// 隐藏清空按钮
		clearHistoryButton.setVisibility(View.GONE);
	}

	private void removeGuide(String search) {
		// Only the first match is removed. insertGuide always removes before it adds, so words
		// added through it stay unique. Example: with ["tea", "chips"] and a search for "chips",
		// this leaves ["tea"], and insertGuide then makes ["chips", "tea"].
		for (int i = 0; i < guideList.size(); i++) {
			if (guideList.get(i).guideWord.equals(search)) {
				guideList.remove(i);
				break;
			}
		}
	}

	private void insertGuide(String search, SearchGuide guide) {
		removeGuide(search);
		guideList.add(0, guide);
	}

	// 供外部监听器访问私有成员的入口
	public static void addGuide(SearchFragment fragment, String search, SearchGuide guide) {
		fragment.insertGuide(search, guide);
	}

	public static TextView getClearHistoryButton(SearchFragment fragment) {
		return fragment.clearHistoryButton;
	}

	public static ImageView getCancelButton(SearchFragment fragment) {
		return fragment.cancelButton;
	}

	public static List<SearchGuide> getGuideList(SearchFragment fragment) {
		return fragment.guideList;
	}

	public static SearchHistoryAdapter getHistoryAdapter(SearchFragment fragment) {
		return fragment.historyAdapter;
	}

	public static void invokeSearch(SearchFragment fragment) {
		fragment.doSearch();
	}
}
