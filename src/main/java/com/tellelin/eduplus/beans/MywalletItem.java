/*
 * One wallet entry with every value, including the amount and the time, held as a string, so
 * parsing and formatting fall to the caller. Implementing Serializable lets it be written with
 * Java serialization.
 */
package com.tellelin.eduplus.beans;

import java.io.Serializable;

/**
 * 钱包的一条记录(充值或消费)。
 */
public class MywalletItem implements Serializable {
    private String sequence;
    private String name;
    private String changeTime;
    private String explain;
    /**
     * A string, so adding or comparing amounts requires parsing it first.
     */
    private String cashChange;

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public String getExplain() {
        return explain;
    }

    public String getCashChange() {
        return cashChange;
    }
}
