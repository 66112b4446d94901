/*
 * Shows a toolbar and three swipeable tabs of homework lists for one subject. onCreate inflates
 * the layout and binds the views, then getIntentData reads the subjectId extra (0 when absent) and
 * wires the toolbar's left button to finish. It then builds three HomeWorkListFragment instances
 * whose arguments carry their tab index as "type" and the same subjectId. BViewPagerAdapter pairs
 * each fragment with the title at the same index, and the tab layout is attached last, to a pager
 * that already has its adapter.
 */
package com.tellelin.eduplus.activities.myhomeworklist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelin.baselibrary.base.BaseFragment;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.adapter.BViewPagerAdapter;
import com.tellelin.eduplus.fragments.homeworklist.HomeWorkListFragment;
import com.tellelin.eduplus.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyHomeWorkListActivity extends MVPBaseActivity<MyHomeWorkListContract.View, MyHomeWorkListPresenter> implements MyHomeWorkListContract.View {
    @BindView(R.id.m_simple_ToolBar)
    SimpleToolBar mSimpleToolBar;
    @BindView(R.id.m_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.m_view_page)
    ViewPager mViewPage;

    private List<String> mTitles;
    List<BaseFragment> mFragments;
    BViewPagerAdapter mViewPagerAdapter;

    private long subjectId = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_work_list);
        // Binding must come before getIntentData, which uses the toolbar, pager and tab layout
        // fields.
        ButterKnife.bind(this);
        getIntentData();
    }

    private void getIntentData() {
        subjectId = getIntent().getLongExtra("subjectId", 0);
        mSimpleToolBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFragments = new ArrayList<BaseFragment>();
        mFragments.add(new HomeWorkListFragment());
        mFragments.add(new HomeWorkListFragment());
        mFragments.add(new HomeWorkListFragment());
        // Index i is stored as "type", so fragment i and title i below must stay in the same
        // order: 未提交, 已提交 and 已批改 match types 0, 1 and 2.
        for (int i = 0; i < mFragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putLong("subjectId", subjectId);
            mFragments.get(i).setArguments(bundle);
        }
        mTitles = new ArrayList<String>();
        mTitles.add("未提交");
        mTitles.add("已提交");
        mTitles.add("已批改");
        mViewPagerAdapter = new BViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPage.setAdapter(mViewPagerAdapter);
        mTabLayout.setViewPager(mViewPage);
    }
}
