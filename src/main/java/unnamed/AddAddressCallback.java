/*
 * Completion callback for saving a new address: success hands the entered address back to the
 * caller and closes the screen, and failure keeps the form open.
 */
package unnamed;

import android.content.Intent;

import com.zenravio.snacks.view.module.address.AddAddressFragment;

public class AddAddressCallback implements ListCallback {

	final AddAddressFragment fragment;
	
	public AddAddressCallback(AddAddressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess() {
		Intent intent = new Intent();
		intent.putExtra("result_key_for_address", AddAddressFragment.getAddress(fragment));
		// Result code 295, with the address under result_key_for_address; the progress dialog is
		// dismissed before finish.
		fragment.getActivity().setResult(295, intent);
		DialogUtils.dismissProgressDialog();
		fragment.getActivity().finish();
	}

	@Override
	public void onFailure(String msg) {
		// The form stays open so the user can retry after reading the toast.
		DialogUtils.showToast(fragment.getActivity(), msg);
		DialogUtils.dismissProgressDialog();
	}

}
