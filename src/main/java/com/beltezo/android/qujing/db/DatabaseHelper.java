/*
 * Opens qujing.db through OrmLite, creating the two entity tables on first open and rebuilding
 * them on a version change. getHelper keeps one instance tied to the application context, so all
 * callers share one helper and its connection source.
 */
package com.beltezo.android.qujing.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.beltezo.android.qujing.db.entity.CloudCardEntity;
import com.beltezo.android.qujing.db.entity.VerifyCloudEntity;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database: the cached cards and the card-opening state.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "qujing.db";
    /**
     * Raising this number runs onUpgrade, which drops both tables, so every cached row is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;

    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * One helper for the application.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        // Holding the application context keeps the helper from holding on to an activity.
        Context application = context.getApplicationContext();
        // The context check replaces the helper only when the application context differs, which
        // the process-wide application context does not do after the first call.
        if (instance == null || instance.context != application) {
            instance = new DatabaseHelper(application);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, CloudCardEntity.class);
            TableUtils.createTable(connectionSource, VerifyCloudEntity.class);
        } catch (SQLException e) {
            // A failure to create a table is rethrown unchecked, because the override cannot throw
            // SQLException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a missing table does not stop the
            // drop-and-recreate.
            TableUtils.dropTable(connectionSource, CloudCardEntity.class, true);
            TableUtils.dropTable(connectionSource, VerifyCloudEntity.class, true);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }
}
