package com.zenravio.snacks.view.module.home.category;

import android.view.View;

import butterknife.ButterKnife;

import com.zenravio.snacks.R;

public class NewCategoryActivity$$ViewBinder<T extends com.zenravio.snacks.view.module.home.category.NewCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; each value is used only for the castView call
    // right after it.
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.head_left, "field 'headLeft'");
    target.headLeft = finder.castView(view, R.id.head_left, "field 'headLeft'");
    view = finder.findRequiredView(source, R.id.home_car, "field 'homeCar'");
    target.homeCar = finder.castView(view, R.id.home_car, "field 'homeCar'");
    view = finder.findRequiredView(source, R.id.carNum, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.carNum, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.pager_sliding_tab, "field 'pagerSlidingTab'");
    target.pagerSlidingTab = finder.castView(view, R.id.pager_sliding_tab, "field 'pagerSlidingTab'");
    view = finder.findRequiredView(source, R.id.bg_category, "field 'bgCategoryImageView'");
    target.bgCategoryImageView = finder.castView(view, R.id.bg_category, "field 'bgCategoryImageView'");
    view = finder.findRequiredView(source, R.id.view_page, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_page, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bt_show_category, "field 'btShowCategory'");
    target.btShowCategory = finder.castView(view, R.id.bt_show_category, "field 'btShowCategory'");
    // The ids and field names differ here (gridview feeds goodsSelectMenu, root feeds rootView),
    // so renaming a layout id means changing the R.id in both calls.
    view = finder.findRequiredView(source, R.id.gridview, "field 'goodsSelectMenu'");
    target.goodsSelectMenu = finder.castView(view, R.id.gridview, "field 'goodsSelectMenu'");
    view = finder.findRequiredView(source, R.id.focusview, "field 'focusview'");
    target.focusview = finder.castView(view, R.id.focusview, "field 'focusview'");
    view = finder.findRequiredView(source, R.id.root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root, "field 'rootView'");
  }

  /**
   * Clears the fields set by bind so the activity no longer holds the views; code that touches
   * these fields afterwards would find null.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.headLeft = null;
    target.homeCar = null;
    target.carNum = null;
    target.pagerSlidingTab = null;
    target.bgCategoryImageView = null;
    target.viewPager = null;
    target.btShowCategory = null;
    target.goodsSelectMenu = null;
    target.focusview = null;
    target.rootView = null;
  }
}
