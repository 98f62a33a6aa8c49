/*
 * Carries out the row actions of AddressFragment's list. Set-default shows loading and asks the
 * fragment's address model to mark the row's address, and SetDefaultCallback applies the outcome.
 * Edit opens UpdateAddressFragment with the row index in a Bundle. Delete only shows a
 * confirmation dialog, and DeleteConfirmListener does the actual deletion.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Address;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.address.AddressFragment;
import com.zenravio.snacks.view.module.address.UpdateAddressFragment;
import com.zenravio.snacks.view.widget.RemindDialog;

public class AddressActionsImpl implements AddressItemActions {

	final AddressFragment fragment;
	
	public AddressActionsImpl(AddressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void setDefault(int position) {
		// The Address is fetched before the request so the callback can update that same object
		// once the change succeeds.
		final Address address = AddressFragment.getAddressModel(fragment).getAddress(position);
		AddressFragment.showLoading(fragment);
		AddressFragment.getAddressModel(fragment).setDefaultAddress(address.id, new SetDefaultCallback(this, address, position));
	}

	@Override
	public void edit(int position) {
		Bundle b = new Bundle();
		// The row index travels under the key "position".
		b.putInt("position", position);
		ActivityNavigator.startFragmentActivityForResult(293, fragment.getActivity(), 
				BaseSwitchActivity.class, UpdateAddressFragment.class, b);
	}

	@Override
	public void delete(int position) {
		Resources r = fragment.getActivity().getResources();
		RemindDialog.RemindSource rs = new RemindDialog.RemindSource();
		rs.contentStr = r.getString(R.string.dailog_delete_address_content);
		rs.confirm = r.getString(R.string.str_confirm);
		rs.cancel = r.getString(R.string.str_cancel);
		// Nothing is deleted yet; the listener keeps the position until the user confirms.
		DialogUtils.showRemindDialog(fragment.getActivity(), rs, new DeleteConfirmListener(this, position));
	}

}
