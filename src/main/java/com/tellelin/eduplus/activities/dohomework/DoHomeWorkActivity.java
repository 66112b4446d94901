/*
 * Shows a homework page in a JS-bridge WebView and lets the student answer each question with a
 * list of handwritten or photographed images, then submits everything through the presenter. The
 * page calls the "androidStartAnswer" bridge handler with an answer id. doAnswerByPen then opens
 * the pen panel with the images already stored for that id in mPictureData. Drawing goes through
 * FreeDrawView, fed by pen events from RyDrawingManager only while in edit mode; camera shots come
 * through TakePhoto and are compressed by Luban before joining the list. The index postion, the
 * isEdit flag, mCurrentAnswerId and mPictureData are shared by the click handlers, and
 * savePictureDataByPen must run before each submit so the open answer is stored.
 */
package com.tellelin.eduplus.activities.dohomework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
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
import com.tellelin.eduplus.activities.writingboardconfig.WritingBoardConfigActivity;
import com.tellelin.eduplus.adapter.ImgAdapter;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.freedrawview.FreeDrawView;
import com.tellelin.eduplus.helper.ToolBarHelper;
import com.tellelin.eduplus.helper.WebViewHelper;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.DialogUtils;
import com.tellelin.eduplus.utils.SP4Obj;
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
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DoHomeWorkActivity extends MVPBaseActivity<DoHomeWorkContract.View, DoHomeWorPresenter> implements DoHomeWorkContract.View, TakePhoto.TakeResultListener, InvokeListener, IDrawingDataListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.m_btn_remove)
    AppCompatImageButton mBtnRemove;
    @BindView(R.id.m_recycler_pen_img)
    RecyclerView mRecyclerPenImg;
    @BindView(R.id.m_btn_add)
    AppCompatImageButton mBtnAdd;
    @BindView(R.id.m_btn_clear)
    AppCompatImageButton mBtnClear;
    @BindView(R.id.m_btn_save)
    AppCompatImageButton mBtnSave;
    @BindView(R.id.m_btn_setting)
    AppCompatImageButton mBtnSetting;
    @BindView(R.id.m_btn_photo)
    AppCompatImageButton mBtnPhoto;
    @BindView(R.id.m_layout_imgadapter)
    LinearLayout mLayoutImgadapter;
    @BindView(R.id.m_free_draw_view)
    FreeDrawView mFreeDrawView;
    @BindView(R.id.pen_answer_view)
    LinearLayout penAnswerView;
    @BindView(R.id.m_tv_pen_commit)
    TextView mTvPenCommit;
    @BindView(R.id.m_btn_edit)
    AppCompatImageButton mBtnEdit;

    /**
     * Set only by the handler registered in getQuestionsSuccess, which answers the page
     * immediately through it.
     */
    CallBackFunction submitCallback;
    @BindView(R.id.WebView)
    BridgeWebView mWebView;

    ImgAdapter mImgAdapter;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Index in the image adapter's list that a save replaces or inserts at; -1 when there is
     * nothing to select.
     */
    private int postion = -1;
    /**
     * True while the drawing board is active; gates pen input in onDrawingDataChange and makes
     * savePictureDataByPen save the drawing first.
     */
    private boolean isEdit = false;

    /**
     * Image paths per answer id, filled by savePictureDataByPen and sent whole to the presenter on
     * submit; LinkedHashMap keeps the order in which answers were stored.
     */
    Map<String, List<String>> mPictureData;

    private  String homewordId="";


    /**
     * Toolbar上的按钮点击事件
     * 字体放大缩小,提交统计
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();

            switch (id) {
                //字体放大
                case R.id.menu_enlarge:
                    // Text zoom grows by 20 and is capped at 400, for example 100 becomes 120 and
                    // 390 becomes 400.
                    int zoom1 = mWebView.getSettings().getTextZoom() + 20;
                    int lgZoom = (zoom1 > 400) ? 400 : zoom1;
                    mWebView.getSettings().setTextZoom(lgZoom);
                    return true;
                //字体缩小
                case R.id.menu_shrinkn:
                    int zoom2 = mWebView.getSettings().getTextZoom() - 20;
                    // Text zoom shrinks by 20 and never goes below 80, so 100 becomes 80 and 90
                    // also becomes 80.
                    int shZoom = (zoom2 <= 80) ? 80 : zoom2;
                    mWebView.getSettings().setTextZoom(shZoom);
                    return true;
                //提交统计
                case R.id.menu_commit:
                    // Asks the page for its collected answers and receives them as the callback
                    // data.
                    mWebView.callHandler("submit", "77777",
                            new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                    LogUtils.d(data);
                                    // Stores the pen answer still open, so its images count in the
                                    // emptiness check and in the submit.
                                    savePictureDataByPen();

                                    // Submit is refused only when the page returns one of the two
                                    // empty forms and no question has stored images.
                                    if ((data.equals("[]") || data.equals("{\"data\":[]}")) && mPictureData.size() == 0) {
                                        TopMessageManager.showWarning("没有内容需要提交");
                                    } else {
                                        mPresenter.saveHomeWorkResult(data, mPictureData, homewordId);
                                    }

                                }
                            });
                    return true;

                default:
                    return false;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Creates the TakePhoto instance and hands it the saved state before anything else runs,
        // so the takePhoto field is set when the photo button is used later.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mPictureData = new LinkedHashMap<>();
        setContentView(R.layout.activity_do_homework);

        ButterKnife.bind(this);

        ToolBarHelper.initToolBar(this, toolbar, "作业", onMenuItemClickListener, callbackListener);

        // The homework id comes from the "homeworkId" intent extra and is later sent to the page
        // in setUp and to the presenter on submit.
        homewordId = getIntent().getStringExtra("homeworkId");

        //设置webview
        WebViewHelper.setWebviewSetting(mWebView);

        getTestData();

        //初始化图片适配器
        mImgAdapter = new ImgAdapter();
        LinearLayoutManager imgAdapterLayoutManager = new LinearLayoutManager(this);
        imgAdapterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPenImg.setLayoutManager(imgAdapterLayoutManager);
        mRecyclerPenImg.setAdapter(mImgAdapter);

        //设置图片适配器点击事件
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int checkposition) {

                // Marks the tapped image as selected, so a later edit and save replaces that same
                // index.
                mImgAdapter.checkposition = checkposition;
                mFreeDrawView.clearDraw();
                postion = checkposition;
                String imgFilePath = mImgAdapter.getData().get(checkposition);
                if (FileUtils.isFileExists(imgFilePath)) {
                    Bitmap bitmap = ImageUtils.getBitmap(imgFilePath);
                    // Draws a mutable ARGB_8888 copy onto the board so the decoded original can be
                    // recycled right away.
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

        // Starts outside edit mode; the edit button is then hidden again because no image is
        // selected yet.
        setEdit(false);

        mBtnEdit.setVisibility(View.GONE);

    }

    /**
     * Registers the answer-start handler, loads the homework page and sends it setUp data. The
     * retry button in getQuestionsFail runs it again, which repeats all three steps.
     */
    private void getTestData() {


        //注册web回调
        mWebView.registerHandler("androidStartAnswer", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.d(data);
                //开启回答流程
                doAnswerByPen(data);
            }
        });

        mWebView.loadUrl(UrlConstant.HTML_HOMEWORK_DETIAL);

        String token = SP4Obj.getToken();
        String studentId = SP4Obj.getStudent().getStudentId();



        // The setUp payload carries the HTTP host, the homework id, the student id and the stored
        // token for the page to use.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("host", UrlConstant.HTML_HTTP);
        jsonObject.put("homeworkId",homewordId);
        jsonObject.put("userId", studentId);
        jsonObject.put("token",token);
        String jsonStrData = jsonObject.toJSONString();


        mWebView.callHandler("setUp", jsonStrData,
                new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        LogUtils.d(data);
                    }
                });

    }

    @Override
    public void getQuestionsSuccess(EduResponse response) {

        // Replaces the page with HTML from the response and registers a handler that replies to
        // the page before starting the pen answer.
        mWebView.loadData(response.data.toString(), "text/html; charset=UTF-8", null);

        //注册web回调
        mWebView.registerHandler("androidStartAnswer", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                submitCallback = function;

                submitCallback.onCallBack("submitFromWeb exe, response data from Java");
                //开启回答流程
                doAnswerByPen(data);
            }
        });
    }

    /*
    开始笔答一道题
     */
    private void doAnswerByPen(String answerId) {

        //结束之前的流程方法
        if (penAnswerView.getVisibility() == View.VISIBLE) {
            savePictureDataByPen();
        }

        setEdit(false);

        mFreeDrawView.clearDraw();
        penAnswerView.setVisibility(View.VISIBLE);
        mCurrentAnswerId = answerId;
        // Overwritten by checkListData, which sets 0 when images exist and -1 when none do.
        postion = 0;
        List<String> imgsPath = mPictureData.get(mCurrentAnswerId);

        checkListData(imgsPath);
        // No thumbnail is selected on open, so the edit and remove buttons stay hidden until one
        // is tapped.
        mImgAdapter.checkposition = -1;
        mImgAdapter.setNewData(imgsPath);
    }

    /**
     * Resets postion to 0 for a non-empty list or -1 for null or empty, and hides edit and remove
     * in both cases because nothing is selected yet.
     */
    private void checkListData(List<String> imgsPath) {
        if (imgsPath == null || imgsPath.size() == 0) {
            postion = -1;
            mBtnEdit.setVisibility(View.GONE);
            mBtnRemove.setVisibility(View.GONE);
        } else {
            postion = 0;
            mBtnEdit.setVisibility(View.GONE);
            mBtnRemove.setVisibility(View.GONE);
        }

    }

    String mCurrentAnswerId = "";

    /*
    保存答案
     */
    private void savePictureDataByPen() {
        if (isEdit) {
            saveDrawView();
        }
        if (penAnswerView.getVisibility() != View.VISIBLE) {
            return;
        }
        List<String> imgsPath = mImgAdapter.getData();

        if (!mCurrentAnswerId.equals("")) {

            mPictureData.put(mCurrentAnswerId, imgsPath);
        }
        penAnswerView.setVisibility(View.GONE);
        mCurrentAnswerId = "";
        postion = 0;
        // Clears the adapter so the next answer does not start with these images.
        mImgAdapter.setNewData(null);
    }

    @Override
    public void getQuestionsError(EduResponse response) {

    }


    @Override
    public void getQuestionsFail(EduResponse response) {
        // The negative button closes the screen; the positive one repeats the load through
        // getTestData.
        DialogUtils.getInstance().getDialog(getContext(), null, "获取作业数据失败,请重新获取", "取消", new MaterialDialog.SingleButtonCallback()
                {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        finish();
                    }
                }
                , "重新获取", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getTestData();
                    }
                });
    }

    @Override
    public void saveTestResultSuccess(EduResponse response) {
        DialogUtils.getInstance().getDialog(getContext(), null, "保存作业结果成功", null, null, "好的", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        });
    }

    @Override
    public void saveTestResultError(EduResponse response) {

    }

    @Override
    public void saveTestResultFail(EduResponse response) {

        // Code "4" shows the server message as a warning; any other failure offers a retry.
        if (response.code.equals("4")) {
            TopMessageManager.showWarning(response.getMsg());
        } else {
            DialogUtils.getInstance().getDialog(getContext(), "失败", "作业提交失败,请重试", "取消", null, "重试", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    // The retry asks the page for its answers again, stores any open pen answer
                    // and resubmits through the presenter.
                    mWebView.callHandler("submit", "0",
                            new CallBackFunction() {

                                @Override
                                public void onCallBack(String data) {
                                    savePictureDataByPen();
                                    mPresenter.saveHomeWorkResult(data, mPictureData, homewordId);
                                }
                            });
                }
            });
        }
    }

    /**
     * 设置压缩参数
     */
    private void setCompressConfig() {
        // TakePhoto's own compression is turned off because compressImage does the compression
        // with Luban.
        getTakePhoto().onEnableCompress(null, false);
    }

    //压缩图片
    @MainThread
    private void compressImage(List photos) {
        LogUtils.d(photos);
        final List resultList = new ArrayList<>();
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
                        resultList.add(file.getAbsolutePath());

                        if (resultList.size() == photos.size()) {
                            mImgAdapter.addData(resultList);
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
        //压缩图片
        ArrayList<TImage> images = result.getImages();
        // Uses the original captured paths, since TakePhoto compression is disabled.
        List<String> imagepaths = new ArrayList<>();
        for (TImage image : images) {
            imagepaths.add(image.getOriginalPath());
        }
        compressImage(imagepaths);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
        // Finishes the permission flow with the request that invoke held back while waiting for
        // the user.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Lazily builds TakePhoto wrapped by TakePhotoInvocationHandler, so its calls go through the
     * permission check in invoke.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result keeps the request, so onRequestPermissionsResult can resume it after
        // the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    MaterialDialog mProgressDialog;

    void showCompressDialog() {
        // A new dialog is built only when none is showing, so several onStart calls do not stack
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

    void dismissCompressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Back button on the toolbar; asks for confirmation because leaving drops unsubmitted answers.
     */
    private View.OnClickListener callbackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DialogUtils.getInstance().getDialog(getContext(),
                    null,
                    "作业还未提交，确认退出么",
                    "取消",
                    null,
                    "确定", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();

                        }
                    });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Pen events are listened to only while this screen is in the foreground and are released
        // in onPause.
        RyDrawingManager.getInstance().setDrawingDataListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RyDrawingManager.getInstance().setDrawingDataListener(null);
    }

    @Override
    public void onDrawingDataChange(int dataType, int x, int y, long time) {
        // Pen input is ignored unless the drawing board is in edit mode.
        if (!isEdit) return;
        mFreeDrawView.onDrawingDataChange(dataType, x, y, time);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载Menu
        getMenuInflater().inflate(R.menu.kscp_evaluation_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @OnClick({R.id.m_btn_edit, R.id.m_btn_add, R.id.m_btn_remove, R.id.m_btn_clear, R.id.m_tv_pen_commit, R.id.m_btn_save, R.id.m_btn_setting, R.id.m_btn_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_btn_edit:
                setEdit(true);
                break;
            case R.id.m_btn_add:
                // Adding sets postion to the list size, so the next save appends. For example,
                // with 3 images postion becomes 3 and the drawing lands at index 3.
                setEdit(true);
                mFreeDrawView.clearDraw();
                postion = mImgAdapter.getData().size();
                break;
            case R.id.m_btn_remove:
                // removeDrawView leaves postion at 0 or -1, so the check below returns.
                removeDrawView();

                if (postion <= 0) {
                    return;
                }

                postion = postion - 1;

                break;
            case R.id.m_btn_clear:
                Log.d("onViewClicked", "onViewClicked: ");
                mFreeDrawView.clearDraw();
                break;
            case R.id.m_btn_save:

                saveDrawView();


                break;
            case R.id.m_tv_pen_commit:

                savePictureDataByPen();

                break;
            case R.id.m_btn_setting:
                startActivity(new Intent(this, WritingBoardConfigActivity.class));
                break;
            case R.id.m_btn_photo:
                // Camera output goes to penImages under the app's external file path, named by the
                // current time in milliseconds; the folder is created if missing.
                String saveDirPath = PathUtils.getAppExtFilePath() + "/penImages";

                String saveImgFilePath = saveDirPath + "/" + System.currentTimeMillis() + ".png";
                File saveImgFile = new File(saveImgFilePath);
                if (!saveImgFile.getParentFile().exists()) {
                    saveImgFile.getParentFile().mkdirs();
                }
                Uri uri = Uri.fromFile(saveImgFile);

                setCompressConfig();

                //启动相机拍摄
                takePhoto.onPickFromCapture(uri);
                break;
            default:
                break;
        }
    }


    /**
     * Edit mode shows only the clear and save buttons and hides the image list, edit, remove and
     * commit; leaving edit mode reverses every one of these.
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
     * 删除位置项的view
     */
    private void removeDrawView() {


        List<String> imgFilePaths = mImgAdapter.getData();

        if (postion < 0) {
            return;
        }
        if (imgFilePaths.size() >= postion + 1) {
            imgFilePaths.remove(postion);
        }
        postion = -1;
        mImgAdapter.checkposition = postion;
        checkListData(imgFilePaths);
        mImgAdapter.setNewData(imgFilePaths);


    }

    /*
    //保存笔答
     */
    void saveDrawView() {
        long ms = System.currentTimeMillis();

        String saveDirPath = PathUtils.getAppExtFilePath() + "/penImages";

        String saveImgFilePath = saveDirPath + "/" + ms + ".png";
        ImageUtils.save(ImageUtils.view2Bitmap(mFreeDrawView), saveImgFilePath, Bitmap.CompressFormat.PNG);
        LogUtils.d(saveImgFilePath);

        List<String> imgFilePaths = mImgAdapter.getData();

        if (imgFilePaths.size() >= postion + 1) {
            imgFilePaths.remove(postion);
            imgFilePaths.add(postion, saveImgFilePath);
        } else {
            imgFilePaths.add(postion, saveImgFilePath);
        }

        mImgAdapter.checkposition = postion;
        mImgAdapter.setNewData(imgFilePaths);
        setEdit(false);
    }

}
