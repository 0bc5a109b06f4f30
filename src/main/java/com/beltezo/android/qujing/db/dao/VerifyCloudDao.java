/*
 * Keeps each user's isOpen verification rows in tb_verify_cloud via ORMLite. The BaseDao overrides
 * either delegate to or repeat insertVerify, findAllUser and deleteVerify, so both sets of names
 * reach the same queries.
 */
package com.beltezo.android.qujing.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.beltezo.android.qujing.db.DatabaseHelper;
import com.beltezo.android.qujing.db.entity.VerifyCloudEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyCloudDao extends BaseDao<VerifyCloudEntity> {

    /**
     * The constructor fills this field, which hides BaseDao's helper. This class's methods read
     * this field, while the inherited one stays null because the implicit no-arg super() leaves it
     * unset.
     */
    DatabaseHelper helper = null;

    public VerifyCloudDao(Context context) {
        helper = DatabaseHelper.getHelper(context);
    }

    @Override
    public RuntimeExceptionDao getDao() {
        return helper.getRuntimeExceptionDao(VerifyCloudEntity.class);
    }

    public int insertVerify(VerifyCloudEntity entity) throws SQLException {
        // A RuntimeExceptionDao wraps SQL failures in unchecked exceptions instead of the declared
        // SQLException.
        RuntimeExceptionDao<VerifyCloudEntity, Integer> dao = helper.getRuntimeExceptionDao(VerifyCloudEntity.class);
        return dao.create(entity);
    }

    public List<VerifyCloudEntity> findAllUser(String userId) throws SQLException {
        Map<String, Object> findConditions = new HashMap<>();
        findConditions.put("userId", userId);
        // queryForFieldValuesArgs binds the value as a select argument. userId is always added
        // here, unlike CloudCardDao.findAll, which skips an empty one.
        return getDao().queryForFieldValuesArgs(findConditions);
    }

    public List<VerifyCloudEntity> findVerify(String userId) throws SQLException {
        Map<String, Object> findConditions = new HashMap<>();
        findConditions.put("userId", userId);
        // Runs the same query as findAllUser.
        return getDao().queryForFieldValuesArgs(findConditions);
    }

    public void deleteVerify(String userId) throws SQLException {
        final DeleteBuilder<VerifyCloudEntity, Integer> deleteBuilder = getDao().deleteBuilder();
        deleteBuilder.where().eq("userId", userId);
        deleteBuilder.delete();
    }

    @Override
    public List<VerifyCloudEntity> findAll(String userId) throws SQLException {
        return findAllUser(userId);
    }

    @Override
    public int insert(VerifyCloudEntity verifyCloudEntity) throws SQLException {
        return insertVerify(verifyCloudEntity);
    }

    @Override
    public void deleteAll(String userId) throws SQLException {
        final DeleteBuilder<VerifyCloudEntity, Integer> deleteBuilder = getDao().deleteBuilder();
        deleteBuilder.where().eq("userId", userId);
        deleteBuilder.delete();
    }

    public void update(VerifyCloudEntity verifyCloudEntity) throws SQLException {
        Dao<VerifyCloudEntity, String> dao = helper.getDao(VerifyCloudEntity.class);
        // createOrUpdate inserts when the row's id is not found and updates it otherwise.
        dao.createOrUpdate(verifyCloudEntity);
    }
}
