/*
 * Edits one handwritten note. onCreate either builds a new Note for the knowledge point named in
 * the Intent or loads a stored one by id. It then shows the note's name, subject and knowledge
 * point, time, and a three-column grid of page images. The page paths live in mImgs, parsed from
 * the note's JSON text. Tapping a page or the add button opens NewNoteActivity for a result, and
 * onActivityResult replaces or appends the returned path. Saving writes the name and path list
 * back and either inserts or updates the note.
 */
package com.tellelin.eduplus.activities.noteshow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.newnote.NewNoteActivity;
import com.tellelin.eduplus.activities.writingboardconfig.WritingBoardConfigActivity;
import com.tellelin.eduplus.adapter.ImgAdapter;
import com.tellelin.eduplus.beans.KnowledgePoint;
import com.tellelin.eduplus.beans.Note;
import com.tellelin.eduplus.db.KnowledgePointDaoUtils;
import com.tellelin.eduplus.db.NoteDaoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 随笔记详情：显示并编辑一条随笔记的名称和每页手写图片，保存时新建或更新。
 * 打开时带 long "kpId"、long "id"（新建为-1）和 boolean "isNewNote"。
 */
public class NoteShowActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * The request codes tell onActivityResult whether the returned image is a new page or a
     * replacement.
     */
    private static final int REQUEST_ADD_PAGE = 1;
    private static final int REQUEST_REDRAW_PAGE = 2;

    Toolbar toolbar;
    EditText mEtName;
    TextView mTvKnowledge;
    TextView mTvTime;
    RecyclerView mRecyclerView;

    NoteDaoUtils mNoteDaoUtils;
    Note mNote;
    boolean isNewNote;
    ImgAdapter mImgAdapter;
    /**
     * Page image paths in display order; the adapter is given this list, and it is turned back
     * into JSON on save.
     */
    List<String> mImgs;
    /**
     * 正在重画的页
     */
    int mRedrawPosition;

    /**
     * h is the 12-hour hour with no AM/PM marker, so a time of 13:05 shows as 1:05.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd h:mm");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_show_activity);
        toolbar = findViewById(R.id.toolbar);
        mEtName = findViewById(R.id.note_show_name_et);
        mTvKnowledge = findViewById(R.id.note_show_knowledge_tv);
        mTvTime = findViewById(R.id.note_show_time_tv);
        mRecyclerView = findViewById(R.id.note_show_img_recycler_view);

        toolbar.setTitle("随笔记");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setOnMenuItemClickListener(this);

        Intent intent = getIntent();
        long kpId = intent.getLongExtra("kpId", -1);
        long id = intent.getLongExtra("id", -1);
        // Both ids default to -1 and the flag defaults to false, so an Intent without extras is
        // treated as opening an existing note with id -1.
        isNewNote = intent.getBooleanExtra("isNewNote", false);

        mNoteDaoUtils = new NoteDaoUtils(this);
        if (isNewNote) {
            mNote = new Note();
            mNote.setKnowledgeId(kpId);
            // A new note gets its knowledge point and the current time here; its name and pages
            // are taken from the screen on save.
            mNote.setTime(System.currentTimeMillis());
        } else {
            mNote = mNoteDaoUtils.queryNoteById(id);
        }

        // Both branches look up the knowledge point by the note's own knowledge id, so for an
        // existing note the stored id is used, not the kpId extra.
        KnowledgePoint kp = new KnowledgePointDaoUtils(this).queryKnowledgePointById(mNote.getKnowledgeId());
        mEtName.setText(mNote.getNoteName());
        // Shows the subject name, a middle dot, then the knowledge point name.
        mTvKnowledge.setText(kp.getSubjectName() + "·" + kp.getKpName());
        mTvTime.setText(sdf.format(mNote.getTime()));

        mImgs = JSON.parseArray(mNote.getImgs(), String.class);
        // An empty or missing JSON text yields no list, so start from an empty one so that pages
        // can still be added.
        if (mImgs == null) {
            mImgs = new ArrayList<>();
        }
        mImgAdapter = new ImgAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mImgAdapter);
        mImgAdapter.setNewData(mImgs);
        // 点击一页，在NewNoteActivity里接着写这一页
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered here because the result only carries the new path, not which page was
                // redrawn.
                mRedrawPosition = position;
                Intent redraw = new Intent(NoteShowActivity.this, NewNoteActivity.class);
                redraw.putExtra("imgPath", mImgs.get(position));
                startActivityForResult(redraw, REQUEST_REDRAW_PAGE);
            }
        });
        findViewById(R.id.note_show_add_page_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(NoteShowActivity.this, NewNoteActivity.class), REQUEST_ADD_PAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, or a result with no data, leaves the pages unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        String imgPath = data.getStringExtra("imgPath");
        if (requestCode == REQUEST_ADD_PAGE) {
            mImgs.add(imgPath);
        } else if (requestCode == REQUEST_REDRAW_PAGE) {
            // Replaces the path at the remembered index, so page order is kept.
            mImgs.set(mRedrawPosition, imgPath);
        }
        // Rebinds every cell. ImgAdapter loads without caches, so a redrawn page saved under its
        // old path shows its new content.
        mImgAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_note_toolbat_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                saveNote();
                break;
            case R.id.menu_new_add:
                startActivity(new Intent(this, WritingBoardConfigActivity.class));
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 新建的插入，已有的更新；图片路径存为JSON数组
     */
    private void saveNote() {
        mNote.setNoteName(mEtName.getText().toString());
        // Two pages a.png and b.png become the text ["a.png","b.png"], which onCreate parses back
        // into mImgs.
        mNote.setImgs(JSON.toJSONString(mImgs));
        boolean saved = isNewNote ? mNoteDaoUtils.insertNote(mNote) : mNoteDaoUtils.updateNote(mNote);
        if (saved) {
            ToastUtils.showShort("随笔记保存成功");
            // Only a successful save closes the screen; on failure the edits stay so the user can
            // try again.
            finish();
        } else {
            ToastUtils.showShort("随笔记保存失败，请重试");
        }
    }
}
