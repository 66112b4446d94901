/*
 * Takes a recharge amount, rounds it to two decimals, offers two payment options in a list dialog,
 * asks the presenter for payment data, and shows that data as a QR code with the chosen option's
 * icon as its logo. The list position picks a payment type string, which travels through orderDown
 * to the presenter and comes back in payInfoSuccess to choose the icon and title. rechargePrice
 * carries the rounded amount from the click handler to orderDown.
 */
package com.tellelin.eduplus.activities.recharge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.blankj.utilcode.util.ConvertUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.lzy.okgo.model.Response;
import com.wizchen.topmessage.TopMessageManager;
import com.wyb.zxing.utils.QRCodeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RechargeActivity extends MVPBaseActivity<RechargeContract.View, RechargePresenter> implements RechargeContract.View{


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recharge_amount_et)
    EditText rechargeAmountEt;
    @BindView(R.id.recharge_clean_iv)
    ImageView rechargeCleanIv;
    @BindView(R.id.next)
    AppCompatButton next;
    /**
     * Set from the rounded text in onViewClicked and read by orderDown; it keeps its last value
     * between orders.
     */
    float rechargePrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
        ButterKnife.bind(this);

        toolbar.setTitle("充值");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//返回箭头
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //文本监听
        next.setClickable(false);
        rechargeAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field hides the clear icon while keeping its space, and makes the next
                // button unclickable until text is entered again.
                if(TextUtils.isEmpty(editable)){
                    rechargeCleanIv.setVisibility(View.INVISIBLE);
                    next.setClickable(false);
                }else {
                    rechargeCleanIv.setVisibility(View.VISIBLE);
                    next.setClickable(true);
                }
            }
        });
    }

    @OnClick({R.id.recharge_clean_iv, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_clean_iv:
                rechargeAmountEt.setText("");
                break;
            case R.id.next:
                rechargeAmountEt.setFocusable(true);
                String amountStr = rechargeAmountEt.getText().toString();
                if (TextUtils.isEmpty(amountStr)) {
                    return;
                }
                float rechargeAmount = Float.parseFloat(amountStr);
                // BigDecimal rounds the float half-up to two places, and doubleValue() plus ""
                // drops trailing zeros. For example, "3" becomes "3.0" and "12.5" stays "12.5".
                BigDecimal b = new BigDecimal(rechargeAmount);
                String rechargePriceStr = b.setScale(2, RoundingMode.HALF_UP).doubleValue() + "";
                // Writes the normalized amount back and moves the cursor to its end; the text
                // stays non-empty, so next stays clickable.
                rechargeAmountEt.setText(rechargePriceStr);
                rechargeAmountEt.setSelection(rechargePriceStr.length());
                // The price sent is the float parsed from the rounded text, not the raw input.
                rechargePrice =  Float.parseFloat(rechargePriceStr);
                //充值
                MaterialSimpleListAdapter mAdapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
                    @Override
                    public void onMaterialListItemSelected(MaterialDialog materialDialog, int i, MaterialSimpleListItem materialSimpleListItem) {
                        materialDialog.dismiss();
                        // Position 0 sends "11" and position 1 sends "21"; payInfoSuccess compares
                        // against "11" to choose the logo and title.
                        switch (i) {
                            //支付宝支付
                            case 0:
                                orderDown("11");
                                break;
                            //微信支付
                            case 1:
                                orderDown("21");
                                break;
                        }
                    }
                });
                mAdapter.add(new MaterialSimpleListItem.Builder(this)
                        .content("支付宝")
                        .icon(R.drawable.ic_zfb_pay)
                        .backgroundColor(Color.WHITE)
                        .build());
                mAdapter.add(new MaterialSimpleListItem.Builder(this)
                        .content("微信")
                        .icon(R.drawable.ic_weixin_pay)
                        .backgroundColor(Color.WHITE)
                        .build());
                new MaterialDialog.Builder(this)
                        .adapter(mAdapter, null)
                        .show();

        }
    }

    /**
     * 下单支付
     * @param paymentType 支付方式
     */
    private void orderDown(String paymentType){
        // The float is turned back into text, so 3.0f is sent as "3.0".
        mPresenter.orderDown(paymentType,String.valueOf(rechargePrice));
    }

    /**
     * 获取支付信息成功
     * @param response
     */
    @Override
    public void payInfoSuccess(EduResponse<String> response, String paymentType) {
        // Only the code "1" leads to a QR code; any other code shows the server's message as an
        // error banner.
        if (response.getCode().equals("1")) {
            ImageView customView = new ImageView(getContext());
            // "11" selects the first icon and title; any other type, including "21", falls into
            // the else branch.
            if(paymentType.equals("11")){
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zfb_pay);
                // The response data string is encoded into a 300dp by 300dp QR image, with the
                // option's icon passed as the logo.
                Bitmap bitmap = QRCodeUtils.createQRCodeImage(response.getData(),
                        ConvertUtils.dp2px(300), ConvertUtils.dp2px(300), logo);
                customView.setImageBitmap(bitmap);
                new MaterialDialog.Builder(getContext())
                        .customView(customView,false)
                        .title("支付宝支付")
                        .show();
            }else{
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_weixin_pay);
                Bitmap bitmap = QRCodeUtils.createQRCodeImage(response.getData(),
                        ConvertUtils.dp2px(300), ConvertUtils.dp2px(300), logo);
                customView.setImageBitmap(bitmap);
                new MaterialDialog.Builder(getContext())
                        .customView(customView,false)
                        .title("微信支付")
                        .show();
            }
        } else {
            TopMessageManager.showError(response.getMsg());
        }
    }

    @Override
    public void payInfoError(Response<EduResponse<String>> response) {

    }
}
