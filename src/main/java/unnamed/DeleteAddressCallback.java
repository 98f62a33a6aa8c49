/*
 * Completes a confirmed address deletion. On success it redraws the list, and if the removed
 * address was the default it makes the first remaining address the new default. On failure it
 * shows the message. Both paths hide the loading indicator.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Address;
import com.zenravio.snacks.view.module.address.AddressFragment;

class DeleteAddressCallback implements ListCallback {

	final DeleteConfirmListener confirmListener;
	final Address address;
	
	DeleteAddressCallback(DeleteConfirmListener confirmListener, Address address) {
		this.confirmListener = confirmListener;
		this.address = address;
	}
	
	@Override
	public void onSuccess() {
		// A deleted default address hands the default over to the first remaining one
		if (address.type == 1 && AddressFragment.getAddressModel(confirmListener.actions.fragment).getAddresses().size()>=1) {
			confirmListener.actions.setDefault(0);
		}
		AddressFragment.getAdapter(confirmListener.actions.fragment).notifyDataSetChanged();
		AddressFragment.hideLoading(confirmListener.actions.fragment);
	}

	@Override
	public void onFailure(String msg) {
		DialogUtils.showToast(confirmListener.actions.fragment.getActivity(), msg);
		AddressFragment.hideLoading(confirmListener.actions.fragment);
	}

}
