/*
 * Lays out collected goods two per row in two sections. The first headerCount items form the valid
 * section and the rest form the invalid one, and each section is led by a title row. getCount and
 * getItemViewType map list rows onto these sections, getView turns a row into item indices, and
 * the bind helpers fill each half-row. In edit mode each cell shows a checkbox whose state comes
 * from a set of selected item indices. Taps on cells and on checkboxes go to the listeners the
 * host sets.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;

import java.util.List;

public class CollectGoodsAdapter extends BaseListAdapter<Goods> {

	OnGoodsSelectListener goodsSelectListener;
	OnGoodsClickListener goodsClickListener;

	/**
	 * Holds item indices into items, not list row positions. The bind helpers and
	 * CollectGoodsSelectListener both pass item indices.
	 */
	private SortedIntSet selection = new SortedIntSet();
	public boolean editMode = false;
	private int headerCount = 0;
	/**
	 * Set as a side effect of getCount to the item count minus headerCount.
	 */
	private int remainingCount = 0;

	public CollectGoodsAdapter(Context context) {
		super(context);
	}

	/**
	 * Leaving edit mode drops the selection, so checkboxes start empty next time. The redraw then
	 * shows or hides every checkbox.
	 */
	public void toggleEditMode() {
		editMode = !editMode;
		if (!editMode) {
			selection.clear();
		}
		this.notifyDataSetChanged();
	}

	public void setHeaderCount(int headerCount) {
		this.headerCount = headerCount;
	}

	public void setOnGoodsClickListener(OnGoodsClickListener l) {
		goodsClickListener = l;
	}

	public void setOnGoodsSelectListener(OnGoodsSelectListener l) {
		goodsSelectListener = l;
	}

	public void toggleSelection(int position) {
		if (selection.contains(position)) {
			selection.remove(position);
		} else {
			selection.insert(position);
		}
		this.notifyDataSetChanged();
	}

	public int[] getSelectedIds() {
		return selection.toArray();
	}

	public void clearSelection() {
		// Each index is compared with the count saved before the loop, so lowering headerCount
		// cannot move the bound for later indices. With headerCount 4 and selected 1, 5 and 6,
		// only 1 is below 4, which leaves headerCount at 3.
		int hc = headerCount;
		// every removed item that was in the valid part shrinks it by one
		for (Integer index : getSelectedIds()) {
			if (index < hc) {
				headerCount--;
			}
		}
		selection.clear();
		selection = new SortedIntSet();
	}

	public SortedIntSet getSelection() {
		return selection;
	}

	@Override
	public int getCount() {
		// Each non-empty section adds one title row plus half its items rounded up. With
		// headerCount 3 and 8 items, that is 1 + 2 for the valid section and 1 + 3 for the other
		// five, giving 7 rows.
		int count = 0;
		if (headerCount > 0) {
			if (headerCount % 2 == 1) {
				count = (headerCount / 2 + 1) + 1;
			} else {
				count = headerCount / 2 + 1;
			}
		} 
		if (getItems() != null) {
			remainingCount = getItems().size() - headerCount;
			if (remainingCount > 0) {
				++count;
				if (remainingCount % 2 == 1) {
					count += remainingCount / 2 + 1;
				} else {
					count += remainingCount / 2;
				}
			}
		}
		return count;
	}

	// 1: valid goods pair, 2: invalid goods title, 3: invalid goods pair, 4: valid goods title
	@Override
	public int getItemViewType(int position) {
		// Row 0 is the valid title when headerCount is positive; otherwise it is the invalid
		// title, or type 0 for an empty list. Rows 1 to ceil(headerCount/2) are valid pairs, the
		// next row is the invalid title and the rest are invalid pairs. With headerCount 3: row 0
		// is the title, rows 1 and 2 are valid, row 3 is the invalid title and rows 4 on are
		// invalid.
		int viewType;
		if (position == 0) {
			if (headerCount > 0) {
				viewType = 4;
			} else {
				if (items.size() > 0) {
					viewType = 2;
				} else {
					viewType = 0;
				}
			}
		} else {
			if (headerCount > 0) {
				int half = headerCount % 2 == 0 ? headerCount / 2
						: headerCount / 2 + 1;
				if (position <= half) {
					viewType = 1;
				} else {
					int half2 = headerCount % 2 == 0 ? headerCount / 2
							: headerCount / 2 + 1;
					if (position == half2 + 1) {
						viewType = 2;
					} else {
						viewType = 3;
					}
				}
			} else {
				viewType = 3;
			}
		}

		return viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		int viewType = getItemViewType(position);
		if (viewType == 4) {
			view = createTitleRow(context.getResources().getDrawable(
					R.drawable.icon_dot), R.string.valid_goods, position);
		} else {
			if (viewType == 1) {
				view = bindPairRow(position - 1, convertView);
			} else if (viewType == 2) {
				view = createTitleRow(context.getResources().getDrawable(
						R.drawable.icon_failure), R.string.invalid_goods,
						position);
			} else {
				// Types 3 and 0 both land here. The offset skips one title row, or two when a
				// valid section exists, so with headerCount 3, row 4 becomes invalid row index 2.
				view = bindOddRow(headerCount > 0 ? position - 2 : position - 1,
						convertView);

			}
		}
		return view;
	}

	/**
	 * Maps valid row p to items 2p and 2p+1. The second cell shows only if that item exists and
	 * has status 0. So with headerCount 3, row index 1 shows item 2 alone unless item 3 has status
	 * 0.
	 */
	private View bindPairRow(int position, View convertView) {

		if (convertView == null) {
			convertView = ProductItemViews.createProductPairView(context);
		}

		@SuppressWarnings("unchecked")
		List<GoodsItemHolder> holder = (List<GoodsItemHolder>) convertView
				.getTag();

		// A recycled view with no holder list in its tag is replaced by a fresh pair view.
		if (holder == null) {
			convertView = ProductItemViews.createProductPairView(context);
			holder = (List<GoodsItemHolder>) convertView.getTag();
		}

		int index1 = position * 2;
		int index2 = index1 + 1;

		if (items != null && index1 < items.size()) {

			final Goods goods1 = items.get(index1);

			GoodsItemHolder holder1 = holder.get(0);
			ProductItemViews.bindProductItem(index1, goods1, holder1, null);
			bindGoodsClick(goods1, index1, holder1);
			bindCheckbox(holder1, index1);

			if (index2 < items.size()) {
				final Goods goods2 = items.get(index2);
				if (goods2.status == 0) {
					GoodsItemHolder holder2 = holder.get(1);
					ProductItemViews.bindProductItem(index2, goods2, holder2,
							null);
					this.bindGoodsClick(goods2, index2, holder2);
					holder2.itemView.setVisibility(View.VISIBLE);
					this.bindCheckbox(holder2, index2);
				} else {
					GoodsItemHolder holder2 = holder.get(1);
					holder2.itemView.setVisibility(View.INVISIBLE);
				}
			} else {
				GoodsItemHolder holder2 = holder.get(1);
				holder2.itemView.setVisibility(View.INVISIBLE);
			}

		}

		return convertView;
	}

	/**
	 * The invalid section starts at item headerCount, so an odd headerCount shifts the pair back
	 * by one. With headerCount 3, row index 2 gives items 3 and 4. The second cell shows whenever
	 * the item exists.
	 */
	private View bindOddRow(int position, View convertView) {

		if (convertView == null) {
			convertView = ProductItemViews.createProductPairView(context);
		}

		@SuppressWarnings("unchecked")
		List<GoodsItemHolder> holder = (List<GoodsItemHolder>) convertView
				.getTag();

		if (holder == null) {
			convertView = ProductItemViews.createProductPairView(context);
			holder = (List<GoodsItemHolder>) convertView.getTag();
		}

		int index1 = position * 2;
		if (headerCount % 2 != 0) {
			--index1;
		}

		int index2 = index1 + 1;

		if (items != null && index1 < items.size()) {

			final Goods goods1 = items.get(index1);

			GoodsItemHolder holder1 = holder.get(0);
			ProductItemViews.bindNewProductItem(index1, goods1, holder1, null);
			this.bindGoodsClick(goods1, index1, holder1);
			this.bindCheckbox(holder1, index1);

			if (items.size() > index2) {
				GoodsItemHolder holder2 = holder.get(1);
				final Goods goods2 = items.get(index2);
				ProductItemViews.bindNewProductItem(index2, goods2, holder2,
						null);
				holder2.itemView.setVisibility(View.VISIBLE);
				this.bindGoodsClick(goods2, index2, holder2);
				this.bindCheckbox(holder2, index2);
			} else {
				GoodsItemHolder holder2 = holder.get(1);
				holder2.itemView.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	private void bindGoodsClick(Goods goods, int positon, GoodsItemHolder holder) {
		holder.itemView.setOnClickListener(new CollectGoodsItemClickListener(this, goods, positon));
	}

	private void bindCheckbox(GoodsItemHolder holder, int position) {
		if (editMode) {
			holder.collectView.setVisibility(View.VISIBLE);

			boolean selected = selection.contains(position);
			int resId;
			if (selected) {
				resId = R.drawable.btn_delete_selected;
			} else {
				resId = R.drawable.btn_delete_normal;
			}

			holder.collectView.setImageResource(resId);

		} else {
			holder.collectView.setVisibility(View.GONE);			
		}
		// The select listener is attached even outside edit mode, while the checkbox is hidden.
		holder.collectView.setOnClickListener(new CollectGoodsSelectListener(this, position));
	}

	/**
	 * Title rows are inflated anew on every call rather than recycled. The spacer above the title
	 * is hidden only on row 0.
	 */
	private View createTitleRow(Drawable drawable, int titleId, int position) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_goods_collect_title, null);

		View invalidDistance = view.findViewById(R.id.collect_goods_invalid_distance);
		if (position == 0) {
			ViewUtils.hide(invalidDistance);
		} else {
			ViewUtils.show(invalidDistance);
		}


		ImageView distanceImge = (ImageView) view.findViewById(R.id.collect_goods_distance_img);
		TextView distanceTitle = (TextView) view.findViewById(R.id.collect_goods_distance_title);
		distanceImge.setBackgroundDrawable(drawable);
		distanceTitle.setText(titleId);
		return view;
	}
}
