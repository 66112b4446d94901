/*
 * Result of the page's form check: the ids of subjective questions and whether the objective
 * questions are all answered.
 */
package com.tellelin.eduplus.beans;

import java.util.List;

/**
 * 网页 checkForm 返回的检查结果: 主观题 id 列表和客观题是否都已作答。
 */
public class checkFrom {
    /**
     * Null if the result has no such list.
     */
    private List<String> subjectiveIdArray;
    /**
     * False unless set, so a missing value reads as unanswered.
     */
    private boolean objectiveChecked;

    public List<String> getSubjectiveIdArray() {
        return subjectiveIdArray;
    }

    public void setSubjectiveIdArray(List<String> subjectiveIdArray) {
        this.subjectiveIdArray = subjectiveIdArray;
    }

    public boolean isObjectiveChecked() {
        return objectiveChecked;
    }

    public void setObjectiveChecked(boolean objectiveChecked) {
        this.objectiveChecked = objectiveChecked;
    }
}
