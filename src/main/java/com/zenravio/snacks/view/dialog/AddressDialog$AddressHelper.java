/*
 * Builds the three-wheel province, city and district picker view and keeps the wheels in step.
 * createAddressView inflates the layout, fills each wheel from the first entry of the level above,
 * reports the starting triple and registers change listeners. A province change rebuilds both
 * lower adapters, a city change rebuilds the district adapter, and every change reports the
 * current three names to the caller's listener. The adapters live in static fields read by the
 * static handlers, so building a second picker replaces the adapters the first picker's handlers
 * use.
 */
package com.zenravio.snacks.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.global.AddressManager;
import com.zenravio.snacks.manager.global.AddressManager$AddressData;
import com.zenravio.snacks.manager.global.AddressManager$City;
import com.zenravio.snacks.manager.global.AddressManager$Province;
import com.zenravio.snacks.view.widget.wheelcity.WheelView;

import java.util.List;

public class AddressDialog$AddressHelper {

    /**
     * These are static so the static change handlers can read each level's selection;
     * createAddressView and each upper-level change overwrite them.
     */
    private static AddressDialog$AddressHelper$AddressWheelAdapter provinceAdapter;
    private static AddressDialog$AddressHelper$AddressWheelAdapter cityAdapter;
    private static AddressDialog$AddressHelper$AddressWheelAdapter districtAdapter;

    // TODO 评估类的耦合度 应如何重构避免此问题
    public static View createAddressView(
			final Context context,
			final AddressDialog$OnAddressChangedListener addressChangedListener) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.view_wheelcity, null);
		AddressManager$AddressData addressData = AddressManager.getInstance().getAddressData();
		// Without address data, the inflated layout is returned with empty wheels and no
		// listeners, and the caller's listener is not called.
		if (addressData == null) {
			return view;
		}

		final WheelView wheelProvince = (WheelView) view
				.findViewById(R.id.wheelcity_province);
		final WheelView wheelCity = (WheelView) view
				.findViewById(R.id.wheelcity_city);
		final WheelView wheelDistrict = (WheelView) view
				.findViewById(R.id.wheelcity_district);

		List<AddressManager$Province> provinceList = addressData.provinces;
		provinceAdapter = new AddressDialog$AddressHelper$AddressWheelAdapter(context, provinceList);
		// The starting city and district lists come from index 0 of each parent level, which
		// matches the adapters' starting selectedIndex of 0.
		cityAdapter = new AddressDialog$AddressHelper$AddressWheelAdapter(context,
				((AddressManager$Province) provinceAdapter.getSelectedItem()).cities);
		districtAdapter = new AddressDialog$AddressHelper$AddressWheelAdapter(context,
				((AddressManager$City) cityAdapter.getSelectedItem()).districts);

		wheelProvince.setViewAdapter(provinceAdapter);
		wheelCity.setViewAdapter(cityAdapter);
		wheelDistrict.setViewAdapter(districtAdapter);

		// Reports the first-entry triple straight away, so the caller holds a complete address
		// even if no wheel is scrolled.
		addressChangedListener.onAddressChanged(
				provinceAdapter.getSelectedItem().name,
				cityAdapter.getSelectedItem().name,
				districtAdapter.getSelectedItem().name);

		wheelProvince.addChangingListener((wheel, oldValue, newValue) -> onProvinceChanged(context, wheelCity, wheelDistrict, addressChangedListener, wheel, oldValue, newValue));
		wheelCity.addChangingListener((wheel, oldValue, newValue) -> onCityChanged(context, wheelDistrict, addressChangedListener, wheel, oldValue, newValue));
		wheelDistrict.addChangingListener((wheel, oldValue, newValue) -> onDistrictChanged(addressChangedListener, wheel, oldValue, newValue));
		// Only the province wheel gets an explicit visible row count here.
		wheelProvince.setVisibleItems(3);
		return view;
	}

    static void onCityChanged(Context context, WheelView wheelDistrict, AddressDialog$OnAddressChangedListener addressChangedListener, WheelView wheel, int oldValue, int newValue) {
        cityAdapter.setSelectedIndex(newValue);
        AddressManager$City city = (AddressManager$City) cityAdapter.getSelectedItem();

        // A fresh adapter replaces the old one, whose index belonged to the previous list. The
        // district wheel is reset to 0 to match the new adapter's starting index.
        districtAdapter = new AddressDialog$AddressHelper$AddressWheelAdapter(context, city.districts);
        wheelDistrict.setViewAdapter(districtAdapter);
        wheelDistrict.setCurrentItem(0);

        addressChangedListener.onAddressChanged(
                provinceAdapter.getSelectedItem().name,
                cityAdapter.getSelectedItem().name,
                districtAdapter.getSelectedItem().name);
    }

    static void onProvinceChanged(Context context, WheelView wheelCity, WheelView wheelDistrict, AddressDialog$OnAddressChangedListener addressChangedListener, WheelView wheel, int oldValue, int newValue) {
        provinceAdapter.setSelectedIndex(newValue);
        AddressManager$Province province = (AddressManager$Province) provinceAdapter.getSelectedItem();

        cityAdapter = new AddressDialog$AddressHelper$AddressWheelAdapter(context, province.cities);
        wheelCity.setViewAdapter(cityAdapter);
        wheelCity.setCurrentItem(0);

        // Takes cities.get(0) directly instead of cityAdapter's selection; the two agree because
        // the new city adapter starts at index 0.
        districtAdapter = new AddressDialog$AddressHelper$AddressWheelAdapter(context,
                province.cities.get(0).districts);
        wheelDistrict.setViewAdapter(districtAdapter);
        wheelDistrict.setCurrentItem(0);

        addressChangedListener.onAddressChanged(
                provinceAdapter.getSelectedItem().name,
                cityAdapter.getSelectedItem().name,
                districtAdapter.getSelectedItem().name);
    }

    static void onDistrictChanged(AddressDialog$OnAddressChangedListener addressChangedListener, WheelView wheel, int oldValue, int newValue) {
        districtAdapter.setSelectedIndex(newValue);
        addressChangedListener.onAddressChanged(
                provinceAdapter.getSelectedItem().name,
                cityAdapter.getSelectedItem().name,
                districtAdapter.getSelectedItem().name);
    }

}
