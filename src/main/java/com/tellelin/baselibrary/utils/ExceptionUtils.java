/*
 * Maps a request failure to a user-facing message by checking its exception type in order. The
 * first matching type wins, and unmatched types yield an empty string.
 */
package com.tellelin.baselibrary.utils;

import android.content.res.Resources;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.NetworkUtils;
import com.lzy.okgo.exception.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 *@description:异常错误信息提示
 **/
public class ExceptionUtils {
    public static String error(Throwable e) {
        String erro = "";
        if (e instanceof UnknownHostException) {
            erro = "连接不到服务器，请检查网络";
        } else if (e instanceof ConnectException) {
            // If NetworkUtils reports a connection, a ConnectException gives the longer
            // network-settings hint; otherwise it gives the shorter text.
            erro = NetworkUtils.isConnected() ? "当前网络不可用，请检查你的网络设置" : "网络不可用";
        } else if (e instanceof HttpException) {
            erro = "请求服务器错误 HttpException";
        } else if (e instanceof SocketTimeoutException) {
            erro = "网络请求超时";
        } else if(e instanceof Resources.NotFoundException) {
            erro = "无法找到资源";
        } else if (e instanceof JSONException) {
            erro = "获取数据格式错误";
        } else if (e instanceof NullPointerException) {
            erro = "NullPointerException";
        } else if(e instanceof IllegalStateException) {
            // Passes the message through, such as the format error JsonConvert throws for an
            // unparseable EduResponse.
            erro = e.getMessage();
        }

        return erro;
    }
}
