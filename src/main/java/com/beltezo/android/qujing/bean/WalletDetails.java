/*
 * A plain bean for one wallet record, filled and read through its accessors; tag is also public,
 * so code can reach it directly as well as through getTag and setTag.
 */
package com.beltezo.android.qujing.bean;

/**
 * One wallet record: a recharge, a ride, a refund or a withdrawal.
 */
public class WalletDetails {

    /**
     * createDate and orderDate stay the strings they were set to; nothing here parses or checks
     * them.
     */
    private String createDate;
    private String orderDate;
    private String name;
    private double addAmount;
    /**
     * 0 recharge, 1 used, 2 refund, 3 withdraw
     */
    public int tag;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAddAmount() {
        return addAmount;
    }

    public void setAddAmount(double addAmount) {
        this.addAmount = addAmount;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
