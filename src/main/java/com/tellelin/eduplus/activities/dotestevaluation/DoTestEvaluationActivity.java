/*
 * Shows an exam paper in a bridged WebView and lets the student answer subjective questions with
 * handwritten or photographed images, then submits everything through the presenter. When the page
 * calls "androidStartAnswer" with a question id, doAnswerByPen opens the pen panel and loads that
 * question's image paths into mImgAdapter. Pen events reach FreeDrawView only in edit mode, and
 * saveDrawView turns the canvas into a PNG placed at index postion. savePictureDataByPen stores
 * the adapter list into mPictureData under mCurrentAnswerId. On commit, saveTestResult asks the
 * page to check the form, flags subjective ids without images, and submit sends the page's answers
 * plus mPictureData to the presenter.
 */
package com.tellelin.eduplus.activities.dotestevaluation;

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
import android.text.TextUtils;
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
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.utils.PathUtils;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.writingboardconfig.WritingBoardConfigActivity;
import com.tellelin.eduplus.adapter.ImgAdapter;
import com.tellelin.eduplus.beans.Evaluation;
import com.tellelin.eduplus.beans.checkFrom;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.freedrawview.FreeDrawView;
import com.tellelin.eduplus.helper.ToolBarHelper;
import com.tellelin.eduplus.helper.WebViewHelper;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.DialogUtils;
import com.tellelin.eduplus.utils.SP4Obj;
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
 * Acts as the contract's view, the TakePhoto result and permission listener, and the pen-data
 * listener; all of these callbacks read and change the same fields below.
 */
public class DoTestEvaluationActivity extends MVPBaseActivity<DoTestEvaluationContract.View, DoTestEvaluationPresenter> implements DoTestEvaluationContract.View, TakePhoto.TakeResultListener, InvokeListener, IDrawingDataListener {
    @BindView(R.id.WebView)
    BridgeWebView mWebView;
    @BindView(R.id.m_layout_imgadapter)
    LinearLayout mLayoutImgadapter;
    @BindView(R.id.m_free_draw_view)
    FreeDrawView mFreeDrawView;
    @BindView(R.id.m_recycler_pen_img)
    RecyclerView mRecyclerPenImg;
    @BindView(R.id.m_btn_photo)
    AppCompatImageButton mBtnPhoto;
    @BindView(R.id.m_btn_clear)
    AppCompatImageButton mBtnClear;
    @BindView(R.id.m_btn_add)
    AppCompatImageButton mBtnAdd;
    @BindView(R.id.m_btn_save)
    AppCompatImageButton mBtnSave;
    @BindView(R.id.m_btn_edit)
    AppCompatImageButton mBtnEdit;
    @BindView(R.id.m_btn_remove)
    AppCompatImageButton mBtnRemove;
    @BindView(R.id.m_btn_setting)
    AppCompatImageButton mBtnSetting;
    @BindView(R.id.m_tv_pen_commit)
    TextView mTvPenCommit;
    @BindView(R.id.pen_answer_view)
    LinearLayout penAnswerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Keys are question ids and values are lists of image file paths. A key that is missing or
     * holds an empty list counts as unanswered in saveTestResult.
     */
    Map<String, List<String>> mPictureData; //手写图片数据
    /**
     * Index in the adapter list of the image being viewed or drawn, with -1 meaning none. The add
     * button sets it to the list size so that saveDrawView appends.
     */
    private int postion = -1;
    /**
     * Id of the question whose pen panel is open. An empty string means no question is bound, and
     * savePictureDataByPen then stores nothing.
     */
    private String mCurrentAnswerId = "";
    /**
     * Gates pen input in onDrawingDataChange and makes savePictureDataByPen save the canvas first.
     */
    private boolean isEdit = false;
    private String TAG = "DoTestEvaluationActivity";
    ImgAdapter mImgAdapter;
    //拍照数据处理
    MaterialDialog mProgressDialog;
    /**
     * Created lazily by getTakePhoto; onCreate calls that first, so the field is already set when
     * the photo button uses it directly.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only when a permission check answers WAIT, then handed back to PermissionManager in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * Text zoom moves in steps of 20 and stays between 80 and 400. For example, 390 plus 20 gives
     * 410, which is clamped to 400, and 90 minus 20 gives 70, which is raised to 80.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            int id = menuItem.getItemId();

            switch (id) {
                case R.id.menu_enlarge:
                    int textzoomb = mWebView.getSettings().getTextZoom();
                    textzoomb = textzoomb + 20;
                    if (textzoomb > 400) {
                        textzoomb = 400;
                    }
                    mWebView.getSettings().setTextZoom(textzoomb);
                    return true;
                case R.id.menu_shrinkn:
                    int textzooms = mWebView.getSettings().getTextZoom();
                    textzooms = textzooms - 20;
                    if (textzooms <= 80) {
                        textzooms = 80;
                    }

                    mWebView.getSettings().setTextZoom(textzooms);
                    return true;

                // Commit from the menu runs the full validation path, not a direct submit.
                case R.id.menu_commit:
                    saveTestResult();
                    return true;
            }
            return false;
        }
    };
    Evaluation evaluation;
    /**
     * Toolbar back asks for confirmation, and only the second button closes the screen.
     */
    private View.OnClickListener callbackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtils.getInstance().getDialog(getContext(), null, "试卷还未提交，确定要返回书架么", "取消", null, "确定", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    finish();
                }
            });
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The TakePhoto instance is created and given the saved state before the activity itself
        // is restored.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mPictureData = new LinkedHashMap<>();
        setContentView(R.layout.activity_test_question);
        ButterKnife.bind(this);
        // Registered again in onResume and cleared in onPause, so pen data arrives only while this
        // screen is in the foreground.
        RyDrawingManager.getInstance().setDrawingDataListener(this);
        ToolBarHelper.initToolBar(this, toolbar, "考试测评", onMenuItemClickListener, callbackListener);
        WebViewHelper.setWebviewSetting(mWebView);
        // The intent must carry an Evaluation under "evaluation"; getTestData reads its pcId right
        // away, and submit reads it again later.
        evaluation = (Evaluation) getIntent().getSerializableExtra("evaluation");
        getTestData();

        mImgAdapter = new ImgAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPenImg.setLayoutManager(manager);
        mRecyclerPenImg.setAdapter(mImgAdapter);

        // Tapping a thumbnail selects it and loads its file onto the canvas as a mutable ARGB_8888
        // copy that can be drawn on, then recycles the decoded original. If the file is gone, the
        // canvas simply stays cleared.
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mImgAdapter.checkposition = position;
                mFreeDrawView.clearDraw();
                postion = position;
                String filePath = mImgAdapter.getData().get(position);
                if (FileUtils.isFileExists(filePath)) {
                    Bitmap bitmap = ImageUtils.getBitmap(filePath);
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    mFreeDrawView.drawBitmap(copy);
                    if (!bitmap.isRecycled()) bitmap.recycle();
                }
                mBtnRemove.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                mImgAdapter.notifyDataSetChanged();
            }
        });
        // Starts in view mode but hides the edit button, because no image is selected yet.
        setEdit(false);
        mBtnEdit.setVisibility(View.GONE);
    }

    /**
     * First stores any open pen panel so that mPictureData is current, then asks the page to run
     * "checkForm". The one-element array lets the anonymous callback hold the parsed result. An
     * empty reply does nothing.
     */
    private void saveTestResult() {
        savePictureDataByPen();
        final checkFrom[] checkFrom = new checkFrom[1];
        mWebView.callHandler("checkForm", "checkFrom", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.d(data);
                if (!TextUtils.isEmpty(data)) {
                    checkFrom[0] = JSON.parseObject(data, checkFrom.class);
                    //检查主观题是否做了
                    ArrayList<String> undone = new ArrayList<>();
                    List<String> subjective = checkFrom[0].getSubjectiveIdArray();
                    if (subjective != null && subjective.size() > 0) {
                        for (String s : subjective) {
                            List<String> strings = mPictureData.get(s);
                            if (strings == null || strings.size() == 0) {
                                undone.add(s);
                            }
                        }
                    }
                    if (undone.size() > 0) {
                        notice(undone);
                        showUnDoneDialog();
                    } else {
                        // Objective answers are checked only when every subjective question has
                        // images.
                        if (checkFrom[0].isObjectiveChecked()) {
                            submit();
                        } else {
                            showUnDoneDialog();
                        }
                    }

                }
            }
        });
    }

    /**
     * Only the second button ("直接提交") submits; the other just leaves the student on the paper.
     */
    void showUnDoneDialog() {
        DialogUtils.getInstance().getDialog(getContext(), "提示", "请检查试卷，有未作答试题", "继续作答", null, "直接提交", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                submit();
            }
        });
    }

    /**
     * Asks the page for its collected answers. The reply must be JSON with a "data" array. If that
     * array and mPictureData are both empty, a prompt is shown instead. Otherwise the raw reply,
     * pcId as a string and the image map go to the presenter.
     */
    private void submit() {
        mWebView.callHandler("submit", "77777", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                JSONObject object = JSON.parseObject(data);
                JSONArray objects = object.getJSONArray("data");
                LogUtils.d(data);
                if (objects.size() == 0 && mPictureData.size() == 0) {
                    DialogUtils.getInstance().getDialog(getContext(), "提示：", "没有任何题目作答，请作答。", null, null, "好的", null);
                } else {
                    mPresenter.saveTestResult(data, evaluation.getPcId() + "", mPictureData);
                }
            }
        });
    }

    /**
     * Sends the unanswered subjective ids to the page as a JSON array; the page's reply is
     * ignored.
     */
    void notice(ArrayList<String> undone) {
        String jsonString = JSON.toJSONString(undone);
        LogUtils.d(jsonString);
        mWebView.callHandler("notice", jsonString, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Loads the paper page, registers the handler the page uses to open pen answering, then sends
     * "setUp" with host, pcId, userId and token. The retry buttons in the failure dialogs call
     * this again.
     */
    private void getTestData() {
        mWebView.loadUrl(UrlConstant.HTML_PAPER_DETIAL);
        mWebView.registerHandler("androidStartAnswer", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.d(data);
                doAnswerByPen(data);
            }
        });
        String token = SP4Obj.getToken();
        String studentId = SP4Obj.getStudent().getStudentId();
        JSONObject object = new JSONObject();
        object.put("host", UrlConstant.HTML_HTTP);
        object.put("pcId", evaluation.getPcId() + "");
        object.put("userId", studentId);
        object.put("token", token);
        String jsonString = object.toJSONString();
        mWebView.callHandler("setUp", jsonString, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.d(data);
            }
        });
    }

    /**
     * Replaces the page with the HTML carried in the response and registers the same pen-answer
     * handler on it.
     */
    @Override
    public void getQuestionsSuccess(EduResponse response) {
        mWebView.loadData(response.data.toString(), "text/html; charset=UTF-8", null);
        mWebView.registerHandler("androidStartAnswer", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.d(data);
                doAnswerByPen(data);
            }
        });
    }

    /**
     * If another question's panel is already open, its images are stored first so that switching
     * questions keeps them. The method then leaves edit mode, clears the canvas, binds the new id,
     * and shows that question's stored list, or null when it has none.
     */
    private void doAnswerByPen(String questionId) {
        if (penAnswerView.getVisibility() == View.VISIBLE) {
            savePictureDataByPen();
        }
        setEdit(false);
        mFreeDrawView.clearDraw();
        penAnswerView.setVisibility(View.VISIBLE);
        mCurrentAnswerId = questionId;
        Log.d(TAG, "doAnswerByPen: " + questionId);
        postion = 0;
        List<String> list = mPictureData.get(mCurrentAnswerId);
        checkListData(list);
        mImgAdapter.checkposition = -1;
        mImgAdapter.setNewData(list);
    }

    /**
     * postion becomes 0 when images exist and -1 otherwise. Both branches hide edit and remove,
     * which come back only after a thumbnail is tapped.
     */
    private void checkListData(List<String> list) {
        if (list != null && list.size() != 0) {
            postion = 0;
            mBtnEdit.setVisibility(View.GONE);
            mBtnRemove.setVisibility(View.GONE);
        } else {
            postion = -1;
            mBtnEdit.setVisibility(View.GONE);
            mBtnRemove.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: an unsaved drawing is written into the adapter list before that list is
     * stored under the current id. If the panel is hidden, nothing else happens. Afterwards the
     * panel is closed, the id is cleared and the adapter is emptied.
     */
    private void savePictureDataByPen() {
        if (isEdit) {
            saveDrawView();
        }
        if (penAnswerView.getVisibility() != View.VISIBLE) return;
        List<String> currentData = mImgAdapter.getData();
        if (!mCurrentAnswerId.equals("")) {//有ID才存
            mPictureData.put(mCurrentAnswerId, currentData);
        }
        penAnswerView.setVisibility(View.GONE);
        mCurrentAnswerId = "";
        postion = 0;
        mImgAdapter.setNewData(null);
    }

    /**
     * Cancel closes the screen; retry reloads the page and sends setUp again.
     */
    @Override
    public void getQuestionsFail(EduResponse response) {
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

    /**
     * Same choices as getQuestionsFail, but shows the message carried in the response.
     */
    @Override
    public void getQuestionsError(EduResponse response) {
        DialogUtils.getInstance().getDialog(getContext(), "提示：", response.msg, "取消", new MaterialDialog.SingleButtonCallback() {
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
    public void saveTestResultError(EduResponse response) {

    }

    /**
     * A saved result ends the activity.
     */
    @Override
    public void saveTestResultSuccess(EduResponse response) {
        ToastUtils.showShort("测试结果保存成功");
        finish();
    }

    /**
     * Resubmitting repeats the whole check, including the unanswered-question dialogs.
     */
    @Override
    public void saveTestResultFail(EduResponse response) {
        DialogUtils.getInstance().getDialog(getContext(), "保存失败", "试卷保存失败，请重试", "取消", null, "重新提交", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                saveTestResult();
            }
        });
    }


    /**
     * Passes no compression config to TakePhoto; the photos are shrunk afterwards by Luban in
     * compressImage.
     */
    private void setCompressConfig() {
        getTakePhoto().onEnableCompress(null, false);
    }

    /**
     * Compresses each path with Luban, leaving files below the ignoreBy threshold as they are.
     * Paths gather in files, and the adapter gets them only once the count equals the input count.
     * For example, with two photos the first success adds nothing and the second adds both. On an
     * error the dialog closes and no results are added.
     */
    @MainThread
    private void compressImage(final List photos) {
        LogUtils.d(photos);
        final List files = new ArrayList();
        Luban.with(this)
                .load(photos)
                .ignoreBy(400)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                        showCompressDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        files.add(file.getAbsolutePath());
                        if (files.size() == photos.size()) {
                            mImgAdapter.addData(files);
                            dismissCompressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissCompressDialog();
                    }
                }).launch();    //启动压缩
    }

    /**
     * Collects the original paths of all taken images, so Luban works from the full files.
     */
    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        List paths = new ArrayList();
        for (TImage tImage : images) {
            paths.add(tImage.getOriginalPath());
        }
        compressImage(paths);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * TakePhoto keeps its own pending-capture state and needs it saved with the activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Lets TakePhoto handle the camera result, which leads to takeSuccess, takeCancel or takeFail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns the grant result into a permission type and lets PermissionManager resume the call
     * stored in invokeParam.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Wraps TakePhotoImpl in a proxy built by TakePhotoInvocationHandler, which consults invoke()
     * for permissions before running TakePhoto calls.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Checks the permissions the called TakePhoto method needs. On WAIT the call is remembered so
     * that onRequestPermissionsResult can complete it.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission
                (TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * A new non-cancelable indeterminate dialog is built only when none is showing, so repeated
     * starts don't stack dialogs.
     */
    void showCompressDialog() {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .content("正在图片压缩")
                    .progress(true, 0)
                    .progressIndeterminateStyle(true).build();
            mProgressDialog.show();
        }
    }

    void dismissCompressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Pen events are dropped unless in edit mode; otherwise the action, coordinates and time pass
     * straight to the canvas.
     */
    @Override
    public void onDrawingDataChange(int action, int x, int y, long date) {
        if (!isEdit) return;
        mFreeDrawView.onDrawingDataChange(action, x, y, date);
    }

    @OnClick({R.id.m_btn_photo, R.id.m_btn_clear, R.id.m_btn_save, R.id.m_btn_edit, R.id.m_btn_remove, R.id.m_tv_pen_commit, R.id.m_btn_add, R.id.m_btn_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_btn_photo:
                // The capture goes to a timestamp-named JPEG under a temp folder on external
                // storage, and the folder is created first when it is missing.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                setCompressConfig();
                takePhoto.onPickFromCapture(imageUri);
                break;
            case R.id.m_btn_clear:
                mFreeDrawView.clearDraw();
                break;
            case R.id.m_btn_save:
                saveDrawView();
                break;
            case R.id.m_btn_edit:
                setEdit(true);
                break;
            // removeDrawView resets postion through checkListData to 0 when images remain, or -1
            // when none do.
            case R.id.m_btn_remove:
                removeDrawView();
                if (postion <= 0) return;
                postion--;
                break;
            // Enters edit mode on a blank canvas with postion equal to the list size. For example,
            // with 2 images postion becomes 2 and saveDrawView appends at index 2.
            case R.id.m_btn_add:
                setEdit(true);
                mFreeDrawView.clearDraw();
                postion = mImgAdapter.getData().size();
                break;
            // Stores this question's images and closes the pen panel without submitting the paper.
            case R.id.m_tv_pen_commit:
                savePictureDataByPen();
                break;
            case R.id.m_btn_setting:
                startActivity(new Intent(this, WritingBoardConfigActivity.class));
                break;
        }
    }

    /**
     * 设置当前playgroud是否编辑状态
     */
    private void setEdit(boolean edit) {
        if (edit) {
            isEdit = edit;
            mBtnEdit.setVisibility(View.GONE);
            mLayoutImgadapter.setVisibility(View.GONE);

            mBtnRemove.setVisibility(View.GONE);
            mBtnClear.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.VISIBLE);
            //手写Penanswer提交
            mTvPenCommit.setVisibility(View.GONE);

        } else {
            isEdit = edit;
            mBtnEdit.setVisibility(View.VISIBLE);
            mLayoutImgadapter.setVisibility(View.VISIBLE);

            mBtnRemove.setVisibility(View.VISIBLE);
            mBtnClear.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
            //手写Penanswer提交
            mTvPenCommit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the entry at postion only when that index exists. For example, with [a,b,c] and
     * postion 1, b is removed, leaving [a,c] with postion 0 and nothing selected.
     */
    private void removeDrawView() {
        List<String> pic = mImgAdapter.getData();
        if (postion < 0) return;
        if (pic.size() >= postion + 1) {
            pic.remove(postion);
        }
        postion = -1;
        mImgAdapter.checkposition = postion;
        checkListData(pic);
        mImgAdapter.setNewData(pic);
    }

    /**
     * 保存 playground板子上的手写内容到额外存储空间
     */
    void saveDrawView() {
        // Renders the canvas to a PNG named by the current time under the app's external
        // "penImages" folder.
        long time = System.currentTimeMillis();
        String pathname = PathUtils.getAppExtFilePath();
        String picPath = pathname + "/penImages";
        String filename = picPath + "/" + time + ".png";

        ImageUtils.save(ImageUtils.view2Bitmap(mFreeDrawView), filename, Bitmap.CompressFormat.PNG);

        LogUtils.d(filename);
        // For example, with [a,b] and postion 1, b's file is deleted and the new PNG takes index
        // 1; with postion 2 it is appended.
        List<String> images = mImgAdapter.getData();
        if (images.size() >= postion + 1) { // 如果当前的size >= 当前pos则删除当前Pos中的数据。
            String fileSrc = images.remove(postion);
            FileUtils.delete(fileSrc);//删除文件
            images.add(postion, filename);
        } else {
            images.add(postion, filename);
        }
        // Marks the saved image as selected and returns to view mode.
        mImgAdapter.checkposition = postion;
        mImgAdapter.setNewData(images);

        setEdit(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so that only the visible screen receives pen data.
        RyDrawingManager.getInstance().setDrawingDataListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RyDrawingManager.getInstance().setDrawingDataListener(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the zoom and commit items handled by onMenuItemClickListener.
        getMenuInflater().inflate(R.menu.kscp_evaluation_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
