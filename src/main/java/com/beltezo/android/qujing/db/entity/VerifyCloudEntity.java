/*
 * One row of tb_verify_cloud holding a user's isOpen flag. The bean constructor copies only
 * isOpen, so id and userId must be set separately.
 */
package com.beltezo.android.qujing.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltezo.android.qujing.bean.VerifyCloud;

@DatabaseTable(tableName = "tb_verify_cloud")
public class VerifyCloudEntity extends BaseEntity {
    @DatabaseField
    public boolean isOpen;

    /**
     * ORMLite needs this no-arg constructor to build rows from query results.
     */
    public VerifyCloudEntity() {
    }

    public VerifyCloudEntity(VerifyCloud verifyCloud) {
        this.isOpen = verifyCloud.isOpen;
    }
}
