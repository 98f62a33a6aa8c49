package com.zenravio.snacks.view.module.person.address;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.module.person.AddressListPresenter;
import com.zenravio.snacks.model.bean.Address;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.dialog.RemindDialog;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.UIUtil;
import com.zenravio.snacks.view.widget.loadingview.AbsLoadingView;
import com.zenravio.snacks.view.widget.operationview.ListViewOperation;

import java.util.List;

/**
 * 类名 AddressFragment<br/>
 * 描述 地址管理类<br/>
 */
public class AddressFragment extends BaseTitleFragment {

    private ListView listView;
    private AbsLoadingView loadingView;
    AddressAdapter adapter;
    View emptyView;
    private View addAddressButton;
    AddressListPresenter presenter;
    View rootView;

    /**
     * Finds the list, its empty view and the add button inside the empty view; createView runs
     * this first because the later setup steps use these fields.
     */
    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.address_list);
        emptyView = rootView.findViewById(R.id.repair_list_empty);
        addAddressButton = emptyView.findViewById(R.id.fragment_menu_operation_layout);
        // The ListView shows this view by itself whenever its adapter is empty. It starts hidden
        // so it stays out of sight until the first load finishes.
        listView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 方法名 bindListeners<br/>
     * 描述  监听属性<br/>
     *
     */
    private void bindListeners() {
        getTitleBar().rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar button and the empty-view button open the same add screen with
                // request code 293.
                LaunchUtil.startFragmentForResult(293, (Context) getActivity(),
                        BaseSwitchActivity.class, AddAddressFragment.class, null);
            }
        });
        getTitleBar().leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtil.startFragmentForResult(293, (Context) getActivity(),
                        BaseSwitchActivity.class, AddAddressFragment.class, null);
            }
        });
    }

    /**
     * 方法名 initPresenter<br/>
     * 描述  初始化数据，处理加载数据逻辑<br/>
     *
     */
    private void initPresenter() {
        // Wraps listView so the loading and failure states cover the list area.
        loadingView = new AbsLoadingView(listView) {

            public ViewGroup getRootView() {
                return (ViewGroup) rootView;
            }

            @Override
            public void fillData(Object datas) {
                UIUtil.enableView(getTitleBar().rightView);
                // The callback can arrive after the fragment has left its activity; refreshList
                // builds the adapter from getActivity(), so it is skipped then.
                if (getActivity() != null) {
                    refreshList();
                }
            }

            @Override
            public View getLoadingParentView() {
                return getRootView();
            }

            @Override
            public void onLoadingHelperFailButtonClick() {
                if (presenter != null) {
                    presenter.reloadData();
                }
            }

            @Override
            public void showFailView(String failMsg) {
                // "NO DATA" counts as an empty list, not an error: the empty view appears and
                // adding stays enabled.
                if (failMsg.equals("NO DATA")) {
                    UIUtil.enableView(getTitleBar().rightView);
                    hideLoadingView();
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // Only the no-network message disables the add button. Other failures leave it
                    // as it is.
                    if (failMsg.equals("没有网络，请检查网络")) { //没有网络时，新增按钮不可用
                        UIUtil.disableView(getTitleBar().rightView);
                    }
                    super.showFailView(failMsg);

                }

            }

        };
        loadingView.setLauncherPositon(2);
        presenter = new AddressListPresenter(loadingView);
        ListViewOperation operation = new ListViewOperation(listView, presenter) {
            @Override
            public void operationItemAtPosition(int position) {

            }
        };
        operation.initListData();
    }

    /**
     * 方法名 refreshList<br/>
     * 描述  刷新当前view的地址列表展示<br/>
     *
     */
    final void refreshList() {
        List<Address> addressList = presenter.getAddressList();
        // The first call creates the adapter and attaches it. Later calls reuse it and only
        // notify.
        if (adapter == null) {
            initAdapter();
            adapter.setItems(addressList);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(addressList);
            adapter.notifyDataSetChanged();
        }
        // The loading view stays up while the adapter holds no list.
        if(adapter.getItems()!=null){
            loadingView.hideLoadingView();
        }
    }

    /**
     * 方法名 initAdapter<br/>
     * 描述  初始化adapter，并且处理adapter相应回调<br/>
     *
     */
    private void initAdapter() {
        adapter = new AddressAdapter(getActivity());
        // deleteAddress here fetches the address by id and, on success, marks it as default
        // (isDefault = 1) and saves it at the same position.
        adapter.setOperationListener(new AddressAdapter.AddressOpterationListener() {
            @Override
            public void deleteAddress(final int position) {
                final Address address = presenter.getAddress(position);
                showWaitDialog();
                /**
                 * 将选中的地址设为默认地址
                 */
                presenter.loadAddressById(address.id, new ILoadingListener() {
                    @Override
                    public void onSuccess() {

                        address.isDefault = 1;
                        presenter.saveAddress(address, position);
                        adapter.setDefaultAddressId(address.id);
                        adapter.notifyDataSetChanged();
                        dismissWaitDialog();
                    }

                    @Override
                    public void onFail(String failMsg) {
                        RemindControl.showToastMessage(getActivity(), failMsg);
                        dismissWaitDialog();
                    }
                });

            }

            @Override
            public void editAddress(int position) {
                Bundle args = new Bundle();
                args.putInt("position", position);
                // Passes only the list position, under the key "position".
                LaunchUtil.startFragmentForResult(293, getActivity(),
                        BaseSwitchActivity.class, UpdateAddressFragment.class, args);
            }

            @Override
            public void confirmDelete(final int position) {
                Resources r = getActivity().getResources();
                RemindDialog.RemindSource remindSource = new RemindDialog.RemindSource();
                remindSource.message = r.getString(R.string.delete_address);
                remindSource.firstButtonText = r.getString(R.string.confir);
                remindSource.secondButtonText = r.getString(R.string.cancel);
                RemindControl.showRemindDialog(getActivity(), remindSource, new RemindControl.OnRemindListener() {
                    @Override
                    public void onConfirm() {
                        // The entry is read before the request so that its isDefault flag reflects
                        // the item that was confirmed.
                        final Address address = presenter.getAddress(position);
                        showWaitDialog();
                        /**
                         * 删除这个地址
                         */
                        presenter.loadAddress(position, new ILoadingListener() {
                            @Override
                            public void onSuccess() {
                                // If the removed address was the default and any remain,
                                // deleteAddress(0) makes the first remaining one the default.
                                if (address.isDefault == 1 && presenter.getAddressList().size() >= 1) {
                                    deleteAddress(0);
                                }
                                adapter.notifyDataSetChanged();
                                dismissWaitDialog();
                            }

                            @Override
                            public void onFail(String failMsg) {
                                RemindControl.showToastMessage(getActivity(), failMsg);
                                dismissWaitDialog();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    final void dismissWaitDialog() {
        RemindControl.dismissDialog();
    }

    final void showWaitDialog() {
        RemindControl.showDialogByResId(getActivity(), R.string.work_dialog_wait, null);
    }

    /**
     * 方法名 setTitleTexts<br/>
     * 描述 设置标题栏文字<br/>
     *
     */
    private void setTitleTexts() {
        ((TextView) getTitleBar().rightView).setText("新增");
        ((TextView) getTitleBar().titleView).setText("收货地址管理");
    }

    @Override
    public int getLayoutId() {
        return R.layout.titlebar;
    }

    @Override
    public View createView() {
        // Order matters: views first, then the presenter that wraps listView, then the title
        // texts, then the listeners on those views.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_address, null);
        initViews();
        initPresenter();
        setTitleTexts();
        bindListeners();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode. Result codes 294 and 295 both reload the
        // list from the presenter, and any other result is ignored.
        switch (resultCode) {
            case 294:
                refreshList();
                break;
            case 295:
                refreshList();
                break;
        }

    }
}
