/*
 * RecyclerView adapter for a row of flavor toggle buttons, one per SubKind, with at most one
 * selected. selectedPosition, itemClickListener and context are package-visible because
 * FlavorCheckedListener, made anew at each bind, reads and writes them when a button is toggled.
 * Sold-out flavors are dimmed and made unclickable.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.SubKind;

import java.util.List;

public class FlavorAdapter extends RecyclerView.Adapter{
    Context context;
    /**
     * -1 means nothing is selected; it is the starting state and what a second tap on the selected
     * item restores.
     */
    int selectedPosition = -1;
    OnFlavorItemClickListener itemClickListener;
    private List<SubKind> subKinds = null;

    public FlavorAdapter(Context context, List<SubKind> subKinds) {
        this.context = context;
        this.subKinds = subKinds;
    }

    /**
     * Selection is shown only by the background, so every bind must call this to clear stale
     * highlights on recycled views.
     */
    private void updateItemBackground(View v, int position) {
        if (selectedPosition == position) {
            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_taste_selected2x));
        } else {
            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_taste_normal2x));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public FlavorViewHolder createFlavorHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_flavor, viewGroup, false);
        return new FlavorViewHolder(view);
    }

    public void setOnItemClickListener(OnFlavorItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindFlavorHolder(FlavorViewHolder itemViewHolder, final int position) {

        // The same title is used for normal, on and off text, so toggling never changes the label.
        itemViewHolder.toggleButton.setText(subKinds.get(position).title);
        itemViewHolder.toggleButton.setTextOn(subKinds.get(position).title);
        itemViewHolder.toggleButton.setTextOff(subKinds.get(position).title);

        updateItemBackground(itemViewHolder.toggleButton, position);
        // Zero or negative stock, e.g. surplusNum 0, dims the row to half opacity and blocks
        // clicks; otherwise both are restored, since a recycled view may carry the old state.
        if(subKinds.get(position).surplusNum <= 0){
            itemViewHolder.itemView.setAlpha(0.5f);
            itemViewHolder.itemView.setClickable(false);
        }else{
            itemViewHolder.itemView.setAlpha(1.0f);
            itemViewHolder.itemView.setClickable(true);
        }

        // A fresh listener on each bind captures the current position.
        itemViewHolder.toggleButton.setOnCheckedChangeListener(new FlavorCheckedListener(this, itemViewHolder, position));
    }

    @Override
    public int getItemCount() {
        return subKinds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFlavorHolder((FlavorViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFlavorHolder(parent, viewType);
    }
}
