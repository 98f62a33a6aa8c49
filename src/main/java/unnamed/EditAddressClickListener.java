/*
 * Edit-button handler for one address row; it passes its captured position to the adapter's action
 * listener and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

class EditAddressClickListener implements View.OnClickListener {

	final AddressListAdapter adapter;
	final int position;
	
	EditAddressClickListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.actionListener != null)
			adapter.actionListener.edit(position);

	}

}
