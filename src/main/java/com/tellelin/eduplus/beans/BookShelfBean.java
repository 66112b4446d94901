/*
 * Serializable data holder for one bookshelf entry. It carries the book's identity, cover and text
 * paths, author and name, version, price, reading progress and timestamps, plus int flags for
 * question book and book type. There is no logic beyond plain getters and setters and a toString
 * that prints every field. Timestamps are stored as strings and are never parsed here.
 */
package com.tellelin.eduplus.beans;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so default Java serialization writes the whole object.
 */
public class BookShelfBean implements Serializable {
    private String coverPath;
    private String joinTime;
    private String lastReadTime;
    private String bookAuthor;
    private String bookName;
    /**
     * An int flag rather than a boolean; the setter accepts any value without checking it.
     */
    private int isQuestionBook;
    private String bookId;
    private String studentId;
    /**
     * Stored as a plain string, like the paths above; nothing in this class reads or validates its
     * contents.
     */
    private String sampleChapter;

    //书籍版本号
    private String bookVersion;

    //价格
    private double price;

    //进度
    private float readProgress;

    private String textPath;

    /**
     * The accessors for bookType come before the field itself; the field is still included in
     * toString.
     */
    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    /**
     * Defaults to 0 when it is never set, as the other int and numeric fields do.
     */
    private int bookType;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getIsQuestionBook() {
        return isQuestionBook;
    }

    public void setIsQuestionBook(int isQuestionBook) {
        this.isQuestionBook = isQuestionBook;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getSampleChapter() {
        return sampleChapter;
    }

    public void setSampleChapter(String sampleChapter) {
        this.sampleChapter = sampleChapter;
    }

    public String getBookVersion() {
        return bookVersion;
    }

    public void setBookVersion(String bookVersion) {
        this.bookVersion = bookVersion;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public float getReadProgress() {
        return readProgress;
    }

    public void setReadProgress(float readProgress) {
        this.readProgress = readProgress;
    }

    public String getTextPath() {
        return textPath;
    }

    public void setTextPath(String textPath) {
        this.textPath = textPath;
    }

    /**
     * Lists every field, with string values inside quotes, so a missing name prints as
     * bookName='null'. Numbers print unquoted, for example price=12.5.
     */
    @Override
    public String toString() {
        return "BookShelfBean{" +
                "coverPath='" + coverPath + '\'' +
                ", joinTime='" + joinTime + '\'' +
                ", lastReadTime='" + lastReadTime + '\'' +
                ", bookAuthor='" + bookAuthor + '\'' +
                ", bookName='" + bookName + '\'' +
                ", isQuestionBook=" + isQuestionBook +
                ", bookId='" + bookId + '\'' +
                ", studentId='" + studentId + '\'' +
                ", sampleChapter='" + sampleChapter + '\'' +
                ", bookVersion='" + bookVersion + '\'' +
                ", price=" + price +
                ", readProgress=" + readProgress +
                ", textPath='" + textPath + '\'' +
                ", bookType=" + bookType +
                '}';
    }
}
