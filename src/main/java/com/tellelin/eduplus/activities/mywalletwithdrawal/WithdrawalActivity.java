/*
 * Collects and checks a withdrawal form, then asks the presenter to send it. init reads the wallet
 * balance from the intent, binds the form views, caps the typed amount at that balance and shows
 * or hides an extra field block depending on the chosen method. The confirm button validates the
 * fields in a fixed order and compares the entered password's MD5 with the stored student
 * password; only then does it call cashWithdraw. withdrawSuccess closes the screen when the reply
 * code is 1 and otherwise shows the server message.
 */
package com.tellelin.eduplus.activities.mywalletwithdrawal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.SP4Obj;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WithdrawalActivity extends MVPBaseActivity<MywalletWithdrawContract.View, MywalletWithdrawPresenter> implements MywalletWithdrawContract.View {

    /**
     * Only the toolbar is bound by ButterKnife; the other views are looked up in init, which
     * therefore must run after setContentView.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    EditText mEtMenoy;
    Button mBtnGetAll;
    RadioButton mRbZfb;
    RadioButton mRbWeixin;
    EditText mEdAccount;
    EditText mEdAccountHolderName;
    EditText mEdAccountS;
    EditText mEdPwd;
    Button mBtnPayOk;
    RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
        toolbar.setTitle("提现");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    private void init() {
        Bundle extras = getIntent().getExtras();
        // The Balance extra must be present and must parse as a number, since both the text
        // watcher and the confirm check parse it.
        final String balance = extras.getString("Balance");
        mEtMenoy = findViewById(R.id.m_et_menoy);
        //提现金额最多为钱包内余额
        mEtMenoy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text and a lone dot are skipped because they cannot be parsed. For balance
                // 100.5, typing 120 resets the field to 100.5 with the cursor at index 5; that
                // setText fires this watcher again, but the equal value stops it there.
                if (!TextUtils.isEmpty(s) && !TextUtils.equals(s, ".")) {
                    double money = Double.parseDouble(s.toString());
                    double maxMoney = Double.parseDouble(balance);
                    if (money >  maxMoney){
                        ToastUtils.showShort("提现金额最多为"+balance);
                        mEtMenoy.setText(balance);
                        mEtMenoy.setSelection(balance.length());
                    }
                }
            }
        });
        mBtnGetAll = findViewById(R.id.m_btn_getAll);

        mRbZfb = findViewById(R.id.m_rb_zfb);
        mRbWeixin = findViewById(R.id.m_rb_weixin);

        mEdAccount = findViewById(R.id.m_ed_account);
        mEdAccountHolderName = findViewById(R.id.m_ed_account_holder_name);
        mEdAccountS = findViewById(R.id.m_ed_account_s);
        mEdPwd = findViewById(R.id.m_ed_pwd);
        mBtnPayOk = findViewById(R.id.m_btn_pay_ok);
        radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ll_six block is shown only for the bank card choice and hidden for the other
                // two.
                switch (checkedId) {
                    case R.id.m_rb_weixin:
                        findViewById(R.id.ll_six).setVisibility(View.GONE);
                        break;
                    case R.id.m_rb_zfb:
                        findViewById(R.id.ll_six).setVisibility(View.GONE);
                        break;
                    case R.id.m_rb_bank_card:
                        findViewById(R.id.ll_six).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        //获取全部金额
        mBtnGetAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing balance leaves the amount field unchanged.
                if (balance != null&&!balance.equals("")) {
                    mEtMenoy.setText(balance);
                }
            }
        });
        mBtnPayOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //找出被选中的单选按钮在组内的位置
                int index =-1;
                // The position found counts all children of the group, and each child is cast to
                // RadioButton, so the group must hold only radio buttons; this position is later
                // sent as the account type.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                    if (rb.isChecked()){
                        index = i;
                        break;
                    }
                }
                String holdeName = mEdAccountHolderName.getText().toString().trim();
                String money = mEtMenoy.getText().toString();

                String account = mEdAccount.getText().toString();
                String accountAgain = mEdAccountS.getText().toString();
                String pwd = mEdPwd.getText().toString();
                // Accepts whole numbers or numbers with one or two decimal places: 12, 12.5 and
                // 12.50 pass, while 12., .5 and 12.345 fail.
                Pattern p = Pattern.compile("^[0-9]+$|^[0-9]+\\.[0-9]{1,2}$");
                Matcher m = p.matcher(money);
                // Checks run in this order and stop at the first failure. Each failure shows one
                // toast and, except when no method is chosen, opens the keyboard on the field at
                // fault.
                if (index==-1) {
                    ToastUtils.showShort("请选择提现方式");
                } else if (index == 0 && (holdeName.length() <= 1||!RegexUtils.isZh(holdeName))) {
                    ToastUtils.showShort("请检查账户姓名");
                    KeyboardUtils.showSoftInput(mEdAccountHolderName);
                }else if (TextUtils.isEmpty(money)) {
                    ToastUtils.showShort("请输入提现金额");
                    KeyboardUtils.showSoftInput(mEtMenoy);
                } else if (!m.matches()) {
                    ToastUtils.showShort("请输入正确的金额");
                    KeyboardUtils.showSoftInput(mEtMenoy);
                } else if (Double.parseDouble(money) > Double.parseDouble(balance)) {
                    ToastUtils.showShort("提现金额最多不能超过" + balance);
                    KeyboardUtils.showSoftInput(mEtMenoy);
                } else if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort("请输入提现账户");
                    KeyboardUtils.showSoftInput(mEdAccount);
                } else if (!TextUtils.equals(account, accountAgain)) {
                    ToastUtils.showShort("提现账户不一致");
                    KeyboardUtils.showSoftInput(mEdAccountS);
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("密码不能为空");
                    KeyboardUtils.showSoftInput(mEdPwd);
                } else {
                    // The password is checked on the device: its MD5 string must equal the stored
                    // student password, or no request is sent.
                    if (TextUtils.equals(SP4Obj.getStudent().getSPassword(), EncryptUtils.encryptMD5ToString(pwd))) {
                        mPresenter.cashWithdraw(index,Double.parseDouble(money),account,holdeName);
                    } else {
                        ToastUtils.showShort("密码错误,请重试");
                    }
                }
            }
        });

    }

    @Override
    public void withdrawSuccess(EduResponse<String> response) {
        // Code 1 counts as success; any other code keeps the screen open and shows the server's
        // message.
        if (response.getCode().equals("1")) {
            ToastUtils.showLong("提现成功");
            finish();
        } else {
            ToastUtils.showLong(response.getMsg());
        }
    }
}
