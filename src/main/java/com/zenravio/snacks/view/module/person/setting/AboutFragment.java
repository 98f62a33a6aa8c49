/*
 * Shows the about page: it inflates its own content under the shared header, sets the title, wires
 * the back control to an AboutCloseListener and starts an AboutModel that reports through an
 * AboutCallback. The callback receives only the fragment, so static getters hand it the root view,
 * both text views and the model. The views must be assigned before initPresenter runs.
 */
package com.zenravio.snacks.view.module.person.setting;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import unnamed.AboutCallback;
import unnamed.AboutCloseListener;
import unnamed.AboutModel;
import unnamed.DialogUtils;

/**
 * 关于我们
 */
public class AboutFragment extends BaseTitleFragment {
    /**
     * Kept in a field only so that getRootView can return it to the callback.
     */
    private View rootView;

    private TextView descText;

    private TextView serviceText;

    private AboutModel presenter;

    @Override
    public int getHeaderLayout() {
        return R.layout.layout_base_header;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createContentView() {
        DialogUtils.cancelToast();
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_about, null);
        ((TextView) getTitleBar().headerView.findViewById(R.id.head_title)).setText("关于我们");
        descText = (TextView) rootView.findViewById(R.id.about_desc);
        serviceText = (TextView) rootView.findViewById(R.id.about_service);
        getTitleBar().leftView.setOnClickListener(new AboutCloseListener(this));
        initPresenter();
        return rootView;
    }

    @Override
    public void onInitData() {

    }

    /**
     * The callback is built first because AboutModel takes it in its constructor. loadFirst runs
     * at once inside createContentView, not in onInitData.
     */
    private void initPresenter() {
        AboutCallback ongoingCallback = new AboutCallback(this);
        presenter = new AboutModel(ongoingCallback);
        presenter.loadFirst();
    }

    // Static bridges for AboutCallback.
    public static View getRootView(AboutFragment f) {
        return f.rootView;
    }

    public static TextView getDescText(AboutFragment f) {
        return f.descText;
    }

    public static TextView getServiceText(AboutFragment f) {
        return f.serviceText;
    }

    public static AboutModel getPresenter(AboutFragment f) {
        return f.presenter;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
