/*
 * Keeps a round's session state in static fields shared by every caller, and writes and reads a
 * small score JSON whose fields totalHoles, par and finalScore are all strings. buildScoreJson
 * writes that JSON. formatScore, getTotalHoles, getPar, getFinalScore and parseField read it back,
 * and each uses its own default when the text, key or number is missing. Several accessor pairs
 * share one field, so a write through one name shows through the others. No field access is
 * synchronized except generateId.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.Round;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class RoundDataUtil {

    /**
     * Initial text of scoreHint and emptyHint.
     */
    public static String placeholder = "--";
    private static Integer maxImageSize = 720;
    /**
     * Starts equal to maxImageSize (720); neither field is assigned anywhere else in this class.
     */
    private static Integer imageSize = RoundDataUtil.maxImageSize;

    private static int scoreIndex;
    public static boolean enabled=false;

    private static Long roundId;

    private static Long gameId;
    private static int holeNumber;

    private static Long selectedUserId;
    private static String scoreData = "";

    private static int roundIndex;

    private static double latitude;
    private static double longitude;
    public static Integer hole = null;


    public static int typeNone = -1;
    public static int typeFirst = 1;
    public static int typeSecond = 2;

    /**
     * Builds "total(diff)": finalScore "74" with par "72" gives "74(+2)", 70 against 72 gives
     * "70(-2)", and 72 against 72 gives "72(E)". Empty input, both values 0, or a missing key all
     * give "0(E)".
     */
    public static String formatScore(String scoreData) {
        if (TextUtils.isEmpty(scoreData)) {
            return "0(E)";
        }
        StringBuilder score = new StringBuilder();
        try {

            JSONObject scoreObject = new JSONObject(scoreData);

            // getString throws JSONException for a missing key, which skips all appending.
            // parseScore turns empty text, "null" or non-numeric text into 0.
            int totalScore = parseScore(scoreObject.getString("finalScore")).intValue();
            int par = parseScore(scoreObject.getString("par")).intValue();
            // When both are 0 nothing is appended, so the empty-string fallback below yields
            // "0(E)".
            if (totalScore != 0 || par != 0) {

                score.append(totalScore).append("(");
                int scoreDiff = totalScore - par;
                if (scoreDiff > 0) {
                    score.append("+").append(scoreDiff);
                } else if (scoreDiff < 0) {
                    // A negative difference already carries its minus sign, so no prefix is added.
                    score.append(scoreDiff);
                } else {
                    score.append("E");
                }

                score.append(")");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String s = score.toString();
        if (TextUtils.isEmpty(s)) {
            s = "0(E)";
        }
        return s;
    }

    public static String formatScoreWithHoles(String total) {
        // For example "74(+2) 18H", where the hole count falls back to 18 when it can't be read.
        return formatScore(total) + " " + RoundDataUtil.getTotalHoles(total) + "H";
    }

    public static String formatEmptyScoreWithHoles(String total) {
        // Adds no space, so 18 holes gives "0(E)18H".
        return "0(E)" + RoundDataUtil.getTotalHoles(total) + "H";
    }

    /**
     * Returns the totalHoles value, such as 9 for {"totalHoles":"9"}. Empty input, a missing key,
     * the text "null", or text Integer.parseInt rejects all give 18, because the catch takes any
     * Exception.
     */
    public static int getTotalHoles(String scoreData) {
        if (TextUtils.isEmpty(scoreData)) {
            return 18;
        }
        try {
            JSONObject scoreObject = new JSONObject(scoreData);
            String totalHoles = scoreObject.getString("totalHoles");
            if (!TextUtils.isEmpty(totalHoles) && !"null".equals(totalHoles)) {
                return Integer.parseInt(totalHoles);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached when the hole count could not be read
        Logger.debug(LogTags.impactTag, "RoundDataUtil getTotalHole " + scoreData);
        return 18;
    }

    /**
     * Returns null for empty input, a missing key (the JSONException leaves par null) or the text
     * "null". Non-numeric par text makes Integer.parseInt throw NumberFormatException to the
     * caller, because the parse sits outside the try.
     */
    public static Integer getPar(String scoreData) {
        if (TextUtils.isEmpty(scoreData)) {
            return null;
        }
        String par = null;
        try {
            JSONObject scoreObject = new JSONObject(scoreData);
            par = scoreObject.getString("par");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(par) || "null".equals(par)) {
            return null;
        }
        return Integer.parseInt(par);
    }


    /**
     * Handles missing and non-numeric input the same way getPar does, but reads finalScore.
     */
    public static Integer getFinalScore(String scoreData) {
        String finalScore = null;
        if (TextUtils.isEmpty(scoreData)) {
            return null;
        }
        try {
            JSONObject scoreObject = new JSONObject(scoreData);
            finalScore = scoreObject.getString("finalScore");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(finalScore) || "null".equals(finalScore)) {
            return null;
        }
        return Integer.parseInt(finalScore);
    }

    /**
     * Never returns null: empty text, "null" and non-integer text all become 0, so formatScore can
     * do arithmetic directly.
     */
    private static Integer parseScore(String score) {
        if (TextUtils.isEmpty(score) || "null".equals(score)) {
            return 0;
        }
        int result = 0;
        try {
            result = Integer.parseInt(score);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setRoundId(Long id) {
        roundId = id;
    }

    public static Long getRoundId() {
        return roundId;
    }

    public static Long getGameId() {
        return gameId;
    }

    public static String getHoleParam() {
        // When hole is null the value is the text "null"; the result keeps its leading space.
        return " {\"app\": \"Golf\", \"hole\": \"" + hole + "\"}";

    }

    public static void setGameId(Long id) {
        gameId = id;
    }

    /**
     * Every value is written as a quoted string; for example ("18", "72", "74") gives
     * {"totalHoles": "18", "par": "72", "finalScore": "74"}. A null argument becomes "null", which
     * every reader here treats as missing.
     */
    public static String buildScoreJson(String totalHoles, String par, String totalScore) {
        return "{" +
                "\"totalHoles\": \"" +
                totalHoles + "\", "
                + "\"par\": \"" + par + "\", "
                + "\"finalScore\": \"" + totalScore +
                "\"}";
    }

    public static String getScoreData() {
        return scoreData;
    }

    public static void setScoreData(String data) {
        scoreData = data;

    }

    /**
     * Reads the static gameId, so setGameId or setCurrentGameId must run first. Returns the
     * user_sid of the first game user flagged as main, or null when none is flagged.
     */
    public static Long findMainUserId() {
        List<GameUser> allUsers = DBManager.getInstance().listGameUsersByGame(gameId);

        for (GameUser user : allUsers) {
            if (user.getIs_main_user()) {
                return user.getUser_sid();
            }
        }
        return null;
    }

    public static Integer getHoleNumber() {
        // Boxes the int field, so the result is 0, not null, before any hole is set.
        return holeNumber;
    }

    public static void setHoleNumber(int hole) {
        holeNumber = hole;

    }

    public static Integer getMaxImageSize() {
        return maxImageSize;
    }

    public static Integer getImageSize() {
        return imageSize;
    }

    public static void setSelectedUserId(Long userId) {
        selectedUserId = userId;
    }

    public static Long getSelectedUserId() {
        return selectedUserId;
    }

    public static void setRoundIndex(int index) {
        roundIndex = index;
    }

    public static int getRoundIndex() {
        return roundIndex;
    }

    public static double getLatitude() {
        return RoundDataUtil.latitude;
    }

    public static void setLatitude(double latitude) {
        RoundDataUtil.latitude = latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double longitude) {
        RoundDataUtil.longitude = longitude;
    }

    // ---- round session state read and written by the round, score and capture screens ----

    /** Pending course choice modes, kept in the round mode field (1 game, 3 local, 4 no game). */
    public static final int MODE_NONE = 0;
    public static final int MODE_COURSE = 5;
    public static final int MODE_POI = 6;

    /**
     * Both hints start as placeholder.
     */
    public static String scoreHint = placeholder;
    public static String emptyHint = placeholder;

    public static boolean active;
    public static boolean inRound;
    public static boolean roundActive;
    public static boolean roundSaving;
    public static Integer currentHole;
    public static int selectedItemIndex = 1;
    public static Long pendingRoundId;
    public static Game pendingGame;
    public static Round pendingRound;

    /**
     * Shared by setRoundMode, setPendingRoundMode, setRoundType and setStatus. getRoundMode,
     * getRoundType and getStatus all read this one value.
     */
    private static int roundMode = MODE_NONE;
    private static int gameMode;
    private static int sensorMode;
    private static int pendingState;
    private static Integer gameType = 0;
    private static int saveMode;
    private static int context;
    private static int width;
    private static int height;
    private static Long userId;
    private static Long playerId;
    private static Long activeUserId;
    private static Long selectedUserSid;
    private static Long venueId;
    private static String venueName;
    private static String info;
    private static double savedLatitude;
    private static double savedLongitude;
    private static long lastGeneratedId;

    public static int getRoundMode() { return roundMode; }
    public static void setRoundMode(int mode) { roundMode = mode; }
    public static void setPendingRoundMode(int mode) { roundMode = mode; }
    public static void setGameMode(int mode) { gameMode = mode; }
    public static int getGameMode() { return gameMode; }
    public static void setSensorMode(int mode) { sensorMode = mode; }
    public static int getSensorMode() { return sensorMode; }
    public static void setPendingState(int state) { pendingState = state; }
    public static int getPendingState() { return pendingState; }
    public static void setPendingRoundId(Long id) { pendingRoundId = id; }
    public static Integer getGameType() { return gameType; }
    public static void setGameType(Integer type) { gameType = type; }
    public static int getRoundType() { return roundMode; }
    public static void setRoundType(int type) { roundMode = type; }
    public static int getSaveMode() { return saveMode; }
    public static void setSaveMode(int mode) { saveMode = mode; }
    public static int getStatus() { return roundMode; }
    public static void setStatus(int value) { roundMode = value; }
    public static int getContext() { return context; }
    public static void setContext(int value) { context = value; }
    public static int getWidth() { return width; }
    public static int getHeight() { return height; }
    /**
     * The only writer of width and height, which are set together.
     */
    public static void setVideoSize(int w, int h) { width = w; height = h; }

    /** The game being played; also the round id sent with new players. */
    public static Long getCurrentGameId() { return gameId; }
    /**
     * Writes the same field as setGameId, so findMainUserId and getGameId see the value.
     */
    public static void setCurrentGameId(Long id) { gameId = id; }
    /**
     * Reads gameId, so it can differ from getRoundId, which reads the separate roundId field.
     */
    public static Long getCurrentRoundId() { return gameId; }

    /** The player scoring: the one the driving range set, else the signed-in (sub) user. */
    public static Long getCurrentUserId() {
        // Passing null to setUserId brings back the fallback to the signed-in sub user.
        return userId != null ? userId : com.ixbetia.eagle.util.UserManager.getInstance().getSubUser().getS_id();
    }
    public static void setUserId(Long id) { userId = id; }
    public static void setPlayerId(Long id) { playerId = id; }
    /** The player the capture is tagged to: the chosen player, else none. */
    public static Long getTaggedUserId() { return playerId; }
    /**
     * Returns the same playerId as getTaggedUserId.
     */
    public static Long getGameUserId() { return playerId; }
    public static void setActiveUserId(Long id) { activeUserId = id; }
    public static Long getActiveUserId() { return activeUserId; }
    public static void setSelectedUserSid(Long sid) { selectedUserSid = sid; }
    public static Long getSelectedUserSid() { return selectedUserSid; }

    public static void setVenueId(Long id) { venueId = id; }
    public static Long getCourseId() { return venueId; }
    public static void setVenueName(String name) { venueName = name; }
    public static String getCourseName() { return venueName; }
    public static void setInfo(String value) { info = value; }
    public static String getInfo() { return info; }
    /** Where the capture was made: the course name when known, else the hole parameter. */
    public static String getLocationInfo() { return venueName != null ? venueName : getHoleParam(); }

    /**
     * Both box the primitive fields, so they never return null and give 0.0 before any fix is set.
     */
    public static Double getLat() { return latitude; }
    public static Double getLon() { return longitude; }
    public static double getCurrentLatitude() { return latitude; }
    public static double getCurrentLongitude() { return longitude; }
    /** The last saved fix, else the current one. */
    public static double getDefaultLatitude() { return savedLatitude != 0 ? savedLatitude : latitude; }
    public static double getDefaultLongitude() { return savedLongitude != 0 ? savedLongitude : longitude; }
    /**
     * Updates both the saved and the current value, so the getCurrent and getDefault readers agree
     * afterwards.
     */
    public static void saveLatitude(double value) { savedLatitude = value; latitude = value; }
    public static void saveLongitude(double value) { savedLongitude = value; longitude = value; }
    public static double getSavedLatitude() { return savedLatitude; }
    public static double getSavedLongitude() { return savedLongitude; }

    /** A new id for a pending upload, increasing even within one millisecond. */
    public static synchronized Long generateId() {
        // With lastGeneratedId 1000 and a clock of 1000, the result is 1001; a later clock of 1005
        // gives 1005. Ids go up as long as the clock doesn't jump back past them.
        lastGeneratedId = Math.max(lastGeneratedId + 1, System.currentTimeMillis());
        return lastGeneratedId;
    }

    /** Forgets the score data of the finished upload; any type clears it. */
    public static void clearCache(int type) {
        scoreData = "";
    }

    // ---- the final score JSON: {"totalHoles", "par", "finalScore"}, each a string ----

    public static String buildFinalScoreJson(String totalHoles, String par, String totalScore) {
        // Has the same output as calculateScoreJson; both delegate to buildScoreJson.
        return buildScoreJson(totalHoles, par, totalScore);
    }

    public static String calculateScoreJson(String totalHoles, String par, String totalScore) {
        return buildScoreJson(totalHoles, par, totalScore);
    }

    /** Display text such as "74(+2) 18H", or "" when there is no score JSON. */
    public static String formatScoreJson(String json) {
        return TextUtils.isEmpty(json) ? "" : formatScoreWithHoles(json);
    }

    public static String getScoreDescription(String json) {
        return formatScoreWithHoles(json);
    }

    /** Score against par such as "74(+2)", or null when there is no score JSON. */
    public static String getParInfo(String json) {
        return TextUtils.isEmpty(json) ? null : formatScore(json);
    }

    /** The final score as written, or "" when it is missing. */
    public static String getFinalScoreText(String json) {
        // A value such as " 74 " is trimmed by parseField and gives "74".
        Integer total = parseField(json, "finalScore");
        return total == null ? "" : String.valueOf(total);
    }

    /**
     * Returns the hole count from getTotalHoles, defaulting to 18, not a score position.
     */
    public static int getFinalScoreIndex(String json) { return getTotalHoles(json); }
    public static int getHoles(String json) { return getTotalHoles(json); }
    public static int getHoleCount(String json) { return getTotalHoles(json); }
    /**
     * Returns null when the count is missing, whereas getHoles and getHoleCount return 18.
     */
    public static Integer parseHoles(String json) { return parseField(json, "totalHoles"); }
    public static Integer getTotalPar(String json) { return parseField(json, "par"); }
    public static Integer parsePar(String json) { return parseField(json, "par"); }
    public static Integer parseParFromJson(String json) { return parseField(json, "par"); }
    public static Integer getTotalScore(String json) { return parseField(json, "finalScore"); }
    public static Integer parseTotal(String json) { return parseField(json, "finalScore"); }
    public static Integer parseTotalFromJson(String json) { return parseField(json, "finalScore"); }
    public static Integer parseTotalScore(String json) { return parseField(json, "finalScore"); }

    /** A number field of the score JSON; null when the JSON, the key or a number is missing. */
    private static Integer parseField(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // optString with a null fallback gives null for a missing key instead of throwing. A
            // JSON null value comes back as the text "null", which the check below also rejects.
            String value = new JSONObject(json).optString(key, null);
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                return null;
            }
            // Trimming allows surrounding spaces. A value like "7.5" throws NumberFormatException
            // and turns into null.
            return Integer.parseInt(value.trim());
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }
}
