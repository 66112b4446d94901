/*
 * One shopping-cart line read from JSON. Only count and choosed have setters, because they are the
 * two values the cart screen changes; the other fields are read-only after loading.
 */
package com.tellelin.eduplus.beans;

/**
 * 购物车里的一本书; choosed 是界面上的勾选状态。
 */
public class ShopCarBean {
    private String scId;
    private String bookId;
    private String bookName;
    private String bookAuthor;
    private String remark;
    private String coverPath;
    /**
     * A double, so totals over several items can pick up binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;
    private int count;
    /**
     * Starts false, so every item is unchecked until setChoosed is called.
     */
    private boolean choosed;

    public String getScId() {
        return scId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getRemark() {
        return remark;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
