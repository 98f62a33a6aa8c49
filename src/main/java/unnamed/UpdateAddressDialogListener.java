/*
 * Handles the region dialog on the update-address screen. Cancel clears the chosen province, city
 * and district and closes the dialog. Confirm writes them into the region field only when no part
 * is unset.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.address.UpdateAddressFragment;
import com.zenravio.snacks.view.widget.RemindDialog;

public class UpdateAddressDialogListener implements RemindDialog.OnDialogClickListener {
	
	final UpdateAddressFragment fragment;
	
	final RemindDialog dialog;
	
	public UpdateAddressDialogListener(UpdateAddressFragment fragment, RemindDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onCancel() {
		UpdateAddressFragment.setProvince(fragment, null);
		UpdateAddressFragment.setCity(fragment, null);
		UpdateAddressFragment.setDistrict(fragment, null);
		dialog.dismiss();
	}

	@Override
	public void onConfirm() {
        String notSet = fragment.getActivity().getString(R.string.add_address_un_set);
        // A part counts as unset if it ends with the add_address_un_set text. All three parts must
        // be non-null when confirm runs.
        if (UpdateAddressFragment.getProvince(fragment).endsWith(notSet)
                || UpdateAddressFragment.getCity(fragment).endsWith(notSet)
                || UpdateAddressFragment.getDistrict(fragment).endsWith(notSet)) {
            // The dialog stays open on this path, so the selection can still be completed.
            DialogUtils.showToastResource(fragment.getActivity(), R.string.please_set_full_address);
        } else {
            // Parts are joined with two tabs each, so A, B and C become "A\t\tB\t\tC".
            UpdateAddressFragment.getProvinceCityEdit(fragment).setText(UpdateAddressFragment.getProvince(fragment) + "\t\t"
                    + UpdateAddressFragment.getCity(fragment) + "\t\t"
                    + UpdateAddressFragment.getDistrict(fragment));
            dialog.dismiss();
        }
	}

}
