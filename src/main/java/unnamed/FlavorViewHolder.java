/*
 * Holds the ToggleButton of one flavor row, looked up once when the row is created and read by
 * FlavorAdapter and FlavorCheckedListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import com.zenravio.snacks.R;

public class FlavorViewHolder extends RecyclerView.ViewHolder {
    ToggleButton toggleButton;

    public FlavorViewHolder(View itemView) {
        super(itemView);
        toggleButton = (ToggleButton) itemView.findViewById(R.id.item_flavor);
    }
}
