/*
 * Shows one wrong question as HTML in a bridge web view and lets the student mark it as mastered.
 * onCreate reads the question id from the intent and wires the toolbar's back and "已掌握" actions.
 * It then sets up the web view and asks the presenter for the content. The presenter answers
 * through the contract callbacks: getWrongconsoliDataSuccess renders the HTML, and
 * haveMasteredSuccess confirms and closes the screen.
 */
package com.tellelin.eduplus.activities.wrongconsoli;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.helper.WebViewHelper;
import com.tellelin.eduplus.mvp.MVPBaseActivity;

public class WrongconsoliActivity extends MVPBaseActivity<WrongconsoliContract.View,WrongconsoliPresenter> implements WrongconsoliContract.View {

    @BindView(R.id.m_simple_ToolBar)
    SimpleToolBar mSimpleToolBar;
    @BindView(R.id.WebView)
    BridgeWebView WebView;
    String subjectId="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_consoli);
        // Binding must follow setContentView so the toolbar and web view exist in the layout;
        // until then both fields are null.
        ButterKnife.bind(this);
       // Kept as an effectively final local so both the click listener and the content request can
       // capture the same id.
       String questionId = getIntent().getStringExtra("questionId");
       subjectId =  getIntent().getStringExtra("subjectId");
        mSimpleToolBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Icon resource 0 gives a text-only right action; tapping it reports the question as
        // mastered.
        mSimpleToolBar.setRightIconAndText(0,"已掌握");
        mSimpleToolBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.haveMastered(questionId);
            }
        });
        // Web view settings are applied before the content request on the next line, so they are
        // in place when the HTML arrives.
        WebViewHelper.setWebviewSetting(WebView);
        mPresenter.getWrongconsoliData(questionId);
    }

    @Override
    public void getWrongconsoliDataSuccess(EduResponse entity) {
        // The response data's string form is loaded as an HTML document; the charset travels in
        // the MIME type because the encoding argument is null.
        WebView.loadData(entity.data.toString(),"text/html; charset=UTF-8", null);
    }

    @Override
    public void getWrongconsoliDataFail(EduResponse entity) {

    }

    @Override
    public void haveMasteredSuccess(EduResponse entity) {
        // Only a "1" code shows the toast and closes the screen, returning to the list.
        if (entity.getCode().equals("1")){
            ToastUtils.showShort("操作成功");
            finish();
        }
    }
}
