/*
 * Delete-button handler for one address row; it forwards its captured position to the adapter's
 * action listener and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

class DeleteAddressClickListener implements View.OnClickListener {

	final AddressListAdapter adapter;
	final int position;
	
	DeleteAddressClickListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.actionListener !=null)
			adapter.actionListener.delete(position);
	}

}
