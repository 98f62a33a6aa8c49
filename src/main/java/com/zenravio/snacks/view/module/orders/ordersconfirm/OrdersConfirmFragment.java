/*
 * Confirms an order built from the cart items whose ids arrive in argument "orders_confirm_list".
 * ConfirmOrderManager loads the detail, and callbacks store it with setOrdersDetail and draw it
 * through showCartItems and showAddressAndTotals. openAddressChoice opens SelectAddressFragment
 * with request 293, and the id picked there goes to ConfirmHandler as message 5. submitOrder hands
 * the detail and rows to ConfirmPayTask. An unpaid result opens PayResultFragment with request
 * 273, and when that page returns, this page reports result 273 with EXTRA_REFRESH_CART and sends
 * message 4. The two static flags are shared by all instances.
 */
package com.zenravio.snacks.view.module.orders.ordersconfirm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Address;
import com.zenravio.snacks.data.bean.OrdersDetail;
import com.zenravio.snacks.data.bean.base.BaseOrder;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.module.address.SelectAddressFragment;
import com.zenravio.snacks.view.module.orders.pay.PayResultFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.CartItemRow;
import unnamed.ConfirmBackListener;
import unnamed.ConfirmClickListener;
import unnamed.ConfirmHandler;
import unnamed.ConfirmLoadCallback;
import unnamed.ConfirmOrderAdapter;
import unnamed.ConfirmOrderManager;
import unnamed.ConfirmPayTask;
import unnamed.ConfirmSubmitListener;
import unnamed.NoteEditor;

/**
 * 确认订单: the cart items of argument "orders_confirm_list" by supplier, the delivery address
 * (tap to choose another), a note per supplier and the total. Submitting creates the order and
 * pays it with Alipay (ConfirmPayTask); the cart is told to reload through result 273.
 */
public class OrdersConfirmFragment extends BaseTitleFragment {

    /**
     * Extra key set to true in the 273 result that onActivityResult sends back.
     */
    public static final String EXTRA_REFRESH_CART = "extra_refresh_cart";
    public static final String EXTRA_PAY_SUCCESS = "extra_pay_success";
    /** Set when an order is submitted here, since its items leave the cart. */
    public static boolean needRefreshCart = false;
    /**
     * submitOrder sets this false at each submission, before the pay task starts.
     */
    public static boolean payFinished = false;

    private View contentView;
    private TextView noAddressView;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView sendPayView;
    private TextView finalSumView;
    private ConfirmOrderManager presenter;
    private ConfirmOrderAdapter adapter;
    /**
     * Null until the first load is stored. submitOrder and openAddressChoice check it, while
     * showAddressAndTotals and showUnpaidResult read it directly.
     */
    private OrdersDetail ordersDetail;
    /**
     * Grouped rows from the manager, null until showCartItems runs. submitOrder passes them to
     * buildPayParams.
     */
    private ArrayList<CartItemRow> rows;
    private EditText noteEdit;
    /**
     * A ConfirmHandler on the main looper, so work posted from other threads runs on the UI
     * thread.
     */
    private Handler handler;

    /**
     * Static bridges for the listener and callback classes built with this fragment.
     */
    public static ConfirmOrderManager getPresenter(OrdersConfirmFragment fragment) {
        return fragment.presenter;
    }

    public static void setOrdersDetail(OrdersConfirmFragment fragment, Object ordersDetail) {
        // The value is cast without a check, so anything other than an OrdersDetail throws
        // ClassCastException.
        fragment.ordersDetail = (OrdersDetail) ordersDetail;
    }

    public static void setNoteEdit(OrdersConfirmFragment fragment, EditText noteEdit) {
        fragment.noteEdit = noteEdit;
    }

    /**
     * Alipay left the new order unpaid (its id is orderId): its result page shows result 2, and
     * this page closes when that one does. Called on the payment's thread.
     */
    public static void showUnpaidResult(final OrdersConfirmFragment fragment, String orderId) {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // If the page closed while paying, no result page opens.
                if (fragment.getActivity() != null) {
                    Bundle bundle = new Bundle();
                    // The result page gets the amount and result 2. Request code 273 brings its
                    // closing back to onActivityResult.
                    bundle.putDouble("pay_money", fragment.ordersDetail.finalSum);
                    bundle.putInt("result", 2);
                    ActivityNavigator.startFragmentActivityForResult(273, fragment.getActivity(),
                            BaseSwitchActivity.class, PayResultFragment.class, bundle);
                }
            }
        });
    }

    public static View getContentView(OrdersConfirmFragment fragment) {
        return fragment.contentView;
    }

    public static void showCartItems(OrdersConfirmFragment fragment) {
        // Rows are read fresh from the manager, and the adapter gets the same list that is kept
        // for submitting.
        fragment.rows = fragment.presenter.getCartItemGroups();
        fragment.adapter.setItems(fragment.rows);
    }

    /** Address block and totals. */
    public static void showAddressAndTotals(OrdersConfirmFragment fragment) {
        Address address = fragment.ordersDetail.address;
        // With no address, the prompt shows and the three fields are emptied, so an earlier
        // address is not left on screen.
        fragment.noAddressView.setVisibility(address == null ? View.VISIBLE : View.GONE);
        fragment.nameView.setText(address == null ? "" : address.name);
        fragment.phoneView.setText(address == null ? "" : address.phone);
        fragment.addressView.setText(address == null ? "" : address.getFullAddress());
        // sendPay is appended to the label text, and finalSum is formatted through the
        // show_cur_price string.
        fragment.sendPayView.setText(fragment.getString(R.string.send_pay_desc) + fragment.ordersDetail.sendPay);
        fragment.finalSumView.setText(fragment.getString(R.string.show_cur_price, fragment.ordersDetail.finalSum));
    }

    public static List<CartItemRow> getRows(OrdersConfirmFragment fragment) {
        return fragment.rows;
    }

    public static EditText getNoteEdit(OrdersConfirmFragment fragment) {
        return fragment.noteEdit;
    }

    public static ConfirmOrderAdapter getAdapter(OrdersConfirmFragment fragment) {
        return fragment.adapter;
    }

    /** Opens the address choice; the address picked comes back to onActivityResult. */
    public static void openAddressChoice(OrdersConfirmFragment fragment) {
        Bundle bundle = new Bundle();
        Address address = fragment.ordersDetail == null ? null : fragment.ordersDetail.address;
        // -1 when there is no detail or no address yet, which SelectAddressFragment treats as no
        // pick.
        bundle.putInt("address_id", address == null ? -1 : address.id);
        ActivityNavigator.startFragmentActivityForResult(293, fragment.getActivity(),
                BaseSwitchActivity.class, SelectAddressFragment.class, bundle);
    }

    /** Submits the order and pays it; without an address the address choice opens instead. */
    public static void submitOrder(OrdersConfirmFragment fragment) {
        // Nothing happens before the detail has loaded.
        if (fragment.ordersDetail == null) {
            return;
        }
        // The address check comes before the flags are set, so a missing address leaves both flags
        // unchanged.
        if (fragment.ordersDetail.address == null) {
            openAddressChoice(fragment);
            return;
        }
        BaseOrder order = new BaseOrder();
        // Only the final sum is copied into the order passed to the pay task.
        order.finalSum = fragment.ordersDetail.finalSum;
        // Set before the task starts, so the flag holds even if paying never completes.
        needRefreshCart = true;
        payFinished = false;
        new ConfirmPayTask(fragment, fragment.getActivity(),
                ConfirmOrderManager.buildPayParams(fragment.ordersDetail, fragment.rows), order).submitOrder();
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.layout_base_header;
    }

    @Override
    public View onCreateView() {
        // Each new confirm page starts with the flag cleared. Because the flag is static, this
        // also clears a value left by an earlier instance.
        needRefreshCart = false;
        // Created before loading starts, so showUnpaidResult and onActivityResult always find it.
        handler = new ConfirmHandler(this, Looper.getMainLooper());
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_orders_confirm, null);
        ListView listView = (ListView) contentView.findViewById(R.id.orders_confirm_list);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_orders_confirm_head, null);
        // The address header is added before setAdapter, as older Android ListViews require.
        listView.addHeaderView(headView);
        noAddressView = (TextView) headView.findViewById(R.id.orders_confirm_no_address);
        nameView = (TextView) headView.findViewById(R.id.orders_confirm_address_name);
        phoneView = (TextView) headView.findViewById(R.id.orders_confirm_address_phone);
        addressView = (TextView) headView.findViewById(R.id.orders_confirm_address_detail);
        sendPayView = (TextView) contentView.findViewById(R.id.orders_confirm_send_pay);
        finalSumView = (TextView) contentView.findViewById(R.id.orders_confirm_final_sum);

        ((TextView) getTitleHeader().titleView).setText("确认订单");
        getTitleHeader().leftView.setOnClickListener(new ConfirmBackListener(this));
        headView.setOnClickListener(new ConfirmClickListener(this));
        contentView.findViewById(R.id.orders_confirm_submit).setOnClickListener(new ConfirmSubmitListener(this));

        adapter = new ConfirmOrderAdapter(getActivity());
        adapter.setNoteEditCallback(new NoteEditor(this));
        listView.setAdapter(adapter);

        ConfirmLoadCallback loadCallback = new ConfirmLoadCallback(this);
        loadCallback.setLayoutId(1);
        // The id list is taken straight from the arguments, and the manager reports its load
        // through loadCallback.
        presenter = new ConfirmOrderManager(getArguments().getIntegerArrayList("orders_confirm_list"), loadCallback);
        presenter.loadFirst();
        return contentView;
    }

    /**
     * 293: the address picked (extra "address_id") reloads the page; 273: the result page of an
     * unpaid order closed, so this page closes too and the cart reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 293 && data != null) {
            // data is null when the address page set no result, and the id is -1 when the extra is
            // missing. Message 5 carries the id boxed as its obj.
            handler.obtainMessage(5, data.getIntExtra("address_id", -1)).sendToTarget();
        } else if (requestCode == 273) {
            // Any result code of request 273 closes this flow: the cart-refresh extra goes to the
            // page that opened this one, and message 4 goes to ConfirmHandler.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_REFRESH_CART, true);
            getActivity().setResult(273, intent);
            handler.sendEmptyMessage(4);
        }
    }
}
