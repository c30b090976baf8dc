package unnamed;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * greenDAO's Property with the short condition names the DAO callers use.
 */
public class Property extends org.greenrobot.greendao.Property {

    /** name */
    public final String a_4;
    /** columnName */
    public final String b;

    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
        this.a_4 = name;
        this.b = columnName;
    }

    /** column = value */
    public WhereCondition a(Object value) {
        return eq(value);
    }

    /** column IS NULL */
    public WhereCondition a() {
        return isNull();
    }

    /** column IN (values) */
    public WhereCondition a(Object... values) {
        return in(values);
    }

    /** column <> value */
    public WhereCondition b(Object value) {
        return notEq(value);
    }

    /** column NOT IN (values) */
    public WhereCondition b(Object... values) {
        return notIn(values);
    }

    /** column IS NOT NULL */
    public WhereCondition b() {
        return isNotNull();
    }

    /** column > value */
    public WhereCondition c(Object value) {
        return gt(value);
    }

    /** column < value */
    public WhereCondition d(Object value) {
        return lt(value);
    }

    /** column >= value */
    public WhereCondition e(Object value) {
        return ge(value);
    }

    /** column <= value */
    public WhereCondition f(Object value) {
        return le(value);
    }
}
