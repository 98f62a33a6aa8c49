/*
 * Stores a region picked in the address selector on the update-address fragment. It marks a region
 * as selected and saves the area as the district.
 */
package unnamed;

import com.zenravio.snacks.view.module.address.UpdateAddressFragment;

public class UpdateAddressRegionListener implements OnAddressSelectedListener {
	
	final UpdateAddressFragment fragment;
	
	public UpdateAddressRegionListener(UpdateAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAddressSelected(String province, String city, String area) {
		UpdateAddressFragment.setRegionSelected(fragment, true);
		UpdateAddressFragment.setProvince(fragment, province);
		UpdateAddressFragment.setCity(fragment, city);
		UpdateAddressFragment.setDistrict(fragment, area);
	}

}
