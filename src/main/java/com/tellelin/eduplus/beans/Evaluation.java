/*
 * Read-only record. Its create, submit and check times are kept as plain strings and never parsed,
 * and Serializable lets it be put into an Intent.
 */
package com.tellelin.eduplus.beans;

import java.io.Serializable;

/**
 * 一次考试测评, 作为 Intent extra "evaluation" 传给测评页面。
 */
public class Evaluation implements Serializable {
    private long pcId;
    private String tName;
    private String peName;
    private String subjectName;
    private String createTime;
    private String submitTime;
    private String checkTime;
    /**
     * Reads as 0 when the count was never filled.
     */
    private int questionCount;

    public long getPcId() {
        return pcId;
    }

    public String getTName() {
        return tName;
    }

    public String getPeName() {
        return peName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }
}
