/*
 * Opens the category screen for a tapped home category grid cell, then sends a paged request and
 * logs an analytics event.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Classify;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.category.CategoryFragment;
import com.umeng.analytics.MobclickAgent;

class HomeCategoryClickListener implements AdapterView.OnItemClickListener {

	final HomeHeaderHolder owner;

	HomeCategoryClickListener(HomeHeaderHolder homeheaderholder) {
		super();
		owner = homeheaderholder;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes pageHead.classifies directly, which is the same list bindHead gives
		// the grid adapter.
		Classify classify = owner.pageHead.classifies.get(position);
		Bundle cdata = new Bundle();
		cdata.putInt("categoryId", classify.id);
		// The key is categoryTilte as spelled here; whatever reads it has to use the same
		// spelling.
		cdata.putString("categoryTilte", classify.title);
		ActivityNavigator.startFragmentActivityNewTask(owner.context, BaseSwitchActivity.class, CategoryFragment.class, cdata);
		// Sent with the category id and the fixed values 5 and 0.
		RequestSender.sendPagedRequest(classify.id, 5, 0);
		MobclickAgent.onEvent(owner.context, owner.context.getResources().getString(R.string.click_home_classify));
	}

}
