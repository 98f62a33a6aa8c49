/*
 * Adapter that binds each Classify item to a row showing its image, title and description, reusing
 * rows through a ViewHolder stored as the row's tag. The home category grid and the drawer
 * category list both use this adapter class.
 */
package com.zenravio.snacks.view.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.Classify;
import com.zenravio.snacks.view.util.UIUtil;

import lannotro.widget.BaseSingleTypeAdapter;

@SuppressLint("InflateParams")
public class CategoryAdapter extends BaseSingleTypeAdapter<Classify> {

    public CategoryAdapter(Context context) {
        super(context);
    }

    /**
     * Caches the three child views so that a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a new row must be inflated; otherwise its holder was stored as
        // the tag when it was first created.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.category_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Classify bean = getItem(position);
        // A null item leaves the recycled row's previous image and text in place.
        if (bean != null) {
            // bean.image is dereferenced without a check, so every non-null item needs an image.
            UIUtil.displayImage(bean.image.url, holder.icon);
            holder.title.setText(bean.title);
            holder.subtitle.setText(bean.desc);
        }

        return convertView;
    }

}
