/*
 * Stores and fetches ride-card rows per user through ORMLite, using the helper that BaseDao's
 * Context constructor obtains. Reads, inserts and deletes go through a RuntimeExceptionDao, while
 * update uses the checked Dao.
 */
package com.beltezo.android.qujing.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.beltezo.android.qujing.db.entity.CloudCardEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudCardDao extends BaseDao<CloudCardEntity> {

    public CloudCardDao(Context context) {
        super(context);
    }

    @Override
    public RuntimeExceptionDao getDao() {
        return helper.getRuntimeExceptionDao(CloudCardEntity.class);
    }

    /**
     * 根据用户查询对应乘车卡
     */
    @Override
    public List<CloudCardEntity> findAll(String userId) throws SQLException {
        Map<String, Object> findConditions = new HashMap<>();
        // A null or empty userId adds no condition, so the query is built from an empty field map.
        if (!TextUtils.isEmpty(userId)) {
            findConditions.put("userId", userId);
        }
        return getDao().queryForFieldValues(findConditions);
    }

    @Override
    public int insert(CloudCardEntity cloudCardEntity) throws SQLException {
        // Returns the row count reported by create; ORMLite fills the generated id into the
        // entity.
        return getDao().create(cloudCardEntity);
    }

    @Override
    public void deleteAll(String userId) throws SQLException {
        final DeleteBuilder<CloudCardEntity, Integer> deleteBuilder = getDao().deleteBuilder();
        // The column name userId matches the BaseEntity field, and only rows with exactly this
        // value are removed.
        deleteBuilder.where().eq("userId", userId);
        deleteBuilder.delete();
    }

    public void update(CloudCardEntity cloudCardEntity) throws SQLException {
        Dao<CloudCardEntity, String> dao = helper.getDao(CloudCardEntity.class);
        // createOrUpdate matches on the id, inserting when no row has it and updating otherwise.
        dao.createOrUpdate(cloudCardEntity);
    }
}
