/*
 * Maps User objects to rows of the SQLite table "user" through greenDAO's AbstractDao, which calls
 * these methods to write and read rows. Each of the 62 columns has one fixed position. That
 * position is the Properties ordinal and the place in the createTable column list. In bindValues
 * it is the statement index minus one, because SQL parameters start at 1. In readEntity it is
 * added to the caller's cursor offset. The Long id at position 2 is the primary key: readKey,
 * getKey and hasKey read it, and updateKeyAfterInsert writes the new row id back into the entity.
 * Adding, removing or moving a column means changing all of these places in step, or values land
 * in the wrong column.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/** 
 * DAO for table "user".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The table name also appears as a literal in createTable and dropTable, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "user";

    /**
     * Properties of entity User.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, a primary-key flag and the
         * column name. The ordinal is the cursor offset used in readEntity and one less than the
         * bind index used in bindValues. Weight uses a boxed Float, so it may be null and its REAL
         * column has no NOT NULL.
         */
        public final static Property Weight = new Property(0, Float.class, "weight", false, "WEIGHT");
        /**
         * Primitive types such as int cannot hold null, so their columns are declared NOT NULL and
         * bindValues binds them on every write.
         */
        public final static Property Team_id = new Property(1, int.class, "team_id", false, "TEAM_ID");
        /**
         * Id is the only property with the primary-key flag set. Its boxed Long is null for an
         * entity that has not been inserted yet. It sits at position 2, not 0, which is why
         * readKey reads offset + 2.
         */
        public final static Property Id = new Property(2, Long.class, "id", true, "ID");
        /**
         * String properties map to TEXT columns without NOT NULL; a null value is stored as SQL
         * NULL and read back as null.
         */
        public final static Property Uuid = new Property(3, String.class, "uuid", false, "UUID");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        /**
         * S_id is a primitive long bound with bindLong on every write and is separate from the Id
         * key.
         */
        public final static Property S_id = new Property(5, long.class, "s_id", false, "S_ID");
        public final static Property Handstyle = new Property(6, int.class, "handstyle", false, "HANDSTYLE");
        public final static Property Handindex1 = new Property(7, int.class, "handindex1", false, "HANDINDEX1");
        public final static Property Handindex2 = new Property(8, int.class, "handindex2", false, "HANDINDEX2");
        /**
         * Primitive float properties become REAL NOT NULL columns and are widened to double when
         * bound.
         */
        public final static Property Grip_posture = new Property(9, float.class, "grip_posture", false, "GRIP_POSTURE");
        public final static Property Grip_position = new Property(10, float.class, "grip_position", false, "GRIP_POSITION");
        /**
         * Last_sync_time is a primitive long, stored in a 64-bit INTEGER column without narrowing.
         */
        public final static Property Last_sync_time = new Property(11, long.class, "last_sync_time", false, "LAST_SYNC_TIME");
        public final static Property Video_record = new Property(12, int.class, "video_record", false, "VIDEO_RECORD");
        public final static Property Is_autosave = new Property(13, int.class, "is_autosave", false, "IS_AUTOSAVE");
        public final static Property Is_autocomment = new Property(14, int.class, "is_autocomment", false, "IS_AUTOCOMMENT");
        public final static Property Sound_direct_promot = new Property(15, int.class, "sound_direct_promot", false, "SOUND_DIRECT_PROMOT");
        public final static Property Tips_promot = new Property(16, int.class, "tips_promot", false, "TIPS_PROMOT");
        public final static Property Is_phone_timer = new Property(17, int.class, "is_phone_timer", false, "IS_PHONE_TIMER");
        public final static Property Power_save = new Property(18, int.class, "power_save", false, "POWER_SAVE");
        public final static Property Auth_status = new Property(19, int.class, "auth_status", false, "AUTH_STATUS");
        public final static Property Goals = new Property(20, String.class, "goals", false, "GOALS");
        public final static Property Need_settings = new Property(21, int.class, "need_settings", false, "NEED_SETTINGS");
        /**
         * Generated_id and Master_user_id are plain long columns; neither has the primary-key
         * flag, so neither affects readKey, getKey or hasKey.
         */
        public final static Property Generated_id = new Property(22, long.class, "generated_id", false, "GENERATED_ID");
        public final static Property Master_user_id = new Property(23, long.class, "master_user_id", false, "MASTER_USER_ID");
        public final static Property Connected = new Property(24, int.class, "connected", false, "CONNECTED");
        public final static Property Ready_to_swing = new Property(25, int.class, "ready_to_swing", false, "READY_TO_SWING");
        public final static Property Connection_confirmed = new Property(26, int.class, "connection_confirmed", false, "CONNECTION_CONFIRMED");
        public final static Property Synced = new Property(27, int.class, "synced", false, "SYNCED");
        public final static Property Pinyin = new Property(28, String.class, "pinyin", false, "PINYIN");
        public final static Property User_role = new Property(29, int.class, "user_role", false, "USER_ROLE");
        public final static Property Created_at = new Property(30, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(31, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property First_name = new Property(32, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(33, String.class, "last_name", false, "LAST_NAME");
        public final static Property Height = new Property(34, float.class, "height", false, "HEIGHT");
        public final static Property Birth_year = new Property(35, int.class, "birth_year", false, "BIRTH_YEAR");
        public final static Property Gender = new Property(36, int.class, "gender", false, "GENDER");
        public final static Property Handed = new Property(37, int.class, "handed", false, "HANDED");
        public final static Property Impact_detect = new Property(38, String.class, "impact_detect", false, "IMPACT_DETECT");
        public final static Property User_image_file_name = new Property(39, String.class, "user_image_file_name", false, "USER_IMAGE_FILE_NAME");
        public final static Property Versions = new Property(40, String.class, "versions", false, "VERSIONS");
        public final static Property Language = new Property(41, String.class, "language", false, "LANGUAGE");
        public final static Property Timezone = new Property(42, String.class, "timezone", false, "TIMEZONE");
        public final static Property Flags = new Property(43, String.class, "flags", false, "FLAGS");
        public final static Property Authentication_token = new Property(44, String.class, "authentication_token", false, "AUTHENTICATION_TOKEN");
        public final static Property Profile = new Property(45, String.class, "profile", false, "PROFILE");
        public final static Property Avatar_url = new Property(46, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Large_avatar_url = new Property(47, String.class, "large_avatar_url", false, "LARGE_AVATAR_URL");
        /**
         * SQLite has no boolean type, so Facebook_connected and Wechat_connected are stored as
         * INTEGER 1 or 0 and read back with any nonzero value meaning true.
         */
        public final static Property Facebook_connected = new Property(48, boolean.class, "facebook_connected", false, "FACEBOOK_CONNECTED");
        public final static Property Wechat_connected = new Property(49, boolean.class, "wechat_connected", false, "WECHAT_CONNECTED");
        /**
         * Handicap_style, Handicap_style_1 and Handicap_style_2 are three separate int columns at
         * consecutive ordinals 50 to 52. Their order must match in createTable, bindValues and
         * readEntity.
         */
        public final static Property Handicap_style = new Property(50, int.class, "handicap_style", false, "HANDICAP_STYLE");
        public final static Property Handicap_style_1 = new Property(51, int.class, "handicap_style_1", false, "HANDICAP_STYLE_1");
        public final static Property Handicap_style_2 = new Property(52, int.class, "handicap_style_2", false, "HANDICAP_STYLE_2");
        public final static Property Auto_save = new Property(53, int.class, "auto_save", false, "AUTO_SAVE");
        public final static Property Auto_comment = new Property(54, int.class, "auto_comment", false, "AUTO_COMMENT");
        public final static Property Sound_effect = new Property(55, int.class, "sound_effect", false, "SOUND_EFFECT");
        public final static Property Text_hint = new Property(56, int.class, "text_hint", false, "TEXT_HINT");
        public final static Property Unit = new Property(57, int.class, "unit", false, "UNIT");
        public final static Property User_image_content_type = new Property(58, String.class, "user_image_content_type", false, "USER_IMAGE_CONTENT_TYPE");
        public final static Property User_image_file_size = new Property(59, int.class, "user_image_file_size", false, "USER_IMAGE_FILE_SIZE");
        public final static Property User_image_fingerprint = new Property(60, String.class, "user_image_fingerprint", false, "USER_IMAGE_FINGERPRINT");
        /**
         * Test_account is a boxed Boolean with three states: null leaves the column NULL, while
         * true and false become 1 and 0. It is the only boolean column declared without NOT NULL.
         */
        public final static Property Test_account = new Property(61, Boolean.class, "test_account", false, "TEST_ACCOUNT");
    };


    /**
     * Builds the DAO from its configuration alone, with no session attached.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also passes the owning DaoSession to the base
     * class.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "user",
        // so running it on a database that already has the table does nothing. With false, a
        // second call fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals exactly, because readEntity reads
        // by position. ID is INTEGER PRIMARY KEY, which in SQLite makes it the row id, so binding
        // NULL to it on insert lets SQLite choose the value. AUTOINCREMENT keeps ids of deleted
        // rows from being reused. Boxed and String fields map to columns without NOT NULL,
        // primitives to NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"user\" (" +
                "\"WEIGHT\" REAL," + // 0: weight
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 1: team_id
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 2: id
                "\"UUID\" TEXT," + // 3: uuid
                "\"EMAIL\" TEXT," + // 4: email
                "\"S_ID\" INTEGER NOT NULL ," + // 5: s_id
                "\"HANDSTYLE\" INTEGER NOT NULL ," + // 6: handstyle
                "\"HANDINDEX1\" INTEGER NOT NULL ," + // 7: handindex1
                "\"HANDINDEX2\" INTEGER NOT NULL ," + // 8: handindex2
                "\"GRIP_POSTURE\" REAL NOT NULL ," + // 9: grip_posture
                "\"GRIP_POSITION\" REAL NOT NULL ," + // 10: grip_position
                "\"LAST_SYNC_TIME\" INTEGER NOT NULL ," + // 11: last_sync_time
                "\"VIDEO_RECORD\" INTEGER NOT NULL ," + // 12: video_record
                "\"IS_AUTOSAVE\" INTEGER NOT NULL ," + // 13: is_autosave
                "\"IS_AUTOCOMMENT\" INTEGER NOT NULL ," + // 14: is_autocomment
                "\"SOUND_DIRECT_PROMOT\" INTEGER NOT NULL ," + // 15: sound_direct_promot
                "\"TIPS_PROMOT\" INTEGER NOT NULL ," + // 16: tips_promot
                "\"IS_PHONE_TIMER\" INTEGER NOT NULL ," + // 17: is_phone_timer
                "\"POWER_SAVE\" INTEGER NOT NULL ," + // 18: power_save
                "\"AUTH_STATUS\" INTEGER NOT NULL ," + // 19: auth_status
                "\"GOALS\" TEXT," + // 20: goals
                "\"NEED_SETTINGS\" INTEGER NOT NULL ," + // 21: need_settings
                "\"GENERATED_ID\" INTEGER NOT NULL ," + // 22: generated_id
                "\"MASTER_USER_ID\" INTEGER NOT NULL ," + // 23: master_user_id
                "\"CONNECTED\" INTEGER NOT NULL ," + // 24: connected
                "\"READY_TO_SWING\" INTEGER NOT NULL ," + // 25: ready_to_swing
                "\"CONNECTION_CONFIRMED\" INTEGER NOT NULL ," + // 26: connection_confirmed
                "\"SYNCED\" INTEGER NOT NULL ," + // 27: synced
                "\"PINYIN\" TEXT," + // 28: pinyin
                "\"USER_ROLE\" INTEGER NOT NULL ," + // 29: user_role
                "\"CREATED_AT\" TEXT," + // 30: created_at
                "\"UPDATED_AT\" TEXT," + // 31: updated_at
                "\"FIRST_NAME\" TEXT," + // 32: first_name
                "\"LAST_NAME\" TEXT," + // 33: last_name
                "\"HEIGHT\" REAL NOT NULL ," + // 34: height
                "\"BIRTH_YEAR\" INTEGER NOT NULL ," + // 35: birth_year
                "\"GENDER\" INTEGER NOT NULL ," + // 36: gender
                "\"HANDED\" INTEGER NOT NULL ," + // 37: handed
                "\"IMPACT_DETECT\" TEXT," + // 38: impact_detect
                "\"USER_IMAGE_FILE_NAME\" TEXT," + // 39: user_image_file_name
                "\"VERSIONS\" TEXT," + // 40: versions
                "\"LANGUAGE\" TEXT," + // 41: language
                "\"TIMEZONE\" TEXT," + // 42: timezone
                "\"FLAGS\" TEXT," + // 43: flags
                "\"AUTHENTICATION_TOKEN\" TEXT," + // 44: authentication_token
                "\"PROFILE\" TEXT," + // 45: profile
                "\"AVATAR_URL\" TEXT," + // 46: avatar_url
                "\"LARGE_AVATAR_URL\" TEXT," + // 47: large_avatar_url
                "\"FACEBOOK_CONNECTED\" INTEGER NOT NULL ," + // 48: facebook_connected
                "\"WECHAT_CONNECTED\" INTEGER NOT NULL ," + // 49: wechat_connected
                "\"HANDICAP_STYLE\" INTEGER NOT NULL ," + // 50: handicap_style
                "\"HANDICAP_STYLE_1\" INTEGER NOT NULL ," + // 51: handicap_style_1
                "\"HANDICAP_STYLE_2\" INTEGER NOT NULL ," + // 52: handicap_style_2
                "\"AUTO_SAVE\" INTEGER NOT NULL ," + // 53: auto_save
                "\"AUTO_COMMENT\" INTEGER NOT NULL ," + // 54: auto_comment
                "\"SOUND_EFFECT\" INTEGER NOT NULL ," + // 55: sound_effect
                "\"TEXT_HINT\" INTEGER NOT NULL ," + // 56: text_hint
                "\"UNIT\" INTEGER NOT NULL ," + // 57: unit
                "\"USER_IMAGE_CONTENT_TYPE\" TEXT," + // 58: user_image_content_type
                "\"USER_IMAGE_FILE_SIZE\" INTEGER NOT NULL ," + // 59: user_image_file_size
                "\"USER_IMAGE_FINGERPRINT\" TEXT," + // 60: user_image_fingerprint
                "\"TEST_ACCOUNT\" INTEGER);"); // 61: test_account
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: with ifExists true the result is DROP TABLE IF EXISTS "user", which does
        // nothing when the table is missing. With false it is DROP TABLE "user", which fails in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into a statement through greenDAO's DatabaseStatement
     * wrapper. The bind index is always the property ordinal plus one, so weight at ordinal 0 goes
     * to parameter 1 and test_account at ordinal 61 goes to parameter 62.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // clearBindings resets every parameter to NULL. The nullable fields below skip binding
        // when null, so without this reset they would keep a value bound earlier on the same
        // statement instead of becoming NULL.
        stmt.clearBindings();
 
        // The boxed Float is unwrapped and widened to double for bindDouble; a null weight leaves
        // parameter 1 NULL.
        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(1, weight.floatValue());
        }
        // team_id is primitive, so it is bound unconditionally into its NOT NULL column; bindLong
        // widens the int to long.
        stmt.bindLong(2, entity.getTeam_id());
 
        // A null id leaves parameter 3 NULL, which on insert makes SQLite assign a new row id; an
        // id that is set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
        // From here, primitive fields are bound on every call in ordinal order; only boxed and
        // String fields need a null check.
        stmt.bindLong(6, entity.getS_id());
        stmt.bindLong(7, entity.getHandstyle());
        stmt.bindLong(8, entity.getHandindex1());
        stmt.bindLong(9, entity.getHandindex2());
        // Float getters are widened to double for bindDouble; SQLite stores REAL as an 8-byte
        // floating-point value, so writing loses no precision.
        stmt.bindDouble(10, entity.getGrip_posture());
        stmt.bindDouble(11, entity.getGrip_position());
        stmt.bindLong(12, entity.getLast_sync_time());
        stmt.bindLong(13, entity.getVideo_record());
        stmt.bindLong(14, entity.getIs_autosave());
        stmt.bindLong(15, entity.getIs_autocomment());
        stmt.bindLong(16, entity.getSound_direct_promot());
        stmt.bindLong(17, entity.getTips_promot());
        stmt.bindLong(18, entity.getIs_phone_timer());
        stmt.bindLong(19, entity.getPower_save());
        stmt.bindLong(20, entity.getAuth_status());
 
        // Each String field follows the same pattern: null leaves the parameter NULL, otherwise
        // the text is bound at ordinal plus one, which for goals is 20 + 1 = 21.
        String goals = entity.getGoals();
        if (goals != null) {
            stmt.bindString(21, goals);
        }
        stmt.bindLong(22, entity.getNeed_settings());
        stmt.bindLong(23, entity.getGenerated_id());
        stmt.bindLong(24, entity.getMaster_user_id());
        stmt.bindLong(25, entity.getConnected());
        stmt.bindLong(26, entity.getReady_to_swing());
        stmt.bindLong(27, entity.getConnection_confirmed());
        stmt.bindLong(28, entity.getSynced());
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(29, pinyin);
        }
        stmt.bindLong(30, entity.getUser_role());
 
        // created_at and updated_at are stored as TEXT exactly as the entity holds them; no date
        // conversion happens here.
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(31, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(32, updated_at);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(33, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(34, last_name);
        }
        // height, birth_year, gender and handed are primitives and always bound, so a zero height
        // is written as 0.0, not NULL.
        stmt.bindDouble(35, entity.getHeight());
        stmt.bindLong(36, entity.getBirth_year());
        stmt.bindLong(37, entity.getGender());
        stmt.bindLong(38, entity.getHanded());
 
        String impact_detect = entity.getImpact_detect();
        if (impact_detect != null) {
            stmt.bindString(39, impact_detect);
        }
 
        String user_image_file_name = entity.getUser_image_file_name();
        if (user_image_file_name != null) {
            stmt.bindString(40, user_image_file_name);
        }
 
        String versions = entity.getVersions();
        if (versions != null) {
            stmt.bindString(41, versions);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(42, language);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(43, timezone);
        }
 
        String flags = entity.getFlags();
        if (flags != null) {
            stmt.bindString(44, flags);
        }
 
        String authentication_token = entity.getAuthentication_token();
        if (authentication_token != null) {
            stmt.bindString(45, authentication_token);
        }
 
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(46, profile);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(47, avatar_url);
        }
 
        String large_avatar_url = entity.getLarge_avatar_url();
        if (large_avatar_url != null) {
            stmt.bindString(48, large_avatar_url);
        }
        // Booleans become 1L or 0L, matching readEntity, which turns any nonzero value back into
        // true.
        stmt.bindLong(49, entity.getFacebook_connected() ? 1L: 0L);
        stmt.bindLong(50, entity.getWechat_connected() ? 1L: 0L);
        stmt.bindLong(51, entity.getHandicap_style());
        stmt.bindLong(52, entity.getHandicap_style_1());
        stmt.bindLong(53, entity.getHandicap_style_2());
        stmt.bindLong(54, entity.getAuto_save());
        stmt.bindLong(55, entity.getAuto_comment());
        stmt.bindLong(56, entity.getSound_effect());
        stmt.bindLong(57, entity.getText_hint());
        stmt.bindLong(58, entity.getUnit());
 
        String user_image_content_type = entity.getUser_image_content_type();
        if (user_image_content_type != null) {
            stmt.bindString(59, user_image_content_type);
        }
        // user_image_file_size is a primitive int bound as a long even when zero, so its NOT NULL
        // column always receives a value.
        stmt.bindLong(60, entity.getUser_image_file_size());
 
        String user_image_fingerprint = entity.getUser_image_fingerprint();
        if (user_image_fingerprint != null) {
            stmt.bindString(61, user_image_fingerprint);
        }
 
        // This is the only null-checked boolean: null leaves parameter 62 NULL so readEntity can
        // restore null, and true and false become 1 and 0.
        Boolean test_account = entity.getTest_account();
        if (test_account != null) {
            stmt.bindLong(62, test_account ? 1L: 0L);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on Android's
     * SQLiteStatement directly. Both must list the same fields at the same indexes, or rows
     * written through one path read back differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Resets all parameters to NULL so that skipped nullable fields do not keep values from an
        // earlier binding.
        stmt.clearBindings();
 
        Float weight = entity.getWeight();
        if (weight != null) {
            // The Float is auto-unboxed and widened to double here rather than through floatValue;
            // the stored value is the same.
            stmt.bindDouble(1, weight);
        }
        stmt.bindLong(2, entity.getTeam_id());
 
        // A null id leaves the key parameter NULL so SQLite picks a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
        // Primitive long and int getters are bound unconditionally here, exactly as in the other
        // overload.
        stmt.bindLong(6, entity.getS_id());
        stmt.bindLong(7, entity.getHandstyle());
        stmt.bindLong(8, entity.getHandindex1());
        stmt.bindLong(9, entity.getHandindex2());
        stmt.bindDouble(10, entity.getGrip_posture());
        stmt.bindDouble(11, entity.getGrip_position());
        stmt.bindLong(12, entity.getLast_sync_time());
        stmt.bindLong(13, entity.getVideo_record());
        stmt.bindLong(14, entity.getIs_autosave());
        stmt.bindLong(15, entity.getIs_autocomment());
        stmt.bindLong(16, entity.getSound_direct_promot());
        stmt.bindLong(17, entity.getTips_promot());
        stmt.bindLong(18, entity.getIs_phone_timer());
        stmt.bindLong(19, entity.getPower_save());
        stmt.bindLong(20, entity.getAuth_status());
 
        String goals = entity.getGoals();
        if (goals != null) {
            stmt.bindString(21, goals);
        }
        stmt.bindLong(22, entity.getNeed_settings());
        stmt.bindLong(23, entity.getGenerated_id());
        stmt.bindLong(24, entity.getMaster_user_id());
        stmt.bindLong(25, entity.getConnected());
        stmt.bindLong(26, entity.getReady_to_swing());
        stmt.bindLong(27, entity.getConnection_confirmed());
        stmt.bindLong(28, entity.getSynced());
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(29, pinyin);
        }
        stmt.bindLong(30, entity.getUser_role());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(31, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(32, updated_at);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(33, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(34, last_name);
        }
        stmt.bindDouble(35, entity.getHeight());
        stmt.bindLong(36, entity.getBirth_year());
        stmt.bindLong(37, entity.getGender());
        stmt.bindLong(38, entity.getHanded());
 
        String impact_detect = entity.getImpact_detect();
        if (impact_detect != null) {
            stmt.bindString(39, impact_detect);
        }
 
        String user_image_file_name = entity.getUser_image_file_name();
        if (user_image_file_name != null) {
            stmt.bindString(40, user_image_file_name);
        }
 
        String versions = entity.getVersions();
        if (versions != null) {
            stmt.bindString(41, versions);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(42, language);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(43, timezone);
        }
 
        String flags = entity.getFlags();
        if (flags != null) {
            stmt.bindString(44, flags);
        }
 
        String authentication_token = entity.getAuthentication_token();
        if (authentication_token != null) {
            stmt.bindString(45, authentication_token);
        }
 
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(46, profile);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(47, avatar_url);
        }
 
        String large_avatar_url = entity.getLarge_avatar_url();
        if (large_avatar_url != null) {
            stmt.bindString(48, large_avatar_url);
        }
        // Uses the same 1L/0L encoding as the other overload.
        stmt.bindLong(49, entity.getFacebook_connected() ? 1L: 0L);
        stmt.bindLong(50, entity.getWechat_connected() ? 1L: 0L);
        stmt.bindLong(51, entity.getHandicap_style());
        stmt.bindLong(52, entity.getHandicap_style_1());
        stmt.bindLong(53, entity.getHandicap_style_2());
        stmt.bindLong(54, entity.getAuto_save());
        stmt.bindLong(55, entity.getAuto_comment());
        stmt.bindLong(56, entity.getSound_effect());
        stmt.bindLong(57, entity.getText_hint());
        stmt.bindLong(58, entity.getUnit());
 
        String user_image_content_type = entity.getUser_image_content_type();
        if (user_image_content_type != null) {
            stmt.bindString(59, user_image_content_type);
        }
        stmt.bindLong(60, entity.getUser_image_file_size());
 
        String user_image_fingerprint = entity.getUser_image_fingerprint();
        if (user_image_fingerprint != null) {
            stmt.bindString(61, user_image_fingerprint);
        }
 
        // Null stays NULL, keeping the three states that readEntity distinguishes.
        Boolean test_account = entity.getTest_account();
        if (test_account != null) {
            stmt.bindLong(62, test_account ? 1L: 0L);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor row, and it may be nonzero when
     * other columns precede them. The key is the third column, so it sits at offset + 2. Example:
     * with offset 5 the id is read from column 7. A NULL id returns null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    /**
     * Builds a new User from one cursor row, reading column offset + ordinal for each property and
     * passing the values positionally to the constructor in ordinal order.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because the primitive cursor getters
        // cannot return null. Columns declared NOT NULL are read directly.
        User entity = new User(
            cursor.isNull(offset + 0) ? null : cursor.getFloat(offset + 0), // weight
            cursor.getInt(offset + 1), // team_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uuid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.getLong(offset + 5), // s_id
            cursor.getInt(offset + 6), // handstyle
            cursor.getInt(offset + 7), // handindex1
            cursor.getInt(offset + 8), // handindex2
            cursor.getFloat(offset + 9), // grip_posture
            cursor.getFloat(offset + 10), // grip_position
            cursor.getLong(offset + 11), // last_sync_time
            cursor.getInt(offset + 12), // video_record
            cursor.getInt(offset + 13), // is_autosave
            cursor.getInt(offset + 14), // is_autocomment
            cursor.getInt(offset + 15), // sound_direct_promot
            cursor.getInt(offset + 16), // tips_promot
            cursor.getInt(offset + 17), // is_phone_timer
            cursor.getInt(offset + 18), // power_save
            cursor.getInt(offset + 19), // auth_status
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // goals
            cursor.getInt(offset + 21), // need_settings
            cursor.getLong(offset + 22), // generated_id
            cursor.getLong(offset + 23), // master_user_id
            cursor.getInt(offset + 24), // connected
            cursor.getInt(offset + 25), // ready_to_swing
            cursor.getInt(offset + 26), // connection_confirmed
            cursor.getInt(offset + 27), // synced
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // pinyin
            cursor.getInt(offset + 29), // user_role
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // created_at
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // updated_at
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // first_name
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // last_name
            cursor.getFloat(offset + 34), // height
            cursor.getInt(offset + 35), // birth_year
            cursor.getInt(offset + 36), // gender
            cursor.getInt(offset + 37), // handed
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // impact_detect
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // user_image_file_name
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // versions
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // language
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // timezone
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // flags
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // authentication_token
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // profile
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // avatar_url
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // large_avatar_url
            cursor.getShort(offset + 48) != 0, // facebook_connected
            cursor.getShort(offset + 49) != 0, // wechat_connected
            cursor.getInt(offset + 50), // handicap_style
            cursor.getInt(offset + 51), // handicap_style_1
            cursor.getInt(offset + 52), // handicap_style_2
            cursor.getInt(offset + 53), // auto_save
            cursor.getInt(offset + 54), // auto_comment
            cursor.getInt(offset + 55), // sound_effect
            cursor.getInt(offset + 56), // text_hint
            cursor.getInt(offset + 57), // unit
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // user_image_content_type
            cursor.getInt(offset + 59), // user_image_file_size
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // user_image_fingerprint
            cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0 // test_account
        );
        // The cursor position is left unchanged; moving to another row is up to the caller.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing User from one cursor row instead of creating a new
     * one. It uses the same offsets and null handling as the other readEntity, and the two must
     * stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // A NULL column gives a null weight, so the boxed Float keeps a missing value distinct
        // from 0.0.
        entity.setWeight(cursor.isNull(offset + 0) ? null : cursor.getFloat(offset + 0));
        entity.setTeam_id(cursor.getInt(offset + 1));
        // id is also taken from the row, so an entity refreshed this way ends up with the key
        // stored in the database.
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setS_id(cursor.getLong(offset + 5));
        entity.setHandstyle(cursor.getInt(offset + 6));
        entity.setHandindex1(cursor.getInt(offset + 7));
        entity.setHandindex2(cursor.getInt(offset + 8));
        entity.setGrip_posture(cursor.getFloat(offset + 9));
        entity.setGrip_position(cursor.getFloat(offset + 10));
        entity.setLast_sync_time(cursor.getLong(offset + 11));
        entity.setVideo_record(cursor.getInt(offset + 12));
        entity.setIs_autosave(cursor.getInt(offset + 13));
        entity.setIs_autocomment(cursor.getInt(offset + 14));
        entity.setSound_direct_promot(cursor.getInt(offset + 15));
        entity.setTips_promot(cursor.getInt(offset + 16));
        entity.setIs_phone_timer(cursor.getInt(offset + 17));
        entity.setPower_save(cursor.getInt(offset + 18));
        entity.setAuth_status(cursor.getInt(offset + 19));
        entity.setGoals(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNeed_settings(cursor.getInt(offset + 21));
        entity.setGenerated_id(cursor.getLong(offset + 22));
        entity.setMaster_user_id(cursor.getLong(offset + 23));
        entity.setConnected(cursor.getInt(offset + 24));
        entity.setReady_to_swing(cursor.getInt(offset + 25));
        entity.setConnection_confirmed(cursor.getInt(offset + 26));
        entity.setSynced(cursor.getInt(offset + 27));
        entity.setPinyin(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUser_role(cursor.getInt(offset + 29));
        entity.setCreated_at(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUpdated_at(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setFirst_name(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setLast_name(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // height is read from a REAL column with getFloat, narrowing the stored double back to
        // float.
        entity.setHeight(cursor.getFloat(offset + 34));
        entity.setBirth_year(cursor.getInt(offset + 35));
        entity.setGender(cursor.getInt(offset + 36));
        entity.setHanded(cursor.getInt(offset + 37));
        entity.setImpact_detect(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setUser_image_file_name(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setVersions(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setLanguage(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setTimezone(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setFlags(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setAuthentication_token(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setProfile(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setAvatar_url(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setLarge_avatar_url(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0 gives
        // false.
        entity.setFacebook_connected(cursor.getShort(offset + 48) != 0);
        entity.setWechat_connected(cursor.getShort(offset + 49) != 0);
        entity.setHandicap_style(cursor.getInt(offset + 50));
        entity.setHandicap_style_1(cursor.getInt(offset + 51));
        entity.setHandicap_style_2(cursor.getInt(offset + 52));
        entity.setAuto_save(cursor.getInt(offset + 53));
        entity.setAuto_comment(cursor.getInt(offset + 54));
        entity.setSound_effect(cursor.getInt(offset + 55));
        entity.setText_hint(cursor.getInt(offset + 56));
        entity.setUnit(cursor.getInt(offset + 57));
        entity.setUser_image_content_type(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setUser_image_file_size(cursor.getInt(offset + 59));
        entity.setUser_image_fingerprint(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        // NULL maps to null, 0 to false and anything else to true, mirroring how bindValues writes
        // test_account.
        entity.setTest_account(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
     }
    
    /**
     * Called after an insert with the row id SQLite returned. Because ID is INTEGER PRIMARY KEY,
     * the row id is the ID value, so it is stored in the entity and returned as the key. Example:
     * inserting an entity with a null id when the largest id ever used is 6 gives rowId 7, and
     * getId() then returns 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing. It also returns null for an entity that
     * has not been inserted, since its id is still null.
     */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity without a check, so the argument must be non-null.
     * An entity has a key once updateKeyAfterInsert or readEntity has set its id.
     */
    @Override    
    public boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    /**
     * Always true: User instances are changed in place by updateKeyAfterInsert and the
     * three-argument readEntity, both of which call its setters.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
