/*
 * Shows a pull-to-refresh list of question error records for the subject named by the launching
 * intent's "subject" extra. onCreate binds the views, sets up the adapter and fires the first load
 * through the presenter. The presenter answers through getKnowLedgeInfoSuccess or
 * getKnowLedgeInfoError, and both turn the refresh spinner off. Tapping a row opens
 * AccuradrilldateActivity for that row's kpId.
 */
package com.tellelin.eduplus.activities.accuradrill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.accuradrilldate.AccuradrilldateActivity;
import com.tellelin.eduplus.adapter.AccuratedrillDateAdapter;
import com.tellelin.eduplus.beans.QuestionErrorRecord;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.wizchen.topmessage.TopMessageManager;

import java.util.List;

public class AccuradrillActivity extends MVPBaseActivity<AccuradrillContract.View, AccuradrillPresenter> implements AccuradrillContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    SimpleToolBar toolbar;
    @BindView(R.id.m_ry_accura)
    RecyclerView mRyAccura;

    AccuratedrillDateAdapter accuratedrillDateAdapter;
    @BindView(R.id.m_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Read once in onCreate and reused for every reload; it is null if the intent lacks the extra,
     * and that null is passed on unchanged.
     */
    String subject;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accura_drill);
        ButterKnife.bind(this);

        toolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        subject = getIntent().getStringExtra("subject");
        mSwipeLayout.setOnRefreshListener(this);
        // Turned on by hand so the first load shows progress, because the listener only fires on a
        // user swipe; both presenter callbacks turn it off again.
        mSwipeLayout.setRefreshing(true);

        mRyAccura.setLayoutManager(new LinearLayoutManager(getContext()));

        accuratedrillDateAdapter = new AccuratedrillDateAdapter();
        // The empty view is attached to the RecyclerView's parent, and tapping it repeats the same
        // request as a manual retry.
        accuratedrillDateAdapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRyAccura.getParent());
        accuratedrillDateAdapter.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getKnowLedgeInfo(subject);
            }
        });
        mRyAccura.setAdapter(accuratedrillDateAdapter);
        accuratedrillDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), AccuradrilldateActivity.class);
                // The subject is sent under the key "subjectId", not "subject", so the next screen
                // must read that key.
                intent.putExtra("subjectId",subject);
                // The position indexes straight into the adapter's current data, so it relies on
                // the list not being replaced between the tap and this read.
                intent.putExtra("kpId",accuratedrillDateAdapter.getData().get(position).getKpId());
                startActivity(intent);
            }
        });

        mPresenter.getKnowLedgeInfo(subject);
    }

    @Override
    public void onRefresh() {
        mPresenter.getKnowLedgeInfo(subject);
    }

    @Override
    public void getKnowLedgeInfoSuccess(EduResponse<List<QuestionErrorRecord>> response) {
        // Codes "1" and "-4" both count as a result to show, and the list is replaced with the
        // response data; any other code leaves the old list and shows the server's msg as a
        // warning.
        if (response.getCode().equals("1")||response.getCode().equals("-4")) {
            mSwipeLayout.setRefreshing(false);
            accuratedrillDateAdapter.setNewData(response.getData());
        } else {
            mSwipeLayout.setRefreshing(false);

            TopMessageManager.showWarning(response.msg);
        }
    }

    @Override
    public void getKnowLedgeInfoError() {
        // On failure only the spinner is stopped, and the current list stays as it is.
        mSwipeLayout.setRefreshing(false);
    }
}
