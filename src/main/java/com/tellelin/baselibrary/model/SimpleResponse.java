/*
 * Holds only code and msg of a response and copies them into a fresh EduResponse for calls whose
 * data type is Void.
 */
package com.tellelin.baselibrary.model;

import java.io.Serializable;

/**
 * 只含 code 和 msg 的响应模型
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public  String code;
    public  String msg;
    public  EduResponse toEduResponse() {
        EduResponse response = new EduResponse();
        response.code = code;
        response.msg = msg;
        return response;
    }
}
