/*
 * Holds one shared action string whose value equals its name.
 */
package com.tellelin.eduplus.educonstant;

/**
 * 功能：全局静态常量
 */

public class StaticConstant {
    public static final String ACTION_PAYMENT_NOTICE = "ACTION_PAYMENT_NOTICE";

}
