package unnamed;

/**
 * greenDAO's Property with the short field names the DAO callers use.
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
}
