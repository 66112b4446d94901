/*
 * Shows one filtered list of homework that the user can pull to refresh. onCreate reads the
 * subject id and type from the fragment arguments, and onCreateView builds the adapter with that
 * type. Every onResume and every swipe asks the presenter for data. The presenter's callbacks stop
 * the refresh spinner and, on success, replace the adapter's rows. The same type also decides
 * which screen a tapped row opens.
 */
package com.tellelin.eduplus.fragments.homeworklist;

import android.content.Intent;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.dohomework.DoHomeWorkActivity;
import com.tellelin.eduplus.activities.homeworkresult.HomeWorkResultActivity;
import com.tellelin.eduplus.adapter.HomeWorkListAdapter;
import com.tellelin.eduplus.beans.HomeWork4List;
import com.tellelin.eduplus.mvp.MVPBaseFragment;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomeWorkListFragment extends MVPBaseFragment<HomeWorkListContract.View,HomeWorkListPresenter> implements HomeWorkListContract.View, SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener{

    /**
     * Overwritten in onCreate; Bundle.getLong gives 0 when the "subjectId" key is absent.
     */
    private long subjectId = 0;

    /**
     * Sent to the server as the "status" parameter and handed to the adapter. In onItemClick,
     * values 0, 1 and 2 pick the target screen, and any other value makes a row tap do nothing.
     */
    private int type;



    @BindView(R.id.m_content_recyclerView)
    RecyclerView mContentRecyclerView;
    @BindView(R.id.m_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;


    HomeWorkListAdapter mHomeWorkListAdapter;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Read before any view exists, so that initRecyclerViewAndAdapter can already pass type to
        // the adapter.
        subjectId = arguments.getLong("subjectId");
        type = arguments.getInt("type");


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_home_work_list,container,false);

        // Binding has to come before initRecyclerViewAndAdapter, which uses mContentRecyclerView
        // and mSwipeLayout. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this,view);

        initRecyclerViewAndAdapter();
        return view;
    }

    private void initRecyclerViewAndAdapter() {

        mHomeWorkListAdapter = new HomeWorkListAdapter(type);
        mContentRecyclerView.setAdapter(mHomeWorkListAdapter);

        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mSwipeLayout.setOnRefreshListener(this);

        // The spinner shows at once and is cleared only by one of the three presenter callbacks.
        mSwipeLayout.setRefreshing(true);

        mHomeWorkListAdapter.setOnItemChildClickListener(this);
        mHomeWorkListAdapter.setOnItemClickListener(this);

        // The empty layout is inflated into the recycler view's parent and shows whenever the
        // adapter holds no rows.
        mHomeWorkListAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mContentRecyclerView.getParent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views that were bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so coming back from a homework screen shows the list from a
        // fresh request.
        getData();

    }

    /**
     * The single entry point for both swipe and resume. type travels as the request's status, so
     * each fragment instance loads only its own category.
     */
    private void getData() {
        mPresenter.getHomeWorkList(subjectId,type);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

    }


    /**
     * Shows a dialog whose title, text and button label are fixed, whichever row was tapped.
     */
    public void showBasic() {
        new MaterialDialog.Builder(getContext())
                .title("老师评语")
                .content("做题很认真,但是不能骄傲,以后还要继续加油。")
                .positiveText("我知道了")
                .show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            // Only the child view with id textView9 reacts; clicks on other children are ignored.
            case R.id.textView9:
                showBasic();
                break;
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Each case passes the tapped row's homeworkId. Type 0 opens DoHomeWorkActivity. Type 1
        // opens HomeWorkResultActivity with isCheck false, and type 2 opens the same activity with
        // isCheck true.
        switch (type) {
            case 0:
                String homeworkId = mHomeWorkListAdapter.getData().get(position).getHomeworkId();
                Intent intent = new Intent(getContext(), DoHomeWorkActivity.class);
                intent.putExtra("homeworkId",homeworkId);
                getContext().startActivity(intent);
                break;
            case 1:
                String homeworkId1 = mHomeWorkListAdapter.getData().get(position).getHomeworkId();

                Intent intent1 = new Intent(getContext(), HomeWorkResultActivity.class);
                intent1.putExtra("homeworkId",homeworkId1);
                intent1.putExtra("isCheck",false);
                getContext().startActivity(intent1);

                break;
            case 2:

                String homeworkId2 = mHomeWorkListAdapter.getData().get(position).getHomeworkId();

                Intent intent2 = new Intent(getContext(), HomeWorkResultActivity.class);
                intent2.putExtra("homeworkId",homeworkId2);
                intent2.putExtra("isCheck",true);
                getContext().startActivity(intent2);

                break;

        }


    }


    @Override
    public void getHomeWorkListSuccess(Response<EduResponse<List<HomeWork4List>>> response) {

        mSwipeLayout.setRefreshing(false);
        List<HomeWork4List> data = response.body().data;
        // setNewData replaces the whole list, so after a refresh only the latest response's rows
        // remain.
        mHomeWorkListAdapter.setNewData(data);


    }

    @Override
    public void getHomeWorkListFail(Response<EduResponse<List<HomeWork4List>>> response) {

        // Fail and error only stop the spinner, so rows from the last success stay on screen.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void getHomeWorkListError(Response<EduResponse<List<HomeWork4List>>> response) {

        mSwipeLayout.setRefreshing(false);
    }
}
