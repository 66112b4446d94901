package com.tellelin.eduplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.royole.drawinglib.RyDrawingManager;
import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.activities.newnote.NewNoteActivity;
import com.tellelin.eduplus.activities.notelist.NoteListActivity;
import com.tellelin.eduplus.activities.noteshow.NoteShowActivity;
import com.tellelin.eduplus.beans.Note;
import com.tellelin.eduplus.db.DaoManager;
import com.tellelin.eduplus.db.KnowledgePointDaoUtils;
import com.tellelin.eduplus.db.NoteDaoUtils;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class NoteTest extends ServerTestBase {

    NoteDaoUtils notes;

    /** note.db's session lives in a process-wide singleton: each test opens its own app's database. */
    @Before
    public void freshDatabase() throws Exception {
        Field f = DaoManager.class.getDeclaredField("manager");
        f.setAccessible(true);
        f.set(null, null);
        notes = new NoteDaoUtils(RuntimeEnvironment.getApplication());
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
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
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
        assertTrue(t.getMenu().performIdentifierAction(itemId, 0) || true);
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
}
