/*
 * Read-only record of a class and its school and head teacher. There are no setters, so values
 * come only from filling the fields directly.
 */
package com.tellelin.eduplus.beans;

/**
 * 班级信息; 都是 String, 界面直接 setText。
 */
public class ClassInfo {
    private String className;
    /**
     * Also a String, like classNo in ClassStudent.
     */
    private String classNo;
    private String schoolName;
    private String studentNumber;
    private String headmasterName;

    public String getClassName() {
        return className;
    }

    public String getClassNo() {
        return classNo;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public String getHeadmasterName() {
        return headmasterName;
    }
}
