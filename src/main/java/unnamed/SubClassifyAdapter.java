/*
 * Shows each sub-category as a titled cell and highlights the cell at the selected position with
 * white text and the clicked background; every other cell gets the c8 color and the normal
 * background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.SubClassify;

public class SubClassifyAdapter extends BaseListAdapter<SubClassify> {

	public SubClassifyAdapter(Context context) {
		super(context);
	}

	/**
	 * Defaults to 0, so the first cell is highlighted until another position is set.
	 */
	private int mPosition;

	public void setSelectedPosition(int position) {
		mPosition = position;
		// The redraw rebinds every visible cell, which clears the old highlight as well as drawing
		// the new one.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A holder is created only for a freshly inflated view and stored in its tag; recycled
		// views reuse theirs.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_category, null);
			SubClassifyViewHolder holder = new SubClassifyViewHolder(this);
			holder.backgroundView = convertView
					.findViewById(R.id.title_back);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_list_category_title);
			convertView.setTag(holder);
		}

		SubClassifyViewHolder holder = (SubClassifyViewHolder) convertView
				.getTag();

		SubClassify subClassify = (SubClassify) getItem(position);

		holder.titleView.setText(subClassify.title);
		// Both branches set the text color and background, because a recycled cell keeps whatever
		// its previous binding set.
		if (position == mPosition) {
			holder.titleView
					.setTextColor(context.getResources().getColor(R.color.white));
			holder.backgroundView
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.bg_item_list_category_click));
		} else {
			holder.titleView
					.setTextColor(context.getResources().getColor(R.color.c8));
			holder.backgroundView
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.bg_item_list_catrgory_nor));
		}

		return convertView;
	}
}
