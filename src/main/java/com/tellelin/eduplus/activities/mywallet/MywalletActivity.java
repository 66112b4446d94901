/*
 * Shows the user's wallet: the balance and grouped recharge and consumption records in an
 * expandable list, with routes to the recharge, withdrawal and record screens. Data comes in
 * through the presenter. onResume registers a local payment-notice receiver and calls getMywallet,
 * and getMywalletSuccess turns the result into list groups and balance text that later screens and
 * dialogs read back. A bottom popup picks a recharge amount and requests an order, and
 * payInfoSuccess renders a returned string as a QR code in a dialog whose dismissal refetches the
 * wallet. A withdrawal dialog checks its form against the displayed balance and a stored password
 * hash before calling the presenter.
 */
package com.tellelin.eduplus.activities.mywallet;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.mywalletrecord.RechargeExpensesActivity;
import com.tellelin.eduplus.activities.mywalletwithdrawal.WithdrawalActivity;
import com.tellelin.eduplus.activities.recharge.RechargeActivity;
import com.tellelin.eduplus.adapter.MywalletAdapter;
import com.tellelin.eduplus.beans.Mywallet;
import com.tellelin.eduplus.beans.MywalletItem;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.DialogUtils;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.model.Response;
import com.wizchen.topmessage.TopMessageManager;
import com.wyb.zxing.utils.QRCodeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//我的钱包
public class MywalletActivity extends MVPBaseActivity<MywalletContract.View, MywalletPresenter> implements MywalletContract.View, Toolbar.OnMenuItemClickListener {

    /**
     * The balance text is also the limit for withdrawal: the withdraw button passes it on, and the
     * withdrawal dialog parses it as the upper bound.
     */
    @BindView(R.id.tv_balance)
    TextView tvbalance;
    @BindView(R.id.myList)
    ExpandableListView myList;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * A new instance is created on every onResume and unregistered in onPause, so one instance is
     * registered while the activity is in the foreground.
     */
    MyBroadcastReceiver mBroadcastReceiver;

    private PopupWindow popupWindow;// 底部充值方式弹窗
    /**
     * Amount in yuan picked in the recharge popup. It starts at 10 and, being a field, keeps the
     * last pick; orderDown multiplies it by 100 before sending.
     */
    private double rechargePrice = 10;//充值金额
    private Bitmap bitmap;//二维码中间logo
    Button btn_one;//底部长框 10元
    Button btn_two;//底部长框 20元
    Button btn_five;//底部长框 50元
    Button btn_ten;//底部长框 100元
    TextView tv_cancel;// 底部弹窗 取消 textView
    LinearLayout ll_weixin_pay;//底部充值方式中微信布局
    LinearLayout ll_ali_pay;// 底部充值方式中支付宝布局
    TextView tv_payway;//再次弹窗 请用微信或支付宝扫描....
    ImageView iv_weixin_qcode, iv_alipay_qcode;//支付二维码

    /**
     * Shared by the QR payment dialog and the withdrawal dialog; the confirm and cancel handlers
     * act on whichever was created last.
     */
    AlertDialog alert;
    RadioGroup radioGroup;
    RadioButton mRbZfb;
    RadioButton mRbWeixin;
    EditText mEtMenoy;//提现金额
    Button mBtnGetAll;//提现全部
    EditText mEdAccount;//提现账户
    EditText mEdAccountHolderName;//账户姓名
    EditText mEdAccountS;//再输一遍提现账户
    EditText mEdPwd;//密码
    Button mBtnPayOk;//确认支付按钮
    Button mBtnPayExit;//取消提现按钮

    private MywalletAdapter listAdapter;
    private Intent intent;
    /**
     * Filled from the last successful wallet response and handed to the record screen from the
     * toolbar menu; it is null until then.
     */
    List<MywalletItem> rechlist;
    List<MywalletItem> conslist;

    /**
     * Groups keyed by name, kept in step with deptList so addProduct can find an existing group
     * without scanning the list.
     */
    private LinkedHashMap<String, Mywallet> myDepartments = new LinkedHashMap<>();
    /**
     * Backing list for the expandable list; getMywalletSuccess replaces it with a new list on each
     * call and pushes that list to the adapter.
     */
    private List<Mywallet> deptList = new ArrayList<>();
    //充值类型
    private Map<String, String> emmap = new HashMap<>();

    /**
     * Wires the navigation buttons before any data arrives; the list stays empty until the wallet
     * request started in onResume returns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        ButterKnife.bind(this);
        intent = new Intent();
        initTooBar();
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), RechargeActivity.class));
            }
        });
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WithdrawalActivity.class);
                Bundle bundle = new Bundle();
                // The withdrawal screen gets the balance as displayed text: whatever
                // getMywalletSuccess last wrote, or the layout's initial text before any response.
                bundle.putString("Balance", tvbalance.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //初始化列表
        loadData();
        // Created with the current, empty deptList; later data reaches it only through
        // setMywalletArrayList.
        listAdapter = new MywalletAdapter(this, deptList);
        myList.setAdapter(listAdapter);
    }

    /**
     * The toolbar replaces the action bar. Its navigation icon finishes the activity, and its menu
     * clicks go to onMenuItemClick through this activity.
     */
    private void initTooBar() {
        toolbar.setTitle("我的钱包");
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_wallet_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both items open the same record screen, told apart by the Flag extra: 2 for consumption, 1
     * for recharge. The list extra is added only when the list holds at least one record, so the
     * target must cope with a missing key. The cast to Serializable relies on the list's runtime
     * type implementing it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_expenses_record:
                intent.setClass(getContext(), RechargeExpensesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("Flag", 2);
                if (conslist != null && conslist.size() > 0) {
                    bundle.putSerializable("Conslist", (Serializable) conslist);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.menu_recharge_record:
                intent.setClass(getContext(), RechargeExpensesActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("Flag", 1);
                if (rechlist != null && rechlist.size() > 0) {
                    bundle1.putSerializable("Rechlist", (Serializable) rechlist);
                }
                intent.putExtras(bundle1);
                startActivity(intent);
                break;

        }
        // The listener reports each click as not consumed, whichever item was hit.
        return false;
    }

    /**
     * Listens only on the app-local broadcast bus, for the ACTION_PAYMENT_NOTICE action; onPause
     * removes this same instance.
     */
    private void registeredBroadcast() {
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_PAYMENT_NOTICE");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action_settings item acts as a close button on this screen.
        if (item.getItemId() == R.id.action_settings) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Labels for record type codes "1" to "7"; calling this again just overwrites the same keys.
     */
    private void loadData() {
        emmap.put("1", "充值");
        emmap.put("2", "消费");
        emmap.put("3", "提现");
        emmap.put("4", "课程收入");
        emmap.put("5", "课程退款");
        emmap.put("6", "收款");
        emmap.put("7", "提现驳回退款");
    }

    /**
     * Appends an item to the group named deptName, creating the group and registering it in both
     * myDepartments and deptList on first use. The item's sequence is its 1-based position, so a
     * group that already holds two items gives the new one sequence "3". Returns the group's
     * position in deptList.
     */
    private int addProduct(String deptName, String productName) {
        Mywallet mywallet = myDepartments.get(deptName);
        if (mywallet == null) {
            mywallet = new Mywallet();
            mywallet.setName(deptName);
            myDepartments.put(deptName, mywallet);
            deptList.add(mywallet);
        }
        List<MywalletItem> productList = mywallet.getProductList();
        int i = productList.size() + 1;
        MywalletItem item = new MywalletItem();
        item.setSequence(String.valueOf(i));
        item.setName(productName);
        productList.add(item);
        mywallet.setProductList(productList);
        return deptList.indexOf(mywallet);
    }

    /**
     * A code of "1" means success: the balance and up to two groups are rebuilt, recharge first
     * and then consumption, each added only when its list is non-null. Any other code except "-4"
     * shows the server message, and "-4" is silent. In every case the adapter receives the new
     * deptList, so a failed response leaves the list empty.
     */
    @Override
    public void getMywalletSuccess(EduResponse<Mywallet> mywallet) {
        // Starts from an empty list on each call, so groups never pile up across refreshes.
        deptList = new ArrayList<>();
        if (mywallet.getCode().equals("1")) {
            if (mywallet.getData() != null) {
                //钱包余额
                if (mywallet.getData().getMoney() != null) {
                    // Runs only for a non-null money value; otherwise the previous balance text
                    // stays.
                    tvbalance.setText(mywallet.getData().getMoney());
                }
                //充值记录
                if (mywallet.getData().getRechargeRecordList() != null) {
                    Mywallet mywall = new Mywallet();
                    // Also kept in the field so the toolbar menu can pass it to the record screen.
                    rechlist = mywallet.getData().getRechargeRecordList();
                    mywall.setProductList(rechlist);
                    mywall.setName("充值记录");
                    deptList.add(mywall);
                }
                //消费记录
                if (mywallet.getData().getConsumptionRecordList() != null) {
                    Mywallet mywall = new Mywallet();
                    conslist = mywallet.getData().getConsumptionRecordList();
                    mywall.setProductList(conslist);
                    mywall.setName("消费记录");
                    deptList.add(mywall);
                }
            }
        } else if (!mywallet.getCode().equals("-4")) {
            TopMessageManager.showError(mywallet.getMsg());
        }
        listAdapter.setMywalletArrayList(deptList);
    }

    @Override
    public void getMywalletFail(EduResponse<Mywallet> response) {

    }

    /**
     * On success, opens a dialog holding a 300 by 300 QR code of the response data with a payment
     * logo in its centre. payWay "11" selects the Alipay prompt and logo, and any other value
     * selects the WeChat ones. Closing the dialog triggers getMywallet, so the balance is
     * refreshed once the user dismisses it.
     */
    @Override
    public void payInfoSuccess(EduResponse<String> eduResponse, String payWay) {
        if (eduResponse.getCode().equals("1")) {
            //创建二维码
            alert = new AlertDialog.Builder(this).create();
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mPresenter.getMywallet();
                }
            });
            // show() must come first because the dialog builds its own content on first show,
            // which would overwrite a layout set earlier.
            alert.show();
            Window window = alert.getWindow();
            window.setContentView(R.layout.nav_weixin_pay_qcode);
            tv_payway = window.findViewById(R.id.tv_payway);// 提示文字
            iv_weixin_qcode = window.findViewById(R.id.iv_weixin_qrcode);//二维码
            if (payWay.equals("11")) {
                tv_payway.setText("请用支付宝扫描当前的二维码");
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zfb_pay);
                iv_weixin_qcode.setImageBitmap(QRCodeUtils.createQRCodeImage(eduResponse.getData(), 300, 300, bitmap));
            } else {
                tv_payway.setText("请用微信扫描当前的二维码");
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_weixin_pay);
                iv_weixin_qcode.setImageBitmap(QRCodeUtils.createQRCodeImage(eduResponse.getData(), 300, 300, bitmap));
            }
        } else {
            TopMessageManager.showError(eduResponse.getMsg());
        }
    }

    @Override
    public void orderDownSucess(Response<EduResponse<String>> response) {

    }

    @Override
    public void orderDownFail(Response<EduResponse<String>> response) {

    }

    @Override
    public void orderDownError(Response<EduResponse<String>> response) {

    }

    //底部弹框
    protected void initPopupWindow() {
        // Builds a focusable, full-width bottom popup 450 pixels tall with four amount buttons and
        // two payment rows. It dims the activity window to half opacity while open, and
        // popupDismissListener restores full opacity whatever closes it.
        View view = getLayoutInflater().inflate(R.layout.nav_recharge_way, null);
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setHeight(450);
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.activity_main, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        backgroundAlpha(0.5f);
        btn_one = view.findViewById(R.id.btn_one);//底部10元
        btn_two = view.findViewById(R.id.btn_two);//底部20元
        btn_five = view.findViewById(R.id.btn_five);//底部50元
        btn_ten = view.findViewById(R.id.btn_ten);//底部100元
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each amount button gives itself the topup background, resets the other three to
                // green and stores its value, so exactly one amount looks selected after any tap.
                btn_one.setBackgroundResource(R.drawable.bg_button_topup);
                btn_two.setBackgroundResource(R.drawable.bg_button_green);
                btn_five.setBackgroundResource(R.drawable.bg_button_green);
                btn_ten.setBackgroundResource(R.drawable.bg_button_green);
                rechargePrice = 10;
            }
        });
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_one.setBackgroundResource(R.drawable.bg_button_green);
                btn_two.setBackgroundResource(R.drawable.bg_button_topup);
                btn_five.setBackgroundResource(R.drawable.bg_button_green);
                btn_ten.setBackgroundResource(R.drawable.bg_button_green);
                rechargePrice = 20;
            }
        });
        btn_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_one.setBackgroundResource(R.drawable.bg_button_green);
                btn_two.setBackgroundResource(R.drawable.bg_button_green);
                btn_five.setBackgroundResource(R.drawable.bg_button_topup);
                btn_ten.setBackgroundResource(R.drawable.bg_button_green);
                rechargePrice = 50;
            }
        });
        btn_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_one.setBackgroundResource(R.drawable.bg_button_green);
                btn_two.setBackgroundResource(R.drawable.bg_button_green);
                btn_five.setBackgroundResource(R.drawable.bg_button_green);
                btn_ten.setBackgroundResource(R.drawable.bg_button_topup);
                rechargePrice = 100;
            }
        });
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Returning false lets touches on the popup content go on to the normal handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //底部弹窗取消
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the listener again just before dismissing makes sure the dimming is
                // undone on this path.
                popupWindow.setOnDismissListener(new popupDismissListener());
                popupWindow.dismiss();
            }
        });
        ll_weixin_pay = view.findViewById(R.id.ll_weixin_pay);
        ll_weixin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setOnDismissListener(new popupDismissListener());
                popupWindow.dismiss();
                // The popup and its dimming are dismissed before the order request is sent; this
                // row passes "21" and the other row passes "11".
                orderDown("21");
            }
        });


        ll_ali_pay = view.findViewById(R.id.ll_zfb_pay);
        ll_ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setOnDismissListener(new popupDismissListener());
                popupWindow.dismiss();
                orderDown("11");
            }
        });
    }

    /**
     * Sends the amount scaled by 100 as a string built from a double, so a pick of 20 goes out as
     * "2000.0", decimal part included.
     */
    private void orderDown(String payWay) {
        mPresenter.orderDown(payWay, String.valueOf(rechargePrice * 100));
    }

    /**
     * 底部弹窗监听  阴影消失
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Runs for every popup dismissal, including taps outside the focusable popup, and undoes
         * the 0.5 dimming.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    //   提现布局
    private void showMultiListDialog() {
        // Builds the withdrawal form in the shared alert dialog. The layout is inflated for
        // setView and then set again on the window after show, and every field is looked up
        // through the window, so the views in use come from setContentView.
        alert = new AlertDialog.Builder(this).create();
        View withdraw = getLayoutInflater().inflate(R.layout.nav_withdraw, null);
        alert.setView(withdraw);
        alert.show();
        final Window window = alert.getWindow();
        window.setContentView(R.layout.nav_withdraw);
        mEtMenoy = window.findViewById(R.id.m_et_menoy);//提现金额
        mEtMenoy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the typed amount exceeds the displayed balance, it is replaced by the
                // balance and the cursor moves to the end. The nested change this triggers then
                // compares equal and stops. For example, with a balance of 50.00, an input of 80
                // becomes 50.00.
                if (!TextUtils.isEmpty(s)) {
                    String money = tvbalance.getText().toString();
                    if (Double.parseDouble(s.toString()) > Double.parseDouble(money)) {
                        ToastUtils.showShort("提现金额最多为" + money);
                        mEtMenoy.setText(money);
                        mEtMenoy.setSelection(money.length());
                    }
                }
            }
        });
        mBtnGetAll = window.findViewById(R.id.m_btn_getAll);//提现所有
        mRbZfb = window.findViewById(R.id.m_rb_zfb);//支付宝
        mRbWeixin = window.findViewById(R.id.m_rb_weixin);//微信
        mEdAccount = window.findViewById(R.id.m_ed_account);//提现账户
        mEdAccountHolderName = window.findViewById(R.id.m_ed_account_holder_name);//户主姓名
        mEdAccountS = window.findViewById(R.id.m_ed_account_s);//账户二次输入
        mEdPwd = window.findViewById(R.id.m_ed_pwd);//密码
        mBtnPayOk = window.findViewById(R.id.m_btn_pay_ok); //确认支付
        mBtnPayExit = window.findViewById(R.id.m_btn_pay_exit); //取消支付
        radioGroup = window.findViewById(R.id.radioGroup);
        // Only the bank card option shows the ll_six section; the Alipay and WeChat options hide
        // it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.m_rb_zfb://支付宝
                        window.findViewById(R.id.ll_six).setVisibility(View.GONE);
                        break;
                    case R.id.m_rb_weixin://微信
                        window.findViewById(R.id.ll_six).setVisibility(View.GONE);
                        break;
                    case R.id.m_rb_bank_card:
                        window.findViewById(R.id.ll_six).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        //提现所有
        mBtnGetAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the balance text only when it is non-empty; the watcher then sees a value
                // equal to the balance and leaves it alone.
                String money = tvbalance.getText().toString();
                if (money != null && !money.equals("")) {
                    mEtMenoy.setText(money);
                }
            }
        });
        //确认支付
        mBtnPayOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index of the first checked child in the group's child order, or -1 if none is
                // checked. Every child is cast to RadioButton, so the group must hold only radio
                // buttons.
                int checkedButtonIndex = -1;
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {
                        checkedButtonIndex = i;
                        break;
                    }
                }
                String balance = tvbalance.getText().toString();
                String holderName = mEdAccountHolderName.getText().toString().trim();
                String menoy = mEtMenoy.getText().toString();
                String mAccount = mEdAccount.getText().toString();
                String mAccounts = mEdAccountS.getText().toString();
                String pwd = mEdPwd.getText().toString();
                // Accepts whole numbers or at most two decimal places: "12", "12.5" and "12.50"
                // pass, while "12.", ".5" and "12.345" fail.
                Pattern pattern = Pattern.compile("^[0-9]+$|^[0-9]+\\.[0-9]{1,2}$");
                Matcher matcher = pattern.matcher(menoy);

                // Checks run in a fixed order and stop at the first failure, which shows a toast
                // and opens the keyboard on the field concerned where there is one. The holder
                // name is checked only for the option at child index 0, and it must be longer than
                // one character and pass RegexUtils.isZh.
                if (checkedButtonIndex == -1) {
                    ToastUtils.showShort("请选择提现方式");
                } else if (checkedButtonIndex == 0 && (holderName.length() <= 1 || !RegexUtils.isZh(holderName))) { //姓名
                    ToastUtils.showShort("请检查账户姓名");
                    KeyboardUtils.showSoftInput(mEdAccountHolderName);
                } else if (TextUtils.isEmpty(menoy)) {
                    ToastUtils.showShort("请输入提现金额");
                    KeyboardUtils.showSoftInput(mEtMenoy);
                } else if (!matcher.matches()) {
                    ToastUtils.showShort("请输入正确的金额");
                    KeyboardUtils.showSoftInput(mEtMenoy);
                } else if (Double.parseDouble(menoy) > Double.parseDouble(balance)) {
                    ToastUtils.showShort("提现金额最多不能超过" + balance);
                    KeyboardUtils.showSoftInput(mEtMenoy);
                } else if (TextUtils.isEmpty(mAccount)) {
                    ToastUtils.showShort("请输入提现账户");
                    KeyboardUtils.showSoftInput(mEdAccount);
                } else if (!TextUtils.equals(mAccount, mAccounts)) {
                    ToastUtils.showShort("提现账户不一致");
                    KeyboardUtils.showSoftInput(mEdAccountS);
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("密码不能为空");
                    KeyboardUtils.showSoftInput(mEdPwd);
                } else {
                    // The typed password is MD5-hashed and compared with the stored student value.
                    // Only on a match is the withdrawal sent, with the radio index as the method
                    // and the amount as a double, and then the dialog is closed. A mismatch keeps
                    // the dialog open.
                    if (TextUtils.equals(SP4Obj.getStudent().getSPassword(), EncryptUtils.encryptMD5ToString(pwd))) {
                        mPresenter.cashWithdraw(checkedButtonIndex, Double.parseDouble(menoy), mAccount, holderName);
                        if (alert != null && alert.isShowing()) {
                            alert.dismiss();
                        }
                    } else {
                        ToastUtils.showShort("密码错误,请重试");
                    }
                }
            }

        });
        //取消支付
        mBtnPayExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() hides the dialog without dismissing it, so the alert object and its views
                // are kept.
                alert.hide();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole activity window's alpha, from 0 for fully transparent to 1 for opaque; it
        // is used to dim the screen behind the recharge popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //定义一个广播，监听支付结果
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payment notice text arrives in the "data" extra and is handed to DialogUtils to
            // show in a dialog, with 好的 among its texts.
            String data = intent.getStringExtra("data");
            DialogUtils.getInstance().getDialog(getContext(), "11111", data, null, null, "好的", null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the receiver is not left registered while the
        // activity is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the receiver before requesting data. The fetch runs on every resume, so coming
        // back from the recharge or withdrawal screens refreshes the balance and records.
        registeredBroadcast();
        mPresenter.getMywallet();
    }
}
