/*
 * Feeds a horizontal strip of an order's goods images. Each holder is inflated with its image view
 * looked up once, and each bind loads the matching Image URL into that view. Every item click goes
 * to one listener shared by the whole adapter. RecyclerView's onCreateViewHolder and
 * onBindViewHolder only cast and delegate to the goods-specific methods, and the view type
 * argument is ignored.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.Image;
import com.zenravio.snacks.view.util.UIUtil;

import java.util.List;

public class GoodsRecycleAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Image> goods;

    /**
     * Package-visible so GoodsViewClickListener can read it when a click happens; while it is
     * null, clicks do nothing.
     */
    OnOrdersItemClickListener itemClickListener;

    public GoodsRecycleAdapter(Context context, List<Image> goods) {
        this.context = context;
        this.goods = goods;

    }

    public GoodsRecycleHolder onCreateGoodsHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multi_order_goods, null);
        GoodsRecycleHolder goodsRecycleHolder = new GoodsRecycleHolder(view);
        goodsRecycleHolder.goodsImage = (ImageView) view.findViewById(R.id.image_item_head);
        // The click listener holds the adapter rather than a listener, so a setItemClickListener
        // call made after views exist still applies.
        view.setOnClickListener(new GoodsViewClickListener(this));

        return goodsRecycleHolder;
    }

    public void onBindGoodsHolder(GoodsRecycleHolder goodsRecycleHolder, int i) {
        UIUtil.loadImage(goods.get(i).url, goodsRecycleHolder.goodsImage);
    }

    public void setItemClickListener(OnOrdersItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so its size at the time of layout sets the item count.
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder goodsRecycleHolder, int i) {
        onBindGoodsHolder((GoodsRecycleHolder) goodsRecycleHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return onCreateGoodsHolder(viewGroup, i);
    }
}
