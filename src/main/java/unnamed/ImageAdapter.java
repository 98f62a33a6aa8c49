/*
 * RecyclerView adapter that shows one image per entry of an order's image list, inflating a
 * goods-image item for each entry and loading its URL into it. Every item gets a click listener
 * that forwards to the adapter's optional ImageClickListener, so a click does not say which image
 * was tapped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Image;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {

    private List<Image> images;
    private Context context;

    /**
     * Package-visible so ImageItemClickListener reads it at click time; it may be set after items
     * exist, and null means clicks are ignored.
     */
    ImageClickListener listener;

    public ImageAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
    }

    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the item layout's root are not applied.
        @SuppressLint("InflateParams") View itemView = LayoutInflater.from(context).inflate(R.layout.item_orders_recycle, null);
        ImageViewHolder imageViewHolder = new ImageViewHolder(itemView);
        imageViewHolder.goodsImageView = (ImageView) itemView.findViewById(R.id.item_orders_recycle_goods);

        itemView.setOnClickListener(new ImageItemClickListener(this));

        return imageViewHolder;
    }

    public void bindImageHolder(ImageViewHolder holder, int position) {
        // Position must be within the list; each bind starts a new load into the recycled image
        // view.
        ViewUtils.loadImage(images.get(position).imgUrl, holder.goodsImageView);
    }

    public void setListener( ImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The constructor stores the caller's list reference, so a null list throws here.
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImageHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }
}
