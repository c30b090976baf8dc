/*
 * A unit of work on the sensor database. It takes its own copy of the connection history DAO
 * config, sets the requested identity scope on it, and builds the DAO that callers get from it.
 */
package com.ixbetia.ble.data.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the sensor database ("zeppble"): holds the connection history DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig connHistoryDaoConfig;
    private final ConnHistoryDao connHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives each session its own identity scope, so cached entities are not shared
        // between sessions.
        connHistoryDaoConfig = daoConfigMap.get(ConnHistoryDao.class).clone();
        connHistoryDaoConfig.initIdentityScope(type);
        connHistoryDao = new ConnHistoryDao(connHistoryDaoConfig, this);
        registerDao(ConnHistory.class, connHistoryDao);
    }

    public void clear() {
        // Drops the cached entities, so later loads read from the database again.
        connHistoryDaoConfig.clearIdentityScope();
    }

    public ConnHistoryDao getConnHistoryDao() {
        return connHistoryDao;
    }
}
