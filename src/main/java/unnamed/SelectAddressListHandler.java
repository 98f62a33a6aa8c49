/*
 * Drives the loading states of the select-address list. A "NO DATA" error shows the content with
 * its empty view, new data refreshes the fragment's list, and reload restarts the fragment's
 * loader from the first load.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenravio.snacks.view.module.address.SelectAddressFragment;

public class SelectAddressListHandler extends BaseLoadingPresenter {

	final SelectAddressFragment fragment;
	
	public SelectAddressListHandler(SelectAddressFragment fragment, ListView emptyView) {
		super(emptyView);
		this.fragment = fragment;
	}
	
	public ViewGroup getListContainer() {
		return (ViewGroup) SelectAddressFragment.getListContainer(fragment);
	}

	@Override
	public void showError(String errCode) {
		// errCode must not be null, because equals is called on it. Any code other than this exact
		// string goes to the base error handling.
		if (errCode.equals("NO DATA")) {
			show();
			SelectAddressFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
		} else {
			super.showError(errCode);
		}
	}
	
	@Override
	public void showData(Object data) {

		// Data that arrives after the fragment has detached is dropped.
		if (fragment.getActivity() != null) {
			SelectAddressFragment.refreshList(fragment);
		}

	}

	@Override
	public View getContentView() {
		return getListContainer();
	}

	@Override
	public void reload() {
		// If the fragment has no loader yet, reload does nothing.
		if (SelectAddressFragment.getLoader(fragment) != null) {
			SelectAddressFragment.getLoader(fragment).loadFirst();
		}
	}

}
