/*
 * Shows the stored notes newest first and lets the user narrow the list by subject and then by
 * knowledge point through two drop-down popups. The user can also open a note, delete one after a
 * confirm dialog, or start a new note by drilling down the knowledge-point tree in a dialog.
 * onCreate builds the list, fills the knowledge-point table from shared preferences when the table
 * is empty, and creates the two popup lists once; onResume then reloads every note. The chosen
 * subjectId is shared state: the subject popup sets it, and the knowledge-point popup reads it to
 * limit its choices and as its fallback query.
 */
package com.tellelin.eduplus.activities.notelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.notesearch.NoteSearchActivity;
import com.tellelin.eduplus.activities.noteshow.NoteShowActivity;
import com.tellelin.eduplus.beans.KnowledgePoint;
import com.tellelin.eduplus.beans.Note;
import com.tellelin.eduplus.db.KnowledgePointDaoUtils;
import com.tellelin.eduplus.db.NoteDaoUtils;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.xwc.itemdecoration.DRecycleViewDivider;
import com.xwc.itemdecoration.Divider;
import com.xwc.itemdecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the MVP view for its presenter and as the toolbar's menu click listener.
 */
public class NoteListActivity extends MVPBaseActivity<NoteListContract.View, NoteListPresenter> implements NoteListContract.View, Toolbar.OnMenuItemClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab_button)
    FloatingActionButton fabButton;
    @BindView(R.id.subject_select_tv)
    TextView subjectSelectTv;
    @BindView(R.id.subject_select_layout)
    RelativeLayout subjectSelectLayout;
    @BindView(R.id.knowledge_select_tv)
    TextView knowledgeSelectTv;
    @BindView(R.id.knowledge_select_layout)
    RelativeLayout knowledgeSelectLayout;

    /**
     * Adapter for the main note list; every reload or filter change replaces its whole data set
     * through setNewData.
     */
    NoteAdapter noteAdapter;

    /**
     * Last full note list, loaded in onResume or after a delete; the subject popup builds its
     * choices from this list, not from the rows currently shown after filtering.
     */
    List<Note> notes;
    /**
     * Current level of the knowledge-point tree in the new-note dialog; it is replaced when the
     * user drills into a child level, so a dialog position always indexes into it.
     */
    List<KnowledgePoint> knowledgePoints;
    List<KnowledgePoint> knowledgePointList;
    List<KnowledgePoint> subjectList;

    NoteDaoUtils mNoteDaoUtils;

    KnowledgePointDaoUtils knowledgePointDaoUtils;

    /**
     * Both popup lists are built once in onCreate and reused; each open wraps them in a fresh
     * PopupWindow.
     */
    RecyclerView mSubjectPopupRecycleView;
    RecyclerView mKnowledgePointPopupRecycleView;

    PopupAdapter mSubjectPopupAdapter;
    PopupAdapter mKnowledgePointPopupAdapter;

    /**
     * -1 means all, which is the value carried by the header row each popup puts first; subjectId
     * stays set between popup opens and limits the knowledge-point choices.
     */
    private long subjectId = -1;
    private long knowledgePointId = -1;

    /**
     * Assigned on each open in onViewClicked; the item listeners dismiss through these fields, so
     * a popup must have been shown before its item click can arrive.
     */
    PopupWindow mSubjectSelectPopup;
    PopupWindow mKnowledgePointSelectPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_list_activity);
        ButterKnife.bind(this);
        initTooBar();
        initNoteRecycleView();

        mNoteDaoUtils = new NoteDaoUtils(this);
        initKnowledgePointData2DB();

        //初始化筛选框数据

        mSubjectPopupAdapter = getPopupAdapter(PopupAdapter.SUBJECT);
        mSubjectPopupRecycleView = initPopupView(mSubjectPopupAdapter);

        mKnowledgePointPopupAdapter = getPopupAdapter(PopupAdapter.KNOWLEDGE_POINT);
        mKnowledgePointPopupRecycleView = initPopupView(mKnowledgePointPopupAdapter);

        /*
        设置学科筛选框的点击事件
         */
        mSubjectPopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a subject records its id, shows its name on the filter bar, moves the
                // single check mark to that row and shows only that subject's notes.
                List<KnowledgePoint> data = adapter.getData();
                KnowledgePoint subject = data.get(position);
                subjectId = subject.getSubjectId();
                String name = data.get(position).getSubjectName();
                subjectSelectTv.setText(name);
                // Every flag is cleared first so that exactly one row stays checked;
                // notifyDataSetChanged then redraws the colours and icons that PopupAdapter sets.
                for (KnowledgePoint knowledgePoint: data) {
                    knowledgePoint.setCheck(false);
                }
                subject.setCheck(true);
                adapter.notifyDataSetChanged();
                List<Note> noteList = mNoteDaoUtils.queryNoteBySubject(subjectId);
                noteAdapter.setNewData(noteList);
                mSubjectSelectPopup.dismiss();
            }
        });
        /*
        点击知识点时在筛选框点击事件
         */
        mKnowledgePointPopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<KnowledgePoint> data = adapter.getData();
                // Picking a knowledge point follows the same steps; the header row carries kpId
                // -1.
                knowledgePointId = data.get(position).getKpId();
                String name = data.get(position).getKpName();
                knowledgeSelectTv.setText(name);
                for (KnowledgePoint knowledgePoint: data) {
                    knowledgePoint.setCheck(false);
                }
                data.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                List<Note> noteList = null;
                //如果知识点ID==-1 则按知识点是所有来显示
                if(knowledgePointId == -1){
                    // With the header row picked, the list falls back to the subject filter: for
                    // example, choosing subject 5 and then the header row shows all notes of
                    // subject 5.
                    noteList = mNoteDaoUtils.queryNoteBySubject(subjectId);
                }else{
                    noteList= mNoteDaoUtils.queryNoteByKpid(knowledgePointId);
                }
                noteAdapter.setNewData(noteList);
                mKnowledgePointSelectPopup.dismiss();
            }
        });
    }

    private void initTooBar() {

        toolbar.setTitle("随笔记");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, hence the check before enabling the up arrow, which
        // onOptionsItemSelected handles as home.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //点击事件，只需要设置这个toolbar的setOnMenuItemClickListener监听就行，很简单。
        toolbar.setOnMenuItemClickListener(this);
    }

    private void initNoteRecycleView() {
        //设置每个item下面有一条细线
        DRecycleViewDivider dRecycleViewDivider =
                new DRecycleViewDivider(this) {
                    @Nullable
                    @Override
                    public Divider getDivider(int itemPosition) {
                        // The position is ignored, so every row gets the same light grey bottom
                        // line.
                        return new DividerBuilder()
                                .setBottomSideLine(true, 0xffeeeeee, 1, 0, 0)
                                .create();
                    }
                };
        recyclerView.addItemDecoration(dRecycleViewDivider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noteAdapter = new NoteAdapter();
        recyclerView.setAdapter(noteAdapter);

        // Shown while the adapter's list is empty, for example when a filter matches no notes.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);


        noteAdapter.setEmptyView(emptyView);


        /**
         * 在这个activity中随笔记列表中topic的点击事件，点击进入随笔记详细界面
         */
        noteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on the topic child view and on the whole row both open the tapped note for
                // viewing, passing false for isNewNote with the note's own id, unlike the new-note
                // path, which passes -1.
                Note note = (Note) adapter.getData().get(position);
                long knowledgeId = note.getKnowledgeId();
                Long noteId = note.getId();
                startActivityToNoteShow(knowledgeId, noteId, false);
            }
        });
        /**
         * 在这个activity中随笔记列表中每条随笔记的点击事件，点击进入随笔记详细界面
         */
        noteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Note note = (Note) adapter.getData().get(position);
                long knowledgeId = note.getKnowledgeId();
                Long noteId = note.getId();
                startActivityToNoteShow(knowledgeId, noteId, false);
            }
        });

        /**
         * 在这个activity中随笔记列表中每条随笔记的长按事件，弹框确认后删除该随笔记
         */
        noteAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The note is captured when the long press fires, so the dialog acts on that note
                // object.
                Note note = (Note) adapter.getData().get(position);
                new MaterialDialog.Builder(getContext())
                        .title("提示")
                        .content("确定要删除本条随笔记么？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The full list is reloaded only after a successful delete, and
                                // this also drops any active subject or knowledge-point filter; a
                                // failed delete leaves the list as it is and shows no toast.
                                if (mNoteDaoUtils.deleteNote(note)) {
                                    notes = mNoteDaoUtils.queryAllNoteOrderDesc();
                                    noteAdapter.setNewData(notes);
                                    LogUtils.d(notes.toString());
                                    ToastUtils.showShort("删除随笔记成功");
                                }
                            }
                        }).show();
                // Returning true consumes the long press, so the normal item click does not also
                // open the note.
                return true;

            }
        });


    }

    /**
     * Fills the knowledge-point table only when it holds no rows, using a JSON array saved in
     * shared preferences under sp_knowledgePoint; when nothing is saved, the method returns and
     * the table stays empty.
     */
    private void initKnowledgePointData2DB() {
        knowledgePointDaoUtils = new KnowledgePointDaoUtils(this);
        if (!knowledgePointDaoUtils.isHaveData()) {
            String kpStr = SPUtils.getInstance().getString("sp_knowledgePoint", "");
            if (kpStr.equals("")) return;
            List<KnowledgePoint> knowledgePointList = JSON.parseArray(kpStr, KnowledgePoint.class);
            knowledgePointDaoUtils.insertMultKnowledgePoint(knowledgePointList);
        }
    }

    @Override
    protected void onResume() {
        // Reloads every note each time the screen comes back, so changes made on other screens
        // show up; this also replaces any filtered list.
        notes = mNoteDaoUtils.queryAllNoteOrderDesc();
        noteAdapter.setNewData(notes);
        LogUtils.d(notes.toString());
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled, and returning true for every item marks them all as
        // consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载menu文件到布局
        getMenuInflater().inflate(R.menu.ktbj_toolbat_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The search item opens NoteSearchActivity; the method returns false in every case.
        switch (item.getItemId()) {
            case R.id.menu_search:
                Intent intent = new Intent(getContext(), NoteSearchActivity.class);
                startActivity(intent);
                break;
        }
        return false;
    }

    private PopupWindow getPopupWidows(View popupView) {
        // Built at click time, when the toolbar has been laid out, so the popup's width matches
        // the toolbar; the final true makes the window focusable.
        final PopupWindow popupWindow = new PopupWindow(popupView, toolbar.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_filter_down));
        popupWindow.setFocusable(true);
        // Focusable together with outside-touchable lets a tap outside the window dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        return popupWindow;
    }


    private RecyclerView initPopupView(PopupAdapter popupAdapter) {
        // Inflated with a null parent because a PopupWindow, not a layout, will host it.
        RecyclerView mPopupRecycleView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.study_report_popup_recycler_view_incloud, null);
        mPopupRecycleView.setLayoutManager(new LinearLayoutManager(this));
        DRecycleViewDivider dRecycleViewDivider =
                new DRecycleViewDivider(this) {
                    @Nullable
                    @Override
                    public Divider getDivider(int itemPosition) {
                        // Popup rows use a line width of 2 instead of 1, with 30dp converted to
                        // pixels as the inset on each side.
                        return new DividerBuilder()
                                .setBottomSideLine(true, 0xffeeeeee, 2, ConvertUtils.dp2px(30), ConvertUtils.dp2px(30))
                                .create();
                    }
                };
        mPopupRecycleView.addItemDecoration(dRecycleViewDivider);
        mPopupRecycleView.setAdapter(popupAdapter);
        return mPopupRecycleView;
    }

    private PopupAdapter getPopupAdapter(int type) {
        return new PopupAdapter(type);
    }

    /**
     * 点击学科、知识点筛选按钮时处理popupwindow，点击添加按钮时选择知识点新建随笔记
     */
    @OnClick({R.id.subject_select_layout, R.id.fab_button, R.id.knowledge_select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subject_select_layout:
                // Subject choices are rebuilt on every open from the notes last loaded, so only
                // subjects that have notes appear, with a -1 header row for all at position 0.
                List<KnowledgePoint> subjectList = getSubjectList(notes);
                KnowledgePoint subjectHeader = new KnowledgePoint();
                subjectHeader.setSubjectId(-1L);
                subjectHeader.setSubjectName("学科");
                subjectList.add(0,subjectHeader);
                mSubjectPopupAdapter.setNewData(subjectList);
                mSubjectSelectPopup = getPopupWidows(mSubjectPopupRecycleView);
                mSubjectSelectPopup.showAsDropDown(subjectSelectTv, 0, 10);
                break;
            case R.id.knowledge_select_layout:
                // Knowledge-point choices come from the notes of the chosen subject, or from all
                // notes when subjectId is -1, again headed by a -1 row for all.
                List<KnowledgePoint> knowledgePointSelectList = getKnowledgePointSelectList(subjectId);
                KnowledgePoint knowledgePointHeader = new KnowledgePoint();
                knowledgePointHeader.setKpId(-1L);
                knowledgePointHeader.setKpName("知识点");
                knowledgePointSelectList.add(0,knowledgePointHeader);
                mKnowledgePointPopupAdapter.setNewData(knowledgePointSelectList);
                // Each open wraps the same RecyclerView in a new PopupWindow, shown 10 pixels
                // below the filter label.
                mKnowledgePointSelectPopup = getPopupWidows(mKnowledgePointPopupRecycleView);
                mKnowledgePointSelectPopup.showAsDropDown(knowledgeSelectTv, 0, 10);
                break;
            case R.id.fab_button:
                // A new note starts from the top-level knowledge points (parent id 0), and the
                // user drills down one level per pick.
                knowledgePoints = knowledgePointDaoUtils.queryAllKnowledgePointByParentId(0L);
                List<String> knowledgeTitls = getKnowledgeTitls(knowledgePoints);
                // A one-element array lets the anonymous callback assign the chosen point from
                // inside.
                final KnowledgePoint[] checkKnowledgePoint = new KnowledgePoint[1];
                new MaterialDialog.Builder(this)
                        .title("请选择学科和知识点")
                        .items(knowledgeTitls)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                checkKnowledgePoint[0] = knowledgePoints.get(position);
                                LogUtils.d(checkKnowledgePoint[0]);
                                long kpId = checkKnowledgePoint[0].getKpId();
                                // A point flagged with children swaps the dialog's items for its
                                // children and shows the dialog again; a leaf, or a flagged point
                                // whose child query comes back empty, opens NoteShowActivity for a
                                // new note with id -1. Example: the top level is [A, B] and the
                                // user picks B, which has hasChild 1 and children [B1, B2]; the
                                // dialog now lists B1 and B2, and a next pick at position 1 reads
                                // B2 from the replaced knowledgePoints.
                                if (checkKnowledgePoint[0].getHasChild() == 1) {
                                    knowledgePoints = knowledgePointDaoUtils.queryAllKnowledgePointByParentId(checkKnowledgePoint[0].getKpId());
                                    if (knowledgePoints == null || knowledgePoints.size() == 0) {
                                        startActivityToNoteShow(kpId, -1, true);
                                    } else {
                                        List<String> knowledgeTitls = getKnowledgeTitls(knowledgePoints);
                                        dialog.getBuilder().items(knowledgeTitls);
                                        dialog.notifyItemsChanged();
                                        dialog.show();
                                    }
                                } else {
                                    startActivityToNoteShow(kpId, -1, true);
                                }
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 查找数据库中的随笔记数据，获得该学科下知识点的弹框列表
     */
    private List<KnowledgePoint> getKnowledgePointSelectList(long subjectId) {
        // Reads all notes again rather than the filtered rows; duplicates are removed with
        // List.contains, which depends on KnowledgePoint.equals, keeping first-seen order, so the
        // point of the newest note comes first.
        List<Note> noteList=mNoteDaoUtils.queryAllNoteOrderDesc();
        List<KnowledgePoint> knowledgePointList = new ArrayList<>();
        if(subjectId == -1){
            //如果在学科筛选中选中整个学科
            for(Note note : noteList){
                //循环查找所有的知识点，并根据知识点去重
                KnowledgePoint kp = note.getKnowledgePoint();
                if(!knowledgePointList.contains(kp)){
                    knowledgePointList.add(kp);
                }
            }
        }else{
            for(Note note : noteList){
                //如果只选择了某一个学科
                //如果学科相等
                KnowledgePoint kp = note.getKnowledgePoint();
                // Keeps only points of the matching subject: for example, with subjectId 3 and
                // notes on points of subjects 3, 4 and 3, only the distinct points of subject 3
                // remain.
                if (kp.getSubjectId() == subjectId ) {
                    if(!knowledgePointList.contains(kp)){
                        knowledgePointList.add(kp);
                    }
                }
            }
        }

        return knowledgePointList;
    }

    /**
     * Shared launcher for NoteShowActivity that sends kpId, id and isNewNote as extras; callers
     * pass -1 as the id for a new note.
     */
    private void startActivityToNoteShow(long kpId, long noteId, boolean isNewNote) {
        Intent intent = new Intent(getContext(), NoteShowActivity.class);
        intent.putExtra("kpId", kpId);
        intent.putExtra("id", noteId);
        intent.putExtra("isNewNote", isNewNote);
        startActivity(intent);
    }

    /**
     * Maps points to their names in the same order, so a dialog position is also an index into the
     * source list.
     */
    public List<String> getKnowledgeTitls(List<KnowledgePoint> knowledgePoints) {
        List<String> list = new ArrayList<>();
        for (KnowledgePoint knowledgePoint : knowledgePoints) {
            list.add(knowledgePoint.getKpName());
        }
        return list;
    }

    /**
     * 用来获得随笔记列表里面学科筛选框里面的名字
     */
    List<KnowledgePoint> getSubjectList(List<Note> noteList) {
        // Looks up subjects in two steps: it collects the distinct knowledge ids of the notes and
        // loads those points, then collects their distinct subject ids and queries the subjects by
        // those ids; an empty note list gives empty id lists at both steps.
        List<Long> knowledgePointIdList = new ArrayList<>();
        for (Note note : noteList) {
            if (!knowledgePointIdList.contains(note.getKnowledgeId())) {
                knowledgePointIdList.add(note.getKnowledgeId());
            }
        }
        List<KnowledgePoint> knowledgePointList = knowledgePointDaoUtils.queryKnowledgePointById(knowledgePointIdList);
        List<Long> subjectIdList = new ArrayList<>();
        for (KnowledgePoint knowledgePoint : knowledgePointList) {
            if (!subjectIdList.contains(knowledgePoint.getSubjectId())) {
                subjectIdList.add(knowledgePoint.getSubjectId());
            }
        }
        List<KnowledgePoint> subjectList = knowledgePointDaoUtils.querySubjectBySubjectId(subjectIdList);
        LogUtils.d(subjectList);
        return subjectList;
    }

}
