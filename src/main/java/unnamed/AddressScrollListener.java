/*
 * Scroll presenter for the address list; it keeps the base list and presenter wiring and ignores
 * scroll state changes.
 */
package unnamed;

import android.widget.ListView;

import com.zenravio.snacks.view.module.address.AddressFragment;

public class AddressScrollListener extends ScrollListPresenter {

	final AddressFragment fragment;
	
	public AddressScrollListener(AddressFragment fragment, ListView list, DataPresenter presenter) {
		super(list, presenter);
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(int state) {
		
	}

}
