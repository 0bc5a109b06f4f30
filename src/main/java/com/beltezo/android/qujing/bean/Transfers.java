/*
 * Holds one transfer row: date, order number, three double amounts and an int paid type, plus a
 * private check flag. Getters and setters pass straight through to the fields.
 */
package com.beltezo.android.qujing.bean;

public class Transfers {

    public String createDate;
    /**
     * Amounts are plain doubles; no unit, rounding or range is applied here.
     */
    public double givingAmout;
    public double orderAmount;
    public String orderNumber;
    public int paidType;
    public double transferAmount;

    /**
     * The only private field, so it is reached solely through isCheck and setCheck; it starts
     * false and nothing else in the class changes it.
     */
    private boolean check;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getGivingAmout() {
        return givingAmout;
    }

    public void setGivingAmout(double givingAmout) {
        this.givingAmout = givingAmout;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getPaidType() {
        return paidType;
    }

    public void setPaidType(int paidType) {
        this.paidType = paidType;
    }

    public double getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
