/*
 * Shows the user's delivery addresses in a list under a title bar and lets them add new ones.
 * createView inflates the layout, then sets up views, an AddressManager presenter fed by an
 * AddressListViewHelper, the title texts and the click listeners, in that order, and asks for the
 * first page at once through AddressScrollListener. Helper classes reach back into the fragment
 * through the public static bridges. Whenever addresses change, refreshList reads them from the
 * presenter again and hands them to the adapter.
 */
package com.zenravio.snacks.view.module.address;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Address;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import java.util.List;

import unnamed.AddAddressButtonListener;
import unnamed.AddAddressClickListener;
import unnamed.AddressActionsImpl;
import unnamed.AddressListAdapter;
import unnamed.AddressListViewHelper;
import unnamed.AddressManager;
import unnamed.AddressScrollListener;
import unnamed.CloseFragmentClickListener;
import unnamed.DialogUtils;

/**
 * 类名 AddressFragment<br/>
 * 描述 地址管理类<br/>
 */
public class AddressFragment extends BaseTitleFragment {

    private ListView listView;
    private AddressListViewHelper loadingView;
    /**
     * Created by the first refreshList call and null until then, so getAdapter can return null
     * before any data has loaded.
     */
    AddressListAdapter adapter;
    View emptyView;
    private View addAddressButton;
    AddressManager presenter;
    View rootView;

    /**
     * Static bridges for the listener and callback classes built with this fragment.
     */
    public static AddressListAdapter getAdapter(AddressFragment fragment) {
        return fragment.adapter;
    }

    public static AddressManager getAddressModel(AddressFragment fragment) {
        return fragment.presenter;
    }

    public static View getEmptyView(AddressFragment fragment) {
        return fragment.emptyView;
    }

    /** The view that holds the list; the loading view goes there too. */
    public static View getListView(AddressFragment fragment) {
        return fragment.rootView;
    }

    public static void showLoading(AddressFragment fragment) {
        fragment.showWaitDialog();
    }

    public static void hideLoading(AddressFragment fragment) {
        fragment.dismissWaitDialog();
    }

    public static void refreshAddressList(AddressFragment fragment) {
        fragment.refreshList();
    }

    /**
     * Must run after rootView is inflated and before initPresenter and bindListeners, which use
     * listView and addAddressButton.
     */
    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.address_list);
        emptyView = rootView.findViewById(R.id.repair_list_empty);
        // The add button is found inside the empty view, so it can only be tapped while the list
        // is showing as empty.
        addAddressButton = emptyView.findViewById(R.id.fragment_menu_operation_layout);
        listView.setEmptyView(emptyView);
        // setEmptyView lets the ListView show or hide this view as its adapter empties or fills;
        // hiding it here keeps it out of sight before the first load.
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 方法名 bindListeners<br/>
     * 描述  监听属性<br/>
     *
     */
    private void bindListeners() {
        getTitleBar().rightView.setOnClickListener(new AddAddressButtonListener(this));
        getTitleBar().leftView.setOnClickListener(new CloseFragmentClickListener(this));
        addAddressButton.setOnClickListener(new AddAddressClickListener(this));
    }

    /**
     * 方法名 initPresenter<br/>
     * 描述  初始化数据，处理加载数据逻辑<br/>
     *
     */
    private void initPresenter() {
        loadingView = new AddressListViewHelper(this, listView);
        loadingView.setLayoutId(2);
        presenter = new AddressManager(loadingView);
        // Requests the first page right away; the scroll listener object itself is not kept by the
        // fragment.
        new AddressScrollListener(this, listView, presenter).reloadFirstPage();
    }

    /**
     * 方法名 refreshList<br/>
     * 描述  刷新当前view的地址列表展示<br/>
     *
     */
    final void refreshList() {
        // The first call builds the adapter and attaches it to the list; later calls only swap in
        // the new list and notify, instead of attaching again.
        List<Address> addressList = presenter.getAddresses();
        if (adapter == null) {
            initAdapter();
            adapter.setItems(addressList);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(addressList);
            adapter.notifyDataSetChanged();
        }
        // The helper's show() runs only once the adapter holds a non-null list, so a null result
        // from the presenter leaves it untouched.
        if(adapter.getItems()!=null){
            loadingView.show();
        }
    }

    /**
     * 方法名 initAdapter<br/>
     * 描述  初始化adapter，并且处理adapter相应回调<br/>
     *
     */
    private void initAdapter() {
        adapter = new AddressListAdapter(getActivity());
        adapter.setActionListener(new AddressActionsImpl(this));
    }

    final void dismissWaitDialog() {
        DialogUtils.dismissProgressDialog();
    }

    final void showWaitDialog() {
        DialogUtils.showProgressById(getActivity(), R.string.work_dialog_wait, null);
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
        // Result codes 294 and 295 both reload the list from the presenter; any other code,
        // including a cancelled result, is ignored.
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
