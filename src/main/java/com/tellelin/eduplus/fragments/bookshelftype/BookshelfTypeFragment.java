/*
 * Shows one bookshelf category as a three-column grid of books, fetched through the presenter with
 * the current keyword, stage and subject filters. The category comes from the "type" argument read
 * in onCreate. Type 3 shows only a category filter in the right-side drawer, and the other types
 * show both stage and subject filters. Every fetch goes through getBookShelfList, which starts the
 * refresh spinner, and each of the three view callbacks stops it. Tapping a book opens either an
 * exam list or a reader. The reader's result updates that book's progress in place, and isRefresh
 * makes the next onResume fetch again.
 */
package com.tellelin.eduplus.fragments.bookshelftype;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.DJEditText;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.bookexamlist.BookExamListActivity;
import com.tellelin.eduplus.activities.readingbooks.ReadingBooksActivity;
import com.tellelin.eduplus.adapter.BookshelfListAdapter;
import com.tellelin.eduplus.adapter.StageAdapater;
import com.tellelin.eduplus.adapter.SubjectAdapater;
import com.tellelin.eduplus.beans.BaseDataBean;
import com.tellelin.eduplus.beans.BookShelfBean;
import com.tellelin.eduplus.mvp.MVPBaseFragment;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BookshelfTypeFragment
        extends MVPBaseFragment<BookshelfTypeContract.View, BookshelfTypePresenter>
        implements BookshelfTypeContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    Unbinder unbinder;
    BookshelfListAdapter mBooksAdapter;
    @BindView(R.id.m_et_keyword)
    DJEditText mEtKeyword;
    @BindView(R.id.m_tv_search)
    TextView mTvSearch;
    @BindView(R.id.m_layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.m_btn_seach)
    ImageView btnSeach;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    Button btn_reset;
    Button btn_submit;
    RecyclerView mSubjectRecyclerView;
    private List<BaseDataBean.SubjectListBean> mSubjectData;
    SubjectAdapater mSubjectAdapater;
    /**
     * Filter ids kept as strings made from the beans' ids; both start null, a tap in the drawer
     * sets one, and reset sets both back to null.
     */
    String stageId;
    String subjectId;
    private List<BaseDataBean.StageListBean> mStageData;
    StageAdapater mStageAdapater;
    RecyclerView mGradeRecyclerView;
    View gradeView;
    TextView typeName;

    String keyword;
    /**
     * Request code for the reader activity; onActivityResult acts only on results for this code.
     */
    private final int requestCode= 101;

    /**
     * Tab index from the "type" argument, 0 to 3 as set by MainBookshelfFragment; 3 selects the
     * category-only filter drawer.
     */
    private int bookType;
    /**
     * Set when a book is tapped so that the next onResume fetches once, then cleared.
     */
    boolean isRefresh = false;

    /**
     * Kept public and without parameters because the system recreates fragments through this
     * constructor; the shelf type travels in the arguments bundle instead.
     */
    public BookshelfTypeFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Needs an arguments bundle; if it has no "type", getInt returns 0 and the page acts as
        // the first tab.
        bookType = arguments.getInt("type");
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only a result code of 200 for the reader request is handled, and its "book" extra
        // carries the updated progress.
        if (resultCode == 200 && reqCode == requestCode) {
                BookShelfBean book = (BookShelfBean) data.getSerializableExtra("book");
            for (BookShelfBean bean : mBooksAdapter.getData()) {  //更新adapter的数据
                // Matches on bookId, copies the progress into the adapter's own bean, redraws and
                // stops at the first match; if no id matches, nothing changes.
                if (bean.getBookId().equals(book.getBookId())) { //更新进度
                    bean.setReadProgress(book.getReadProgress());
                    mBooksAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_bookshelf_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        mSwipeLayout.setOnRefreshListener(this);
        // 0x44000000 is black at about 27% opacity (0x44 is 68 of 255), used to dim the page
        // behind the open drawer.
        drawerLayout.setScrimColor(0x44000000);
        // Locked closed so the drawer can't be swiped open; it opens only through openDrawer when
        // the filter button is tapped.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The filter controls live in the navigation view's first header, so they are looked up
        // there by id rather than bound by ButterKnife.
        android.view.View headerView = navView.getHeaderView(0);
        gradeView = headerView.findViewById(R.id.ll_rv_s);
        typeName = headerView.findViewById(R.id.typeName);
        mSubjectRecyclerView = headerView.findViewById(R.id.sc_recyclerView);
        mGradeRecyclerView = headerView.findViewById(R.id.sc_recyclerView_s);
        btn_submit = headerView.findViewById(R.id.btn_submit);
        btn_reset = headerView.findViewById(R.id.btn_reset);

        // Reset unchecks every stage and subject and clears both ids, but it does not fetch; the
        // list keeps its books until submit or another fetch.
        btn_reset.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // the stage list is never loaded for reading books (type 3)
                if (mStageData != null) {
                    for (BaseDataBean.StageListBean stageListBean : mStageData) {
                        stageListBean.setCheck(false);
                    }
                }
                if (mSubjectData != null) {
                    for (BaseDataBean.SubjectListBean subjectListBean : mSubjectData) {
                        subjectListBean.setCheck(false);
                    }
                }
                subjectId = null;
                stageId = null;
                mStageAdapater.notifyDataSetChanged();
                mSubjectAdapater.notifyDataSetChanged();
            }
        });

        // Submit closes the drawer and fetches with the chosen filters, and the keyword now in the
        // search box is sent along with them.
        btn_submit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                mSwipeLayout.setRefreshing(true);
                getBookShelfList();
            }
        });

        // Order matters: initScreenView runs second and installs new filter adapters and layout
        // managers on the same two lists, so the adapters left in place are the ones with the tap
        // handlers.
        initAdapterAndRecycleView();  //初始化 adapter 和 recyclerview
        initScreenView();

        return view;
    }

    /**
     * Builds the stage and subject filter grids, three columns each. A tap on an item's
     * btn_subject child makes that item the only checked one in its list and stores its id as a
     * string; for example, tapping a stage with id 5 sets stageId to "5".
     */
    private void initScreenView() {
        mStageAdapater = new StageAdapater(R.layout.itme_screen_list);
        mGradeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mGradeRecyclerView.setAdapter(mStageAdapater);
        mStageAdapater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                switch (view.getId()){
                    case R.id.btn_subject:
                        // Clearing every flag before checking one keeps at most one stage checked
                        // at a time.
                        for ( int i = 0; i < mStageData.size();i ++ ) {
                            mStageData.get(i).setCheck(false);
                        }
                        mStageData.get(position).setCheck(true);
                        stageId = mStageData.get(position).getStageId() + "";
                        mStageAdapater.notifyDataSetChanged();
                        break;
                }
            }
        });
        mSubjectAdapater = new SubjectAdapater(R.layout.itme_screen_list);
        mSubjectRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mSubjectRecyclerView.setAdapter(mSubjectAdapater);
        mSubjectAdapater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                switch (view.getId()){
                    case R.id.btn_subject:
                        // Same single-choice rule for subjects, and subjectId is built as a string
                        // in the same way.
                        for ( int i = 0; i < mSubjectData.size();i ++ ) {
                            mSubjectData.get(i).setCheck(false);
                        }
                        mSubjectData.get(position).setCheck(true);
                        subjectId = mSubjectData.get(position).getSubjectId() + "";
                        mSubjectAdapater.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    //初始化 adapter 和 recyclerview
    private void initAdapterAndRecycleView(){
        // Books show in a three-column grid, and taps on them go to this fragment's onItemClick.
        mBooksAdapter = new BookshelfListAdapter(R.layout.item_bookshelf_list_new);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(mBooksAdapter);
        mBooksAdapter.setOnItemClickListener(this); //设置item监听

        // The empty view is attached to the grid's parent and also works as a retry button,
        // because tapping it fetches again.
        mBooksAdapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
        mBooksAdapter.getEmptyView().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                getBookShelfList();
                mSwipeLayout.setRefreshing(true);
            }
        });



        // These filter adapters are built from mSubjectData and mStageData, which stay null until
        // the first visible change, and initScreenView replaces them right after this method.
        mSubjectAdapater = new SubjectAdapater(R.layout.itme_screen_list, mSubjectData);
        mSubjectRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mSubjectRecyclerView.setAdapter(mSubjectAdapater);

        mStageAdapater = new StageAdapater(R.layout.itme_screen_list, mStageData);
        mGradeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mGradeRecyclerView.setAdapter(mStageAdapater);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields bound here must not be used again until
        // onCreateView binds them anew.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // Closing the drawer before pausing means the page comes back with the drawer shut.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        super.onPause();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the tab becomes visible it fetches again; the filter lists are filled from
        // SP4Obj only while their adapters are still empty, so a checked filter survives switching
        // tabs.
        if (isVisible) {
            getBookShelfList();
            // Type 3 (the fourth tab, "课外阅读") hides the stage grid, relabels the subject grid as
            // "类别" and fills it with the reading subject list instead of the school subjects.
            if (bookType == 3) {
                gradeView.setVisibility(android.view.View.GONE);
                typeName.setText("类别");
                if (mSubjectAdapater.getData() == null || mSubjectAdapater.getData().size() == 0) {
                    mSubjectData = SP4Obj.getReadingSubjectList();
                    mSubjectAdapater.setNewData(mSubjectData);
                }
            }else {
                gradeView.setVisibility(android.view.View.VISIBLE);
                typeName.setText("科目");
                if (mStageAdapater.getData() == null || mStageAdapater.getData().size() == 0) {
                    mStageData = SP4Obj.getStageList();
                    mStageAdapater.setNewData(mStageData);
                }
                if (mSubjectAdapater.getData() == null || mSubjectAdapater.getData().size() == 0) {
                    mSubjectData = SP4Obj.getSubjectList();
                    mSubjectAdapater.setNewData(mSubjectData);
                }
            }
        } else {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches once after coming back from a book screen so that changes made there show, then
        // clears the flag so later resumes don't fetch.
        if (isRefresh) {
            getBookShelfList();
            isRefresh = false;
        }
    }

    /**
     * Reads the keyword from the search box at call time, so each fetch sends what is typed now
     * together with the current stageId and subjectId, which may be null.
     */
    private void getBookShelfList() {
        mSwipeLayout.setRefreshing(true);
        keyword = mEtKeyword.getText().toString();
        mPresenter.getBookShelfList(bookType, keyword, stageId, subjectId);
    }

    /**
     * m_tv_search fetches with the typed keyword, and m_btn_seach opens the filter drawer.
     */
    @OnClick({R.id.m_tv_search, R.id.m_btn_seach, R.id.tv_search})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.m_tv_search:
                getBookShelfList();
                break;
            case R.id.tv_search:
                break;
            case R.id.m_btn_seach:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh clears the keyword first, so it lists the shelf with only the drawer
        // filters applied.
        mEtKeyword.setText("");
        getBookShelfList();
    }

    @Override
    public void getBookShelfListSuccess(List<BookShelfBean> list) {
        mSwipeLayout.setRefreshing(false);
        // Replaces the grid's whole data set with the returned list.
        mBooksAdapter.setNewData(list);
    }

    @Override
    public void getBookShelfListFail(EduResponse<List<BookShelfBean>> data) {
        mSwipeLayout.setRefreshing(false);
        // A failed response still replaces the grid with whatever list it carries.
        mBooksAdapter.setNewData(data.data);

    }

    @Override
    public void getBookShelfListError(Response<EduResponse<List<BookShelfBean>>> response) {
        // On a transport error only the spinner stops, and the grid keeps the books it already
        // had.
        mSwipeLayout.setRefreshing(false);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // Only the book adapter registers this listener; the filter adapters use item-child clicks
        // instead.
        if (adapter == mBooksAdapter) {
            BookShelfBean bookShelfBean = mBooksAdapter.getData().get(position);
            String bookId = bookShelfBean.getBookId();
            int isQuestionBook = bookShelfBean.getIsQuestionBook();
            // Set before choosing a screen, so even a value of isQuestionBook that opens nothing
            // still triggers a fetch on the next resume.
            isRefresh = true;
            // A value of 1 opens the exam list with just the bookId, and 0 opens the reader with
            // the whole bean and waits for its result under requestCode.
            if (isQuestionBook == 1) {
                Intent intent = new Intent(getContext(), BookExamListActivity.class);
                intent.putExtra("isQuestionBook", isQuestionBook);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            } else if (isQuestionBook == 0) {
                Intent intent = new Intent(getContext(), ReadingBooksActivity.class);
                intent.putExtra("book", bookShelfBean);
                startActivityForResult(intent, requestCode);
            }
        }
    }


}
