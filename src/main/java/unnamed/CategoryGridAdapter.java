/*
 * Grid adapter for home categories that recycles cells through CategoryViewHolder and fills each
 * cell with the category's image, title and description.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Classify;

/**
 * Cells are inflated without a parent, which this lint suppression covers.
 */
@SuppressLint("InflateParams")
public class CategoryGridAdapter extends BaseListAdapter<Classify> {

	public CategoryGridAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		if (convertView == null) {
			holder = new CategoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_category, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_home_category_icon);
			holder.title = (TextView) convertView.findViewById(R.id.item_home_category_title);
			holder.desc = (TextView) convertView.findViewById(R.id.item_home_category_desc);
			// Storing the holder in the tag lets recycled cells skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		Classify item = getItem(position);
		// A null item leaves a recycled cell showing whatever it held before.
		if (item != null) {
			ViewUtils.loadHoneImage(item.img.imgUrl, holder.icon);
			holder.title.setText(item.title);
			holder.desc.setText(item.desc);
		}
		return convertView;
	}

}
