/*
 * A Realm-persisted bean that stores a token string with a name and an integer from value. It has
 * no primary key, so Realm allows several rows with identical values.
 */
package com.beltezo.android.mobilepaysdk.entity;

import io.realm.RealmObject;

public class TokenEntity extends RealmObject {
    private int from;
    private String token;
    private String name;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
