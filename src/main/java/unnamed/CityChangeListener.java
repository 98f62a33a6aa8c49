/*
 * Reacts to the province wheel turning. It reloads the city wheel with the new province's cities,
 * then reports the province, city and county selection to the callback, if one was given. The
 * county is read from the county wheel's current item as it stands.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.view.widget.wheelcity.AddressData;
import com.zenravio.snacks.view.widget.wheelcity.OnWheelChangedListener;
import com.zenravio.snacks.view.widget.wheelcity.WheelView;

final class CityChangeListener implements OnWheelChangedListener {

    final Context context;
    final WheelView wvCity;
    final String[][] cities;
    final OnAddressSelectedListener callback;
    final WheelView wvCountry;
    final WheelView wvCcity;

    CityChangeListener(Context context, WheelView wvCity, String[][] cities, OnAddressSelectedListener callback, WheelView wvCountry, WheelView wvCcity) {
        this.context = context;
        this.wvCity = wvCity;
        this.cities = cities;
        this.callback = callback;
        this.wvCountry = wvCountry;
        this.wvCcity = wvCcity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newCity) {
        // newCity is the province index; the city wheel is reset to item 0 before the selection is
        // read below.
        CityWheelHelper.setupCities(context, wvCity, cities, newCity);
        // A null callback only skips the report; the city wheel is still reloaded.
        if (callback != null) {
            callback.onAddressSelected(
                    AddressData.PROVINCES[wvCountry.getCurrentItem()],
                    AddressData.CITIES[wvCountry.getCurrentItem()][wvCity.getCurrentItem()],
                    AddressData.COUNTIES[wvCountry.getCurrentItem()][wvCity.getCurrentItem()][wvCcity.getCurrentItem()]);
        }
    }
}
