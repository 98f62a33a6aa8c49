/*
 * Builds the rows of a search-history list, showing each SearchGuide's keyword next to a delete
 * button. Each row view keeps its ViewHolder as its tag, so inflation and view lookups happen only
 * when a new row view is created. A delete tap passes the row's position to the OnDeleteListener
 * given to setDeleteListener.
 */
package com.zenravio.snacks.view.module.home.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.SearchGuide;
import com.zenravio.snacks.view.module.home.search.SearchFragment.OnDeleteListener;

import lannotro.widget.BaseSingleTypeAdapter;

/**
 * 搜索历史适配器
 */
@SuppressLint("InflateParams")
public class SearchAdapter extends BaseSingleTypeAdapter<SearchGuide> {
	/**
	 * Must be set before any delete button is tapped, because the click handler calls it directly.
	 */
	OnDeleteListener deleteListener;

	public SearchAdapter(Context context) {
		super(context);
	}

	static class ViewHolder {
		final SearchAdapter adapter;
		TextView titleView;
		ImageButton deleteButton;

		ViewHolder(SearchAdapter adapter) {
			this.adapter = adapter;
		}

	}

	private void bindDeleteClick(final ViewHolder holder, final int position) {
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteListener.onDelete(position);
			}
		});
	}

	public void setDeleteListener(OnDeleteListener listener) {
		deleteListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_item_search_history, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.search_history_title);
			holder.deleteButton = (ImageButton) convertView
					.findViewById(R.id.detele_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SearchGuide mSearchGuide = getItem(position);
		// A null item skips the setText call, so the row keeps whatever title the reused view
		// already showed.
		if (mSearchGuide != null) {
			holder.titleView.setText(mSearchGuide.keyword);
		}
		// Rebound on every call because a recycled row would otherwise report the position it had
		// when it was first bound.
		bindDeleteClick(holder, position);
		return convertView;
	}

}
