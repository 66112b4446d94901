/*
 * Searches saved notes by three optional filters: a start date, an end date and a name. It shows
 * the matches in a list whose rows open the note, and a long press on a row deletes the note. The
 * filter values live in fields that every change rewrites: picking either date, editing the name
 * box, or clearing them all from the toolbar menu. Each change then calls queryNotes, which reads
 * all three fields, asks NoteDaoUtils for the matches and replaces the adapter's data. A confirmed
 * deletion reruns the same query.
 */
package com.tellelin.eduplus.activities.notesearch;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.noteshow.NoteShowActivity;
import com.tellelin.eduplus.beans.Note;
import com.tellelin.eduplus.db.KnowledgePointDaoUtils;
import com.tellelin.eduplus.db.NoteDaoUtils;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.xwc.itemdecoration.DRecycleViewDivider;
import com.xwc.itemdecoration.Divider;
import com.xwc.itemdecoration.DividerBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NoteSearchActivity extends MVPBaseActivity<NoteSearchContract.View, NoteSearchPresenter> implements NoteSearchContract.View, Toolbar.OnMenuItemClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.note_search_start_time_tv)
    TextView noteSearchStartTimeTv;
    @BindView(R.id.note_search_end_time_tv)
    TextView noteSearchEndTimeTv;
    @BindView(R.id.note_search_name_et)
    EditText noteSearchNameEt;

    NoteAdapter noteAdapter;
    KnowledgePointDaoUtils knowledgePointDaoUtils;
    NoteDaoUtils mNoteDaoUtils;


    /**
     * Current search bounds and name text. They are null until the user sets them or after the
     * toolbar clean action, and queryNotes reads all three on every search.
     */
    Date startTime;
    Date endTime;
    String name;

    List<Note> notes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before the toolbar and list setup, because both use the bound
        // fields. No query runs during creation, so the list shows its empty view until a filter
        // first changes.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.note_search_activity);
        ButterKnife.bind(this);
        initTooBar();
        initNoteRecycleView();
        mNoteDaoUtils = new NoteDaoUtils(this);

        // Every edit of the name box, including one made in code, stores the box's full text as
        // the name filter and reruns the search.
        noteSearchNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                queryNotes();
            }
        });
    }

    /**
     * Sets the toolbar title, installs the toolbar as the action bar with an up arrow, and routes
     * toolbar menu clicks to onMenuItemClick.
     */
    private void initTooBar(){
        toolbar.setTitle("搜索");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setOnMenuItemClickListener(this);
    }

    private void initNoteRecycleView() {


        // Draws a bottom line under every row of the result list.
        recyclerView.addItemDecoration(new DRecycleViewDivider(this) {
            @Nullable
            @Override
            public Divider getDivider(int itemPosition) {
                return new DividerBuilder().setBottomSideLine(true, 0xffeeeeee, 1, 0, 0).create();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noteAdapter = new NoteAdapter();
        recyclerView.setAdapter(noteAdapter);
        // The adapter shows this view in place of rows whenever a query returns no notes.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        noteAdapter.setEmptyView(emptyView);


        // A tap on a row's image strip and a tap on the row itself do the same thing: they open
        // the note in view mode, passing its knowledge point id, its own id and false for
        // isNewNote.
        noteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Note item = (Note) adapter.getData().get(position);
                long kpId = item.getKnowledgeId();
                Long id = item.getId();
                startActivityToNoteShow(kpId, id, false);
            }
        });

        noteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Note item = (Note) adapter.getData().get(position);
                long kpId = item.getKnowledgeId();
                Long id = item.getId();
                startActivityToNoteShow(kpId, id, false);
            }
        });


        // Asks for confirmation before deleting the pressed note. The list is requeried and a
        // toast shown only when deleteNote reports success, so a failed delete leaves the list as
        // it was. Returning true consumes the long press so the tap handler does not also run.
        noteAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View  view, int position) {
                Note note = (Note) adapter.getData().get(position);
                new MaterialDialog.Builder(getContext())
                        .title("提示")
                        .content("确定要删除本条随笔记么？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                boolean isok = mNoteDaoUtils.deleteNote(note);
                                if(isok){
                                    queryNotes();
                                    ToastUtils.showShort("删除随笔记成功");
                                }
                            }
                        })
                        .show();
                return true;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void queryNotes(){

        // All three filters are passed exactly as stored, nulls included. How a missing bound or
        // name narrows the search is left to the DAO method.
        List<Note> notes = mNoteDaoUtils.queryNoteByTimeAndNameOrderDesc(startTime, endTime, name);
        noteAdapter.setNewData(notes);
        LogUtils.d(notes.toString());
        
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ktbj_search_toolbat_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Resets all three filters.
        if(item.getItemId() == R.id.menu_clean){
            startTime = null;
            endTime = null;
            name = null;
            // Clearing the date labels runs no query. Setting the name box's text does fire its
            // watcher, which copies the now-empty text into name and reruns queryNotes with both
            // dates cleared.
            noteSearchStartTimeTv.setText("");
            noteSearchEndTimeTv.setText("");
            noteSearchNameEt.setText("");
        }

        return false;
    }


    /**
     * 初始化popup弹窗的样式
     */
    private RecyclerView initPopupView(PopupAdapter adapter) {
        // Builds a vertical list from its own layout, with a bottom divider whose insets are given
        // in dp and converted to pixels, and attaches the given adapter.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.study_report_popup_recycler_view_incloud, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DRecycleViewDivider(this) {
            @Nullable
            @Override
            public Divider getDivider(int itemPosition) {
                return new DividerBuilder().setBottomSideLine(true, 0xffeeeeee, 2, ConvertUtils.dp2px(30), ConvertUtils.dp2px(30)).create();
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }


    @OnClick({R.id.note_search_start_time_tv, R.id.note_search_end_time_tv})
    public void onViewClicked(View view) {

        Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.note_search_start_time_tv:

                if(startTime != null) {
                    calendar.setTime(startTime);
                }
                int startYear = calendar.get(Calendar.YEAR);
                // Calendar months and the picker's months are both zero-based, so the value passes
                // straight through. Only the label adds one, so month 2 shows as 3.
                int startMonth = calendar.get(Calendar.MONTH);
                int startDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialogStart = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar startCalendar = Calendar.getInstance();
                        // 开始时间从当天零点算起
                        startCalendar.set(year,month,dayOfMonth,0,0,0);

                        // Stores the new start bound, shows it as year-month-day, and reruns the
                        // search at once.
                        startTime = startCalendar.getTime();
                        noteSearchStartTimeTv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        queryNotes();
                    }
                }, startYear, startMonth, startDay);
                datePickerDialogStart.show();
                break;
            case R.id.note_search_end_time_tv:


                if(endTime != null) {
                    calendar.setTime(endTime);
                }
                // Mirrors the start branch for the end bound, starting from endTime when one is
                // already set.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialogEnd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar endCalendar = Calendar.getInstance();
                        // The end bound is the last millisecond of the picked day, so notes from
                        // that day fall inside the range.
                        endCalendar.set(year,month,dayOfMonth,23,59,59);
                        endCalendar.set(Calendar.MILLISECOND, 999);

                        // Stores the new end bound, labels it the same way and reruns the search.
                        endTime = endCalendar.getTime();
                        noteSearchEndTimeTv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        queryNotes();
                    }
                }, year, month, day);
                datePickerDialogEnd.show();
                break;
        }
    }


    /**
     * 打开随笔记展示页
     */
    private void startActivityToNoteShow(long kpId, long id, boolean isNewNote) {
        // Sends the note's knowledge point id, its id and the new-note flag to NoteShowActivity as
        // intent extras under these three keys.
        Intent intent = new Intent(getContext(), NoteShowActivity.class);
        intent.putExtra("kpId", kpId);
        intent.putExtra("id", id);
        intent.putExtra("isNewNote", isNewNote);

        startActivity(intent);
    }

}
