/*
 * Maps Swing entities to rows of the SQLite table "swings" through the greenDAO AbstractDao base
 * class, which makes every call to the methods here. The Properties list, the column list in
 * createTable, the bind positions in both bindValues methods and the cursor offsets in readKey and
 * both readEntity methods all follow one column order of 67 columns, indices 0 to 66. A column
 * with index i is bound at position i + 1 and read at offset + i. On insert the base class calls
 * bindValues and then passes the new row id to updateKeyAfterInsert, which writes it into the
 * entity. Reads go through readKey and readEntity, while getKey and hasKey let the base class tell
 * stored entities from new ones; a column change must be made at the same place in every one of
 * these lists.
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
 * DAO for table "swings".
*/
public class SwingDao extends AbstractDao<Swing, Long> {

    /**
     * The base class takes the table name from here when it builds its SQL, so it must match the
     * quoted name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "swings";

    /**
     * Properties of entity Swing, with their indices and column names.
    */
    public static class Properties {
    	/**
    	 * Each Property holds the column index, the Java type, the entity field name, a
    	 * primary-key flag and the column name; the index is the cursor column read by readEntity
    	 * at offset + index and one less than the bind position in bindValues, so index 0 here is
    	 * bound at position 1.
    	 */
    	public final static Property Upswing_club_posture = new Property(0, double.class, "upswing_club_posture", false, "UPSWING_CLUB_POSTURE");
    	/**
    	 * The column name has a doubled underscore before GOF, and queries built from this
    	 * Property use that exact spelling, which is also the spelling in createTable.
    	 */
    	public final static Property Up_down_swing_GOF = new Property(1, double.class, "up_down_swing_GOF", false, "UP_DOWN_SWING__GOF");
    	public final static Property Twist_rotation_rate = new Property(2, double.class, "twist_rotation_rate", false, "TWIST_ROTATION_RATE");
    	public final static Property Impact_speed = new Property(3, double.class, "impact_speed", false, "IMPACT_SPEED");
    	public final static Property Club_face_gesture_GOF = new Property(4, double.class, "club_face_gesture_GOF", false, "CLUB_FACE_GESTURE__GOF");
    	public final static Property Endswing_club_posture = new Property(5, double.class, "endswing_club_posture", false, "ENDSWING_CLUB_POSTURE");
    	/**
    	 * Like index 7 below, the column name has a doubled underscore before the letter, and any
    	 * hand-written SQL must use it as spelled.
    	 */
    	public final static Property Upswing_A_time = new Property(6, double.class, "upswing_A_time", false, "UPSWING__A_TIME");
    	public final static Property Upswing_B_time = new Property(7, double.class, "upswing_B_time", false, "UPSWING__B_TIME");
    	public final static Property Top_holding_time = new Property(8, double.class, "top_holding_time", false, "TOP_HOLDING_TIME");
    	public final static Property Twist_time = new Property(9, double.class, "twist_time", false, "TWIST_TIME");
    	public final static Property Downswing_impact_time = new Property(10, double.class, "downswing_impact_time", false, "DOWNSWING_IMPACT_TIME");
    	public final static Property Endswing_time = new Property(11, double.class, "endswing_time", false, "ENDSWING_TIME");
    	/**
    	 * Indices 12 to 22 are int fields apart from index 21, stored in INTEGER columns and bound
    	 * with bindLong, which widens each int to long, so any int value fits.
    	 */
    	public final static Property First_half_animation_start_frame = new Property(12, int.class, "first_half_animation_start_frame", false, "FIRST_HALF_ANIMATION_START_FRAME");
    	public final static Property First_half_animation_end_frame = new Property(13, int.class, "first_half_animation_end_frame", false, "FIRST_HALF_ANIMATION_END_FRAME");
    	public final static Property First_half_animation_sample_point_number = new Property(14, int.class, "first_half_animation_sample_point_number", false, "FIRST_HALF_ANIMATION_SAMPLE_POINT_NUMBER");
    	public final static Property Second_half_animation_start_frame = new Property(15, int.class, "second_half_animation_start_frame", false, "SECOND_HALF_ANIMATION_START_FRAME");
    	public final static Property Second_half_animation_end_frame = new Property(16, int.class, "second_half_animation_end_frame", false, "SECOND_HALF_ANIMATION_END_FRAME");
    	public final static Property Second_half_animation_sample_point_number = new Property(17, int.class, "second_half_animation_sample_point_number", false, "SECOND_HALF_ANIMATION_SAMPLE_POINT_NUMBER");
    	public final static Property Swing_trace_direction = new Property(18, int.class, "swing_trace_direction", false, "SWING_TRACE_DIRECTION");
    	public final static Property Back_swing_radius_narrow = new Property(19, int.class, "back_swing_radius_narrow", false, "BACK_SWING_RADIUS_NARROW");
    	public final static Property Down_swing_radius_wide = new Property(20, int.class, "down_swing_radius_wide", false, "DOWN_SWING_RADIUS_WIDE");
    	/**
    	 * Unlike its int neighbours at indices 19, 20 and 22, this field is a double, so it is
    	 * stored as REAL, bound with bindDouble and read with getDouble.
    	 */
    	public final static Property Back_swing_tempo_slow = new Property(21, double.class, "back_swing_tempo_slow", false, "BACK_SWING_TEMPO_SLOW");
    	public final static Property Transition_tempo_fast = new Property(22, int.class, "transition_tempo_fast", false, "TRANSITION_TEMPO_FAST");
    	public final static Property Hip_rotation_over_before_transition = new Property(23, double.class, "hip_rotation_over_before_transition", false, "HIP_ROTATION_OVER_BEFORE_TRANSITION");
    	public final static Property Hip_rotation_too_late_after_transition = new Property(24, double.class, "hip_rotation_too_late_after_transition", false, "HIP_ROTATION_TOO_LATE_AFTER_TRANSITION");
    	public final static Property Hand_speed = new Property(25, double.class, "hand_speed", false, "HAND_SPEED");
    	/**
    	 * Indices 26 to 31 are six doubles in X and Y pairs, each stored in its own REAL column
    	 * and read back one by one.
    	 */
    	public final static Property BezierStartX = new Property(26, double.class, "bezierStartX", false, "BEZIER_START_X");
    	public final static Property BezierStartY = new Property(27, double.class, "bezierStartY", false, "BEZIER_START_Y");
    	public final static Property BezierEndX = new Property(28, double.class, "bezierEndX", false, "BEZIER_END_X");
    	public final static Property BezierEndY = new Property(29, double.class, "bezierEndY", false, "BEZIER_END_Y");
    	public final static Property BezierControllerX = new Property(30, double.class, "bezierControllerX", false, "BEZIER_CONTROLLER_X");
    	public final static Property BezierControllerY = new Property(31, double.class, "bezierControllerY", false, "BEZIER_CONTROLLER_Y");
    	public final static Property Impact_detect = new Property(32, int.class, "impact_detect", false, "IMPACT_DETECT");
    	public final static Property Hand_fit = new Property(33, double.class, "hand_fit", false, "HAND_FIT");
    	public final static Property Club_plane = new Property(34, double.class, "club_plane", false, "CLUB_PLANE");
    	public final static Property Hand_plane = new Property(35, double.class, "hand_plane", false, "HAND_PLANE");
    	/**
    	 * notes is the only String field; createTable declares it TEXT NOT NULL, so a Swing needs
    	 * a non-null notes value to be inserted or updated.
    	 */
    	public final static Property Notes = new Property(36, String.class, "notes", false, "NOTES");
    	/**
    	 * _id is the only column whose primary-key flag is true and the only boxed type, Long, so
    	 * it can be null on an entity not yet inserted; readKey, getKey, hasKey and
    	 * updateKeyAfterInsert all work on this field.
    	 */
    	public final static Property _id = new Property(37, Long.class, "_id", true, "_ID");
    	/**
    	 * From here the identifiers and client_created are primitive long fields, so unlike _id
    	 * they can never be null and are always bound.
    	 */
    	public final static Property L_id = new Property(38, long.class, "l_id", false, "L_ID");
    	public final static Property S_id = new Property(39, long.class, "s_id", false, "S_ID");
    	public final static Property S_user_id = new Property(40, long.class, "s_user_id", false, "S_USER_ID");
    	public final static Property User_id = new Property(41, long.class, "user_id", false, "USER_ID");
    	public final static Property Client_created = new Property(42, long.class, "client_created", false, "CLIENT_CREATED");
    	public final static Property Swing_type = new Property(43, int.class, "swing_type", false, "SWING_TYPE");
    	public final static Property Club_type_1 = new Property(44, int.class, "club_type_1", false, "CLUB_TYPE_1");
    	public final static Property Club_type_2 = new Property(45, int.class, "club_type_2", false, "CLUB_TYPE_2");
    	public final static Property Club_shaft_1 = new Property(46, int.class, "club_shaft_1", false, "CLUB_SHAFT_1");
    	public final static Property Club_shaft_2 = new Property(47, int.class, "club_shaft_2", false, "CLUB_SHAFT_2");
    	public final static Property Club_length = new Property(48, double.class, "club_length", false, "CLUB_LENGTH");
    	public final static Property Club_posture = new Property(49, double.class, "club_posture", false, "CLUB_POSTURE");
    	public final static Property Club_position = new Property(50, double.class, "club_position", false, "CLUB_POSITION");
    	public final static Property Hand = new Property(51, int.class, "hand", false, "HAND");
    	/**
    	 * user_height is the only float field; it is stored in a REAL column, widened to double
    	 * when bound and read back with getFloat.
    	 */
    	public final static Property User_height = new Property(52, float.class, "user_height", false, "USER_HEIGHT");
    	public final static Property Geo_lon = new Property(53, double.class, "geo_lon", false, "GEO_LON");
    	public final static Property Geo_lat = new Property(54, double.class, "geo_lat", false, "GEO_LAT");
    	/**
    	 * Indices 55 to 57 keep year, month and day as three separate INTEGER columns, not as one
    	 * combined value.
    	 */
    	public final static Property Year = new Property(55, int.class, "year", false, "YEAR");
    	public final static Property Month = new Property(56, int.class, "month", false, "MONTH");
    	public final static Property Day = new Property(57, int.class, "day", false, "DAY");
    	public final static Property Face_angle = new Property(58, double.class, "face_angle", false, "FACE_ANGLE");
    	public final static Property Is_hip_open = new Property(59, int.class, "is_hip_open", false, "IS_HIP_OPEN");
    	public final static Property Is_favorite = new Property(60, int.class, "is_favorite", false, "IS_FAVORITE");
    	public final static Property Is_save = new Property(61, int.class, "is_save", false, "IS_SAVE");
    	public final static Property Score = new Property(62, double.class, "score", false, "SCORE");
    	/**
    	 * has_video is the only boolean field; SQLite has no boolean column type, so it is stored
    	 * as INTEGER 1 or 0 and converted in bindValues and readEntity.
    	 */
    	public final static Property Has_video = new Property(63, boolean.class, "has_video", false, "HAS_VIDEO");
    	public final static Property Maker_id = new Property(64, int.class, "maker_id", false, "MAKER_ID");
    	public final static Property Model_id = new Property(65, int.class, "model_id", false, "MODEL_ID");
    	/**
    	 * Index 66 is the last one, which is why bindValues ends at position 67 and readEntity at
    	 * offset + 66.
    	 */
    	public final static Property Client_hour = new Property(66, long.class, "client_hour", false, "CLIENT_HOUR");
    }


    /**
     * Builds the DAO from a configuration alone, without a session; the base class takes table
     * name, columns and statements from the config.
     */
    public SwingDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but also hands the DaoSession to the base class.
     */
    public SwingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "swings",
        // so a call on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Properties index order, and the comment after each line gives
        // that index, so bind positions and cursor offsets line up with the table. Every column
        // except _ID is NOT NULL; _ID is INTEGER PRIMARY KEY AUTOINCREMENT and takes a new row id
        // when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"swings\" (" +
                "\"UPSWING_CLUB_POSTURE\" REAL NOT NULL ," + // 0: upswing_club_posture
                "\"UP_DOWN_SWING__GOF\" REAL NOT NULL ," + // 1: up_down_swing_GOF
                "\"TWIST_ROTATION_RATE\" REAL NOT NULL ," + // 2: twist_rotation_rate
                "\"IMPACT_SPEED\" REAL NOT NULL ," + // 3: impact_speed
                "\"CLUB_FACE_GESTURE__GOF\" REAL NOT NULL ," + // 4: club_face_gesture_GOF
                "\"ENDSWING_CLUB_POSTURE\" REAL NOT NULL ," + // 5: endswing_club_posture
                "\"UPSWING__A_TIME\" REAL NOT NULL ," + // 6: upswing_A_time
                "\"UPSWING__B_TIME\" REAL NOT NULL ," + // 7: upswing_B_time
                "\"TOP_HOLDING_TIME\" REAL NOT NULL ," + // 8: top_holding_time
                "\"TWIST_TIME\" REAL NOT NULL ," + // 9: twist_time
                "\"DOWNSWING_IMPACT_TIME\" REAL NOT NULL ," + // 10: downswing_impact_time
                "\"ENDSWING_TIME\" REAL NOT NULL ," + // 11: endswing_time
                "\"FIRST_HALF_ANIMATION_START_FRAME\" INTEGER NOT NULL ," + // 12: first_half_animation_start_frame
                "\"FIRST_HALF_ANIMATION_END_FRAME\" INTEGER NOT NULL ," + // 13: first_half_animation_end_frame
                "\"FIRST_HALF_ANIMATION_SAMPLE_POINT_NUMBER\" INTEGER NOT NULL ," + // 14: first_half_animation_sample_point_number
                "\"SECOND_HALF_ANIMATION_START_FRAME\" INTEGER NOT NULL ," + // 15: second_half_animation_start_frame
                "\"SECOND_HALF_ANIMATION_END_FRAME\" INTEGER NOT NULL ," + // 16: second_half_animation_end_frame
                "\"SECOND_HALF_ANIMATION_SAMPLE_POINT_NUMBER\" INTEGER NOT NULL ," + // 17: second_half_animation_sample_point_number
                "\"SWING_TRACE_DIRECTION\" INTEGER NOT NULL ," + // 18: swing_trace_direction
                "\"BACK_SWING_RADIUS_NARROW\" INTEGER NOT NULL ," + // 19: back_swing_radius_narrow
                "\"DOWN_SWING_RADIUS_WIDE\" INTEGER NOT NULL ," + // 20: down_swing_radius_wide
                "\"BACK_SWING_TEMPO_SLOW\" REAL NOT NULL ," + // 21: back_swing_tempo_slow
                "\"TRANSITION_TEMPO_FAST\" INTEGER NOT NULL ," + // 22: transition_tempo_fast
                "\"HIP_ROTATION_OVER_BEFORE_TRANSITION\" REAL NOT NULL ," + // 23: hip_rotation_over_before_transition
                "\"HIP_ROTATION_TOO_LATE_AFTER_TRANSITION\" REAL NOT NULL ," + // 24: hip_rotation_too_late_after_transition
                "\"HAND_SPEED\" REAL NOT NULL ," + // 25: hand_speed
                "\"BEZIER_START_X\" REAL NOT NULL ," + // 26: bezierStartX
                "\"BEZIER_START_Y\" REAL NOT NULL ," + // 27: bezierStartY
                "\"BEZIER_END_X\" REAL NOT NULL ," + // 28: bezierEndX
                "\"BEZIER_END_Y\" REAL NOT NULL ," + // 29: bezierEndY
                "\"BEZIER_CONTROLLER_X\" REAL NOT NULL ," + // 30: bezierControllerX
                "\"BEZIER_CONTROLLER_Y\" REAL NOT NULL ," + // 31: bezierControllerY
                "\"IMPACT_DETECT\" INTEGER NOT NULL ," + // 32: impact_detect
                "\"HAND_FIT\" REAL NOT NULL ," + // 33: hand_fit
                "\"CLUB_PLANE\" REAL NOT NULL ," + // 34: club_plane
                "\"HAND_PLANE\" REAL NOT NULL ," + // 35: hand_plane
                "\"NOTES\" TEXT NOT NULL ," + // 36: notes
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 37: _id
                "\"L_ID\" INTEGER NOT NULL ," + // 38: l_id
                "\"S_ID\" INTEGER NOT NULL ," + // 39: s_id
                "\"S_USER_ID\" INTEGER NOT NULL ," + // 40: s_user_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 41: user_id
                "\"CLIENT_CREATED\" INTEGER NOT NULL ," + // 42: client_created
                "\"SWING_TYPE\" INTEGER NOT NULL ," + // 43: swing_type
                "\"CLUB_TYPE_1\" INTEGER NOT NULL ," + // 44: club_type_1
                "\"CLUB_TYPE_2\" INTEGER NOT NULL ," + // 45: club_type_2
                "\"CLUB_SHAFT_1\" INTEGER NOT NULL ," + // 46: club_shaft_1
                "\"CLUB_SHAFT_2\" INTEGER NOT NULL ," + // 47: club_shaft_2
                "\"CLUB_LENGTH\" REAL NOT NULL ," + // 48: club_length
                "\"CLUB_POSTURE\" REAL NOT NULL ," + // 49: club_posture
                "\"CLUB_POSITION\" REAL NOT NULL ," + // 50: club_position
                "\"HAND\" INTEGER NOT NULL ," + // 51: hand
                "\"USER_HEIGHT\" REAL NOT NULL ," + // 52: user_height
                "\"GEO_LON\" REAL NOT NULL ," + // 53: geo_lon
                "\"GEO_LAT\" REAL NOT NULL ," + // 54: geo_lat
                "\"YEAR\" INTEGER NOT NULL ," + // 55: year
                "\"MONTH\" INTEGER NOT NULL ," + // 56: month
                "\"DAY\" INTEGER NOT NULL ," + // 57: day
                "\"FACE_ANGLE\" REAL NOT NULL ," + // 58: face_angle
                "\"IS_HIP_OPEN\" INTEGER NOT NULL ," + // 59: is_hip_open
                "\"IS_FAVORITE\" INTEGER NOT NULL ," + // 60: is_favorite
                "\"IS_SAVE\" INTEGER NOT NULL ," + // 61: is_save
                "\"SCORE\" REAL NOT NULL ," + // 62: score
                "\"HAS_VIDEO\" INTEGER NOT NULL ," + // 63: has_video
                "\"MAKER_ID\" INTEGER NOT NULL ," + // 64: maker_id
                "\"MODEL_ID\" INTEGER NOT NULL ," + // 65: model_id
                "\"CLIENT_HOUR\" INTEGER NOT NULL );"); // 66: client_hour
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // the call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"swings\"";
        db.execSQL(sql);
    }
    
    /**
     * Fills an insert or update statement prepared by the base class from one entity, using
     * positions 1 to 67 in column order. This overload and the SQLiteStatement one below run the
     * same steps for the two statement types and must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Swing entity) {
        // Clearing first matters because one statement serves many entities: without it, a value
        // bound for an earlier entity would stay at position 38 when this entity has a null _id.
        stmt.clearBindings();
        // Positions are index + 1, so upswing_club_posture, index 0, goes to position 1, and the
        // last field, index 66, goes to position 67.
        stmt.bindDouble(1, entity.getUpswing_club_posture());
        stmt.bindDouble(2, entity.getUp_down_swing_GOF());
        stmt.bindDouble(3, entity.getTwist_rotation_rate());
        stmt.bindDouble(4, entity.getImpact_speed());
        stmt.bindDouble(5, entity.getClub_face_gesture_GOF());
        stmt.bindDouble(6, entity.getEndswing_club_posture());
        stmt.bindDouble(7, entity.getUpswing_A_time());
        stmt.bindDouble(8, entity.getUpswing_B_time());
        stmt.bindDouble(9, entity.getTop_holding_time());
        stmt.bindDouble(10, entity.getTwist_time());
        stmt.bindDouble(11, entity.getDownswing_impact_time());
        stmt.bindDouble(12, entity.getEndswing_time());
        stmt.bindLong(13, entity.getFirst_half_animation_start_frame());
        stmt.bindLong(14, entity.getFirst_half_animation_end_frame());
        stmt.bindLong(15, entity.getFirst_half_animation_sample_point_number());
        stmt.bindLong(16, entity.getSecond_half_animation_start_frame());
        stmt.bindLong(17, entity.getSecond_half_animation_end_frame());
        stmt.bindLong(18, entity.getSecond_half_animation_sample_point_number());
        stmt.bindLong(19, entity.getSwing_trace_direction());
        stmt.bindLong(20, entity.getBack_swing_radius_narrow());
        stmt.bindLong(21, entity.getDown_swing_radius_wide());
        stmt.bindDouble(22, entity.getBack_swing_tempo_slow());
        stmt.bindLong(23, entity.getTransition_tempo_fast());
        stmt.bindDouble(24, entity.getHip_rotation_over_before_transition());
        stmt.bindDouble(25, entity.getHip_rotation_too_late_after_transition());
        stmt.bindDouble(26, entity.getHand_speed());
        stmt.bindDouble(27, entity.getBezierStartX());
        stmt.bindDouble(28, entity.getBezierStartY());
        stmt.bindDouble(29, entity.getBezierEndX());
        stmt.bindDouble(30, entity.getBezierEndY());
        stmt.bindDouble(31, entity.getBezierControllerX());
        stmt.bindDouble(32, entity.getBezierControllerY());
        stmt.bindLong(33, entity.getImpact_detect());
        stmt.bindDouble(34, entity.getHand_fit());
        stmt.bindDouble(35, entity.getClub_plane());
        stmt.bindDouble(36, entity.getHand_plane());
        // notes at position 37 must not be null, because the NOTES column is declared NOT NULL.
        stmt.bindString(37, entity.getNotes());
 
        // _id is the only field that may be null; when it is, position 38 stays unbound after
        // clearBindings, SQLite receives NULL, and the AUTOINCREMENT key assigns the next row id,
        // which updateKeyAfterInsert then copies into the entity.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(38, _id);
        }
        // Positions continue at 39 whether or not _id was bound, so the columns after _id never
        // shift.
        stmt.bindLong(39, entity.getL_id());
        stmt.bindLong(40, entity.getS_id());
        stmt.bindLong(41, entity.getS_user_id());
        stmt.bindLong(42, entity.getUser_id());
        stmt.bindLong(43, entity.getClient_created());
        stmt.bindLong(44, entity.getSwing_type());
        stmt.bindLong(45, entity.getClub_type_1());
        stmt.bindLong(46, entity.getClub_type_2());
        stmt.bindLong(47, entity.getClub_shaft_1());
        stmt.bindLong(48, entity.getClub_shaft_2());
        stmt.bindDouble(49, entity.getClub_length());
        stmt.bindDouble(50, entity.getClub_posture());
        stmt.bindDouble(51, entity.getClub_position());
        stmt.bindLong(52, entity.getHand());
        // The float user_height is widened to double; for example 1.75f binds exactly as 1.75.
        stmt.bindDouble(53, entity.getUser_height());
        stmt.bindDouble(54, entity.getGeo_lon());
        stmt.bindDouble(55, entity.getGeo_lat());
        stmt.bindLong(56, entity.getYear());
        stmt.bindLong(57, entity.getMonth());
        stmt.bindLong(58, entity.getDay());
        stmt.bindDouble(59, entity.getFace_angle());
        stmt.bindLong(60, entity.getIs_hip_open());
        stmt.bindLong(61, entity.getIs_favorite());
        stmt.bindLong(62, entity.getIs_save());
        stmt.bindDouble(63, entity.getScore());
        // has_video becomes 1 for true and 0 for false, matching the INTEGER column and the != 0
        // check in readEntity.
        stmt.bindLong(64, entity.getHas_video() ? 1L: 0L);
        stmt.bindLong(65, entity.getMaker_id());
        stmt.bindLong(66, entity.getModel_id());
        stmt.bindLong(67, entity.getClient_hour());
    }

    /**
     * Same binding as the overload above, for the platform SQLiteStatement; a change to one must
     * be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Swing entity) {
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getUpswing_club_posture());
        stmt.bindDouble(2, entity.getUp_down_swing_GOF());
        stmt.bindDouble(3, entity.getTwist_rotation_rate());
        stmt.bindDouble(4, entity.getImpact_speed());
        stmt.bindDouble(5, entity.getClub_face_gesture_GOF());
        stmt.bindDouble(6, entity.getEndswing_club_posture());
        stmt.bindDouble(7, entity.getUpswing_A_time());
        stmt.bindDouble(8, entity.getUpswing_B_time());
        stmt.bindDouble(9, entity.getTop_holding_time());
        stmt.bindDouble(10, entity.getTwist_time());
        stmt.bindDouble(11, entity.getDownswing_impact_time());
        stmt.bindDouble(12, entity.getEndswing_time());
        stmt.bindLong(13, entity.getFirst_half_animation_start_frame());
        stmt.bindLong(14, entity.getFirst_half_animation_end_frame());
        stmt.bindLong(15, entity.getFirst_half_animation_sample_point_number());
        stmt.bindLong(16, entity.getSecond_half_animation_start_frame());
        stmt.bindLong(17, entity.getSecond_half_animation_end_frame());
        stmt.bindLong(18, entity.getSecond_half_animation_sample_point_number());
        stmt.bindLong(19, entity.getSwing_trace_direction());
        stmt.bindLong(20, entity.getBack_swing_radius_narrow());
        stmt.bindLong(21, entity.getDown_swing_radius_wide());
        stmt.bindDouble(22, entity.getBack_swing_tempo_slow());
        stmt.bindLong(23, entity.getTransition_tempo_fast());
        stmt.bindDouble(24, entity.getHip_rotation_over_before_transition());
        stmt.bindDouble(25, entity.getHip_rotation_too_late_after_transition());
        stmt.bindDouble(26, entity.getHand_speed());
        stmt.bindDouble(27, entity.getBezierStartX());
        stmt.bindDouble(28, entity.getBezierStartY());
        stmt.bindDouble(29, entity.getBezierEndX());
        stmt.bindDouble(30, entity.getBezierEndY());
        stmt.bindDouble(31, entity.getBezierControllerX());
        stmt.bindDouble(32, entity.getBezierControllerY());
        stmt.bindLong(33, entity.getImpact_detect());
        stmt.bindDouble(34, entity.getHand_fit());
        stmt.bindDouble(35, entity.getClub_plane());
        stmt.bindDouble(36, entity.getHand_plane());
        // SQLiteStatement.bindString throws IllegalArgumentException for a null String, so a Swing
        // with null notes fails here before it reaches the NOT NULL column.
        stmt.bindString(37, entity.getNotes());
 
        // As in the other overload, a null _id leaves position 38 as NULL so the table assigns the
        // key.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(38, _id);
        }
        stmt.bindLong(39, entity.getL_id());
        stmt.bindLong(40, entity.getS_id());
        stmt.bindLong(41, entity.getS_user_id());
        stmt.bindLong(42, entity.getUser_id());
        stmt.bindLong(43, entity.getClient_created());
        stmt.bindLong(44, entity.getSwing_type());
        stmt.bindLong(45, entity.getClub_type_1());
        stmt.bindLong(46, entity.getClub_type_2());
        stmt.bindLong(47, entity.getClub_shaft_1());
        stmt.bindLong(48, entity.getClub_shaft_2());
        stmt.bindDouble(49, entity.getClub_length());
        stmt.bindDouble(50, entity.getClub_posture());
        stmt.bindDouble(51, entity.getClub_position());
        stmt.bindLong(52, entity.getHand());
        stmt.bindDouble(53, entity.getUser_height());
        stmt.bindDouble(54, entity.getGeo_lon());
        stmt.bindDouble(55, entity.getGeo_lat());
        stmt.bindLong(56, entity.getYear());
        stmt.bindLong(57, entity.getMonth());
        stmt.bindLong(58, entity.getDay());
        stmt.bindDouble(59, entity.getFace_angle());
        stmt.bindLong(60, entity.getIs_hip_open());
        stmt.bindLong(61, entity.getIs_favorite());
        stmt.bindLong(62, entity.getIs_save());
        stmt.bindDouble(63, entity.getScore());
        stmt.bindLong(64, entity.getHas_video() ? 1L: 0L);
        stmt.bindLong(65, entity.getMaker_id());
        stmt.bindLong(66, entity.getModel_id());
        stmt.bindLong(67, entity.getClient_hour());
    }

    /**
     * Reads only the primary key of the row, from column offset + 37, where offset is the first
     * column of this entity in the cursor. Example: with offset 0 the key is column 37, with
     * offset 10 it is column 47.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check returns null for a NULL key column instead of letting getLong turn it
        // into a number.
        return cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37);
    }    
    

    /**
     * Builds a new Swing from one cursor row by passing all 67 columns to the Swing constructor;
     * the argument order here must equal the constructor's parameter order, so a field added to
     * Swing must be added here at the matching place.
     */
    @Override
    public Swing readEntity(Cursor cursor, int offset) {
        // Each value is read at offset + index with the getter for its Java type: getDouble for
        // REAL, getInt or getLong for INTEGER, getFloat for user_height, getString for notes, and
        // a null check only for _id.
        Swing entity = new Swing(
            cursor.getDouble(offset + 0), // upswing_club_posture
            cursor.getDouble(offset + 1), // up_down_swing_GOF
            cursor.getDouble(offset + 2), // twist_rotation_rate
            cursor.getDouble(offset + 3), // impact_speed
            cursor.getDouble(offset + 4), // club_face_gesture_GOF
            cursor.getDouble(offset + 5), // endswing_club_posture
            cursor.getDouble(offset + 6), // upswing_A_time
            cursor.getDouble(offset + 7), // upswing_B_time
            cursor.getDouble(offset + 8), // top_holding_time
            cursor.getDouble(offset + 9), // twist_time
            cursor.getDouble(offset + 10), // downswing_impact_time
            cursor.getDouble(offset + 11), // endswing_time
            cursor.getInt(offset + 12), // first_half_animation_start_frame
            cursor.getInt(offset + 13), // first_half_animation_end_frame
            cursor.getInt(offset + 14), // first_half_animation_sample_point_number
            cursor.getInt(offset + 15), // second_half_animation_start_frame
            cursor.getInt(offset + 16), // second_half_animation_end_frame
            cursor.getInt(offset + 17), // second_half_animation_sample_point_number
            cursor.getInt(offset + 18), // swing_trace_direction
            cursor.getInt(offset + 19), // back_swing_radius_narrow
            cursor.getInt(offset + 20), // down_swing_radius_wide
            cursor.getDouble(offset + 21), // back_swing_tempo_slow
            cursor.getInt(offset + 22), // transition_tempo_fast
            cursor.getDouble(offset + 23), // hip_rotation_over_before_transition
            cursor.getDouble(offset + 24), // hip_rotation_too_late_after_transition
            cursor.getDouble(offset + 25), // hand_speed
            cursor.getDouble(offset + 26), // bezierStartX
            cursor.getDouble(offset + 27), // bezierStartY
            cursor.getDouble(offset + 28), // bezierEndX
            cursor.getDouble(offset + 29), // bezierEndY
            cursor.getDouble(offset + 30), // bezierControllerX
            cursor.getDouble(offset + 31), // bezierControllerY
            cursor.getInt(offset + 32), // impact_detect
            cursor.getDouble(offset + 33), // hand_fit
            cursor.getDouble(offset + 34), // club_plane
            cursor.getDouble(offset + 35), // hand_plane
            cursor.getString(offset + 36), // notes
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37), // _id
            cursor.getLong(offset + 38), // l_id
            cursor.getLong(offset + 39), // s_id
            cursor.getLong(offset + 40), // s_user_id
            cursor.getLong(offset + 41), // user_id
            cursor.getLong(offset + 42), // client_created
            cursor.getInt(offset + 43), // swing_type
            cursor.getInt(offset + 44), // club_type_1
            cursor.getInt(offset + 45), // club_type_2
            cursor.getInt(offset + 46), // club_shaft_1
            cursor.getInt(offset + 47), // club_shaft_2
            cursor.getDouble(offset + 48), // club_length
            cursor.getDouble(offset + 49), // club_posture
            cursor.getDouble(offset + 50), // club_position
            cursor.getInt(offset + 51), // hand
            cursor.getFloat(offset + 52), // user_height
            cursor.getDouble(offset + 53), // geo_lon
            cursor.getDouble(offset + 54), // geo_lat
            cursor.getInt(offset + 55), // year
            cursor.getInt(offset + 56), // month
            cursor.getInt(offset + 57), // day
            cursor.getDouble(offset + 58), // face_angle
            cursor.getInt(offset + 59), // is_hip_open
            cursor.getInt(offset + 60), // is_favorite
            cursor.getInt(offset + 61), // is_save
            cursor.getDouble(offset + 62), // score
            cursor.getShort(offset + 63) != 0, // has_video
            cursor.getInt(offset + 64), // maker_id
            cursor.getInt(offset + 65), // model_id
            cursor.getLong(offset + 66) // client_hour
        );
        // Values are returned as the row holds them, with no range check beyond the type
        // conversions above.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Swing from one cursor row, with the same offsets and
     * reads as the constructor-based readEntity; the base class uses it to refresh an entity
     * already in memory.
     */
    @Override
    public void readEntity(Cursor cursor, Swing entity, int offset) {
        // Order matches the constructor-based readEntity line for line, so both readers stay
        // correct after a column change only if both are edited.
        entity.setUpswing_club_posture(cursor.getDouble(offset + 0));
        entity.setUp_down_swing_GOF(cursor.getDouble(offset + 1));
        entity.setTwist_rotation_rate(cursor.getDouble(offset + 2));
        entity.setImpact_speed(cursor.getDouble(offset + 3));
        entity.setClub_face_gesture_GOF(cursor.getDouble(offset + 4));
        entity.setEndswing_club_posture(cursor.getDouble(offset + 5));
        entity.setUpswing_A_time(cursor.getDouble(offset + 6));
        entity.setUpswing_B_time(cursor.getDouble(offset + 7));
        entity.setTop_holding_time(cursor.getDouble(offset + 8));
        entity.setTwist_time(cursor.getDouble(offset + 9));
        entity.setDownswing_impact_time(cursor.getDouble(offset + 10));
        entity.setEndswing_time(cursor.getDouble(offset + 11));
        entity.setFirst_half_animation_start_frame(cursor.getInt(offset + 12));
        entity.setFirst_half_animation_end_frame(cursor.getInt(offset + 13));
        entity.setFirst_half_animation_sample_point_number(cursor.getInt(offset + 14));
        entity.setSecond_half_animation_start_frame(cursor.getInt(offset + 15));
        entity.setSecond_half_animation_end_frame(cursor.getInt(offset + 16));
        entity.setSecond_half_animation_sample_point_number(cursor.getInt(offset + 17));
        entity.setSwing_trace_direction(cursor.getInt(offset + 18));
        entity.setBack_swing_radius_narrow(cursor.getInt(offset + 19));
        entity.setDown_swing_radius_wide(cursor.getInt(offset + 20));
        entity.setBack_swing_tempo_slow(cursor.getDouble(offset + 21));
        entity.setTransition_tempo_fast(cursor.getInt(offset + 22));
        entity.setHip_rotation_over_before_transition(cursor.getDouble(offset + 23));
        entity.setHip_rotation_too_late_after_transition(cursor.getDouble(offset + 24));
        entity.setHand_speed(cursor.getDouble(offset + 25));
        entity.setBezierStartX(cursor.getDouble(offset + 26));
        entity.setBezierStartY(cursor.getDouble(offset + 27));
        entity.setBezierEndX(cursor.getDouble(offset + 28));
        entity.setBezierEndY(cursor.getDouble(offset + 29));
        entity.setBezierControllerX(cursor.getDouble(offset + 30));
        entity.setBezierControllerY(cursor.getDouble(offset + 31));
        entity.setImpact_detect(cursor.getInt(offset + 32));
        entity.setHand_fit(cursor.getDouble(offset + 33));
        entity.setClub_plane(cursor.getDouble(offset + 34));
        entity.setHand_plane(cursor.getDouble(offset + 35));
        entity.setNotes(cursor.getString(offset + 36));
        // _id becomes null when the column is NULL, so an entity refreshed from such a row counts
        // as having no key in hasKey.
        entity.set_id(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setL_id(cursor.getLong(offset + 38));
        entity.setS_id(cursor.getLong(offset + 39));
        entity.setS_user_id(cursor.getLong(offset + 40));
        entity.setUser_id(cursor.getLong(offset + 41));
        entity.setClient_created(cursor.getLong(offset + 42));
        entity.setSwing_type(cursor.getInt(offset + 43));
        entity.setClub_type_1(cursor.getInt(offset + 44));
        entity.setClub_type_2(cursor.getInt(offset + 45));
        entity.setClub_shaft_1(cursor.getInt(offset + 46));
        entity.setClub_shaft_2(cursor.getInt(offset + 47));
        entity.setClub_length(cursor.getDouble(offset + 48));
        entity.setClub_posture(cursor.getDouble(offset + 49));
        entity.setClub_position(cursor.getDouble(offset + 50));
        entity.setHand(cursor.getInt(offset + 51));
        // getFloat narrows the stored REAL back to float, the reverse of the widening done in
        // bindValues.
        entity.setUser_height(cursor.getFloat(offset + 52));
        entity.setGeo_lon(cursor.getDouble(offset + 53));
        entity.setGeo_lat(cursor.getDouble(offset + 54));
        entity.setYear(cursor.getInt(offset + 55));
        entity.setMonth(cursor.getInt(offset + 56));
        entity.setDay(cursor.getInt(offset + 57));
        entity.setFace_angle(cursor.getDouble(offset + 58));
        entity.setIs_hip_open(cursor.getInt(offset + 59));
        entity.setIs_favorite(cursor.getInt(offset + 60));
        entity.setIs_save(cursor.getInt(offset + 61));
        entity.setScore(cursor.getDouble(offset + 62));
        // has_video is true for any non-zero stored value, so 1 reads as true and 0 as false, the
        // reverse of the 1L/0L binding.
        entity.setHas_video(cursor.getShort(offset + 63) != 0);
        entity.setMaker_id(cursor.getInt(offset + 64));
        entity.setModel_id(cursor.getInt(offset + 65));
        // Offset + 66 is the last column; every setter above runs, so no field keeps its value
        // from before the refresh.
        entity.setClient_hour(cursor.getLong(offset + 66));
     }
    
    /**
     * The base class calls this after an insert with the row id SQLite returned; it writes that id
     * into the entity, so a Swing inserted with a null _id carries its new key afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(Swing entity, long rowId) {
        entity.set_id(rowId);
        // Example: rowId 42 sets _id to 42 and returns 42 boxed as the Long key.
        return rowId;
    }
    
    /**
     * Returns the entity's _id, which is null both for a null entity and for one that has not been
     * inserted.
     */
    @Override
    public Long getKey(Swing entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Swing entity) {
        // Treats an entity as stored when _id is set; unlike getKey it reads the entity without a
        // null check, so it expects a non-null entity.
        return entity.get_id() != null;
    }

    /**
     * Returning true marks Swing as changeable for the base class, which matches the setters
     * called by updateKeyAfterInsert and the three-argument readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
