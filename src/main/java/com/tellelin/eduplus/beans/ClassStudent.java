/*
 * Read-only record of three Strings. status is free text, not a number or enum, and classNo is a
 * String as in ClassInfo.
 */
package com.tellelin.eduplus.beans;

/**
 * 学生的入班状态。
 */
public class ClassStudent {
    private String status;
    private String classId;
    private String classNo;

    public String getStatus() {
        return status;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassNo() {
        return classNo;
    }
}
