/*
 * Lists a student's wrong questions for one subject and filters them by knowledge point, question
 * type and mastery status, each picked from a drop-down popup. On creation it requests the
 * knowledge-point and question-type options. Each response builds two index-aligned lists, records
 * for ids and names for the popup, headed by a "全部" entry with an empty id. Picking an entry
 * updates kpId, qtId or isMastered and reloads the list. Resume and pull-to-refresh also reload
 * with the current filters. Tapping a row opens WrongconsoliActivity for that question.
 */
package com.tellelin.eduplus.activities.wrongconsolidate;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.wrongconsoli.WrongconsoliActivity;
import com.tellelin.eduplus.adapter.WrongConsolidateAdapter;
import com.tellelin.eduplus.beans.QuestionErrorRecord;
import com.tellelin.eduplus.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WrongconsolidateActivity extends MVPBaseActivity<WrongconsolidateContract.View, WrongconsolidatePresenter> implements WrongconsolidateContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.m_tv_knowledge)
    TextView mtvknowledge;
    @BindView(R.id.m_tv_question_type)
    TextView mtvquestiontype;
    @BindView(R.id.m_tv_state)
    TextView mtvstate;
    @BindView(R.id.m_ry_wrong)
    RecyclerView mrywrong;
    @BindView(R.id.m_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.toolbar)
    SimpleToolBar toolbar;
    /**
     * Popup labels, index-aligned with kownledgelist and qttypelist; each options response
     * replaces them with new lists.
     */
    private List<String> knowledgeData = new ArrayList<>();
    private List<String> qttypeData = new ArrayList<>();
    /**
     * Rebuilt each time the status tab is clicked; the item handler matches entries by their text.
     */
    private List<String> statusData;
    /**
     * Element 0 is always the synthetic "全部" record with an empty id, followed by server entries
     * in response order.
     */
    private List<QuestionErrorRecord> kownledgelist;
    private List<QuestionErrorRecord> qttypelist;
    private ListView mTypeLv;
    /**
     * A new popup replaces this on every tab click, so it always refers to the most recently built
     * one.
     */
    private PopupWindow typeSelectPopup;
    private ArrayAdapter<String> testDataAdapter;
    WrongConsolidateAdapter wrongConsolidateAdapter;
    String subject="";
    /**
     * Filters sent with every question query; an empty string means no filter, and isMastered is
     * "1" for mastered and "0" for not mastered.
     */
    String kpId="",qtId="",isMastered="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_consolidate);
        ButterKnife.bind(this);
        //获取当前学科类型
        subject = getIntent().getStringExtra("subject");
        toolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeLayout.setOnRefreshListener(this);
        // The spinner shows until one of the response callbacks turns it off.
        mSwipeLayout.setRefreshing(true);
        // 获取知识点默认弹框
        mPresenter.getKnowLedgeInfo(subject);
        // 获取题型默认弹框
        mPresenter.getQtTypeInfo(subject);
        mtvknowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //知识点弹窗
                initSelectPopup("1");
                // Before the options response arrives, the popup shows the initially empty name
                // list. showAsDropDown places the popup under the tab, offset 10 pixels down.
                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    typeSelectPopup.showAsDropDown(mtvknowledge, 0, 10);
                }
            }
        });

        mtvquestiontype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //题型弹窗
                initSelectPopup("2");
                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    typeSelectPopup.showAsDropDown(mtvquestiontype, 0, 10);
                }

            }
        });

        mtvstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //状态弹窗
                statusData=new ArrayList<>();
                statusData.add("已掌握");
                statusData.add("未掌握");
                statusData.add("全部");
                initSelectPopup("3");
                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    typeSelectPopup.showAsDropDown(mtvstate, 0, 10);
                }
            }
        });
    /*
    设置错题本的列表
     */
        mrywrong.setLayoutManager(new LinearLayoutManager(getContext()));
        wrongConsolidateAdapter = new WrongConsolidateAdapter(R.layout.item_wrong_date);
        mrywrong.setAdapter(wrongConsolidateAdapter);
        wrongConsolidateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data so the position maps to the row actually shown.
                List<QuestionErrorRecord> data = wrongConsolidateAdapter.getData();
                Intent intent = new Intent(getContext(), WrongconsoliActivity.class);
                // The question id is passed as a string together with the subject, which
                // WrongconsoliActivity reads as "subjectId".
                intent.putExtra("questionId", String.valueOf(data.get(position).getQustionId()));
                intent.putExtra("subjectId", subject);
                startActivity(intent);
            }
        });
        // The empty view is inserted into the RecyclerView's parent and appears when the adapter's
        // data is empty.
        wrongConsolidateAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mrywrong.getParent());
    }

    @Override
    protected void onResume() {

        super.onResume();
        // onResume also runs after onCreate, so this performs the first list load. It also reloads
        // on returning from the detail screen, so a question marked mastered there shows its new
        // state.
        getQuestionInfo();
    }

    @Override
    public void onRefresh() {
        getQuestionInfo();
    }

    private void getQuestionInfo() {
        //获取题目信息
        mPresenter.getQuestionInfo(subject, kpId, qtId, isMastered);
    }

    /**
     * Builds a fresh ListView and popup on every call: type "1" uses knowledge points, "2" uses
     * question types, and any other value uses status. The ArrayAdapter is backed by whichever
     * list object the field holds at this moment.
     */
    private void initSelectPopup(String type) {

        mTypeLv = new ListView(this);

        if (type.equals("1")) {
            // knowledge
            testDataAdapter = new ArrayAdapter<String>(this, R.layout.popup_text_item, knowledgeData);
        } else if (type.equals("2")) {
            // qttype
            testDataAdapter = new ArrayAdapter<String>(this, R.layout.popup_text_item, qttypeData);
        } else {
            // status
            testDataAdapter = new ArrayAdapter<String>(this, R.layout.popup_text_item, statusData);
        }
        mTypeLv.setAdapter(testDataAdapter);
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes both the label list and the record list because both were
                // filled in the same order.
                if (type.equals("1")) {
                    //弹窗中知识点
                    if (kownledgelist.get(position).getKpId().equals("")){
                        mtvknowledge.setText("知识点");
                        kpId="";
                    }else {
                        mtvknowledge.setText(kownledgelist.get(position).getKpName());
                        kpId=String.valueOf(kownledgelist.get(position).getKpId());
                    }
                } else if (type.equals("2")) {
                    //弹窗中题型
                    if (qttypelist.get(position).getQtId().equals("")){
                        mtvquestiontype.setText("题型");
                        qtId="";
                    }else {
                        mtvquestiontype.setText(qttypelist.get(position).getQtName());
                        qtId=String.valueOf(qttypelist.get(position).getQtId());
                    }
                } else {
                    //弹窗中状态
                    if (statusData.get(position).equals("全部")){
                        mtvstate.setText("状态");
                        isMastered="";
                    }else {
                        if (statusData.get(position).equals("已掌握")){
                            isMastered="1";
                        }else if (statusData.get(position).equals("未掌握")){
                            isMastered="0";
                        }else {
                            isMastered="";
                        }
                        mtvstate.setText(statusData.get(position));
                    }

                }

                // The popup closes before the reload so the list is refreshed with the newly
                // chosen filter.
                typeSelectPopup.dismiss();
                getQuestionInfo();
            }
        });

        if (type.equals("1")) {
            // The popup is as wide as the tab's laid-out width; the last argument makes it
            // focusable.
            typeSelectPopup = new PopupWindow(mTypeLv, mtvknowledge.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else if (type.equals("2")) {
            typeSelectPopup = new PopupWindow(mTypeLv, mtvquestiontype.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            typeSelectPopup = new PopupWindow(mTypeLv, mtvstate.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        Drawable mBackgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_filter_down);
        typeSelectPopup.setBackgroundDrawable(mBackgroundDrawable);
        typeSelectPopup.setFocusable(true);
        // With a background drawable set, touches outside the popup dismiss it.
        typeSelectPopup.setOutsideTouchable(true);

        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }

    @Override
    public void getQuestionInfoSuccess(EduResponse<List<QuestionErrorRecord>> entity) {
        // Both branches stop the spinner and hand the response data to the adapter, so a non-"1"
        // code still replaces the list.
        if (entity.getCode().equals("1")) {
            mSwipeLayout.setRefreshing(false);
            wrongConsolidateAdapter.setNewData(entity.getData());
        } else {
            mSwipeLayout.setRefreshing(false);
            wrongConsolidateAdapter.setNewData(entity.getData());
        }
    }

    @Override
    public void getKnowLedgeInfoSuccess(EduResponse<List<QuestionErrorRecord>> entity) {
        // Fresh lists mean repeated responses do not accumulate. For example, a response with
        // points A and B yields the labels ["全部","A","B"], and position 0 clears the filter.
        knowledgeData = new ArrayList<>();
        kownledgelist = new ArrayList<>();
        QuestionErrorRecord questionErrorRecord = new QuestionErrorRecord();
        questionErrorRecord.setKpId("");
        questionErrorRecord.setKpName("全部");
        kownledgelist.add(questionErrorRecord);
        // Server entries are appended only on code "1"; otherwise the popup offers just "全部".
        if (entity.getCode().equals("1")) {
            mSwipeLayout.setRefreshing(false);
            kownledgelist.addAll(entity.getData());

        }
        for (int i = 0; i < kownledgelist.size(); i++) {
            mSwipeLayout.setRefreshing(false);
            knowledgeData.add(kownledgelist.get(i).getKpName());
        }

    }

    @Override
    public void getQtTypeInfoSuccess(EduResponse<List<QuestionErrorRecord>> entity) {
        qttypeData = new ArrayList<>();
        qttypelist = new ArrayList<>();
        QuestionErrorRecord questionErrorRecord=new QuestionErrorRecord();
        questionErrorRecord.setQtId("");
        questionErrorRecord.setQtName("全部");
        qttypelist.add(questionErrorRecord);
        // The spinner stops here whatever the response code.
        mSwipeLayout.setRefreshing(false);
        if (entity.getCode().equals("1")) {
            qttypelist.addAll(entity.getData());
        }
        for (int i = 0; i < qttypelist.size(); i++) {
            qttypeData.add(qttypelist.get(i).getQtName());
        }
    }

    /**
     * Keeps navigation inside the WebView that raised it by loading the URL there and reporting
     * the event as handled.
     */
    class webViewClient extends WebViewClient {

        @Override

        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            webView.loadUrl(url);

            return true; // 返回true，代表事件已处理,事件流到此终止

        }

    }
}
