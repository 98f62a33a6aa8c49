/*
 * After an address save succeeds, updates the shared address list at the fragment's position and
 * returns the address under result_key_for_address with result 294. It then dismisses progress and
 * finishes. On failure it shows the message and dismisses progress.
 */
package unnamed;

import android.content.Intent;

import com.zenravio.snacks.view.module.address.UpdateAddressFragment;

public class UpdateAddressSaveCallback implements RefreshListener {
	
	final UpdateAddressFragment fragment;
	
	public UpdateAddressSaveCallback(UpdateAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		AddressManager.getInstance((AddressListener) null).update(
				UpdateAddressFragment.getAddress(fragment),
				UpdateAddressFragment.getPosition(fragment));
		Intent intent = new Intent();
		intent.putExtra("result_key_for_address", UpdateAddressFragment.getAddress(fragment));
		fragment.getActivity().setResult(294, intent);
		DialogUtils.dismissProgressDialog();
		fragment.getActivity().finish();
	}

	@Override
	public void onFailure(String msg) {
		DialogUtils.showToast(fragment.getActivity(), msg);
		// The activity is not finished here, so the screen remains open for another attempt.
		DialogUtils.dismissProgressDialog();
	}

}
