/*
 * Shows the feedback page: a text box and send control above a list of earlier feedback.
 * createContentView finds the views, sets the title, the adapter and a FeedbackManager, then
 * starts a load that shows a LoadingStateView and hands a FeedbackLoadCallback to the manager. The
 * callback and the back and submit listener classes receive only the fragment. Static getters,
 * setters and invoke methods expose its fields, keyboard hiding and reloading to them. The manager
 * outlives a single content view and is cleared and dropped in onDetach.
 */
package com.zenravio.snacks.view.module.person.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Feedback;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.FeedbackAdapter;
import unnamed.FeedbackBackListener;
import unnamed.FeedbackLoadCallback;
import unnamed.FeedbackManager;
import unnamed.FeedbackSubmitListener;
import unnamed.LoadingStateView;

/**
 * 意见反馈
 */
@SuppressLint("InflateParams")
public class FeedbackFragment extends BaseTitleFragment {

    private EditText inputEdit;

    private View sendButton;

    private ListView listView;

    private FeedbackManager loader;
    private LoadingStateView loadingView;

    private FeedbackAdapter feedbackAdapter;
    /**
     * Starts empty rather than null. setFeedbackList replaces the whole list object instead of
     * filling this one.
     */
    private List<Feedback> feedbackList = new ArrayList<Feedback>();

    @Override
    public int getHeaderLayout() {
        return R.layout.layout_base_header;
    }

    @Override
    public View createContentView() {
        DialogUtils.cancelToast();
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_feedback, null);
        initViews(rootView);
        initUi();
        bindListeners();
        return rootView;
    }

    @Override
    public void onInitData() {

    }

    private void initViews(View rootView) {
        sendButton = rootView.findViewById(R.id.feedback_send);
        inputEdit = (EditText) rootView.findViewById(R.id.feedback_content);
        listView = (ListView) rootView.findViewById(R.id.feedback_list);
        // Reset for every new content view so that loadData attaches a fresh LoadingStateView to
        // this view tree's list parent. Without the reset it would reuse one tied to an earlier
        // tree.
        loadingView = null;
    }

    private void bindListeners() {
        getTitleBar().leftView.setOnClickListener(new FeedbackBackListener(this));
        sendButton.setOnClickListener(new FeedbackSubmitListener(this));
    }

    private void initUi() {
        ((TextView) getTitleBar().headerView.findViewById(R.id.head_title)).setText("意见反馈");
        inputEdit.setHintTextColor(getResources().getColor(R.color.color_six));

        feedbackAdapter = new FeedbackAdapter(getActivity());
        listView.setAdapter(feedbackAdapter);

        // The manager is kept across content views and is only recreated after onDetach has set it
        // to null.
        if (loader == null) {
            loader = new FeedbackManager();
        }
        loadData();
    }

    private void loadData() {
        // The loading view is attached to the list's parent once per content view; later loads reuse the same
        // instance.
        if (loadingView == null) {
            loadingView = LoadingStateView.attachTo((ViewGroup) listView.getParent(), 0);
        }
        loadingView.showLoading();
        // showLoading runs before the request is handed off, so the loading state is already up
        // even if the manager answers at once.
        loader.loadFeedbacks(new FeedbackLoadCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The soft keyboard is closed whenever the page pauses, so it does not stay open over the
        // next screen.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After the manager's feedback is cleared the field is nulled. A later initUi then builds
        // a new FeedbackManager.
        loader.clearFeedbacks();
        loader = null;
    }

    // Static bridges for the callback and listener classes.
    public static FeedbackAdapter getFeedbackAdapter(FeedbackFragment f) {
        return f.feedbackAdapter;
    }

    public static List<Feedback> getFeedbackList(FeedbackFragment f) {
        return f.feedbackList;
    }

    public static void setFeedbackList(FeedbackFragment f, List<Feedback> list) {
        f.feedbackList = list;
    }

    public static EditText getInputEdit(FeedbackFragment f) {
        return f.inputEdit;
    }

    public static ListView getListView(FeedbackFragment f) {
        return f.listView;
    }

    public static FeedbackManager getLoader(FeedbackFragment f) {
        return f.loader;
    }

    public static LoadingStateView getLoadingView(FeedbackFragment f) {
        return f.loadingView;
    }

    /**
     * Lets other classes replace or clear the loading view. Setting it to null makes the next
     * loadData attach a new one.
     */
    public static void setLoadingView(FeedbackFragment f, LoadingStateView view) {
        f.loadingView = view;
    }

    public static void invokeHideKeyboard(FeedbackFragment f) {
        f.hideKeyboard();
    }

    /**
     * Runs loadData again. It reuses the current loading view unless that view was set to null,
     * shows it, and sends a new request with a new callback.
     */
    public static void invokeReloadData(FeedbackFragment f) {
        f.loadData();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }
}
