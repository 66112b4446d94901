/*
 * Declares the contract between the shopping-cart screen and its presenter. Presenter methods
 * start requests to load the cart, delete items, query the balance and place an order, and the
 * View methods receive the results. Placing an order has separate success, fail and error
 * callbacks. The success callback also gets back the payment type that was given to orderDown.
 */
package com.tellelin.eduplus.activities.myshoppingcar;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.ShopCarBean;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyshoppingcarContract {


      interface View extends BaseView {
          void getShopCarSuccess(EduResponse<List<ShopCarBean>> body);
          void getShopCarFail(EduResponse<ShopCarBean> body);
          void updateShopCarSuccess(EduResponse<String> body);
          void queryBalanceSuccess(EduResponse<String> body);
          void  orderDownSucess(Response<EduResponse<String>> body,int paymentType);
          void  orderDownFail(Response<EduResponse<String>> body);
          void  orderDownError(Response<EduResponse<String>> body);
          void  paySuccess(EduResponse<String> body);

      }

      interface Presenter extends BasePresenter<View> {
          void getShopCar();
          void delShopCar(String scId,String delAll);
          void ValidatePwd(String oldPassword, String newPassword);
          void queryBalance();
          void orderDown(int payType,String totalPrice,String book,String scIds);
      }
}
