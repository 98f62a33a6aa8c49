/*
 * Comment-entry screen for one order. It reads "orders_id", loads that order's goods through the
 * shared OrdersCommentManager, and shows them in a list with an edit listener, along with an
 * anonymous toggle and a send button. createView runs initViews, initDataManager and bindListeners
 * in that order. The listeners call back through the public accessors: reloadCartItems rebuilds
 * the adapter from the manager's current items, and checkComments checks the stored texts. Back
 * shows an unfinished-comment dialog, and releaseResources clears the manager's cache.
 */
package com.zenravio.snacks.view.module.orders.comment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.CartItem;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import java.util.List;

import unnamed.BaseLoadingPresenter;
import unnamed.CommentAnonymousClickListener;
import unnamed.CommentBackClickListener;
import unnamed.CommentEditor;
import unnamed.CommentExitConfirm;
import unnamed.CommentListAdapter;
import unnamed.CommentListController;
import unnamed.CommentSubmitClickListener;
import unnamed.DialogUtils;
import unnamed.OrdersCommentManager;

public class OrdersCommentFragment extends BaseTitleFragment {

    /**
     * Starts true. initViews mirrors it as useNameView's selected state, and setUseName changes
     * it.
     */
    private boolean useName = true;

    private View rootView;

    private ListView listView;

    private CommentListAdapter adapter;

    private OrdersCommentManager dataManager;

    private BaseLoadingPresenter itemWatcher;

    private List<CartItem> cartItems;

    private String orderId;

    /**
     * 非匿名评论视图
     */
    private View useNameView;

    /**
     * 发送按钮
     */
    private Button sendButton;

    private EditText commentInput;

    /**
     * Accessors give the click, edit and confirm listeners access to this fragment's state.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Stores the given EditText and returns that same reference.
     */
    public EditText setCommentInput(EditText commentInput) {
        this.commentInput = commentInput;
        return commentInput;
    }

    /**
     * Public entry to validateComments for the listeners, which pass in a count and an initial
     * flag.
     */
    public boolean checkComments(int count, boolean isAllValid) {
        return validateComments(count, isAllValid);
    }

    public boolean setUseName(boolean useName) {
        this.useName = useName;
        return useName;
    }

    public OrdersCommentManager getDataManager() {
        return dataManager;
    }

    public void reloadCartItems() {
        loadCartItems();
    }

    public boolean isUseName() {
        return useName;
    }

    public View getUseNameView() {
        return useNameView;
    }

    public ListView getListView() {
        return listView;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public EditText getCommentInput() {
        return commentInput;
    }

    public CommentListAdapter getAdapter() {
        return adapter;
    }


    @Override
    public int getLayoutId() {
        // Base layout that supplies the title header; the comment content comes from createView.
        return R.layout.layout_base_header;
    }

    @Override
    public View createView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_orders_comment, null);

        // Read before initDataManager, which passes it to the manager as the order parameter.
        orderId = getArguments().getString("orders_id");

        initViews();
        initDataManager();
        bindListeners();

        return rootView;
    }


    /**
     * 设置视图
     */
    private void initViews() {

        listView = (ListView) rootView.findViewById(R.id.fragment_orders_comment_list);
        useNameView = rootView.findViewById(R.id.fragment_orders_comment_use_name);
        sendButton = (Button) rootView.findViewById(R.id.item_orders_send_comment);

        // Selected means named, so the view starts in the named state.
        useNameView.setSelected(useName);

        TextView title = (TextView) this.getTitleHeader().titleText;
        // The header title is set in code from a string literal, not from a resource.
        title.setText("\u53d1\u8868\u8bc4\u4ef7");
    }

    /**
     * 绑定数据源
     */
    private void initDataManager() {
        itemWatcher = new CommentListController(this, listView);
        itemWatcher.setLayoutId(2);
        // The static data source and order id are set before getInstance, so the instance returned
        // works with this controller and order. loadFirst then starts fetching the goods.
        OrdersCommentManager.setDataSource(itemWatcher);
        OrdersCommentManager.setOrderParam(orderId);
        dataManager = OrdersCommentManager.getInstance();
        dataManager.loadFirst();
    }

    private void loadCartItems() {
        initAdapter();

        // Each reload replaces cartItems with the manager's current list under its primary key.
        cartItems = dataManager.getCartItems(dataManager.getPrimaryKey());

        // Clears isFouce on every item before the list is shown.
        for (CartItem item : cartItems) {
            item.isFouce = false;
        }

        adapter.setItems(cartItems);
        // A new adapter with a new CommentEditor is attached on each call.
        listView.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter = new CommentListAdapter(getActivity());
        adapter.setEditListener(new CommentEditor(this));
    }

    private void bindListeners() {

        listView.setFocusable(false);
        this.getTitleHeader().backView.setOnClickListener(new CommentBackClickListener(this));
        useNameView.setOnClickListener(new CommentAnonymousClickListener(this));
        sendButton.setOnClickListener(new CommentSubmitClickListener(this));
    }

    /**
     * Checks the comments of cartItems 0..count-1, which the edit dialog stores, so goods scrolled
     * out of view are checked too. Example: count 3 with one blank gives emptyCount 1, a "one
     * empty" toast, and false. A false isAllValid passed in stays false.
     */
    private boolean validateComments(final int count, boolean isAllValid) {
        // count must not exceed cartItems.size(), since indices 0..count-1 are read.
        int emptyCount = 0;
        for (int i = 0; i < count; i++) {
            String content = cartItems.get(i).commentContent;
            if (TextUtils.isEmpty(content)) {
                isAllValid = false;
                emptyCount++;
            }
        }

        // When count is 0, emptyCount 0 equals count, so the all-empty toast shows and the
        // incoming isAllValid is returned unchanged.
        if (emptyCount == count) {
            DialogUtils.showToastResource(getActivity(), R.string.orders_comment_all_empty);
        } else if (!isAllValid) {
            DialogUtils.showToastResource(getActivity(), R.string.orders_comment_exit_one_empty);
        }
        return isAllValid;
    }

    /**
     * 按键
     *
     * @param keyCode
     * @param event
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_UP of Back opens the dialog. The down event and all other keys go to the
        // superclass, so one press shows one dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            DialogUtils.showUnfinishedCommentDialog(getActivity(), new CommentExitConfirm(this));
        } else {
            super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void releaseResources() {
        itemWatcher = null;
        // The cache is cleared before the manager reference is dropped. After this,
        // getDataManager, getListView and getRootView return null.
        dataManager.clearCache();
        dataManager = null;
        listView = null;
        rootView = null;
    }
}
