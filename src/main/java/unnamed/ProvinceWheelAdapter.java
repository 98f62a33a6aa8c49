/*
 * Wheel adapter that lists AddressData.PROVINCES in small plain text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zenravio.snacks.view.widget.wheelcity.AddressData;
import com.zenravio.snacks.view.widget.wheelcity.adapter.AbstractWheelTextAdapter;

class ProvinceWheelAdapter extends AbstractWheelTextAdapter {
    private String[] provinces = AddressData.PROVINCES;

    protected ProvinceWheelAdapter(Context context) {
        super(context);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        // The size is in sp by default, while the padding on the next line is in pixels.
        view.setTextSize(12);
        view.setPadding(10, 10, 10, 10);
        view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // The index must lie between 0 and getItemsCount() - 1.
        return provinces[index];
    }

    @Override
    public int getItemsCount() {
        return provinces.length;
    }

}
