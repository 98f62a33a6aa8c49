/*
 * Button handler for the region-picker dialog on the add-address form. Cancelling clears the
 * picked province, city and district and closes the dialog. Confirming checks that none of the
 * three still ends with the add_address_un_set text. If all are set, it writes them into the
 * address view, separated by two tabs each, and closes the dialog.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.address.AddAddressFragment;
import com.zenravio.snacks.view.widget.RemindDialog;

public class AddAddressConfirmListener implements RemindDialog.OnDialogClickListener {

	final AddAddressFragment fragment;
	final RemindDialog dialog;
	
	
	public AddAddressConfirmListener(AddAddressFragment fragment, RemindDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	/**
	 * Resets province, city and district to null before closing the dialog.
	 */
	@Override
	public void onCancel() {
		// Nulling all three forces a fresh pick before the next confirm.
		AddAddressFragment.setProvince(fragment, null);
		AddAddressFragment.setCity(fragment, null);
		AddAddressFragment.setDistrict(fragment, null);
		dialog.dismiss();
	}

	@Override
	public void onConfirm() {
		final String unsetHint = fragment.getActivity().getString(R.string.add_address_un_set);
		// Precondition: all three values are non-null here, because endsWith is called on each of
		// them directly.
		if (AddAddressFragment.getProvince(fragment).endsWith(unsetHint) || AddAddressFragment.getCity(fragment).endsWith(unsetHint)
				|| AddAddressFragment.getDistrict(fragment).endsWith(unsetHint)) {
			DialogUtils.showToastResource(fragment.getActivity(), R.string.please_set_full_address);
			// Returning early leaves the dialog open so the user can finish picking.
			return;
		}
		AddAddressFragment.getAddressView(fragment).setText(AddAddressFragment.getProvince(fragment)+"\t\t"+AddAddressFragment.getCity(fragment)+"\t\t"+AddAddressFragment.getDistrict(fragment));
		dialog.dismiss();
	}

}
