/*
 * Renders Subject items in a list using the convertView pattern. A new row inflates the layout and
 * caches its three views in a ViewHolder kept in the view's tag; a recycled row reuses those
 * views. Each bound row shows the subject's image, title and count.
 */
package com.zenravio.snacks.view.module.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.Subject;
import com.zenravio.snacks.view.util.UIUtil;

import lannotro.widget.BaseSingleTypeAdapter;

@SuppressLint("InflateParams")
public class SubjectAdapter extends BaseSingleTypeAdapter<Subject> {

    public SubjectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout root's params, which the class-level
            // lint suppression allows.
            view = LayoutInflater.from(context).inflate(R.layout.stamp_item, null);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) view.findViewById(R.id.subject_image);
            viewHolder.name = (TextView) view.findViewById(R.id.subject_title);
            viewHolder.subtitle = (TextView) view.findViewById(R.id.subject_info);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        Subject subject = getItem(position);
        if (subject != null) {
            // The same placeholder drawable is passed for both trailing image arguments.
            UIUtil.displayImage(subject.image.url, viewHolder.image, R.drawable.null_image_300, R.drawable.null_image_300);
            viewHolder.name.setText(subject.title);
            // String.valueOf keeps the int count from being taken as a string resource id by
            // setText.
            viewHolder.subtitle.setText(String.valueOf(subject.count));
        }
        return view;
    }

    private static class ViewHolder {
        ImageView image;
        TextView name;
        TextView subtitle;
    }

}
