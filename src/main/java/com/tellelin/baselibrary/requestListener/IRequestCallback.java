package com.tellelin.baselibrary.requestListener;

/**
 * 作用：请求响应监听接口
 */

public interface IRequestCallback<T extends Object> {

    /**
     * "1"  业务成功
     */
    void onSuccess(String msg, T data);

    /**
     * "0"  失败响应
     */
    void onFail_0(String msg, T data);

    /**
     * "-2"  后台程序错误
     */
    void onBackgroundProgramError_2(String msg, T data);

    /**
     * "-3"  非法参数
     */
    void onIllegalParameter_3(String msg, T data);

    /**
     * "-4"  无数据
     */
    void onNoData_4(String msg, T data);

    /**
     * "-1"  认证授权失败
     */
    void onAuthenticationFailed_1(String msg, T data);

}
