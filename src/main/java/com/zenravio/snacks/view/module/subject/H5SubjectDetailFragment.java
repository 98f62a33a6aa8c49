/*
 * Shows one subject's web page and keeps the like, collect and share counts that the page
 * displays. onViewReady reads the arguments, sets up the WebView with an event listener and has
 * the detail model load the subject. setSubject stores the loaded subject and refreshContent shows
 * it. Like actions go through SubjectCollectManager. Each change of collect state or count writes
 * a fresh 1092 result, so the last values written reach the opener when the activity ends. The
 * static methods let the listener, callback and runnable classes reach private state.
 */
package com.zenravio.snacks.view.module.subject;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Subject;
import com.zenravio.snacks.manager.subject.SubjectWebManager;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.widget.RemindDialog.RemindSource;
import com.zenravio.snacks.view.widget.ShareDialog;

import unnamed.ActivityNavigator;
import unnamed.AppNavigator;
import unnamed.ApiUrlBuilder;
import unnamed.CancelCollectCallback;
import unnamed.CollectCache;
import unnamed.CollectNumRunnable;
import unnamed.CollectStateRunnable;
import unnamed.DialogUtils;
import unnamed.FinishClickListener;
import unnamed.LoginRedirectListener;
import unnamed.SubjectShareDialogListener;
import unnamed.ShareNumRunnable;
import unnamed.SubjectCollectManager;
import unnamed.SubjectDetailCallback;
import unnamed.SubjectDetailModel;
import unnamed.SubjectDetailPageController;
import unnamed.SubjectWebEventListener;
import unnamed.UserManager;

/**
 * 专题详情: the subject's H5 page (arguments subjectid, pos, likeNumber) with like/collect and share;
 * the result (1092) tells the opener isCancel, pos and likeNumber.
 */
public class H5SubjectDetailFragment extends BaseTitleFragment {

    private int subjectId;
    private int pos;
    private int likeNum;
    private int shareNum;
    /**
     * collected is the state the page shows, while collectChanged is what the result reports as
     * isCancel.
     */
    private boolean collected;
    private boolean collectChanged;
    private Subject subject;

    private View contentView;
    private WebView webView;
    private TextView titleView;
    private SubjectDetailModel detailModel;

    @Override
    public View createBodyView() {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_webview, null);
        webView = (WebView) contentView.findViewById(R.id.fragment_webview);
        titleView = (TextView) contentView.findViewById(R.id.head_title);
        contentView.findViewById(R.id.head_left).setOnClickListener(new FinishClickListener(this));
        return contentView;
    }

    @Override
    public void onViewReady() {
        Bundle args = getArguments();
        // Missing int arguments read as 0, for example pos 0 and a like count of 0.
        subjectId = args.getInt("subjectid");
        pos = args.getInt("pos");
        likeNum = args.getInt("likeNumber");
        SubjectWebManager.setupWebView(webView, new SubjectWebEventListener(this));
        detailModel = new SubjectDetailModel(new SubjectDetailPageController(this));
        detailModel.setSubjectId(subjectId);
        detailModel.loadFirst();
    }

    @Override
    public void onResume() {
        pageName = getResources().getString(R.string.h5SubjectDetailFragment);
        super.onResume();
    }

    @Override
    public void onPause() {
        pageName = getResources().getString(R.string.h5SubjectDetailFragment);
        super.onPause();
    }

    /**
     * Each call replaces the activity's result with the current values; nothing is finished here.
     */
    private void updateResult() {
        Intent data = new Intent();
        data.putExtra("isCancel", collectChanged);
        data.putExtra("pos", pos);
        data.putExtra("likeNumber", likeNum);
        getActivity().setResult(1092, data);
    }

    private void showLoginPrompt() {
        RemindSource source = new RemindSource();
        source.contentStr = getString(R.string.not_logged_in);
        source.confirm = getString(R.string.str_confirm);
        source.cancel = getString(R.string.str_cancel);
        // The prompt uses the shared remind dialog with confirm and cancel texts, and
        // LoginRedirectListener handles its buttons.
        DialogUtils.showRemindDialog(getActivity(), source, new LoginRedirectListener(this));
    }

    // 供外部监听器访问私有成员的入口
    public static void loadData(H5SubjectDetailFragment fragment) {
        fragment.detailModel.loadFirst();
    }

    public static void setSubject(H5SubjectDetailFragment fragment, Subject subject) {
        fragment.subject = subject;
    }

    public static Subject getSubject(H5SubjectDetailFragment fragment) {
        return fragment.subject;
    }

    public static int getSubjectId(H5SubjectDetailFragment fragment) {
        return fragment.subjectId;
    }

    public static View getContentView(H5SubjectDetailFragment fragment) {
        return fragment.contentView;
    }

    public static WebView getWebView(H5SubjectDetailFragment fragment) {
        return fragment.webView;
    }

    public static void refreshContent(H5SubjectDetailFragment fragment) {
        // Needs the subject set by setSubject first, since both the title and the web URL come
        // from it, with the URL built from its id.
        fragment.titleView.setText(fragment.subject.title);
        fragment.webView.loadUrl(ApiUrlBuilder.buildSnacksSubjectWebUrl(fragment.subject.id));
    }

    public static int getLikeNum(H5SubjectDetailFragment fragment) {
        return fragment.likeNum;
    }

    public static void setLikeNum(H5SubjectDetailFragment fragment, int likeNum) {
        fragment.likeNum = likeNum;
    }

    public static int getShareNum(H5SubjectDetailFragment fragment) {
        return fragment.shareNum;
    }

    public static void setCollectChanged(H5SubjectDetailFragment fragment, boolean changed) {
        fragment.collectChanged = changed;
    }

    public static void setCollectState(H5SubjectDetailFragment fragment, boolean collected) {
        fragment.collected = collected;
        // The page update is posted to the WebView's message queue, and then the result is
        // rewritten with the new state.
        fragment.webView.post(new CollectStateRunnable(fragment, collected));
        fragment.updateResult();
    }

    public static void refreshCollectNum(H5SubjectDetailFragment fragment) {
        fragment.webView.post(new CollectNumRunnable(fragment));
        fragment.updateResult();
    }

    /** The page's like button: likes the subject, or takes the like back. */
    public static void handleCollect(H5SubjectDetailFragment fragment) {
        // When the user is not logged in, only the prompt is shown. Otherwise the current
        // collected flag picks delete or add, each with its own callback.
        if (!UserManager.getInstance().isLogin()) {
            fragment.showLoginPrompt();
        } else if (fragment.collected) {
            SubjectCollectManager.getInstance().deleteCollect(fragment.subjectId, new CancelCollectCallback(fragment));
        } else {
            SubjectCollectManager.getInstance().addCollect(fragment.subjectId, new SubjectDetailCallback(fragment));
        }
    }

    /** The subject is now collected: one like more, unless the page already showed it liked. */
    public static void refreshFavoriteState(H5SubjectDetailFragment fragment) {
        // Example: likeNum 5 with collected false becomes 6; if collected was already true, it
        // stays 5.
        if (!fragment.collected) {
            fragment.likeNum++;
        }
        // The id is stored in the local collect cache and collectChanged is cleared, so the result
        // written by setCollectState reports isCancel as false.
        CollectCache.addCollected(fragment.getActivity(), fragment.subjectId);
        fragment.collectChanged = false;
        setCollectState(fragment, true);
        // Posts the new count to the page and writes the result again with the updated likeNum.
        refreshCollectNum(fragment);
    }

    public static void openProduct(H5SubjectDetailFragment fragment, int goodsId) {
        Bundle bundle = new Bundle();
        bundle.putInt("goodsId", goodsId);
        // Opens the goods detail in a new task with goodsId as its only argument.
        ActivityNavigator.startFragmentActivityNewTask(fragment.getActivity(), BaseSwitchActivity.class, H5GoodsDetailFragment.class, bundle);
    }

    public static void showShareDialog(H5SubjectDetailFragment fragment) {
        ShareDialog dialog = ShareDialog.show(fragment.getActivity());
        dialog.setOnClickListener(new SubjectShareDialogListener(fragment, dialog));
    }

    public static void onShareSuccess(H5SubjectDetailFragment fragment) {
        // The share count only goes to the page; unlike the like count, it is not written into the
        // result.
        fragment.shareNum++;
        fragment.webView.post(new ShareNumRunnable(fragment));
    }

    public static void copyToClipboard(H5SubjectDetailFragment fragment, String text) {
        // Copying is delegated to AppNavigator with the activity as context.
        AppNavigator.copyText(fragment.getActivity(), text);
    }
}
