package com.tellelin.eduplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.royole.drawinglib.RyDrawingManager;
import com.tellelin.eduplus.activities.notesearch.NoteSearchActivity;
import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.activities.newnote.NewNoteActivity;
import com.tellelin.eduplus.activities.notelist.NoteListActivity;
import com.tellelin.eduplus.activities.noteshow.NoteShowActivity;
import com.tellelin.eduplus.beans.Note;
import com.tellelin.eduplus.db.DaoManager;
import com.tellelin.eduplus.db.KnowledgePointDaoUtils;
import com.tellelin.eduplus.db.NoteDaoUtils;
import com.tellelin.eduplus.utils.SP4Obj;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.lang.reflect.Field;
import java.util.List;

public class NoteTest extends ServerTestBase {

    NoteDaoUtils notes;

    @Before
    public void freshDatabase() throws Exception {
        freshSingletons();
        notes = new NoteDaoUtils(RuntimeEnvironment.getApplication());
    }

    /** note.db's session and ButterKnife's click debouncing are process-wide; the debouncer's re-enabling runnable
     * may have gone with the last test's looper. */
    static void freshSingletons() throws Exception {
        Field f = DaoManager.class.getDeclaredField("manager");
        f.setAccessible(true);
        f.set(null, null);
        f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /** The main page stores the base data (sp_knowledgePoint); the login opens the notes tile. */
    static NoteListActivity openNoteList() throws Exception {
        SP4Obj.saveLoginInfo(serverLogin());
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        waitUntil(() -> SP4Obj.getKnowledgePoint() != null);
        main.findViewById(R.id.ktbj).performClick();
        return open(main, NoteListActivity.class);
    }

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent i; // passes over the permission screen the main page asks for
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && !i.getComponent().getClassName().equals(cls.getName()));
        assertNotNull(i);
        T a = Robolectric.buildActivity(cls, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    static View row(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void menu(Activity a, int itemId) {
        Toolbar t = a.findViewById(R.id.toolbar);
        t.getMenu().performIdentifierAction(itemId, 0);
    }

    Note note(String name, long time, long kpId) {
        Note n = new Note(null, name, time, "[]", kpId);
        notes.insertNote(n);
        return n;
    }

    @Test
    public void noteListFillsPointsAndListsNewestFirst() throws Exception {
        note("旧笔记", 1000, 201);
        note("新笔记", 2000, 101);
        NoteListActivity a = openNoteList();
        assertEquals(17, new KnowledgePointDaoUtils(a).queryAllKnowledgePoint().size());
        View first = row(a, R.id.recyclerView, 0);
        assertEquals("新笔记", ((TextView) first.findViewById(R.id.note_name_item)).getText().toString());
        assertEquals("(语文·现代文阅读)", ((TextView) first.findViewById(R.id.note_knowledge_point_item)).getText().toString());
        first.performClick();
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(NoteShowActivity.class.getName(), show.getComponent().getClassName());
        assertFalse(show.getBooleanExtra("isNewNote", true));
        assertEquals((long) notes.queryAllNoteOrderDesc().get(0).getId(), show.getLongExtra("id", 0));
    }

    @Test
    public void newNoteIsDrawnSavedAndReopened() throws Exception {
        NoteListActivity list = openNoteList();
        list.findViewById(R.id.fab_button).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        pick(d, 1); // 数学·代数, which has children
        pick(d, 0); // 有理数
        NoteShowActivity show = open(list, NoteShowActivity.class);
        ((TextView) show.findViewById(R.id.note_show_name_et)).setText("第一课");
        show.findViewById(R.id.note_show_add_page_btn).performClick();
        String page = drawPage(show);
        assertTrue(new File(page).length() > 0);
        menu(show, R.id.menu_save);
        List<Note> saved = notes.queryAllNote();
        assertEquals(1, saved.size());
        assertEquals("第一课", saved.get(0).getNoteName());
        assertEquals(201, saved.get(0).getKnowledgeId());
        assertEquals(JSON.toJSONString(new String[]{page}), saved.get(0).getImgs());
    }

    static void pick(MaterialDialog d, int position) {
        RecyclerView rv = d.getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Draws one stroke in the NewNoteActivity that `from` started for a result, saves it, hands the result back. */
    static String drawPage(Activity from) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        NewNoteActivity draw = Robolectric.buildActivity(NewNoteActivity.class, r.intent).setup().get();
        Field f = RyDrawingManager.class.getDeclaredField("dataListener");
        f.setAccessible(true);
        com.royole.drawinglib.interfaces.IDrawingDataListener pen =
                (com.royole.drawinglib.interfaces.IDrawingDataListener) f.get(RyDrawingManager.getInstance());
        pen.onDrawingDataChange(0, 10, 10, 1);
        pen.onDrawingDataChange(2, 100, 80, 2);
        pen.onDrawingDataChange(1, 120, 90, 3);
        ShadowLooper.idleMainLooper();
        // Robolectric's legacy Bitmap.createBitmap(src) hands back src itself, which view2Bitmap then recycles with the
        // drawing cache; with the cache kept on (as a device's copy would be), the saved bitmap stays usable.
        draw.findViewById(R.id.m_free_draw_view).setDrawingCacheEnabled(true);
        menu(draw, R.id.menu_save);
        assertTrue(draw.isFinishing());
        Intent data = shadowOf(draw).getResultIntent();
        shadowOf(from).receiveResult(r.intent, Activity.RESULT_OK, data);
        return data.getStringExtra("imgPath");
    }

    static long at(int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object n : ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            out.add(((Note) n).getNoteName());
        }
        return out;
    }

    static void pickDate(Activity a, int viewId, int month, int day) {
        ShadowLooper.idleMainLooper();
        a.findViewById(viewId).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2024, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchFindsNotesByDatesAndNamePrefixAndCleanResets() throws Exception {
        note("数学笔记一", at(2, 5, 9), 201);
        note("语文笔记", at(2, 6, 9), 101);
        note("数学笔记二", at(2, 9, 9), 202);
        NoteListActivity list = openNoteList();
        menu(list, R.id.menu_search);
        NoteSearchActivity search = open(list, NoteSearchActivity.class);
        pickDate(search, R.id.note_search_start_time_tv, 2, 5);
        pickDate(search, R.id.note_search_end_time_tv, 2, 8);
        assertEquals("2024-3-5", ((TextView) search.findViewById(R.id.note_search_start_time_tv)).getText().toString());
        assertEquals(Arrays.asList("语文笔记", "数学笔记一"), names(search));
        ((EditText) search.findViewById(R.id.note_search_name_et)).setText("数学");
        assertEquals(Arrays.asList("数学笔记一"), names(search));
        menu(search, R.id.menu_clean);
        assertEquals(Arrays.asList("数学笔记二", "语文笔记", "数学笔记一"), names(search));
        assertEquals("", ((TextView) search.findViewById(R.id.note_search_start_time_tv)).getText().toString());
    }

    /** Start and end days are whole days; the name matches as a prefix only. */
    @Test
    public void searchBoundsAreWholeDaysAndNameIsAPrefix() throws Exception {
        note("前一天", at(2, 4, 23), 201);
        note("首日", at(2, 5, 0) + 1000, 201);
        note("末日", at(2, 8, 23), 201);
        note("后一天", at(2, 9, 0) + 1000, 201);
        NoteListActivity list = openNoteList();
        menu(list, R.id.menu_search);
        NoteSearchActivity search = open(list, NoteSearchActivity.class);
        pickDate(search, R.id.note_search_start_time_tv, 2, 5);
        pickDate(search, R.id.note_search_end_time_tv, 2, 8);
        assertEquals(Arrays.asList("末日", "首日"), names(search));
        ((EditText) search.findViewById(R.id.note_search_name_et)).setText("日");
        assertEquals(new ArrayList<String>(), names(search));
    }

    @Test
    public void subjectAndPointFiltersNarrowTheList() throws Exception {
        note("有理数", 1000, 201);
        note("方程", 2000, 202);
        note("阅读", 3000, 101);
        NoteListActivity list = openNoteList();
        list.findViewById(R.id.subject_select_layout).performClick();
        RecyclerView popup = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, popup.getAdapter().getItemCount()); // 学科, 语文, 数学
        pickRow(popup, 2);
        assertEquals("数学", ((TextView) list.findViewById(R.id.subject_select_tv)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("有理数", "方程")), new HashSet<>(names(list)));
        list.findViewById(R.id.knowledge_select_layout).performClick();
        popup = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, popup.getAdapter().getItemCount()); // 知识点, 一元一次方程, 有理数
        pickRow(popup, 2);
        assertEquals(Arrays.asList("有理数"), names(list));
        list.findViewById(R.id.knowledge_select_layout).performClick();
        pickRow((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 0);
        assertEquals(2, names(list).size());
    }

    static void pickRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void longPressDeletesOnlyAfterConfirming() throws Exception {
        note("留下", 1000, 201);
        note("删掉", 2000, 201);
        NoteListActivity list = openNoteList();
        row(list, R.id.recyclerView, 0).performLongClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(2, notes.queryAllNote().size());
        row(list, R.id.recyclerView, 0).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Arrays.asList("留下"), names(list));
        assertEquals(1, notes.queryAllNote().size());
    }

    /** Reopening a note shows its pages; redrawing one writes over its file and keeps the note's page list. */
    @Test
    public void redrawReplacesThePageFile() throws Exception {
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page1.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Note n = new Note(null, "旧笔记", 1000, JSON.toJSONString(new String[]{page.getPath()}), 201);
        notes.insertNote(n);
        NoteListActivity list = openNoteList();
        row(list, R.id.recyclerView, 0).performClick();
        NoteShowActivity show = open(list, NoteShowActivity.class);
        assertEquals("旧笔记", ((TextView) show.findViewById(R.id.note_show_name_et)).getText().toString());
        row(show, R.id.note_show_img_recycler_view, 0).performClick();
        assertEquals(page.getPath(), drawPage(show));
        assertNotEquals(10, BitmapFactory.decodeFile(page.getPath()).getWidth());
        menu(show, R.id.menu_save);
        assertEquals(JSON.toJSONString(new String[]{page.getPath()}), notes.queryNoteById(n.getId()).getImgs());
    }
}
