/*
 * Passes the select-address list and its data presenter to the base scroll presenter, and
 * overrides the scroll-state callback to do nothing.
 */
package unnamed;

import android.widget.ListView;

import com.zenravio.snacks.view.module.address.SelectAddressFragment;

public class SelectAddressLoadListener extends ScrollListPresenter {

	final SelectAddressFragment fragment;

	public SelectAddressLoadListener(SelectAddressFragment fragment, ListView listView,
			DataPresenter presenter) {
		super(listView, presenter);
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(int scrollState) {
	}

}
