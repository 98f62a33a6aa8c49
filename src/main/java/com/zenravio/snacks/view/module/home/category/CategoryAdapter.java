/*
 * Shows each SubClassify as a grid cell labelled with its name and highlights the cell at
 * selectedPosition with its own text colour and background drawable. Calling setSelectedPosition
 * stores the index and redraws the list, which moves the highlight. Cells are recycled, and each
 * one keeps a ViewHolder in its tag.
 */
package com.zenravio.snacks.view.module.home.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.SubClassify;

import lannotro.widget.BaseSingleTypeAdapter;

public class CategoryAdapter extends BaseSingleTypeAdapter<SubClassify>
{
    /**
     * Starts at 0, so the first item is highlighted until the caller sets another index; an index
     * outside the item range highlights no cell.
     */
    private int selectedPosition;

    public CategoryAdapter(Context context)
    {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
        // Redraws every visible cell through getView, which clears the old highlight and draws the
        // new one.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A recycled view already carries its holder in the tag, so findViewById runs only once
        // for each inflated cell.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            holder = new ViewHolder();
            holder.backgroundView = convertView.findViewById(R.id.view);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final SubClassify item = getItem(position);
        holder.titleView.setText(item.name);
        // Both branches set the colour and the background because a recycled convertView may have
        // been the highlighted cell; without the else branch, a stale highlight would show on
        // another item.
        if (position == selectedPosition)
        {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color15));
            holder.backgroundView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.category_c_item_sel));
        }
        else
        {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color10));
            holder.backgroundView.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.category_c_item_nor));
        }
        return convertView;
    }

    class ViewHolder
    {
        TextView titleView;
        View backgroundView;
    }
}
