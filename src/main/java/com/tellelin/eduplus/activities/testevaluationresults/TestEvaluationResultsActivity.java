/*
 * Shows the result page for one test evaluation in a JsBridge web view, under a toolbar whose back
 * arrow closes the screen. onCreate reads the Evaluation and the isChecked flag from the launching
 * intent and builds the toolbar title from them. It then loads the result page URL and passes a
 * JSON setup object (host, pcId, userId, isChecked, token) to the page's "setUp" handler. It also
 * registers "androidStartImage", so the page can open a tapped image in the native picture pager.
 * The toolbar menu adds no items and handles no clicks.
 */
package com.tellelin.eduplus.activities.testevaluationresults;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;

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
import com.tellelin.eduplus.beans.Evaluation;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.SP4Obj;

import java.util.ArrayList;

public class TestEvaluationResultsActivity extends MVPBaseActivity<TestEvaluationResultsContract.View, TestEvaluationResultsPresenter> implements TestEvaluationResultsContract.View, Toolbar.OnMenuItemClickListener {
    Evaluation evaluation;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.WebView)
    BridgeWebView mWebView;
    private boolean isChecked;
    private MaterialDialog materialDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_evaluation_results);
        ButterKnife.bind(this);
        // Either extra may be missing: a missing evaluation is null and is handled below, and a
        // missing isChecked defaults to false.
        evaluation = (Evaluation) getIntent().getSerializableExtra("evaluation");
        isChecked = getIntent().getBooleanExtra("isChecked", false);
        // With no evaluation the fixed title is used; otherwise the exam name is followed directly
        // by the subject name, with no separator.
        toolbar.setTitle(evaluation == null ? "考试测评结果" : evaluation.getPeName() + evaluation.getSubjectName());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Turns off the WebView cache, so each visit loads the result page from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl(UrlConstant.HTML_PAPER_RESULT);
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("host", UrlConstant.HTML_HTTP);
        // pcId is always sent as a string: appending "" turns the id into its text form, and with
        // no evaluation an empty string is sent.
        jsonObject.put("pcId", evaluation == null ? "" : evaluation.getPcId() + "");
        jsonObject.put("userId", userId);
        jsonObject.put("isChecked", isChecked);
        jsonObject.put("token", token);
        String param = jsonObject.toJSONString();
        // The page's answer to setUp is only logged; nothing here depends on it.
        mWebView.callHandler("setUp", param, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.d(data);
            }
        });
        //适配安卓图片浏览器
        mWebView.registerHandler("androidStartImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page gets its callback reply before the picture viewer is started.
                function.onCallBack("返回数据");
                // The data string is treated as one image address, so the pager gets a one-item
                // list and opens at position 0.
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
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves every menu click unhandled by this listener.
        return false;
    }


}
