/*
 * Shows one tab of test evaluations, chosen by the "type" argument, in a pull-to-refresh list that
 * loads pages on scroll, and opens a detail screen when a row is tapped. Requests go through the
 * presenter, and the replies arrive in the three getExamination callbacks, which update the
 * adapter and the refresh spinner. mCurrentPage holds the last page requested: a refresh resets it
 * to 1 and each load-more adds 1. The isRefresh field flags a pending reload, which onResume sends
 * on first show and after returning from a tapped item. onFragmentVisibleChange reloads each time
 * the fragment becomes visible.
 */
package com.tellelin.eduplus.fragments.testevaluationlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.utils.ExceptionUtils;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.dotestevaluation.DoTestEvaluationActivity;
import com.tellelin.eduplus.activities.testevaluationresults.TestEvaluationResultsActivity;
import com.tellelin.eduplus.beans.Evaluation;
import com.tellelin.eduplus.mvp.MVPBaseFragment;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TestEvaluationListFragment extends MVPBaseFragment<TestEvaluationListContract.View, TestEvaluationListPresenter> implements TestEvaluationListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.m_content_recyclerView)
    RecyclerView mContentRecyclerView;
    @BindView(R.id.m_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    Unbinder unbinder;
    TestEvaluationAdapter mTestEvaluationAdapter;
    /**
     * Stays -1 until the arguments are read; it is passed on to the presenter.
     */
    private long subjectId = -1;

    /**
     * 0, 1 or 2; it picks both the row text in the adapter and the screen opened on a tap.
     */
    private int type;

    private int mCurrentPage = 1;
    /**
     * Page size, and also the cutoff: a page with fewer items than this ends paging.
     */
    private final int mOffset = 10;
    /**
     * Pending-reload flag, separate from the isRefresh parameters of the methods below, which mark
     * a single request as a refresh or a load-more.
     */
    private boolean isRefresh = true;

    public TestEvaluationListFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Throws NullPointerException if the fragment has no arguments; a missing key gives 0 for
        // both values.
        type = arguments.getInt("type");
        subjectId = arguments.getLong("subjectId");

    }

    @Override
    public void setArguments(Bundle args) {
        // Reads the values as soon as they are set, so type and subjectId are ready before
        // onCreate; args must be non-null here.
        type = args.getInt("type");
        subjectId = args.getLong("subjectId");
        super.setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.test_evaluation_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must run after binding, because it uses the bound RecyclerView and SwipeRefreshLayout.
        initRecyclerViewAndAdapter();
        return rootView;
    }

    private void initRecyclerViewAndAdapter() {
        mTestEvaluationAdapter = new TestEvaluationAdapter(type);
        mContentRecyclerView.setAdapter(mTestEvaluationAdapter);
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeLayout.setOnRefreshListener(this);
        mTestEvaluationAdapter.setOnItemChildClickListener(this);
        mTestEvaluationAdapter.setOnItemClickListener(this);
        // The empty view is attached to the RecyclerView's parent.
        mTestEvaluationAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mContentRecyclerView.getParent());
        // Scrolling to the end asks for the next page through getExaminationList(false).
        mTestEvaluationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getExaminationList(false);
            }
        }, mContentRecyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // getExaminationList(true) sets the page to 1 straight away, so a pull-to-refresh always
        // requests page 1.
        mCurrentPage = 0;
        getExaminationList(true);
    }

    private void getExaminationList(boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage =1;
            // Load-more stays off while a refresh is in flight, so scrolling can't request the
            // next page against the old list; getExaminationListSuccess turns it back on.
            mTestEvaluationAdapter.setEnableLoadMore(false);
        } else {
            // For example, after a refresh loads page 1, the first load-more requests page 2 and
            // the next one requests page 3.
            mCurrentPage += 1;
        }
        mPresenter.getExaminationList(type, subjectId, mCurrentPage, mOffset, isRefresh);
    }


    @Override
    public void onResume() {
        super.onResume();
        // True on the first resume and after onItemClick, so coming back from a detail screen
        // reloads page 1.
        if (isRefresh) {
            mSwipeLayout.setRefreshing(true);
            getExaminationList(isRefresh);
            isRefresh = false;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        view.getId();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent;
        Evaluation evaluation = mTestEvaluationAdapter.getData().get(position);
        // Set before any screen opens, so the list reloads when this fragment resumes.
        isRefresh = true;
        // 0 opens DoTestEvaluationActivity; 1 and 2 open TestEvaluationResultsActivity with
        // isChecked false or true; any other type opens nothing.
        switch (type) {
            case 0:
                intent = new Intent(getContext(), DoTestEvaluationActivity.class);
                intent.putExtra("evaluation", evaluation);
                getContext().startActivity(intent);
                break;
            case 1:
                intent = new Intent(getContext(), TestEvaluationResultsActivity.class);
                intent.putExtra("evaluation", evaluation);
                intent.putExtra("isChecked", false);
                getContext().startActivity(intent);
                break;
            case 2:
                intent = new Intent(getContext(), TestEvaluationResultsActivity.class);
                intent.putExtra("evaluation", evaluation);
                intent.putExtra("isChecked", true);
                getContext().startActivity(intent);
                break;
        }
    }

    @Override
    public void getExaminationListSuccess(EduResponse<List<Evaluation>> response, boolean isRefresh) {
        // Turns load-more back on after a refresh turned it off.
        mTestEvaluationAdapter.setEnableLoadMore(true);
        List<Evaluation> evaluations = response.data;
        // A null data list counts as zero items.
        int size = evaluations == null ? 0 : evaluations.size();
        if (isRefresh) {
            mSwipeLayout.setRefreshing(false);
            // A refresh replaces the whole list; a load-more appends to it.
            mTestEvaluationAdapter.setNewData(evaluations);
        } else {
            mTestEvaluationAdapter.loadMoreComplete();
            if (evaluations != null) {
                mTestEvaluationAdapter.addData(evaluations);
            }
        }
        // With mOffset 10, a page of 7 items ends loading. A full page of 10 leaves it on, so one
        // more page is requested, and if that page is short, loading ends then.
        if (size < mOffset) {
            mTestEvaluationAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void getExaminationListFail(EduResponse<List<Evaluation>> response, boolean isRefresh) {
        // Only the spinner is reset here; the load-more state is left as it was.
        mSwipeLayout.setRefreshing(false);
        // The action's empty handler just gives the Snackbar a dismiss button.
        Snackbar.make(getView(), response.getMsg(), Snackbar.LENGTH_SHORT).setAction("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    public void getExaminationError(Response<EduResponse<List<Evaluation>>> response) {
        mSwipeLayout.setRefreshing(false);
        // The message shown is built by ExceptionUtils.error from the request's exception.
        String error = ExceptionUtils.error(response.getException());
        Snackbar.make(getView(), error, Snackbar.LENGTH_SHORT).setAction("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Forces a refresh whatever the flag holds, then clears it so a later onResume does not
        // send a second request.
        if (isVisible) {
            isRefresh = true;
            mSwipeLayout.setRefreshing(true);
            getExaminationList(isRefresh);
            isRefresh = false;
        }
    }
}
