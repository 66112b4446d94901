/*
 * Shows the user's shopping cart, lets them pick items, totals the picked ones and takes payment
 * by balance, Alipay or WeChat. onCreate asks the presenter for the cart, and getShopCarSuccess
 * stores the list and builds the adapter and listeners through initData. Selection changes, from
 * the adapter callbacks or the select-all box, all go through statistics, which rebuilds the
 * totals and the comma-joined id strings that orderDown sends. Checkout runs from the settlement
 * click to queryBalance, then queryBalanceSuccess, the payment dialog, orderDown and
 * orderDownSucess, and order results lead back to getShopCar, either at once or when a QR dialog
 * closes.
 */
package com.tellelin.eduplus.activities.myshoppingcar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.adapter.ShoppingCartAdapter;
import com.tellelin.eduplus.beans.ShopCarBean;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.DialogUtils;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.model.Response;
import com.wizchen.topmessage.TopMessage;
import com.wizchen.topmessage.TopMessageManager;
import com.wyb.zxing.utils.QRCodeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyshoppingcarActivity extends MVPBaseActivity<MyshoppingcarContract.View, MyshoppingcarPresenter> implements MyshoppingcarContract.View, ShoppingCartAdapter.CheckInterface, ShoppingCartAdapter.ModifyCountInterface {
    @BindView(R.id.toolbar)
    SimpleToolBar toolbar;
    @BindView(R.id.list_shopping_cart)
    ListView lv_shopping_cart;
    @BindView(R.id.ll_notempty)
    LinearLayout llNotempty;
    @BindView(R.id.tv_update_name)
    TextView tvUpdateName;
    @BindView(R.id.ck_all)
    CheckBox ckAll;
    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.tv_show_price)
    TextView tvShowPrice;
    TextView tv_mycar_balance;
    ImageView iv_alipay_qcode, iv_weixin_qcode;
    EditText password;
    TextView tv_payway;
    Button btn_pay_ok, btn_pay_exit;
    private ShoppingCartAdapter shoppingCartAdapter;
    /**
     * Replaced by the server's list on each successful load; positions from the adapter callbacks
     * are used as indexes into it.
     */
    private List<ShopCarBean> shopCarBeanlist = new ArrayList<>();
    /**
     * Sum of the chosen items' prices, recomputed by statistics; a value of 0.00 skips the balance
     * query and orders directly.
     */
    private double totalPrice = 0.00;
    private int totalCount = 0;
    /**
     * bookIds and StrscId hold the comma-joined ids of the chosen items, e.g. "12,15"; statistics
     * builds them and orderDown sends them.
     */
    private String bookIds = "";
    private String CommodityName = "";
    private String StrscId = "";
    private Bitmap bitmap;
    /**
     * Kept as text from the balance response and parsed with Double.valueOf when the balance
     * option is picked, so it must hold a number.
     */
    private String BalanceInfo = "0.0";//余额
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_shoppingcar);
        ButterKnife.bind(this);
        toolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list and its listeners are set up only after this request returns, in
        // getShopCarSuccess.
        mPresenter.getShopCar();
    }

    /**
     * 获取广播数据
     */
    MyBroadcastReceiver mBroadcastReceiver;

    /**
     * Restores full window opacity when a popup closes, undoing the dimming done by
     * backgroundAlpha.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Only the ACTION_PAYMENT_NOTICE action reaches the receiver, and only through
     * LocalBroadcastManager, which delivers within this app's process.
     */
    private void registeredBroadcast() {// 注册广播接收器,接收支付通知广播
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("ACTION_PAYMENT_NOTICE");
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mBroadcastReceiver, localIntentFilter);
    }

    /**
     * Runs after every successful cart load, so each load replaces the old adapter and listeners
     * with new ones.
     */
    protected void initData() {
        //适配器
        shoppingCartAdapter = new ShoppingCartAdapter(this);
        //设置CheckBox的状态
        shoppingCartAdapter.setCheckInterface(this);
        //设置数量的加减
        shoppingCartAdapter.setModifyCountInterface(this);
        lv_shopping_cart.setAdapter(shoppingCartAdapter);
        //调用适配器里面的设置数据的方法设置
        shoppingCartAdapter.setShoppingCartBeanList(shopCarBeanlist);

        //全选
        ckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty cart the box changes nothing, but statistics still runs and shows
                // zero totals.
                if (shopCarBeanlist.size() != 0) {
                    if (ckAll.isChecked()) {//全选
                        for (int i = 0; i < shopCarBeanlist.size(); i++) {
                            shopCarBeanlist.get(i).setChoosed(true);
                        }
                        shoppingCartAdapter.notifyDataSetChanged();
                    } else {//全不选
                        for (int i = 0; i < shopCarBeanlist.size(); i++) {
                            shopCarBeanlist.get(i).setChoosed(false);
                        }
                        shoppingCartAdapter.notifyDataSetChanged();
                    }
                }
                statistics();
            }
        });

        //结算
        tvSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three outcomes: with nothing chosen an error is shown; a total of 0.00
                // orders at once as pay type 0; otherwise the balance is fetched and
                // queryBalanceSuccess opens the payment choice.
                if (totalCount != 0) {
                    if (totalPrice == 0.00) {//支付金额为0元
                        orderDown(0);
                    } else {
                        mPresenter.queryBalance();//查询余额
                    }
                } else {
                    TopMessageManager.showError("请选择需要结算的商品");
                }

            }
        });
    }

    /**
     * 单个选择框的选择与取消
     * @param groupPosition 组元素的位置
     * @param isChecked
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        ShopCarBean shopCarBean = shopCarBeanlist.get(groupPosition);
        shopCarBean.setChoosed(isChecked);

        // Keeps the select-all box in step: checking the last unchecked item ticks it, and
        // unchecking any item clears it.
        if (isAllCheck())
            ckAll.setChecked(true);
        else
            ckAll.setChecked(false);

        shoppingCartAdapter.notifyDataSetChanged();
        //统计
        statistics();
    }

    /**
     * 判断组元素是否全选
     * @return
     */
    private boolean isAllCheck() {

        // Returns true for an empty list, since no item fails the check.
        for (ShopCarBean shopCarBean : shopCarBeanlist) {
            if (!shopCarBean.isChoosed())
                return false;
        }
        return true;
    }

    /**
     * 计算商品总价
     */
    public void statistics() {
        // All outputs are reset first, so each call rebuilds the totals, name and ids from the
        // current choosed flags alone.
        totalCount = 0;
        totalPrice = 0.00;
        CommodityName = "";
        StrscId = "";
        bookIds = "";
        String others = "";
        for (int i = 0; i < shopCarBeanlist.size(); i++) {
            ShopCarBean shopCarBean = shopCarBeanlist.get(i);
            if (shopCarBean.isChoosed()) {
                totalCount++;
                // Adds through BigDecimal.valueOf, which uses each double's shortest decimal form,
                // so 0.1 plus 0.2 gives 0.3 here, where plain double addition gives
                // 0.30000000000000004.
                totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(shopCarBean.getPrice())).doubleValue();
                // Every id gets a trailing comma: chosen items with scIds 3 and 7 make "3,7,",
                // which is trimmed below.
                StrscId += shopCarBean.getScId() + ",";
                bookIds += shopCarBean.getBookId() + ",";
                // The name comes from the first chosen item, and any later one only sets the "等"
                // suffix, giving e.g. "BookA等共计：3件商品".
                if (totalCount == 1) {//选中的商品中的第一个商品
                    CommodityName = shopCarBean.getBookName();
                } else {//选中的商品中的不是第一个商品
                    others = "等";
                }
            }
        }
        // A length above 1 means at least one "id," was appended, so "5," becomes "5"; an empty
        // string is left as it is.
        if (StrscId.length() > 1)
            StrscId = StrscId.substring(0, StrscId.length() - 1);
        if (bookIds.length() > 1)
            bookIds = bookIds.substring(0, bookIds.length() - 1);
        CommodityName += others + "共计：" + totalCount + "件商品";
        tvShowPrice.setText("合计:" + totalPrice);
        tvSettlement.setText("结算(" + totalCount + ")");
        tvSumMoney.setText(totalPrice + "元");
        tvUpdateName.setText("已选" + totalCount + "本");
    }

    /**
     * 增加商品的数量
     * @param groupPosition 商品组元素的位置
     * @param showCountView  数量控件
     * @param isChecked
     */
    @Override
    public void doIncrease(int groupPosition, View showCountView, boolean isChecked) {
        // Only the count changes here; statistics, called afterwards, recomputes the totals from
        // the items' prices.
        ShopCarBean shopCarBean = shopCarBeanlist.get(groupPosition);
        int currentCount = shopCarBean.getCount();
        currentCount++;//增加数量
        shopCarBean.setCount(currentCount);//设置当前数量
        ((TextView) showCountView).setText(currentCount + "");
        shoppingCartAdapter.notifyDataSetChanged();
        statistics();
    }

    /**
     *  商品的数量减一
     * @param groupPosition
     * @param showCountView
     * @param isChecked
     */
    @Override
    public void doDecrease(int groupPosition, View showCountView, boolean isChecked) {
        ShopCarBean shopCarBean = shopCarBeanlist.get(groupPosition);
        int currentCount = shopCarBean.getCount();
        // The count never drops below 1; at 1 the call returns without touching the view or the
        // totals.
        if (currentCount == 1) {
            return;
        }
        currentCount--;
        shopCarBean.setCount(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        shoppingCartAdapter.notifyDataSetChanged();
        statistics();
    }

    @Override
    public void childDelete(int groupPosition, String StrscId) {
        // Only the most recently requested position is kept; updateShopCarSuccess removes the item
        // at that index when the server answers.
        this.position_now = groupPosition;
        mPresenter.delShopCar(StrscId, "remove");
    }

    /**
     * 支付的弹出框
     */
    protected void initPopupWindow1() {
        MaterialSimpleListAdapter adapter =
                new MaterialSimpleListAdapter(
                        new MaterialSimpleListAdapter.Callback() {
                            @Override
                            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                                dialog.dismiss();
                                switch (index) {
                                    case 0:
                                        // Index 0 is the balance entry: a total above the balance,
                                        // e.g. 35.5 against "30.0", shows a top-up notice, and
                                        // otherwise the password dialog follows. Indexes 1 and 2
                                        // order with Alipay (10) and WeChat (20).
                                        if (totalPrice > Double.valueOf(BalanceInfo)) {
                                            new MaterialDialog.Builder(getContext())
                                                    .title("余额不足")
                                                    .content("请去钱包进行充值")
                                                    .positiveText("好的")
                                                    .show();
                                        } else {//输入密码
                                            showMultiListDialog();
                                        }
                                        break;
                                    case 1:
                                        orderDown(10);
                                        break;
                                    case 2:
                                        orderDown(20);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
        // Items are added in the order the switch above expects: balance, Alipay, WeChat.
        adapter.add(
                new MaterialSimpleListItem.Builder(this)
                        .content("余额（" + BalanceInfo + "元）").icon(R.drawable.ic_ye_pay).backgroundColor(Color.WHITE)
                        .build());
        adapter.add(
                new MaterialSimpleListItem.Builder(this)
                        .content("支付宝").icon(R.drawable.ic_zfb_pay).backgroundColor(Color.WHITE)
                        .build());

        adapter.add(
                new MaterialSimpleListItem.Builder(this)
                        .content("微信").icon(R.drawable.ic_weixin_pay).backgroundColor(Color.WHITE)
                        .build());

        new MaterialDialog.Builder(this)
                .title("请选择支付方式")
                .adapter(adapter, null)
                .show();
    }

    private void showMultiListDialog() {
        new MaterialDialog.Builder(this)
                .title("请输入您的密码")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .inputRange(6, 20)
                .positiveText("确认")
                .input("", "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Compares the MD5 hex string of the entry with the password
                                // stored for the student. A match orders with pay type 0, so
                                // balance payment and the zero-price path send the same type.
                                if (TextUtils.equals(SP4Obj.getStudent().getSPassword(), EncryptUtils.encryptMD5ToString(input.toString()))) {
                                    orderDown(0);
                                } else {
                                    ToastUtils.showShort("密码错误,请重试");
                                }
                            }
                        })
                .show();
    }

    /**
     * 下单
     * @param payType 支付方式
     */
    private void orderDown(int payType) {
        // The price is sent as the text of the double total, e.g. 35.5 becomes "35.5", together
        // with the comma-joined book and cart ids.
        mPresenter.orderDown(payType, String.valueOf(totalPrice), bookIds, StrscId);
    }

    @Override
    public void getShopCarSuccess(EduResponse<List<ShopCarBean>> booklist) {
        // Code "1" hides llNotempty and shows the data. "-4" shows llNotempty yet still takes the
        // list, and any other code keeps the previous list and shows the message. Each branch ends
        // with clearData, so the totals read zero after a reload.
        if (booklist.getCode().equals("1")) {
            shopCarBeanlist = booklist.getData();
            llNotempty.setVisibility(View.GONE);
            initData();
            clearData();
        } else if (booklist.getCode().equals("-4")) {
            shopCarBeanlist = booklist.getData();
            llNotempty.setVisibility(View.VISIBLE);
            initData();
            clearData();
        } else {
            llNotempty.setVisibility(View.VISIBLE);
            TopMessageManager.showError(booklist.getMsg());
            clearData();
        }
    }
    private int position_now = 0;
    @Override
    public void updateShopCarSuccess(EduResponse<String> result) {
        // Removal relies on position_now from childDelete; the list and totals change only after
        // the server confirms.
        if(result.getCode().equals("1")){
            shopCarBeanlist.remove(position_now);
            shoppingCartAdapter.notifyDataSetChanged();
            statistics();
        }else{
            TopMessageManager.showError(result.getMsg());
        }
    }

    @Override
    public void paySuccess(EduResponse<String> result) {
        // Only failure is shown; a success code leaves the screen as it is.
        if (!result.getCode().equals("1")) {
            TopMessageManager.showError(result.getMsg());
        }
    }

    /**
     * 显示支付二维码
     * @param PayImgUrl 二维码内容
     * @param payType 支付方式
     */
    private void showPayCode(String PayImgUrl, int payType) {
        // Pay type 10 draws an Alipay-titled code and type 20 a WeChat one, each 300 dp square
        // with the matching icon passed in; other types show nothing. Closing either dialog
        // reloads the cart.
        ImageView iv_qcode = new ImageView(getContext());
        if (payType == 10) {
            Bitmap bitmap = BitmapFactory.decodeResource(
                    getResources(), R.drawable.ic_zfb_pay);
            iv_qcode.setImageBitmap(
                    QRCodeUtils.createQRCodeImage(PayImgUrl,
                            ConvertUtils.dp2px(300), ConvertUtils.dp2px(300), bitmap));
            new MaterialDialog
                    .Builder(getContext())
                    .customView(iv_qcode, false)
                    .title("支付宝支付")
                    .show().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mPresenter.getShopCar();
                }
            });
        } else if (payType == 20) {
            Bitmap bitmap = BitmapFactory.decodeResource(
                    getResources(), R.drawable.ic_weixin_pay);
            iv_qcode.setImageBitmap(
                    QRCodeUtils.createQRCodeImage(PayImgUrl,
                            ConvertUtils.dp2px(300), ConvertUtils.dp2px(300), bitmap));
            new MaterialDialog
                    .Builder(getContext())
                    .customView(iv_qcode, false)
                    .title("微信支付")
                    .show().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mPresenter.getShopCar();
                }
            });
        }
    }

    @Override
    public void getShopCarFail(EduResponse<ShopCarBean> booklist) {
    }

    @Override
    public void queryBalanceSuccess(EduResponse<String> balance) {
        // Code "1" stores the new balance, and "-1" opens the dialog with the previous value,
        // which starts as "0.0"; any other code opens nothing.
        if (balance.getCode().equals("1")) {
            BalanceInfo = balance.getData();
            initPopupWindow1();
        } else if (balance.getCode().equals("-1")) {
            initPopupWindow1();
        }
    }

    @Override
    public void orderDownSucess(Response<EduResponse<String>> response, int PayType) {
        // The response data becomes the QR content for pay types 10 and 20; type 0 ignores it.
        String orderSnNumber = response.body().getData();
        switch (PayType) {
            case 0:
                //支付成功
                TopMessageManager.showSuccess("购买成功", "", TopMessage.DURATION.LONG);
                mPresenter.getShopCar();
                break;
            case 10:
                showPayCode(orderSnNumber, 10);
                break;
            case 20:
                showPayCode(orderSnNumber, 20);
                break;
            default:
                break;
        }
    }

    @Override
    public void orderDownFail(Response<EduResponse<String>> response) {
        // Failure and error differ only in warning versus error styling; both reload the cart.
        TopMessageManager.showWarning(response.body().msg);
        mPresenter.getShopCar();
    }

    @Override
    public void orderDownError(Response<EduResponse<String>> response) {
        TopMessageManager.showError(response.body().msg);
        mPresenter.getShopCar();
    }

    /**
     * Sets the alpha of the whole window: 1f is opaque, and lower values dim it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so that the receiver is registered only while the screen is in
        // front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registeredBroadcast();
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the intent's "data" extra as the dialog content.
            String content = intent.getStringExtra("data");
            DialogUtils.getInstance().getDialog(getContext(), "11111", content, null, null, "好的", null);
        }
    }

    /**
     * Resets the totals, ids and the four summary labels to zero without touching the items'
     * choosed flags or CommodityName.
     */
    public void clearData(){
        totalCount = 0;
        totalPrice = 0.00;
        bookIds = "";
        StrscId = "";
        tvShowPrice.setText("合计:0.0");
        tvSettlement.setText("结算(0)");
        tvSumMoney.setText( "0.0元");
        tvUpdateName.setText("已选0本");
    }
}
