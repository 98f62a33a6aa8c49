/*
 * Binds Special items into RecyclerView rows, each with an image and an optional title bar, and
 * reports taps on the image or title to an OnBannerClickListener by row position. setSpecials must
 * be called before the adapter is attached, because getItemCount reads the list directly.
 * setOnBannerClickListener must be called before any tap. onCreateViewHolder and onBindViewHolder
 * hand their work to the public inflateViewHolder and bindHolder.
 */
package com.zenravio.snacks.view.module.subject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.Special;
import com.zenravio.snacks.view.util.UIUtil;

import lannotro.utils.Strings;

import java.util.List;

public class SubjectAboveAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Special> specials;

    public SubjectAboveAdapter(Context context) {
        this.context = context;
    }

    // 定义接口
    public static interface OnBannerClickListener {
        public void onBannerClick(int position);
    }

    /**
     * Called on each tap without a null check.
     */
    OnBannerClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder only ever returns this class's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return specials.size();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position is captured when the row is bound, so the reported index is the bind-time
     * position.
     */
    private void bindItemClick(View view, final int position) {
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onBannerClick(position);
            }

        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        View container;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.stamp_image);
            title = (TextView) itemView.findViewById(R.id.stamp_title);
            container = itemView.findViewById(R.id.stamp_container);
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches it itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.stamp_item_background, parent, false);
        return new ViewHolder(contentView);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // Rows past the list end or with a null entry are skipped, and their recycled views keep
        // their old content.
        if (position < specials.size() && specials.get(position) != null) {
            UIUtil.loadImage(specials.get(position).image.url, holder.image);
            // The container is shown when there is a title and hidden, with the title cleared,
            // when there is none.
            if (!Strings.isEmpty(specials.get(position).title) && !"".equals(specials.get(position).title)) {
                holder.title.setText(specials.get(position).title);
                holder.container.setVisibility(View.VISIBLE);
            } else {
                holder.title.setText("");
                holder.container.setVisibility(View.GONE);
            }
            // Only the image and title take clicks; taps elsewhere in the container are not
            // reported.
            bindItemClick(holder.image, position);
            bindItemClick(holder.title, position);
        }
    }

    public void setSpecials(List<Special> specials) {
        this.specials = specials;
    }
}
