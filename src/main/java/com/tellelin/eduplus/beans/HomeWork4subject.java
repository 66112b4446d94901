/*
 * Read-only pairing of a subject's id and name with its homework count, which is 0 if never
 * filled.
 */
package com.tellelin.eduplus.beans;

/**
 * 一个学科及其作业数。
 */
public class HomeWork4subject {
    private long subjectId;
    private String subjectName;
    private int homeworkCount;

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }
}
