/*
 * Dispatches an already parsed EduResponse to one IRequestCallback method chosen by its string
 * code, passing the message and data, and then logs the response. Dispatch runs inside the
 * constructor, so creating an instance is the whole call, and the object has no further use
 * afterwards.
 */
package com.tellelin.baselibrary.requestListener;

import com.blankj.utilcode.util.LogUtils;
import com.tellelin.baselibrary.model.EduResponse;

/**
 * 作用：请求响应监听接口的实现类，按状态码分发到对应回调
 *
 *      "1"   业务成功         onSuccess
 *      "0"   失败响应         onFail_0
 *      "-1"  认证授权失败     onAuthenticationFailed_1
 *      "-2"  后台程序错误     onBackgroundProgramError_2
 *      "-3"  非法参数         onIllegalParameter_3
 *      "-4"  无数据           onNoData_4
 */


public class IRequestCallbackImpl<T> {
    private EduResponse<T> response;
    private IRequestCallback<T> iRequestListener;

    public IRequestCallbackImpl(EduResponse<T> response, IRequestCallback<T> iRequestListener) {
        this.response = response;
        this.iRequestListener = iRequestListener;
        // The callback fires synchronously here, on whatever thread constructs the object.
        execute();
    }

    private void execute() {
        // Codes are matched as exact strings, so "01" or " 1" match no case, and any code outside
        // the six listed reaches no callback and is not logged.
        switch (response.getCode()) {
            case "1":
                //成功
                iRequestListener.onSuccess(response.getMsg(), response.getData());
                // Logging runs after the callback returns, so an exception thrown by the callback
                // skips it.
                LogUtils.d(response);
                break;
            case "0":
                //失败
                iRequestListener.onFail_0(response.getMsg(), response.getData());
                LogUtils.d(response);
                break;
            case  "-1":
                // 认证授权失败
                iRequestListener.onAuthenticationFailed_1(response.getMsg(), response.getData());
                LogUtils.d(response);
                break;
            case "-2":
                //服务端异常
                iRequestListener.onBackgroundProgramError_2(response.getMsg(), response.getData());
                LogUtils.d(response);

                break;
            case "-3":
                //非法参数
                iRequestListener.onIllegalParameter_3(response.getMsg(), response.getData());
                LogUtils.d(response);
                break;
            case "-4":
                // 无数据
                iRequestListener.onNoData_4(response.getMsg(), response.getData());
                LogUtils.d(response);
                break;

        }
    }
}
