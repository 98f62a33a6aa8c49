/*
 * List adapter for collected subjects with an edit mode for multi-select. Selected rows are kept
 * as list positions in a SortedIntSet; taps on a row's select icon go through
 * SubjectSelectClickListener to the registered listener, which calls toggleSelection, and getView
 * draws the icon from the set.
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
import com.zenravio.snacks.data.bean.Subject;

/**
 * 专题的Adapter
 */
@SuppressLint("InflateParams")
public class SubjectAdapter extends BaseListAdapter<Subject>
{
	/**
	 * Read directly by listeners to block item clicks and paging while selecting.
	 */
	public boolean editMode = false;
	/**
	 * 多选时所选择的项目id集合 需要及时维护
	 */
	private SortedIntSet selectedSet = new SortedIntSet();
	// 选择按钮监听器
	OnSubjectItemSelectListener selectListener;

	public SubjectAdapter(Context c) {
		super(c);
	}

	// 点击编辑之后需要切换编辑的状态
	public void toggleEditMode() {
		// Leaving edit mode empties the selection, so a later edit session starts with nothing
		// selected.
		editMode = !editMode;
		if(!editMode){
			selectedSet.clear();
		}
		notifyDataSetChanged();
	}
		/**
		 * 编辑了Item
		 * @param position
		 */
		public void toggleSelection(int position){
			// Toggling twice restores the set: an absent position 4 is inserted, a present one
			// removed.
			if(selectedSet.contains(position))
				selectedSet.remove(position);
			else
				selectedSet.insert(position);
			notifyDataSetChanged();
		}
	// 设置选择按钮监听器
	public void setSelectListener(OnSubjectItemSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	// 获取所选择的ID集合
	public int[] getSelectedIds() {
		// Holds row positions, not subject ids, in ascending order, built as a new array on each
		// call.
		return selectedSet.toArray();
	}

	// 清空选择的题目
	public void clearSelection() {
		// Replaces the set instead of clearing it, so a reference taken earlier from
		// getSelectedSet keeps the old selection.
		selectedSet=new SortedIntSet();
	}

	// 返回所选择的集合
	public SortedIntSet getSelectedSet() {
		return selectedSet;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SubjectViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subject, null);
			viewHolder = new SubjectViewHolder();
			viewHolder.image = (ImageView) convertView.findViewById(R.id.item_subject_img);
			viewHolder.title = (TextView) convertView.findViewById(R.id.item_subject_title);
			viewHolder.collectCount = (TextView) convertView.findViewById(R.id.item_subject_collect);
			viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.item_collect_goods_select);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SubjectViewHolder) convertView.getTag();
		}
		Subject subject = getItem(position);
		if (subject != null) {
			ViewUtils.loadImage(subject.img.imgUrl, viewHolder.image);
			viewHolder.title.setText(subject.title);
			viewHolder.collectCount.setText(String.valueOf(subject.hotindex));
		}
		// If dpToPx returns 15, the first row gets 30 left, top and right and 15 bottom; other
		// rows get 15 top.
		int padding = ViewUtils.dpToPx(context, 5);
		if (position == 0) {
			convertView.setPadding(padding * 2, padding * 2, padding * 2, padding);
		} else {
			convertView.setPadding(padding * 2, padding, padding * 2, padding);
		}
		if (editMode) {
			viewHolder.selectIcon.setVisibility(View.VISIBLE);
			boolean selected = selectedSet.contains(position);
			viewHolder.selectIcon.setImageResource(selected ? R.drawable.btn_delete_selected
					: R.drawable.btn_delete_normal);
		} else {
			viewHolder.selectIcon.setVisibility(View.GONE);
		}
		// A new listener is set on every bind so a recycled view reports its current position.
		viewHolder.selectIcon.setOnClickListener(new SubjectSelectClickListener(this, position));
		return convertView;
	}
}
