/*
 * Stores the province, city and district chosen in the region picker into the add-address fragment
 * without touching any view; AddAddressConfirmListener validates and displays them later.
 */
package unnamed;

import com.zenravio.snacks.view.module.address.AddAddressFragment;

public class AddressFieldsCallback implements OnAddressSelectedListener {

	final AddAddressFragment fragment;
	
	public AddressFieldsCallback(AddAddressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onAddressSelected(final String province, final String city, final String district) {
		AddAddressFragment.setProvince(fragment, province);
		AddAddressFragment.setCity(fragment, city);
		AddAddressFragment.setDistrict(fragment, district);
	}

}
