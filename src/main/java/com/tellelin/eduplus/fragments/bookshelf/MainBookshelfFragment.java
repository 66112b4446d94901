/*
 * Hosts the bookshelf screen: a sliding tab bar over a pager of four BookshelfTypeFragment pages,
 * each told its tab index through a "type" argument. Views are bound in onCreateView, but the
 * pages and the pager adapter are built only on first visibility. Later visibility changes are
 * passed on to whichever page the pager is showing. A caller can supply the personal button's
 * click listener through setPersonalClickListener, and onDestroyView releases the view binding.
 */
package com.tellelin.eduplus.fragments.bookshelf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.tellelin.baselibrary.base.BaseFragment;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.adapter.BViewPagerAdapter;
import com.tellelin.eduplus.fragments.bookshelftype.BookshelfTypeFragment;
import com.tellelin.eduplus.mvp.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架碎片
 */
public class MainBookshelfFragment
        extends MVPBaseFragment<MainBookshelfContract.View, MainBookshelfPresenter>
        implements MainBookshelfContract.View {

    @BindView(R.id.btn_personal)
    ImageView mBtnPersonal;
    /**
     * Holds the binding returned in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.m_btn_seach)
    ImageView mBtnSeach;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    BViewPagerAdapter mViewPagerAdapter;
    List<BaseFragment> mFragments;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<String> mTitles;
    /**
     * Stored here so it can be set before the view exists; onCreateView attaches it only if it is
     * set, so setting it after the view is built has no effect until the view is created again.
     */
    View.OnClickListener mPersonalClickListener;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_main_bookshelf, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (mPersonalClickListener != null) {
            mBtnPersonal.setOnClickListener(mPersonalClickListener);
        }
        return view;
    }

    public void setPersonalClickListener(View.OnClickListener mPersonalClickListener) {
        this.mPersonalClickListener = mPersonalClickListener;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Assumes onFragmentFirstVisible has already filled mFragments; only the page the pager is
        // on is marked visible to the user.
        if (isVisible) {
            int currentItem = mViewPager.getCurrentItem();
            mFragments.get(currentItem).setUserVisibleHint(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        mFragments = new ArrayList<>();
        mFragments.add(new BookshelfTypeFragment());
        mFragments.add(new BookshelfTypeFragment());
        mFragments.add(new BookshelfTypeFragment());
        mFragments.add(new BookshelfTypeFragment());
        // Each page gets its index as "type", from 0 to 3, in the same order as the titles below;
        // for example the fourth page, "课外阅读", gets type 3, which BookshelfTypeFragment treats as
        // the reading shelf with only a category filter.
        for (int i = 0; i < mFragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            mFragments.get(i).setArguments(bundle);
        }
        mTitles = new ArrayList<>();
        mTitles.add("模拟练习");
        mTitles.add("辅导资料");
        mTitles.add("精编资源");
        mTitles.add("课外阅读");

        // The pages live inside this fragment, so they use the child fragment manager; the tab
        // layout reads its tabs from the pager's adapter, so setViewPager has to come after
        // setAdapter.
        mViewPagerAdapter = new BViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
