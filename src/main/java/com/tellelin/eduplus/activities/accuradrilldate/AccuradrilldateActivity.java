/*
 * Runs a practice session: fetches a page of questions as HTML by the "subjectId" and "kpId"
 * extras, shows it in a JavaScript-bridge WebView, and lets the student answer a question with pen
 * drawings or camera photos. The page calls the "androidStartAnswer" handler with an answer id,
 * which opens the pen panel and loads that id's image list from mPictureData. Pen strokes from
 * RyDrawingManager reach FreeDrawView only while isEdit is true, and saving turns the canvas into
 * a PNG placed at index postion of the adapter list. Submitting asks the page's "submit" handler
 * for its data, stores the open panel's list, then passes both to the presenter. mCurrentAnswerId,
 * postion, isEdit and mPictureData are shared by all of these steps, so their order matters.
 */
package com.tellelin.eduplus.activities.accuradrilldate;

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
import android.view.View;
import android.view.ViewGroup;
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
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.writingboardconfig.WritingBoardConfigActivity;
import com.tellelin.eduplus.adapter.ImgAdapter;
import com.tellelin.eduplus.freedrawview.FreeDrawView;
import com.tellelin.eduplus.helper.WebViewHelper;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.DialogUtils;
import com.royole.drawinglib.RyDrawingManager;
import com.royole.drawinglib.interfaces.IDrawingDataListener;
import com.wizchen.topmessage.TopMessageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AccuradrilldateActivity extends MVPBaseActivity<AccuradrilldateContract.View, AccuradrilldatePresenter>
        implements AccuradrilldateContract.View,TakePhoto.TakeResultListener, InvokeListener, IDrawingDataListener {
    /**
     * Created lazily by getTakePhoto(); code that runs before that call finds it null.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only when a permission check returns WAIT, so onRequestPermissionsResult can resume the
     * pending TakePhoto call.
     */
    private InvokeParam invokeParam;

    @BindView(R.id.m_simple_ToolBar)
    SimpleToolBar toolbar;
    @BindView(R.id.WebView)
    BridgeWebView mWebView;

    @BindView(R.id.pen_answer_view)
    LinearLayout penAnswerView;

    @BindView(R.id.m_btn_setting)
    AppCompatImageButton mBtnSetting;
    @BindView(R.id.m_btn_remove)
    AppCompatImageButton mBtnRemove;
    @BindView(R.id.m_btn_edit)
    AppCompatImageButton mBtnEdit;
    @BindView(R.id.m_btn_photo)
    AppCompatImageButton mBtnPhoto;
    @BindView(R.id.m_tv_pen_commit)
    TextView mTvPenCommit;
    @BindView(R.id.m_btn_add)
    AppCompatImageButton mBtnAdd;
    @BindView(R.id.m_btn_clear)
    AppCompatImageButton mBtnClear;
    @BindView(R.id.m_btn_save)
    AppCompatImageButton mBtnSave;
    @BindView(R.id.m_layout_imgadapter)
    LinearLayout mLayoutImgadapter;
    @BindView(R.id.m_recycler_pen_img)
    RecyclerView mRecyclerPenImg;
    @BindView(R.id.m_free_draw_view)
    FreeDrawView mFreeDrawView;
    MaterialDialog mProgressDialog;
    ImgAdapter mImgAdapter;
    /**
     * An empty string means no question is bound to the pen panel, and savePictureDataByPen then
     * stores nothing in the map.
     */
    String mCurrentAnswerId = "";
    //key:答案的id，value:答案的图片列表
    Map<String, List<String>> mPictureData;
    /**
     * Index in the adapter list that the canvas edits or that remove acts on: -1 means no
     * selection, and a value equal to the list size means the next save appends.
     */
    private int postion = -1;
    /**
     * Decides whether incoming pen strokes are drawn and whether savePictureDataByPen snapshots
     * the canvas first.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LinkedHashMap keeps answers in the order their ids were first stored, and putting an
        // existing id again keeps its place.
        mPictureData = new LinkedHashMap<>();
        setContentView(R.layout.activity_accura_drill_date);
        ButterKnife.bind(this);
        // Pen data arrives through onDrawingDataChange. onDestroy removes the listener again.
        RyDrawingManager.getInstance().setDrawingDataListener(this);
        toolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "退出答题" button gets a callback, so only that button closes the activity.
                DialogUtils.getInstance().getDialog(getContext(), "退出", "试卷未提交,确定要退出答题么?", "继续答题", null, "退出答题",
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        });
            }
        });

        toolbar.setRightIconAndText(0, "提交");
        toolbar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed id passed to the page's "submit" handler. The page's reply arrives as data
                // in the callback.
                String penAnswerId = "77777";
                mWebView.callHandler("submit", penAnswerId, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        // Stores the open panel's images first, so the map sent to the presenter
                        // includes the question being answered.
                        savePictureDataByPen();
                        mPresenter.saveAccuradrillAnswer(data, mPictureData);
                    }
                });

            }
        });

        String subjectId = getIntent().getStringExtra("subjectId");
        String kpId = getIntent().getStringExtra("kpId");
        WebViewHelper.setWebviewSetting(mWebView);
        // The result comes back through getAccuradrillDataSuccess or getAccuradrillDataFail.
        mPresenter.getAccuradrillData(subjectId, kpId);
        mImgAdapter = new ImgAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPenImg.setLayoutManager(layoutManager);
        mRecyclerPenImg.setAdapter(mImgAdapter);
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int checkposition) {
                // Tapping a thumbnail highlights it, makes it the target for save or remove, and
                // loads it onto the canvas as its background.
                mImgAdapter.checkposition = checkposition;
                mFreeDrawView.clearDraw();
                postion = checkposition;
                //切换画布背景
                String path = mImgAdapter.getData().get(checkposition);
                // If the file is gone, the canvas stays cleared and only the selection changes.
                if (FileUtils.isFileExists(path)) {
                    Bitmap bitmap = ImageUtils.getBitmap(path);
                    // The mutable ARGB_8888 copy can be drawn over. The decoded original is then
                    // recycled because only the copy is kept.
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    mFreeDrawView.drawBitmap(copy);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                mBtnRemove.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                mImgAdapter.notifyDataSetChanged();

            }
        });
        // setEdit(false) shows the edit button, so it is hidden again until a thumbnail is chosen.
        setEdit(false);
        mBtnEdit.setVisibility(View.GONE);

    }

    @Override
    public void getAccuradrillDataSuccess(EduResponse response) {
        mWebView.loadData(response.data.toString(), "text/html; charset=UTF-8", null);
        // The handler is registered after the HTML loads. The string the page sends is used as the
        // answer id.
        mWebView.registerHandler("androidStartAnswer", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies to the page before the native pen panel opens.
                function.onCallBack("submitFromWeb exe, response data from Java");
                doAnswerByPen(data);
            }
        });
    }

    @Override
    public void getAccuradrillDataFail(EduResponse response) {
        // Only a warning is shown. The page stays empty and nothing retries the load.
        TopMessageManager.showWarning(response.msg);
    }

    @Override
    public void saveAccuradrillAnswerSuccess() {
        DialogUtils.getInstance().getDialog(getContext(), "成功", "试题提交成功", null, null, "好的",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                });
    }

    @Override
    public void saveAccuradrillAnswerFail() {
        DialogUtils.getInstance().getDialog(getContext(), "失败", "试题提交失败,请重试", "取消", null, "重试",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String penAnswerId = "77777";
                        // Retry repeats the toolbar's submit sequence: ask the page for data,
                        // store the pen images, send both.
                        mWebView.callHandler("submit", penAnswerId, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                savePictureDataByPen();
                                mPresenter.saveAccuradrillAnswer(data, mPictureData);
                            }
                        });
                    }
                });
    }

    /**
     * 开始笔答
     */
    private void doAnswerByPen(String answerId) {
        //保存上一次的数据
        if (penAnswerView.getVisibility() == View.VISIBLE) {
            // If a panel is already open for another question, its images are stored under the old
            // id before the id changes.
            savePictureDataByPen();
        }
        setEdit(false);
        mFreeDrawView.clearDraw();
        penAnswerView.setVisibility(View.VISIBLE);
        mCurrentAnswerId = answerId;
        // checkListData then resets this to -1 when the question has no images yet.
        postion = 0;
        List<String> list = mPictureData.get(mCurrentAnswerId);
        checkListData(list);
        // -1 removes the thumbnail highlight, so nothing looks selected when the panel opens.
        mImgAdapter.checkposition = -1;
        mImgAdapter.setNewData(list);
    }

    /**
     * Both branches hide edit and remove until a thumbnail is tapped. Only the starting index
     * differs: -1 for a null or empty list, 0 otherwise.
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

    private void savePictureDataByPen() {
        //先保存数据
        if (isEdit) {
            // An unsaved drawing is written into the list first, so it is part of what gets stored
            // below.
            saveDrawView();
        }

        // With no panel open there is no list to store, so the map is left as it is.
        if (penAnswerView.getVisibility() != View.VISIBLE) {
            return;
        }

        List<String> lists = mImgAdapter.getData();
        if (!mCurrentAnswerId.equals("")) {
            //将图片数据存储到mPictureData的map里
            mPictureData.put(mCurrentAnswerId, lists);
        }
        penAnswerView.setVisibility(View.GONE);
        mCurrentAnswerId = "";
        postion = 0;
        // Clears the thumbnails so the next question starts from its own stored list.
        mImgAdapter.setNewData(null);

    }

    private void setCompressConfig() {
        // Turns off TakePhoto's own compression. compressImage compresses with Luban instead.
        getTakePhoto().onEnableCompress(null, false);
    }

    @MainThread
    private void compressImage(final List photos) {

        LogUtils.d(photos);
        final List files = new ArrayList();
        // Luban leaves files of 400 KB or less uncompressed and reports each result separately.
        Luban.with(this).load(photos).ignoreBy(400).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showCompressDialog();
            }

            @Override
            public void onSuccess(File file) {
                files.add(file.getAbsolutePath());
                // Thumbnails are added in one batch once every photo has a result. Example: two
                // photos, the first success gives size 1 (nothing added), the second gives 2 and
                // adds both. After an error the dialog closes and the count never completes.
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
        // Takes the original path of each image and hands the list to Luban.
        ArrayList<TImage> images = result.getImages();
        List listImgs = new ArrayList();
        for (TImage tImage : images) {
            listImgs.add(tImage.getOriginalPath());
        }

        compressImage(listImgs);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its capture state before the framework saves the activity.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Passes the camera result to TakePhoto, which reports back through takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant results into a permission type, then lets PermissionManager resume
        // the call held in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy sends each TakePhoto call through invoke() first, so permissions are
            // checked before the camera opens.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private CropOptions getCropOptions() {
        return null;
    }

    /*************** TakePhoto回调处理*******************/
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        // WAIT means a permission request is pending, so the call is kept for
        // onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    void showCompressDialog() {
        // A new dialog is built only when none is showing, so dialogs do not stack up.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .content("正在图片压缩")
                    .progress(true, 0)
                    .progressIndeterminateStyle(true)//false为圆形进度条
                    .build();
            mProgressDialog.show();
        }
    }

    void dismissCompressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDrawingDataChange(int action, int x, int y, long timestamp) {
        // Strokes are dropped while browsing thumbnails, so the canvas changes only in edit mode.
        if (!isEdit) {
            return;
        }
        mFreeDrawView.onDrawingDataChange(action, x, y, timestamp);
    }

    @OnClick({R.id.m_btn_setting, R.id.m_btn_clear, R.id.m_btn_add, R.id.m_btn_photo, R.id.m_tv_pen_commit, R.id.m_btn_edit, R.id.m_btn_remove, R.id.m_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_btn_setting:
                Intent intent = new Intent(this, WritingBoardConfigActivity.class);
                startActivity(intent);
                break;
            case R.id.m_btn_remove:
                // removeDrawView ends by having checkListData set postion to 0 or -1.
                removeDrawView();
                if (postion <= 0) {
                    return;
                }
                postion--;

                break;
            case R.id.m_btn_edit:

                setEdit(true);
                break;
            case R.id.m_btn_photo:

                // The photo goes in a "temp" folder on external storage, named by the current
                // millisecond time.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                Uri imageUri = Uri.fromFile(file);
                // setCompressConfig calls getTakePhoto(), which creates takePhoto before it is
                // used on the next line.
                setCompressConfig();
                takePhoto.onPickFromCapture(imageUri);

                break;
            case R.id.m_tv_pen_commit:
                // Commit closes the panel and stores its images under the current answer id.
                savePictureDataByPen();
                break;
            case R.id.m_btn_add:
                setEdit(true);
                mFreeDrawView.clearDraw();
                // Points postion past the last image so saveDrawView appends. Example: with 2
                // images, postion becomes 2 and the drawing is saved at index 2.
                postion = mImgAdapter.getData().size();
                break;
            case R.id.m_btn_clear:
                mFreeDrawView.clearDraw();
                break;
            case R.id.m_btn_save:
                saveDrawView();
                break;
        }
    }

    /**
     * Switches between drawing controls (clear, save) and browsing controls (thumbnails, edit,
     * remove, commit). isEdit also controls whether pen strokes get through.
     */
    private void setEdit(boolean isedit) {
        if (isedit) {
            isEdit = isedit;
            mBtnEdit.setVisibility(View.GONE);
            mLayoutImgadapter.setVisibility(View.GONE);
            mBtnRemove.setVisibility(View.GONE);
            mBtnClear.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.VISIBLE);
            mTvPenCommit.setVisibility(View.GONE);
        } else {
            isEdit = isedit;
            mBtnEdit.setVisibility(View.VISIBLE);
            mLayoutImgadapter.setVisibility(View.VISIBLE);
            mBtnRemove.setVisibility(View.VISIBLE);
            mBtnClear.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
            mTvPenCommit.setVisibility(View.VISIBLE);
        }
    }

    private void removeDrawView() {
        List<String> lists = mImgAdapter.getData();
        // With no selection there is nothing to remove, and the list and buttons stay as they are.
        if (postion < 0) {
            return;
        }
        // Removes only when postion is a valid index. Example: size 3 allows indexes 0 to 2.
        if (lists.size() >= postion + 1) {
            lists.remove(postion);
        }
        // Clears the selection. checkListData then sets postion to 0 or -1 and hides edit and
        // remove.
        postion = -1;
        mImgAdapter.checkposition = postion;
        checkListData(lists);
        mImgAdapter.setNewData(lists);
    }

    void saveDrawView() {
        long t = System.currentTimeMillis();
        // Each snapshot is a PNG named by the current millisecond time with no file extension,
        // under the app's "penImages" folder.
        String imgFilePath = PathUtils.getAppExtFilePath() + "/penImages";
        String imgPath = imgFilePath + "/" + t;
        ImageUtils.save(ImageUtils.view2Bitmap(mFreeDrawView), imgPath, Bitmap.CompressFormat.PNG);
        LogUtils.d(imgPath);
        List<String> lists = mImgAdapter.getData();
        // An index inside the list is replaced in place, and an index equal to the size appends.
        // Example: size 2 with postion 1 replaces the second image, and postion 2 adds a third.
        if (lists.size() >= postion + 1) {
            lists.remove(postion);
            lists.add(postion, imgPath);
        } else {
            lists.add(postion, imgPath);
        }
        // Highlights the saved image and returns to browsing mode.
        mImgAdapter.checkposition = postion;
        mImgAdapter.setNewData(lists);
        setEdit(false);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is blanked, its history cleared and it is detached from its parent
            // before destroy().
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        // Unregisters so the drawing manager no longer sends strokes to this activity.
        RyDrawingManager.getInstance().setDrawingDataListener(null);
        super.onDestroy();
    }
}
