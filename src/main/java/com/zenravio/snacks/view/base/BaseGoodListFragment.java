/*
 * Keeps the title bar's red-point badge current for goods list fragments. onAttach takes the
 * shared RedPointManager, and onViewCreated finds the badge view and registers an observer that
 * redraws it on each change. onDestroyView removes that observer, so a destroyed view is not
 * updated.
 */
package com.zenravio.snacks.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.global.RedPointManager;
import com.zenravio.snacks.manager.global.RedPointManager$RedPointObserver;
import com.zenravio.snacks.model.bean.RedPointInfo;

public abstract class BaseGoodListFragment extends BaseTitleFragment_ {

    public TextView redPointView;

    /**
     * Called by the observer on every change; hands the badge view to the manager, which renders
     * its current state into it.
     */
    public void bindRedPoint() {
        RedPointManager.getInstance().showRedPoint(redPointView);
    }

    public RedPointManager redPointManager;
    public RedPointManager$RedPointObserver redPointObserver;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        redPointManager = RedPointManager.getInstance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onAttach having set redPointManager; removing here mirrors the add in
        // onViewCreated, which makes a new observer each time the view is recreated.
        redPointManager.deleteObserver(redPointObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        redPointView = (TextView) getTitleBar().rootView.findViewById(R.id.nav_bar_right2);
        redPointObserver = new RedPointManager$RedPointObserver() {
            @Override
            public void onRedPointChanged(RedPointInfo redPointInfo) {
                bindRedPoint();
            }
        };
        redPointManager.addObserver(redPointObserver);
    }

}
