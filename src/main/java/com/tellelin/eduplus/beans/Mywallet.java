/*
 * Serializable holder for wallet data: a name, a money amount stored as a string, and lists of
 * MywalletItem for products, consumption records and recharge records. Only the product list
 * starts non-null.
 */
package com.tellelin.eduplus.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Mywallet implements Serializable {


    /**
     * The three lists are held by reference, so a setter shares the caller's list instead of
     * copying it.
     */
    private List<MywalletItem> productList;

    private List<MywalletItem> consumptionRecordList;

    private List<MywalletItem> rechargeRecordList;

    private String name;
    /**
     * The amount is text, so any sum or comparison needs parsing first.
     */
    private String money;

    public List<MywalletItem> getProductList() {
        return productList;
    }

    public void setProductList(List<MywalletItem> productList) {
        this.productList = productList;
    }

    /**
     * A new Mywallet returns an empty product list, but getConsumptionRecordList and
     * getRechargeRecordList return null until their setters run.
     */
    public Mywallet(){
        productList= new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<MywalletItem> getConsumptionRecordList() {
        return consumptionRecordList;
    }

    public void setConsumptionRecordList(List<MywalletItem> consumptionRecordList) {
        this.consumptionRecordList = consumptionRecordList;
    }

    public List<MywalletItem> getRechargeRecordList() {
        return rechargeRecordList;
    }

    public void setRechargeRecordList(List<MywalletItem> rechargeRecordList) {
        this.rechargeRecordList = rechargeRecordList;
    }
}
