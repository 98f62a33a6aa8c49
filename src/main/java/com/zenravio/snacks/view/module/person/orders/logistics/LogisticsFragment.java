package com.zenravio.snacks.view.module.person.orders.logistics;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.global.orders.paid.LogisticsManager;
import com.zenravio.snacks.model.bean.group.ExpressDetail;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.widget.loadingview.AbsLoadingView;

/**
 * Shows the logistics of one order. The order id comes from the "orders_id" argument.
 */
public class LogisticsFragment extends BaseTitleFragment {

    View rootView;
    LogisticsManager manager;

    private ListView listView;
    private LogisticsHead head;
    private LogisticsFooter footer;

    private String ordersId;

    private void bindListeners() {
        getTitleBar().leftPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getActivity().finish();
            }
        });
        ((TextView) getTitleBar().titleView).setText("查看物流");
    }

    private void loadData() {
        ordersId = getArguments().getString("orders_id");
        manager = new LogisticsManager(new AbsLoadingView(listView) {
            @Override
            public void fillData(Object data) {
                // Data can arrive after the fragment is detached, or after onDestroy has set
                // manager to null. In either case nothing is bound.
                if (getActivity() == null || manager == null) {
                    return;
                }
                showData();
            }

            @Override
            public View getLoadingParentView() {
                return rootView;
            }

            @Override
            public void onLoadingHelperFailButtonClick() {
                manager.loadData();
            }
        }, ordersId);
        manager.loadData();
    }

    /**
     * Rebinds the head, footer and a new adapter each time data arrives. LogisticsHead.bindData
     * needs a non-null express in the detail.
     */
    final void showData() {
        final ExpressDetail expressDetail = manager.getExpressDetail();
        head.bindData(expressDetail);

        footer.bindData(expressDetail);

        LogisticsAdapter adapter = new LogisticsAdapter(getActivity());
        adapter.setItems(manager.getCartItems());
        listView.setAdapter(adapter);
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.fragment_logistics_layout_list);
        head = new LogisticsHead(getActivity());
        footer = new LogisticsFooter(getActivity());
        // The header and footer are added before any adapter is set, since some older ListView
        // versions reject them afterwards.
        listView.addHeaderView(head.getView());
        listView.addFooterView(footer.getView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_logistics_layout;
    }

    @Override
    public View onCreateView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_title_layout, null);
        // initViews must run before loadData, because the loading view wraps listView and showData
        // uses head and footer.
        initViews();
        loadData();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listView = null;
        head = null;
        footer = null;
        rootView = null;
        // The cache is cleared while manager is still set. The null afterwards also makes a late
        // fillData return early.
        manager.clearCache();
        manager = null;
    }

}
