package com.ixbetia.fileuploader.data.db;

import com.ixbetia.fileuploader.data.dbentity.ZeppFile;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import unnamed.BaseDao;
import unnamed.BaseDaoSession;
import unnamed.DaoConfig;
import unnamed.SqlDatabase;

public class DaoSession extends BaseDaoSession {

    private final ZeppFileDao zeppFileDao;

    private final DaoConfig zeppFileDaoConfig;

    public DaoSession(SqlDatabase db, IdentityScopeType type, Map<Class<? extends BaseDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that each session has its own identity scope and does not share
        // cached entities with other sessions.
        zeppFileDaoConfig = daoConfigMap.get(ZeppFileDao.class).clone();
        zeppFileDaoConfig.applyIdentityScope(type);

        zeppFileDao = new ZeppFileDao(zeppFileDaoConfig, this);

        registerDao(ZeppFile.class, zeppFileDao);
    }
    
    public void clear() {
        // Only the cached entities are dropped; the database rows are kept.
        zeppFileDaoConfig.clearIdentityScope();
    }

    public ZeppFileDao getZeppFileDao() {
        return zeppFileDao;
    }

}
