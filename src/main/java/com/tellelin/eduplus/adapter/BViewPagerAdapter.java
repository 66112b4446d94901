/*
 * Pages a fixed list of BaseFragments and supplies each page's title from a parallel list, matched
 * by index.
 */
package com.tellelin.eduplus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tellelin.baselibrary.base.BaseFragment;

import java.util.List;

/**
 * 带标题的Fragment分页适配器，标题给顶部的Tab显示
 */
public class BViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;
    private List<String> mTitles;

    /**
     * Both lists are kept as given and read by index. titles.get(i) must be the title of
     * fragments.get(i), and titles needs at least as many entries as fragments.
     */
    public BViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
