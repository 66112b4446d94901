/*
 * Knowledge point entity with seven stored fields plus the unstored check flag. Each field has a
 * getter and a setter.
 */
package com.tellelin.eduplus.beans;

/**
 * Entity mapped to table "KNOWLEDGE_POINT" (written in the form greenDAO generates).
 * check is not stored: it is only the row's checked state in the filter popups.
 */
public class KnowledgePoint {

    /**
     * The only boxed field; the other numeric fields are primitives and default to 0.
     */
    private Long kpId;
    private String kpName;
    private long parentId;
    private int level;
    private long subjectId;
    private String subjectName;
    private int hasChild;
    /**
     * transient keeps this out of Java serialization, and neither constructor sets it, so every
     * new object starts unchecked.
     */
    private transient boolean check;

    /**
     * Sets all seven stored fields in one call; check is left false.
     */
    public KnowledgePoint(Long kpId, String kpName, long parentId, int level, long subjectId,
            String subjectName, int hasChild) {
        this.kpId = kpId;
        this.kpName = kpName;
        this.parentId = parentId;
        this.level = level;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.hasChild = hasChild;
    }

    /**
     * Leaves every field at its default: kpId null, numbers 0, strings null, check false.
     */
    public KnowledgePoint() {
    }

    public Long getKpId() {
        return this.kpId;
    }

    public void setKpId(Long kpId) {
        this.kpId = kpId;
    }

    public String getKpName() {
        return this.kpName;
    }

    public void setKpName(String kpName) {
        this.kpName = kpName;
    }

    public long getParentId() {
        return this.parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return this.subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getHasChild() {
        return this.hasChild;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
