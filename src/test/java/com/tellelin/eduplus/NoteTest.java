/*
 * Drives the note screens end to end under Robolectric: a login is stored, the main page is built
 * and polled until its base data is saved, and its tile leads to the note list, from which tests
 * reach the show, drawing and search screens. Notes are seeded straight through NoteDaoUtils, and
 * results are checked both on screen, through the list adapter's data, and in the database. Each
 * click that starts a screen must be followed by open, which builds that screen from the Intent
 * the previous activity recorded, so tests replay the app's navigation step by step. The static
 * helpers are shared with other test classes.
 */
package com.tellelin.eduplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.royole.drawinglib.RyDrawingManager;
import com.royole.drawinglib.interfaces.IDrawingDataListener;
import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.activities.newnote.NewNoteActivity;
import com.tellelin.eduplus.activities.notelist.NoteListActivity;
import com.tellelin.eduplus.activities.notesearch.NoteSearchActivity;
import com.tellelin.eduplus.activities.noteshow.NoteShowActivity;
import com.tellelin.eduplus.beans.Note;
import com.tellelin.eduplus.db.KnowledgePointDaoUtils;
import com.tellelin.eduplus.db.NoteDaoUtils;
import com.tellelin.eduplus.utils.SP4Obj;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class NoteTest extends ServerTestBase {

    /**
     * A DAO made anew before each test, used both to seed notes before a screen opens and to read
     * back what a screen saved or deleted.
     */
    NoteDaoUtils notes;

    @Before
    public void freshDatabase() {
        notes = new NoteDaoUtils(RuntimeEnvironment.getApplication());
    }

    /** The main page stores the base data (sp_knowledgePoint); with a login its 课堂笔记 tile opens the list. */
    static NoteListActivity openNoteList() throws Exception {
        // The login is stored before the main page is built, because the main page's tile needs a
        // login to open the list.
        SP4Obj.saveLoginInfo(serverLogin());
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        // The knowledge points come from the base data, and the first test counts them right after
        // the list opens, so the click waits until they are stored.
        waitUntil(() -> SP4Obj.getKnowledgePoint() != null);
        main.findViewById(R.id.ktbj).performClick();
        return open(main, NoteListActivity.class);
    }

    /**
     * Walks the queue of Intents that `from` has started and drops each one whose component is not
     * `cls`. It then builds `cls` with the matching Intent, so its extras reach the new screen,
     * and fails the test if none matches. Intents it passes over are consumed, so a later call on
     * the same activity sees only newer starts.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent i; // passes over the permission screen the main page asks for
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && !i.getComponent().getClassName().equals(cls.getName()));
        assertNotNull(i);
        T a = Robolectric.buildActivity(cls, i).setup().get();
        // Posted work from the new screen's lifecycle, such as loading its list, runs here before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Nothing is drawn under Robolectric, so the list gets a fixed 480 by 2000 size and a layout
     * pass to bind its view holders. A position outside the laid-out rows has no holder, and
     * reading its itemView then throws.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity a, int recyclerId, int position) {
        return row((RecyclerView) a.findViewById(recyclerId), position);
    }

    /**
     * Idles the main looper after the click so that whatever the click handler posted, such as a
     * filter reload or a dialog's next list, has run before the next step.
     */
    static void pick(RecyclerView rv, int position) {
        row(rv, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The latest popup window's content is cast to a RecyclerView, as the subject and knowledge
     * point popups in these tests hold their rows directly.
     */
    static RecyclerView popup() {
        return (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Fires the toolbar menu item with this id as though it were tapped, with no flags.
     */
    static void menu(Activity a, int itemId) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The id is null so the DAO assigns one, and the pages are an empty JSON array of image paths,
     * the same format a saved note holds.
     */
    void note(String name, long time, long kpId) {
        notes.insertNote(new Note(null, name, time, "[]", kpId));
    }

    /**
     * Reads the adapter's data list rather than the views, so it includes rows that were never
     * laid out, in the order the screen sorted them.
     */
    static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object n : ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            out.add(((Note) n).getNoteName());
        }
        return out;
    }

    @Test
    public void noteListFillsPointsAndListsNewestFirst() throws Exception {
        // The older note is inserted first, so the expected order shows that the list sorts by
        // time (2000 before 1000) rather than by insertion.
        note("旧笔记", 1000, 201);
        note("新笔记", 2000, 101);
        NoteListActivity a = openNoteList();
        assertEquals(17, new KnowledgePointDaoUtils(a).queryAllKnowledgePoint().size());
        View first = row(a, R.id.recyclerView, 0);
        // Knowledge point 101 is shown on the row as subject and point joined by a dot, inside
        // parentheses.
        assertEquals("(语文·现代文阅读)", ((TextView) first.findViewById(R.id.note_knowledge_point_item)).getText().toString());
        assertEquals(Arrays.asList("新笔记", "旧笔记"), names(a));
        first.performClick();
        NoteShowActivity show = open(a, NoteShowActivity.class);
        assertEquals("新笔记", text(show, R.id.note_show_name_et));
        assertEquals("语文·现代文阅读", text(show, R.id.note_show_knowledge_tv));
    }

    @Test
    public void newNoteIsDrawnOnThePadAndSaved() throws Exception {
        NoteListActivity list = openNoteList();
        list.findViewById(R.id.fab_button).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Picking a point that has children replaces the dialog's rows with those children, so the
        // second pick at position 0 chooses the leaf that the saved note ends up holding, id 201.
        pick(d.getRecyclerView(), 1); // 代数 (数学), which has children
        pick(d.getRecyclerView(), 0); // 有理数
        NoteShowActivity show = open(list, NoteShowActivity.class);
        assertEquals("数学·有理数", text(show, R.id.note_show_knowledge_tv));
        ((TextView) show.findViewById(R.id.note_show_name_et)).setText("第一课");
        // The add-page button starts the drawing screen for a result, which drawPage then
        // completes.
        show.findViewById(R.id.note_show_add_page_btn).performClick();
        String page = drawPage(show);
        assertTrue(new File(page).length() > 0);
        menu(show, R.id.menu_save);
        Note saved = notes.queryAllNote().get(0);
        assertEquals("第一课", saved.getNoteName());
        assertEquals(201, saved.getKnowledgeId());
        // Pages are stored as a JSON array of the image file paths that the drawing screen
        // returned.
        assertEquals(JSON.toJSONString(new String[]{page}), saved.getImgs());
        assertTrue(show.isFinishing());
    }

    /** Draws a stroke, as the pad reports it to its data listener, in the NewNoteActivity that `from` started, saves
     * it and hands the result back. */
    static String drawPage(Activity from) {
        // The drawing screen must have been started for a result by `from`; its Intent is reused
        // both to build that screen and to deliver the result back.
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        NewNoteActivity draw = Robolectric.buildActivity(NewNoteActivity.class, r.intent).setup().get();
        // The private listener that the drawing screen registered on the singleton manager is read
        // by reflection, so pen reports can be fed to it as the pad would send them.
        IDrawingDataListener pen = ReflectionHelpers.getField(RyDrawingManager.getInstance(), "dataListener");
        pen.onDrawingDataChange(0, 10, 10, 1);
        pen.onDrawingDataChange(2, 100, 80, 2);
        pen.onDrawingDataChange(1, 120, 90, 3);
        ShadowLooper.idleMainLooper();
        // Robolectric's legacy Bitmap.createBitmap(src) hands back src itself, which view2Bitmap then recycles with the
        // drawing cache; with the cache kept on (a device would have copied it), the saved bitmap stays usable.
        draw.findViewById(R.id.m_free_draw_view).setDrawingCacheEnabled(true);
        // Saving finishes the drawing screen and leaves a result Intent carrying the image path
        // under "imgPath".
        menu(draw, R.id.menu_save);
        assertTrue(draw.isFinishing());
        Intent data = shadowOf(draw).getResultIntent();
        // Delivers the result to `from` with RESULT_OK, as the platform would, so its
        // onActivityResult adds or replaces the page.
        shadowOf(from).receiveResult(r.intent, Activity.RESULT_OK, data);
        return data.getStringExtra("imgPath");
    }

    /**
     * clear() zeroes every field first, so the result falls on the exact hour with no seconds or
     * milliseconds left over. Months are zero-based: at(2, 5, 9) is 09:00 on the fifth day of
     * month index 2, which the search screen shows as month 3.
     */
    static long at(int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    static NoteSearchActivity openSearch() throws Exception {
        NoteListActivity list = openNoteList();
        menu(list, R.id.menu_search);
        return open(list, NoteSearchActivity.class);
    }

    static void pickDate(Activity a, int viewId, int month, int day) {
        // Lets earlier posted work finish before the click, so the dialog read next is the one
        // this click opened.
        ShadowLooper.idleMainLooper();
        a.findViewById(viewId).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2024, month, day);
        // Pressing OK sets the field's text, and the idle afterwards lets the search rerun before
        // the caller reads the list.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchFindsNotesByDatesAndNameAndCleanResets() throws Exception {
        note("数学笔记一", at(2, 5, 9), 201);
        note("语文笔记", at(2, 6, 9), 101);
        note("数学笔记二", at(2, 9, 9), 202);
        NoteSearchActivity search = openSearch();
        // With the range 5 to 8, the note on day 9 is left out and the remaining two are listed
        // newest first.
        pickDate(search, R.id.note_search_start_time_tv, 2, 5);
        pickDate(search, R.id.note_search_end_time_tv, 2, 8);
        assertEquals("2024-3-5", text(search, R.id.note_search_start_time_tv));
        assertEquals(Arrays.asList("语文笔记", "数学笔记一"), names(search));
        ((TextView) search.findViewById(R.id.note_search_name_et)).setText("数学");
        assertEquals(Arrays.asList("数学笔记一"), names(search));
        menu(search, R.id.menu_clean);
        // Clean clears both date fields and the name, so all three notes come back, newest first.
        assertEquals(Arrays.asList("数学笔记二", "语文笔记", "数学笔记一"), names(search));
        assertEquals("", text(search, R.id.note_search_start_time_tv));
        row(search, R.id.recyclerView, 1).performClick();
        assertEquals("语文笔记", text(open(search, NoteShowActivity.class), R.id.note_show_name_et));
    }

    /** Start and end days are whole days; the name matches as a prefix only. */
    @Test
    public void searchBoundsAreWholeDaysAndNameIsAPrefix() throws Exception {
        note("前一天", at(2, 4, 23), 201);
        note("首日", at(2, 5, 0) + 1000, 201);
        note("末日", at(2, 8, 23), 201);
        note("后一天", at(2, 9, 0) + 1000, 201);
        NoteSearchActivity search = openSearch();
        pickDate(search, R.id.note_search_start_time_tv, 2, 5);
        pickDate(search, R.id.note_search_end_time_tv, 2, 8);
        assertEquals(Arrays.asList("末日", "首日"), names(search));
        ((TextView) search.findViewById(R.id.note_search_name_et)).setText("日");
        assertEquals(new ArrayList<String>(), names(search));
    }

    @Test
    public void subjectAndPointFiltersNarrowTheList() throws Exception {
        note("有理数", 1000, 201);
        note("方程", 2000, 202);
        note("阅读", 3000, 101);
        NoteListActivity list = openNoteList();
        list.findViewById(R.id.subject_select_layout).performClick();
        // Position 0 is the 学科 header row, so position 2 is the second real subject.
        assertEquals(3, popup().getAdapter().getItemCount()); // 学科, 语文, 数学
        pick(popup(), 2);
        assertEquals("数学", text(list, R.id.subject_select_tv));
        // Compared as sets because this test does not check the order after a subject filter.
        assertEquals(new HashSet<>(Arrays.asList("有理数", "方程")), new HashSet<>(names(list)));
        list.findViewById(R.id.knowledge_select_layout).performClick();
        // After a subject is chosen, the point popup lists only that subject's points after its
        // own header row.
        assertEquals(3, popup().getAdapter().getItemCount()); // 知识点, 一元一次方程, 有理数
        pick(popup(), 2);
        assertEquals(Arrays.asList("有理数"), names(list));
        list.findViewById(R.id.knowledge_select_layout).performClick();
        // The header row clears the point filter but keeps the subject.
        pick(popup(), 0); // 知识点: back to the whole subject
        assertEquals(2, names(list).size());
    }

    @Test
    public void longPressDeletesOnlyAfterConfirming() throws Exception {
        note("留下", 1000, 201);
        note("删掉", 2000, 201);
        note("也删掉", 3000, 202);
        NoteListActivity list = openNoteList();
        // Newest first, row 1 is 删掉 (time 2000), between 也删掉 (3000) and 留下 (1000).
        row(list, R.id.recyclerView, 1).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(3, notes.queryAllNote().size());
        // The negative button left the database untouched, so the same row is long-pressed again
        // and this time confirmed.
        row(list, R.id.recyclerView, 1).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Arrays.asList("也删掉", "留下"), names(list));
        menu(list, R.id.menu_search);
        // Deleting also works from search results: the name filter leaves one row, and confirming
        // its long press empties the results and removes it from the database.
        NoteSearchActivity search = open(list, NoteSearchActivity.class);
        ((TextView) search.findViewById(R.id.note_search_name_et)).setText("也");
        row(search, R.id.recyclerView, 0).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(new ArrayList<String>(), names(search));
        assertEquals(1, notes.queryAllNote().size());
    }

    /** Reopening a note shows its pages; redrawing one writes over its file and keeps the note's page list. */
    @Test
    public void redrawReplacesThePageFile() throws Exception {
        // A 10 by 10 PNG in the app's files folder stands for an existing page, so that the
        // overwrite shows up later as a change in width.
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page1.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String pages = JSON.toJSONString(new String[]{page.getPath()});
        notes.insertNote(new Note(null, "旧笔记", 1000, pages, 201));
        NoteListActivity list = openNoteList();
        row(list, R.id.recyclerView, 0).performClick();
        NoteShowActivity show = open(list, NoteShowActivity.class);
        // Tapping the first page image starts the drawing screen for that page, and drawPage
        // returns the same path, so the file is replaced in place.
        row(show, R.id.note_show_img_recycler_view, 0).performClick();
        assertEquals(page.getPath(), drawPage(show));
        assertNotEquals(10, BitmapFactory.decodeFile(page.getPath()).getWidth());
        menu(show, R.id.menu_save);
        // Saving keeps the note's page list string as it was, since the path did not change.
        assertEquals(pages, notes.queryAllNote().get(0).getImgs());
    }
}
