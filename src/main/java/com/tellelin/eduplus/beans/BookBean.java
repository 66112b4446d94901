/*
 * Read-only book record. Every field has only a getter, so nothing here changes the values once
 * the object is filled.
 */
package com.tellelin.eduplus.beans;

/**
 * 书城里的一本书; sampleChapter 是逗号分隔的样章图片地址。
 */
public class BookBean {
    /**
     * The id is kept as a String, not a number.
     */
    private String id;
    private String coverPath;
    private String bookName;
    private String bookAuthor;
    private String bookVersion;
    private String remark;
    private String sampleChapter;
    private double price;

    public String getId() {
        return id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getBookVersion() {
        return bookVersion;
    }

    public String getRemark() {
        return remark;
    }

    public String getSampleChapter() {
        return sampleChapter;
    }

    public double getPrice() {
        return price;
    }
}
