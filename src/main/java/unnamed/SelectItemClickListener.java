/*
 * Edit-view handler for one picker row; it passes its captured position to the adapter's
 * OnAddressEditListener and does nothing when none is set.
 */
package unnamed;

import android.view.View;

class SelectItemClickListener implements View.OnClickListener {

	final SelectAddressAdapter adapter;
	final int position;
	
	SelectItemClickListener(SelectAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.actionListener != null)
			adapter.actionListener.onEdit(position);
	}

}
