/*
 * Runs the deletion once the user confirms the delete dialog; cancelling does nothing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Address;
import com.zenravio.snacks.view.module.address.AddressFragment;

class DeleteConfirmListener implements ConfirmDialogCallback {

	final AddressActionsImpl actions;
	final int position;
	
	DeleteConfirmListener(AddressActionsImpl actions, int position) {
		this.actions = actions;
		this.position = position;
	}
	
	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {
		// The Address is read before deletion so the callback can still tell whether the removed
		// one was the default.
		Address address = AddressFragment.getAddressModel(actions.fragment).getAddress(position);
		AddressFragment.showLoading(actions.fragment);
		AddressFragment.getAddressModel(actions.fragment).deleteAddress(position, new DeleteAddressCallback(this, address));
	}

}
