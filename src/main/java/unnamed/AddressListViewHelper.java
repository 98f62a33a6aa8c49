/*
 * Loading and error presenter for the address list. It maps error messages to screen states,
 * refreshes the fragment's list when data arrives, and reloads by asking the address model to
 * refresh.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenravio.snacks.view.module.address.AddressFragment;

public class AddressListViewHelper extends BaseLoadingPresenter {

	final AddressFragment fragment;
	
	public AddressListViewHelper(AddressFragment fragment, ListView list) {
		super(list);
		this.fragment = fragment;
	}

	public ViewGroup getListContainer() {
		return (ViewGroup) AddressFragment.getListView(fragment);
	}
	
	@Override
	public void showError(String msg) {
		// The NO DATA message counts as an empty list rather than an error: the title-bar right
		// view, the content and the empty view are shown.
		if (msg.equals("NO DATA")) {
			ViewUtils.show(fragment.getTitleBar().rightView);
			show();
			AddressFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
		} else if (msg.equals("没有网络，请检查网络")){
			ViewUtils.hide(fragment.getTitleBar().rightView);
			super.showError(msg);
		} else {
			super.showError(msg);
		}
	}
	
	@Override
	public void showData(Object result) {
		ViewUtils.show(fragment.getTitleBar().rightView);
		// Skips the refresh once the fragment has no activity.
		if (fragment.getActivity() != null) {
			AddressFragment.refreshAddressList(fragment);
		}
	}
	
	@Override
	public View getContentView() {
		return getListContainer();
	}

	@Override
	public void reload() {
		// Reload does nothing while the model is still null.
		if (AddressFragment.getAddressModel(fragment) != null) {
			AddressFragment.getAddressModel(fragment).refresh();
		}
	}

}
