/*
 * Read-only record pairing an exam id with a source path string.
 */
package com.tellelin.eduplus.beans;

/**
 * 书中的一份测试题。
 */
public class BookExamBean {
    private String beId;
    private String sourcePath;

    public String getBeId() {
        return beId;
    }

    public String getSourcePath() {
        return sourcePath;
    }
}
