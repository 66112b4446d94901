/*
 * Search screen for books. When the user types a keyword and presses the keyboard's search action,
 * the keyboard is hidden, the refresh spinner is shown and the presenter is asked for the matching
 * list. Pull-to-refresh repeats the same request with the current text. Each presenter callback
 * stops the spinner, and the success and fail callbacks also replace the adapter's data. Tapping a
 * row opens that book's details, and the cancel button closes the screen.
 */
package com.tellelin.eduplus.activities.filterbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.bookdetails.BookDetailsActivity;
import com.tellelin.eduplus.adapter.BooksAdapter;
import com.tellelin.eduplus.beans.BookBean;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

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

  BooksAdapter mBooksAdapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filterbook);
    // Binding must come after setContentView so the views exist. It must also come before the init
    // calls, which use the bound fields.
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
    // Other editor actions return false, so the EditText handles them normally.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      KeyboardUtils.hideSoftInput(this);
      // The spinner is set by hand because calling onRefresh directly only triggers the request
      // and does not show the indicator the way a pull gesture does.
      mSwipeLayout.setRefreshing(true);
      onRefresh();
      return true;
    }
    return false;
  }

  @OnClick(R.id.m_btn_cancel)
  public void onViewClicked() {
    finish();
  }

  private void initRecyclerView(){
    mBooksAdapter = new BooksAdapter(R.layout.item_book_list_1, false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(mBooksAdapter);
    // The empty view is attached to the RecyclerView's parent and is shown while the adapter holds
    // no items.
    mBooksAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
    mBooksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), BookDetailsActivity.class);
        // The row position indexes the adapter's current data, so the id read here belongs to the
        // row the user tapped.
        intent.putExtra("bookId", mBooksAdapter.getData().get(position).getId());
        startActivity(intent);
      }
    });
  }

  @Override
  public void onRefresh() {
    // An empty search box sends an empty keyword.
    mPresenter.getBookList(mEtSearch.getText().toString());
  }

  @Override
  public void getBookListSuccess(List<BookBean> beanList) {
    mSwipeLayout.setRefreshing(false);
    mBooksAdapter.setNewData(beanList);
  }

  @Override
  public void getBookListFail(EduResponse<List<BookBean>> response) {
    mSwipeLayout.setRefreshing(false);
    // A fail reply still replaces the list with whatever data it carries.
    mBooksAdapter.setNewData(response.data);
  }

  @Override
  public void getBookListError(EduResponse<List<BookBean>> response) {
    // An error leaves the current list as it is and only stops the spinner.
    mSwipeLayout.setRefreshing(false);
  }
}
