/*
 * Builds the evaluation list screen: a toolbar with an up button, and three list fragments in a
 * swipeable pager with sliding tabs. Each fragment's "type" argument gives its tab position. The
 * tab titles come from a parallel list in the same order.
 */
package com.tellelin.eduplus.activities.testevaluation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelin.baselibrary.base.BaseFragment;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.adapter.BViewPagerAdapter;
import com.tellelin.eduplus.fragments.testevaluationlist.TestEvaluationListFragment;
import com.tellelin.eduplus.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TestEvaluationActivity extends MVPBaseActivity<TestEvaluationContract.View, TestEvaluationPresenter>
    implements TestEvaluationContract.View {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.m_tab_layout)
  SlidingTabLayout mTabLayout;
  @BindView(R.id.m_view_page)
  ViewPager mViewPage;

  List<BaseFragment> mFragments;
  private List<String> mTitles;
  BViewPagerAdapter mViewPagerAdapter;

  /**
   * Every fragment receives this value as its subjectId argument, and nothing in this class
   * changes it from 0.
   */
  private long subjectId =0;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.test_evaluation_list_activity);
    ButterKnife.bind(this);
    toolbar.setTitle("考试测评");
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    mFragments = new ArrayList<>();
    mFragments.add(new TestEvaluationListFragment());
    mFragments.add(new TestEvaluationListFragment());
    mFragments.add(new TestEvaluationListFragment());

    // Arguments are set before the fragments go to the pager, so each fragment has them when it is
    // created. Types 0, 1 and 2 match the first, second and third titles.
    for (int i = 0; i < mFragments.size(); i++) {
      Bundle args = new Bundle();
      args.putInt("type", i);
      args.putLong("subjectId", subjectId);
      mFragments.get(i).setArguments(args);
    }

    mTitles = new ArrayList<>();
    mTitles.add("未提交");
    mTitles.add("已提交");
    mTitles.add("已批改");
    // Fragments and titles are paired by index, so both lists must keep the same length and order.
    mViewPagerAdapter = new BViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
    mViewPage.setAdapter(mViewPagerAdapter);
    // setViewPager needs the adapter to be set already.
    mTabLayout.setViewPager(mViewPage);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation finishes the activity and still passes the item to the superclass.
    if (item.getItemId() == android.R.id.home) {
      this.finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void getTestEvaluationListSuccess() {

  }
}
