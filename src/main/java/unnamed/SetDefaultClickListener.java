/*
 * Set-default button handler for one address row.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.data.bean.Address;

class SetDefaultClickListener implements View.OnClickListener {

	final AddressListAdapter adapter;
	final Address address;
	final int position;
	
	SetDefaultClickListener(AddressListAdapter adapter, Address address, int position) {
		this.adapter = adapter;
		this.address = address;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Clicking the row that is already selected sends no request; any other row forwards its
		// position, if a listener is set.
		if (address.id != adapter.selectedId) {
			if (adapter.actionListener != null) {
				adapter.actionListener.setDefault(position);
			}
		}

	}

}
