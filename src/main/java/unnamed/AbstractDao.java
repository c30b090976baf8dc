package unnamed;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO's AbstractDao whose query builder also answers to the short method names the DAO
 * callers use (see QueryBuilder).
 */
public abstract class AbstractDao<T, K> extends org.greenrobot.greendao.AbstractDao<T, K> {

    public AbstractDao(DaoConfig config) {
        super(config);
    }

    public AbstractDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }
}
