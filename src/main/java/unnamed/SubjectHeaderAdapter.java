/*
 * Shows the specials as RecyclerView header cards, all with one layout. Each holder is inflated
 * from item_subject_header. On every bind it gets the special's image, its title if present, and
 * click listeners on image and title that pass the position to the registered ItemClickCallback.
 * The list comes from setSpecials, which stores it without notifying the view.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Special;

import java.util.List;

public class SubjectHeaderAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Special> specials;
    /**
     * Package-private so HeaderItemClickListener can read it at click time.
     */
    ItemClickCallback itemClickListener;

    public SubjectHeaderAdapter(Context context) {
        this.context = context;
    }

    private void setItemClick(View v, int position) {
        v.setOnClickListener(new HeaderItemClickListener(this, position));
    }

    public SubjectHeaderViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_subject_header, parent, false);
        return new SubjectHeaderViewHolder(v);
    }

    public void setSpecials(List<Special> specials) {
        this.specials = specials;
    }

    public void setOnItemClickListener(ItemClickCallback onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // setSpecials must run before the view asks for a count, since a null list throws here.
        return specials.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHeaderHolder((SubjectHeaderViewHolder) holder, position);
    }

    public void bindHeaderHolder(SubjectHeaderViewHolder holder, int position) {
        // Out-of-range or null entries leave the recycled holder as it was.
        if (position < specials.size() && specials.get(position) != null) {
            ViewUtils.loadProjectImage(specials.get(position).img.imgUrl, holder.image);
            // The title and its backing view are shown only when the title is not empty.
            if (!StringUtils.isEmpty(specials.get(position).title) && !"".equals(specials.get(position).title)) {
                holder.title.setText(specials.get(position).title);
                holder.titleBack.setVisibility(View.VISIBLE);
            } else {
                // Clearing the text keeps a recycled holder from showing an earlier title.
                holder.title.setText("");
                holder.titleBack.setVisibility(View.GONE);
            }
            // Listeners are replaced on every bind so a recycled view reports its current
            // position.
            setItemClick(holder.image, position);
            setItemClick(holder.title, position);
        }
    }
}
