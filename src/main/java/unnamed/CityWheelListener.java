/*
 * Reports the full province, city and county names each time the wheel it listens to changes,
 * reading all three wheels' current positions.
 */
package unnamed;

import com.zenravio.snacks.view.widget.wheelcity.AddressData;
import com.zenravio.snacks.view.widget.wheelcity.OnWheelChangedListener;
import com.zenravio.snacks.view.widget.wheelcity.WheelView;

final class CityWheelListener implements OnWheelChangedListener {
    final OnAddressSelectedListener val$listener;
    final WheelView val$wheelProvince;
    final WheelView val$wheelCity;
    final WheelView val$wheelCounty;

    CityWheelListener(OnAddressSelectedListener listener, WheelView wheelProvince, WheelView wheelCity, WheelView wheelCounty) {
        val$listener = listener;
        val$wheelProvince = wheelProvince;
        val$wheelCity = wheelCity;
        val$wheelCounty = wheelCounty;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if (val$listener != null) {
            // The changed values are ignored. Each current position indexes AddressData, so the
            // county index must fit the chosen city's list.
            val$listener.onAddressSelected(AddressData.PROVINCES[val$wheelProvince.getCurrentItem()],
                    AddressData.CITIES[val$wheelProvince.getCurrentItem()][val$wheelCity.getCurrentItem()],
                    AddressData.COUNTIES[val$wheelProvince.getCurrentItem()][val$wheelCity.getCurrentItem()][val$wheelCounty.getCurrentItem()]);
        }
    }
}
