/*
 * Lets the user draw a note on a FreeDrawView, optionally starting from an image whose path
 * arrives in the "imgPath" extra, and hands the saved PNG path back to the caller. onCreate reads
 * the path, binds the views and paints the image onto the board. While the activity is resumed, it
 * is the drawing manager's data listener, so pen events are forwarded to the board. Saving renders
 * the view to a bitmap, writes it to the original path or to a new timestamped file, and then
 * finishes with RESULT_OK.
 */
package com.tellelin.eduplus.activities.newnote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellelin.baselibrary.utils.PathUtils;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.writingboardconfig.WritingBoardConfigActivity;
import com.tellelin.eduplus.freedrawview.FreeDrawView;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.royole.drawinglib.RyDrawingManager;
import com.royole.drawinglib.interfaces.IDrawingDataListener;

public class NewNoteActivity extends MVPBaseActivity<NewNoteContract.View,NewNotePresenter>implements NewNoteContract.View,Toolbar.OnMenuItemClickListener, IDrawingDataListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.m_free_draw_view)
    FreeDrawView mFreeDrawView;
    /**
     * Taken from the launching intent and null when absent; in that case no image is loaded and
     * saving chooses a new file name.
     */
    private String filePath;
    @BindView(R.id.pen_answer_view)
    LinearLayout penAnswerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if(intent!=null){
            filePath = intent.getStringExtra("imgPath");
        }
        setContentView(R.layout.new_note_activity);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setTitle("笔记");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setOnMenuItemClickListener(this);

        setBitmap2DrawView(mFreeDrawView,filePath);

    }

    private void setBitmap2DrawView(FreeDrawView drawView, String filePath) {
        // A missing file or a null path leaves the board blank.
        if(!FileUtils.isFileExists(filePath))return;
        Bitmap bitmap = ImageUtils.getBitmap(filePath);
        // The view receives a mutable ARGB_8888 copy so that strokes can be drawn over it; the
        // decoded original is not used after this, so it is recycled.
        Bitmap alterBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawView.drawBitmap(alterBitmap);
        if(!bitmap.isRecycled()){bitmap.recycle();}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered only while the activity is in the foreground, and onPause
        // sets it back to null so pen events stop reaching this board.
        RyDrawingManager.getInstance().setDrawingDataListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RyDrawingManager.getInstance().setDrawingDataListener(null);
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
        // Returns true for every item, so Home closes the screen and any other item is reported as
        // handled without doing anything.
        return true;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId){
            case R.id.menu_save:
                String imgPath = saveDrawView();
                // When saving fails, a toast has already been shown and the activity stays open so
                // the user can retry.
                if (imgPath == null) return false;
                Intent intent = new Intent();
                intent.putExtra("imgPath", imgPath);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.menu_new_add:
                Intent newIntent = new Intent(getContext(), WritingBoardConfigActivity.class);
                startActivity(newIntent);
                break;
            default:
                break;

        }
        // Returns false in every case, including after a successful save has finished the
        // activity.
        return false;
    }
    @Override
    public void onDrawingDataChange(int state, int x, int y, long timeStamp) {
        mFreeDrawView.onDrawingDataChange(state, x, y, timeStamp);
    }

    String saveDrawView() {
        String path;
        // An existing image is overwritten in place; otherwise a timestamp of, say, 12345 gives
        // "<external storage>/HeHePlus/ktbj/12345.png".
        if (!TextUtils.isEmpty(filePath)) {
            path = filePath;
        } else {
            long time = System.currentTimeMillis();
            String dirPath = PathUtils.getExtStoragePath() + "/HeHePlus/ktbj";
            path = dirPath + "/" + time + ".png";
        }

        // Captures the view as it appears now, with the loaded image and any strokes drawn on it.
        Bitmap bitmap =ImageUtils.view2Bitmap(mFreeDrawView);
        boolean saved = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
        LogUtils.d(path);
        if(saved){
            return path;
        }else{
            ToastUtils.showShort("手写板数据保存失败，请重试");
            return null;
        }
    }

}
