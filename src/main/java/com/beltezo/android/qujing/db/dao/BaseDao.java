/*
 * Template for per-entity DAOs over the shared DatabaseHelper. The Context constructor fetches the
 * helper, and each subclass supplies the ORMLite dao plus find, insert and delete-by-user
 * operations.
 */
package com.beltezo.android.qujing.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.beltezo.android.qujing.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T> {
    protected BaseDao() {
    }
    public DatabaseHelper helper = null;

    public BaseDao(Context context) {
        helper = DatabaseHelper.getHelper(context);
    }

    public abstract RuntimeExceptionDao getDao();

    public abstract List<T> findAll(String userId) throws SQLException;

    public abstract int insert(T t) throws SQLException;

    public abstract void deleteAll(String userId) throws SQLException;
}
