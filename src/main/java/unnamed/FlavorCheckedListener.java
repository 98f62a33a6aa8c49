/*
 * Handles a toggle on one flavor button and keeps FlavorAdapter's single selection in step with
 * it.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zenravio.snacks.R;

class FlavorCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FlavorAdapter adapter;
    final FlavorViewHolder holder;
    final int position;

    FlavorCheckedListener(FlavorAdapter adapter, FlavorViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.toggleButton.setChecked(isChecked);

        // Tapping the selected item clears the selection, reports -1 and repaints only this
        // button. Tapping another, e.g. position 2 while 0 is selected, stores 2, reports it and
        // rebinds all rows so that 0 loses its highlight.
        if (adapter.selectedPosition == position) {
            adapter.selectedPosition = -1;
            adapter.itemClickListener.onItemClick(-1);
            holder.toggleButton.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.btn_taste_normal2x));
        } else {
            adapter.selectedPosition = position;
            // item点击事件回调
            adapter.itemClickListener.onItemClick(position);
            adapter.notifyDataSetChanged();
        }
    }
}
