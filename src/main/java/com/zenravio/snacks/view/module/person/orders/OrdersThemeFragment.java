/*
 * Hosts one order list fragment whose class name comes from the arguments, under a title bar whose
 * text comes from the same arguments. createView inflates the layout, sets up the title and back
 * button, then loads or reuses the child, and activity results are passed on to that child.
 */
package com.zenravio.snacks.view.module.person.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseFragment;

public class OrdersThemeFragment extends BaseFragment {

    private View rootView;
    private String fragmentClassName;
    private String title;
    private OrdersBaseFragment fragment;
    @Override
    public View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return createView(inflater, savedInstanceState);
    }

    public ViewGroup createView(LayoutInflater inflater, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_orders_theme, null);
        // getArguments() must not be null; a missing class name makes the lookup in loadFragment
        // throw, and that exception is caught there.
        fragmentClassName = getArguments().getString("orders_class");
        title = getArguments().getString("orders_name");
        initViews();
        loadFragment();
        return (ViewGroup) rootView;
    }

    private void loadFragment(){
        try {
            // After a restore, the child manager already holds the earlier child in the container,
            // and reusing it avoids adding a second one.
            if (getChildFragmentManager().findFragmentById(R.id.content_container) instanceof OrdersBaseFragment) {
                fragment = (OrdersBaseFragment) getChildFragmentManager().findFragmentById(R.id.content_container);
                return;
            }
            // The named class needs a public no-argument constructor; any failure is printed and
            // no child is added.
            fragment = (OrdersBaseFragment) Class.forName(fragmentClassName).newInstance();
            // The child goes through this fragment's child fragment manager into a container inside
            // this fragment's layout.
            getChildFragmentManager().beginTransaction().add(R.id.content_container,fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        View title_view = rootView.findViewById(R.id.title_rl);
        ((TextView)title_view.findViewById(R.id.public_top_title)).setText(title);
        title_view.findViewById(R.id.public_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        fragment.onActivityResult(requestCode,resultCode,data);
    }
}
