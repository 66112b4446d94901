/*
 * Shows a homework result page in a bridged WebView and connects it to native features. On
 * creation the screen reads the homework id and check flag from the launching intent. It registers
 * a bridge handler so the page can open an image full screen, loads the page, and sends it a setUp
 * JSON with the host, ids, token and flag. Toolbar items step the WebView text zoom within 80 to
 * 400. Photo results from the TakePhoto helper are compressed with Luban into the image adapter
 * behind a progress dialog, and lifecycle, activity-result and permission callbacks are forwarded
 * to that helper.
 */
package com.tellelin.eduplus.activities.homeworkresult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.adapter.ImgAdapter;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.helper.ToolBarHelper;
import com.tellelin.eduplus.helper.WebViewHelper;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.SP4Obj;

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

public class HomeWorkResultActivity extends MVPBaseActivity<HomeWorkResultContract.View, HomeWorkResultPresenter>
        implements HomeWorkResultContract.View,  TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.WebView)
    BridgeWebView mWebView;
    @BindView(R.id.m_btn_photo)
    AppCompatImageButton mBtnPhoto;


    /**
     * Set from the homeworkId intent extra in onCreate, and becomes null when the extra is absent,
     * since getStringExtra returns null then.
     */
    private String homewordId = "";

    /**
     * 是否为批改状态
     */
    private boolean isCheck = false;


    Map<String, List<String>> mPictureData;
    /**
     * 菜单栏
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_shrinkn:
                    //缩小
                    int textZoom = mWebView.getSettings().getTextZoom() - 20;
                    // Each tap lowers the zoom by 20 with a floor of 80: from 100 it goes to 80,
                    // and from 90 the raw 70 is raised back to 80.
                    if (textZoom <= 80) {
                        textZoom = 80;
                    }
                    mWebView.getSettings().setTextZoom(textZoom);
                    return true;
                case R.id.menu_enlarge:
                    //放大
                    int textZoom2 = mWebView.getSettings().getTextZoom() + 20;
                    // Each tap adds 20 with a ceiling of 400: from 390 the raw 410 is cut to 400.
                    if (textZoom2 > 400) {
                        textZoom2 = 400;
                    }
                    mWebView.getSettings().setTextZoom(textZoom2);
                    return true;
                case R.id.menu_commit:

                    return true;
            }
            // Returning false leaves items not matched above to other handlers.
            return false;
        }
    };

    /**
     * 导航栏回调监听
     */
    private View.OnClickListener callbackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //回退操作
            finish();
        }
    };


    /**
     * Created lazily by getTakePhoto; go through that getter, since this field is null until its
     * first call.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the helper call that was waiting on a permission prompt; it is set in invoke and
     * handed back in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This call creates the helper through the lazy getter and gives it the saved state before
        // the base class runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mPictureData = new LinkedHashMap<>();

        setContentView(R.layout.activity_test_question);
        ButterKnife.bind(this);
        //设置toolbar
        ToolBarHelper.initToolBar(this, toolbar, "我的作业", onMenuItemClickListener, callbackListener);

        //获取传递过来的参数
        Intent intent = getIntent();
        homewordId = intent.getStringExtra("homeworkId");
        isCheck = intent.getBooleanExtra("isCheck", false);

        // The WebView is configured before getHomeWorkResultData loads the page into it.
        WebViewHelper.setWebviewSetting(mWebView);

        getHomeWorkResultData();

        // compressImage writes its results into this adapter.
        mImgAdapter = new ImgAdapter();

    }


    /**
     * Registers the image handler, starts the page load, then pushes the setUp config to the page.
     */
    private void getHomeWorkResultData() {
        // Registered before the page load starts.
        mWebView.registerHandler("androidStartImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page gets this fixed reply at once, before the viewer opens.
                function.onCallBack("返回数据");

                // The page sends one image address as the raw data string, so the viewer gets a
                // one-item list opened at index 0.
                ArrayList<String> images = new ArrayList<>();
                images.add(data);

                PictureConfig pictureConfig = new PictureConfig.Builder()
                        .setListData(images)
                        .setPosition(0)
                        .setPlacrHolder(R.drawable.ic_test_question_photo_48dp)
                        .build();
                ImagePagerActivity.startActivity(getContext(), pictureConfig);


            }
        });

        mWebView.loadUrl(UrlConstant.HTML_HOMEWORK_RESULT);
        //把配置数据通过 setUp 接口传给页面
        String token = SP4Obj.getToken();
        // The stored student's id goes into the payload as userId, next to the saved token.
        String userId = SP4Obj.getStudent().getStudentId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("host", UrlConstant.HTML_HTTP);
        jsonObject.put("homeworkId", homewordId);
        jsonObject.put("userId", userId);
        jsonObject.put("token", token);
        // Passes the isCheck extra through under the key isChecked.
        jsonObject.put("isChecked", isCheck);



        String content = jsonObject.toJSONString();


        // Sent right after loadUrl is issued; whatever the page replies is only logged.
        mWebView.callHandler("setUp", content, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.d(data);
            }
        });
    }


    MaterialDialog mProgressDialog;
    ImgAdapter mImgAdapter;

    @MainThread
    private void compressImage(final List photos) {
        LogUtils.d(photos);
        // Compressed paths are collected here as each file finishes; being local, each call starts
        // a fresh batch.
        final List files = new ArrayList();
        // ignoreBy(400) is Luban's size threshold in KB below which files are left uncompressed;
        // its callbacks drive the progress dialog.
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
                        //得到压缩图片路径
                        files.add(file.getAbsolutePath());
                        // onSuccess runs once per image, so the adapter is filled only when every
                        // image is done: with three photos, the third success pushes all three
                        // paths.
                        if (files.size() == photos.size()) {
                            mImgAdapter.setNewData(files);
                            dismissCompressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the dialog closes, and the paths gathered so far never reach
                        // the adapter.
                        dismissCompressDialog();
                    }
                }).launch();
    }

    @Override
    public void takeSuccess(TResult result) {
        //对返回在参数进行一次处理
        ArrayList<TImage> images = result.getImages();
        // Only original paths are passed on; shrinking them happens in compressImage.
        final List list = new ArrayList<>();
        for (TImage image : images) {
            //对图片的路径设置进行处理
            list.add(image.getOriginalPath());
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
        // The helper saves its own state ahead of the base class.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results go to the helper first, which then reports through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type, then lets the manager resume or drop the
        // stored invokeParam for this listener.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl in a proxy from TakePhotoInvocationHandler, which checks
            // permissions through invoke before helper methods run.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result, meaning a permission prompt is pending, keeps the call so it can
        // resume after the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    void showCompressDialog() {
        // A new dialog is built only when none is showing, so repeated starts do not stack
        // dialogs.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .content("正在图片压缩")
                    .progress(true, 0).progressIndeterminateStyle(true)
                    .build();
            mProgressDialog.show();
        }
    }

    void dismissCompressDialog() {
        // The null check covers a dismiss before any dialog was ever created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}
