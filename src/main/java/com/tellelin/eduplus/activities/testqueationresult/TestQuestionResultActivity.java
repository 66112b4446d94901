/*
 * Shows a test's question results in a JsBridge web view and lets the user zoom the text and
 * submit the result. onCreate reads bookId and beId from the intent, blanks the page and asks the
 * presenter for the question HTML; getQuestionsSuccess loads that HTML and registers the
 * image-viewer handler. The commit menu item first asks the page's submitCheck handler. Only when
 * that handler answers "true" does it fetch the page's submit data and pass it to the presenter,
 * whose success callback reloads the questions. A TakePhoto instance is fed through the lifecycle
 * and permission hooks, and Luban compresses its photos; the compressed file paths go to
 * mImgAdapter.
 */
package com.tellelin.eduplus.activities.testqueationresult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.adapter.ImgAdapter;
import com.tellelin.eduplus.helper.ToolBarHelper;
import com.tellelin.eduplus.helper.WebViewHelper;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.DialogUtils;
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

public class TestQuestionResultActivity extends MVPBaseActivity<TestQuestionResultContract.View, TestQuestionResultPresenter> implements TestQuestionResultContract.View, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Created lazily by getTakePhoto; the lifecycle hooks below forward their calls to it.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only while a permission request is pending, so onRequestPermissionsResult can resume
     * the TakePhoto call that asked for it.
     */
    private InvokeParam invokeParam;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.WebView)
    BridgeWebView mWebView;
    @BindView(R.id.m_btn_photo)
    AppCompatImageButton mBtnPhoto;
    ImgAdapter mImgAdapter;
    MaterialDialog mProgressDialog;
    /**
     * Both ids start empty, but onCreate overwrites them with the intent extras, which are null
     * when the extras are absent.
     */
    private String bookId = "";
    private String beId = "";
    Map<String, List<String>> mPictureData;
    //工具栏菜单监听
    private Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();

            switch (id) {
                case R.id.menu_result: {
                    // Opens a new instance of this screen for the same bookId and beId.
                    Intent intent = new Intent(getContext(), TestQuestionResultActivity.class);
                    intent.putExtra("bookId", bookId);
                    intent.putExtra("beId", beId);
                    startActivity(intent);
                    return true;
                }
                case R.id.menu_enlarge: {
                    int textZoom = mWebView.getSettings().getTextZoom();
                    // Enlarge raises text zoom by 20 percentage points, capped at 400: for example
                    // 100 becomes 120, and 390 becomes 400 rather than 410.
                    int newZoom = textZoom + 20;
                    if (newZoom > 400) newZoom = 400;
                    mWebView.getSettings().setTextZoom(newZoom);
                    return true;
                }
                case R.id.menu_shrinkn: {
                    int textZoom = mWebView.getSettings().getTextZoom();
                    // Shrink lowers text zoom by 20, with a floor of 80: for example 120 becomes
                    // 100, while 90 would give 70 and is raised to 80.
                    int newZoom = textZoom - 20;
                    if (newZoom <= 80) newZoom = 80;
                    mWebView.getSettings().setTextZoom(newZoom);
                    return true;
                }
                case R.id.menu_commit: {
                    // Commit takes two steps: submitCheck must answer exactly the string "true"
                    // before submit is called; any other answer, null included, shows the prompt
                    // dialog instead.
                    mWebView.callHandler("submitCheck", "77777", new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            LogUtils.d(data);
                            if ("true".equals(data)) {
                                mWebView.callHandler("submit", "77777", new CallBackFunction() {
                                    @Override
                                    public void onCallBack(String data) {
                                        LogUtils.d(data);
                                        // An empty submission arrives as null, an empty string or
                                        // the JSON empty array "[]"; each of these shows a warning
                                        // and sends nothing. The null check comes first, so equals
                                        // is never called on null.
                                        if (data == null || data.equals("[]") || TextUtils.isEmpty(data)) {
                                            TopMessageManager.showWarning("无提交内容");
                                            return;
                                        }
                                        // The string from the page is passed on unchanged and
                                        // becomes the presenter's "result" request parameter.
                                        mPresenter.saveResultInfo(data);
                                    }
                                });
                            } else {
                                DialogUtils.getInstance().getDialog(getContext(), null, "请评阅所有题目", "", null, "好的", null);
                            }
                        }
                    });
                    return true;
                }
            }
            return false;
        }
    };
    //返回按钮监听
    private View.OnClickListener callbackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    String mCurrentAnswerId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Hands the saved state to TakePhoto first, matching the forwarding in
        // onSaveInstanceState, onActivityResult and onRequestPermissionsResult.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // A LinkedHashMap keeps its keys in the order they were inserted.
        mPictureData = new LinkedHashMap<>();
        setContentView(R.layout.activity_test_question);

        ButterKnife.bind(this);
        ToolBarHelper.initToolBar(this, toolbar, "做题结果", onMenuItemClickListener, callbackListener);
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        beId = intent.getStringExtra("beId");

        WebViewHelper.setWebviewSetting(mWebView);

        //加载空白页
        mWebView.loadData("", "text/html; charset=UTF-8", null);
        getTestData();
    }

    //获取题目
    private void getTestData() {
        mPresenter.getTestData(beId);
    }

    //刷新题目
    @Override
    public void getQuestionsSuccess(EduResponse eduResponse) {
        // Blanks the page, then loads the whole response payload's string form as a UTF-8 HTML
        // document.
        mWebView.loadData("", "text/html; charset=UTF-8", null);
        mWebView.loadData(eduResponse.data.toString(), "text/html; charset=UTF-8", null);
        //适配安卓图片浏览器
        mWebView.registerHandler("androidStartImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("返回数据");
                ArrayList<String> imgs = new ArrayList();
                imgs.add(data);
                PictureConfig pictureConfig = new PictureConfig.Builder()
                        .setListData(imgs)
                        .setPosition(0)//设置图片在pager的位置
                        .setPlacrHolder(R.drawable.ic_test_question_photo_48dp)
                        .build();
                ImagePagerActivity.startActivity(getContext(), pictureConfig);
            }
        });
    }

    @Override
    public void getQuestionsFail(EduResponse eduResponse) {
        // The presenter uses this for response code "-4": the first button closes the screen, and
        // the second repeats the request with the same beId.
        DialogUtils.getInstance().getDialog(getContext(), null, eduResponse.getMsg(),
                "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                },
                "重新获取", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getTestData();
                    }
                });
    }

    @Override
    public void getQuestionsError(EduResponse eduResponse) {

    }

    //保存做题结果
    @Override
    public void saveTestResultError(EduResponse eduResponse) {

    }

    @Override
    public void saveTestResultFail(EduResponse eduResponse) {
    }

    @Override
    public void saveResultInfoSuccess(EduResponse eduResponse) {
        // Only code "1" counts as success: the page is blanked and the questions are fetched
        // again. For any other code the server's message is shown.
        if (eduResponse.getCode().equals("1")) {
            TopMessageManager.showSuccess("操作成功");
            mWebView.loadData("", "text/html; charset=UTF-8", null);
            getTestData();
        } else
            TopMessageManager.showError(eduResponse.getMsg());
    }


    /**
     * Passes no compress config and turns compression off inside TakePhoto.
     */
    private void setCompressConfig() {
        //不压缩
        getTakePhoto().onEnableCompress(null, false);

    }

    @MainThread
    private void compressImage(final List photos) {
        LogUtils.d(photos);
        // onSuccess adds one absolute path per call, so the list is complete once its size equals
        // the input size.
        final List files = new ArrayList<>();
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
                        // For example, with 3 photos the adapter is updated and the dialog closed
                        // only on the third onSuccess. If a file fails, onError closes the dialog
                        // and the count never reaches 3, so the adapter keeps its old data.
                        if (files.size() == photos.size()) {
                            mImgAdapter.setNewData(files);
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
        // Collects each image's original path; Luban then compresses those files instead of
        // TakePhoto.
        ArrayList<TImage> imgs = result.getImages();
        List<String> paths = new ArrayList<>();
        for (TImage image : imgs) {
            paths.add(image.getOriginalPath());
        }
        compressImage(paths);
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
        // Forwards the result first, so TakePhoto can receive the camera or gallery results it
        // started.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type; handlePermissionsResult then resumes the
        // call saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl in a proxy from TakePhotoInvocationHandler, which routes calls
            // through invoke below for permission checks; the proxy is built once and then reused.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks permissions for the TakePhoto method about to run; on WAIT the call is stored
        // until the user answers the permission request.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    void showCompressDialog() {
        // A new dialog is built only when none is showing, so repeated onStart calls do not stack
        // dialogs; the user cannot cancel it.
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
        // Does nothing if no dialog has been created yet.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    //设置Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载menuRes
        getMenuInflater().inflate(R.menu.mnlx_evaluation_result_menu, menu);
        // The menu listener's item ids come from the inflated resource.
        return super.onCreateOptionsMenu(menu);
    }

}
