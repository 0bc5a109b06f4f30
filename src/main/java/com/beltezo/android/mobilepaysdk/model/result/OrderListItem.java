/*
 * One ride record entry parsed from JSON, holding an integer amount and the line, bus and order
 * time as strings. fastjson fills it through the setters using the annotated keys, and the class
 * has no logic beyond getters, setters and toString.
 */
package com.beltezo.android.mobilepaysdk.model.result;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderListItem {

    /**
     * Because this is an int, a missing amount reads as 0, and a fractional JSON value does not
     * fit exactly.
     */
    @JSONField(name = "amount")
    private int amount;

    @JSONField(name = "lineNo")
    private String lineNo;

    /**
     * Kept as the raw string from the response, with no date parsing in this class.
     */
    @JSONField(name = "orderTime")
    private String orderTime;

    @JSONField(name = "busNo")
    private String busNo;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getBusNo() {
        return busNo;
    }

    @Override
    public String toString() {
        return
                "OrderListItem{" +
                        "amount = '" + amount + '\'' +
                        ",lineNo = '" + lineNo + '\'' +
                        ",orderTime = '" + orderTime + '\'' +
                        ",busNo = '" + busNo + '\'' +
                        "}";
    }
}
