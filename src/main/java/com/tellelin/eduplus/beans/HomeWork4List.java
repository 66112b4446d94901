/*
 * Serializable holder for one homework record. It holds ids, names, timestamps, results, accuracy
 * and a remark as strings, plus question and homework counts as ints. There is no logic: each
 * setter overwrites its field without any checks.
 */
package com.tellelin.eduplus.beans;

import java.io.Serializable;

public class HomeWork4List implements Serializable {
    /**
     * Kept as a string, so a caller must parse it before comparing or averaging.
     */
    private String accuracy;
    private String ceId;
    /**
     * Timestamps stay as unparsed strings, like opTime and submitTime below.
     */
    private String checkTime;
    private String createBy;
    private String homeworkId;
    private String homeworkName;
    /**
     * Results are opaque strings here; this class never interprets them, and the same holds for
     * the subjective results.
     */
    private String objectiveResult;
    private String opTime;
    private String remark;
    private String subjectId;
    private String subjectiveCheckResult;
    private String subjectiveResult;
    private String submitTime;
    /**
     * The two counts are primitive ints, so they read as 0 when never set, while the string fields
     * read as null.
     */
    private int questionCount;
    private int homeworkCount;

    /**
     * Accessors for the counts come before those for the string fields; each returns the stored
     * value unchanged.
     */
    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    /**
     * Returns the accuracy text exactly as it was stored, with no formatting or percent
     * conversion.
     */
    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Identifier fields are plain strings, so comparing them needs equals rather than ==.
     */
    public String getCeId() {
        return ceId;
    }

    public void setCeId(String ceId) {
        this.ceId = ceId;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public String getObjectiveResult() {
        return objectiveResult;
    }

    public void setObjectiveResult(String objectiveResult) {
        this.objectiveResult = objectiveResult;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectiveCheckResult() {
        return subjectiveCheckResult;
    }

    public void setSubjectiveCheckResult(String subjectiveCheckResult) {
        this.subjectiveCheckResult = subjectiveCheckResult;
    }

    public String getSubjectiveResult() {
        return subjectiveResult;
    }

    public void setSubjectiveResult(String subjectiveResult) {
        this.subjectiveResult = subjectiveResult;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
}
