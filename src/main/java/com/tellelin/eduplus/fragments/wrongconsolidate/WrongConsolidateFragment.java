/*
 * Shows a list of subjects in a fragment, and tapping a row opens WrongconsolidateActivity for
 * that subject. onCreateView inflates the layout, binds the views and wires the adapter and its
 * click handling. onFragmentFirstVisible later loads the subjects from SP4Obj, gives each one an
 * icon and hands them to the adapter. The click handler reads the subjeclist field directly, so
 * that list and the adapter's rows must stay in the same order.
 */
package com.tellelin.eduplus.fragments.wrongconsolidate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.tellelin.eduplus.activities.wrongconsolidate.WrongconsolidateActivity;
import com.tellelin.eduplus.adapter.WomeConsolidateListAdapter;
import com.tellelin.eduplus.beans.BaseDataBean;
import com.tellelin.eduplus.mvp.MVPBaseFragment;
import com.tellelin.eduplus.utils.SP4Obj;

import java.util.ArrayList;
import java.util.List;

public class WrongConsolidateFragment extends MVPBaseFragment<WrongConsolidateContract.View, WrongConsolidatePresenter> implements WrongConsolidateContract.View{


    @BindView(R.id.m_toolbar)
    SimpleToolBar mToolbar;
    @BindView(R.id.m_content_recyclerView)
    RecyclerView mContentRecyclerView;

    /**
     * Kept from onCreateView so onDestroyView can clear the bound view fields; unbinding twice
     * throws.
     */
    Unbinder unbinder;

    private View notDataView;
    private View errorView;

    /**
     * Filled in onFragmentFirstVisible; the click handler indexes into it by adapter position.
     */
    List<BaseDataBean.SubjectListBean> subjeclist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_wrong_consolidate, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        mToolbar.setLeftIconAndText(0, "");
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // subjeclist may still be null here, since it is only assigned in onFragmentFirstVisible;
        // the rows arrive later through addData.
        mListAdapter = new WomeConsolidateListAdapter(R.layout.item_wrong_consolidate, subjeclist);
        mContentRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getContext(), WrongconsolidateActivity.class);
                // The subject ID is passed as text, so subject 2 arrives as the string "2" under
                // the "subject" key.
                intent.putExtra("subject", String.valueOf(subjeclist.get(position).getSubjectId()));
                startActivity(intent);
            }
        });
        // Passing the parent with attachToRoot false gives the view layout params without adding
        // it to the hierarchy.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mContentRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mContentRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return inflate;
    }

    WomeConsolidateListAdapter mListAdapter;

    @Override
    protected void onFragmentFirstVisible() {
        subjeclist=new ArrayList<>();
        // A null result would fail at size() in the loop below; the icons are set on these same
        // objects.
        subjeclist=SP4Obj.getSubjectList();
        // 按科目ID设置对应图标
        for (int i=0;i<subjeclist.size();i++){
            // Maps subject IDs 1 to 9 to icons, so ID 4 gets ic_physics; any other ID keeps its
            // existing image id.
            if (subjeclist.get(i).getSubjectId()==1){
                subjeclist.get(i).setImage_id(R.drawable.ic_yuwen);
            }if (subjeclist.get(i).getSubjectId()==2){
                subjeclist.get(i).setImage_id(R.drawable.ic_mathematics);
            }if (subjeclist.get(i).getSubjectId()==3){
                subjeclist.get(i).setImage_id(R.drawable.ic_english);
            }if (subjeclist.get(i).getSubjectId()==4){
                subjeclist.get(i).setImage_id(R.drawable.ic_physics);
            }if (subjeclist.get(i).getSubjectId()==5){
                subjeclist.get(i).setImage_id(R.drawable.ic_chemistry);
            }if (subjeclist.get(i).getSubjectId()==6){
                subjeclist.get(i).setImage_id(R.drawable.ic_biology);
            }if (subjeclist.get(i).getSubjectId()==7){
                subjeclist.get(i).setImage_id(R.drawable.ic_history);
            }if (subjeclist.get(i).getSubjectId()==8){
                subjeclist.get(i).setImage_id(R.drawable.ic_geography);
            }if (subjeclist.get(i).getSubjectId()==9){
                subjeclist.get(i).setImage_id(R.drawable.ic_politics);
            }
        }
        // addData appends, so adapter positions match subjeclist indices only while this is the
        // only data added.
        mListAdapter.addData(subjeclist);
        // The adapter shows this error layout whenever it holds no rows, as when the stored list
        // is empty.
        mListAdapter.setEmptyView(errorView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has torn down the view.
        unbinder.unbind();
    }
}
