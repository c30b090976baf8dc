/*
 * Provides club data for the app through the greenDAO session and raw SQLite queries. It seeds the
 * two club-type lookup tables, turns club type pairs into localized names or short labels, and
 * counts or lists clubs, swings and bat summaries for a user. A club is described throughout by a
 * pair: type1 picks the category (1 driver, 2 fairway wood, 3 hybrid, 4 iron, 5 wedge) and type2
 * picks the numbered club within it, counting from 1. The label methods compute their text from
 * that pair directly and do not read the seeded tables. Apart from the shared instance, the class
 * keeps no state, and each query method builds its own query on each call.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.BatSummaryDao;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.ClubDao;
import com.ixbetia.eagle.data.dao.ClubType1;
import com.ixbetia.eagle.data.dao.ClubType1Dao;
import com.ixbetia.eagle.data.dao.ClubType2;
import com.ixbetia.eagle.data.dao.ClubType2Dao;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingDao;
import com.ixbetia.eagle.data.dao.User;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 球杆repository
 */
public class ClubRepository implements DBManager.ClubDataSource {
    /**
     * Single shared instance, created the first time getInstance is called and reused after that.
     */
    private static ClubRepository repository;

    /**
     * Creates the instance lazily on the first call, so every later caller gets the same object.
     */
    public static ClubRepository getInstance() {
        if (repository == null) repository = new ClubRepository();

        return repository;
    }

    /**
     * Seeds the category table (ClubType1) and the club table (ClubType2), but only while each
     * table is empty. A table that already holds any rows is left unchanged, so calling this
     * repeatedly does not insert duplicates.
     */
    @Override
    public void reload() {
        ClubType1Dao dao1 = ZeppApplication.getDaoSession().getClubType1Dao();

        // Categories get fixed ids 1 to 5, matching the type1 values that the switch statements
        // below expect.
        if (dao1.queryBuilder().list().size() == 0) {
            dao1.insert(new ClubType1(1L, R.string.str_common_driver));

            dao1.insert(new ClubType1(2L, R.string.str_common_fairway_wood));

            dao1.insert(new ClubType1(3L, R.string.str_common_hybrid));

            dao1.insert(new ClubType1(4L, R.string.str_common_iron));

            dao1.insert(new ClubType1(5L, R.string.str_common_wedge));
        }

        // Each ClubType2 row is built from (id, parent category id, position within the category,
        // name string resource). For example, row 14 is (4, 2), which means category iron, second
        // entry, named s_iron_3.
        ClubType2Dao dao2 = ZeppApplication.getDaoSession().getClubType2Dao();

        // Ids run from 1 to 24 across all categories. The position restarts at 1 inside each
        // category, so it equals the type2 value used elsewhere in this class.
        if (dao2.queryBuilder().list().size() == 0) { //1w wood
            dao2.insert(new ClubType2(1l, 1l, 1l, R.string.str_common_driver));

            //2w fairway woods
            dao2.insert(new ClubType2(2l, 2l, 1l, R.string.s_fairway_woods_3)); //3w
            dao2.insert(new ClubType2(3l, 2l, 2l, R.string.s_fairway_woods_4));
            dao2.insert(new ClubType2(4l, 2l, 3l, R.string.s_fairway_woods_5));
            dao2.insert(new ClubType2(5l, 2l, 4l, R.string.s_fairway_woods_7));

            //3w Hybrids
            dao2.insert(new ClubType2(6l, 3l, 1l, R.string.s_hybrids_1h));
            dao2.insert(new ClubType2(7l, 3l, 2l, R.string.s_hybrids_2h));
            dao2.insert(new ClubType2(8l, 3l, 3l, R.string.s_hybrids_3h));
            dao2.insert(new ClubType2(9l, 3l, 4l, R.string.s_hybrids_4h));
            dao2.insert(new ClubType2(10l, 3l, 5l, R.string.s_hybrids_5h));
            dao2.insert(new ClubType2(11l, 3l, 6l, R.string.s_hybrids_6h));
            dao2.insert(new ClubType2(12l, 3l, 7l, R.string.s_hybrids_7h));

            //4w Iron
            dao2.insert(new ClubType2(13l, 4l, 1l, R.string.s_iron_2));
            dao2.insert(new ClubType2(14l, 4l, 2l, R.string.s_iron_3));
            dao2.insert(new ClubType2(15l, 4l, 3l, R.string.s_iron_4));
            dao2.insert(new ClubType2(16l, 4l, 4l, R.string.s_iron_5));
            dao2.insert(new ClubType2(17l, 4l, 5l, R.string.s_iron_6));
            dao2.insert(new ClubType2(18l, 4l, 6l, R.string.s_iron_7));
            dao2.insert(new ClubType2(19l, 4l, 7l, R.string.s_iron_8));
            dao2.insert(new ClubType2(20l, 4l, 8l, R.string.s_iron_9));

            //5w Wedges
            dao2.insert(new ClubType2(21l, 5l, 1l, R.string.s_wedges_pw)); //P
            dao2.insert(new ClubType2(22l, 5l, 2l, R.string.s_wedges_gw)); //G
            dao2.insert(new ClubType2(23l, 5l, 3l, R.string.s_wedges_sw)); //S
            dao2.insert(new ClubType2(24l, 5l, 4l, R.string.s_wedges_lw)); //L
        }
    }

    /**
     * Maps a category number to its localized name. Any value outside 1 to 5 returns an empty
     * string rather than null.
     */
    @Override
    public String formatClubType(int type) {
        String type1;

        // The resource ids match the ones seeded for ClubType1, so the name shown here matches the
        // table contents.
        switch (type) {
            case 1:
                type1 = ZeppApplication.getAppContext().getString(R.string.str_common_driver);
                break;
            case 2:
                type1 = ZeppApplication.getAppContext().getString(R.string.str_common_fairway_wood);
                break;
            case 3:
                type1 = ZeppApplication.getAppContext().getString(R.string.str_common_hybrid);
                break;
            case 4:
                type1 = ZeppApplication.getAppContext().getString(R.string.str_common_iron);
                break;
            case 5:
                type1 = ZeppApplication.getAppContext().getString(R.string.str_common_wedge);
                break;
            default:
                type1 = "";
                break;
        }

        return type1;
    }

    /**
     * Returns the short labels for one category in type2 order, so the label at array index i
     * belongs to type2 i + 1. For example, iron index 0 is "2", which is type2 1. An unknown
     * category returns an empty array, not null.
     */
    public String[] getClubNumbers(int clubType) {
        String[] types;

        // These arrays must stay aligned with the labels produced by getShortLabel. Each length
        // equals the number of clubs seeded for that category.
        switch (clubType) {
            case 1:
                types = new String[1];
                types[0] = "D";
                break;
            case 2:
                types = new String[4];
                types[0] = "3";
                types[1] = "4";
                types[2] = "5";
                types[3] = "7";
                break;
            case 3:
                types = new String[7];
                types[0] = "1H";
                types[1] = "2H";
                types[2] = "3H";
                types[3] = "4H";
                types[4] = "5H";
                types[5] = "6H";
                types[6] = "7H";

                break;
            case 4:
                types = new String[8];
                types[0] = "2";
                types[1] = "3";
                types[2] = "4";
                types[3] = "5";
                types[4] = "6";
                types[5] = "7";
                types[6] = "8";
                types[7] = "9";
                break;
            case 5:
                types = new String[4];
                types[0] = "PW";
                types[1] = "GW";
                types[2] = "SW";
                types[3] = "LW";
                break;
            default:
                types = new String[0];
                break;
        }

        return types;
    }

    //统计该用户与给定球杆参数完全相同的球杆数
    @Override
    public int getClubIndex(User user, Club club) {
        // All eleven conditions are combined with AND. The user is matched on its s_id, and every
        // other value is compared for exact equality with the given club. The result is zero when
        // nothing matches.
        QueryBuilder<Club>  qb = ZeppApplication.getDaoSession().getClubDao().queryBuilder();
        qb.where(ClubDao.Properties.User_id.eq(user.getS_id()));
        qb.where(ClubDao.Properties.Length.eq(club.getLength()));
        qb.where(ClubDao.Properties.Maker_id.eq(club.getMaker_id()));
        qb.where(ClubDao.Properties.Model_id.eq(club.getModel_id()));
        qb.where(ClubDao.Properties.Grip_position.eq(club.getGrip_position()));
        qb.where(ClubDao.Properties.Grip_posture.eq(club.getGrip_posture()));
        qb.where(ClubDao.Properties.Type1.eq(club.getType1()));
        qb.where(ClubDao.Properties.Type2.eq(club.getType2()));
        qb.where(ClubDao.Properties.Shaft1.eq(club.getShaft1()));
        qb.where(ClubDao.Properties.Shaft2.eq(club.getShaft2()));
        qb.where(ClubDao.Properties.Face_angle.eq(club.getFace_angle()));


        // The full matching rows are loaded only so that the list can be counted.
        List<Club> clubs = qb.list();

        return clubs.size();
    }
    /**
     * Delegates to formatClubModel with the club's type pair.
     */
    @Override
    public String formatClub(Club club){
        return formatClubModel(club.getType1(),club.getType2());
    }

    /**
     * Returns the user's swings with this club's maker, model and type pair, created at or before
     * clientCreated, newest first by local id.
     */
    public List<Swing> querySwings(long userId, long clientCreated, Club club, int page) {
        QueryBuilder<Swing>  qb = ZeppApplication.getDaoSession().getSwingDao().queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.where(SwingDao.Properties.Maker_id.eq(club.getMaker_id()));
        qb.where(SwingDao.Properties.Model_id.eq(club.getModel_id()));
        qb.where(SwingDao.Properties.Club_type_1.eq(club.getType1()));
        qb.where(SwingDao.Properties.Club_type_2.eq(club.getType2()));
        qb.where(SwingDao.Properties.Client_created.le(clientCreated));

        // Sorting descending by L_id means a row limit keeps the most recent swings.
        qb.orderDesc(SwingDao.Properties.L_id);

        // A page of 0 loads every match. Page n loads the first n × 30 rows with no offset, so
        // page 2 returns 60 rows, covering pages 1 and 2 together.
        if (page != 0)
            qb.limit(page * 30); //每页30个

        return qb.list();
    }

    /**
     * Lists bat summaries for one user and one exact club: maker, model, type1 and type2.
     */
    public List<BatSummary> queryBatSummaries(long userId, int clubMakerId, int clubModelId, int clubType1, int clubType2) {
        QueryBuilder<BatSummary> qb = ZeppApplication.getDaoSession().getBatSummaryDao().queryBuilder();
        qb.where(BatSummaryDao.Properties.User_id.eq(userId))
                .where(BatSummaryDao.Properties.Maker_id.eq(clubMakerId))
                .where(BatSummaryDao.Properties.Model_id.eq(clubModelId))
                .where(BatSummaryDao.Properties.Type_1.eq(clubType1))
                .where(BatSummaryDao.Properties.Type_2.eq(clubType2));

        return qb.list();
    }

    /**
     * Uses the same filters as queryBatSummaries without the user condition, so it returns
     * summaries from every user for this club.
     */
    public List<BatSummary> queryBatSummariesByType(int clubMakerId, int clubModelId, int clubType1, int clubType2) {
        QueryBuilder<BatSummary> qb = ZeppApplication.getDaoSession().getBatSummaryDao().queryBuilder();
        qb.where(BatSummaryDao.Properties.Maker_id.eq(clubMakerId));
        qb.where(BatSummaryDao.Properties.Model_id.eq(clubModelId));
        qb.where(BatSummaryDao.Properties.Type_1.eq(clubType1));
        qb.where(BatSummaryDao.Properties.Type_2.eq(clubType2));

        return qb.list();
    }

    /**
     * Builds the short label for a type pair without using resources. Drivers are always "D".
     * Hybrids append "H" to type2, so 5 gives "5H". Irons add one to type2, so 6 gives "7".
     */
    public String getShortLabel(int clubType1, int clubType2) {
        String label;
        switch (clubType1) {
            case 1:
                label = "D";
                break;
            case 3:
                label = clubType2 + "H";
                break;
            // Fairway woods skip the number 6. Any type2 other than 1 to 3 falls through to "7",
            // so a value of 9 also returns "7".
            case 2:
                if (clubType2 == 1)
                    label = "3";
                else if (clubType2 == 2)
                    label = "4";
                else if (clubType2 == 3)
                    label = "5";
                else //4
                    label = "7";
                break;
            // The plus-one offset exists because the iron list starts at 2: type2 1 gives "2", and
            // type2 8 gives "9".
            case 4:
                label = (clubType2 + 1) + "";
                break;
            // Any type2 other than 1 to 3 returns "LW".
            case 5:
                if (clubType2 == 1)
                    label = "PW";
                else if (clubType2 == 2)
                    label = "GW";
                else if (clubType2 == 3)
                    label = "SW";
                else
                    label = "LW";
                break;
            default:
                label = "";
                break;
        }

        return label;
    }

    /**
     * Returns the localized full name for a type pair, using the same resource ids that reload
     * stores in ClubType2. An unknown category returns an empty string.
     */
    @Override
    public String formatClubModel(int clubType1, int clubType2) {
        String model;

        switch (clubType1) {
            case 1:
                model = ZeppApplication.getAppContext().getString(R.string.str_common_driver);
                break;
            case 2:
                // As in getShortLabel, any type2 other than 1 to 3 returns the 7-wood name.
                if (clubType2 == 1)
                    model = ZeppApplication.getAppContext().getString(R.string.s_fairway_woods_3);
                else if (clubType2 == 2)
                    model = ZeppApplication.getAppContext().getString(R.string.s_fairway_woods_4);
                else if (clubType2 == 3)
                    model = ZeppApplication.getAppContext().getString(R.string.s_fairway_woods_5);
                else //4
                    model = ZeppApplication.getAppContext().getString(R.string.s_fairway_woods_7);
                break;
            case 3:
                // Hybrids accept type2 1 to 7 only. Any other value gives an empty string instead
                // of a fallback name.
                switch (clubType2) {
                    case 1:
                        model = ZeppApplication.getAppContext().getString(R.string.s_hybrids_1h);
                        break;
                    case 2:
                        model = ZeppApplication.getAppContext().getString(R.string.s_hybrids_2h);
                        break;
                    case 3:
                        model = ZeppApplication.getAppContext().getString(R.string.s_hybrids_3h);
                        break;
                    case 4:
                        model = ZeppApplication.getAppContext().getString(R.string.s_hybrids_4h);
                        break;
                    case 5:
                        model = ZeppApplication.getAppContext().getString(R.string.s_hybrids_5h);
                        break;
                    case 6:
                        model = ZeppApplication.getAppContext().getString(R.string.s_hybrids_6h);
                        break;
                    case 7:
                        model = ZeppApplication.getAppContext().getString(R.string.s_hybrids_7h);
                        break;
                    default:
                        model = "";
                        break;
                }
                break;
            case 4:
                // Irons accept type2 1 to 8, which map to irons 2 to 9. Other values give an empty
                // string.
                switch (clubType2) {
                    case 1:
                        model = ZeppApplication.getAppContext().getString(R.string.s_iron_2);
                        break;
                    case 2:
                        model = ZeppApplication.getAppContext().getString(R.string.s_iron_3);
                        break;
                    case 3:
                        model = ZeppApplication.getAppContext().getString(R.string.s_iron_4);
                        break;
                    case 4:
                        model = ZeppApplication.getAppContext().getString(R.string.s_iron_5);
                        break;
                    case 5:
                        model = ZeppApplication.getAppContext().getString(R.string.s_iron_6);
                        break;
                    case 6:
                        model = ZeppApplication.getAppContext().getString(R.string.s_iron_7);
                        break;
                    case 7:
                        model = ZeppApplication.getAppContext().getString(R.string.s_iron_8);
                        break;
                    case 8:
                        model = ZeppApplication.getAppContext().getString(R.string.s_iron_9);
                        break;
                    default:
                        model = "";
                        break;
                }
                break;
            case 5:
                // Any type2 other than 1 to 3 returns the lob wedge name.
                if (clubType2 == 1)
                    model = ZeppApplication.getAppContext().getString(R.string.s_wedges_pw);
                else if (clubType2 == 2)
                    model = ZeppApplication.getAppContext().getString(R.string.s_wedges_gw);
                else if (clubType2 == 3)
                    model = ZeppApplication.getAppContext().getString(R.string.s_wedges_sw);
                else
                    model = ZeppApplication.getAppContext().getString(R.string.s_wedges_lw);
                break;
            default:
                model = "";
                break;
        }

        return model;
    }

    /**
     * Averages the score of the user's swings with swing_type 1 for one exact club, computed in
     * SQL on the swings table.
     */
    public long getAverageScore(long userId, int clubMakerId, int clubModelId, int clubType1, int clubType2) {
        long avg = 0;
        // The ids are numeric parameters concatenated straight into the SQL text, so no bind
        // arguments are passed to rawQuery.
        String query = "select avg(" + SwingDao.Properties.Score.name + ")" +
                " from swings" +
                " where " + SwingDao.Properties.User_id.name + "=" + userId +
                " AND " + SwingDao.Properties.Maker_id.name + "=" + clubMakerId +
                " AND " + SwingDao.Properties.Model_id.name + "=" + clubModelId +
                " AND " + SwingDao.Properties.Club_type_1.name + "=" + clubType1 +
                " AND " + SwingDao.Properties.Club_type_2.name + "=" + clubType2 +
                " AND " + SwingDao.Properties.Swing_type.name + "=" + 1;

        Cursor c = ZeppApplication.getDaoSession().getDatabase().rawQuery(query, null);
        try {
            if (null != c) {
                if (c.moveToFirst()) {
                    // An aggregate query returns one row. Math.round turns the average into a
                    // whole number, so an average of 72.5 returns 73.
                    avg = Math.round(c.getDouble(0));
                }
            }
        } catch (Exception e) {
            // Any error during reading is printed, and the method returns 0, the same value it
            // returns before a result is read.
            e.printStackTrace();

        } finally {
            // The cursor is closed in finally whether reading succeeds or fails.
            if (c != null)
                c.close();
        }

        return avg;
    }

    /**
     * Lists the distinct club categories the user swung with on one calendar day. Each Club
     * carries only maker, model and the type pair.
     */
    public List<Club> queryClubsOnDate(long userId, String year, String month, String day) {
        SQLiteDatabase database = ZeppApplication.getDatabase();
        // Year, month and day are passed as bind arguments, while userId is concatenated into the
        // text.
        String SQL = "select " + SwingDao.Properties.Maker_id.name + "," +
                SwingDao.Properties.Model_id.name + "," +
                SwingDao.Properties.Club_type_1.name + "," +
                SwingDao.Properties.Club_type_2.name +
                " from swings" +
                " where " + SwingDao.Properties.User_id.name + "=" + userId +
                " AND " + SwingDao.Properties.Year.name + "=?" +
                " AND " + SwingDao.Properties.Month.name + "=?" +
                " AND " + SwingDao.Properties.Day.name + "=?" +
                " GROUP BY " + SwingDao.Properties.Club_type_1.name;


        List<Club> clubs = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SQL, new String[]{year, month, day});

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    do {
                        Club club = new Club();
                        // Columns are located by the property column names converted to upper
                        // case.
                        club.setMaker_id(cursor.getInt(cursor.getColumnIndex(SwingDao.Properties.Maker_id.name.toUpperCase())));
                        club.setModel_id(cursor.getInt(cursor.getColumnIndex(SwingDao.Properties.Model_id.name.toUpperCase())));
                        club.setType1(cursor.getInt(cursor.getColumnIndex(SwingDao.Properties.Club_type_1.name.toUpperCase())));
                        club.setType2(cursor.getInt(cursor.getColumnIndex(SwingDao.Properties.Club_type_2.name.toUpperCase())));
                        clubs.add(club);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Returns an empty list when no swings match or when the query throws, because the
        // exception is printed and not rethrown.
        return clubs;
    }

    /**
     * Counts the user's swings with swing_type 1 and impact_detect above 0, created at or after
     * clientCreated.
     */
    public int countSwings(long userId, long clientCreated, boolean hasSid) {
        int sCount = 0;

        SQLiteDatabase db = ZeppApplication.getDatabase();

        // When hasSid is false, an extra condition keeps only rows with s_id above 0. When hasSid
        // is true, rows are counted whatever their s_id.
        String SQL = "select * from swings where " +
                SwingDao.Properties.User_id.name + "=" + userId + " AND " +
                SwingDao.Properties.Swing_type.name + "==" + 1 + " AND " +
                SwingDao.Properties.Client_created.name + ">=" + clientCreated +
                (!hasSid ? (" AND " + SwingDao.Properties.S_id.name + ">0") : "") + " AND " +
                SwingDao.Properties.Impact_detect.name + ">0" + " ORDER BY " +
                SwingDao.Properties.Client_created.name + " DESC";

        Cursor c = null;

        try {
            c = db.rawQuery(SQL, null);
            // The whole result set is queried and its size is taken from the cursor, rather than
            // from a SQL count.
            sCount = c.getCount();

        } catch (Exception e) {
        } finally {
            // The cursor is closed in finally. It stays null if rawQuery throws before assigning
            // it.
            if (c != null) {
                c.close();
            }
        }
        return sCount;
    }

}
