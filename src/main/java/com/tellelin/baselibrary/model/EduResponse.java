/*
 * Serializable envelope for a server reply. The fields are public and also have getters, and data
 * holds the typed payload.
 */
package com.tellelin.baselibrary.model;

import java.io.Serializable;

/**
 * 服务器响应模型: {"code","msg","data"}。code "1" 为成功, 其余见 IRequestCallbackImpl。
 */
public class EduResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public String code;
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
