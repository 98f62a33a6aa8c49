/*
 * When its wheel changes, rebuilds the county wheel through CityWheelHelper.setupCounties and then
 * reports the province, city and county names at the three wheels' current positions.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.view.widget.wheelcity.AddressData;
import com.zenravio.snacks.view.widget.wheelcity.OnWheelChangedListener;
import com.zenravio.snacks.view.widget.wheelcity.WheelView;

final class ProvinceWheelListener implements OnWheelChangedListener {
    final OnAddressSelectedListener val$listener;
    final WheelView val$wheelCounty;
    final String[][][] val$wheelCountyData;
    final Context val$mContext;
    final WheelView val$wheelCity;
    final WheelView val$wheelProvince;

    ProvinceWheelListener(Context mContext, WheelView wheelCounty, String[][][] wheelCountyData,
                          WheelView wheelProvince, OnAddressSelectedListener listener, WheelView wheelCity) {
        val$mContext = mContext;
        val$wheelCounty = wheelCounty;
        val$wheelCountyData = wheelCountyData;
        val$wheelProvince = wheelProvince;
        val$listener = listener;
        val$wheelCity = wheelCity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // Passes the province wheel's current position and the changed wheel's new value to
        // CityWheelHelper.setupCounties.
        CityWheelHelper.setupCounties(val$mContext, val$wheelCounty, val$wheelCountyData,
                val$wheelProvince.getCurrentItem(), newValue);
        if (val$listener != null) {
            // Runs after setupCounties, so the county position read here is the one after the
            // county wheel was rebuilt.
            val$listener.onAddressSelected(AddressData.PROVINCES[val$wheelProvince.getCurrentItem()],
                    AddressData.CITIES[val$wheelProvince.getCurrentItem()][val$wheelCity.getCurrentItem()],
                    AddressData.COUNTIES[val$wheelProvince.getCurrentItem()][val$wheelCity.getCurrentItem()][val$wheelCounty.getCurrentItem()]);
        }
    }
}
