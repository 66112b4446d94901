package com.tellelin.eduplus.activities.filterbook;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.jaeger.library.StatusBarUtil;

public class FilterBookActivity extends MVPBaseActivity<FilterBookContract.View, FilterBookPresenter>
    implements FilterBookContract.View,TextView.OnEditorActionListener,SwipeRefreshLayout.OnRefreshListener{

  @BindView(R.id.linearLayout)
  LinearLayout linearLayout;
  @BindView(R.id.m_et_search)
  EditText mEtSearch;
  @BindView(R.id.m_btn_cancel)
  TextView mBtnCancel;
  @BindView(R.id.m_layout_search)
  LinearLayout mLayoutSearch;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.m_swipeLayout)
  SwipeRefreshLayout mSwipeLayout;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filterbook);
    ButterKnife.bind(this);
    initListener();
    initRecyclerView();
  }

  private void initListener(){
    mEtSearch.setOnEditorActionListener(this);
    mSwipeLayout.setOnRefreshListener(this);
  }
  @Override
  protected void setStatusBar() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.white_c), 0);
    StatusBarUtil.setLightMode(this);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      KeyboardUtils.hideSoftInput(this);
      return true;
    }
    return false;
  }

  @OnClick(R.id.m_btn_cancel)
  public void onViewClicked() {
  }

  private void initRecyclerView(){

  }

  @Override
  public void onRefresh() {

  }
}
