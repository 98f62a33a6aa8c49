/*
 * Shows one goods item as a web page inside a WebView, with a share button in the title, a cart
 * button carrying a count badge, and a buy button. onViewReady reads the arguments, routes the
 * WebView's events through WebViewManager, and starts GoodsDetailManager. The loaded GoodsDetail
 * is stored through setGoodsDetail, and most actions wait for it. Listener and callback classes
 * reach the private state through the static methods at the end. Collect requests are serialized
 * by collectEnabled, and each change is reported to the opener as activity result 273 with the
 * extras isCancel and position.
 */
package com.zenravio.snacks.view.module.goodsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.GoodsDetail;
import com.zenravio.snacks.manager.goodsdetail.WebViewManager;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.widget.AddToCartDialog;
import com.zenravio.snacks.view.widget.RemindDialog.RemindSource;
import com.zenravio.snacks.view.widget.ShareDialog;

import unnamed.ActivityNavigator;
import unnamed.AppNavigator;
import unnamed.AddToCartListener;
import unnamed.BargainCancelDialogListener;
import unnamed.CloseClickListener;
import unnamed.CollectGoodsManager;
import unnamed.CollectStateScriptTask;
import unnamed.CollectStatusCallback;
import unnamed.DialogUtils;
import unnamed.GoodsDetailClickListener;
import unnamed.GoodsDetailCollectListener;
import unnamed.GoodsDetailLoaderCallback;
import unnamed.GoodsDetailManager;
import unnamed.LoginPromptDialogListener;
import unnamed.RedPointManager;
import unnamed.ShareDialogListener;
import unnamed.TaobaoNavigator;
import unnamed.TaokeHandler;
import unnamed.TaokeItemDetailTask;
import unnamed.UserManager;
import unnamed.WebViewEventListener;

/**
 * Goods detail: the goods' H5 page (arguments goodsId, enterSource, position from the collect list),
 * with share, cart and buy; collect and the page's other events come through WebViewManager.
 */
public class H5GoodsDetailFragment extends BaseTitleFragment implements View.OnClickListener {

    /**
     * Read from argument "goodsId" and 0 when that argument is absent.
     */
    private int goodsId;
    /**
     * The row of this goods in the list that opened the page, or -1 when not given, as for pages
     * opened by showGuessLike. setCollected sends it back unchanged.
     */
    private int position;
    /**
     * Null until the detail loads. isUnavailable and onClick test it, while refreshViews and
     * showMoreComment read its fields directly and so need it set.
     */
    private GoodsDetail goodsDetail;
    private boolean collected;
    /**
     * Cleared while a collect or uncollect request runs; setCollectEnabled and updateCollectStatus
     * set it back.
     */
    private boolean collectEnabled = true;
    private View contentView;
    private WebView webView;
    private TextView cartNumView;
    private GoodsDetailManager detailManager;
    private TaokeHandler taokeHandler;

    @Override
    public int getHeaderLayout() {
        return R.layout.layout_base_header;
    }

    @Override
    public View createBodyView() {
        View body = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_goods_detail, null);
        contentView = body.findViewById(R.id.goods_detail_content);
        webView = (WebView) body.findViewById(R.id.goods_detail_webview);
        cartNumView = (TextView) body.findViewById(R.id.goods_detail_cart_num);
        body.findViewById(R.id.goods_detail_cart).setOnClickListener(this);
        // Buy goes through GoodsDetailClickListener, while the cart and share taps arrive at
        // onClick below.
        body.findViewById(R.id.goods_detail_buy).setOnClickListener(new GoodsDetailClickListener(this));
        return body;
    }

    @Override
    public void onViewReady() {
        goodsId = getArguments().getInt("goodsId");
        position = getArguments().getInt("position", -1);
        getTitleHeader().leftView.setOnClickListener(new CloseClickListener(this));
        ((TextView) getTitleHeader().rightView).setText(R.string.click_share);
        getTitleHeader().rightView.setOnClickListener(this);
        WebViewManager.setupWebView(webView, new WebViewEventListener(this));
        taokeHandler = new TaokeHandler(this);
        GoodsDetailLoaderCallback loadingView = new GoodsDetailLoaderCallback(this);
        // Above the WebView in the content frame.
        loadingView.setLayoutId(1);
        detailManager = new GoodsDetailManager(loadingView);
        // The load starts only after the WebView, taokeHandler and detailManager are all set up.
        loadDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is redrawn each time the page comes back, for example after the cart
        // screen started with request code 3 closes.
        RedPointManager.getInstance().refreshBadge(cartNumView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goods_detail_cart) {
            ActivityNavigator.startCartForResult(3, getActivity());
        } else if (goodsDetail != null) {
            ShareDialog dialog = ShareDialog.show(getActivity());
            dialog.setOnClickListener(new ShareDialogListener(this, dialog));
        }
    }

    private void loadDetail() {
        // The goods is registered with GoodsDetailManager, with 0 as the second value, before
        // loadFirst runs. reload repeats both steps.
        GoodsDetailManager.setCurrentGoods(goodsId, 0);
        detailManager.loadFirst();
    }

    private void buy() {
        // This makes sure goodsDetail is non-null before guideType is read below, and that an
        // activity exists for the dialogs.
        if (isUnavailable(this)) {
            return;
        }
        // Goods with a guide type are sold on Taobao through the Alibaba item page.
        if (goodsDetail.guideType != 0) {
            taokeHandler.post(new TaokeItemDetailTask(this));
        } else if (!UserManager.getInstance().isLogin()) {
            showLoginPrompt();
        } else {
            // A logged-in user buying goods with guideType 0 chooses options in this dialog, which
            // works on the loaded detail.
            AddToCartDialog dialog = new AddToCartDialog(getActivity(), goodsDetail);
            dialog.setOnClickListener(new AddToCartListener(this, dialog));
            dialog.show();
        }
    }

    /** Collect button of the page: toggles the collection, one request at a time. */
    private void toggleCollect() {
        // Login is checked before the busy flag, so a logged-out tap shows the prompt even while a
        // request is running.
        if (!UserManager.getInstance().isLogin()) {
            showLoginPrompt();
            return;
        }
        if (!collectEnabled) {
            return;
        }
        // Cleared before the request is sent. A second tap during the request returns at the check
        // above, so at most one request runs at a time.
        collectEnabled = false;
        // The current state decides the request: collected goods are removed, and others are
        // added.
        if (collected) {
            CollectGoodsManager.getInstance().deleteCollect(goodsId, new GoodsDetailCollectListener(this));
        } else {
            CollectGoodsManager.getInstance().addCollect(goodsId, new CollectStatusCallback(this));
        }
    }

    private void showLoginPrompt() {
        RemindSource source = new RemindSource();
        source.contentStr = getString(R.string.not_logged_in);
        source.confirm = getString(R.string.str_confirm);
        source.cancel = getString(R.string.str_cancel);
        DialogUtils.showRemindDialog(getActivity(), source, new LoginPromptDialogListener(this));
    }

    private void setCollected(boolean collected) {
        this.collected = collected;
        // The page's own collect control is updated by a script task queued on the WebView, so it
        // runs on the UI thread.
        webView.post(new CollectStateScriptTask(this, collected));
        // Read by the collect list that opened this page (position), which drops an uncollected row.
        Intent data = new Intent();
        data.putExtra("isCancel", !collected);
        data.putExtra("position", position);
        // Each call overwrites the earlier result, so the opener sees only the last state. For
        // example, collecting and then uncollecting leaves isCancel true.
        getActivity().setResult(273, data);
    }

    public static void showDialog(H5GoodsDetailFragment fragment, String content, String title) {
        RemindSource source = new RemindSource();
        source.contentStr = content;
        source.cancel = title;
        // Only the content and the cancel text are set on the dialog; the title string also goes
        // to the dialog listener.
        DialogUtils.showRemindDialog(fragment.getActivity(), source, new BargainCancelDialogListener(fragment, title));
    }

    public static void cancelBargain(H5GoodsDetailFragment fragment) {
        fragment.getActivity().finish();
    }

    public static void copyToClipboard(H5GoodsDetailFragment fragment, String text) {
        AppNavigator.copyText(fragment.getActivity(), text);
    }

    public static GoodsDetailManager getAddToCartPresenter(H5GoodsDetailFragment fragment) {
        return fragment.detailManager;
    }

    public static View getContentView(H5GoodsDetailFragment fragment) {
        return fragment.contentView;
    }

    public static GoodsDetail getGoodsDetail(H5GoodsDetailFragment fragment) {
        return fragment.goodsDetail;
    }

    public static void setGoodsDetail(H5GoodsDetailFragment fragment, GoodsDetail goodsDetail) {
        fragment.goodsDetail = goodsDetail;
    }

    public static int getGoodsId(H5GoodsDetailFragment fragment) {
        return fragment.goodsId;
    }

    public static TaokeHandler getTaokeHandler(H5GoodsDetailFragment fragment) {
        return fragment.taokeHandler;
    }

    public static WebView getWebView(H5GoodsDetailFragment fragment) {
        return fragment.webView;
    }

    /** True while detached or before the detail has loaded. */
    public static boolean isUnavailable(H5GoodsDetailFragment fragment) {
        return fragment.getActivity() == null || fragment.goodsDetail == null;
    }

    public static void onDetailClick(H5GoodsDetailFragment fragment) {
        fragment.buy();
    }

    public static void refreshCartBadge(H5GoodsDetailFragment fragment) {
        RedPointManager.getInstance().applyBadge(fragment.cartNumView);
    }

    public static void refreshCollect(H5GoodsDetailFragment fragment) {
        fragment.toggleCollect();
    }

    public static void refreshViews(H5GoodsDetailFragment fragment) {
        ((TextView) fragment.getTitleHeader().titleView).setText(fragment.goodsDetail.title);
        fragment.webView.loadUrl(fragment.goodsDetail.url);
    }

    public static void reload(H5GoodsDetailFragment fragment) {
        fragment.loadDetail();
    }

    public static void setCollectEnabled(H5GoodsDetailFragment fragment, boolean enabled) {
        fragment.collectEnabled = enabled;
    }

    public static void setCollected(H5GoodsDetailFragment fragment, boolean collected) {
        fragment.setCollected(collected);
    }

    public static void updateCollectStatus(H5GoodsDetailFragment fragment) {
        // Records the goods through TaobaoNavigator, marks it collected, which also sets the 273
        // result, and lets the next toggle run.
        TaobaoNavigator.addCollectGoods(fragment.getActivity(), fragment.goodsId);
        fragment.setCollected(true);
        fragment.collectEnabled = true;
    }

    public static void showGuessLike(H5GoodsDetailFragment fragment, int goodsId) {
        Bundle bundle = new Bundle();
        bundle.putInt("goodsId", goodsId);
        // Opens another detail page in a new task with only goodsId, so that page's position is
        // -1.
        ActivityNavigator.startFragmentActivityNewTask(fragment.getActivity(), BaseSwitchActivity.class, H5GoodsDetailFragment.class, bundle);
    }

    /** Opens the page's comments (tag picks which) in the web page viewer. */
    public static void showMoreComment(H5GoodsDetailFragment fragment, String tag, int goodsId) {
        // The tag is appended as a query: with url "…/item" and tag "good", the page opened is
        // "…/item?comment=good". goodsDetail must be loaded first.
        ActivityNavigator.openWebPage(fragment.getActivity(), fragment.goodsDetail.url + "?comment=" + tag, goodsId);
    }
}
