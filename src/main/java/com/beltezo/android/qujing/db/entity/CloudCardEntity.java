/*
 * An OrmLite row in tb_cloud_card that holds the card number, the holder's name and the ride rule,
 * plus userId; each @DatabaseField maps to a column of the same name.
 */
package com.beltezo.android.qujing.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The rider's card as last shown, kept for showing it without a network.
 */
@DatabaseTable(tableName = "tb_cloud_card")
public class CloudCardEntity extends BaseEntity {
    @DatabaseField
    private String userCardNum;
    @DatabaseField
    private String userName;
    @DatabaseField
    private String takeBusRule;

    /**
     * Writes the userId field, which this class inherits from BaseEntity.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCardNum() {
        return userCardNum;
    }

    public void setUserCardNum(String userCardNum) {
        this.userCardNum = userCardNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTakeBusRule(String takeBusRule) {
        this.takeBusRule = takeBusRule;
    }
}
