/*
 * Shows the student's homework grouped by subject in a pull-to-refresh list and opens a subject's
 * homework list on tap. onCreateView binds the views with ButterKnife and sets up the toolbar, the
 * refresh colour, the list adapter, its empty view and the listeners. onResume shows the spinner
 * and asks the presenter for subjects each time the fragment comes back into view. The presenter
 * answers through the View callbacks, which replace the adapter's data.
 */
package com.tellelin.eduplus.fragments.homework;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.myhomeworklist.MyHomeWorkListActivity;
import com.tellelin.eduplus.adapter.MyHomeWorkAdapter;
import com.tellelin.eduplus.beans.HomeWork4subject;
import com.tellelin.eduplus.mvp.MVPBaseFragment;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MainHomeWorkFragment extends MVPBaseFragment<MainHomeWorkContract.View, MainHomeWorkPresenter> implements MainHomeWorkContract.View {

    @BindView(R.id.m_toolbar)
    SimpleToolBar mToolbar;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding it twice
     * throws.
     */
    Unbinder unbinder;
    @BindView(R.id.m_content_recyclerView)
    RecyclerView mContentRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    MyHomeWorkAdapter myHomeWorkAdapter;
    private View notDataView;
    private View errorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_home_work, container,false);
        unbinder = ButterKnife.bind(this, view);
        mToolbar.setLeftIconAndText(0,"");
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myHomeWorkAdapter = new MyHomeWorkAdapter();
        // The empty view is inflated into the RecyclerView's parent, so it appears while the
        // adapter holds no items.
        myHomeWorkAdapter.setEmptyView(R.layout.empty_view,(ViewGroup) mContentRecyclerView.getParent());
        mContentRecyclerView.setAdapter(myHomeWorkAdapter);
        myHomeWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it always refers to the list
                // from the latest setNewData.
                long subjectId = myHomeWorkAdapter.getData().get(position).getSubjectId();
                Intent intent = new Intent(getContext(), MyHomeWorkListActivity.class);
                // subjectId is a long, so the receiving activity must read this extra with
                // getLongExtra.
                intent.putExtra("subjectId",subjectId);
                startActivity(intent);
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing is triggered by the user's pull here, so the spinner is already
                // showing.
                mPresenter.getHomeworkSubject();
            }
        });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The spinner is shown before each request; in this class only getHomeworkSubjectSuccess
        // turns it off.
        mSwipeLayout.setRefreshing(true);
        mPresenter.getHomeworkSubject();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls mToolbar, mContentRecyclerView and mSwipeLayout, so they are null from this
        // point on.
        unbinder.unbind();
    }

    @Override
    public void getHomeworkSubjectSuccess(Response<EduResponse<List<HomeWork4subject>>> response) {
        mSwipeLayout.setRefreshing(false);
        // setNewData replaces rather than appends, so each refresh shows only the latest subjects.
        myHomeWorkAdapter.setNewData(response.body().data);
    }

    @Override
    public void getHomeworkSubjectFail(Response<EduResponse<List<HomeWork4subject>>> response) {
        myHomeWorkAdapter.setNewData(response.body().data);
    }

    @Override
    public void getHomeworkSubjectError(Response<EduResponse<List<HomeWork4subject>>> response) {
        myHomeWorkAdapter.setNewData(response.body().data);
    }
}
