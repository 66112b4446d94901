/*
 * Owner record with a setter for every field, so list and filter code can build entries or flip
 * their check state directly.
 */
package com.tellelin.eduplus.beans;

/**
 * 书的来源(出版方); check 是筛选框里的选中状态。
 */
public class BookOwnerBean {
    private String ownerName;
    /**
     * Reads as 0 when never set.
     */
    private int ownerNo;
    private boolean check;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getOwnerNo() {
        return ownerNo;
    }

    public void setOwnerNo(int ownerNo) {
        this.ownerNo = ownerNo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
