/*
 * Applies the outcome of a set-default request. On success the address gets type 1, the model
 * records it as the default at its position, and the adapter marks its id selected and redraws. On
 * failure the message is shown. Both paths hide loading.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Address;
import com.zenravio.snacks.view.module.address.AddressFragment;

class SetDefaultCallback implements ListCallback {

	final AddressActionsImpl actions;
	final Address address;
	final int position;
	
	SetDefaultCallback(AddressActionsImpl actions, Address address, int position) {
		this.actions = actions;
		this.address = address;
		this.position = position;
	}
	
	@Override
	public void onSuccess() {
		// The same Address instance the request was made for is changed, so the list shows it as
		// default without a reload.
		address.type = 1;
		AddressFragment.getAddressModel(actions.fragment).updateDefaultAddress(address, position);
		AddressFragment.getAdapter(actions.fragment).setSelectedId(address.id);
		AddressFragment.getAdapter(actions.fragment).notifyDataSetChanged();
		AddressFragment.hideLoading(actions.fragment);
	}

	@Override
	public void onFailure(String msg) {
		DialogUtils.showToast(actions.fragment.getActivity(), msg);
		AddressFragment.hideLoading(actions.fragment);
	}

}
