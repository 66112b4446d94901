/*
 * Holds the base data lists. Each list is exposed only through a getter, and the outer class has
 * no setters. Both subject lists use one item type. The nested item classes have a getter and a
 * setter for every field.
 */
package com.tellelin.eduplus.beans;

import java.util.List;

/**
 * 基础数据: 学段、学科、课外阅读学科和知识点, SP4Obj 把每个列表存到本地。
 */
public class BaseDataBean {
    /**
     * Each list stays null until filled, so callers must handle a missing list.
     */
    private List<StageListBean> stageList;
    /**
     * The getters return the stored list itself, so a change made by one caller is seen by every
     * later reader.
     */
    private List<SubjectListBean> subjectList;
    private List<SubjectListBean> outsideReadingSubjectList;
    private List<KnowledgePointListBean> knowledgePointList;

    public List<StageListBean> getStageList() {
        return stageList;
    }

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public List<SubjectListBean> getOutsideReadingSubjectList() {
        return outsideReadingSubjectList;
    }

    public List<KnowledgePointListBean> getKnowledgePointList() {
        return knowledgePointList;
    }

    /**
     * 学段; check 只是筛选框里的选中状态。
     */
    public static class StageListBean {
        /**
         * The stage id is an int here, while subject ids are long.
         */
        private int stageId;
        private String stageName;
        private boolean check;

        public int getStageId() {
            return stageId;
        }

        public void setStageId(int stageId) {
            this.stageId = stageId;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * 学科; image_id 是界面给它配的图标资源, check 是选中状态。
     */
    public static class SubjectListBean {
        /**
         * Primitive long, so it reads as 0 when never set.
         */
        private long subjectId;
        private String subjectName;
        /**
         * Defaults to 0 until set. 0 is never a valid Android resource id, so an unset icon can be
         * told apart.
         */
        private int image_id;
        private boolean check;

        public long getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(long subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public int getImage_id() {
            return image_id;
        }

        public void setImage_id(int image_id) {
            this.image_id = image_id;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * 知识点; 键与 KnowledgePoint 的 setter 相同, NoteListActivity 把存下的列表按 KnowledgePoint 解析。
     */
    public static class KnowledgePointListBean {
        /**
         * Boxed Long, so it can be null when absent, unlike parentId and level, which read as 0.
         */
        private Long kpId;
        private String kpName;
        private long parentId;
        private int level;
        /**
         * Boxed like kpId, so it may also be null.
         */
        private Long subjectId;
        private String subjectName;
        /**
         * Kept as an int, not a boolean, like the same field in KnowledgePoint.
         */
        private int hasChild;

        public Long getKpId() {
            return kpId;
        }

        public void setKpId(Long kpId) {
            this.kpId = kpId;
        }

        public String getKpName() {
            return kpName;
        }

        public void setKpName(String kpName) {
            this.kpName = kpName;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public Long getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Long subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public int getHasChild() {
            return hasChild;
        }

        public void setHasChild(int hasChild) {
            this.hasChild = hasChild;
        }
    }
}
