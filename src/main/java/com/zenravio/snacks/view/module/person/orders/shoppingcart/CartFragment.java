/*
 * Runs the shopping cart screen: a pull-to-refresh list of cart items, a footer block of items
 * that can no longer be bought, and a bottom bar with select-all, the price total and either
 * checkout or delete. NShoppingCartManager loads the cart and hands results to an AbsLoadingView
 * whose fillData copies the lists into fields and rebuilds CartAdapter. The adapter reports taps
 * through CartItemOptListener, whose handlers edit the shared cartItems list in place, push
 * changes through CartOperationManager and then recompute the totals. Reloads go through a Handler
 * message, so they are dropped once the fragment is detached or destroyed. createContentView runs
 * initViews, bindListeners and initManager in that order, because listeners need the views and the
 * loading view wraps the list view.
 */
package com.zenravio.snacks.view.module.person.orders.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.manager.global.RedPointManager;
import com.zenravio.snacks.manager.global.UserManager;
import com.zenravio.snacks.manager.global.orders.opteration.CartEditManager;
import com.zenravio.snacks.manager.global.orders.opteration.CartOperationManager;
import com.zenravio.snacks.manager.global.orders.unpaid.NShoppingCartManager;
import com.zenravio.snacks.model.bean.CartItem;
import com.zenravio.snacks.model.bean.CartItem4Type;
import com.zenravio.snacks.model.bean.CartSuppliers;
import com.zenravio.snacks.model.bean.EntityArray;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.dialog.EditCartNumDialog;
import com.zenravio.snacks.view.dialog.EditCartNumDialog.OnDialogClickListener;
import com.zenravio.snacks.view.module.coupon.SpecialOfferFragment;
import com.zenravio.snacks.view.module.goods.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.person.login.LoginActivity;
import com.zenravio.snacks.view.module.person.login.LoginFragment;
import com.zenravio.snacks.view.module.person.orders.ordersconfirm.OrdersConfirmFragment;
import com.zenravio.snacks.view.module.person.orders.shoppingcart.CartAdapter.CartHolder;
import com.zenravio.snacks.view.module.person.orders.shoppingcart.CartAdapter.CartItemOptListener;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.RemindControl.OnRemindListener;
import com.zenravio.snacks.view.widget.loadingview.AbsLoadingView;
import com.zenravio.snacks.view.widget.operationview.ListViewOperation;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshBase;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshBase.Mode;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshBase.OnPullEventListener;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshBase.State;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lannotro.log.LogUtil;

/**
 * Its fields hold the data from the latest load. fillData replaces cartItems and noAvailableItems
 * on every load, and the callbacks address items by list position, so a position stays valid only
 * until the next load or removal.
 */
public class CartFragment extends BaseTitleFragment {

    /**
     * Root of the inflated cart layout; initViews finds most widgets through it, and the loading
     * view uses it as its parent.
     */
    View rootView;

    // 全选栏
    private ImageView selectAllIcon;
    /**
     * Filled by updateTotal from the cart_real_price string with the summed price of the selected
     * items.
     */
    private TextView totalPriceText;
    /**
     * Its label is rewritten by updateTotal to show how many selected units will be checked out.
     */
    private Button checkoutButton;
    private Button deleteButton;
    /**
     * applyEditMode switches this between visible and invisible together with the checkout and
     * delete buttons.
     */
    private ViewGroup editBar;

    // 列表头
    private View headerView;
    private TextView countText; // "共X件商品"

    // 列表
    PullToRefreshListView pullRefreshListView;
    private ListView listView;

    // 购物车为空时显示
    View emptyView;

    // 实际展示内容的区块
    View contentView;

    // 正常的购物车
    List<CartSuppliers> suppliers;
    /**
     * Shared list of displayed cart rows. It is null before the first load and after a "NO DATA"
     * failure, and several methods read it without a null check.
     */
    ArrayList<CartItem4Type> cartItems;
    /**
     * A new adapter is built on each refreshAdapter call; it is set to null when the load reports
     * "NO DATA".
     */
    CartAdapter cartAdapter;
    /**
     * Set to null in onDestroy; the handler checks for null so that late reload messages do
     * nothing.
     */
    NShoppingCartManager shoppingCartManager;

    // 列表尾
    private View footerView;
    private Button clearNoAvailableButton;
    ViewGroup noAvailableContainer;
    ViewGroup noAvailableWrapper;

    // 已失效购物车
    ArrayList<CartItem> noAvailableItems;
    /**
     * A new instance is built each time fillData finds unavailable items.
     */
    CartNoAvaibleAdapter noAvailableAdapter;

    private View cartButton;

    /**
     * Kept as a field so the Enter-key listener inside the dialog callbacks can dismiss the same
     * dialog.
     */
    EditCartNumDialog editNumDialog;

    /**
     * Mirrors the select-all icon; selectAll flips it, and updateSelectAllState and refreshAdapter
     * recompute it.
     */
    private boolean allSelected = false; // 全选
    /**
     * Written back to true from a Timer thread and read on the UI thread; volatile makes that
     * write visible to the next pull event.
     */
    volatile boolean canRefresh = true;

    /**
     * Assigned in initTitleBar; the right view's text is compared against "完成" to decide whether
     * totals are recomputed.
     */
    TitleBar titleBar;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * reload requests from network callbacks run there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Drops the message after onDestroy has nulled the manager or once the fragment has no
            // activity, so a late reload never touches released state.
            if (shoppingCartManager == null || getActivity() == null) {
                return;
            }
            switch (msg.what) {
                // What 1 is the only code handled: every caller that wants a full reload of the
                // cart sends it.
                case 1:
                    shoppingCartManager.reload();
                    break;

            }
        }

    };

    /**
     * Opens the quantity dialog for the row at position. Each callback reads
     * cartItems.get(position) when it fires, so the position must still point at the same row
     * while the dialog is open.
     */
    private void showEditNumDialog(final int position, final int haveToken) {
        editNumDialog = new EditCartNumDialog(getActivity(), haveToken,
                new OnDialogClickListener() {

                    @Override
                    public void onDecrease() {
                    }

                    @Override
                    public void onConfirm(int curNum) {

                        // Commits the chosen number: the local num changes first, syncQuantity
                        // sends it, then the total and the list are redrawn.
                        cartItems.get(position).item.num = curNum;
                        syncQuantity(position);
                        updateTotal();
                        cartAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onClear(EditText editText) {

                        // Raises the typed number by one, capped at surplusNum + 1. Example with
                        // surplusNum 5: text "3" gives m = 4 and the field shows "4"; text "5"
                        // gives m = 6, which equals the cap, so only the over-limit toast appears
                        // and the text stays "5".
                        if (!editText.getText().toString().trim().equals("")) {

                            int m;

                            // An empty field is skipped by the check above; any other text must
                            // parse as an int, or parseInt throws.
                            m = Integer.parseInt(editText.getText().toString()
                                    .trim()) + 1;

                            MyLogUtil
                                    .log("cartItemlist.get(i).item.surplusNum====="
                                            + cartItems.get(position).item.surplusNum);

                            if (m > cartItems.get(position).item.surplusNum + 1) {
                                m = cartItems.get(position).item.surplusNum + 1;
                            }

                            if (m == cartItems.get(position).item.surplusNum + 1) {
                                RemindControl
                                        .showToast(
                                                getActivity(),
                                                R.string.toast_over_token);
                            } else {
                                editText.setText(m + "");

                                editText.setSelection((m + "").length());
                            }
                        }

                    }

                    @Override
                    public void onNumberClick(final EditText editText,
                            final TextView decrease) {

                        // A one-element array so the anonymous TextWatcher can write the current
                        // number while the local variable itself stays final.
                        final int[] curNum = new int[1];
                        // Added each time onNumberClick fires; it keeps the decrease button's look
                        // and the upper limit in step with what the user types.
                        editText.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence arg0,
                                    int arg1, int arg2, int arg3) {

                                MyLogUtil.log("onTextChanged===" + arg0);

                                if (!arg0.toString().equals("")) {

                                    curNum[0] = Integer.parseInt(arg0
                                            .toString().trim());
                                    // Values above 1 show the decrease button as usable, exactly 1
                                    // shows it as disabled; an empty field also shows it as
                                    // disabled.
                                    if (curNum[0] > 1) {
                                        decrease.setBackgroundResource(R.drawable.ic_cart_dialog_decreaseable);
                                    }

                                    if (curNum[0] == 1) {

                                        decrease.setBackgroundResource(R.drawable.ic_cart_dialog_undecreaseable);
                                    }

                                    // Any typed number above surplusNum is treated as surplusNum +
                                    // 1, so one check below covers both "too big" and "one past
                                    // the limit".
                                    if (curNum[0] > cartItems.get(position).item.surplusNum + 1) {
                                        curNum[0] = cartItems.get(position).item.surplusNum + 1;
                                    }
                                    if (curNum[0] == cartItems.get(position).item.surplusNum + 1) {
                                        RemindControl
                                                .showToastMessage(
                                                        getActivity(),
                                                        "亲 该商品最多只能买 "
                                                                + cartItems
                                                                        .get(position).item.surplusNum
                                                                + " 件哦");
                                        // Example with surplusNum 5: typing "9" caps to 6, shows
                                        // the toast and rewrites the text to "5". The rewrite
                                        // calls this watcher again with "5", which is below the
                                        // cap, so it stops there. The cursor is moved to the end
                                        // of the new text.
                                        editText.setText(cartItems
                                                .get(position).item.surplusNum + "");
                                        editText.setSelection((cartItems
                                                .get(position).item.surplusNum + "")
                                                .length());
                                    }

                                } else {

                                    decrease.setBackgroundResource(R.drawable.ic_cart_dialog_undecreaseable);
                                }

                            }

                            @Override
                            public void beforeTextChanged(CharSequence arg0,
                                    int arg1, int arg2, int arg3) {
                                MyLogUtil.log("beforeTextChanged===" + arg0);
                            }

                            @Override
                            public void afterTextChanged(Editable arg0) {
                                MyLogUtil.log("afterTextChanged===" + arg0);

                                // Repeats the cap check on the final text and only shows the
                                // toast; it does not rewrite the field.
                                if (!arg0.toString().equals("")) {
                                    curNum[0] = Integer.parseInt(arg0
                                            .toString().trim());
                                    if (curNum[0] > cartItems.get(position).item.surplusNum + 1) {
                                        curNum[0] = cartItems.get(position).item.surplusNum + 1;
                                    }
                                    if (curNum[0] == cartItems.get(position).item.surplusNum + 1) {
                                        RemindControl
                                                .showToastMessage(
                                                        getActivity(),
                                                        "亲 该商品最多只能买 "
                                                                + cartItems
                                                                        .get(position).item.surplusNum
                                                                + " 件哦");
                                    }

                                }

                            }
                        });

                        MyLogUtil.log("editText.setText(curNum1[0] + );===="
                                + curNum[0]);

                        editText.setOnKeyListener(new OnKeyListener() {

                            @Override
                            public boolean onKey(View v, int keyCode,
                                    KeyEvent event) {

                                // Only Enter is handled and consumed; every other key returns
                                // false so normal typing still reaches the field.
                                boolean result = false;

                                // KeyEvent.KEYCODE_ENTER
                                if (keyCode == 66) {
                                    // The keyboard is hidden first so it does not stay on screen
                                    // after the dialog closes.
                                    InputMethodManager imm = (InputMethodManager) getActivity()
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // 隐藏软键盘
                                    if (imm.isActive()) {
                                        imm.hideSoftInputFromWindow(
                                                v.getApplicationWindowToken(),
                                                0);
                                    }

                                    // An empty field or a value of 0 closes the dialog without
                                    // touching the item, so the stored quantity never drops to 0
                                    // this way.
                                    if (editText.getText().toString().trim()
                                            .equals("")) {

                                        editNumDialog.dismiss();

                                    } else if (Integer.parseInt(editText
                                            .getText().toString().trim()) == 0) {

                                        editNumDialog.dismiss();

                                    } else {

                                        // Same commit order as onConfirm: set num, sync to the
                                        // server, recompute the total, redraw, then close.
                                        cartItems.get(position).item.num = Integer
                                                .parseInt(editText.getText()
                                                        .toString().trim());
                                        syncQuantity(position);
                                        updateTotal();
                                        cartAdapter.notifyDataSetChanged();

                                        editNumDialog.dismiss();
                                    }

                                    result = true;
                                }

                                return result;
                            }
                        });

                    }

                    @Override
                    public void onCancel() {
                    }
                });
        editNumDialog.show();

    }

    /**
     * Only where 0 or 1 open the special-offer page; every other value does nothing. The where
     * value is passed on unchanged as "type" in the bundle.
     */
    final void openPromotion(int where, String promotionId, long supplierId) {
        switch (where) {
            case 0:
            case 1:
                BaiduTJManager.getInstance().onEvent(getActivity(),
                        getActivity().getString(R.string.tj_7),
                        "购物车中优惠券");

                Bundle bundle = new Bundle();
                bundle.putInt("type", where);
                // promotionId must hold a decimal int, since parseInt throws on anything else; the
                // parsed value is widened to long for the "id" key.
                bundle.putLong("id", Integer.parseInt(promotionId));
                LaunchUtil.startFragmentNewTask(getActivity(),
                        BaseSwitchActivity.class, SpecialOfferFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the edit state the manager now holds for the title's right view and lays out the
     * bottom bar to match. State 1 and state 0 are handled; any other value leaves the views
     * unchanged.
     */
    private void applyEditMode(TextView tv) {

        int m = CartEditManager.getInstance().getEditState(tv);

        // State 1 shows checkout and hides delete, then marks every row selected.
        if (m == 1) {

            checkoutButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            editBar.setVisibility(View.VISIBLE);

            if (cartItems != null) {
                for (int i = 0; i < cartItems.size(); i++) {
                    cartItems.get(i).item.selected = true;
                }
                // Pushes every (now selected) row's quantity to the server, then queues a full
                // reload so the list reflects what the server stored.
                syncAllQuantities();
                handler.sendEmptyMessage(1);
                cartAdapter.notifyDataSetChanged();
                updateSelectAllState();
                updateTotal();
            }
        }

        // State 0 shows the delete button and clears every selection, so a fresh edit session
        // starts with nothing marked for deletion.
        if (m == 0) {
            checkoutButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            editBar.setVisibility(View.INVISIBLE);

            if (cartItems != null) {
                for (int i = 0; i < cartItems.size(); i++) {
                    cartItems.get(i).item.selected = false;
                }
                cartAdapter.notifyDataSetChanged();
                updateSelectAllState();
                updateTotal();
            }

        }
    }

    /**
     * Ignores the tap unless LaunchUtil.isClickAllowed returns true.
     */
    private void onEditToggle(TitleBar tb, View v) {

        if (LaunchUtil.isClickAllowed()) {

            MyLogUtil.log("购物车 最后进入刷新1");

            // The toggle must come first, because applyEditMode reads the state back from the
            // manager and lays out the views for the new state.
            CartEditManager.getInstance().toggleEditState((TextView) tb.rightView);
            applyEditMode((TextView) tb.rightView);
        }
    }

    /**
     * cartItemlist holds ascending list positions taken before the delete request; each entry is
     * cast to int when read.
     */
    private void removeCartItems( List cartItemlist) {
        if (getActivity() == null) {
            return;
        }
        // The rows are collected first and then removed together. Removing by index one at a time
        // would shift later rows: for positions [1, 3], removing index 1 first would move the old
        // row 3 to index 2.
        List<CartItem4Type> toRemove = new ArrayList<>();
        for (int i = 0; i < cartItemlist.size(); i++) {
            toRemove.add(cartItems.get((int) cartItemlist.get(i)));
        }
        cartItems.removeAll(toRemove);
        // When nothing is left, the edit button in the title bar and the select-all mark are
        // hidden.
        if (cartItems == null || cartItems.size() == 0) {
            titleBar.rightView.setVisibility(View.INVISIBLE);
            selectAllIcon.setSelected(false);
        }


        cartAdapter.setItems(cartItems);
        cartAdapter.notifyDataSetChanged();
        updateTotal();
        RemindControl.showToast(getActivity(), R.string.toast_remove_cart_ok);
        updateEmptyState();
    }

    /**
     * Returns true and shows a toast when the row is already at 1, so the quantity never goes
     * below 1 through the minus controls.
     */
    private boolean isMinQuantity(int position) {
        if (cartItems.get(position).item.num == 1) {
            RemindControl.showToast(getActivity(), R.string.toast_less_token);
            return true;
        }
        return false;
    }

    /**
     * Changes the local count first and syncs it afterwards; it does not redraw the list, so
     * callers either call notifyDataSetChanged or set the row text themselves.
     */
    private void decreaseQuantity(int position) {
        if (getActivity() == null) {
            return;
        }

        if (isMinQuantity(position)) {
            return;
        }

        cartItems.get(position).item.num--;
        syncQuantity(position);
        updateTotal();
    }

    private void onDeleteClick(View view) {
        deleteSelected();
    }

    /**
     * Fetches the cart list separately from the manager's load, only to decide whether the edit
     * button is shown. The button is hidden when the response has no data, no items or an empty
     * item list.
     */
    private void updateEditButton(final TitleBar tb) {
        SnacksDao.getCartList(new DaoListener<EntityArray<CartSuppliers>>() {
            @Override
            public void onResponse(Response<EntityArray<CartSuppliers>> response) {
                ArrayList<CartSuppliers> tmpSuppliers = new ArrayList<CartSuppliers>();
                if (response.data != null && response.data.items != null) {
                    tmpSuppliers.addAll(response.data.items);

                    if (tmpSuppliers.size() > 0) {
                        CartEditManager.getInstance().showEditButton((TextView) tb.rightView);
                    } else {
                        CartEditManager.getInstance().hideButton((TextView) tb.rightView);
                    }

                } else {
                    CartEditManager.getInstance().hideButton((TextView) tb.rightView);
                }
            }
        });
    }

    /**
     * Sends the already changed local num. On failure the info is shown and the cart is reloaded,
     * so the local count follows the server again.
     */
    private void syncQuantity(int position) {
        // onSuccess does nothing because the local num already holds the new value before the
        // request is sent.
        CartOperationManager.updateCartItem(cartItems.get(position).item.id,
                cartItems.get(position).item.num, new ILoadingListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String info) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(info)) {
                            RemindControl.showToastMessage(getActivity(), info);
                        }
                        // Goes through the handler rather than calling reload directly, so the
                        // reload is skipped after the fragment is detached or destroyed.
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    private void onClearNoAvailableClick(View view) {
        clearNoAvailable();
    }

    private void onCheckoutClick(View view) {
        checkout();
    }

    /**
     * Opens the trade SDK's cart page through showCart, then records a statistics event.
     */
    private void onCartButtonClick(View view) {
        showCart();
        BaiduTJManager.getInstance().onEvent(getActivity(),
                getActivity().getString(R.string.tj_6), "购物车里的淘宝购物车");
    }

    /**
     * Returns true and shows a toast once num has reached surplusNum. Example with surplusNum 5:
     * num 5 is blocked, while num 4 is allowed and becomes 5.
     */
    private boolean isMaxQuantity(int position) {
        if (cartItems.get(position).item.surplusNum <= cartItems.get(position).item.num) {
            RemindControl.showToast(getActivity(), R.string.toast_over_token);
            return true;
        }
        return false;
    }

    /**
     * Same order as decreaseQuantity: limit check, local increment, server sync, total; redrawing
     * is left to the caller.
     */
    private void increaseQuantity(int position) {
        if (getActivity() == null) {
            return;
        }

        if (isMaxQuantity(position)) {
            return;
        }

        cartItems.get(position).item.num++;

        syncQuantity(position);
        updateTotal();
    }

    private void onSelectAllClick(View view) {
        selectAll();
    }

    private void onBackClick(View view) {
        closePage();
    }

    /**
     * Builds the widget tree in place and only looks up and hides views; data arrives later
     * through fillData.
     */
    private void initViews() {

        pullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pullRefreshListView);
        listView = pullRefreshListView.getRefreshableView();

        // Inflated with no parent, so the list view later supplies the layout params.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_cart, null);
        // The header and footer are added before any adapter is set, which older Android versions
        // require for ListView.
        listView.addHeaderView(headerView);

        selectAllIcon = (ImageView) rootView.findViewById(R.id.iv_cart_select_all);
        totalPriceText = (TextView) rootView.findViewById(R.id.tv_cart_price_bottom);
        checkoutButton = (Button) rootView.findViewById(R.id.btn_cart_login);

        deleteButton = (Button) rootView.findViewById(R.id.btn_remove_item);
        editBar = (ViewGroup) rootView.findViewById(R.id.ll_edit_remove_item);

        countText = (TextView) headerView.findViewById(R.id.tv_cart_which);
        emptyView = rootView.findViewById(R.id.tv_empty);

        // The instance is not kept; its onRefreshCart override relaunches the cart screen through
        // LaunchUtil.
        new CartGuessYouLikePart(emptyView, getActivity()) {

            @Override
            public void onRefreshCart() {
                LaunchUtil.relaunchCart(getActivity());
                MyLogUtil.log("购物车刷新   ： refreshCart");
            }
        };

        // The empty view and the content stay hidden until fillData or showFailView decide which
        // one to show.
        emptyView.setVisibility(View.GONE);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_cart, null);
        noAvailableWrapper = (ViewGroup) footerView.findViewById(R.id.ll_cart_no_aviable);

        noAvailableContainer = (ViewGroup) footerView
                .findViewById(R.id.ll_cart_no_available_container);
        clearNoAvailableButton = (Button) footerView.findViewById(R.id.tv_clear_no_aviable);

        cartButton = (View) footerView.findViewById(R.id.tv_to_cart);

        // The footer holds the unavailable-items block and the button that opens the trade SDK
        // cart.
        listView.addFooterView(footerView);

        contentView = rootView.findViewById(R.id.rl_content);

        contentView.setVisibility(View.GONE);
    }

    /**
     * Only attaches listeners; the pull listener reads shoppingCartManager when an event fires,
     * which is after initManager has set it.
     */
    private void bindListeners() {
        selectAllIcon.setOnClickListener(v -> onSelectAllClick(v)
        );
        checkoutButton.setOnClickListener(v -> onCheckoutClick(v)
        );
        cartButton.setOnClickListener(v -> onCartButtonClick(v)
        );
        clearNoAvailableButton.setOnClickListener(v -> onClearNoAvailableClick(v)
        );
        deleteButton.setOnClickListener(v -> onDeleteClick(v)
        );

        pullRefreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state,
                    Mode direction) {
                // Only the release-to-refresh state triggers a reload; other pull states are
                // ignored.
                if (state == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
                    // canRefresh lets one pull reload through per 5000 ms. The Timer fires on its
                    // own thread, sets the flag back and then ends its thread.
                    if (canRefresh) {
                        canRefresh = false;
                        shoppingCartManager.reload();
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                canRefresh = true;
                                timer.cancel();
                            }
                        }, 5000);
                    }
                }
            }
        });

    }

    /**
     * The first pass only checks that something is selected, so an empty selection produces a
     * toast and no request.
     */
    private void deleteSelected() {
        ArrayList<Integer> selectedPositions = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).item.selected) {
                selectedPositions.add(i);
            }
        }

        if (selectedPositions.size() == 0) {
            RemindControl.showToastMessage(getActivity(), "亲 请选择要删除的商品");
            return;
        }

        // The second pass records, for each selected row, both its cart id for the request and its
        // position for removing the row locally after success.
        ArrayList<Long> selectedCartIds = new ArrayList<>();
        final ArrayList selectids = new ArrayList(); // 记下每个选中cart的position 清空时用
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).item.selected) {
                // This pass does not look at item.type, so selected rows of any type are deleted,
                // unlike getSelectedIds.
                selectedCartIds.add((long) cartItems.get(i).item.id);
                selectids.add(i);
            }
        }


        CartOperationManager.deleteCartItems(selectedCartIds, new ILoadingListener() {


            @Override
            public void onSuccess() {
                // Rows are removed locally only after the server confirms; on failure the list
                // stays as it was and only the info message is shown.
                removeCartItems(selectids);
                updateEmptyState();
            }



            @Override
            public void onFail(String info) {
                if (getActivity() == null || TextUtils.isEmpty(info)) {
                    return;
                }
                RemindControl.showToastMessage(getActivity(), info);
            }
        });


    }

    /**
     * Asks for confirmation through the prompt dialog and only deletes on onConfirm.
     */
    private void clearNoAvailable() {

        OnRemindListener listener = new OnRemindListener() {

            @Override
            public void onConfirm() {
                ArrayList<Long> selectedCartIds = new ArrayList<>();
                // Sends the ids of every unavailable item in one delete request.
                for (CartItem item : noAvailableItems) {
                    selectedCartIds.add((long) item.id);
                }

                CartOperationManager.deleteCartItems(selectedCartIds, new ILoadingListener() {
                    @Override
                    public void onSuccess() {
                        // onClearSuccess sets noAvailableItems to null first, so updateEmptyState
                        // sees that block as empty and can switch to the empty view if no cart
                        // rows remain.
                        onClearSuccess();
                        updateEmptyState();

                    }

                    @Override
                    public void onFail(String info) {
                        if (getActivity() == null || TextUtils.isEmpty(info)) {
                            return;
                        }
                        RemindControl.showToastMessage(getActivity(), info);
                    }
                });
            }

            void onClearSuccess() {
                if (getActivity() == null) {
                    return;
                }

                // Set to null rather than cleared; code that reads this list afterwards checks for
                // null.
                noAvailableItems = null;
                noAvailableWrapper.setVisibility(View.GONE);
                RemindControl.showToast(getActivity(), R.string.toast_remove_cart_ok);
            }

            @Override
            public void onCancel() {
            }
        };
        RemindControl.showPromptDialog(getActivity(), listener);
    }

    /**
     * Creates the loading view, the manager that drives it, and the list operation that starts
     * loading the list data.
     */
    private void initManager() {
        // Callbacks from the manager arrive here: fillData on success, showFailView on failure,
        // and the retry button reloads.
        AbsLoadingView loadingView = new AbsLoadingView(listView) {

            @Override
            public View getLoadingParentView() {
                return rootView;
            }

            @Override
            public void onLoadingHelperFailButtonClick() {
                shoppingCartManager.reload();
            }

            @Override
            public void fillData(Object data) {
                if (getActivity() == null) {
                    return;
                }

                // The supplier list is derived from the manager's cached data; the cart rows and
                // unavailable rows come straight from the manager.
                suppliers = shoppingCartManager
                        .getSuppliers(shoppingCartManager.getCachedData());
                cartItems = shoppingCartManager.getCartItems();
                noAvailableItems = shoppingCartManager.getUnavailableItems();

                // When both lists are empty the empty view is shown and nothing else is built.
                if (updateEmptyState()) {
                    return;
                }

                contentView.setVisibility(View.VISIBLE);

                // Rebuilds the adapter on every load, so selection flags and throttle timestamps
                // held by the old adapter are discarded.
                refreshAdapter();

                // The unavailable block is shown only when that list has entries; a fresh adapter
                // is built for it each time.
                if (noAvailableItems == null || noAvailableItems.size() == 0) {
                    noAvailableWrapper.setVisibility(View.GONE);
                } else {
                    noAvailableWrapper.setVisibility(View.VISIBLE);

                    createNoAvailableAdapter();
                    MyLogUtil.log("购物车要展示的数据noAvaibleList" + String.valueOf(noAvailableItems));
                    noAvailableAdapter.setItems(noAvailableItems);
                    noAvailableContainer.requestLayout();
                }
            }

            @Override
            public void hideLoadingView() {
                super.hideLoadingView();
                RemindControl.dismissDialog();
            }

            // "NO DATA" is treated as an empty cart rather than an error: the lists are dropped
            // and the empty view replaces the list.
            @Override
            public void showFailView(String info) {
                super.showFailView(info);
                if ("NO DATA".equals(info)) {
                    cartItems = null;
                    cartAdapter = null;
                    pullRefreshListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            // The adapter draws its rows into noAvailableContainer; its delete button asks for
            // confirmation before sending a request.
            private void createNoAvailableAdapter() {
                noAvailableAdapter = new CartNoAvaibleAdapter(getActivity(), noAvailableContainer) {

                    @Override
                    public void onItemDelete(final int position) {
                        if (getActivity() == null) {
                            return;
                        }

                        OnRemindListener listener = new OnRemindListener() {

                            @Override
                            public void onConfirm() {
                                // The position is read when the user confirms, so it refers to the
                                // list as it is at that moment.
                                final int cartItemId = noAvailableItems.get(position).id;
                                ArrayList<Long> selectedCartIds = new ArrayList<>();
                                selectedCartIds.add((long) cartItemId);

                                CartOperationManager.deleteCartItems(selectedCartIds,
                                        new ILoadingListener() {
                                            @Override
                                            public void onSuccess() {
                                                onRemoved();
                                            }

                                            @Override
                                            public void onFail(String info) {
                                                if (getActivity() == null || TextUtils.isEmpty(info)) {
                                                    return;
                                                }
                                                RemindControl.showToastMessage(getActivity(), info);
                                            }
                                        });

                            }

                            void onRemoved() {
                                if (getActivity() == null) {
                                    return;
                                }
                                // The row is removed by the position captured when delete was
                                // tapped; if the list is now empty the block is hidden, otherwise
                                // the adapter gets the shortened list.
                                noAvailableItems.remove(position);
                                if (noAvailableItems == null || noAvailableItems.size() == 0) {
                                    noAvailableWrapper.setVisibility(View.GONE);
                                } else {
                                    noAvailableAdapter.setItems(noAvailableItems);
                                }
                                updateEmptyState();
                                RemindControl.showToast(getActivity(), R.string.toast_remove_cart_ok);
                            }

                            @Override
                            public void onCancel() {
                            }
                        };
                        RemindControl.showInfoDialog(getActivity(), listener);
                    }
                };

            }
        };

        // The manager is created after the loading view, since it reports load results to it.
        shoppingCartManager = new NShoppingCartManager(loadingView);

        // initListData is called only after the manager exists, because the operation is built
        // around it; operationItemAtPosition does nothing here.
        new ListViewOperation(listView, shoppingCartManager) {
            @Override
            public void operationItemAtPosition(int position) {

            }
        }.initListData();
    }

    /**
     * Called from fillData after each load. For a non-empty list the select-all icon is shown as
     * selected and allSelected is set to true; the item flags are not changed here.
     */
    final void refreshAdapter() {
        if (cartItems == null || cartItems.size() == 0) {
            selectAllIcon.setSelected(false);
        } else {
            allSelected = true;
            selectAllIcon.setSelected(allSelected);
        }
        updateTotal();

        // A new adapter gets the title bar as well as the items.
        cartAdapter = new CartAdapter(getActivity(),titleBar);
        cartAdapter.setItems(cartItems);

        MyLogUtil.log("购物车要展示的数据cartItemlist" + cartItems);

        // Each handler changes cartItems in place and then redraws, either through the adapter or
        // through the single visible holder.
        cartAdapter.setOptListener(new CartItemOptListener() {

            @Override
            public void onIncrease(int position) {
                increaseQuantity(position);
                cartAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEditNumber(int position, CartItem4Type itemWrapper, CartHolder holder,
                    int createMode) {
                showEditNumDialog(position, createMode);
            }

            @Override
            public void onIncreaseRepeat(int position, CartHolder holder) {

                // Repeat events from a held plus button are throttled to one step per 200 ms.
                long newTime = new Date().getTime();

                // A value of -1 means no earlier repeat event, so the first event only records the
                // time. Example: events at 0, 150, 260, 400 and 470 ms step at 260 and 470 only.
                if (cartAdapter.lastIncreaseTime == -1) {
                    // 首次点击
                    cartAdapter.lastIncreaseTime = newTime;
                } else if (newTime - cartAdapter.lastIncreaseTime >= 200
                        && !isMaxQuantity(position)) {
                    cartAdapter.lastIncreaseTime = newTime;
                    increaseQuantity(position);
                    // Only the holder's number text is updated, instead of redrawing the whole
                    // list on every repeat.
                    holder.numText.setText(cartItems.get(position).item.num + ""); // 仅更新可见项
                }

            }

            @Override
            public void onGoodsClick(CartItem4Type itemWrapper) {
                Bundle bundle = new Bundle();
                bundle.putInt("goodsId", itemWrapper.item.goodsId);
                LaunchUtil.startFragmentNewTask(getActivity(), BaseSwitchActivity.class,
                        H5GoodsDetailFragment.class, bundle);
            }

            @Override
            public void onDecrease(int position) {
                decreaseQuantity(position);
                cartAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDecreaseRepeat(int position, CartHolder holder) {

                // Same 200 ms throttle as the plus button, using its own timestamp and the lower
                // limit of 1.
                long newTime = new Date().getTime();

                if (cartAdapter.lastDecreaseTime == -1) {
                    // 首次点击
                    cartAdapter.lastDecreaseTime = newTime;
                } else if (newTime - cartAdapter.lastDecreaseTime >= 200
                        && !isMinQuantity(position)) {
                    cartAdapter.lastDecreaseTime = newTime;
                    decreaseQuantity(position);
                    holder.numText.setText(cartItems.get(position).item.num + ""); // 仅更新可见项
                }

            }

            // Shows the confirmation dialog and returns at once; the actual delete runs in
            // onConfirm.
            @Override
            public void onDelete(final int position) {
                if (getActivity() == null) {
                    return;
                }

                OnRemindListener listener = new OnRemindListener() {

                    @Override
                    public void onConfirm() {

                        // The row's cart id is read when the user confirms, from the position
                        // captured when delete was tapped.
                        final long cartItemId = cartItems.get(position).item.id;
                        ArrayList<Long> selectedCartIds = new ArrayList<>();
                        selectedCartIds.add(cartItemId);
                        CartOperationManager.deleteCartItems(selectedCartIds,
                                new ILoadingListener() {

                                    @Override
                                    public void onSuccess() {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        // The local row is removed only after the server confirms,
                                        // and the adapter then gets the updated list.
                                        CartItem4Type.removeItem(position, cartItems);


                                        cartAdapter.setItems(cartItems);
                                        cartAdapter.notifyDataSetChanged();
                                        updateTotal();
                                        RemindControl.showToast(getActivity(),
                                                R.string.toast_remove_cart_ok);
                                        updateEmptyState();

                                        // cartLocationIds is a single string whose segments are
                                        // joined by "/&/&/&/"; it is processed only when it
                                        // contains that separator.
                                        AppContext.getInstance();
                                        String locationId = AppContext.cartLocationIds;// 用于获取原标记
                                        // For each goods id still in cartItems, every segment
                                        // whose text contains that id is cut out together with the
                                        // separator in front of it.
                                        if (locationId.contains("/&/&/&/")) {
                                            String[] ids = locationId.split("/&/&/&/");

                                            for (int i = 0; i < cartItems.size(); i++) {
                                                String goodsid = Integer
                                                        .toString(cartItems.get(i).item.goodsId);
                                                for (int j = 0; j < ids.length; j++) {
                                                    String singleproductId = ids[j];
                                                    if (singleproductId.contains(goodsid)) {
                                                        AppContext.getInstance();
                                                        AppContext.cartLocationIds = AppContext.cartLocationIds.replace(
                                                                "/&/&/&/" +
                                                                        singleproductId, "");// 清除
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String info) {
                                        if (getActivity() == null || TextUtils.isEmpty(info)) {
                                            return;
                                        }
                                        RemindControl.showToastMessage(getActivity(), info);
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                RemindControl.showInfoDialog(getActivity(), listener);

                // Runs as soon as the dialog is shown, before any confirmation; totals are
                // recomputed unless the right title view reads "完成".
                if (!((TextView) titleBar.rightView).getText().equals("完成")) {
                    updateTotal();
                }

            }

            @Override
            public void onCartChanged() {

                // Redraws, recomputes the select-all mark, and recomputes totals under the same
                // "完成" check as onDelete.
                cartAdapter.notifyDataSetChanged();
                updateSelectAllState();
                if (!((TextView) titleBar.rightView).getText().equals("完成")) {
                    updateTotal();
                }
            }

            @Override
            public void onToggleSelect(CartHolder holder, int position) {

                // Flips one row's flag, then the select-all mark is recomputed from every row.
                cartItems.get(position).item.selected = !cartItems.get(position).item.selected;
                cartAdapter.notifyDataSetChanged();
                updateSelectAllState();
                if (!((TextView) titleBar.rightView).getText().equals("完成")) {
                    updateTotal();
                }
            }

            @Override
            public void onPromotionClick(int where, String promotionId, long supplierId) {
                openPromotion(where, promotionId, supplierId);
            }
        });

        listView.setAdapter(cartAdapter);
    }

    /**
     * Returns true, and swaps the list for the empty view, only when both the cart rows and the
     * unavailable rows are null or empty. When it returns false, visibility is left as it is.
     */
    final boolean updateEmptyState() {
        if ((cartItems == null || cartItems.size() == 0)
                && (noAvailableItems == null || noAvailableItems.size() == 0)) {
            pullRefreshListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Expects cartItems to be non-null. The result is true only when every row is selected; an
     * empty list also gives true, because the loop never clears the flag.
     */
    final void updateSelectAllState() {
        boolean tmpSelectAll = true;

        for (CartItem4Type wrapper : cartItems) {
            if (!wrapper.item.selected) {
                tmpSelectAll = false;
            }
        }

        allSelected = tmpSelectAll;
        selectAllIcon.setSelected(allSelected);
    }

    /**
     * The item count covers every type-0 row, selected or not, while the price and checkout count
     * cover only selected type-0 rows.
     */
    final void updateTotal() {
        // A null list returns early and leaves the previous texts as they are.
        if (cartItems == null) {
            return;
        }

        double totalPrice = 0.0f;
        int totalNum = 0;
        int count = 0;

        // Example: A type 0, num 2, price 3.5, selected; B type 0, num 1, unselected; C type 1,
        // num 4, selected. This gives count 3, totalNum 2 and totalPrice 7.0.
        for (CartItem4Type wrapper : cartItems) {
            if (wrapper.item.type == 0) {
                count += wrapper.item.num;
            }
            if (wrapper.item.selected) {
                if (wrapper.item.type == 0) {
                    totalPrice += wrapper.item.num * wrapper.item.price.value;
                    totalNum += wrapper.item.num;
                }
            }

        }

        // Needs an attached activity, since getActivity() is read without a check here.
        String priceString = getActivity().getResources().getString(R.string.cart_real_price,
                totalPrice);
        totalPriceText.setText(priceString);

        // Counts above 99 are shown as "99+" so the button label stays short.
        if (totalNum > 99) {
            checkoutButton.setText("结算(99+)");
        } else {
            checkoutButton.setText("结算(" + totalNum + ")");
        }

        countText.setText("共" + count + "件商品");
    }

    /**
     * Sends the stored num of each selected row to the server one request at a time; responses are
     * only logged, and failures do not trigger a reload.
     */
    private void syncAllQuantities() {

        MyLogUtil.log("购物车 最后进入刷新2");

        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).item.selected) {

                    SnacksDao.updateCartItemNum((long) cartItems.get(i).item.id, cartItems.get(i).item.num,
                            new DaoListener<Object>() {
                                @Override
                                public void onResponse(Response<Object> response) {

                                    MyLogUtil.log("购物车 最后进入刷新3" + response.code);
                                }
                            });
                    // Waits 50 ms after each request on the calling thread, so for example 4
                    // selected rows hold that thread for at least 200 ms.
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // ---> 以下为fragment 子类需要实现的方法

    @Override
    protected void initTitleBar(final TitleBar tb) {
        // The title bar is kept because the adapter and several handlers read its right view
        // later.
        titleBar = tb;
        ((TextView)tb.titleView).setText("购物车");
        // Edit button visibility is decided by its own asynchronous cart request and may update
        // after the list has appeared.
        updateEditButton(tb);
        tb.leftView.setOnClickListener(v -> onBackClick(v)
        );
        // Each tap toggles between normal and edit mode through onEditToggle.
        tb.rightView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onEditToggle(tb, v);
                    }
                });
    }

    @Override
    public int getContentLayoutId() {
        // The base class receives this id, while the cart's own layout is inflated separately in
        // createContentView.
        return R.layout.fragment;

    }

    @Override
    public View createContentView() {

        // Called once to build the content; the order of the three init calls matters, as
        // described at the top of the file.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_cart, null);
        MyLogUtil.log("taobao===================0");
        initViews();
        bindListeners();
        initManager();
        return rootView;
    }

    /**
     * Checks run in order: trade SDK ready, at least one selected type-0 row, then login. The
     * first one that fails shows a toast and stops.
     */
    public void checkout() {
        if(!AppContext.isTaoSdkReady()){
            RemindControl.showToast(getActivity().getString(R.string.tao_init_hint));
            return;
        }
        ArrayList<Integer> selectedIds = getSelectedIds();
        if (selectedIds == null || selectedIds.size() < 1) {
            RemindControl.showToast(getActivity(), R.string.toast_select_goods);
            return;
        }

        // Without a login the login screen is opened with request code 1365; this fragment's
        // onActivityResult reacts only to 273.
        if (!UserManager.getInstance().isLogin()) {
            RemindControl.showToast(getActivity(), R.string.toast_add_cart_ask_login);
            LaunchUtil.startFragmentForResult(
                    1365,
                    getActivity(),
                    LoginActivity.class,
                    LoginFragment.class,
                    null);
            return;
        }

        // The selection is read again here, and this list is the one sent to the confirm page.
        ArrayList<Integer> orderIds = getSelectedIds();
        if (orderIds == null || orderIds.size() < 1) {
            RemindControl.showToast(getActivity(), R.string.toast_select_goods);
            return;
        }


        // Selected quantities are pushed to the server before the confirm page opens.
        syncAllQuantities();


        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("orders_confirm_list", orderIds);
        // Request code 273 lets onActivityResult reload the cart when the confirm page returns
        // RESULT_OK.
        LaunchUtil.startFragmentForResult(
                273,
                getActivity(),
                LoginActivity.class,
                OrdersConfirmFragment.class,
                bundle);
    }

    /**
     * Opens the trade SDK cart page; both outcomes are only logged and do not change this screen.
     */
    public void showCart() {
        AlibabaSDK.getService(CartService.class).showCart(getActivity(), new TradeProcessCallback() {

            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                LogUtil.logVerbose("taoke", "添加购物车成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                    // 获取订单结果返回异常
                    LogUtil.logVerbose("taoke", "打开购物车失败");
                } else {
                    // 其他错误信息
                    LogUtil.logVerbose("taoke", "取消购物车失败");
                }
            }
        });
    }

    /**
     * Toggles only when at least one type-0 row exists, and the new flag is then applied to rows
     * of every type. An empty or null list does nothing.
     */
    public void selectAll() {
        if (cartItems == null || cartItems.size() <= 0) {
            return;
        }
        boolean haveAviable = false;
        for (CartItem4Type cartItem : cartItems) {
            if (cartItem.item.type == 0) {
                haveAviable = true;
            }
        }

        if (haveAviable) {
            allSelected = !allSelected;
            selectAllIcon.setSelected(allSelected);
            for (CartItem4Type cartItem : cartItems) {
                cartItem.item.selected = allSelected;
            }

            cartAdapter.notifyDataSetChanged();
            updateTotal();
        }
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    public void closePage() {
        getActivity().finish();
    }

    /**
     * Returns null when no data has loaded, otherwise the ids of the selected type-0 rows in list
     * order, which may be empty.
     */
    public ArrayList<Integer> getSelectedIds() {

        if (cartItems == null) {
            return null;
        }

        ArrayList<Integer> ret = new ArrayList<Integer>();
        for (CartItem4Type wrapper : cartItems) {
            if (wrapper.item.selected && wrapper.item.type == 0) {
                ret.add(wrapper.item.id);
            }
        }

        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful return from the confirm page reloads the cart so that ordered items
        // disappear.
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDestroy() {
        // The red point state is refreshed when the cart screen goes away.
        super.onDestroy();
        RedPointManager.getInstance().refresh();
        // The cache is cleared and the manager set to null; pending handler messages then find
        // null and do nothing.
        shoppingCartManager.clearCache();
        shoppingCartManager = null;
    }

    @Override
    public void onPause() {
        // The title is assigned before the superclass call runs, and the page-end event pairs with
        // the page-start event in onResume under the same label.
        title = getResources().getString(R.string.to_cart);
        super.onPause();
        StatService.onPageEnd(getActivity(), "购物车");
    }

    @Override
    public void onResume() {
        title = getResources().getString(R.string.to_cart);
        super.onResume();
        StatService.onPageStart(getActivity(), "购物车");

        // Called on every resume, after the statistics page start is recorded.
        LaunchUtil.openCartNewTask(getActivity());


    }

}
