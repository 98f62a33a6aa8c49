/*
 * Shows one order's detail as a list with a header, goods rows and a footer, and runs the cancel,
 * refund and pay/confirm/delete actions chosen by the order's numeric type. createView builds the
 * views, points the shared OrderDetailManager at this order and reloads its first page.
 * bindHeader, bindFooter and refreshView then read the current detail from the manager through
 * getDetail. The public static methods are how the listener and callback classes reach private
 * fields and run the actions. Two static flags tell the order lists whether this order was
 * changed.
 */
package com.zenravio.snacks.view.module.orders.ordersdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.OrdersDetail;
import com.zenravio.snacks.data.bean.PayParams;
import com.zenravio.snacks.data.bean.base.BaseOrder;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import unnamed.ActivityNavigator;
import unnamed.BackClickListener;
import unnamed.CancelClickListener;
import unnamed.OrderDetailManager;
import unnamed.OrdersDetailAdapter;
import unnamed.OrdersDetailFooter;
import unnamed.OrdersDetailHeader;
import unnamed.OrdersDetailListCallback;
import unnamed.OrdersDetailPageHandler;
import unnamed.PayCloseClickListener;
import unnamed.PayFragmentCallback;
import unnamed.RefundClickListener;
import unnamed.ServiceContactCallback;
import unnamed.ServiceContactHelper;
import unnamed.TradeFailCallback;
import unnamed.TradeFinishCallback;
import unnamed.TradeSuccessCallback;

/**
 * Detail of the order in the "orders_detail_id" argument: address, state, amounts, last logistics
 * line, goods rows and infos, with the buttons its state allows.
 */
public class OrdersDetailFragment extends BaseTitleFragment {

    /** Set when an action changed the order, so the order lists are stale. */
    public static boolean needFreshOrders;

    /** Read by the list that opened this screen: its row for this order is to go. */
    public static boolean isOrderRemoved;

    private View contentView;
    private ListView listView;
    private OrdersDetailHeader header;
    private OrdersDetailFooter footer;
    private OrdersDetailAdapter adapter;
    private OrderDetailManager detailModel;
    private Button cancelButton;
    private Button refundButton;
    private Button payCloseButton;

    /**
     * Fills the header from the current detail and sets its state label through stateText; for
     * example, type 2 gets R.string.orders_state_wait_get.
     */
    public static void bindHeader(OrdersDetailFragment fragment) {
        OrdersDetail detail = fragment.getDetail();
        fragment.header.bindData(detail);
        fragment.header.setOrderState(stateText(detail.type));
    }

    public static void bindFooter(OrdersDetailFragment fragment) {
        fragment.footer.bindInfos(fragment.getDetail());
    }

    public static OrdersDetailAdapter getAdapter(OrdersDetailFragment fragment) {
        return fragment.adapter;
    }

    public static View getContentView(OrdersDetailFragment fragment) {
        return fragment.contentView;
    }

    public static OrderDetailManager getDetailModel(OrdersDetailFragment fragment) {
        return fragment.detailModel;
    }

    public static OrdersDetailHeader getHeader(OrdersDetailFragment fragment) {
        return fragment.header;
    }

    public static ListView getListView(OrdersDetailFragment fragment) {
        return fragment.listView;
    }

    /** Cancels the unpaid order. */
    public static void handleCancel(OrdersDetailFragment fragment) {
        // Asks for confirmation through the helper with the order id, handing it a
        // TradeFailCallback bound to this fragment.
        ServiceContactHelper.confirmDelete(fragment.getDetail().id, fragment.getActivity(), new TradeFailCallback(fragment));
    }

    /** Pays an unpaid order, confirms receipt of a shipped one, deletes a finished one. */
    public static void handlePayClose(OrdersDetailFragment fragment) {
        // The action is chosen by type: 0 pays, 2 confirms and any other type takes the last
        // branch. refreshView hides this button for type 1, so that branch is reached for 3, 4 and
        // other values.
        OrdersDetail detail = fragment.getDetail();
        if (detail.type == 0) {
            // Payment runs from a PayParams holding the order id as its order sn, plus a BaseOrder
            // carrying only the id and finalSum copied from the detail.
            PayParams payParams = new PayParams();
            payParams.setOrderSn(detail.id);
            BaseOrder order = new BaseOrder();
            order.id = detail.id;
            order.finalSum = detail.finalSum;
            new PayFragmentCallback(fragment, fragment.getActivity(), payParams, order).payByParams();
        } else if (detail.type == 2) {
            ServiceContactHelper.confirmCancel(detail.id, fragment.getActivity(), new TradeSuccessCallback(fragment, detail));
        } else {
            ServiceContactHelper.confirmRemind(detail.id, fragment.getActivity(), new TradeFinishCallback(fragment));
        }
    }

    /** Opens the refund application for the paid amount. */
    public static void handleRefund(OrdersDetailFragment fragment) {
        Bundle bundle = new Bundle();
        // The refund screen gets the order id and the whole finalSum as the amount. 259 is the
        // request code its result comes back with.
        bundle.putString("order_id", fragment.getDetail().id);
        bundle.putDouble("call_back_money", fragment.getDetail().finalSum);
        ActivityNavigator.startFragmentActivityForResult(259, fragment.getActivity(), BaseSwitchActivity.class,
                OrdersReturnMoneyFragment.class, bundle);
    }

    /**
     * Maps the order type to a state string. 3 and 4 share the trade-success text, and every other
     * value, negative ones included, falls to trade-fail.
     */
    static int stateText(int type) {
        switch (type) {
            case 0:
                return R.string.orders_state_wait_pay;
            case 1:
                return R.string.orders_state_wait_send;
            case 2:
                return R.string.orders_state_wait_get;
            case 3:
            case 4:
                return R.string.orders_state_trade_success;
            default:
                return R.string.orders_state_trade_fail;
        }
    }

    /**
     * Looks the detail up in the manager by the manager's own primary key on each call. It needs
     * detailModel, which releaseResources sets to null.
     */
    final OrdersDetail getDetail() {
        return detailModel.getOrderDetail(detailModel.getPrimaryKey());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public View createView() {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_orders_detail, null);
        // Both flags are static and shared by every instance, so each new screen resets them
        // before any of its actions can set them.
        String ordersId = getArguments().getString("orders_detail_id");
        needFreshOrders = false;
        isOrderRemoved = false;

        listView = (ListView) contentView.findViewById(R.id.orders_detail_list);
        cancelButton = (Button) contentView.findViewById(R.id.orders_detail_cancel);
        refundButton = (Button) contentView.findViewById(R.id.orders_detail_refund);
        payCloseButton = (Button) contentView.findViewById(R.id.orders_detail_pay_close);
        // The header gets the order id itself, while the footer is built from the context alone.
        header = new OrdersDetailHeader(getActivity(), ordersId);
        footer = new OrdersDetailFooter(getActivity());
        // Header and footer are added as list header and footer views, so they scroll together
        // with the goods rows.
        listView.addHeaderView(header.getView());
        listView.addFooterView(footer.getContainer());
        adapter = new OrdersDetailAdapter(getActivity());
        adapter.setCallback(new ServiceContactCallback(this));

        ((TextView) getTitleHeader().titleText).setText("订单详情");
        getTitleHeader().backView.setOnClickListener(new BackClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        refundButton.setOnClickListener(new RefundClickListener(this));
        payCloseButton.setOnClickListener(new PayCloseClickListener(this));

        // The data source and order id are set on the class before the instance is taken. The
        // first-page reload comes last, after every view and listener exists.
        OrderDetailManager.setDataSource(new OrdersDetailListCallback(this, listView));
        OrderDetailManager.setOrderParam(ordersId);
        detailModel = OrderDetailManager.getInstance();
        new OrdersDetailPageHandler(this, listView, detailModel).reloadFirstPage();
        return contentView;
    }

    /** Shows the buttons the order's state allows. */
    public void refreshView() {
        // Button rules by type: 0 shows cancel and pay; 1 shows refund only; 2 shows refund and
        // confirm; any other type shows delete alone.
        int type = getDetail().type;
        cancelButton.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        refundButton.setVisibility(type == 1 || type == 2 ? View.VISIBLE : View.GONE);
        payCloseButton.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        payCloseButton.setText(type == 0 ? R.string.account : type == 2 ? R.string.affirm_orders : R.string.delete_orders);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isOrderRemoved takes the value of needFreshOrders on each pause, so the opening list
        // learns whether an action changed this order.
        isOrderRemoved = needFreshOrders;
    }

    @Override
    public void releaseResources() {
        // Clears the manager's cache and drops the reference. getDetail and the getDetailModel
        // getter can't be relied on after this.
        detailModel.clearCache();
        detailModel = null;
    }
}
