/*
 * Shows the user's delivery addresses in a list with one of them marked as picked, and hands that
 * pick back to the calling activity as its result. The starting id comes from the arguments and is
 * stored in selectedId, which is then given to the adapter. AddressManager loads the addresses,
 * and the listener classes built in onCreateView reach the fragment's private state through the
 * static accessors. Once the adapter exists, deliverSelectedAddress reads the pick from it.
 */
package com.zenravio.snacks.view.module.address;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import unnamed.AddressManager;
import unnamed.SelectAddressAdapter;
import unnamed.SelectAddressAddClickListener;
import unnamed.SelectAddressAddListener;
import unnamed.SelectAddressConfirmListener;
import unnamed.SelectAddressEditClickListener;
import unnamed.SelectAddressItemClickListener;
import unnamed.SelectAddressListHandler;
import unnamed.SelectAddressLoadListener;

/**
 * 选择收货地址, for the order confirmation: the address id of argument "address_id" starts picked;
 * the one picked goes back as extra "address_id" when a row is tapped or the page is left.
 */
public class SelectAddressFragment extends BaseTitleFragment {

    private View rootView;
    private ListView listView;
    private View emptyView;
    private SelectAddressAdapter adapter;
    private AddressManager loader;
    /**
     * -1 means no address is picked. The value stays -1 when there are no arguments or they carry
     * no "address_id".
     */
    private int selectedId = -1;

    public static SelectAddressAdapter getAdapter(SelectAddressFragment fragment) {
        return fragment.adapter;
    }

    public static View getEmptyView(SelectAddressFragment fragment) {
        return fragment.emptyView;
    }

    public static View getListContainer(SelectAddressFragment fragment) {
        return fragment.rootView;
    }

    public static AddressManager getLoader(SelectAddressFragment fragment) {
        return fragment.loader;
    }

    public static int getSelectedId(SelectAddressFragment fragment) {
        return fragment.selectedId;
    }

    public static void setSelectedId(SelectAddressFragment fragment, int id) {
        fragment.selectedId = id;
    }

    /** The adapter's pick counts, as it takes the default when nothing was picked. */
    public static void deliverSelectedAddress(SelectAddressFragment fragment) {
        Intent data = new Intent();
        // Before onCreateView has built the adapter, the stored id is sent instead. If no pick was
        // ever made, -1 goes back.
        data.putExtra("address_id", fragment.adapter != null ? fragment.adapter.getSelectedId() : fragment.selectedId);
        fragment.getActivity().setResult(Activity.RESULT_OK, data);
    }

    public static void refreshList(SelectAddressFragment fragment) {
        // Replaces the adapter's rows with the loader's current addresses, and setting the adapter
        // again makes the list rebuild. The loader's list must be non-null here, which
        // onActivityResult checks before calling.
        fragment.adapter.setItems(fragment.loader.getAddresses());
        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.layout_base_header;
    }

    @Override
    public View onCreateView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_address, null);
        listView = (ListView) rootView.findViewById(R.id.address_list);
        emptyView = rootView.findViewById(R.id.repair_list_empty);
        listView.setEmptyView(emptyView);
        // With no adapter yet, setEmptyView shows the empty view at once. It is hidden here until
        // loading sets an adapter.
        emptyView.setVisibility(View.GONE);
        if (getArguments() != null) {
            selectedId = getArguments().getInt("address_id", -1);
        }

        ((TextView) getTitleHeader().titleView).setText("选择收货地址");
        ((TextView) getTitleHeader().rightView).setText("新增");
        getTitleHeader().rightView.setOnClickListener(new SelectAddressAddClickListener(this));
        getTitleHeader().leftView.setOnClickListener(new SelectAddressConfirmListener(this));
        emptyView.findViewById(R.id.fragment_menu_operation_layout).setOnClickListener(new SelectAddressAddListener(this));

        adapter = new SelectAddressAdapter(getActivity());
        // Set before loading starts, so the starting id is already in place when rows arrive.
        adapter.setSelectedId(selectedId);
        adapter.setActionListener(new SelectAddressEditClickListener(this));
        listView.setOnItemClickListener(new SelectAddressItemClickListener(this));

        SelectAddressListHandler listHandler = new SelectAddressListHandler(this, listView);
        listHandler.setLayoutId(2);
        loader = new AddressManager(listHandler);
        // The first load runs through the AddressManager, which was built around listHandler.
        new SelectAddressLoadListener(this, listView, loader).reloadFirstPage();
        return rootView;
    }

    /** Back delivers the pick like the title's back button. */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // The result is set on every key event, before the base class handles the key, so it is
        // already in place if that handling closes the page.
        deliverSelectedAddress(this);
        super.onKeyDown(keyCode, event);
    }

    /** An added (295) or edited (294) address shows at once. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This tests resultCode, not requestCode. A null address list is skipped, so refreshList
        // never passes null to setItems.
        if ((resultCode == 294 || resultCode == 295) && loader.getAddresses() != null) {
            refreshList(this);
        }
    }
}
