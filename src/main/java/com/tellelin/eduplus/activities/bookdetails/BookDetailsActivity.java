/*
 * Shows one book's details, loaded by id through the presenter, and lets a user add the book to
 * the cart or buy it. onCreate binds the views, reads the bookId extra and asks for the book info.
 * getBookInfoSuccess stores bookBean, which the later price check needs. Buying runs as a chain:
 * the buy button queries the wallet, and the reply opens a bottom pay-way popup. The chosen row
 * either asks for the password and orders with payment type 0, or orders with 10 or 20 and shows a
 * QR code made from the returned data. The popup dims the window while it is open and undims it
 * when dismissed.
 */
package com.tellelin.eduplus.activities.bookdetails;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.login.LoginActivity;
import com.tellelin.eduplus.activities.myshoppingcar.MyshoppingcarActivity;
import com.tellelin.eduplus.activities.recharge.RechargeActivity;
import com.tellelin.eduplus.adapter.BookInfoImageAdapter;
import com.tellelin.eduplus.beans.BookBean;
import com.tellelin.eduplus.beans.Mywallet;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.DialogUtils;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.model.Response;
import com.wizchen.topmessage.TopMessage;
import com.wizchen.topmessage.TopMessageManager;
import com.wyb.zxing.utils.QRCodeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BookDetailsActivity extends MVPBaseActivity<BookDetailsContract.View, BookDetailsPresenter> implements BookDetailsContract.View {
    @BindView(R.id.m_simple_ToolBar)
    SimpleToolBar mSimpleToolBar;
    @BindView(R.id.m_img)
    ImageView mImg;
    @BindView(R.id.m_tv_name)
    TextView mTvName;
    @BindView(R.id.m_tv_author)
    TextView mTvAuthor;
    @BindView(R.id.m_tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.m_tv_price)
    TextView mTvPrice;
    @BindView(R.id.m_tv_chubanshe)
    TextView mTvChubanshe;
    @BindView(R.id.m_btn_join_shopping)
    ImageView mBtnJoinShopping;
    @BindView(R.id.m_tv_buy)
    TextView mTvBuy;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Read from the "bookId" intent extra and used unchanged for the info, cart and order
     * requests; it is null if the starting intent lacks that extra.
     */
    private String bookId;
    /**
     * Null until getBookInfoSuccess runs; the balance-pay row reads its price, so that row relies
     * on the book info having arrived first.
     */
    BookBean bookBean;
    BookInfoImageAdapter bookInfoImageAdapter;

    /**
     * Balance as text, parsed with Double.valueOf when compared with the price. It starts at "0.0"
     * and changes only when a wallet reply has code "1" and a non-null money, so a "-1" reply or a
     * null money leaves the previous value shown.
     */
    String BalanceInfo = "0.0";
    /**
     * Replaced by a new PopupWindow each time initPopupWindow runs.
     */
    private PopupWindow popupWindow;

    /**
     * Views of the pay-way popup and the password dialog; they are looked up again each time
     * initPopupWindow or showMultiListDialog builds its views.
     */
    LinearLayout ll_ye_pay;
    LinearLayout ll_weixin_pay;
    LinearLayout ll_ali_pay;
    ImageView iv_weixin_qcode;
    ImageView iv_alipay_qcode;
    AlertDialog alert;
    TextView tv_mycar_balance;
    TextView tv_cancel;
    TextView tv_payway;
    EditText password;
    Button btn_pay_exit;
    Button btn_pay_ok;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        ButterKnife.bind(this);
        // Layout manager and adapter are set before any data exists; getBookInfoSuccess fills the
        // adapter later.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bookInfoImageAdapter = new BookInfoImageAdapter();
        bookInfoImageAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(bookInfoImageAdapter);
        bookId = getIntent().getStringExtra("bookId");
        mSimpleToolBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSimpleToolBar.setRightIconAndText(R.drawable.ic_shopcar_24dp_white, "");
        mSimpleToolBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart needs a login; otherwise a dialog offers login, and its confirm button
                // opens LoginActivity and finishes this screen.
                if (SP4Obj.isLogin()) {
                    startActivity(new Intent(getContext(), MyshoppingcarActivity.class));
                } else {
                    DialogUtils.getInstance().getDialog(getContext(), null, "未登录,请登录", "取消", null, "登录", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            finish();
                        }
                    });
                }
            }
        });
        // Loading starts at once; the result arrives in getBookInfoSuccess, getBookInfoFail or
        // getBookInfoError.
        mPresenter.getBookInfo(bookId);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
    }

    @OnClick({R.id.m_btn_join_shopping, R.id.m_tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_btn_join_shopping:
                // Adding to the cart uses the same login gate as the toolbar cart icon.
                if (SP4Obj.isLogin()) {
                    mPresenter.addShopCar(bookId);
                } else {
                    DialogUtils.getInstance().getDialog(getContext(), null, "未登录,请登录", "取消", null, "登录", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            finish();
                        }
                    });
                }
                break;
            case R.id.m_tv_buy:
                // No login check here; the popup opens only from queryBalanceSuccess, once the
                // wallet reply comes back.
                mPresenter.queryBalance();
                break;
        }
    }


    @Override
    public void getBookInfoSuccess(EduResponse<BookBean> bookBeanEduResponse) {
        bookBean = bookBeanEduResponse.getData();
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.ic_launcher);
        Glide.with(this).load(bookBean.getCoverPath()).apply(requestOptions).into(mImg);
        mTvName.setText(bookBean.getBookName());
        mTvAuthor.setText(bookBean.getBookAuthor());
        mTvIntroduce.setText(bookBean.getRemark());
        // A price of 39.9 shows as "¥ 39.9".
        mTvPrice.setText("¥ " + bookBean.getPrice());
        mTvChubanshe.setText("版本：" + bookBean.getBookVersion());
        // Holds comma-separated image paths: "a.jpg,b.jpg" becomes a two-item list for the
        // adapter. A null or empty value leaves the adapter's data as it was.
        String fullImagesPath = bookBean.getSampleChapter();
        if (!TextUtils.isEmpty(fullImagesPath)) {
            List<String> list = Arrays.asList(fullImagesPath.split(","));
            bookInfoImageAdapter.setNewData(list);
        }
    }

    @Override
    public void getBookInfoFail(Response<EduResponse<BookBean>> response) {

    }

    @Override
    public void getBookInfoError(Response<EduResponse<BookBean>> response) {

    }
    @Override
    public void queryBalanceSuccess(EduResponse<Mywallet> mywalletEduResponse) {
        // Code "1" takes the money when present and opens the popup. Code "-1" opens the popup
        // with whatever BalanceInfo already held. Any other code opens nothing.
        if (mywalletEduResponse.getCode().equals("1")) {
            if (mywalletEduResponse.getData().getMoney() != null) {
                BalanceInfo = mywalletEduResponse.getData().getMoney();
            }
            initPopupWindow();
        } else if (mywalletEduResponse.getCode().equals("-1")) {
            initPopupWindow();
        }
    }

    /**
     * Builds and shows the pay-way popup anew on each call and wires the balance text, the cancel
     * row and three payment rows. Each payment row dismisses the popup before going on, so the
     * dismiss listener undoes the dimming.
     */
    protected void initPopupWindow() {

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.nav_pay_way, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);  //设置加载动画
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        // A fixed height of 450 pixels overrides the WRAP_CONTENT passed to the constructor.
        popupWindow.setHeight(450);     //高度
        // Anchored to the decor view at the bottom, centred horizontally; the true flag in the
        // constructor makes the popup focusable.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 弹窗显示时背景变暗
        backgroundAlpha(0.5f);
        // Restores full window alpha whenever the popup closes, by any route.
        popupWindow.setOnDismissListener(new BookDetailsActivity.popupDismissListener());

        // Returning false leaves touches on the popup body to normal handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        tv_mycar_balance = view.findViewById(R.id.tv_mycar_balance);
        tv_mycar_balance.setText("余额：" + BalanceInfo + "元");
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setOnDismissListener(new BookDetailsActivity.popupDismissListener());
                popupWindow.dismiss();
            }
        });
        ll_ye_pay = view.findViewById(R.id.ll_ye_pay);
        ll_ye_pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Balance pay needs a balance at least equal to the price. With price 39.9 and
                // balance "20.0" the test is true: a recharge offer appears and the popup stays
                // open. With balance "50.0" the popup closes and the password dialog follows. Both
                // values must parse as decimals.
                if (Double.valueOf(bookBean.getPrice()) > Double.valueOf(BalanceInfo)) {
                    alert = new AlertDialog.Builder(BookDetailsActivity.this).create();
                    alert.setTitle("余额不足");
                    alert.setMessage("是否进行充值");
                    // The empty handler still closes the dialog, because AlertDialog buttons
                    // dismiss it after their listener runs.
                    alert.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }

                    });
                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the recharge screen. BalanceInfo is refreshed only when buy is
                            // pressed again and a new wallet reply arrives.
                            startActivity(new Intent(getContext(), RechargeActivity.class));
                        }
                    });
                    alert.show();
                } else {
                    popupWindow.setOnDismissListener(new BookDetailsActivity.popupDismissListener());
                    popupWindow.dismiss();
                    showMultiListDialog();
                }
            }
        });

        ll_weixin_pay = view.findViewById(R.id.ll_weixin_pay);
        ll_weixin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setOnDismissListener(new BookDetailsActivity.popupDismissListener());
                popupWindow.dismiss();
                // payWay 2 becomes payment type 20 in placeOrder.
                placeOrder(2);
            }
        });
        ll_ali_pay = view.findViewById(R.id.ll_zfb_pay);
        ll_ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setOnDismissListener(new BookDetailsActivity.popupDismissListener());
                popupWindow.dismiss();
                // payWay 1 becomes payment type 10 in placeOrder.
                placeOrder(1);
            }
        });
    }

    /**
     * 设置屏幕的背景透明度
     *
     * @param bgAlpha 透明度 0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, so 0.5 dims everything behind the popup and
        // 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 弹窗关闭时恢复背景透明度
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Sends payWay times ten as the order's payment type: 0 for balance, 10 from the zfb row, 20
     * from the weixin row. The same value comes back as payType in orderDownSucess.
     */
    private void placeOrder(int payWay) {

        DateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String mOutTradeNo = mFormatter.format(new Date(System.currentTimeMillis())); // 时间格式
        mPresenter.orderDown(payWay * 10, bookId);

    }

    @Override
    public void orderDownSucess(Response<EduResponse<String>> response, int payType) {
        // payType is the value passed to orderDown. At 0 the balance order went through and only a
        // message shows. At 10 or 20 the response data becomes a scannable code. Other values do
        // nothing.
        switch (payType) {
            case 0:
                TopMessageManager.showSuccess("购买成功", "", TopMessage.DURATION.LONG);
                break;
            case 10:
            case 20:
                showPayCode(response.body().getData(), payType);
                break;
        }
    }

    /**
     * 显示支付二维码，同购物车
     * @param payCode 二维码内容
     * @param payType 10 支付宝，20 微信
     */
    private void showPayCode(String payCode, int payType) {
        ImageView iv_qcode = new ImageView(getContext());
        // The icon drawn with the code follows payType: 10 picks ic_zfb_pay, and any other value
        // picks ic_weixin_pay.
        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(), payType == 10 ? R.drawable.ic_zfb_pay : R.drawable.ic_weixin_pay);
        // The code image is 300 dp square, converted to pixels; customView with false means the
        // image is not wrapped in a scroll view.
        iv_qcode.setImageBitmap(
                QRCodeUtils.createQRCodeImage(payCode,
                        ConvertUtils.dp2px(300), ConvertUtils.dp2px(300), bitmap));
        new MaterialDialog
                .Builder(getContext())
                .customView(iv_qcode, false)
                .title(payType == 10 ? "支付宝支付" : "微信支付")
                .show();
    }

    /**
     * Password dialog, shown after the balance check passes; confirming with the right password
     * places the balance order.
     */
    private void showMultiListDialog() {
        //创建警告对话框对象
        alert = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        alert.setView(inflater.inflate(R.layout.nav_input_pwd, null));
        alert.show();
        //设置对话框的布局
        Window dialogWindow = alert.getWindow();
        // Content is replaced after show(), because AlertDialog installs its own layout when first
        // shown and would overwrite an earlier call. The buttons and field are then looked up in
        // this second inflation, not in the one given to setView.
        dialogWindow.setContentView(R.layout.nav_input_pwd);

        btn_pay_exit = dialogWindow.findViewById(R.id.btn_pay_exit);
        btn_pay_ok = dialogWindow.findViewById(R.id.btn_pay_ok);

        btn_pay_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide() only makes the dialog invisible; the next balance purchase builds a new
                // one into alert.
                alert.hide();
            }
        });

        password = dialogWindow.findViewById(R.id.ed_password);
        btn_pay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = password.getText().toString();
                // Empty input warns and reopens the keyboard on the field instead of checking the
                // password.
                if (TextUtils.isEmpty(pwd)) {
                    TopMessageManager.showWarning("密码不能为空");
                    KeyboardUtils.showSoftInput(password);
                } else {
                    // The typed password is MD5-hashed to a hex string and compared with the
                    // stored student's SPassword. Only a match orders with payment type 0 and
                    // closes the dialog; a mismatch keeps it open for another try.
                    if (TextUtils.equals(SP4Obj.getStudent().getSPassword(), EncryptUtils.encryptMD5ToString(pwd))) {
                        placeOrder(0);
                        alert.dismiss();
                    } else {
                        ToastUtils.showShort("密码错误,请重试");
                    }
                }
            }
        });
    }


}
