/*
 * Row-click handler for the address picker: picking a row selects it, delivers it and closes the
 * picker at once.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zenravio.snacks.view.module.address.SelectAddressFragment;

public class SelectAddressItemClickListener implements AdapterView.OnItemClickListener {

	final SelectAddressFragment fragment;
	
	public SelectAddressItemClickListener(SelectAddressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked id is stored on the fragment first and then copied to the adapter, so both
		// hold the same id before delivery.
		SelectAddressFragment.setSelectedId(fragment, SelectAddressFragment.getAdapter(fragment).getItem(position).id);
		SelectAddressFragment.getAdapter(fragment).setSelectedId(SelectAddressFragment.getSelectedId(fragment));
		// Redraws the check marks before the selection is delivered and the activity finishes.
		SelectAddressFragment.getAdapter(fragment).notifyDataSetChanged();
		SelectAddressFragment.deliverSelectedAddress(fragment);
		fragment.getActivity().finish();
	}

}
