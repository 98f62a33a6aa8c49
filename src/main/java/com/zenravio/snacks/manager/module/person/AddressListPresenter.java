/*
 * Presenter for the address list screen that hands all address state and loading to the
 * AddressManager instance obtained at construction. List, single-address and save calls pass
 * straight through with the caller's position or id. loadData starts a request only for
 * LOAD_FIRST. Paging status and data type also come from the manager, so this presenter keeps no
 * address data of its own.
 */
package com.zenravio.snacks.manager.module.person;

import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.manager.global.AddressManager;
import com.zenravio.snacks.model.bean.Address;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

import java.util.List;

/**
 * 
 * @ClassName AddressListPresenter
 * @Description 地址列表
 * 
 */
public class AddressListPresenter extends AbsLoadingPresenter {
    @SuppressWarnings("unused")
    private static final String TAG = AddressListPresenter.class
            .getSimpleName();

    /**
     * Comes from AddressManager.getInstance, so any other holder of that instance sees the same
     * addresses and saved changes.
     */
    private AddressManager addressManager;

    public AddressListPresenter(ILoadingView host) {
        super(host);
        addressManager = AddressManager.getInstance();
    }

    public List<Address> getAddressList() {

        return addressManager.getAddresses();
    }

    /**
     * The position indexes the manager's address list, and range handling is left to the manager.
     */
    public Address getAddress(int position) {
        return addressManager.getAddress(position);
    }

    public void loadAddress(int position, ILoadingListener loadingProxy) {
        addressManager.loadAddress(position, loadingProxy);
    }
    
    /**
     * Same as loadAddress, but selects the address by its id rather than by list position.
     */
    public void loadAddressById(long id, ILoadingListener loadingProxy) {
        addressManager.loadAddressById(id, loadingProxy);
    }

    /**
     * Passes the address and position through unchanged and returns the manager's boolean result.
     */
    public boolean saveAddress(Address mAddress, int position) {
        return addressManager.saveAddress(mAddress, position);
    }

    @Override
    public void loadData(LoadType loadType, final ILoadingListener loadingProxy) {
        switch (loadType) {
            case LOAD_FIRST:
                // Other load types fall to default and start no request here.
                addressManager.loadAddresses(loadingProxy);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasMoreData() {
        return addressManager.hasMoreData();
    }

    @Override
    public BaseDataType getDataType() {
        return addressManager.getDataType();
    }

    @Override
    public BaseDataType getMoreDataType() {
        // No separate load-more type is reported.
        return null;
    }

}
