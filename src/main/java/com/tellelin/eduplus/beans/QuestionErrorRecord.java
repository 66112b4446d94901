/*
 * Serializable record of one question in a student's error book, displayed by
 * WrongConsolidateAdapter. It holds question, student and subject ids as boxed Longs, qtId and
 * kpId with their display names, the stem text, source, a mastery flag, and join and master times
 * as strings. Getters and setters pass values through unchanged.
 */
package com.tellelin.eduplus.beans;

import java.io.Serializable;

public class QuestionErrorRecord implements Serializable {

    /**
     * Boxed Longs can be null, and unboxing a null into a long throws a NullPointerException.
     */
    private Long qustionId;
    private Long studentId;
    private Long subjectId;
    private String qtId;
    private String kpId;
    private String source;
    /**
     * A string flag: WrongConsolidateAdapter treats "0" as not mastered and any other string as
     * mastered.
     */
    private String isMastered;
    private String joinTime;
    private String masterTime;

    /**
     * Display names paired with qtId and kpId; the adapter shows these names, not the ids.
     */
    private String qtName;
    private String kpName;
    /**
     * The question text shown as the row title in WrongConsolidateAdapter.
     */
    private String stem;

    public Long getQustionId() {
        return qustionId;
    }

    public void setQustionId(Long qustionId) {
        this.qustionId = qustionId;
    }

    public Long getStudentId() {
        return studentId;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public String getQtId() {
        return qtId;
    }

    public void setQtId(String qtId) {
        this.qtId = qtId;
    }

    public String getKpId() {
        return kpId;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIsMastered() {
        return isMastered;
    }

    public void setIsMastered(String isMastered) {
        this.isMastered = isMastered;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getMasterTime() {
        return masterTime;
    }

    public void setMasterTime(String masterTime) {
        this.masterTime = masterTime;
    }

    public String getQtName() {
        return qtName;
    }

    public void setQtName(String qtName) {
        this.qtName = qtName;
    }

    public String getKpName() {
        return kpName;
    }

    public void setKpName(String kpName) {
        this.kpName = kpName;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }
}
