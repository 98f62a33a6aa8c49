/*
 * RecyclerView holder for one goods image; the adapter fills goodsImageView after construction.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView goodsImageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
