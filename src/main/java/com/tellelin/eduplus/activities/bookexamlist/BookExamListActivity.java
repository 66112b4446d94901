/*
 * Screen that lists the exams of one book. It reads the book id from the launching intent, asks
 * the presenter to fetch the list, and fills a RecyclerView through BookExamAdapter when the
 * presenter reports a response code of "1". Tapping a row opens TestQuestionActivity with that
 * row's beId and the same book id.
 */
package com.tellelin.eduplus.activities.bookexamlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.tellelin.eduplus.activities.dotestquestion.TestQuestionActivity;
import com.tellelin.eduplus.beans.BookExamBean;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BookExamListActivity extends MVPBaseActivity<BookExamListContract.View, BookExamListPresenter> implements BookExamListContract.View {

    @BindView(R.id.m_simple_ToolBar)
    SimpleToolBar mSimpleToolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts empty but is overwritten with the intent extra, which is null if the launcher did not
     * supply "bookId". The value is passed unchanged to the presenter and forwarded to
     * TestQuestionActivity.
     */
    private String bookId = "";
    BookExamAdapter bookExamAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_exam_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (null != intent) {
            this.bookId = intent.getStringExtra("bookId");
        }
        mSimpleToolBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is created only after this call, and getBookExamListSuccess writes into it.
        // The flow therefore relies on the response being delivered after onCreate has finished.
        mPresenter.getBookExamList(bookId);

        bookExamAdapter = new BookExamAdapter();
        // The empty view is placed in the RecyclerView's parent and is shown whenever the adapter
        // holds no data, including before the response arrives.
        bookExamAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(bookExamAdapter);

        bookExamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), TestQuestionActivity.class);
                // position indexes the adapter's current data list, so the tapped row maps
                // directly to the bean whose beId is sent.
                intent.putExtra("beId", bookExamAdapter.getData().get(position).getBeId());
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            }
        });
    }


    @Override
    public void getBookExamListSuccess(EduResponse<List<BookExamBean>> body) {
        String code = body.getCode();
        // Only code "1" replaces the list. Any other code leaves the adapter unchanged, so the
        // empty view stays visible.
        switch (code) {
            case "1":
                bookExamAdapter.setNewData(body.getData());
                break;
        }
    }

    @Override
    public void getBookExamListError(Response<EduResponse<List<BookExamBean>>> response) {

    }
}
