/*
 * Builds one NewCategoryContentFragment page for each SubClassify. Each page gets the shared
 * category id and that subclass's id as "goodsType" in its arguments, plus the cart count view and
 * root view given to the setters. Call all the setters before the pager is attached, because
 * getItem copies their current values into each new fragment. Each page's title is the subclass
 * name.
 */
package com.zenravio.snacks.view.module.home.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.snacks.model.bean.SubClassify;

import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter
{
    private ArrayList<SubClassify> subClassifies;
    private int categoryId;

    private ViewGroup rootView;
    private TextView carNumView;

    public CategoryPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    public void setCategoryId(int categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setRootView(ViewGroup v)
    {
        rootView = v;
    }

    public void setCarNumView(TextView v)
    {
        carNumView = v;
    }

    public void setSubClassifies(ArrayList<SubClassify> subClassifies)
    {
        this.subClassifies = subClassifies;
    }

    @Override
    public int getCount()
    {
        // setSubClassifies must have been given a non-null list before the pager asks for the
        // count.
        return subClassifies.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        NewCategoryContentFragment fragment = new NewCategoryContentFragment();
        Bundle data = new Bundle();
        data.putInt("categoryId", categoryId);
        // For example, the "全部" entry the activity puts at index 0 has id 0, so page 0 gets
        // goodsType 0.
        data.putInt("goodsType", subClassifies.get(position).id);
        fragment.setArguments(data);
        fragment.setCarNumView(carNumView);
        fragment.setRootView(rootView);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return subClassifies.get(position).name;
    }

}
