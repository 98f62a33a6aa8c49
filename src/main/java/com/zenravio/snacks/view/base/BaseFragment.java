/*
 * A subclass that overrides neither view hook gets no view, because createView returns null, and
 * the container is not passed on, so the view is built without a parent.
 */
package com.zenravio.snacks.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Base of the fragments BaseSwitchActivity hosts: the view comes from createContentView, else createView. */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, savedInstanceState);
    }

    public ViewGroup createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return createView(inflater, savedInstanceState);
    }

    public ViewGroup createView(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Called by BaseSwitchActivity on back press; only a back-key release finishes the host
     * activity, while other keys and key-down events do nothing.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            getActivity().finish();
        }
    }
}
