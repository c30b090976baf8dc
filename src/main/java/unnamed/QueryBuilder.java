package unnamed;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * greenDAO's QueryBuilder with the short method names the DAO callers use.
 */
public class QueryBuilder<T> extends org.greenrobot.greendao.query.QueryBuilder<T> {

    protected QueryBuilder(org.greenrobot.greendao.AbstractDao<T, ?> dao) {
        super(dao);
    }

    /** where */
    public QueryBuilder<T> a(WhereCondition cond, WhereCondition... more) {
        where(cond, more);
        return this;
    }

    /** whereOr */
    public QueryBuilder<T> a(WhereCondition cond1, WhereCondition cond2, WhereCondition... more) {
        whereOr(cond1, cond2, more);
        return this;
    }

    /** orderAsc */
    public QueryBuilder<T> a(org.greenrobot.greendao.Property... properties) {
        orderAsc(properties);
        return this;
    }

    /** orderDesc */
    public QueryBuilder<T> b(org.greenrobot.greendao.Property... properties) {
        orderDesc(properties);
        return this;
    }

    /** limit */
    public QueryBuilder<T> a(int limit) {
        limit(limit);
        return this;
    }

    /** list */
    public List<T> a_9() {
        return list();
    }

    /** count */
    public long a_10() {
        return count();
    }

    /** build */
    public Built<T> a_4() {
        return new Built<>(build());
    }

    /** A built query; a_4() lists its rows. */
    public static class Built<T> {
        private final Query<T> query;

        Built(Query<T> query) {
            this.query = query;
        }

        /** list */
        public List<T> a_4() {
            return query.list();
        }
    }

    /** buildDelete */
    public Delete<T> a_6() {
        return new Delete<>(buildDelete());
    }

    /** A built delete query; b() runs it. */
    public static class Delete<T> {
        private final DeleteQuery<T> query;

        Delete(DeleteQuery<T> query) {
            this.query = query;
        }

        /** executeDeleteWithoutDetachingEntities */
        public void b() {
            query.executeDeleteWithoutDetachingEntities();
        }
    }
}
