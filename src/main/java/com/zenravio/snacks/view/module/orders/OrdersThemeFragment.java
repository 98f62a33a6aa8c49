/*
 * Shows a single order list chosen by the arguments. It reads a fragment class name and a title,
 * sets the header title and back action, and adds an instance of that class into
 * fragment_orders_content. Activity results it receives are passed on to that content list.
 */
package com.zenravio.snacks.view.module.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseFragment;

import unnamed.ThemeBackClickListener;

public class OrdersThemeFragment extends BaseFragment {

    private View rootView;

    private String className;

    private String title;

    private OrdersBaseFragment contentFragment;

    @Override
    public ViewGroup createView(LayoutInflater inflater, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_orders, null);

        // The arguments must be non-null. The title is read before initHead because initHead shows
        // it.
        className = this.getArguments().getString("orders_class");
        title = this.getArguments().getString("orders_name");

        initHead();

        loadContentFragment();

        return (ViewGroup) rootView;
    }

    private void loadContentFragment() {

        try {

            // A list that the activity's fragment manager restored is reused, not added again.
            contentFragment = (OrdersBaseFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_orders_content);
            if (contentFragment != null) {
                return;
            }
            // className must name a concrete OrdersBaseFragment subclass with a public no-argument
            // constructor. Otherwise the exception is printed and contentFragment stays null.
            Class classType = Class.forName(className);
            contentFragment = (OrdersBaseFragment) classType.newInstance();
            // The transaction uses the activity's fragment manager, so the list is added to the
            // activity rather than to this fragment's children.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_orders_content, contentFragment).commit();

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    private void initHead() {

        View headView = rootView.findViewById(R.id.fragment_orders_head);
        TextView headTitle = (TextView) headView.findViewById(R.id.head_title);
        headTitle.setText(title);
        View headLeftView = headView.findViewById(R.id.head_left);
        headLeftView.setOnClickListener(new ThemeBackClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the content list act on detail-removal and reload results.
        contentFragment.onActivityResult(requestCode, resultCode, data);
    }
}
