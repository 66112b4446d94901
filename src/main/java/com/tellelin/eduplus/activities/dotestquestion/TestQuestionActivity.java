/*
 * Shows an exam paper rendered from server HTML in a bridge web view and lets the student attach
 * handwritten or photographed images to each answer. The presenter fetches the paper, and the page
 * then calls the registered "androidStartAnswer" handler with an answer id, which opens the pen
 * panel for that answer and restores its image paths from mPictureData. Pen events reach
 * FreeDrawView only while edit mode is on, and saving renders the view to a PNG whose path goes
 * into the adapter list at postion. Camera photos go through TakePhoto, then Luban compression,
 * and are appended to the same list. Submitting asks the page for its answers through the "submit"
 * handler, flushes the open panel into mPictureData, and hands both to the presenter.
 */
package com.tellelin.eduplus.activities.dotestquestion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.utils.PathUtils;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.testqueationresult.TestQuestionResultActivity;
import com.tellelin.eduplus.activities.writingboardconfig.WritingBoardConfigActivity;
import com.tellelin.eduplus.adapter.ImgAdapter;
import com.tellelin.eduplus.freedrawview.FreeDrawView;
import com.tellelin.eduplus.helper.ToolBarHelper;
import com.tellelin.eduplus.helper.WebViewHelper;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.DialogUtils;
import com.royole.drawinglib.RyDrawingManager;
import com.royole.drawinglib.interfaces.IDrawingDataListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 试券答题界面
 */
public class TestQuestionActivity extends MVPBaseActivity<TestQuestionContract.View, TestQuestionPresenter> implements TestQuestionContract.View, TakePhoto.TakeResultListener, InvokeListener, IDrawingDataListener {

    @BindView(R.id.WebView)
    BridgeWebView mWebView;
    /**
     * Created lazily by getTakePhoto; onCreate calls that first, so the photo button can use this
     * field directly.
     */
    private TakePhoto takePhoto;
    /**
     * Held only while a permission request is pending (WAIT), so onRequestPermissionsResult can
     * resume the call that asked for it.
     */
    private InvokeParam invokeParam;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String bookId = "";
    private String beId;
    /**
     * Callback from the page's latest androidStartAnswer call; the handler answers it at once.
     */
    CallBackFunction startAnswerCallback;

    @BindView(R.id.m_free_draw_view)
    FreeDrawView mFreeDrawView;
    /**
     * Answer id to the image paths attached to it; filled when a pen panel closes and sent with
     * the page's answers on submit.
     */
    Map<String, List<String>> mPictureData;
    @BindView(R.id.m_btn_edit)
    AppCompatImageButton mBtnEdit;
    @BindView(R.id.m_btn_add)
    AppCompatImageButton mBtnAdd;
    @BindView(R.id.m_btn_clear)
    AppCompatImageButton mBtnClear;
    @BindView(R.id.m_btn_save)
    AppCompatImageButton mBtnSave;
    @BindView(R.id.m_btn_remove)
    AppCompatImageButton mBtnRemove;
    @BindView(R.id.m_btn_photo)
    AppCompatImageButton mBtnPhoto;
    @BindView(R.id.m_btn_setting)
    AppCompatImageButton mBtnSetting;
    @BindView(R.id.m_layout_imgadapter)
    LinearLayout mLayoutImgadapter;
    @BindView(R.id.m_recycler_pen_img)
    RecyclerView mRecyclerPenImg;
    ImgAdapter mImgAdapter;
    /**
     * Index in the adapter list that the next save writes to: -1 when nothing is selected, and the
     * list size after "add" so the save appends.
     */
    private int postion = -1;
    @BindView(R.id.m_tv_pen_commit)
    TextView mTvPenCommit;
    /**
     * Id of the answer whose pen panel is open; an empty string means none, and nothing is stored
     * under it.
     */
    private String mCurrentAnswerId = "";

    @BindView(R.id.pen_answer_view)
    LinearLayout penAnswerView;

    MaterialDialog mProgressDialog;
    /**
     * While true, pen events are drawn and closing the panel first saves the pending drawing.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before any photo action, because it creates takePhoto and restores its state
        // from the bundle.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mPictureData = new LinkedHashMap<>();
        setContentView(R.layout.activity_test_question);
        ButterKnife.bind(this);
        // Registered here and again in onResume, and cleared in onPause.
        RyDrawingManager.getInstance().setDrawingDataListener(this);
        ToolBarHelper.initToolBar(this, toolbar, "试卷", onMenuItemClickListener, callbackListener);
        WebViewHelper.setWebviewSetting(mWebView);
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        beId = intent.getStringExtra("beId");
        mWebView.loadData("", "text/html; charset=UTF-8", null);//这种写法可以正确解码

        // Asynchronous; the result arrives in getQuestionsSuccess, getQuestionsFail or
        // getQuestionsError.
        getTestData();

        mImgAdapter = new ImgAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPenImg.setLayoutManager(manager);
        mRecyclerPenImg.setAdapter(mImgAdapter);
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int checkposition) {
                mImgAdapter.checkposition = checkposition;
                mFreeDrawView.clearDraw();
                // Selecting an image makes it the save target, so a later edit and save replaces
                // this entry at the same index.
                postion = checkposition;
                String imagePath = mImgAdapter.getData().get(checkposition);
                if (FileUtils.isFileExists(imagePath)) {
                    Bitmap bitmap = ImageUtils.getBitmap(imagePath);
                    // The draw view receives a mutable ARGB_8888 copy, which lets the loaded
                    // bitmap be recycled right after.
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    mFreeDrawView.drawBitmap(copy);
                    if (bitmap.isRecycled() == false) {
                        bitmap.recycle();
                    }
                }
                mBtnRemove.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                mImgAdapter.notifyDataSetChanged();
            }
        });

        // Starts in view mode, but the edit button stays hidden until an image is selected.
        setEdit(false);
        mBtnEdit.setVisibility(View.GONE);
    }

    private void saveTestResult() {
        // Asks the page's "submit" handler for the answers; the pen panel is flushed inside the
        // callback, so the open answer's images are in mPictureData before the presenter gets the
        // map.
        mWebView.callHandler("submit", "77777", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.d(data);
                savePictureDataByPen();
                mPresenter.saveTestResult(data, mPictureData);
            }
        });
    }


    private void getTestData() {
        // Requests the paper for the bookId and beId passed in the intent.
        mPresenter.getTestData(bookId, "1", beId);
    }

    @Override
    public void getQuestionsSuccess(EduResponse response) {
        // The response data is the paper's HTML; the handler below is registered again on each
        // successful load, including retries.
        mWebView.loadData(response.data.toString(), "text/html; charset=UTF-8", null);
        //监听web页面开始作答
        mWebView.registerHandler("androidStartAnswer", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startAnswerCallback = function;
                // Replies to the page before the panel opens, then switches the panel to the id
                // sent in data.
                startAnswerCallback.onCallBack("submitFromWeb exe, response data from Java");
                doAnswerByPen(data);
            }
        });
    }


    /**
     * If another answer's panel is open, its images are stored first, because the adapter list is
     * replaced below. For an answer with no images yet, get returns null, so checkListData sets
     * postion to -1 and the list starts empty.
     */
    private void doAnswerByPen(String data) {
        if (penAnswerView.getVisibility() == View.VISIBLE) {
            savePictureDataByPen();
        }
        setEdit(false);
        mFreeDrawView.clearDraw();
        penAnswerView.setVisibility(View.VISIBLE);
        mCurrentAnswerId = data;
        postion = 0;
        List<String> list = mPictureData.get(mCurrentAnswerId);
        checkListData(list);
        mImgAdapter.checkposition = -1;
        mImgAdapter.setNewData(list);

    }

    /**
     * Both branches hide edit and remove until an item is clicked; they differ only in postion, -1
     * for an empty list and 0 otherwise.
     */
    private void checkListData(List<String> list) {
        if (list == null || list.size() == 0) {
            postion = -1;
            mBtnEdit.setVisibility(View.GONE);
            mBtnRemove.setVisibility(View.GONE);
        } else {
            postion = 0;
            mBtnEdit.setVisibility(View.GONE);
            mBtnRemove.setVisibility(View.GONE);
        }

    }

    /**
     * Called on submit, on the panel's commit button and when switching answers. A drawing in edit
     * mode is saved even when the panel is hidden, but the list is stored only while the panel is
     * visible and an answer id is set.
     */
    private void savePictureDataByPen() {
        if (isEdit) {
            saveDrawView();
        }
        if (penAnswerView.getVisibility() != View.VISIBLE) {
            return;
        }
        List<String> data = mImgAdapter.getData();
        if (!mCurrentAnswerId.equals("")) {
            mPictureData.put(mCurrentAnswerId, data);
        }
        penAnswerView.setVisibility(View.GONE);
        mCurrentAnswerId = "";
        postion = 0;
        // Clears the list so the next answer's panel starts from its own stored data.
        mImgAdapter.setNewData(null);

    }


    @Override
    public void getQuestionsFail(EduResponse response) {
        // Cancel closes the screen, and retry repeats the request with the same ids.
        DialogUtils.getInstance().getDialog(getContext(), null, "获取试卷数据失败,请重新获取", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        }, "重新获取", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                getTestData();
            }
        });

    }

    @Override
    public void getQuestionsError(EduResponse response) {
        // Same choices as the failure dialog, showing the server's message.
        DialogUtils.getInstance().getDialog(getContext(), "错误", response.msg, "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        }, "重新获取", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                getTestData();
            }
        });
    }

    @Override
    public void saveTestResultSuccess(EduResponse response) {
        // "View result" opens the result screen with the same bookId and beId and closes this one.
        DialogUtils.getInstance().getDialog(getContext(), "保存成功", "试卷保存成功", "查看结果", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                Intent intent = new Intent(getContext(), TestQuestionResultActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("beId", beId);
                startActivity(intent);
                finish();
            }
        }, "好的", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        });
    }

    @Override
    public void saveTestResultFail(EduResponse response) {
        DialogUtils.getInstance().getDialog(getContext(), "保存失败", "试卷保存失败，请重试", "取消", null, "重新提交", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Reruns the whole submit, asking the page for its answers again; the panel is
                // already closed, so the flush returns early.
                saveTestResult();
            }
        });
    }

    @Override
    public void saveTestResultError(EduResponse response) {

    }

    private void setCompressConfig() {
        // TakePhoto's own compression is turned off because compressImage compresses with Luban
        // afterwards.
        getTakePhoto().onEnableCompress(null, false);
    }

    /**
     * 压缩图片
     */
    @MainThread
    private void compressImage(List photos) {
        // Luban reports each file separately, so the paths are gathered and added to the adapter
        // together only when their count equals the input count; with 2 photos, addData runs after
        // the second onSuccess. An error closes the dialog without adding any paths already
        // gathered. 400 is the threshold passed to ignoreBy, below which Luban leaves a file as
        // is.
        LogUtils.d(photos);
        List<String> files = new ArrayList<>();
        Luban.with(this)
                .load(photos)
                .ignoreBy(400)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showCompressDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file.getAbsolutePath());
                        if (files.size() == photos.size()) {
                            mImgAdapter.addData(files);
                            dismissCompressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissCompressDialog();
                    }
                }).launch();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original file paths are passed on, since TakePhoto compression is disabled.
        ArrayList<TImage> images = result.getImages();
        //压缩图片
        List<String> list = new ArrayList<>();
        for (TImage image : images
                ) {
            String originalPath = image.getOriginalPath();
            list.add(originalPath);
        }
        compressImage(list);

    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Forwarded so TakePhoto can restore its pending capture after the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The capture result reaches TakePhoto here, which then calls takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the call stored in invokeParam once the user has answered the permission prompt.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy routes each TakePhoto call through invoke below, which checks permissions
            // before it runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission prompt is showing, so the parameters are kept for
        // onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * 展示压缩对话框
     */
    void showCompressDialog() {
        // A new dialog is built only when none is showing, so repeated onStart calls do not stack
        // dialogs.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .content("正在图片压缩")
                    .progress(true, 0)
                    .progressIndeterminateStyle(true)
                    .build();
            mProgressDialog.show();
        }
    }

    /**
     * 隐藏压缩对话框
     */
    void dismissCompressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * 画笔数据监听
     */
    @Override
    public void onDrawingDataChange(int dataType, int x, int y, long timestamp) {
        // Pen events are dropped outside edit mode, so strokes cannot change a displayed image
        // until edit or add is pressed.
        if (!isEdit) {
            return;
        }
        mFreeDrawView.onDrawingDataChange(dataType, x, y, timestamp);
    }


    private Toolbar.OnMenuItemClickListener onMenuItemClickListener = item -> {
        switch (item.getItemId()) {
            case R.id.menu_enlarge:
                // Text zoom steps by 20, capped at 400; from 100, five taps reach 200.
                int textZoom = mWebView.getSettings().getTextZoom();
                textZoom += 20;
                if (textZoom > 400) {
                    textZoom = 400;
                }
                mWebView.getSettings().setTextZoom(textZoom);
                return true;
            case R.id.menu_shrinkn:
                textZoom = mWebView.getSettings().getTextZoom();
                textZoom -= 20;
                // The lower limit is 80; from 90 a tap gives 70, which is raised to 80.
                if (textZoom <= 80) {
                    textZoom = 80;
                }
                mWebView.getSettings().setTextZoom(textZoom);
                return true;
            case R.id.menu_commit:
                // Submits the answers together with all attached images.
                saveTestResult();
                return true;
            case R.id.menu_result:
                // Opens the results without submitting and without closing this screen.
                Intent intent = new Intent(getContext(), TestQuestionResultActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("beId", beId);
                startActivity(intent);
                return true;
        }
        return false;
    };

    private View.OnClickListener callbackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The toolbar back action asks for confirmation, because leaving drops unsubmitted
            // answers.
            DialogUtils.getInstance().getDialog(getContext(), null, "试卷还未提交，确定要返回书架么", "取消", null, "确定", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    finish();
                }
            });
        }
    };

    @OnClick({R.id.m_btn_edit, R.id.m_btn_add, R.id.m_btn_clear, R.id.m_btn_save, R.id.m_btn_remove, R.id.m_btn_photo, R.id.m_btn_setting, R.id.m_tv_pen_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_btn_edit:
                setEdit(true);
                break;
            case R.id.m_btn_add:
                setEdit(true);
                mFreeDrawView.clearDraw();
                // Points past the last item, so saveDrawView appends; with 2 images, postion
                // becomes 2 and the save adds at index 2.
                postion = mImgAdapter.getData().size();
                break;
            case R.id.m_btn_clear:
                mFreeDrawView.clearDraw();
                break;
            case R.id.m_btn_save:
                saveDrawView();
                break;
            case R.id.m_btn_remove:
                // removeDrawView already resets postion, to 0 or -1 depending on what remains.
                removeDrawView();
                if (postion <= 0) {
                    return;
                }
                postion--;
                break;
            case R.id.m_btn_photo:
                // The photo goes to a temp folder on external storage, named by the current time
                // in milliseconds; the folder is created if missing.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri uri = Uri.fromFile(file);
                setCompressConfig();
                takePhoto.onPickFromCapture(uri);
                break;
            case R.id.m_btn_setting:
                // Opens the writing board configuration screen.
                startActivity(new Intent(this, WritingBoardConfigActivity.class));
                break;
            case R.id.m_tv_pen_commit:
                // Closes the panel and stores its images under the current answer.
                savePictureDataByPen();
                break;
        }
    }

    /**
     * Edit mode hides the list, edit, remove and commit and shows clear and save; leaving it does
     * the reverse.
     */
    private void setEdit(boolean isEdit) {
        if (isEdit) {
            this.isEdit = isEdit;
            mBtnEdit.setVisibility(View.GONE);
            mLayoutImgadapter.setVisibility(View.GONE);
            mBtnRemove.setVisibility(View.GONE);

            mBtnClear.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.VISIBLE);

            mTvPenCommit.setVisibility(View.GONE);
        } else {
            this.isEdit = isEdit;
            mBtnEdit.setVisibility(View.VISIBLE);
            mLayoutImgadapter.setVisibility(View.VISIBLE);
            mBtnRemove.setVisibility(View.VISIBLE);

            mBtnClear.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);

            mTvPenCommit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Removes the entry at postion when it is inside the list, clears the adapter's selection, and
     * lets checkListData pick the new postion.
     */
    private void removeDrawView() {
        List<String> data = mImgAdapter.getData();
        if (postion < 0) {
            return;
        }
        if (data.size() >= postion + 1) {
            data.remove(postion);
        }
        postion = -1;
        mImgAdapter.checkposition = postion;
        checkListData(data);
        mImgAdapter.setNewData(data);

    }

    /**
     * Renders the draw view to a PNG under the app's penImages folder, named by the time in
     * milliseconds. If postion is inside the list, the old entry is replaced and its file deleted;
     * with [a, b] and postion 1, b is removed, its file deleted and the new path inserted at 1.
     * Otherwise the path is inserted at postion.
     */
    void saveDrawView() {
        long time = System.currentTimeMillis();
        String appExtFilePath = PathUtils.getAppExtFilePath() + "/penImages";
        String path = appExtFilePath + "/" + time + ".png";
        Bitmap bitmap = ImageUtils.view2Bitmap(mFreeDrawView);
        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
        LogUtils.d(path);
        List<String> data = mImgAdapter.getData();
        if (data.size() >= postion + 1) {
            String oldPath = data.remove(postion);
            FileUtils.delete(oldPath);
            data.add(postion, path);
        } else {
            data.add(postion, path);
        }
        // Selects the saved image and leaves edit mode.
        mImgAdapter.checkposition = postion;
        mImgAdapter.setNewData(data);
        setEdit(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered here because onPause unregisters it.
        RyDrawingManager.getInstance().setDrawingDataListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered so pen events do not reach a paused screen.
        RyDrawingManager.getInstance().setDrawingDataListener(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose zoom, commit and result items are handled by
        // onMenuItemClickListener.
        getMenuInflater().inflate(R.menu.mnlx_evaluation_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
