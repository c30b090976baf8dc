/*
 * Reads and writes the app's local greenDAO tables through one lazily built singleton. The tables
 * cover users, clubs, swings with their videos and origins, feed entries, evaluations, day, bat
 * and insight summaries, plan and drill histories, test reports, sharings, rounds and their
 * images, and games with their users, photos and meta rows. Most methods get a DAO from the
 * application's DaoSession, AND together QueryBuilder conditions, and return the list, its first
 * row or null, or run a bulk delete. A few methods run raw SQL through the application's
 * SQLiteDatabase to group rows or take aggregates. Club naming and indexing go through a
 * ClubDataSource that is attached and reloaded when the instance is first built. Several saves
 * copy the _id of a stored row with the same Id into the entity first, so that insertOrReplace
 * overwrites that row instead of adding a copy; some deletes cascade into videos, feeds, day
 * summaries or drill histories.
 */
package com.ixbetia.eagle.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.data.dao.ActionFeeds;
import com.ixbetia.eagle.data.dao.ActionFeedsDao;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.BatSummaryDao;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.ClubDao;
import com.ixbetia.eagle.data.dao.DaoSession;
import com.ixbetia.eagle.data.dao.DaySummary;
import com.ixbetia.eagle.data.dao.DaySummaryDao;
import com.ixbetia.eagle.data.dao.DrillHistory;
import com.ixbetia.eagle.data.dao.DrillHistoryDao;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.dao.EvalDao;
import com.ixbetia.eagle.data.dao.GPSLocation;
import com.ixbetia.eagle.data.dao.GPSLocationDao;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameDao;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.GameUserDao;
import com.ixbetia.eagle.data.dao.Insight;
import com.ixbetia.eagle.data.dao.InsightDao;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.MetaInfoDao;
import com.ixbetia.eagle.data.dao.NonSensorTestHistory;
import com.ixbetia.eagle.data.dao.NonSensorTestHistoryDao;
import com.ixbetia.eagle.data.dao.NonSensorTestReport;
import com.ixbetia.eagle.data.dao.NonSensorTestReportDao;
import com.ixbetia.eagle.data.dao.Origins;
import com.ixbetia.eagle.data.dao.OriginsDao;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.data.dao.PhotoDao;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.data.dao.PlanHistoryDao;
import com.ixbetia.eagle.data.dao.Proplayer;
import com.ixbetia.eagle.data.dao.ProplayerDao;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.dao.RoundDao;
import com.ixbetia.eagle.data.dao.RoundImage;
import com.ixbetia.eagle.data.dao.RoundImageDao;
import com.ixbetia.eagle.data.dao.RoundSwing;
import com.ixbetia.eagle.data.dao.RoundSwingDao;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.data.dao.SharingDao;
import com.ixbetia.eagle.data.dao.SharingMessage;
import com.ixbetia.eagle.data.dao.SharingMessageDao;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingCountInfo;
import com.ixbetia.eagle.data.dao.SwingCountInfoDao;
import com.ixbetia.eagle.data.dao.SwingDao;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.dao.SwingVideoDao;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.data.dao.TestReportDao;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.dao.UserDao;
import com.ixbetia.eagle.util.UserManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.CoachDataManager;
import unnamed.ClubRepository;
import unnamed.PlanSyncManager;
import unnamed.DayReportFragment;
import unnamed.SwingReportHelper;
import unnamed.FileUtils;
import unnamed.PhotoPicker;
import unnamed.PinyinConverter;
import unnamed.ShareTemplateHelper;
import unnamed.DateFormatUtil;
import unnamed.VideoCacheUtil;
import unnamed.Logger2;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Of the instance fields, only dataSource feeds into queries. The others are values this class
 * keeps for its callers and hands back through the accessors.
 */
public class DBManager {
    private static String logTag = DBManager.class.getSimpleName();

    /**
     * Created on the first getInstance call. Nothing in this class sets it back to null, so the
     * same object serves every later call.
     */
    private static DBManager instance = null;
    /**
     * Stays null until initDeviceKey succeeds. It is also left null when building the UUID throws.
     */
    private String deviceKey;
    /**
     * Package-visible. getInstance sets it once to ClubRepository's instance, and the club index
     * and formatting methods delegate to it.
     */
    ClubDataSource dataSource;
    /**
     * Only stored and returned by the accessors. The raw-SQL methods below query the application's
     * database instead of this field.
     */
    private SQLiteDatabase database;
    /**
     * Starts at DB_NONE. This class only stores the value; what each value triggers is decided by
     * whoever calls the accessors.
     */
    private DB_OPERATION operation = DB_OPERATION.DB_NONE;
    private int status = -1;
    /**
     * Starts at -1 until setSelectedId is called. Nothing in this class reads it besides the
     * getter.
     */
    private long selectedId = -1L;

    /**
     * On first use, computes the device key before attaching and reloading the club data source.
     * The repository is therefore loaded once, when the singleton is built, and later calls return
     * the same object without touching the data source again.
     */
    public static DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
            instance.initDeviceKey();
            instance.dataSource = ClubRepository.getInstance();
            instance.dataSource.reload();
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public DB_OPERATION getOperation() {
        return operation;
    }

    public void setOperation(DB_OPERATION operation) {
        this.operation = operation;
    }

    public long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(long id) {
        this.selectedId = id;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    // builds a per-device key from the Android id and the hardware serial
    public void initDeviceKey() {
        // Returns early once a key exists, so repeated calls keep the first key and never
        // recompute it from the settings.
        if (deviceKey != null) return;
        String androidId = Settings.Secure.getString(ZeppApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String serialNo = Build.SERIAL;
        try {
            // nameUUIDFromBytes builds a name-based UUID (MD5, version 3). The same Android id and
            // serial pair therefore gives the same key on every run, and the "/golf" suffix is
            // added to its text form.
            UUID uuid = UUID.nameUUIDFromBytes((androidId + serialNo).getBytes("utf8"));
            deviceKey = uuid.toString() + "/golf";
        } catch (UnsupportedEncodingException e) {
            // On failure the key stays null. Because of the early-return check above, a later call
            // to initDeviceKey will try again.
            e.printStackTrace();
        }

    }

    /**
     * Returns the users of one master_user_id, sorted by the one-letter Pinyin index that
     * assignPinyin stores. In ascending string order "#" entries sort before "A".
     */
    public List<User> listUsersByMasterId(long masterUserId) {
        Logger2.debug(logTag, "master_user_id= " + masterUserId);
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();
        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.where(UserDao.Properties.Master_user_id.eq(masterUserId));
        qb.orderAsc(new Property[] { UserDao.Properties.Pinyin });
        return qb.list();
    }

    /**
     * Keeps users whose S_id is zero or above, which is the complement of the negative-S_id filter
     * in findLastUnsyncedUser. The list is sorted by the Pinyin letter.
     */
    public List<User> listUnsyncedUsers() {
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();
        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.orderAsc(new Property[] { UserDao.Properties.Pinyin });
        qb.where(UserDao.Properties.S_id.ge(0), new WhereCondition[0]);
        return qb.list();
    }

    /**
     * Among users with a negative S_id, picks the one with the highest local Id: the query sorts
     * ascending and the last element is taken. Returns null when no such user exists.
     */
    public User findLastUnsyncedUser() {
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();
        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.where(UserDao.Properties.S_id.lt(0), new WhereCondition[0]).orderAsc(
                new Property[] { UserDao.Properties.Id });
        List<User> users = qb.list();
        if (users != null && users.size() > 0) {
            return users.get(users.size() - 1);
        }
        return null;
    }

    /**
     * Computes the Pinyin index before the insert so the stored row already carries it. Returns
     * the row id that greenDAO assigns.
     */
    public long insertUser(User user) {
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();
        assignPinyin(user);
        long id = userDao.insert(user);
        Logger2.debug(logTag, "insert user id= " + id + " " + "=master_user_id= " + user.getMaster_user_id());
        return id;
    }

    /**
     * Recomputes the Pinyin index from the current names before writing. A user whose last name
     * changed therefore moves to the new letter group in listUsersByMasterId.
     */
    public void updateUser(User user) {
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();
        assignPinyin(user);
        userDao.update(user);
    }

    /**
     * Deletes through SQL without detaching cached entities. User objects already loaded through
     * this session stay in its identity scope, so a later load by key can return the old object.
     * The other QueryBuilder deletes in this class use the same call and behave the same way.
     */
    public void deleteUserById(long userId) {
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();
        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.where(UserDao.Properties.Id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes, in one SQL statement, all users whose master_user_id equals masterId.
     */
    public void deleteUsersByMasterId(long masterId) {
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();
        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.where(UserDao.Properties.Master_user_id.eq(masterId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes the main user's feed entries of types 4 and 3 whose object id is userId. Both calls
     * dereference UserManager's main user, so one must be set.
     */
    public void deleteUserFeeds(long userId) {
        deleteActionFeed(UserManager.getInstance().getMainUser().getId(), 4, userId);
        deleteActionFeed(UserManager.getInstance().getMainUser().getId(), 3, userId);
    }

    /**
     * Takes the first character of the Pinyin form of the last name, upper-cased, or of the first
     * name when the last name is empty. If both names are empty it returns early and the stored
     * Pinyin stays as it was.
     */
    private void assignPinyin(User user) {
        String pinyin;
        if (TextUtils.isEmpty(user.getLast_name())) {
            if (TextUtils.isEmpty(user.getFirst_name())) {
                return;
            }
            pinyin = String.valueOf(PinyinConverter.getInstance().toPinyin(user.getFirst_name()).toUpperCase().charAt(0));
        } else {
            pinyin = String.valueOf(PinyinConverter.getInstance().toPinyin(user.getLast_name()).toUpperCase().charAt(0));
        }
        // The pattern accepts exactly one ASCII letter. A converted form starting with '7', for
        // example, is stored as "#", and so is any punctuation or non-Latin character.
        if (!pinyin.matches("[a-zA-Z]")) pinyin = "#";
        user.setPinyin(pinyin);
    }

    /**
     * Looks up by the local primary key and returns null when absent. The lookups below use the
     * same first-row-or-null shape on other columns.
     */
    public User findUserById(long userId) {
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();

        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.where(UserDao.Properties.Id.eq(userId));
        List<User> users = qb.list();
        if (users != null && users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

    /**
     * When several users share this S_id, the first row the query returns is used.
     */
    public User findUserBySid(long sUserId) {
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();

        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.where(UserDao.Properties.S_id.eq(sUserId));
        List<User> users = qb.list();
        if (users != null && users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

    public User findUserByGeneratedId(long generatedId) {
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();

        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.where(UserDao.Properties.Generated_id.eq(generatedId));
        List<User> users = qb.list();
        if (users != null && users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

    /**
     * The two where calls are ANDed, so the row must match both the master id and the generated
     * id.
     */
    public User findUserByMasterAndGeneratedId(long masterId, long generatedId) {
        UserDao userDao = ZeppApplication.getDaoSession().getUserDao();
        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.where(UserDao.Properties.Master_user_id.eq(masterId));
        qb.where(UserDao.Properties.Generated_id.eq(generatedId));
        List<User> users = qb.list();
        if (users != null && users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

    /**
     * Filters on the user's S_id rather than the local id. Sorting by Type1, Type2, maker and
     * model keeps clubs of one kind next to each other.
     */
    public List<Club> listClubsByUser(User user) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.User_id.eq(user.getS_id()));
        qb.orderAsc(ClubDao.Properties.Type1, ClubDao.Properties.Type2, ClubDao.Properties.Maker_id,
                ClubDao.Properties.Model_id);
        return qb.list();
    }

    /**
     * Index lookup is fully delegated to the data source attached in getInstance.
     */
    public int getClubIndex(User user, Club club) {
        return dataSource.getClubIndex(user, club);
    }

    public long countClubsByUser(User user) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.User_id.eq(user.getS_id()));
        return qb.count();
    }

    /**
     * Counts the user's clubs with Set_id 0. countClubsOutsideSet counts Set_id above 0, while
     * hasActiveClubs and listActiveClubs look only at Set_id 1. A club with Set_id 2 is therefore
     * counted outside the set but is not active.
     */
    public long countDefaultClubs(User user) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.User_id.eq(user.getS_id()),
                new WhereCondition[] { ClubDao.Properties.Set_id.eq(0) }
        );
        return qb.count();
    }

    public long countClubsOutsideSet(User user) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.User_id.eq(user.getS_id()),
                new WhereCondition[] { ClubDao.Properties.Set_id.gt(0) }
        );
        return qb.count();
    }

    /**
     * Loads the matching rows just to check that at least one exists; the list itself is
     * discarded.
     */
    public boolean hasActiveClubs(User user) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.User_id.eq(user.getS_id()),
                new WhereCondition[] { ClubDao.Properties.Set_id.eq(1) }
        );
        List<Club> activeClubs = qb.list();
        return activeClubs.size() > 0;
    }

    public List<Club> listActiveClubs(User user) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.User_id.eq(user.getS_id()),
                new WhereCondition[] { ClubDao.Properties.Set_id.eq(1) }
        );
        return qb.list();
    }

    /**
     * Upsert on the local key. A non-null id is updated and returned unchanged; a null id is
     * inserted and the new key is returned.
     */
    public long saveClub(Club club) {
        long id = 0;
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        if (club.getId() != null) {
            clubDao.update(club);
            id = club.getId();
        } else {
            id = clubDao.insert(club);
        }
        Logger2.debug(logTag, "insert club id= " + id);
        return id;
    }

    /**
     * insertInTx writes the whole list in one transaction, so an exception part-way prevents the
     * transaction from committing.
     */
    public void insertClubs(List<Club> clubList) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        clubDao.insertInTx(clubList);
    }

    public void updateClub(Club club) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        clubDao.update(club);
    }

    public Club findClubById(long clubId) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.Id.eq(clubId));
        List<Club> clubs = qb.list();
        if (clubs != null && clubs.size() > 0) {
            return clubs.get(0);
        }
        return null;
    }

    /**
     * Compares the same User_id column that listClubsByUser fills from User.getS_id(). The
     * argument must be that S_id value to get the same clubs.
     */
    public List<Club> listClubsByUserId(long userId) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.User_id.eq(userId));
        return qb.list();
    }

    public Club findClubBySid(long cSId) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();

        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.S_id.eq(cSId));
        List<Club> clubs = qb.list();
        if (clubs != null && clubs.size() > 0) {
            return clubs.get(0);
        }
        return null;
    }

    /**
     * Matches maker, model and both types across all users and returns the first hit.
     * findClubByUserAndSpecs adds a User_id condition to the same match.
     */
    public Club findClubByMakerModelTypes(long makerId, long modelId, long type1, long type2) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();

        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(
                ClubDao.Properties.Maker_id.eq(makerId),
                new WhereCondition[] {
                        ClubDao.Properties.Model_id.eq(modelId),
                        ClubDao.Properties.Type1.eq(type1),
                        ClubDao.Properties.Type2.eq(type2) }
        );
        List<Club> clubs = qb.list();
        if (clubs != null && clubs.size() > 0) {
            return clubs.get(0);
        }
        return null;
    }

    public Club findClubByUserAndSpecs(Long userId, long makerId, long modelId, long type1, long type2) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();

        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.Maker_id.eq(makerId),
                new WhereCondition[] {
                        ClubDao.Properties.Model_id.eq(modelId),
                        ClubDao.Properties.Type1.eq(type1),
                        ClubDao.Properties.User_id.eq(userId),
                        ClubDao.Properties.Type2.eq(type2) });
        List<Club> clubs = qb.list();
        if (clubs != null && clubs.size() > 0) {
            return clubs.get(0);
        }
        return null;
    }

    /**
     * Leaves Type2 unconstrained, so a club with any second type can match. The int arguments are
     * compared against the same columns the long variants use.
     */
    public Club findClubByMakerModelType(int clubMakerId, int clubModelId, int clubTypeTemplateId) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();

        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.Maker_id.eq(clubMakerId));
        qb.where(ClubDao.Properties.Model_id.eq(clubModelId));
        qb.where(ClubDao.Properties.Type1.eq(clubTypeTemplateId));
        List<Club> clubs = qb.list();

        if (clubs != null && clubs.size() != 0) {
            return clubs.get(0);
        }
        return null;
    }

    /**
     * Length uses exact double equality. The argument must equal the stored value exactly, so 45.0
     * does not match a stored 44.99999.
     */
    public Club findClubByFullSpec(int makerId, int modelId, int type1, int type2, double length) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();

        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.Maker_id.eq(makerId));
        qb.where(ClubDao.Properties.Model_id.eq(modelId));
        qb.where(ClubDao.Properties.Type1.eq(type1));
        qb.where(ClubDao.Properties.Type2.eq(type2));
        qb.where(ClubDao.Properties.Length.eq(length));
        List<Club> clubs = qb.list();

        if (clubs != null && clubs.size() != 0) {
            return clubs.get(0);
        }
        return null;
    }

    public String formatClubModel(int makeId, int modelId) {
        return dataSource.formatClubModel(makeId, modelId);
    }

    public String formatClub(Club club) {
        return dataSource.formatClub(club);
    }

    public void deleteClubsByUserId(long userId) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Keeps the user's Set_id 0 clubs and removes every club of that user with Set_id 1 or higher.
     */
    public void deleteNonDefaultClubs(long userId) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.User_id.eq(userId));
        qb.where(ClubDao.Properties.Set_id.ge(1));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteClubById(long clubId) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.Id.eq(clubId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteClubBySid(long cId) {
        ClubDao clubDao = ZeppApplication.getDaoSession().getClubDao();
        QueryBuilder<Club> qb = clubDao.queryBuilder();
        qb.where(ClubDao.Properties.S_id.eq(cId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public String formatClubType(int type) {
        return dataSource.formatClubType(type);
    }

    /**
     * Matches _id against the decimal string of id and updates purchase_state on the first
     * matching row. When no row matches, nothing is written.
     */
    public void updateProPlayerState(int id, int purchase_state) {
        ProplayerDao proplayerDao = ZeppApplication.getDaoSession().getProplayerDao();
        QueryBuilder<Proplayer> qb = proplayerDao.queryBuilder();
        qb.where(ProplayerDao.Properties._id.eq(String.valueOf(id)));

        List<Proplayer> proplayers = qb.list();
        if (proplayers.size() > 0) {
            Proplayer proplayer = proplayers.get(0);
            proplayer.setPurchase_state(purchase_state);
            proplayerDao.update(proplayer);
        }
    }

    /**
     * The _id condition is ANDed with User_id, so a swing with that id that belongs to another
     * user yields null.
     */
    public Swing findSwingByUserAndId(long userId, long id) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId),
                new WhereCondition[] { SwingDao.Properties._id.eq(id) });
        List<Swing> swings = qb.list();
        if (swings != null && swings.size() > 0) {
            return swings.get(0);
        }
        return null;
    }

    /**
     * Looks up by the Client_created timestamp within one user. If several swings share it, the
     * first row the query returns wins.
     */
    public Swing findSwingByUserAndClientCreated(long userId, long clientCreated) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId),
                new WhereCondition[] { SwingDao.Properties.Client_created.eq(clientCreated) });
        List<Swing> swings = qb.list();
        if (swings != null && swings.size() > 0) {
            return swings.get(0);
        }
        return null;
    }

    public Swing findSwingBySid(long sId) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();

        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.S_id.eq(sId));
        List<Swing> swings = qb.list();
        if (swings != null && swings.size() > 0) {
            return swings.get(0);
        }
        return null;
    }

    public Swing findSwingById(long swingId) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();

        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties._id.eq(swingId));
        List<Swing> swings = qb.list();
        if (swings != null && swings.size() > 0) {
            return swings.get(0);
        }
        return null;
    }

    public Swing findSwingByUserAndLid(long userId, long lId) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId),
                new WhereCondition[] { SwingDao.Properties.L_id.eq(lId) });
        List<Swing> swings = qb.list();
        if (swings != null && swings.size() > 0) {
            return swings.get(0);
        }
        return null;
    }

    /**
     * Among the user's swings with Has_video 1, returns the one with the highest L_id. The full
     * list is loaded and only its head is used.
     */
    public Swing findLatestVideoSwing(long userId) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.where(SwingDao.Properties.Has_video.eq(1));
        qb.orderDesc(SwingDao.Properties.L_id);
        List<Swing> swings = qb.list();
        if (swings != null && swings.size() > 0) {
            return swings.get(0);
        }
        return null;
    }

    /**
     * Same ordering as findLatestVideoSwing, but without the video condition.
     */
    public Swing findLatestSwing(long userId) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.orderDesc(SwingDao.Properties.L_id);
        List<Swing> swings = qb.list();
        if (swings != null && swings.size() > 0) {
            return swings.get(0);
        }
        return null;
    }

    /**
     * Returns favorites created at or before clientCreated, highest L_id first. The limit grows
     * with the page: page 1 returns up to 200 rows and page 3 up to 600, each time starting from
     * the newest.
     */
    public List<Swing> listFavoriteSwings(long userId, long clientCreated, int pageIndex) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.where(SwingDao.Properties.Is_favorite.eq(1));
        qb.where(SwingDao.Properties.Client_created.le(clientCreated));
        qb.orderDesc(SwingDao.Properties.L_id);
        qb.limit(pageIndex * 200);
        return qb.list();
    }

    public List<Swing> listSwingsByUser(long userId) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.orderDesc(SwingDao.Properties.L_id);
        return qb.list();
    }

    /**
     * Filters on S_user_id rather than User_id and applies no ordering.
     */
    public List<Swing> listSwingsBySUser(long sUserId) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.S_user_id.eq(sUserId));
        return qb.list();
    }

    public long insertOrigins(Origins origins) {
        long id = 0;
        OriginsDao originsDao = ZeppApplication.getDaoSession().getOriginsDao();
        id = originsDao.insert(origins);
        Logger2.debug(logTag, "insert origins id= " + id);
        return id;
    }

    /**
     * Returns the first origins row stored for the swing's local _id, or null.
     */
    public Origins findOriginsBySwing(Swing swing) {
        OriginsDao originsDao = ZeppApplication.getDaoSession().getOriginsDao();
        QueryBuilder<Origins> qb = originsDao.queryBuilder();
        qb.where(OriginsDao.Properties.Swing_id.eq(swing.get_id()));
        qb.orderAsc(new Property[] { OriginsDao.Properties.Swing_id });
        List<Origins> origins = qb.list();
        if (origins != null && origins.size() != 0) return origins.get(0);
        return null;
    }

    public void deleteOriginsBySwingId(long swingId) {
        OriginsDao originsDao = ZeppApplication.getDaoSession().getOriginsDao();
        QueryBuilder<Origins> qb = originsDao.queryBuilder();
        qb.where(OriginsDao.Properties.Swing_id.eq(swingId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * A day of 0 drops the day condition, so the whole month is returned. pageIndex 0 leaves the
     * result unlimited; otherwise up to pageIndex × 200 rows come back, newest Client_created
     * first.
     */
    public List<Swing> listSwingsByDate(long userId, int year, int month, int day, int pageIndex) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.where(SwingDao.Properties.Year.eq(year));
        qb.where(SwingDao.Properties.Month.eq(month));
        if (day != 0) qb.where(SwingDao.Properties.Day.eq(day));
        qb.orderDesc(SwingDao.Properties.Client_created);
        if (pageIndex != 0) qb.limit(pageIndex * 200);
        return qb.list();
    }

    /**
     * Both hour bounds are inclusive. When allSwings is false, only swings whose S_id is 1 or less
     * are kept.
     */
    public List<Swing> listSwingsInHourRange(long userId, long clientHourStart,
            long clientHourEnd, int pageIndex, boolean allSwings) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));

        qb.where(SwingDao.Properties.Client_hour.ge(clientHourStart));
        qb.where(SwingDao.Properties.Client_hour.le(clientHourEnd));
        if (!allSwings) qb.where(SwingDao.Properties.S_id.le(1));
        qb.orderDesc(SwingDao.Properties.Client_created);
        if (pageIndex != 0) qb.limit(pageIndex * 200);
        return qb.list();
    }

    /**
     * Same inclusive hour range, without paging or an S_id filter, and skipping swings whose
     * Swing_type is 2.
     */
    public List<Swing> listSwingsByHourRangeAndType(long userId, long clientHourStart,
            long clientHourEnd) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.where(SwingDao.Properties.Client_hour.ge(clientHourStart));
        qb.where(SwingDao.Properties.Client_hour.le(clientHourEnd));
        qb.where(SwingDao.Properties.Swing_type.notEq(2));
        qb.orderDesc(SwingDao.Properties.Client_created);
        return qb.list();
    }

    /**
     * Turns the day of clientCreated into the numeric value of DateFormatUtil.formatCompactDate
     * times 100, which leaves two trailing digits free for an hour. For a compact value D the
     * inclusive bounds passed on are D×100 and D×100+24.
     */
    public List<Swing> listSwingsOnDay(long userId, long clientCreated, int pageIndex,
            boolean allSwings) {
        Calendar c = Calendar.getInstance();
        String cdDate = DateFormatUtil.formatCompactDate(clientCreated);
        long dayHour = Long.valueOf(cdDate) * 100;
        return listSwingsInHourRange(userId, dayHour, dayHour + 24, pageIndex, allSwings);
    }

    /**
     * clientCreatedStart is the upper bound and clientCreatedEnd the lower one, so rows must lie
     * in [End, Start]. Calling it with start smaller than end returns nothing. Only swings with
     * S_id 1 or above are returned, newest first.
     */
    public List<Swing> listSwingsInRange(long userId, long clientCreatedStart,
            long clientCreatedEnd) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.where(SwingDao.Properties.Client_created.le(clientCreatedStart),
                new WhereCondition[] { SwingDao.Properties.Client_created.ge(clientCreatedEnd) });
        qb.where(SwingDao.Properties.S_id.ge(1));
        qb.orderDesc(SwingDao.Properties.Client_created);
        return qb.list();
    }

    /**
     * Returns the swings of a user on the given day, ordered by local id.
     */
    public List<Swing> listSwingsOnDate(long userId, int year, int month, int day) {
        // Year, Month and Day are matched against the stored columns, and no page limit is
        // applied.
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.where(SwingDao.Properties.Year.eq(year));
        qb.where(SwingDao.Properties.Month.eq(month));
        qb.where(SwingDao.Properties.Day.eq(day));
        qb.orderAsc(new Property[] { SwingDao.Properties.L_id });
        return qb.list();
    }

    /**
     * Builds raw SQL from the greenDAO property names to get one row per distinct maker, model,
     * type1 and type2 combination the user swung with. fromHour is inclusive and toHour exclusive,
     * unlike the inclusive range in listSwingsInHourRange. The returned Club objects are built in
     * memory: only those four fields are set and none is saved.
     */
    public List<Club> listClubsUsedInPeriod(long userId, long fromHour, long toHour) {
        SQLiteDatabase db = ZeppApplication.getDatabase();
        String sql = "select " + SwingDao.Properties.Maker_id.name + "," + SwingDao.Properties.Model_id.name
                + "," + SwingDao.Properties.Club_type_1.name + "," + SwingDao.Properties.Club_type_2.name
                + " from " + "swings" + " where " + SwingDao.Properties.User_id.name + "=" + userId + " AND "
                + SwingDao.Properties.Client_hour.name + ">=" + fromHour + " AND "
                + SwingDao.Properties.Client_hour.name + "<" + toHour
                + " GROUP BY " + SwingDao.Properties.Maker_id.name + ", " + SwingDao.Properties.Model_id.name + ", "
                + SwingDao.Properties.Club_type_1.name + ", " + SwingDao.Properties.Club_type_2.name;
        Cursor cursor = null;
        List<Club> clubs = new ArrayList<Club>();
        try {
            // Any exception is printed and the clubs read so far are returned. The cursor is
            // closed in finally on both paths.
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Club club = new Club();
                    club.setMaker_id(cursor.getInt(cursor.getColumnIndex(SwingDao.Properties.Maker_id.name.toUpperCase())));
                    club.setModel_id(cursor.getInt(cursor.getColumnIndex(SwingDao.Properties.Model_id.name.toUpperCase())));
                    club.setType1(cursor.getInt(cursor.getColumnIndex(SwingDao.Properties.Club_type_1.name.toUpperCase())));
                    club.setType2(cursor.getInt(cursor.getColumnIndex(SwingDao.Properties.Club_type_2.name.toUpperCase())));
                    clubs.add(club);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return clubs;
    }

    public long insertSwing(Swing swing) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        return swingDao.insert(swing);
    }

    public void updateSwing(Swing swing) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        swingDao.update(swing);
    }

    /**
     * Deletes all of the user's swings whose Client_created equals the argument, then runs the
     * shared cleanup.
     */
    public void deleteSwingByDate(long userId, long clientCreated) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.where(SwingDao.Properties.Client_created.eq(clientCreated));
        // The swings are read before the delete so that cleanupAfterSwingDelete can still see the
        // first swing's date and S_id after the rows are gone.
        List<Swing> swings = qb.list();
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
        cleanupAfterSwingDelete(swings, userId, clientCreated);
    }

    /**
     * Runs after the swings with this Client_created are gone. It lowers the user's in-memory day
     * count, deletes swing videos with the same Client_created, and deletes feed entries of type 8
     * whose object id is clientCreated; the last two are matched regardless of user. Then, if the
     * first deleted swing has a positive S_id, it decrements that day's summary.
     */
    public void cleanupAfterSwingDelete(List<Swing> swings, long userId, long clientCreated) {
        decrementCounter(userId);
        SwingVideoDao swingVideoDao = ZeppApplication.getDaoSession().getSwingVideoDao();
        QueryBuilder<SwingVideo> vdq = swingVideoDao.queryBuilder();
        vdq.where(SwingVideoDao.Properties.Client_created.eq(clientCreated))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        ActionFeedsDao feedsDao = ZeppApplication.getDaoSession().getActionFeedsDao();
        QueryBuilder<ActionFeeds> qb2 = feedsDao.queryBuilder();
        qb2.where(ActionFeedsDao.Properties.Feed_object_type.eq(8));
        qb2.where(ActionFeedsDao.Properties.Feed_object_id.eq(clientCreated));
        qb2.buildDelete().executeDeleteWithoutDetachingEntities();

        if (swings.size() != 0) {
            Swing swing = swings.get(0);
            if (swing.getS_id() > 0) {
                // clear() zeroes every field first, so the Calendar holds local midnight of the
                // swing's day. The stored month is 1-based while Calendar's is 0-based, hence the
                // -1; findDaySummary turns the millis back into year, month and day.
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(swing.getYear(), swing.getMonth() - 1, swing.getDay());
                DaySummary daySummary = findDaySummary(userId, calendar.getTimeInMillis());
                if (daySummary != null) {
                    daySummary.setSwing_count(daySummary.getSwing_count() - 1);
                    // A count of 3 becomes 2 and is written back. A count of 1 becomes 0, and then
                    // the summary is deleted; deleteDaySummary also deletes the user's swings on
                    // that day with S_id 1 or above.
                    if (daySummary.getSwing_count() == 0) {
                        deleteDaySummary(calendar.getTimeInMillis(), userId);
                    } else {
                        saveDaySummary(daySummary);
                    }
                }
            }
        }
    }

    /**
     * Works on the static DayReportFragment.dayTotals map, keyed by user id. A user missing from
     * the map stays missing, and a count never goes below zero.
     */
    private void decrementCounter(long userId) {
        if (DayReportFragment.dayTotals.containsKey(userId)) {
            int count = DayReportFragment.dayTotals.get(userId);
            if (count > 0) {
                DayReportFragment.dayTotals.put(userId, count - 1);
            }
        }
    }

    public void deleteSwingsByUser(long userId) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Keeps the user's swings with S_id 1 or less. Each bound is skipped when 0, and
     * fromClientCreated is the upper bound: from=5000 and to=2000 return rows in [2000, 5000],
     * newest first.
     */
    public List<Swing> listSwingsInClientRange(long srcUserId, long fromClientCreated,
            long toClientCreated) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.S_id.le(1),
                new WhereCondition[] { SwingDao.Properties.User_id.eq(srcUserId) });
        if (fromClientCreated != 0) qb.where(SwingDao.Properties.Client_created.le(fromClientCreated));
        if (toClientCreated != 0) qb.where(SwingDao.Properties.Client_created.ge(toClientCreated));
        qb.orderDesc(SwingDao.Properties.Client_created);
        return qb.list();
    }

    /**
     * Same S_id filter as listSwingsInClientRange, over all of the user's swings, newest
     * Client_created first.
     */
    public List<Swing> listSwingsByUserOrdered(long userId) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.S_id.le(1),
                new WhereCondition[] { SwingDao.Properties.User_id.eq(userId) });
        qb.orderDesc(SwingDao.Properties.Client_created);
        return qb.list();
    }

    /**
     * An upsert: an existing local id triggers an update and is returned
     * unchanged.
     */
    public long saveSwingVideo(SwingVideo video) {
        SwingVideoDao swingVideoDao = ZeppApplication.getDaoSession().getSwingVideoDao();
        // Only null marks a new row here. A zero id is treated as existing and updated, whereas
        // saveGame and saveMetaInfo insert for 0.
        if (video.get_id() != null) {
            swingVideoDao.update(video);
            return video.get_id();
        }
        return swingVideoDao.insert(video);
    }

    public void deleteSwingVideoById(long videoId) {
        SwingVideoDao swingVideoDao = ZeppApplication.getDaoSession().getSwingVideoDao();
        QueryBuilder<SwingVideo> qb = swingVideoDao.queryBuilder();
        qb.where(SwingVideoDao.Properties._id.eq(videoId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Looks up by Client_created, the same key cleanupAfterSwingDelete uses to remove videos.
     */
    public SwingVideo findSwingVideoByClientCreated(long clientCreated) {
        SwingVideoDao swingVideoDao = ZeppApplication.getDaoSession().getSwingVideoDao();
        QueryBuilder<SwingVideo> qb = swingVideoDao.queryBuilder();
        qb.where(SwingVideoDao.Properties.Client_created.eq(clientCreated));
        List<SwingVideo> videos = qb.list();
        if (videos != null && videos.size() > 0) return videos.get(0);
        return null;
    }

    public SwingVideo findSwingVideoById(long videoId) {
        SwingVideoDao swingVideoDao = ZeppApplication.getDaoSession().getSwingVideoDao();
        QueryBuilder<SwingVideo> qb = swingVideoDao.queryBuilder();
        qb.where(SwingVideoDao.Properties._id.eq(videoId));
        List<SwingVideo> videos = qb.list();
        if (videos.size() > 0) return videos.get(0);
        return null;
    }

    /**
     * Looks up by the Swing_id link rather than by the video's own key or timestamp.
     */
    public SwingVideo findSwingVideoBySwingId(long swingId) {
        SwingVideoDao swingVideoDao = ZeppApplication.getDaoSession().getSwingVideoDao();
        QueryBuilder<SwingVideo> qb = swingVideoDao.queryBuilder();
        qb.where(SwingVideoDao.Properties.Swing_id.eq(swingId));
        List<SwingVideo> videos = qb.list();
        if (videos != null && videos.size() > 0) return videos.get(0);
        return null;
    }

    public void updateSwingVideo(SwingVideo video) {
        SwingVideoDao swingVideoDao = ZeppApplication.getDaoSession().getSwingVideoDao();
        swingVideoDao.update(video);
    }

    /**
     * Stamps Create_time with the current wall-clock millis before inserting, and returns the new
     * row id.
     */
    public long insertActionFeed(long userId, int feedObjectType, long objectId) {
        ActionFeedsDao actionFeedsDao = ZeppApplication.getDaoSession().getActionFeedsDao();
        ActionFeeds actionFeeds = new ActionFeeds();
        actionFeeds.setCreate_time(System.currentTimeMillis());
        actionFeeds.setFeed_object_type(feedObjectType);
        actionFeeds.setFeed_object_id(objectId);
        actionFeeds.setUser_id(userId);
        long id = actionFeedsDao.insert(actionFeeds);
        return id;
    }

    /**
     * Returns one user's entries of one type, newest Create_time first.
     */
    public List<ActionFeeds> listActionFeedsByType(long userId, int feedObjectType) {
        ActionFeedsDao actionFeedsDao = ZeppApplication.getDaoSession().getActionFeedsDao();
        QueryBuilder<ActionFeeds> qb = actionFeedsDao.queryBuilder();
        qb.where(ActionFeedsDao.Properties.User_id.eq(userId));
        qb.where(ActionFeedsDao.Properties.Feed_object_type.eq(feedObjectType));
        qb.orderDesc(ActionFeedsDao.Properties.Create_time);
        return qb.list();
    }

    /**
     * Returns the first entry matching user, type and object id, or null. hasActionFeed runs the
     * same query and only tests whether the list is empty.
     */
    public ActionFeeds findActionFeed(long userId, int feedObjectType, long objectId) {
        ActionFeedsDao actionFeedsDao = ZeppApplication.getDaoSession().getActionFeedsDao();
        QueryBuilder<ActionFeeds> qb = actionFeedsDao.queryBuilder();
        qb.where(ActionFeedsDao.Properties.User_id.eq(userId));
        qb.where(ActionFeedsDao.Properties.Feed_object_type.eq(feedObjectType));
        qb.where(ActionFeedsDao.Properties.Feed_object_id.eq(objectId));
        List<ActionFeeds> feeds = qb.list();
        if (feeds != null && feeds.size() > 0) return feeds.get(0);
        return null;
    }

    public boolean hasActionFeed(long userId, int feedObjectType, long objectId) {
        ActionFeedsDao actionFeedsDao = ZeppApplication.getDaoSession().getActionFeedsDao();
        QueryBuilder<ActionFeeds> qb = actionFeedsDao.queryBuilder();
        qb.where(ActionFeedsDao.Properties.User_id.eq(userId));
        qb.where(ActionFeedsDao.Properties.Feed_object_type.eq(feedObjectType));
        qb.where(ActionFeedsDao.Properties.Feed_object_id.eq(objectId));
        List<ActionFeeds> feeds = qb.list();
        return (feeds != null && feeds.size() > 0);
    }

    /**
     * Covers all users, with no ordering.
     */
    public List<ActionFeeds> listActionFeedsOfType(int feedObjectType) {
        ActionFeedsDao actionFeedsDao = ZeppApplication.getDaoSession().getActionFeedsDao();
        QueryBuilder<ActionFeeds> qb = actionFeedsDao.queryBuilder();
        qb.where(ActionFeedsDao.Properties.Feed_object_type.eq(feedObjectType));
        return qb.list();
    }

    /**
     * Deletes every entry for that user, type and object id combination, not just the first one.
     */
    public void deleteActionFeed(long userId, int feedObjectType, long objectId) {
        ActionFeedsDao actionFeedsDao = ZeppApplication.getDaoSession().getActionFeedsDao();
        QueryBuilder<ActionFeeds> qb = actionFeedsDao.queryBuilder();
        qb.where(ActionFeedsDao.Properties.User_id.eq(userId));
        qb.where(ActionFeedsDao.Properties.Feed_object_type.eq(feedObjectType));
        qb.where(ActionFeedsDao.Properties.Feed_object_id.eq(objectId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteActionFeedsByUser(long userId) {
        ActionFeedsDao actionFeedsDao = ZeppApplication.getDaoSession().getActionFeedsDao();
        QueryBuilder<ActionFeeds> qb = actionFeedsDao.queryBuilder();
        qb.where(ActionFeedsDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteActionFeedById(long feedId) {
        ActionFeedsDao actionFeedsDao = ZeppApplication.getDaoSession().getActionFeedsDao();
        QueryBuilder<ActionFeeds> qb = actionFeedsDao.queryBuilder();
        qb.where(ActionFeedsDao.Properties.Id.eq(feedId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * A user with a positive Generated_id is matched on Generated_id; otherwise User_id is matched
     * against the user's S_id. A null user lists all evaluations. Pages are 30 rows and grow with
     * the page, so pageIndex 2 returns up to 60, while 0 returns all.
     */
    public List<Eval> listEvals(int pageIndex, User user) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        QueryBuilder<Eval> qb = evalDao.queryBuilder();
        if (user != null) {
            if (user.getGenerated_id() > 0) {
                qb.where(EvalDao.Properties.Generated_id.eq(user.getGenerated_id()));
            } else {
                qb.where(EvalDao.Properties.User_id.eq(user.getS_id()));
            }
        }
        qb.orderDesc(EvalDao.Properties.Client_created);
        if (pageIndex != 0) qb.limit(pageIndex * 30);
        return qb.list();
    }

    /**
     * Same user matching as listEvals, with no ordering or limit.
     */
    public List<Eval> listEvalsForUser(User user) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        QueryBuilder<Eval> qb = evalDao.queryBuilder();
        if (user != null) {
            if (user.getGenerated_id() > 0) {
                qb.where(EvalDao.Properties.Generated_id.eq(user.getGenerated_id()));
            } else {
                qb.where(EvalDao.Properties.User_id.eq(user.getS_id()));
            }
        }
        return qb.list();
    }

    /**
     * Eval_id is a separate column from the _id key that findEvalById matches.
     */
    public Eval findEvalByEvalId(long evalId) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        QueryBuilder<Eval> qb = evalDao.queryBuilder();
        qb.where(EvalDao.Properties.Eval_id.eq(evalId));
        List<Eval> evals = qb.list();
        if (evals != null && evals.size() > 0) {
            return evals.get(0);
        }
        return null;
    }

    public Eval findEvalById(long id) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        QueryBuilder<Eval> qb = evalDao.queryBuilder();
        qb.where(EvalDao.Properties._id.eq(id));
        List<Eval> evals = qb.list();
        if (evals != null && evals.size() > 0) {
            return evals.get(0);
        }
        return null;
    }

    /**
     * insertOrReplace lets an entity whose key is already stored overwrite that row, so the insert
     * doubles as an update.
     */
    public long insertEval(Eval eval) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        return evalDao.insertOrReplace(eval);
    }

    public void updateEval(Eval eval) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        evalDao.update(eval);
    }

    public void deleteEvalById(long evalId) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        QueryBuilder<Eval> qb = evalDao.queryBuilder();
        qb.where(EvalDao.Properties._id.eq(evalId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteDaySummariesByUser(long userId) {
        DaySummaryDao daySummaryDao = ZeppApplication.getDaoSession().getDaySummaryDao();
        QueryBuilder<DaySummary> qb = daySummaryDao.queryBuilder();
        qb.where(DaySummaryDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Here pageIndex is the row limit itself, not a multiplier: 7 returns at most 7 summaries,
     * newest Swing_date at or before dateStart first, and 0 returns all.
     */
    public List<DaySummary> listDaySummaries(long userId, long dateStart, int pageIndex) {
        DaySummaryDao daySummaryDao = ZeppApplication.getDaoSession().getDaySummaryDao();
        QueryBuilder qb = daySummaryDao.queryBuilder();
        qb.where(DaySummaryDao.Properties.User_id.eq(userId),
                new WhereCondition[] { DaySummaryDao.Properties.Swing_date.le(dateStart) });
        qb.orderDesc(DaySummaryDao.Properties.Swing_date);
        if (pageIndex != 0) qb.limit(pageIndex);
        return qb.list();
    }

    /**
     * fromSwingDate is the upper bound and toSwingDate the lower one, both inclusive, newest
     * first.
     */
    public List<DaySummary> listDaySummariesInRange(long userId, long fromSwingDate,
            long toSwingDate) {
        DaySummaryDao daySummaryDao = ZeppApplication.getDaoSession().getDaySummaryDao();
        QueryBuilder qb = daySummaryDao.queryBuilder();
        qb.where(DaySummaryDao.Properties.User_id.eq(userId),
                new WhereCondition[] {
                        DaySummaryDao.Properties.Swing_date.le(fromSwingDate),
                        DaySummaryDao.Properties.Swing_date.ge(toSwingDate) });
        qb.orderDesc(DaySummaryDao.Properties.Swing_date);
        return qb.list();
    }

    /**
     * Matches the Year, Month and Day columns derived from swingDate in the device's default time
     * zone, so any millis within that day find the same row. Calendar.MONTH is 0-based, hence the
     * +1.
     */
    public DaySummary findDaySummary(long userId, long swingDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(swingDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DaySummaryDao daySummaryDao = ZeppApplication.getDaoSession().getDaySummaryDao();
        QueryBuilder qb = daySummaryDao.queryBuilder();
        qb.where(DaySummaryDao.Properties.User_id.eq(userId))
                .where(DaySummaryDao.Properties.Year.eq(year),
                        new WhereCondition[] {
                                DaySummaryDao.Properties.Month.eq(month),
                                DaySummaryDao.Properties.Day.eq(day) });
        List<DaySummary> daySummaries = qb.list();
        if (daySummaries != null && daySummaries.size() > 0) {
            return daySummaries.get(0);
        }
        return null;

    }

    /**
     * The summary row is matched on its exact Swing_date millis, while the swing delete that
     * follows works on year, month and day. The two methods take user and date in opposite order.
     */
    public void deleteDaySummary(long swingOnDate, long srcUserId) {
        DaySummaryDao daySummaryDao = ZeppApplication.getDaoSession().getDaySummaryDao();
        QueryBuilder qb = daySummaryDao.queryBuilder();
        qb.where(DaySummaryDao.Properties.Swing_date.eq(swingOnDate),
                new WhereCondition[] { DaySummaryDao.Properties.User_id.eq(srcUserId) });
        qb.buildDelete().executeDeleteWithoutDetachingEntities();

        // delete swings on this day
        deleteSwingsOnDate(srcUserId, swingOnDate);
    }

    /**
     * Deletes only swings with S_id 1 or above on that local day; the user's swings with a lower
     * S_id stay.
     */
    public void deleteSwingsOnDate(long srcUserId, long swingOnDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(swingOnDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(srcUserId),
                new WhereCondition[] {
                        SwingDao.Properties.Year.eq(year),
                        SwingDao.Properties.Month.eq(month),
                        SwingDao.Properties.Day.eq(day),
                        SwingDao.Properties.S_id.ge(1) });
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * insertOrReplace overwrites the row whose key the summary carries, which is how
     * cleanupAfterSwingDelete stores a reduced count.
     */
    public void saveDaySummary(DaySummary daySummary) {
        DaySummaryDao daySummaryDao = ZeppApplication.getDaoSession().getDaySummaryDao();
        daySummaryDao.insertOrReplace(daySummary);
    }

    /**
     * insertInTx with a single entity wraps the one insert in a transaction.
     */
    public void insertBatSummary(BatSummary batSummary) {
        BatSummaryDao batSummaryDao = ZeppApplication.getDaoSession().getBatSummaryDao();
        batSummaryDao.insertInTx(batSummary);
    }

    public void updateBatSummary(BatSummary batSummary) {
        BatSummaryDao batSummaryDao = ZeppApplication.getDaoSession().getBatSummaryDao();
        batSummaryDao.update(batSummary);
    }

    public List<BatSummary> listBatSummaries(long userId) {
        BatSummaryDao batSummaryDao = ZeppApplication.getDaoSession().getBatSummaryDao();
        QueryBuilder qb = batSummaryDao.queryBuilder();
        qb.where(BatSummaryDao.Properties.User_id.eq(userId));
        return qb.list();
    }

    public void deleteBatSummariesByUser(long userId) {
        BatSummaryDao batSummaryDao = ZeppApplication.getDaoSession().getBatSummaryDao();
        QueryBuilder<BatSummary> qb = batSummaryDao.queryBuilder();
        qb.where(BatSummaryDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Matches the Monday column against datestring exactly, across all users, and returns the
     * first hit or null.
     */
    public Insight findInsightByMonday(String datestring) {
        InsightDao insightDao = ZeppApplication.getDaoSession().getInsightDao();
        QueryBuilder qb = insightDao.queryBuilder();
        qb.where(InsightDao.Properties.Monday.eq(datestring));
        List<Insight> ins = qb.list();
        if (ins.size() > 0) return ins.get(0);
        return null;
    }

    public void insertInsight(Insight insight) {
        InsightDao insightDao = ZeppApplication.getDaoSession().getInsightDao();
        insightDao.insertInTx(insight);
    }

    public void deleteInsightsByUser(long userId) {
        InsightDao insightDao = ZeppApplication.getDaoSession().getInsightDao();
        QueryBuilder<Insight> qb = insightDao.queryBuilder();
        qb.where(InsightDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Newest Monday first, compared as text. pageIndex 0 returns all rows; any other value allows
     * up to pageIndex × 200.
     */
    public List<Insight> listInsights(long userId, long dateStart, int pageIndex) {
        InsightDao insightDao = ZeppApplication.getDaoSession().getInsightDao();
        QueryBuilder qb = insightDao.queryBuilder();
        qb.where(InsightDao.Properties.User_id.eq(userId));
        qb.orderDesc(InsightDao.Properties.Monday);
        if (pageIndex != 0) qb.limit(pageIndex * 200);
        return qb.list();
    }

    /**
     * Finds the start of the current week with DateFormatUtil.getWeekStartDate from today's year,
     * month and day. It zeroes the hour, minute and second with the Date setters and passes the
     * millis to ClubRepository.countSwings, calling ClubRepository directly rather than through
     * dataSource.
     */
    public int countSwingsInWeek(long currentUserId, boolean realSwings) {
        Calendar calendar = Calendar.getInstance();
        Logger2.debug("week_date", "cd_year= " + calendar.get(Calendar.YEAR) + " =month= " + (calendar.get(Calendar.MONTH) + 1)
                + " =day= " + calendar.get(Calendar.DAY_OF_MONTH));
        Date monday = DateFormatUtil.getWeekStartDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // The Date setters work in the default time zone, so the three calls move the value to
        // that day's local midnight.
        monday.setHours(0);
        monday.setMinutes(0);
        monday.setSeconds(0);
        long cdDate = monday.getTime();
        Logger2.debug("week_date", "year= " + (monday.getYear() + 1900) + " =month= " + (monday.getMonth()+1)
                + " =day= " + monday.getDate());
        return ClubRepository.getInstance().countSwings(currentUserId, cdDate, realSwings);
    }

    /**
     * The first condition compares the swing's User_id column to userId.
     */
    public List<Swing> listFavoriteSwingsByClubType(Long userId, int clubType) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId),
                new WhereCondition[] {
                        SwingDao.Properties.Club_type_1.eq(clubType),
                        SwingDao.Properties.Swing_type.eq(1),
                        SwingDao.Properties.Is_favorite.eq(1) }
        );
        return qb.list();
    }

    /**
     * insertOrReplaceInTx writes the whole list in one transaction, and rows whose keys are
     * already stored are overwritten.
     */
    public void saveSwingCountInfos(List<SwingCountInfo> swingCountInfoList) {
        SwingCountInfoDao infoDao = ZeppApplication.getDaoSession().getSwingCountInfoDao();
        infoDao.insertOrReplaceInTx(swingCountInfoList);
    }

    /**
     * Date is compared as text, with both bounds inclusive. The range follows calendar order only
     * when all values share one fixed-width, year-first format.
     */
    public List<SwingCountInfo> listSwingCountInfos(String startdate, String enddate, long userId) {
        SwingCountInfoDao infoDao = ZeppApplication.getDaoSession().getSwingCountInfoDao();
        QueryBuilder<SwingCountInfo> qb = infoDao.queryBuilder();
        qb.where(SwingCountInfoDao.Properties.Date.ge(startdate),
                new WhereCondition[] {
                        SwingCountInfoDao.Properties.Date.le(enddate),
                        SwingCountInfoDao.Properties.User_id.eq(userId) }
        );
        return qb.list();
    }

    /**
     * Matches one exact day and the primary club type, newest Client_created first.
     */
    public List<Swing> listSwingsByDateAndClubType(long userId, int year, int month, int day, int club_type) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties.User_id.eq(userId))
                .where(SwingDao.Properties.Year.eq(year))
                .where(SwingDao.Properties.Month.eq(month))
                .where(SwingDao.Properties.Day.eq(day))
                .where(SwingDao.Properties.Club_type_1.eq(club_type));
        qb.orderDesc(SwingDao.Properties.Client_created);
        return qb.list();
    }

    /**
     * Uses the same inclusive text range as listSwingCountInfos and deletes the matching rows in
     * one statement.
     */
    public void deleteSwingCountInfos(String startdate, String enddate, long userId) {
        SwingCountInfoDao infoDao = ZeppApplication.getDaoSession().getSwingCountInfoDao();
        QueryBuilder<SwingCountInfo> qb = infoDao.queryBuilder();
        qb.where(SwingCountInfoDao.Properties.Date.ge(startdate),
                new WhereCondition[] {
                        SwingCountInfoDao.Properties.Date.le(enddate),
                        SwingCountInfoDao.Properties.User_id.eq(userId) }
        );
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Passing the same date as both bounds makes the range an exact match on Date.
     */
    public SwingCountInfo findSwingCountInfo(String date, long userId) {
        List<SwingCountInfo> swingCountInfo = listSwingCountInfos(date, date, userId);
        if (swingCountInfo.size() > 0) return swingCountInfo.get(0);
        return null;
    }

    public void deleteSwingCountInfosByUser(long userId) {
        SwingCountInfoDao infoDao = ZeppApplication.getDaoSession().getSwingCountInfoDao();
        QueryBuilder<SwingCountInfo> qb = infoDao.queryBuilder();
        qb.where(SwingCountInfoDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * user must be non-null here. toClientCreated is the lower bound and applies whenever it is
     * non-null, including 0; fromClientCreated is the upper bound and is skipped when null or 0.
     */
    public List<Eval> listEvalsInRange(User user, Long fromClientCreated, Long toClientCreated) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        QueryBuilder<Eval> qb = evalDao.queryBuilder();

        if (user.getGenerated_id() > 0) {
            qb.where(EvalDao.Properties.Generated_id.eq(user.getGenerated_id()));
        } else {
            qb.where(EvalDao.Properties.User_id.eq(user.getS_id()));
        }
        if (toClientCreated != null) qb.where(EvalDao.Properties.Client_created.ge(toClientCreated));
        if (fromClientCreated != null && fromClientCreated != 0)
            qb.where(EvalDao.Properties.Client_created.le(fromClientCreated));
        return qb.list();
    }

    public void deleteEvalByEvalId(Long evalId) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        QueryBuilder<Eval> qb = evalDao.queryBuilder();
        qb.where(EvalDao.Properties.Eval_id.eq(evalId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteEvalsByUser(long userId) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        QueryBuilder<Eval> qb = evalDao.queryBuilder();
        qb.where(EvalDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * When the entity has no _id yet, copies the local key from the stored row with the same Id,
     * so insertOrReplace overwrites that row. Returns true only when a key was copied; a null
     * entity, an existing _id, a null Id or no stored match all return false.
     */
    public boolean resolvePlanHistoryId(PlanHistory planHistory) {
        boolean result = false;
        if (planHistory == null) return result;
        if (planHistory.get_id() == null) {
            if (planHistory.getId() != null) {
                PlanHistoryDao planHistoryDao = ZeppApplication.getDaoSession().getPlanHistoryDao();
                QueryBuilder<PlanHistory> qb = planHistoryDao.queryBuilder();
                qb.where(PlanHistoryDao.Properties.Id.eq(planHistory.getId()));
                List<PlanHistory> results = qb.list();
                if (results.size() != 0) {
                    planHistory.set_id(results.get(0).get_id());
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Null input returns Long.MIN_VALUE without touching the database. Otherwise the key is
     * resolved, the owner set to the main user and the row upserted. Any attached drill histories
     * are then re-pointed to the returned local id and saved, and the PlanSyncManager update runs
     * last, only when upload is true.
     */
    public long savePlanHistory(PlanHistory planHistory, boolean upload) {
        long local_id = 0;
        PlanHistoryDao planHistoryDao = ZeppApplication.getDaoSession().getPlanHistoryDao();
        if (planHistory != null) {
            resolvePlanHistoryId(planHistory);
            planHistory.setUser_id(UserManager.getInstance().getMainUserId());
            local_id = planHistoryDao.insertOrReplace(planHistory);
            List<DrillHistory> drillHistories = planHistory.getDrill_histories();
            if (drillHistories != null) {
                saveDrillHistories(local_id, drillHistories);
            }
            if (upload) PlanSyncManager.getInstance().updatePlanHistory(planHistory);
        } else {
            return Long.MIN_VALUE;
        }
        return local_id;
    }

    /**
     * Convenience form of savePlanHistory that always requests the upload.
     */
    public long savePlanHistoryAndSync(PlanHistory planHistory) {
        return savePlanHistory(planHistory, true);
    }

    /**
     * Keeps plan histories whose Plan_status equals CoachDataManager.mixedTypeId, restricted to
     * the main user and the current template sport type.
     */
    public List<PlanHistory> listActivePlanHistories() {
        PlanHistoryDao planHistoryDao = ZeppApplication.getDaoSession().getPlanHistoryDao();
        QueryBuilder<PlanHistory> qb = planHistoryDao.queryBuilder();
        qb.where(PlanHistoryDao.Properties.Plan_status.eq(CoachDataManager.mixedTypeId));
        qb.where(PlanHistoryDao.Properties.User_id.eq(UserManager.getInstance().getMainUserId()));
        qb.where(PlanHistoryDao.Properties.Sport_type.eq(ShareTemplateHelper.getTemplateType()));
        return qb.list();
    }

    /**
     * Takes the newest Client_created row for the main user and current sport type. Its drill
     * histories are loaded by its local key and attached with setDrill_histories before it is
     * returned.
     */
    public PlanHistory findLatestPlanHistory() {
        PlanHistoryDao planHistoryDao = ZeppApplication.getDaoSession().getPlanHistoryDao();
        QueryBuilder<PlanHistory> qb = planHistoryDao.queryBuilder();
        qb.where(PlanHistoryDao.Properties.User_id.eq(UserManager.getInstance().getMainUserId()));
        qb.where(PlanHistoryDao.Properties.Sport_type.eq(ShareTemplateHelper.getTemplateType()));
        qb.orderDesc(PlanHistoryDao.Properties.Client_created);
        List<PlanHistory> ret = qb.list();
        if (ret.size() > 0) {
            PlanHistory planHistory = ret.get(0);
            List<DrillHistory> results = listDrillHistories(planHistory.get_id());
            planHistory.setDrill_histories(results);
            return planHistory;
        }
        return null;
    }

    /**
     * Closes out the latest plan and then starts a new one. The previous plan's status becomes
     * outdoorTypeId unless it is mixedTypeId, and it is saved and synced either way. The new plan
     * starts as indoorTypeId and is stored without upload; only after a positive local id does it
     * get its drill histories, and then it is uploaded once.
     */
    public void startPlanHistory(long planId) {
        PlanHistory latest = findLatestPlanHistory();
        if (latest != null) {
            if (latest.getPlan_status() != CoachDataManager.mixedTypeId) {
                latest.setPlan_status(CoachDataManager.outdoorTypeId);
            }
            savePlanHistoryAndSync(latest);
        }
        PlanHistory planHistory = new PlanHistory();
        planHistory.setPlan_status(CoachDataManager.indoorTypeId);
        long nowcylinder = System.currentTimeMillis();
        planHistory.setClient_created(nowcylinder);
        // Client_hour is set to the compact date value alone, with no hour digits appended.
        planHistory.setClient_hour(Long.valueOf(DateFormatUtil.formatCompactDate(nowcylinder)));
        planHistory.setUser_id(UserManager.getInstance().getMainUserId());
        planHistory.setPlan_id(planId);
        planHistory.setSport_type(ShareTemplateHelper.getTemplateType());
        // The new plan has no drill histories at this point, so this save writes only the plan
        // row.
        long local_id = savePlanHistory(planHistory, false);
        if (local_id > 0) {
            // getPlan must return a plan for planId. Its drills set the number of rows created: a
            // plan with four drills gives four histories sharing local_id, each drillNotStarted.
            List<Drill> drills = CoachDataManager.getInstance().getPlan(planId).getDrills();
            List<DrillHistory> drillHistoryList = new ArrayList();
            for (Drill drill : drills) {
                DrillHistory drillHistory = new DrillHistory();
                drillHistory.setPlanhistory_local_id(local_id);
                drillHistory.setUser_id(UserManager.getInstance().getMainUserId());
                drillHistory.setDrill_id(drill.getId());
                drillHistory.setDrill_status(CoachDataManager.drillNotStarted);
                drillHistory.setUpdated_at(System.currentTimeMillis());
                saveDrillHistory(drillHistory);
                drillHistoryList.add(drillHistory);
            }
            planHistory.setDrill_histories(drillHistoryList);
            PlanSyncManager.getInstance().uploadPlanHistory(planHistory);
        }
    }

    public void deletePlanHistoriesByUser(long userId) {
        PlanHistoryDao planHistoryDao = ZeppApplication.getDaoSession().getPlanHistoryDao();
        QueryBuilder<PlanHistory> qb = planHistoryDao.queryBuilder();
        qb.where(PlanHistoryDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes by local key and then the drill histories under that key. A history id of 0 or less
     * makes listDrillHistories drop the plan filter, so every drill history of the main user is
     * removed.
     */
    public void deletePlanHistoryById(long historyId) {
        PlanHistoryDao planHistoryDao = ZeppApplication.getDaoSession().getPlanHistoryDao();
        planHistoryDao.deleteByKey(historyId);
        deleteDrillHistories(historyId);
    }

    /**
     * Matches the Id column, not the local _id key that findPlanHistoryByLocalId uses.
     */
    public PlanHistory findPlanHistoryById(long id) {
        PlanHistoryDao planHistoryDao = ZeppApplication.getDaoSession().getPlanHistoryDao();
        QueryBuilder<PlanHistory> qb = planHistoryDao.queryBuilder();
        qb.where(PlanHistoryDao.Properties.Id.eq(id));
        List<PlanHistory> ret = qb.list();
        if (ret != null && ret.size() != 0) return ret.get(0);
        return null;
    }

    /**
     * Returns null when no row has this key; otherwise the drill histories stored under the same
     * key are attached.
     */
    public PlanHistory findPlanHistoryByLocalId(long localId) {
        PlanHistoryDao planHistoryDao = ZeppApplication.getDaoSession().getPlanHistoryDao();
        QueryBuilder<PlanHistory> qb = planHistoryDao.queryBuilder();
        qb.where(PlanHistoryDao.Properties._id.eq(localId));
        List<PlanHistory> ret = qb.list();
        if (ret == null || ret.size() == 0) return null;
        PlanHistory planHistory = ret.get(0);
        List<DrillHistory> results = listDrillHistories(localId);
        planHistory.setDrill_histories(results);
        return planHistory;
    }

    /**
     * Within one plan history a drill history is identified by its Drill_id, so when _id is
     * missing the stored row with the same pair supplies it. Nothing is looked up when the plan
     * history local id is null.
     */
    public boolean resolveDrillHistoryId(DrillHistory drillHistory) {
        boolean result = false;
        if (drillHistory == null) return result;
        if (drillHistory.get_id() == null && drillHistory.getPlanhistory_local_id() != null) {
            DrillHistoryDao drillHistoryDao = ZeppApplication.getDaoSession().getDrillHistoryDao();
            QueryBuilder<DrillHistory> qb = drillHistoryDao.queryBuilder();
            qb.where(DrillHistoryDao.Properties.Drill_id.eq(drillHistory.getDrill_id()));
            qb.where(DrillHistoryDao.Properties.Planhistory_local_id.eq(drillHistory.getPlanhistory_local_id()));
            List<DrillHistory> results = qb.list();
            if (results.size() != 0) {
                drillHistory.set_id(results.get(0).get_id());
                result = true;
            }
        }
        return result;
    }

    /**
     * Sets the plan history local id on each entry before saving it, so every row ends up under
     * local_id whatever it held before. A null list is ignored.
     */
    public void saveDrillHistories(long local_id, List<DrillHistory> drillHistories) {
        if (drillHistories == null) return;
        for (DrillHistory drillHistory : drillHistories) {
            drillHistory.setPlanhistory_local_id(local_id);
            saveDrillHistory(drillHistory);
        }
    }

    /**
     * Null is ignored. The key is resolved before the owner is set to the main user and the row
     * upserted.
     */
    public void saveDrillHistory(DrillHistory drillHistory) {
        DrillHistoryDao drillHistoryDao = ZeppApplication.getDaoSession().getDrillHistoryDao();
        if (drillHistory != null) {
            resolveDrillHistoryId(drillHistory);
            drillHistory.setUser_id(UserManager.getInstance().getMainUserId());
            drillHistoryDao.insertOrReplace(drillHistory);
        }
    }

    /**
     * A positive local id restricts the list to that plan history; 0 or less lists all drill
     * histories of the main user. Rows come sorted by Drill_id.
     */
    public List<DrillHistory> listDrillHistories(long drillHistoryLocalId) {
        DrillHistoryDao drillHistoryDao = ZeppApplication.getDaoSession().getDrillHistoryDao();
        QueryBuilder<DrillHistory> qb = drillHistoryDao.queryBuilder();
        if (drillHistoryLocalId > 0) {
            qb.where(DrillHistoryDao.Properties.Planhistory_local_id.eq(drillHistoryLocalId));
        }
        qb.where(DrillHistoryDao.Properties.User_id.eq(UserManager.getInstance().getMainUserId()));
        qb.orderAsc(new Property[] { DrillHistoryDao.Properties.Drill_id });
        return qb.list();
    }

    /**
     * Deletes, in one transaction, exactly what listDrillHistories returns, so only the main
     * user's rows are touched.
     */
    public void deleteDrillHistories(long drillHistoryLocalId) {
        DrillHistoryDao drillHistoryDao = ZeppApplication.getDaoSession().getDrillHistoryDao();
        List<DrillHistory> drillHistories = listDrillHistories(drillHistoryLocalId);
        drillHistoryDao.deleteInTx(drillHistories);
    }

    public void deleteDrillHistoriesByUser(long userId) {
        DrillHistoryDao drillHistoryDao = ZeppApplication.getDaoSession().getDrillHistoryDao();
        QueryBuilder<DrillHistory> qb = drillHistoryDao.queryBuilder();
        qb.where(DrillHistoryDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Same key lookup as resolvePlanHistoryId, done on the test report table.
     */
    public boolean resolveTestReportId(TestReport testReport) {
        boolean result = false;
        if (testReport == null) return result;
        if (testReport.get_id() == null) {
            if (testReport.getId() != null) {
                TestReportDao testReportDao = ZeppApplication.getDaoSession().getTestReportDao();
                QueryBuilder<TestReport> qb = testReportDao.queryBuilder();
                qb.where(TestReportDao.Properties.Id.eq(testReport.getId()));
                List<TestReport> results = qb.list();
                if (results.size() != 0) {
                    testReport.set_id(results.get(0).get_id());
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Restricted to the main user, so another user's report with the same key yields null.
     */
    public TestReport findTestReportById(long localId) {
        TestReportDao testReportDao = ZeppApplication.getDaoSession().getTestReportDao();
        QueryBuilder<TestReport> qb = testReportDao.queryBuilder();
        qb.where(TestReportDao.Properties._id.eq(localId));
        qb.where(TestReportDao.Properties.User_id.eq(UserManager.getInstance().getMainUserId()));
        List<TestReport> testReports = qb.list();
        if (testReports != null && testReports.size() > 0) {
            return testReports.get(0);
        }
        return null;
    }

    /**
     * Resolves the key, stamps the main user and current sport type, then upserts. The return
     * value is the row id greenDAO reports.
     */
    public long saveTestReport(TestReport testReport) {
        long local_id = 0;
        resolveTestReportId(testReport);
        if (testReport != null) {
            testReport.setTest_report_data(testReport.getTest_report_data());
            testReport.setUser_id(UserManager.getInstance().getMainUserId());
            testReport.setSport_type(ShareTemplateHelper.getTemplateType());
        }
        TestReportDao testReportDao = ZeppApplication.getDaoSession().getTestReportDao();
        local_id = testReportDao.insertOrReplace(testReport);
        return local_id;
    }

    public void deleteTestReportById(long localId) {
        TestReportDao testReportDao = ZeppApplication.getDaoSession().getTestReportDao();
        testReportDao.deleteByKey(localId);
    }

    /**
     * Looks up the main user's report by local key, records the given Id on it and saves it.
     * Because the report was loaded with its _id, the save overwrites the same row. Returns null
     * when no report is found.
     */
    public TestReport updateTestReportId(long localId, long testReportId) {
        TestReport testReport = getInstance().findTestReportById(localId);
        if (testReport != null) {
            testReport.setId(testReportId);
            SwingReportHelper.copyScore(testReport, testReport);
            getInstance().saveTestReport(testReport);
        }
        return testReport;
    }

    public void deleteTestReportsByUser(long userId) {
        TestReportDao testReportDao = ZeppApplication.getDaoSession().getTestReportDao();
        QueryBuilder<TestReport> qb = testReportDao.queryBuilder();
        qb.where(TestReportDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Same key lookup as resolvePlanHistoryId, done on the non-sensor report table.
     */
    public boolean resolveNonSensorTestReportId(NonSensorTestReport report) {
        boolean result = false;
        if (report == null) return result;
        if (report.get_id() == null) {
            if (report.getId() != null) {
                NonSensorTestReportDao nonSensorTestReportDao = ZeppApplication.getDaoSession()
                        .getNonSensorTestReportDao();
                QueryBuilder<NonSensorTestReport> qb = nonSensorTestReportDao.queryBuilder();
                qb.where(NonSensorTestReportDao.Properties.Id.eq(report.getId()));
                List<NonSensorTestReport> results = qb.list();
                if (results.size() != 0) {
                    report.set_id(results.get(0).get_id());
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Inserts for the main user. Only a positive new id is copied into the entity and triggers the
     * upload, so the uploaded object carries its local key.
     */
    public long insertNonSensorTestHistory(NonSensorTestHistory nonSensorTestHistory) {
        NonSensorTestHistoryDao nonSensorTestHistoryDao = ZeppApplication.getDaoSession().getNonSensorTestHistoryDao();
        nonSensorTestHistory.setUser_id(UserManager.getInstance().getMainUserId());
        long local_id = nonSensorTestHistoryDao.insert(nonSensorTestHistory);
        if (local_id > 0) {
            nonSensorTestHistory.set_id(local_id);
            PlanSyncManager.getInstance().uploadNonSensorTestHistory(nonSensorTestHistory);
        }
        return local_id;
    }

    /**
     * Returns the main user's histories for one training test, unordered.
     */
    public List<NonSensorTestHistory> listNonSensorTestHistories(int trainingTestId) {
        NonSensorTestHistoryDao nonSensorTestHistoryDao = ZeppApplication.getDaoSession().getNonSensorTestHistoryDao();
        QueryBuilder<NonSensorTestHistory> qb = nonSensorTestHistoryDao.queryBuilder();
        qb.where(NonSensorTestHistoryDao.Properties.User_id.eq(UserManager.getInstance().getMainUserId()));
        qb.where(NonSensorTestHistoryDao.Properties.Training_test_id.eq(trainingTestId));
        return qb.list();
    }

    public void deleteNonSensorTestHistoryById(long id) {
        NonSensorTestHistoryDao nonSensorTestHistoryDao = ZeppApplication.getDaoSession().getNonSensorTestHistoryDao();
        nonSensorTestHistoryDao.deleteByKey(id);
    }

    public void deleteNonSensorTestHistoriesByUser(long userId) {
        NonSensorTestHistoryDao nonSensorTestHistoryDao = ZeppApplication.getDaoSession().getNonSensorTestHistoryDao();
        QueryBuilder<NonSensorTestHistory> qb = nonSensorTestHistoryDao.queryBuilder();
        qb.where(NonSensorTestHistoryDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Primary sport falls back to the current template type when it is null or 0; any other value
     * is kept. The entity must be non-null, since it is written to before the insert.
     */
    public long saveNonSensorTestReport(NonSensorTestReport report) {
        long local_id = 0;
        resolveNonSensorTestReportId(report);
        NonSensorTestReportDao nonSensorTestReportDao = ZeppApplication.getDaoSession().getNonSensorTestReportDao();
        report.setUser_id(UserManager.getInstance().getMainUserId());
        if (report.getPrimary_sport() == null || report.getPrimary_sport() == 0) {
            report.setPrimary_sport(ShareTemplateHelper.getTemplateType());
        }
        local_id = nonSensorTestReportDao.insertOrReplace(report);
        return local_id;
    }

    /**
     * Returns the main user's first report for the training test, or null.
     */
    public NonSensorTestReport findNonSensorTestReport(long trainingTestId) {
        NonSensorTestReportDao nonSensorTestReportDao = ZeppApplication.getDaoSession().getNonSensorTestReportDao();
        QueryBuilder<NonSensorTestReport> qb = nonSensorTestReportDao.queryBuilder();
        qb.where(NonSensorTestReportDao.Properties.Training_test_id.eq(trainingTestId));
        qb.where(NonSensorTestReportDao.Properties.User_id.eq(UserManager.getInstance().getMainUserId()));
        List<NonSensorTestReport> results = qb.list();
        if (results.size() > 0) {
            return results.get(0);
        }
        return null;
    }

    public void deleteNonSensorTestReportsByUser(long userId) {
        NonSensorTestReportDao nonSensorTestReportDao = ZeppApplication.getDaoSession().getNonSensorTestReportDao();
        QueryBuilder<NonSensorTestReport> qb = nonSensorTestReportDao.queryBuilder();
        qb.where(NonSensorTestReportDao.Properties.User_id.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Newest first. fromCreated is the upper bound and is skipped when 0, while toCreated is
     * always applied as the lower bound. The limit of pageIndex × 30 has no zero check, unlike
     * listTestReports.
     */
    public List<PlanHistory> listPlanHistories(long fromCreated, long toCreated, int pageIndex,
            int eventTypeId) {
        PlanHistoryDao planHistoryDao = ZeppApplication.getDaoSession().getPlanHistoryDao();
        QueryBuilder<PlanHistory> qb = planHistoryDao.queryBuilder();
        qb.orderDesc(PlanHistoryDao.Properties.Client_created);
        if (fromCreated != 0) qb.where(PlanHistoryDao.Properties.Client_created.le(fromCreated));
        qb.where(PlanHistoryDao.Properties.Sport_type.eq(ShareTemplateHelper.getTemplateType()));
        qb.where(PlanHistoryDao.Properties.Client_created.ge(toCreated));
        qb.where(PlanHistoryDao.Properties.User_id.eq(UserManager.getInstance().getMainUserId()));
        qb.limit(pageIndex * 30);
        return qb.list();
    }

    /**
     * Filters by featured metric, current sport type and main user. The upper bound
     * fromClientCreated is skipped at 0 and the lower bound toClientCreated always applies.
     * pageIndex 0 leaves the list unlimited; otherwise it holds up to pageIndex × 30 rows.
     */
    public List<TestReport> listTestReports(long fromClientCreated, long toClientCreated,
            int pageIndex, String featuredMetric) {
        TestReportDao testReportDao = ZeppApplication.getDaoSession().getTestReportDao();
        QueryBuilder<TestReport> qb = testReportDao.queryBuilder();
        qb.orderDesc(TestReportDao.Properties.Client_created);
        qb.where(TestReportDao.Properties.Featured_metric.eq(featuredMetric));
        qb.where(TestReportDao.Properties.Sport_type.eq(ShareTemplateHelper.getTemplateType()));
        if (fromClientCreated != 0) {
            qb.where(TestReportDao.Properties.Client_created.le(fromClientCreated));
        }
        qb.where(TestReportDao.Properties.Client_created.ge(toClientCreated));
        qb.where(TestReportDao.Properties.User_id.eq(UserManager.getInstance().getMainUserId()));
        if (pageIndex != 0) qb.limit(pageIndex * 30);
        return qb.list();
    }

    /**
     * Covers all users and sport types.
     */
    public List<TestReport> listTestReportsByMetric(String metric) {
        TestReportDao testReportDao = ZeppApplication.getDaoSession().getTestReportDao();
        QueryBuilder<TestReport> qb = testReportDao.queryBuilder();
        qb.where(TestReportDao.Properties.Featured_metric.eq(metric));
        return qb.list();
    }

    /**
     * Groups the main user's reports by featured metric in raw SQL, with column 1 holding
     * count(*). Three reports for one metric and one for another give a two-entry map holding 3
     * and 1. An exception is printed and leaves the map as filled so far.
     */
    public Map<String, Integer> countTestReportsByMetric() {
        Map<String, Integer> counts = new HashMap<>();
        SQLiteDatabase db = ZeppApplication.getDatabase();
        String sql = "SELECT " + TestReportDao.Properties.Featured_metric.name +
                ", count(*) FROM " + "TEST_REPORT" + " WHERE "
                + TestReportDao.Properties.User_id.name
                + " = " + UserManager.getInstance().getMainUserId() +
                " GROUP BY " + TestReportDao.Properties.Featured_metric.name;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String key = cursor.getString(cursor.getColumnIndex(
                            TestReportDao.Properties.Featured_metric.columnName));
                    int value = cursor.getInt(1);
                    counts.put(key, value);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return counts;
    }

    /**
     * Same grouping as countTestReportsByMetric, limited to rows whose Id column is null.
     */
    public Map<String, Integer> countUnsavedTestReportsByMetric() {
        Map<String, Integer> counts = new HashMap<>();
        SQLiteDatabase db = ZeppApplication.getDatabase();
        String sql = "SELECT " + TestReportDao.Properties.Featured_metric.name +
                ", count(*) FROM " + "TEST_REPORT" + " WHERE "
                + TestReportDao.Properties.User_id.name
                + " = " + UserManager.getInstance().getMainUserId() + " AND " +
                TestReportDao.Properties.Id.name + " is null GROUP BY " +
                TestReportDao.Properties.Featured_metric.name;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String key = cursor.getString(cursor.getColumnIndex(
                            TestReportDao.Properties.Featured_metric.columnName));
                    int value = cursor.getInt(1);
                    counts.put(key, value);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return counts;
    }

    public void deleteAllSeasons() {
        ZeppApplication.getDaoSession().getSeasonDao().deleteAll();
    }

    public Sharing findSharingById(int sId) {
        SharingDao sharingDao = ZeppApplication.getDaoSession().getSharingDao();
        QueryBuilder<Sharing> qb = sharingDao.queryBuilder();
        qb.where(SharingDao.Properties.Id.eq(sId));
        List<Sharing> results = qb.list();
        if (results != null && results.size() > 0) {
            return results.get(0);
        }
        return null;
    }

    /**
     * Pages of 20 that grow with the page, starting from the highest Id.
     */
    public List<Sharing> listSharings(int pageIndex) {
        SharingDao sharingDao = ZeppApplication.getDaoSession().getSharingDao();
        QueryBuilder<Sharing> qb = sharingDao.queryBuilder();
        qb.limit(pageIndex * 20);
        qb.orderDesc(SharingDao.Properties.Id);
        return qb.list();
    }

    /**
     * low is the exclusive upper bound and high the inclusive lower bound: low=50 and high=30
     * return ids 30 to 49, highest first.
     */
    public List<Sharing> listSharingsInRange(int low, int high) {
        SharingDao sharingDao = ZeppApplication.getDaoSession().getSharingDao();
        QueryBuilder<Sharing> qb = sharingDao.queryBuilder();
        qb.where(SharingDao.Properties.Id.lt(low));
        qb.where(SharingDao.Properties.Id.ge(high));
        qb.orderDesc(SharingDao.Properties.Id);
        return qb.list();
    }

    public long insertSharing(Sharing sharing) {
        SharingDao sharingDao = ZeppApplication.getDaoSession().getSharingDao();
        return sharingDao.insert(sharing);
    }

    public void updateSharing(Sharing sharing) {
        SharingDao sharingDao = ZeppApplication.getDaoSession().getSharingDao();
        sharingDao.update(sharing);
    }

    public void deleteSharingById(int sharingId) {
        SharingDao sharingDao = ZeppApplication.getDaoSession().getSharingDao();
        QueryBuilder<Sharing> qb = sharingDao.queryBuilder();
        qb.where(SharingDao.Properties.Id.eq(sharingId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * True when any sharing has an Id lower than minId.
     */
    public boolean hasSharingsAfter(int minId) {
        SharingDao sharingDao = ZeppApplication.getDaoSession().getSharingDao();
        QueryBuilder<Sharing> qb = sharingDao.queryBuilder();
        qb.where(SharingDao.Properties.Id.lt(minId));
        List<Sharing> result = qb.list();
        return result != null && result.size() > 0;
    }

    /**
     * Same id window as listSharingsInRange, ordered by Created_at instead of Id.
     */
    public List<SharingMessage> listSharingMessagesInRange(int low, int high) {
        SharingMessageDao sharingMessageDao = ZeppApplication.getDaoSession().getSharingMessageDao();
        QueryBuilder<SharingMessage> qb = sharingMessageDao.queryBuilder();
        qb.where(SharingMessageDao.Properties.Id.lt(low));
        qb.where(SharingMessageDao.Properties.Id.ge(high));
        qb.orderDesc(SharingMessageDao.Properties.Created_at);
        return qb.list();
    }

    /**
     * Pages of 20 that grow with the page, newest Created_at first.
     */
    public List<SharingMessage> listSharingMessages(int pageIndex) {
        SharingMessageDao sharingMessageDao = ZeppApplication.getDaoSession().getSharingMessageDao();
        QueryBuilder<SharingMessage> qb = sharingMessageDao.queryBuilder();
        qb.limit(pageIndex * 20);
        qb.orderDesc(SharingMessageDao.Properties.Created_at);
        return qb.list();

    }

    public long insertSharingMessage(SharingMessage msg) {
        SharingMessageDao sharingMessageDao = ZeppApplication.getDaoSession().getSharingMessageDao();
        return sharingMessageDao.insert(msg);
    }

    public void updateSharingMessage(SharingMessage msg) {
        SharingMessageDao sharingMessageDao = ZeppApplication.getDaoSession().getSharingMessageDao();
        sharingMessageDao.update(msg);
    }

    public void deleteSharingMessageById(int sharingMsgId) {
        SharingMessageDao sharingMessageDao = ZeppApplication.getDaoSession().getSharingMessageDao();
        QueryBuilder<SharingMessage> qb = sharingMessageDao.queryBuilder();
        qb.where(SharingMessageDao.Properties.Id.eq(sharingMsgId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public boolean noSharingMessagesAfter(int minId) {
        SharingMessageDao sharingMessageDao = ZeppApplication.getDaoSession().getSharingMessageDao();
        QueryBuilder<SharingMessage> qb = sharingMessageDao.queryBuilder();
        qb.where(SharingDao.Properties.Id.lt(minId));
        List<SharingMessage> result = qb.list();
        return result == null || result.size() <= 0;
    }

    /**
     * Loads every message sorted newest first and returns the head, or null when the table is
     * empty.
     */
    public SharingMessage findLatestSharingMessage() {
        SharingMessageDao sharingMessageDao = ZeppApplication.getDaoSession().getSharingMessageDao();
        QueryBuilder<SharingMessage> qb = sharingMessageDao.queryBuilder();
        qb.orderDesc(SharingMessageDao.Properties.Created_at);
        List<SharingMessage> results = qb.list();
        if (results != null && results.size() > 0) {
            return results.get(0);
        }
        return null;
    }

    /**
     * Reads MAX(score) over the user's swings in raw SQL. Errors are printed and leave the result
     * at 0.0.
     */
    public double findMaxSwingScore(long userId) {
        double score = 0.0d;
        SQLiteDatabase db = ZeppApplication.getDatabase();
        String sql = "select MAX(score) from swings  where user_id = " + userId;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    score = cursor.getDouble(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return score;
    }

    /**
     * Loads fixes within 30,000 ms either side of createTime and keeps the closest in time; -1
     * means none has been seen yet. For createTime 100000 with fixes at 80000 and 115000, the gaps
     * are 20000 and 15000, so the later fix wins. On equal gaps the first row loaded stays, and an
     * empty window returns null.
     */
    public GPSLocation findNearestGpsLocation(long createTime) {
        GPSLocationDao gpsLocationDao = ZeppApplication.getDaoSession().getGPSLocationDao();
        QueryBuilder<GPSLocation> qb = gpsLocationDao.queryBuilder();
        qb.where(GPSLocationDao.Properties.Client_create.le(createTime + 30 * 1000));
        qb.where(GPSLocationDao.Properties.Client_create.ge(createTime - 30 * 1000));
        List<GPSLocation> locations = qb.list();
        GPSLocation location = null;
        if (locations != null && locations.size() > 0) {
            long minInterval = -1;
            for (GPSLocation loc : locations) {
                long interval = Math.abs(loc.getClient_create() - createTime);
                if (minInterval == -1 || minInterval > interval) {
                    location = loc;
                    minInterval = interval;
                }
            }
        }
        return location;
    }

    /**
     * Copies latitude and longitude into the swing object only; nothing is saved. The swing is
     * left untouched when no fix lies within the window.
     */
    public void applyGpsToSwing(long clientCreated, Swing swing) {
        GPSLocation location = findNearestGpsLocation(clientCreated);
        if (location != null) {
            swing.setGeo_lat(location.getLat());
            swing.setGeo_lon(location.getLon());
        }
    }

    public long insertRoundSwing(Long swingId) {
        RoundSwingDao roundSwingDao = ZeppApplication.getDaoSession().getRoundSwingDao();
        RoundSwing roundSwing = new RoundSwing();
        roundSwing.setSwing_id(swingId);
        return roundSwingDao.insert(roundSwing);
    }

    /**
     * Returns all rows, highest Swing_id first.
     */
    public List<RoundSwing> listRoundSwings() {
        RoundSwingDao roundSwingDao = ZeppApplication.getDaoSession().getRoundSwingDao();
        QueryBuilder<RoundSwing> qb = roundSwingDao.queryBuilder();
        qb.orderDesc(RoundSwingDao.Properties.Swing_id);
        return qb.list();
    }

    /**
     * A null key returns null before any query runs.
     */
    public Swing findSwingByLocalId(Long localId) {
        if (localId == null) return null;
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties._id.eq(localId));
        List<Swing> swings = qb.list();
        if (swings.size() > 0) return swings.get(0);
        return null;
    }

    public void deleteRoundById(Long localId) {
        RoundDao roundDao = ZeppApplication.getDaoSession().getRoundDao();
        roundDao.deleteByKey(localId);
    }

    public void deleteAllRoundSwings() {
        RoundSwingDao roundSwingDao = ZeppApplication.getDaoSession().getRoundSwingDao();
        roundSwingDao.deleteAll();
    }

    public Round findRoundById(long roundId) {
        RoundDao roundDao = ZeppApplication.getDaoSession().getRoundDao();
        QueryBuilder<Round> qb = roundDao.queryBuilder();
        qb.where(RoundDao.Properties._id.eq(roundId));
        List<Round> results = qb.list();
        if (results.size() > 0) return results.get(0);
        return null;
    }

    /**
     * Takes the S_id as a String; findRoundBySidLong runs the same query with a Long.
     */
    public Round findRoundBySid(String sid) {
        RoundDao roundDao = ZeppApplication.getDaoSession().getRoundDao();
        QueryBuilder<Round> qb = roundDao.queryBuilder();
        qb.where(RoundDao.Properties.S_id.eq(sid));
        List<Round> results = qb.list();
        if (results.size() > 0) return results.get(0);
        return null;
    }

    public long insertRound(Round round) {
        RoundDao roundDao = ZeppApplication.getDaoSession().getRoundDao();
        return roundDao.insert(round);
    }

    public List<Round> listRounds(int pageIndex) {
        RoundDao roundDao = ZeppApplication.getDaoSession().getRoundDao();
        QueryBuilder<Round> qb = roundDao.queryBuilder();
        qb.orderDesc(RoundDao.Properties.Start_time);
        if (pageIndex != 0) qb.limit(pageIndex * 20);
        return qb.list();
    }

    public void updateRound(Round round) {
        RoundDao roundDao = ZeppApplication.getDaoSession().getRoundDao();
        roundDao.update(round);
    }

    /**
     * Returns the newest evaluation created strictly before cd for the current sub-user's S_id.
     * UserManager must have a sub-user, since its S_id is read directly.
     */
    public Eval findEvalAfter(long cd) {
        EvalDao evalDao = ZeppApplication.getDaoSession().getEvalDao();
        QueryBuilder<Eval> qb = evalDao.queryBuilder();
        qb.where(EvalDao.Properties.Client_created.lt(cd),
                new WhereCondition[] {
                        EvalDao.Properties.User_id.eq(UserManager.getInstance().getSubUser().getS_id()) });
        qb.orderDesc(EvalDao.Properties.Client_created);
        List<Eval> evals = qb.list();
        if (evals.size() > 0) return evals.get(0);
        return null;
    }

    /**
     * Returns the round with the newest End_time strictly before endTime, across all rounds.
     */
    public Round findRoundEndedAfter(long endTime) {
        RoundDao roundDao = ZeppApplication.getDaoSession().getRoundDao();
        QueryBuilder<Round> qb = roundDao.queryBuilder();
        qb.where(RoundDao.Properties.End_time.lt(endTime));
        qb.orderDesc(RoundDao.Properties.End_time);
        List<Round> rounds = qb.list();
        if (rounds.size() > 0) return rounds.get(0);
        return null;
    }

    /**
     * fieldName is joined into the SQL unquoted, so it has to be a plain column name of the rounds
     * table. The row with the excludeId key is left out of the maximum, and 0 is returned when the
     * cursor is null.
     */
    public int queryMaxRoundField(String fieldName, long excludeId) {
        Integer bestRoundId = null;
        SQLiteDatabase db = ZeppApplication.getDatabase();
        String sql = "select MAX(" + fieldName + ") from " + "rounds" + " where "
                + RoundDao.Properties._id.columnName + " not in (" + excludeId + ")";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor == null) {
                return 0;
            }
            while (cursor.moveToNext()) {
                bestRoundId = cursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return bestRoundId;
    }

    public Round findRoundBySidLong(Long rid) {
        RoundDao roundDao = ZeppApplication.getDaoSession().getRoundDao();
        QueryBuilder<Round> qb = roundDao.queryBuilder();
        qb.where(RoundDao.Properties.S_id.eq(rid));
        List<Round> results = qb.list();
        if (results.size() > 0) return results.get(0);
        return null;

    }

    public void insertRoundImage(RoundImage roundImage) {
        RoundImageDao roundImageDao = ZeppApplication.getDaoSession().getRoundImageDao();
        roundImageDao.insert(roundImage);
    }

    /**
     * A round image row records an upload step (S3, then the server) that hasn't completed yet;
     * the uploader calls this once the step completed, which takes the row out of the retries.
     */
    public void updateRoundImage(RoundImage roundImage) {
        RoundImageDao roundImageDao = ZeppApplication.getDaoSession().getRoundImageDao();
        roundImageDao.delete(roundImage);
    }

    public List<RoundImage> listRoundImages() {
        RoundImageDao roundImageDao = ZeppApplication.getDaoSession().getRoundImageDao();
        QueryBuilder<RoundImage> qb = roundImageDao.queryBuilder();
        return qb.list();
    }

    /**
     * Matches Image_local_path; findRoundImageByPath below matches the separate Image_path column.
     */
    public RoundImage findRoundImageByLocalPath(String path) {
        RoundImageDao roundImageDao = ZeppApplication.getDaoSession().getRoundImageDao();
        QueryBuilder<RoundImage> qb = roundImageDao.queryBuilder();
        qb.where(RoundImageDao.Properties.Image_local_path.eq(path));
        List<RoundImage> roundImages = qb.list();
        if (roundImages.size() > 0) return roundImages.get(0);
        return null;
    }

    public RoundImage findRoundImageByPath(String path) {
        RoundImageDao roundImageDao = ZeppApplication.getDaoSession().getRoundImageDao();
        QueryBuilder<RoundImage> qb = roundImageDao.queryBuilder();
        qb.where(RoundImageDao.Properties.Image_path.eq(path));
        List<RoundImage> roundImages = qb.list();
        if (roundImages.size() > 0) return roundImages.get(0);
        return null;
    }

    /**
     * Looks up by Client_created and returns the first match or null.
     */
    public RoundImage findRoundImageByClientCreated(long clientCreated) {
        RoundImageDao roundImageDao = ZeppApplication.getDaoSession().getRoundImageDao();
        QueryBuilder<RoundImage> qb = roundImageDao.queryBuilder();
        qb.where(RoundImageDao.Properties.Client_created.eq(clientCreated));
        List<RoundImage> roundImages = qb.list();
        if (roundImages.size() > 0) return roundImages.get(0);
        return null;
    }

    public void deleteRoundImage(RoundImage roundImage) {
        RoundImageDao roundImageDao = ZeppApplication.getDaoSession().getRoundImageDao();
        roundImageDao.delete(roundImage);
    }

    /**
     * Removes the round row, then its folder under PhotoPicker.roundDir named by the round id,
     * then the main user's feed entry of type 91 for that round. The folder and feed deletes run
     * even when no row matched the key.
     */
    public void deleteRoundAndFiles(long roundId) {
        DBManager.getInstance().deleteRoundById(roundId);
        FileUtils.deleteRecursively(PhotoPicker.roundDir + roundId);
        DBManager.getInstance().deleteActionFeed(UserManager.getInstance().getMainUser().getId(), 91,
                roundId);
    }

    public void deleteAllRounds() {
        RoundDao roundDao = ZeppApplication.getDaoSession().getRoundDao();
        roundDao.deleteAll();
    }

    public void deleteAllRoundImages() {
        RoundImageDao roundImageDao = ZeppApplication.getDaoSession().getRoundImageDao();
        roundImageDao.deleteAll();
    }

    /**
     * Keeps Start_time between endTime and startTime inclusive, with startTime as the upper bound,
     * and only rounds with S_id 1 or above, newest first.
     */
    public List<Round> listRoundsInRange(long startTime, long endTime) {
        RoundDao roundDao = ZeppApplication.getDaoSession().getRoundDao();
        QueryBuilder<Round> qb = roundDao.queryBuilder();
        qb.where(RoundDao.Properties.Start_time.le(startTime), new WhereCondition[] { RoundDao.Properties.Start_time
                .ge(endTime) });
        qb.where(RoundDao.Properties.S_id.ge(1));
        qb.orderDesc(RoundDao.Properties.Start_time);
        return qb.list();
    }

    /**
     * A positive _id is updated and returned; null or 0 is inserted and the new key returned.
     */
    public long saveGame(Game game) {
        GameDao gameDao = ZeppApplication.getDaoSession().getGameDao();
        if (game.get_id() != null && game.get_id() > 0) {
            gameDao.update(game);
            return game.get_id();
        } else {
            long _id = gameDao.insert(game);
            return _id;
        }

    }

    public long insertGameUser(GameUser gameUser) {
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        long _id = gameUserDao.insert(gameUser);
        return _id;
    }

    public List<GameUser> listGameUsersByGame(long gameId) {
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        QueryBuilder<GameUser> qb = gameUserDao.queryBuilder();
        qb.where(GameUserDao.Properties.Game_id.eq(gameId));
        return qb.list();
    }

    /**
     * A non-null, non-zero _id is updated. Otherwise the entity is inserted, so one carrying 0
     * gets a new row.
     */
    public long saveMetaInfo(MetaInfo metaInfo) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        if (metaInfo.get_id() != null && metaInfo.get_id() != 0) {
            metaInfoDao.update(metaInfo);
            return metaInfo.get_id();
        } else {
            long _id = metaInfoDao.insert(metaInfo);
            return _id;
        }
    }

    /**
     * Only null means new here; an entity carrying 0 goes to update.
     */
    public long savePhoto(Photo photo) {
        PhotoDao photoDao = ZeppApplication.getDaoSession().getPhotoDao();
        if (photo.get_id() != null) {
            photoDao.update(photo);
            return photo.get_id();
        } else {
            long _id = photoDao.insert(photo);
            return _id;
        }
    }

    public void updateGameUser(GameUser gameUser) {
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        gameUserDao.update(gameUser);
    }

    public void deleteGameUserById(long _id) {
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        gameUserDao.deleteByKey(_id);
    }

    /**
     * Matches type 4 rows of the game that carry the given tagged game user.
     */
    public MetaInfo findMetaInfoByGameAndTag(long gameId, long taggedUserId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Game_id.eq(gameId),
                new WhereCondition[] {
                        MetaInfoDao.Properties.Tag_game_user_id.eq(taggedUserId),
                        MetaInfoDao.Properties.Type.eq(4) });
        List<MetaInfo> metaInfos = qb.list();
        if (metaInfos.size() > 0) return metaInfos.get(0);
        return null;
    }

    public void deletePhotoById(long _id) {
        PhotoDao photoDao = ZeppApplication.getDaoSession().getPhotoDao();
        photoDao.deleteByKey(_id);
    }

    public void deleteMetaInfoById(Long _id) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        metaInfoDao.deleteByKey(_id);
    }

    public MetaInfo findMetaInfoByMedia(Long mediaId, Long type) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Media_id.eq(mediaId),
                new WhereCondition[] { MetaInfoDao.Properties.Time.eq(type) });
        List<MetaInfo> metaInfos = qb.list();
        if (metaInfos.size() > 0) return metaInfos.get(0);
        return null;
    }

    public Photo findPhotoById(Long _id) {
        PhotoDao photoDao = ZeppApplication.getDaoSession().getPhotoDao();
        QueryBuilder<Photo> qb = photoDao.queryBuilder();
        qb.where(PhotoDao.Properties._id.eq(_id));
        List<Photo> photos = qb.list();
        if (photos.size() > 0) return photos.get(0);
        return null;
    }

    public GameUser findGameUserById(Long _id) {
        if (_id == null) return null;
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        QueryBuilder<GameUser> qb = gameUserDao.queryBuilder();
        qb.where(GameUserDao.Properties._id.eq(_id));
        List<GameUser> gameUsers = qb.list();
        if (gameUsers.size() > 0) return gameUsers.get(0);
        return null;
    }

    /**
     * whereOr builds one OR group that is ANDed with the Game_id condition, so rows must belong to
     * the game and have type 1 or 2. Newest Time first.
     */
    public List<MetaInfo> listMetaInfoByGame(Long gameId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Game_id.eq(gameId));
        // type 1 or type 2
        qb.whereOr(MetaInfoDao.Properties.Type.eq(1), MetaInfoDao.Properties.Type.eq(2), new WhereCondition[0]);
        qb.orderDesc(MetaInfoDao.Properties.Time);
        return qb.list();
    }

    public void updateGame(Game game) {
        GameDao gameDao = ZeppApplication.getDaoSession().getGameDao();
        gameDao.update(game);
    }

    /**
     * With a game id, lists that game's rows; with null, lists rows without a game on today's
     * compact date. Types 3 and 4 are excluded in both cases, and rows are ordered by Time, then
     * S_id, both descending.
     */
    public List<MetaInfo> listMetaInfoForGameOrToday(Long gameId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        if (gameId != null) qb.where(MetaInfoDao.Properties.Game_id.eq(gameId));
        else {
            qb.where(MetaInfoDao.Properties.Game_id.isNull());
            qb.where(MetaInfoDao.Properties.Datestring.eq(DateFormatUtil.getTodayCompact()));
        }
        qb.where(MetaInfoDao.Properties.Type.notEq(3));
        qb.where(MetaInfoDao.Properties.Type.notEq(4));
        qb.orderDesc(MetaInfoDao.Properties.Time, MetaInfoDao.Properties.S_id);

        return qb.list();
    }

    /**
     * A null game id lists every row, oldest Time first.
     */
    public List<MetaInfo> listMetaInfoByGameSorted(Long gameId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        if (gameId != null) qb.where(MetaInfoDao.Properties.Game_id.eq(gameId));
        qb.orderAsc(new Property[] { MetaInfoDao.Properties.Time });

        return qb.list();
    }

    /**
     * Type 3 rows of one game, newest Time first.
     */
    public List<MetaInfo> listTypedMetaInfoByGame(Long gameId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Type.eq(3));
        qb.where(MetaInfoDao.Properties.Game_id.eq(gameId));
        qb.orderDesc(MetaInfoDao.Properties.Time);
        return qb.list();
    }

    /**
     * Type 3 rows of one game user within one game, newest Time first.
     */
    public List<MetaInfo> listMetaInfoByGameAndUser(Long gameId, Long gameUserId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Type.eq(3));
        qb.where(MetaInfoDao.Properties.Game_id.eq(gameId),
                new WhereCondition[] { MetaInfoDao.Properties.Game_user_id.eq(gameUserId) });
        qb.orderDesc(MetaInfoDao.Properties.Time);
        return qb.list();
    }

    public void deleteAllGames() {
        GameDao gameDao = ZeppApplication.getDaoSession().getGameDao();
        gameDao.deleteAll();
    }

    public void deleteAllMetaInfo() {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        metaInfoDao.deleteAll();
    }

    public void deleteAllGameUsers() {
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        gameUserDao.deleteAll();
    }

    public void deleteAllPhotos() {
        PhotoDao photoDao = ZeppApplication.getDaoSession().getPhotoDao();
        photoDao.deleteAll();
    }

    /**
     * Matches the game id and the game user's own key; the first row is returned.
     */
    public GameUser findGameUserByGameAndId(long gameId, long id) {
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        QueryBuilder<GameUser> qb = gameUserDao.queryBuilder();
        // The game id condition is an equality comparison.
        qb.where(GameUserDao.Properties.Game_id.eq(gameId),
                new WhereCondition[] { GameUserDao.Properties._id.eq(id) });
        qb.orderDesc(GameUserDao.Properties.Create_time);
        List<GameUser> gameUsers = qb.list();
        if (gameUsers.size() > 0) return gameUsers.get(0);
        return null;
    }

    public Game findGameById(long id) {
        GameDao gameDao = ZeppApplication.getDaoSession().getGameDao();
        QueryBuilder<Game> qb = gameDao.queryBuilder();
        qb.where(GameDao.Properties._id.eq(id));
        List<Game> games = qb.list();
        if (games.size() > 0) return games.get(0);
        return null;
    }

    /**
     * Loads the game's users and deletes them one by one by key.
     */
    public void deleteGameUsersByGame(Long gameId) {
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        QueryBuilder<GameUser> qb = gameUserDao.queryBuilder();
        qb.where(GameUserDao.Properties.Game_id.eq(gameId));
        List<GameUser> gameUsers = qb.list();
        for (GameUser gameUser : gameUsers) {
            deleteGameUserById(gameUser.get_id());
        }
    }

    /**
     * Media are deleted by the Type field: a value of 1 points at a swing video and 2 at a photo.
     * Each meta row is removed after its media.
     */
    public void deleteMetaInfoForGame(Long gameId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Game_id.eq(gameId));
        List<MetaInfo> metaInfos = qb.list();
        // Rows of any other type lose only the meta row; no media delete is attempted for them.
        for (MetaInfo metaInfo : metaInfos) {
            if (metaInfo.getType() == 1) {
                deleteSwingVideoById(metaInfo.getMedia_id());
            } else if (metaInfo.getType() == 2) {
                deletePhotoById(metaInfo.getMedia_id());
            }
            deleteMetaInfoById(metaInfo.get_id());
        }
    }

    public void deleteGameById(Long gameId) {
        GameDao gameDao = ZeppApplication.getDaoSession().getGameDao();
        gameDao.deleteByKey(gameId);
    }

    public MetaInfo findMetaInfoById(Long metaItemKey) {
        if (metaItemKey == null) return null;
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties._id.eq(metaItemKey));
        List<MetaInfo> metaInfos = qb.list();
        if (metaInfos.size() > 0) return metaInfos.get(0);
        return null;
    }

    /**
     * Covers all games and any type other than 3 and 4, unordered.
     */
    public List<MetaInfo> listTimedMetaInfos() {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Type.notIn(3, 4));
        return qb.list();
    }

    public void updateMetaInfo(MetaInfo metaInfo) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        metaInfoDao.update(metaInfo);
    }

    public MetaInfo findMetaInfoBySid(Long s_id) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.S_id.eq(s_id));
        List<MetaInfo> metaInfos = qb.list();
        if (metaInfos.size() > 0) return metaInfos.get(0);
        return null;
    }

    /**
     * Uses a lazy list bound to the current thread, which loads entities only as they are read;
     * the first row is returned.
     */
    public GameUser findGameUserByGameAndUserSid(Long gameId, Long userId) {
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        QueryBuilder<GameUser> qb = gameUserDao.queryBuilder();
        qb.where(GameUserDao.Properties.Game_id.eq(gameId),
                new WhereCondition[] { GameUserDao.Properties.User_sid.eq(userId) });
        LazyList<GameUser> gameUsers = qb.build().forCurrentThread().listLazy();
        if (gameUsers.size() > 0) return gameUsers.get(0);
        return null;
    }

    public Game findGameBySid(Long s_id) {
        GameDao gameDao = ZeppApplication.getDaoSession().getGameDao();
        QueryBuilder<Game> qb = gameDao.queryBuilder();
        qb.where(GameDao.Properties.S_id.eq(s_id));
        List<Game> games = qb.list();
        if (games.size() > 0) return games.get(0);
        return null;
    }

    public List<MetaInfo> listMetaInfoByDateAndUser(Long gameUserId, String datestring,
            Long courseId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Datestring.eq(datestring),
                new WhereCondition[] { MetaInfoDao.Properties.Game_user_id.eq(gameUserId) });
        qb.where(MetaInfoDao.Properties.Type.notIn(4, 3));
        if (courseId != null) qb.where(MetaInfoDao.Properties.Courseid.eq(courseId));
        qb.orderDesc(MetaInfoDao.Properties.Courseid, MetaInfoDao.Properties.Time, MetaInfoDao.Properties.S_id);
        return qb.list();
    }

    public List<MetaInfo> listMetaInfoByDateAndUserCourse(Long gameUserId, String datestring,
            Long courseId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Datestring.eq(datestring),
                new WhereCondition[] { MetaInfoDao.Properties.Game_user_id.eq(gameUserId) });
        qb.where(MetaInfoDao.Properties.Type.notIn(4, 3));
        if (courseId != null) qb.where(MetaInfoDao.Properties.Courseid.eq(courseId));
        qb.orderDesc(MetaInfoDao.Properties.Time, MetaInfoDao.Properties.S_id);
        return qb.list();
    }

    /**
     * Same query as findGameUserByGameAndUserSid, using an ordinary list.
     */
    public GameUser findGameUserBySid(Long gameId, Long userId) {
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        QueryBuilder<GameUser> qb = gameUserDao.queryBuilder();
        qb.where(GameUserDao.Properties.Game_id.eq(gameId),
                new WhereCondition[] { GameUserDao.Properties.User_sid.eq(userId) });
        List<GameUser> gameUsers = qb.list();
        if (gameUsers.size() > 0) return gameUsers.get(0);
        return null;
    }

    /**
     * Matches the game user's S_id instead of User_sid.
     */
    public GameUser findGameUserByGameAndSId(Long gameId, Long userId) {
        GameUserDao gameUserDao = ZeppApplication.getDaoSession().getGameUserDao();
        QueryBuilder<GameUser> qb = gameUserDao.queryBuilder();
        qb.where(GameUserDao.Properties.Game_id.eq(gameId),
                new WhereCondition[] { GameUserDao.Properties.S_id.eq(userId) });
        List<GameUser> gameUsers = qb.list();
        if (gameUsers.size() > 0) return gameUsers.get(0);
        return null;
    }

    /**
     * Sorted by Time descending, so the row returned has the largest Time in the game.
     */
    public MetaInfo findEarliestMetaInfo(Long gameId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Game_id.eq(gameId));
        qb.orderDesc(MetaInfoDao.Properties.Time);
        List<MetaInfo> metaInfos = qb.list();
        if (metaInfos.size() > 0) return metaInfos.get(0);
        return null;
    }

    /**
     * Clears the whole DaoSession identity scope and detaches the cached game users before
     * writing, so later reads load fresh objects. This also drops cached entities of every other
     * table in the session. A positive _id is updated; otherwise the row is inserted and its new
     * key returned.
     */
    public long saveGameUser(GameUser gameUser) {
        DaoSession daoSession = ZeppApplication.getDaoSession();
        daoSession.clear();
        GameUserDao gameUserDao = daoSession.getGameUserDao();
        gameUserDao.detachAll();
        if (gameUser.get_id() != null && gameUser.get_id() > 0) {
            gameUserDao.update(gameUser);
            Logger2.info(logTag, "update gameuser " + gameUser.getGame_id() + " ," +
                    "user_id " + gameUser.getUser_sid());
            return gameUser.get_id();
        } else {
            Logger2.info(logTag, "insert new gameuser " + gameUser.getGame_id() + " " +
                    ",user_id " + gameUser.getUser_sid());
            return gameUserDao.insert(gameUser);
        }
    }

    /**
     * Excludes type 3 and requires an exact Time within the game.
     */
    public MetaInfo findMetaInfoByGameAndTime(Long gameId, Long time) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Game_id.eq(gameId));
        qb.where(MetaInfoDao.Properties.Type.notEq(3));
        qb.where(MetaInfoDao.Properties.Time.eq(time));
        List<MetaInfo> metas = qb.list();
        if (metas.size() > 0) return metas.get(0);
        return null;
    }

    public void updatePhoto(Photo photo) {
        PhotoDao photoDao = ZeppApplication.getDaoSession().getPhotoDao();
        photoDao.update(photo);
    }

    /**
     * Matches the tagged game user, type and game together and returns the first hit or null.
     */
    public MetaInfo findMetaInfoByTypeAndGame(int type, Long gameId, Long tagged_game_user_id) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Tag_game_user_id.eq(tagged_game_user_id),
                new WhereCondition[] {
                        MetaInfoDao.Properties.Type.eq(type),
                        MetaInfoDao.Properties.Game_id.eq(gameId) });
        List<MetaInfo> metaInfos = qb.list();
        if (metaInfos.size() > 0) return metaInfos.get(0);
        return null;
    }

    /**
     * Rows without a game on that date, types 3 and 4 excluded, ordered by Time, then S_id, both
     * descending.
     */
    public List<MetaInfo> listMetaInfoByDate(String dateString) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Datestring.eq(dateString),
                new WhereCondition[] {
                        MetaInfoDao.Properties.Type.notIn(3, 4),
                        MetaInfoDao.Properties.Game_id.isNull() });
        qb.orderDesc(MetaInfoDao.Properties.Time, MetaInfoDao.Properties.S_id);
        return qb.list();
    }

    /**
     * A null course id matches only rows whose Courseid is null, not all courses. The result is
     * unordered.
     */
    public List<MetaInfo> listMetaInfoByDateAndCourse(String dateString, Long courseId,
            Long userId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Datestring.eq(dateString),
                new WhereCondition[] {
                        MetaInfoDao.Properties.Type.notIn(3, 4),
                        MetaInfoDao.Properties.Game_user_id.eq(userId) });

        if (courseId != null) qb.where(MetaInfoDao.Properties.Courseid.eq(courseId));
        else qb.where(MetaInfoDao.Properties.Courseid.isNull());
        return qb.list();
    }

    /**
     * Type 1 or 2 rows across all games, sorted by Time descending.
     */
    public List<MetaInfo> listTypedMetaInfosAscending() {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Type.in(2, 1));
        qb.orderDesc(MetaInfoDao.Properties.Time);
        return qb.list();
    }

    /**
     * Every row except type 3, newest Time first.
     */
    public List<MetaInfo> listTypeThreeMetaInfos() {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Type.notEq(3));
        qb.orderDesc(MetaInfoDao.Properties.Time);
        return qb.list();
    }

    /**
     * Excludes type 3 and requires that exact date string and Time, across games.
     */
    public MetaInfo findMetaInfoByDateAndTime(String dateString, Long time) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Datestring.eq(dateString));
        qb.where(MetaInfoDao.Properties.Type.notEq(3));
        qb.where(MetaInfoDao.Properties.Time.eq(time));
        List<MetaInfo> metas = qb.list();
        if (metas.size() > 0) return metas.get(0);
        return null;
    }

    /**
     * The string condition ends the WHERE clause with a constant true and appends GROUP BY
     * Datestring, so greenDAO's ORDER BY follows it. One row comes back per date string from
     * dateFrom on, compared as text. The other columns of each returned row come from whichever
     * row SQLite picks within the group.
     */
    public List<MetaInfo> listDistinctDatestrings(Long gameUserId, String dateFrom) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Game_user_id.eq(gameUserId));
        qb.where(MetaInfoDao.Properties.Datestring.ge(dateFrom));
        qb.where(new WhereCondition.StringCondition(" 1 GROUP BY " + MetaInfoDao.Properties.Datestring.columnName));
        qb.orderDesc(MetaInfoDao.Properties.Datestring);
        return qb.list();
    }

    /**
     * Keeps only games with a non-null S_id. fromSid is the upper bound and toSid the lower, each
     * skipped when null or 0; newest Start_time first.
     */
    public List<Game> listGamesByType(int type, Long fromSid, Long toSid) {
        GameDao gameDao = ZeppApplication.getDaoSession().getGameDao();
        QueryBuilder<Game> qb = gameDao.queryBuilder();
        qb.where(GameDao.Properties.Type.eq(type));
        qb.where(GameDao.Properties.S_id.isNotNull());
        if (fromSid != null && fromSid != 0) qb.where(GameDao.Properties.S_id.le(fromSid));
        if (toSid != null && toSid != 0) qb.where(GameDao.Properties.S_id.ge(toSid));
        qb.orderDesc(GameDao.Properties.Start_time);
        return qb.list();
    }

    /**
     * A null type lists every type. S_id must be at least sid.
     */
    public List<Game> listGamesByTypeAndSid(Integer type, Long sid) {
        GameDao gameDao = ZeppApplication.getDaoSession().getGameDao();
        QueryBuilder<Game> qb = gameDao.queryBuilder();
        if (type != null) qb.where(GameDao.Properties.Type.eq(type));
        qb.where(GameDao.Properties.S_id.ge(sid));
        qb.where(GameDao.Properties.S_id.isNotNull());
        qb.orderDesc(GameDao.Properties.Start_time);
        return qb.list();
    }

    public List<MetaInfo> listMetaInfoByGameAll(Long gameId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Game_id.eq(gameId));
        return qb.list();
    }

    /**
     * Runs one extra query per type 3 row and keeps those with no type 1 row at the same Time in
     * the same game. Type 3 rows at 100 and 200 plus one type 1 row at 200 leave only the row at
     * 100.
     */
    public List<MetaInfo> listUnmatchedMetaInfos(Long gameId) {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Type.eq(3));
        qb.where(MetaInfoDao.Properties.Game_id.eq(gameId));
        qb.orderDesc(MetaInfoDao.Properties.Time);
        List<MetaInfo> metaInfos = qb.list();
        List<MetaInfo> result = new ArrayList<MetaInfo>();
        for (MetaInfo metaInfo : metaInfos) {
            // keep entries that have no type 1 entry at the same time
            QueryBuilder<MetaInfo> qb2 = metaInfoDao.queryBuilder();
            qb2.where(MetaInfoDao.Properties.Time.eq(metaInfo.getTime()));
            qb2.where(MetaInfoDao.Properties.Type.eq(1));
            qb2.where(MetaInfoDao.Properties.Game_id.eq(gameId));
            if (qb2.list().size() == 0) result.add(metaInfo);
        }
        return result;
    }

    /**
     * Resolves each type 1 meta row's Media_id to a swing video and drops missing videos and those
     * without a URL. With mustExist, a video is kept only if its full path or the cached copy for
     * its URL exists on disk. A null game id scans all games, and the order follows Time
     * descending.
     */
    public List<SwingVideo> listSwingVideosForMetaInfo(Long gameId, boolean mustExist) {
        List<SwingVideo> result = new ArrayList<SwingVideo>();
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        qb.where(MetaInfoDao.Properties.Type.eq(1));
        if (gameId != null) qb.where(MetaInfoDao.Properties.Game_id.eq(gameId));
        qb.orderDesc(MetaInfoDao.Properties.Time);
        List<MetaInfo> metaInfos = qb.list();
        for (MetaInfo metaInfo : metaInfos) {
            SwingVideo swingVideo = findSwingVideoById(metaInfo.getMedia_id());
            if (swingVideo == null || TextUtils.isEmpty(swingVideo.getVideo_url())) {
                continue;
            }
            if (mustExist) {
                String path = swingVideo.getVideo_full_path();
                String cachedPath = VideoCacheUtil.getCachedVideoPath(
                        ZeppApplication.getAppContext(), swingVideo.getVideo_url());
                if (!FileUtils.fileExists(path) && !FileUtils.fileExists(cachedPath)) continue;
                else {
                    result.add(swingVideo);
                }
            } else {
                result.add(swingVideo);
            }
        }
        return result;
    }

    /**
     * whereOr joins the two conditions, so videos with a null key and with an empty key are both
     * returned.
     */
    public List<SwingVideo> listSwingVideosWithoutKey() {
        SwingVideoDao swingVideoDao = ZeppApplication.getDaoSession().getSwingVideoDao();
        QueryBuilder<SwingVideo> qb = swingVideoDao.queryBuilder();
        // file key missing or empty
        qb.whereOr(SwingVideoDao.Properties.File_key.isNull(), SwingVideoDao.Properties.File_key.eq(""), new WhereCondition[0]);

        return qb.list();
    }

    public List<MetaInfo> getAllMetaInfos() {
        return ZeppApplication.getDaoSession().getMetaInfoDao().queryBuilder().list();
    }

    /**
     * Same null-or-empty File_key test as listSwingVideosWithoutKey, on the meta table.
     */
    public List<MetaInfo> getPendingMetaInfos() {
        MetaInfoDao metaInfoDao = ZeppApplication.getDaoSession().getMetaInfoDao();
        QueryBuilder<MetaInfo> qb = metaInfoDao.queryBuilder();
        // file key missing or empty
        qb.whereOr(MetaInfoDao.Properties.File_key.isNull(), MetaInfoDao.Properties.File_key.eq(""), new WhereCondition[0]);
        return qb.list();
    }

    /**
     * afterId itself is included, since the comparison is >=.
     */
    public List<Swing> listSwingsAfterId(long afterId) {
        SwingDao swingDao = ZeppApplication.getDaoSession().getSwingDao();
        QueryBuilder<Swing> qb = swingDao.queryBuilder();
        qb.where(SwingDao.Properties._id.ge(afterId));
        return qb.list();
    }

    /**
     * Other games at the same venue, with the given game left out, newest Start_time first.
     */
    public List<Game> listGamesByVenueAndId(long gameId, long venueId) {
        GameDao gameDao = ZeppApplication.getDaoSession().getGameDao();
        QueryBuilder<Game> qb = gameDao.queryBuilder();
        qb.where(GameDao.Properties.Venue_id.eq(venueId));
        qb.where(GameDao.Properties._id.notEq(gameId));
        qb.orderDesc(GameDao.Properties.Start_time);
        return qb.list();
    }

    /**
     * Returns 1 for any argument.
     */
    public int getSchemaVersion(int version) {
        return 1;
    }

    /**
     * The values are stored through setOperation; what each one triggers is decided by the
     * callers.
     */
    public enum DB_OPERATION {
        DB_CLEAR, DB_MIGRATE, DB_NOT_FIRST_INSTALL, DB_NONE
    }

    /**
     * getInstance installs ClubRepository here and calls reload once. The other methods back
     * getClubIndex, formatClubType, formatClubModel and formatClub.
     */
    public interface ClubDataSource {
        void reload();

        int getClubIndex(User user, Club club);

        String formatClubType(int type);

        String formatClubModel(int makerId, int modelId);

        String formatClub(Club club);
    }
}
