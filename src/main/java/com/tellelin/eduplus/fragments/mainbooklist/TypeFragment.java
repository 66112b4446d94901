/*
 * Shows a paged, searchable book list for the category in the "type" argument, with a right-hand
 * drawer of stage, subject and owner filters. refresh and loadMore pass the keyword, the chosen
 * filter ids and mNextRequestPage to the presenter, which answers through getBookListSuccess,
 * getBookListFail or getBookListError. setData merges each page into mBooksAdapter and advances
 * the page counter, so refresh resets it to 1 first. Switching between list and grid builds a new
 * adapter, reattaches its listeners and refills it from the old data. Opening a book sets a flag
 * that makes onResume reload the first page.
 */
package com.tellelin.eduplus.fragments.mainbooklist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.DJEditText;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.bookdetails.BookDetailsActivity;
import com.tellelin.eduplus.activities.login.LoginActivity;
import com.tellelin.eduplus.adapter.BooksAdapter;
import com.tellelin.eduplus.adapter.OwnerAdapater;
import com.tellelin.eduplus.adapter.StageAdapater;
import com.tellelin.eduplus.adapter.SubjectAdapater;
import com.tellelin.eduplus.beans.BaseDataBean;
import com.tellelin.eduplus.beans.BookBean;
import com.tellelin.eduplus.beans.BookOwnerBean;
import com.tellelin.eduplus.mvp.MVPBaseFragment;
import com.tellelin.eduplus.utils.DialogUtils;
import com.tellelin.eduplus.utils.SP4Obj;
import com.wizchen.topmessage.TopMessageManager;

import java.util.ArrayList;
import java.util.List;

public class TypeFragment extends MVPBaseFragment<TypeContract.View, TypePresenter> implements TypeContract.View,
        BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "TypeFragment";

    /**
     * The server's page size, and the last-page threshold used in setData.
     */
    private static final int PAGE_SIZE = 900;

    @BindView(R.id.m_et_keyword)
    DJEditText mEtKeyWord;

    @BindView(R.id.m_tv_search)
    TextView mTvSearch;

    @BindView(R.id.m_btn_seach)
    ImageView btnSeach;

    @BindView(R.id.m_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.m_iv_Switch_view)
    ImageView mIvSwitchView;

    @BindView(R.id.m_layout_search)
    LinearLayout mLayoutSearch;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.nav_view)
    NavigationView navView;

    Unbinder unbinder;

    /**
     * False means a LinearLayoutManager with item_book_list_1 rows, true means a three-column
     * grid; it is flipped at the end of each switch in onViewClicked.
     */
    private boolean currentIsGridLayoutModel = false;

    /**
     * Replaced whenever the layout is switched, so each new instance needs initAdapterListener to
     * restore load-more, the empty view and click handling.
     */
    BooksAdapter mBooksAdapter;

    /**
     * Backing lists of the three drawer grids; in each, at most one item has its check flag set
     * and that item is the current choice. They stay null until onFragmentVisibleChange fills
     * them, hence the null checks in the reset handler.
     */
    private List<BaseDataBean.StageListBean> mStageData;

    private List<BaseDataBean.SubjectListBean> mSubjectData;

    private List<BookOwnerBean> mOwnerData;

    /**
     * Drawer views are looked up from the navigation header in initView; initScreenView configures
     * them, so initView has to run first.
     */
    RecyclerView mGradeRecyclerView;

    RecyclerView mSubjectRecyclerView;

    RecyclerView mOwnerRecyclerView;

    StageAdapater mStageAdapater;

    SubjectAdapater mSubjectAdapater;

    OwnerAdapater mOwnerAdapater;

    Button btn_submit;

    Button btn_reset;

    View gradeView;

    TextView typeName;

    /**
     * One-based page for the next request: refresh sets it to 1 and each setData call adds 1, so
     * after a refresh and its result it is 2 and loadMore asks for page 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Query sent with each request. The keyword is re-read from the edit text before every
     * request; the three filter ids are null when nothing is chosen, otherwise the chosen item's
     * id turned into a string.
     */
    String keyword;
    String stageId;
    String subjectId;
    String bookOwner;
    View ownerLayout;

    /**
     * Set when a book's details are opened so that onResume reloads the first page on return, then
     * cleared; this is not the parameter of the same name in setData.
     */
    boolean isRefresh = false;

    /**
     * Category sent with every request; the value 3 also hides the stage and owner filters and
     * loads a different subject list.
     */
    private int type = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to be set on the fragment; without a "type" key getInt yields 0.
        type = getArguments().getInt("type");
        Log.d(TAG, "onCreate: " + type);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: " + type);

        android.view.View view = inflater.inflate(R.layout.fragment_b, container, false);
        unbinder = ButterKnife.bind(this, view);

        mBooksAdapter = new BooksAdapter(R.layout.item_book_list_1, false);

        // Order matters: the adapter listeners need the bound RecyclerView's parent for the empty
        // view, and initView finds the drawer grids that initScreenView then sets up.
        initAdapterListener();
        initView();
        initScreenView();
        return view;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: " + type);
        super.onResume();

        // Pending reload from onItemClick; running it here refreshes the list after the details
        // screen closes.
        if (isRefresh) {
            refresh();
            isRefresh = false;
        }

        KeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * Attaches the book list in list mode and builds the three filter grids. Tapping a filter only
     * records the choice; nothing is fetched until a refresh.
     */
    private void initScreenView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mBooksAdapter);

        KeyboardUtils.clickBlankArea2HideSoftInput();

        mStageAdapater = new StageAdapater(R.layout.itme_screen_list);

        mGradeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mGradeRecyclerView.setAdapter(mStageAdapater);
        // Clears every stage's check flag, checks the tapped one and stores its id, so at most one
        // stage is selected, then redraws the grid to show it.
        mStageAdapater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                if (view.getId() == R.id.btn_subject) {
                    for (int i = 0; i < mStageData.size(); i++) {
                        mStageData.get(i).setCheck(false);
                    }
                    mStageData.get(position).setCheck(true);
                    stageId = mStageData.get(position).getStageId() + "";
                    mStageAdapater.notifyDataSetChanged();
                }
            }
        });

        mSubjectAdapater = new SubjectAdapater(R.layout.itme_screen_list);

        mSubjectRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mSubjectRecyclerView.setAdapter(mSubjectAdapater);
        // Same single-choice handling as the stage grid, storing the subject id.
        mSubjectAdapater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                if (view.getId() == R.id.btn_subject) {
                    for (int i = 0; i < mSubjectData.size(); i++) {
                        mSubjectData.get(i).setCheck(false);
                    }
                    mSubjectData.get(position).setCheck(true);
                    subjectId = mSubjectData.get(position).getSubjectId() + "";
                    mSubjectAdapater.notifyDataSetChanged();
                }
            }
        });


        mOwnerAdapater = new OwnerAdapater(R.layout.itme_screen_list);

        mOwnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mOwnerRecyclerView.setAdapter(mOwnerAdapater);
        // Same single-choice handling, storing the owner number as text, e.g. owner 1 becomes "1".
        mOwnerAdapater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                if (view.getId() == R.id.btn_subject) {
                    for (int i = 0; i < mOwnerData.size(); i++) {
                        mOwnerData.get(i).setCheck(false);
                    }
                    mOwnerData.get(position).setCheck(true);
                    bookOwner = mOwnerData.get(position).getOwnerNo() + "";
                    mOwnerAdapater.notifyDataSetChanged();
                }
            }
        });
    }

    private void initAdapterListener() {
        mBooksAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                TypeFragment.this.loadMore();
            }
        });

        // The empty view goes into the RecyclerView's parent; tapping it retries the first page.
        mBooksAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());

        mBooksAdapter.getEmptyView().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                refresh();
            }
        });
        mBooksAdapter.setOnItemClickListener(this);

        mBooksAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Only the cart button is handled. A logged-in user adds the book through the
                // presenter; otherwise a login prompt appears, and its confirm action opens
                // LoginActivity and finishes the host activity.
                if (view.getId() == R.id.m_btn_join_shopping) {
                    BookBean item = mBooksAdapter.getData().get(position);
                    if (SP4Obj.isLogin()) {
                        mPresenter.addShopCar(item.getId());
                    } else {
                        DialogUtils.getInstance().getDialog(getContext(), null, "未登录,请登录", "取消", null, "登录", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                                getActivity().finish();
                            }
                        });
                    }
                }
            }
        });
    }

    private void initView() {

        mTvSearch.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                refresh();
            }
        });

        drawerLayout.setScrimColor(0x44000000);

        // Locked closed so edge swipes cannot open it; the filter button in onViewClicked opens it
        // with openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The filter widgets belong to the NavigationView header rather than the fragment layout,
        // so they are found here instead of being bound by ButterKnife.
        android.view.View headerView = navView.getHeaderView(0);

        gradeView = headerView.findViewById(R.id.ll_rv_s);

        typeName = headerView.findViewById(R.id.typeName);

        mGradeRecyclerView = headerView.findViewById(R.id.sc_recyclerView_s);

        mSubjectRecyclerView = headerView.findViewById(R.id.sc_recyclerView);

        btn_submit = headerView.findViewById(R.id.btn_submit);

        btn_reset = headerView.findViewById(R.id.btn_reset);

        mOwnerRecyclerView = headerView.findViewById(R.id.owner_recyclerView);

        ownerLayout = headerView.findViewById(R.id.layout_owner);

        // Clears every selection and all three filter ids without fetching; the list keeps its
        // current results until submit or another refresh runs.
        btn_reset.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (mStageData != null) {
                    for (BaseDataBean.StageListBean baseDataBean : mStageData) {
                        baseDataBean.setCheck(false);
                    }
                }
                if (mSubjectData != null) {
                    for (BaseDataBean.SubjectListBean baseDataBean : mSubjectData) {
                        baseDataBean.setCheck(false);
                    }
                }
                if (mOwnerData != null) {
                    for (BookOwnerBean ownerBean : mOwnerData) {
                        ownerBean.setCheck(false);
                    }
                }
                subjectId = null;
                stageId = null;
                bookOwner = null;
                mStageAdapater.notifyDataSetChanged();
                mSubjectAdapater.notifyDataSetChanged();
                mOwnerAdapater.notifyDataSetChanged();
            }
        });

        // Closes the drawer and reloads the first page with the chosen filters.
        btn_submit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                refresh();
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: ");
        // Keeps the drawer from staying open when the fragment is left.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        super.onPause();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.d(TAG, "onFragmentVisibleChange: " + type + "\tisVisible:" + isVisible);
        if (isVisible) {
            refresh();
            // Type 3 shows only the subject grid, labelled "类别" and fed from the stored reading
            // subject list; other types show stage, subject and owner with the label "科目".
            if (type == 3) {
                gradeView.setVisibility(android.view.View.GONE);
                typeName.setText("类别");
                if (mSubjectAdapater.getData() == null || mSubjectAdapater.getData().size() == 0) {
                    mSubjectData = SP4Obj.getReadingSubjectList();
                    mSubjectAdapater.setNewData(mSubjectData);
                }
                ownerLayout.setVisibility(android.view.View.GONE);
            } else {
                gradeView.setVisibility(android.view.View.VISIBLE);
                ownerLayout.setVisibility(android.view.View.VISIBLE);
                typeName.setText("科目");
                if (mStageAdapater.getData() == null || mStageAdapater.getData().size() == 0) {
                    mStageData = SP4Obj.getStageList();
                    mStageAdapater.setNewData(mStageData);
                }
                if (mSubjectAdapater.getData() == null || mSubjectAdapater.getData().size() == 0) {
                    mSubjectData = SP4Obj.getSubjectList();
                    mSubjectAdapater.setNewData(mSubjectData);
                }
                if (mOwnerAdapater.getData() == null || mOwnerAdapater.getData().size() == 0) {
                    // Owner choices are built here rather than loaded: two entries numbered 0 and
                    // 1.
                    mOwnerData = new ArrayList<>();
                    BookOwnerBean ownerBean1 = new BookOwnerBean();
                    ownerBean1.setOwnerName("示例出版");
                    ownerBean1.setOwnerNo(0);
                    BookOwnerBean ownerBean2 = new BookOwnerBean();
                    ownerBean2.setOwnerName("书商");
                    ownerBean2.setOwnerNo(1);
                    mOwnerData.add(ownerBean1);
                    mOwnerData.add(ownerBean2);
                    mOwnerAdapater.setNewData(mOwnerData);
                }
            }
        } else {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    /**
     * Begins a first-page request: shows the spinner, captures the keyword, resets the page to 1
     * and turns off load-more so a later page cannot be requested while the first is loading;
     * setData turns it back on.
     */
    public void refresh() {
        mSwipeLayout.setRefreshing(true);
        keyword = mEtKeyWord.getText().toString();
        mNextRequestPage = 1;
        mBooksAdapter.setEnableLoadMore(false);
        mPresenter.getBookList(type, keyword, stageId, subjectId, bookOwner, mNextRequestPage, true);
    }

    /**
     * Requests mNextRequestPage without changing it, because setData already advanced it after the
     * previous page; the keyword is re-read, so text typed since the last search also applies
     * here.
     */
    public void loadMore() {
        keyword = mEtKeyWord.getText().toString();
        mPresenter.getBookList(type, keyword, stageId, subjectId, bookOwner, mNextRequestPage, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({2131231036, 2131231027, 2131231003})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.m_iv_Switch_view:
                List<BookBean> data = mBooksAdapter.getData();
                if (currentIsGridLayoutModel) {
                    mIvSwitchView.setBackgroundResource(R.drawable.ic_switch_views_2);
                    mBooksAdapter.loadMoreEnd();
                    mBooksAdapter = new BooksAdapter(R.layout.item_book_list_1, false);
                    initAdapterListener();
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds in both
                    // modes; the first visible position is read before the manager is replaced and
                    // restored afterwards.
                    int pos = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    mRecyclerView.setAdapter(mBooksAdapter);
                    mRecyclerView.scrollToPosition(pos);

                } else {
                    mIvSwitchView.setBackgroundResource(R.drawable.ic_switch_views_1);
                    mBooksAdapter = new BooksAdapter(R.layout.item_book_list_grid, true);
                    initAdapterListener();
                    int pos = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();
                    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
                    mRecyclerView.setAdapter(mBooksAdapter);
                    mRecyclerView.scrollToPosition(pos);
                }
                // Fills the new, empty adapter as a load-more page: the items are appended, and
                // load-more ends if fewer than PAGE_SIZE are present.
                setData(data, false);
                // setData advanced the page counter, but no page was loaded.
                mNextRequestPage--;
                currentIsGridLayoutModel = !currentIsGridLayoutModel;
                break;
            case R.id.m_btn_seach:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // Events from any adapter other than the current one are ignored.
        if (adapter == mBooksAdapter) {
            Intent intent = new Intent(getContext(), BookDetailsActivity.class);
            intent.putExtra("bookId", mBooksAdapter.getData().get(position).getId());
            startActivity(intent);
            isRefresh = true;
        }
    }

    @Override
    public void getBookListSuccess(List<BookBean> beanList, boolean isRefresh) {
        setData(beanList, isRefresh);
    }

    /**
     * Applies one page: a first page replaces the data and stops the spinner, and a later page is
     * appended. Either way load-more is re-enabled and the page counter advances. A null list
     * counts as 0 items. Fewer than PAGE_SIZE items mark the end, e.g. 40 items stop further
     * loading while exactly 900 leave it open.
     */
    private void setData(List<BookBean> beanList, boolean isRefresh) {
        int size = beanList == null ? 0 : beanList.size();
        mBooksAdapter.setEnableLoadMore(true);
        mNextRequestPage++;
        if (isRefresh) {
            mBooksAdapter.setNewData(beanList);
            mSwipeLayout.setRefreshing(false);
        } else {
            mBooksAdapter.addData(beanList);
        }
        if (size < PAGE_SIZE) {
            mBooksAdapter.loadMoreEnd(false);
        } else {
            mBooksAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getBookListFail(EduResponse<List<BookBean>> response) {
        mSwipeLayout.setRefreshing(false);
        if (response.code.equals("-4")) {
            mBooksAdapter.setNewData(response.data);
        } else if (response.getCode().equals("207")) {
            mBooksAdapter.loadMoreComplete();
        } else if (response.getCode().equals("-2")) {
            TopMessageManager.showError("后台应用程序异常");
        }
    }

    @Override
    public void getBookListError(EduResponse<List<BookBean>> response) {
        mSwipeLayout.setRefreshing(false);
        mBooksAdapter.loadMoreFail();
    }

    /**
     * Like onDestroy, onStart and onStop below, this only logs the fragment's type to trace its
     * lifecycle.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: " + type);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: " + type);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart: " + type);
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: " + type);
        super.onStop();
    }
}
