/*
 * Screen that shows one tile per subject in a two-column grid and opens AccuradrillActivity for
 * the tapped subject. onCreateView binds the views and sets up the adapter with an empty list.
 * onFragmentFirstVisible then fills the adapter from the subject list that SP4Obj holds.
 * onDestroyView releases the ButterKnife bindings.
 */
package com.tellelin.eduplus.fragments.accuratedrill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.accuradrill.AccuradrillActivity;
import com.tellelin.eduplus.adapter.AccuratedrillAdapter;
import com.tellelin.eduplus.beans.BaseDataBean;
import com.tellelin.eduplus.mvp.MVPBaseFragment;
import com.tellelin.eduplus.utils.SP4Obj;

import java.util.List;

/**
 * 精准训练：按学科显示图块，点击进入该学科的知识点训练
 */
public class AccuratedrillFragment extends MVPBaseFragment<AccuratedrillContract.View, AccuratedrillPresenter> implements AccuratedrillContract.View {

    @BindView(R.id.m_toolbar)
    SimpleToolBar mToolbar;
    @BindView(R.id.m_content_recyclerView)
    RecyclerView mContentRecyclerView;

    /**
     * Set in onCreateView and used in onDestroyView to clear the view fields.
     */
    Unbinder unbinder;

    AccuratedrillAdapter accuratedrillAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the fragment_wrong_consolidate layout, which supplies the m_toolbar and
        // m_content_recyclerView ids bound here.
        View inflate = inflater.inflate(R.layout.fragment_wrong_consolidate, container, false);
        // Must run before mToolbar or mContentRecyclerView is touched, since they are null until
        // bound.
        unbinder = ButterKnife.bind(this, inflate);
        mToolbar.setLeftIconAndText(0, "");
        mToolbar.setTitle("精准训练");
        // Two tiles per row.
        mContentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Created with no data; onFragmentFirstVisible provides the list.
        accuratedrillAdapter = new AccuratedrillAdapter(R.layout.item_accuratedrill_subject);
        mContentRecyclerView.setAdapter(accuratedrillAdapter);
        accuratedrillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, the one last passed to setNewData.
                Intent intent = new Intent(getContext(), AccuradrillActivity.class);
                // 学科ID以String放在"subject"里
                intent.putExtra("subject", String.valueOf(accuratedrillAdapter.getData().get(position).getSubjectId()));
                startActivity(intent);
            }
        });
        return inflate;
    }

    /**
     * 学科来自登录后保存的基础数据
     */
    @Override
    protected void onFragmentFirstVisible() {
        // Runs only on the first time the fragment becomes visible, so a subject list that changes
        // later is not reloaded here.
        List<BaseDataBean.SubjectListBean> subjectList = SP4Obj.getSubjectList();
        // Replaces the adapter's list; subjectList is passed on as returned.
        accuratedrillAdapter.setNewData(subjectList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the views are released last; calling it twice throws from the
        // binding's unbind.
        unbinder.unbind();
    }
}
