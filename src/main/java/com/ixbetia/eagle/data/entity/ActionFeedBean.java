/*
 * Holds integer codes for feed actions such as uploading, updating or deleting user clubs, swings,
 * reports, plans, games and media, plus getTypeName, which gives a display name for a few of them.
 * The codes are not contiguous: 5 is not defined, and numbering jumps from 14 to 50 and from 52 to
 * 79. Each constant must keep a distinct value, because getTypeName switches on them and Java
 * rejects duplicate case labels.
 */
package com.ixbetia.eagle.data.entity;

public final class ActionFeedBean {

    public static final int UPDATE_USER_CLUB_TYPE = 1;
    public static final int UPDATE_USER_TYPE = 2;

    public static final int UPDATE_USERPORTRAIT = 3;
    public static final int UPDATE_SUBUSER_TYPE = 4;
    public static final int UPDATE_SUBUSER_CLUB_TYPE = 6;

    public static final int UPLOAD_EVAL_REPORT_TYPE = 7;
    public static final int UPLOAD_SWING_TYPE = 8;
    public static final int ADD_USER_CLUB_TYPE = 9;
    public static final int DELETE_USER_CLUB_TYPE = 10;
    public static final int UPLOAD_SWING_VIDEO_TYPE = 11;
    public static final int UPLOAD_SWING_MARKS_TYPE = 12;
    public static final int UPDATE_SWING_TYPE = 13;
    public static final int DELETE_SWING_TYPE = 14;
    public static final int UPLOAD_NON_SENSOR_TEST_REPORT = 50;
    public static final int UPDATE_PLAN_HISTORY = 52;
    public static final int UPLOAD_PLAN_HISTORY = 51;
    public static final int UPLOAD_TEST_REPORT = 79;
    public static final int UPDATE_SEASON = 80;
    public static final int ADD_A_GAME = 81;
    public static final int UPLOAD_COACH_DATA = 82;
    public static final int UPLOAD_ROUND_REPORT = 91;
    public static final int DELETE_ROUND_REPORT = 92;
    public static final int UPLOAD_MEDIA_PHOTO = 93;
    public static final int UPLOAD_COVER_IMAGE = 94;
    public static final int UPLOAD_ROUND_VIDEO = 95;
    public static final int UPLOAD_TRAINING_VIDEO = 96;


    /**
     * Only six codes have names. Any other value, including valid codes such as ADD_A_GAME (81),
     * falls to the default branch and returns an empty string, so callers must handle "" as having
     * no name.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case UPLOAD_TEST_REPORT:
                return "UploadTestReport";
            case UPDATE_SWING_TYPE:
                return "UPDATE_SWING_TYPE";
            case UPLOAD_SWING_TYPE:
                return "UploadSwing";
            case UPLOAD_NON_SENSOR_TEST_REPORT:
                return "UploadNonSensorTestReport";
            case UPLOAD_PLAN_HISTORY:
                return "UploadPlanHistory";
            case UPLOAD_EVAL_REPORT_TYPE:
                return "UploadEval";
            default:
                return "";
        }
    }
}
