/*
 * Builds the three-level province, city and county picker and refills the lower wheels when a
 * higher one changes. createCityPicker inflates the layout, gives the province wheel its adapter,
 * links each wheel to a listener holding the other wheels and the callback, then selects item 1 on
 * every wheel. The two setup methods index into the AddressData tables and reset the refilled
 * wheel to its first entry.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.widget.wheelcity.AddressData;
import com.zenravio.snacks.view.widget.wheelcity.WheelView;
import com.zenravio.snacks.view.widget.wheelcity.adapter.ArrayWheelAdapter;

public class CityWheelHelper {

    public static View createCityPicker(Context context, OnAddressSelectedListener callback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_wheelcity_cities, null);
        WheelView wvCountry = (WheelView) contentView.findViewById(R.id.wheelcity_country);
        wvCountry.setVisibleItems(3);
        wvCountry.setViewAdapter(new ProvinceWheelAdapter(context));
        final String cities[][] = AddressData.CITIES;
        final String ccities[][][] = AddressData.COUNTIES;
        final WheelView wvCity = (WheelView) contentView.findViewById(R.id.wheelcity_city);
        // This method sets no adapter for the city and county wheels.
        wvCity.setVisibleItems(0);
        final WheelView wvCcity = (WheelView) contentView.findViewById(R.id.wheelcity_ccity);
        wvCcity.setVisibleItems(0);
        wvCountry.addChangingListener(new CityChangeListener(context, wvCity, cities, callback, wvCountry, wvCcity));
        wvCity.addChangingListener(new ProvinceWheelListener(context, wvCcity, ccities, wvCountry, callback,wvCity));
        wvCcity.addChangingListener(new CityWheelListener(callback,wvCountry,wvCity,wvCcity));
        // Listeners are attached before these selections, so change events raised here reach them.
        wvCountry.setCurrentItem(1);
        wvCity.setCurrentItem(1);
        wvCcity.setCurrentItem(1);
        return contentView;
    }

    public static void setupCities(Context context,WheelView wvCity, String[][] cities, int provinceIndex) {
        // provinceIndex must lie within cities, else ArrayIndexOutOfBoundsException; e.g. index 2
        // shows cities[2] with its first city selected.
        wvCity.setViewAdapter(new ArrayWheelAdapter<>(context, cities[provinceIndex]));
        wvCity.setCurrentItem(0);
    }

    public static void setupCounties(Context context, WheelView wvCcity, String[][][] ccities, int provinceIndex, int cityIndex) {
        wvCcity.setViewAdapter(new ArrayWheelAdapter<>(context, ccities[provinceIndex][cityIndex]));
        wvCcity.setCurrentItem(0);
    }
}
