/*
 * Adapter that shows collected subjects as cover, title and like-count rows, with a checkbox
 * column in edit mode. Selection is kept as an IntArray of list positions, so getSelectedIds
 * returns positions in ascending order. Clicks are passed to two listener interfaces set by the
 * owner: normal cover taps go to the click listener, while checkbox taps and edit-mode cover taps
 * go to the select listener. The owner is expected to call toggleSelection from that callback.
 */
package com.zenravio.snacks.view.module.person.collect;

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
public class SubjectCollectAdapter extends BaseSingleTypeAdapter<Subject> {

	
	/**
	 * 列表项点击
	 * @param position
	 * @param v
	 */
	final void onItemClick(int position, View v) {
		if (clickListener != null) {
			clickListener.onItemClick(position);
		}
	}

	/**
	 * 列表项选中点击
	 * @param position
	 * @param v
	 */
	final void onSelectionClick(int position, View v) {
		if(selectListener != null) {		
			selectListener.onItemSelect(position);
		}
	}
	
	//是否处于编辑模式
	public boolean editMode = false;
	//当前选中的项
	private IntArray selection = new IntArray();

	/**
	 * 切换编辑模式的状态
	 */
	public void toggleEditMode() {
		// Leaving edit mode drops the selection, so an old pick cannot carry over into the next
		// edit session.
		editMode = !editMode;
		if (!editMode) {
			selection.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * 切换选中的状态
	 * @param position
	 */
	public void toggleSelection(int position) {
		// Adds the position if absent and removes it if present; a second tap on a row undoes the
		// first.
		if (selection.isSelected(position)) {
			selection.remove(position);
		} else {
			selection.add(position);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Item 的点击回调
	 */
	public interface onItemClickListener {
		/**
		 * Receives the row position, not a subject id.
		 */
		void onItemClick(int position);
	}

	/**
	 * Item 的选中回调
	 */
	public interface onItemSelectListener {
		void onItemSelect(int position);
	}

	/**
	 * ViewHolder
	 */
	static class ViewHolder {
		public View rootView;
		public ImageView coverImage;
		public TextView titleView;
		public TextView likeCountView;      
		public ImageView checkImage;
	}
	
	public SubjectCollectAdapter(Context context) {
		super(context);
	}
	
	//item点击后的回调
	private onItemClickListener clickListener;
	
	//item选择后的回调
	onItemSelectListener selectListener;
	
	public void setClickListener(onItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	public void setSelectListener(onItemSelectListener selectListener) {
		this.selectListener = selectListener;
	}
	
	/**
	 * 返回被选中项的位置
	 * @return {int[]}
	 */
	public int[] getSelectedIds() {
		// Copies the selected positions into a new ascending array; it is empty when nothing is
		// selected.
		return selection.toArray();
	}
	
	/**
	 * 清空选择项
	 */
	public void clearSelection() {
		// Replaces the set instead of clearing it, so an IntArray got earlier from getSelection
		// keeps its old contents.
		selection = new IntArray();
	}
	
	public IntArray getSelection() {
	    return selection;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		ViewHolder holder;
		
		// Recycled rows reuse their ViewHolder from the tag; new rows inflate the layout and look
		// up the child views once.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.collect_subject_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.rootView = convertView;
			holder.coverImage = (ImageView)convertView.findViewById(R.id.item_collect_subject_cover_iv);
			holder.titleView = (TextView)convertView.findViewById(R.id.item_collect_subject_title_tv);
			holder.likeCountView = (TextView)convertView.findViewById(R.id.subject_like_count_tv);
			holder.checkImage = (ImageView)convertView.findViewById(R.id.item_clean_cart_check_iv);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		Subject subject = getItem(position);
		// A null item leaves the cover, title and count from the recycled row unchanged.
		if (subject != null) {
		    UIUtil.loadImage(subject.cover.url, holder.coverImage);
			holder.titleView.setText(subject.title);
			holder.likeCountView.setText(String.valueOf(subject.likeNumber));
		}
		 // 5dp converted to pixels; at density 2 it is 10px, giving the first row 20px on top and
		 // others 10px, with 20px on each side and 10px below.
		 int space = UIUtil.dipToPx(context, 5);
		 if(position == 0){
		     convertView.setPadding(2*space, 2*space, 2*space, space);
	     }else{
	         convertView.setPadding(2*space, space, 2*space, space);
	     }
		 
		 // Rows are recycled, so the checkbox visibility and cover click target are reset on every
		 // bind to match the current mode.
		 if (editMode) {
		     holder.checkImage.setVisibility(View.VISIBLE);
		     final boolean selected = selection.isSelected(position);
		     holder.checkImage.setImageResource(selected ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox_normal);
		     holder.coverImage.setOnClickListener((v)->onSelectionClick(position, v));
		 } else {
		     holder.coverImage.setOnClickListener((v)->onItemClick(position, v));
			 holder.checkImage.setVisibility(View.GONE);
		 }

		 // The checkbox always reports to the select listener; it is hidden outside edit mode, so
		 // it can only be tapped while editing.
		 holder.checkImage.setOnClickListener(new View.OnClickListener() {
			 
			 @Override
			 public void onClick(View v) {
				 if(selectListener != null) {					 
					 selectListener.onItemSelect(position);
				 }
			 }
		});

		return convertView;
	}

}
