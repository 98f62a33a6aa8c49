/*
 * Shows the shopping cart as a list, lets the user select rows, change quantities and check out
 * selected items. On view creation the views are found, click handlers bound, and a
 * ShoppingCartManager is built with a CartLoadCallback; a CartPageCallback then starts loading the
 * first page. Loaded rows reach cartItems through the static setters, and bindAdapter rebuilds the
 * list and totals from them. Quantity buttons change a row's count locally, refresh the totals and
 * then send the new count through OrderCountLoader. Checkout requires login and passes the
 * selected ids to OrdersConfirmFragment; results from the login and confirm screens post message 1
 * to the handler.
 */
package com.zenravio.snacks.view.module.orders.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.CartService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.module.MainActivity;
import com.zenravio.snacks.view.module.goodslist.SupplierGoodsListFragment;
import com.zenravio.snacks.view.module.login.LoginFragment;
import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

import java.util.ArrayList;

import unnamed.ActivityNavigator;
import unnamed.CartBackClickListener;
import unnamed.CartActionHandler;
import unnamed.CartAdapter;
import unnamed.CartCountCallback;
import unnamed.CartHandler;
import unnamed.CartItemRow;
import unnamed.CartLoadCallback;
import unnamed.CartPageCallback;
import unnamed.CartTradeCallback;
import unnamed.DialogUtils;
import unnamed.EmptyCartHolder;
import unnamed.OrderCountLoader;
import unnamed.ShoppingCartManager;
import unnamed.UserManager;

public class CartFragment extends BaseTitleFragment implements View.OnClickListener {

    @Override
    public int getHeaderLayout() {
        return R.layout.layout_base_header;
    }

    private View contentView;
    private ListView listView;
    private ImageView selectAllView;
    private TextView accountNumberView;
    private Button accountButton;
    private View taobaoItemView;
    private CartAdapter adapter;
    private ShoppingCartManager presenter;
    private View headerView;
    private TextView xiaomiaoCountView;
    private ArrayList<CartItemRow> cartItems;
    /**
     * The handler is built with this fragment; onActivityResult posts message 1 to it.
     */
    private Handler handler = new CartHandler(this);
    private View emptyView;
    /**
     * Mirrors the selected state of the select-all icon; bindAdapter resets it to false and
     * toggleSelectAll flips it.
     */
    private boolean allSelected = false;

    /**
     * The static methods from here to refreshSelectAll let code that holds a fragment instance
     * reach its private fields and helpers; the setters return the value they store.
     */
    public static ShoppingCartManager getPresenter(CartFragment fragment) {
        return fragment.presenter;
    }

    public static ArrayList<CartItemRow> setCartItems(CartFragment fragment, ArrayList<CartItemRow> items) {
        fragment.cartItems = items;
        return items;
    }

    public static CartAdapter setAdapter(CartFragment fragment, CartAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static void increaseItemNum(CartFragment fragment, int postion) {
        fragment.increaseNum(postion);
    }

    public static void handleActionFor(CartFragment fragment, int type, String value) {
        fragment.onItemAction(type, value);
    }

    public static View getContentView(CartFragment fragment) {
        return fragment.contentView;
    }

    public static void decreaseItemNum(CartFragment fragment, int postion) {
        fragment.decreaseNum(postion);
    }

    public static void refreshList(CartFragment fragment) {
        fragment.bindAdapter();
    }

    public static boolean isOutOfStockOf(CartFragment fragment, int postion) {
        return fragment.isOutOfStock(postion);
    }

    public static ListView getListView(CartFragment fragment) {
        return fragment.listView;
    }

    public static boolean isMinQuantityOf(CartFragment fragment, int postion) {
        return fragment.isMinQuantity(postion);
    }

    public static View getEmptyView(CartFragment fragment) {
        return fragment.emptyView;
    }

    public static ArrayList<CartItemRow> getCartItems(CartFragment fragment) {
        return fragment.cartItems;
    }

    public static CartAdapter getAdapter(CartFragment fragment) {
        return fragment.adapter;
    }

    public static void refreshSelectAll(CartFragment fragment) {
        fragment.updateSelectAll();
    }

    public static void updateTotalsOf(CartFragment fragment) {
        fragment.updateTotals();
    }

    @Override
    public View onCreateView() {
        contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_shopping_cart, null);
        // Order matters: initViews must run first because bindClicks and initPresenter use
        // listView and the other views it assigns.
        initTitle();
        initViews();
        bindClicks();
        initPresenter();
        return contentView;
    }


    private void initTitle() {
        ((TextView) getTitleHolder().titleView).setText("购物车");
        getTitleHolder().leftView.setOnClickListener(new CartBackClickListener(this));
    }

    private void initPresenter() {
        CartLoadCallback dataActionListener = new CartLoadCallback(this, listView);
        presenter = new ShoppingCartManager(dataActionListener);

        CartPageCallback pageCallback = new CartPageCallback(this, listView, presenter);
        // The presenter is created before the first page is requested, so the page callback
        // already has a presenter when loading starts.
        pageCallback.reloadFirstPage();
    }

    @Override
    public void onReleaseView() {
        // After release, getPresenter returns null.
        presenter.clearCache();
        presenter = null;
    }

    /**
     * 获取选中的商品的id列表
     *
     * @return 选中的商品的id列表
     */
    public ArrayList<Integer> getSelectedIds() {
        // Returns null rather than an empty list when nothing has been loaded; onClick treats null
        // and empty the same way.
        if (cartItems == null) {
            return null;
        }
        ArrayList<Integer> itemIds = new ArrayList<Integer>();
        for (CartItemRow itemRow : cartItems) {
            // Only rows that are both selected and in state 0 count: three selected rows with
            // states 0, 0 and 1 give two ids.
            if (itemRow.item.isSelect == true
                    && itemRow.item.state == 0) {
                itemIds.add(itemRow.item.id);
            }
        }
        return itemIds;
    }


    /**
     * 给list绑定数据适配器
     */
    private void bindAdapter() {
        // Only the select-all flag is reset here; each row's isSelect is left as it was, so
        // updateTotals still counts rows that were already selected.
        allSelected = false;
        selectAllView.setSelected(allSelected);
        updateTotals();
        // A new adapter is created on every call instead of notifying the old one of changes.
        adapter = new CartAdapter(getActivity());
        adapter.setItems(cartItems);
        adapter.setListener(new CartActionHandler(this));
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 273 is the request code used when checkout opens OrdersConfirmFragment; either the
        // EXTRA_REFRESH_CART extra or the static needRefreshCart flag causes message 1 to be
        // posted.
        if (requestCode == 273) {
            if (data != null
                    && data.getBooleanExtra(OrdersConfirmFragment.EXTRA_REFRESH_CART, false)) {
                handler.sendEmptyMessage(1);
            } else if (OrdersConfirmFragment.needRefreshCart) {
                handler.sendEmptyMessage(1);
            }
        } else if (requestCode == 1365) {
            if (resultCode == 291) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 处理列表项的跳转: 0 打开商家商品列表, 1 回到首页
     */
    private void onItemAction(int type, String value) {
        // Any type other than 0 or 1 is ignored.
        switch (type) {
            case 0:
                openSupplierGoods(value);
                break;
            case 1:
                openHome();
                break;
            default:
                break;
        }
    }

    private void openHome() {
        Intent intent = new Intent(getActivity(),
                MainActivity.class);
        intent.putExtra("entry_home_scence", true);
        intent.putExtra("entry_special_selling", true);
        intent.putExtra("entry_home_page", false);
        getActivity().startActivity(intent);
        // The current activity is finished after MainActivity starts, so going back does not
        // return to this cart.
        getActivity().finish();
    }

    private void updateSelectAll() {
        boolean selectAll = true;
        // Rows in every state must be selected; the loop does not stop early, and an empty list
        // leaves selectAll true.
        for (CartItemRow itemRow : cartItems) {
            if (itemRow.item.isSelect == false) {
                selectAll = false;
            }
        }
        allSelected = selectAll;
        selectAllView.setSelected(allSelected);
    }

    private void bindClicks() {
        selectAllView.setOnClickListener(this);
        accountButton.setOnClickListener(this);
        taobaoItemView.setOnClickListener(this);
    }

    private void initViews() {
        listView = (ListView) contentView.findViewById(R.id.cart_list);
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_cart_head, null);
        // The header holds the external cart entry and the item-count text, so those views are
        // looked up in headerView, not contentView.
        listView.addHeaderView(headerView);

        selectAllView = (ImageView) contentView.findViewById(R.id.cart_select_all);
        accountNumberView = (TextView) contentView.findViewById(R.id.cart_account_number);
        accountButton = (Button) contentView.findViewById(R.id.item_orders_account);
        taobaoItemView = headerView.findViewById(R.id.layout_cart_taobao_item);
        xiaomiaoCountView = (TextView) headerView.findViewById(R.id.layout_cart_head_xiaomiao_count);
        emptyView = contentView.findViewById(R.id.fragment_cart_empty);
        // The holder is built on the empty view and is not kept.
        new EmptyCartHolder(emptyView, getActivity());

        // setEmptyView shows the empty view at once because no adapter is set yet; hiding it right
        // after keeps it out of sight until data arrives.
        listView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
    }


    /**
     * 打开淘宝购物车列表
     */
    private void openTaobaoCart() {
        CartService service = AlibabaSDK.getService(CartService.class);
        // The SDK cart screen reports back through a CartTradeCallback that holds this fragment.
        service.showCart(getActivity(), new CartTradeCallback(this));
    }

    /**
     * 操作全选
     */
    private void toggleSelectAll() {
        // With no rows, the icon and the flag stay as they are.
        if (cartItems == null || cartItems.size() <= 0) {
            return;
        }
        allSelected = !allSelected;
        selectAllView.setSelected(allSelected);
        for (CartItemRow row : cartItems) {
            // Every row is set, including rows not in state 0, but updateTotals counts only state
            // 0 rows.
            row.item.isSelect = allSelected;
        }
        adapter.notifyDataSetChanged();
        updateTotals();
    }

    private void decreaseNum(int postion) {
        if (getActivity() == null) {
            return;
        }
        // isMinQuantity shows its own toast before returning true.
        if (isMinQuantity(postion)) {
            return;
        }
        CartItemRow itemRow = cartItems.get(postion);
        // The local count changes before the server call; updateCartItem sends this new value.
        itemRow.item.num--;
        updateCartItem(postion);
        updateTotals();
    }


    private void increaseNum(int postion) {
        if (getActivity() == null) {
            return;
        }
        // For example, with surplusNum 5, a count of 5 is blocked with a toast, while a count of 4
        // becomes 5.
        if (isOutOfStock(postion)) {
            return;
        }
        CartItemRow itemRow = cartItems.get(postion);
        itemRow.item.num++;
        updateCartItem(postion);
        updateTotals();
    }

    /**
     * 是否已是最小数量1
     */
    private boolean isMinQuantity(int postion) {
        CartItemRow itemRow = cartItems.get(postion);
        // Only a count of exactly 1 is treated as the floor.
        if (itemRow.item.num == 1) {
            DialogUtils.showToastResource(getActivity(),
                    R.string.cart_can_not_reduce);
            return true;
        }
        return false;
    }

    /**
     * 是否到达商品库存的上限
     */
    private boolean isOutOfStock(int postion) {
        CartItemRow itemRow = cartItems.get(postion);
        if (itemRow.item.surplusNum <= itemRow.item.num) {
            DialogUtils.showToastResource(getActivity(),
                    R.string.cart_number_out);
            return true;
        }
        return false;
    }

    /**
     * Sends the already changed local count; on failure the cart is reloaded from the server.
     */
    private void updateCartItem(int postion) {
        int goodsId = cartItems.get(postion).item.id;
        // Sends the goods id with the row's current count; the CartCountCallback receives this
        // fragment.
        OrderCountLoader.loadOrderCount(goodsId,
                cartItems.get(postion).item.num, new CartCountCallback(
                this));
    }

    private void openSupplierGoods(String supplierId) {
        Bundle bundle = new Bundle();
        // Integer.parseInt throws NumberFormatException if the supplier id is not a decimal
        // integer.
        bundle.putInt("supplierId", Integer.parseInt(supplierId));
        bundle.putString("supplierTilte", "");
        ActivityNavigator.startNewTaskActivity(getActivity(),
                BaseSwitchActivity.class, SupplierGoodsListFragment.class,
                bundle);
    }

    /**
     * Example: rows (num 2, price 3.5, selected, state 0), (num 1, price 10, unselected, state 0)
     * and (num 4, selected, state 1) give totalNum 3, totalMoney 7.0 and selectedNums 2.
     */
    private void updateTotals() {
        int selectedNums = 0;
        double totalMoney = 0;
        int totalNum = 0;
        for (CartItemRow item : cartItems) {
            if (item.item.state == 0) {
                totalNum += item.item.num;
            }
            if (item.item.isSelect && item.item.state == 0) {
                totalMoney += (item.item.num * item.item.price.current);
                selectedNums += item.item.num;
            }
        }
        // The money value is formatted by the show_cur_price string resource with totalMoney as
        // its argument.
        String span = getActivity().getResources().getString(R.string.show_cur_price, totalMoney);
        accountNumberView.setText(span);
        accountButton.setText("结算" + "(" + selectedNums + ")");
        xiaomiaoCountView.setText("共" + totalNum + "件商品");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_select_all:
                toggleSelectAll();
                break;
            case R.id.item_orders_account:
                // A user who is not logged in gets a toast and the login screen under request code
                // 1365, handled in onActivityResult.
                if (!UserManager.getInstance().isLogin()) {
                    DialogUtils.showToastResource(getActivity(),
                            R.string.orders_account_user_no_login);
                    ActivityNavigator.startFragmentActivityForResult(1365,
                            getActivity(), BaseSwitchActivity.class, LoginFragment.class, null);
                    return;
                }
                ArrayList<Integer> ids = getSelectedIds();
                // Null and empty selections both show the empty-selection toast instead of opening
                // the confirm screen.
                if (ids == null
                        || ids.size() < 1) {
                    DialogUtils.showToastResource(getActivity(),
                            R.string.orders_account_count_empty);
                } else {
                    Bundle bundle = new Bundle();
                    // The ids go under the key "orders_confirm_list"; the confirm screen is
                    // started with request code 273.
                    bundle.putIntegerArrayList("orders_confirm_list", ids);
                    ActivityNavigator.startFragmentActivityForResult(273,
                            getActivity(), BaseSwitchActivity.class,
                            OrdersConfirmFragment.class, bundle);
                }

                break;
            case R.id.layout_cart_taobao_item:
                openTaobaoCart();
                break;
        }
    }

}
