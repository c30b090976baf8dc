/*
 * Holds the ZeppFileDao for one session, built from a private copy of the master's config so the
 * session keeps its own entity cache.
 */
package com.ixbetia.fileuploader.data.db;

import com.ixbetia.fileuploader.data.dbentity.ZeppFile;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

public class DaoSession extends AbstractDaoSession {

    private final ZeppFileDao zeppFileDao;

    private final DaoConfig zeppFileDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope apart from other sessions made by the same
        // master.
        zeppFileDaoConfig = daoConfigMap.get(ZeppFileDao.class).clone();
        zeppFileDaoConfig.initIdentityScope(type);

        zeppFileDao = new ZeppFileDao(zeppFileDaoConfig, this);

        registerDao(ZeppFile.class, zeppFileDao);
    }
    
    public void clear() {
        // Empties the cached entities, so later loads read fresh from the database.
        zeppFileDaoConfig.clearIdentityScope();
    }

    public ZeppFileDao getZeppFileDao() {
        return zeppFileDao;
    }

}
