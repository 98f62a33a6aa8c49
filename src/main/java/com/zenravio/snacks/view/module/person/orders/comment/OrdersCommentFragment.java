/*
 * Screen where the user writes one comment per purchased item of an order and submits them all
 * together, optionally anonymously. onCreateView reads the order id and runs initViews, initData
 * and bindListeners; initData gives the loading view and order id to OrdersCommentManager and
 * starts the load, and when data arrives fillData calls showItems to build the list. Tapping a
 * row's comment opens an edit dialog whose text is written back into the items list, which the
 * submit button validates and then sends with the anonymous flag. The back key and the title bar's
 * back view both ask for confirmation before finishing.
 */
package com.zenravio.snacks.view.module.person.orders.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.global.orders.opteration.OrdersOperationManager;
import com.zenravio.snacks.manager.global.orders.paid.OrdersCommentManager;
import com.zenravio.snacks.model.bean.CartItem;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.widget.loadingview.AbsLoadingView;

import java.util.List;

public class OrdersCommentFragment extends  BaseTitleFragment {

    private ListView listView;

    private Button submitButton;

    /**
     * Its selected state mirrors the anonymous flag.
     */
    private View anonymousView;

    /**
     * 是否匿名
     */
    private boolean anonymous = true;

    private String ordersId;

    private AbsLoadingView loadingView;

    private OrdersCommentManager manager;

    private OrdersCommentAdapter adapter;

    /**
     * Holds the edit field of the most recently opened dialog; it is replaced on each tap and read
     * by that dialog's confirm callback and keyboard task.
     */
    EditText commentEdit;

    /**
     * Null until showItems runs; the adapter displays this same list and the submit call sends it.
     */
    List<CartItem> items;

    View rootView;

    /**
     * 检查评论是否为空
     */
    private boolean checkComments(final int size, boolean star) {
        // The comments the edit dialog stored in items are read, so items scrolled out of view
        // are checked too.
        int emptyComments = 0;
        // With 3 items and one empty comment, emptyComments ends at 1 and star at false, so the
        // second message shows and false is returned; with all 3 empty the first message shows
        // instead; with none empty no message shows and true is returned.
        for (int i = 0; i < size; i++) {
            String comment = items.get(i).comment;
            // 如果评论为空
            if (TextUtils.isEmpty(comment)) {
                emptyComments++;
                // The caller passes true, and any empty item turns the result false.
                star = false;
            }
        }
        // 如果评论都是空的或者有评论为空，不能发表评论
        if (emptyComments == size) {
            RemindControl.showMessage(getActivity(), 2131296618);
        } else if (!star) {
            RemindControl.showMessage(getActivity(), 2131296619);
        }
        return star;
    }

    private void initData() {
        // fillData checks getActivity because the load can finish after the fragment has left its
        // activity.
        loadingView = new AbsLoadingView(listView) {

            @Override
            public void fillData(Object data) {
                if (getActivity() != null) {
                    showItems();
                }
            }

            @Override
            public void onLoadingHelperFailButtonClick() {
                // The fail button retries the same load.
                manager.loadData();
            }

            @Override
            public View getLoadingParentView() {
                return rootView;
            }
        };
        loadingView.setLauncherPositon(2);
        // The view and order id are set before the shared instance starts loading.
        OrdersCommentManager.setView(loadingView);
        OrdersCommentManager.setOrderId(ordersId);
        manager = OrdersCommentManager.getInstance();
        manager.loadData();
    }

    private void bindListeners() {
        listView.setFocusable(false);

        getTitleBar().backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the dialog does nothing, so the screen stays open.
                RemindControl.showQuitConfirmDialog(getActivity(), new RemindControl.OnRemindListener() {
                    @Override
                    public void onConfirm() {
                        getActivity().finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        anonymousView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag starts as true, so the first tap turns anonymous posting off.
                anonymous = !anonymous;
                anonymousView.setSelected(anonymous);
            }
        });
        // 添加按钮监听
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This is the count of visible rows, so nothing is checked before the items show.
                int size = listView.getChildCount();
                // 是否有条目且评论都已填写
                boolean haveEnoughtStar = size < 1 ? false : checkComments(items.size(), true);
                // 如果没有条目或评论未填写完整，不进行发表评论操作
                if (!haveEnoughtStar) {
                    // Nothing is sent and no progress dialog appears; checkComments has already
                    // shown a message when it ran.
                    return;
                }
                // The progress dialog stays up until one of the callbacks below hides it.
                RemindControl.showProgressDialog(getActivity(), null, null);
                OrdersOperationManager.submitComments(anonymous, items, new ILoadingListener() {

                    @Override
                    public void onSuccess() {
                        // Success is handled only while the fragment is still attached; the caller
                        // receives the extra "result" set to true.
                        if (getActivity() != null) {
                            RemindControl.hideProgressDialog();
                            Toast.makeText(getActivity(), "评价成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("result", true);
                            getActivity().setResult(291, intent);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // The dialog is hidden even when detached, while the error message needs
                        // an activity.
                        RemindControl.hideProgressDialog();
                        if (getActivity() != null) {
                            RemindControl.showErrorMessage(getActivity(), errorMsg);
                        }
                    }
                });
            }

        });
    }

    final void showItems() {
        // A new adapter is built each time data is filled, as happens after a retry.
        initAdapter();
        // Each item's selected flag is cleared before display.
        items = manager.getCartItems(manager.getData());
        for (CartItem i : items) {
            i.selected = false;
        }
        adapter.setItems(items);
        listView.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter = new OrdersCommentAdapter(getActivity());
        adapter.setEditCommentListener(new OrdersCommentAdapter.OnEditCommentListener() {
            @Override
            public void onEditComment(final int position) {
                // The dialog opens prefilled with the tapped item's current comment and returns
                // its EditText, which the confirm callback and showKeyboard read.
                commentEdit = RemindControl.showEditDialog(getActivity(), getString(R.string.comment_edit_hint), items.get(position).comment, getString(R.string.comment_dialog_title_hint), new RemindControl.OnRemindListener() {
                    @Override
                    public void onConfirm() {
                        if (commentEdit == null) {

                        }
                        // Trimming turns a comment of only spaces into "", which checkComments
                        // counts as empty.
                        final String content = commentEdit.getText().toString().trim();
                        items.get(position).comment = content;
                        // Redraws the rows so the edited comment appears.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                showKeyboard();

            }

            private void showKeyboard() {
                // Waits 300 ms on the main thread so the dialog is showing before focus is
                // requested and the keyboard is toggled.
                commentEdit.postDelayed(new Runnable() {
                    public void run() {
                        commentEdit.setFocusableInTouchMode(true);
                        commentEdit.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Shows the soft keyboard for the focused field.
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 300);
            }

        });

    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.order_detail_listview);
        anonymousView = rootView.findViewById(R.id.anonymous);
        submitButton = (Button) rootView.findViewById(R.id.comment_submit_btn);
        // Starts the view in step with the default anonymous value.
        anonymousView.setSelected(anonymous);
        ((TextView) getTitleBar().titleView).setText("发表评价");

    }


    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
        // Only the release of the back key asks for confirmation; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            RemindControl.showQuitConfirmDialog(getActivity(), new RemindControl.OnRemindListener() {
                @Override
                public void onConfirm() {
                    getActivity().finish();
                }

                @Override
                public void onCancel() {

                }
            });

        } else {
            super.onKeyUp(keyCode, event);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public View onCreateView() {
        rootView =LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_comment,null);
        // The fragment requires arguments holding an "orders_id" string.
        ordersId = getArguments().getString("orders_id");
        // Views are found first because initData wraps listView and uses rootView, and
        // bindListeners sets listeners on them.
        initViews();
        initData();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingView =null;
        // Releases the manager and drops the view references when the fragment is destroyed.
        manager.release();
        manager=null;
        listView=null;
        rootView=null;
    }
}
