/*
 * Shared ORMLite columns: a database-generated integer id and a userId string.
 */
package com.beltezo.android.qujing.db.entity;

import com.j256.ormlite.field.DatabaseField;

public class BaseEntity {
    /**
     * ORMLite fills this in on insert.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(defaultValue = "")
    public String userId;
}
