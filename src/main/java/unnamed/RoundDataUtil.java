package unnamed;

import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.GameUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Process-wide round state held in static fields; every caller shares one copy, so setting a value
 * affects all later readers.
 */
public class RoundDataUtil {

    public static String placeholder = "--";
    private static Integer maxImageSize = 720;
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
     * Renders finalScore and par from the score JSON as "total(diff)", e.g. 74 with par 72 gives
     * "74(+2)", 70 gives "70(-2)", 72 gives "72(E)".
     */
    public static String formatScore(String scoreData) {
        if (TextUtils.isEmpty(scoreData)) {
            return "0(E)";
        }
        StringBuilder score = new StringBuilder();
        try {

            JSONObject scoreObject = new JSONObject(scoreData);

            // getString throws JSONException when a key is missing, which drops to the catch and
            // yields the "0(E)" default.
            int totalScore = parseScore(scoreObject.getString("finalScore")).intValue();
            int par = parseScore(scoreObject.getString("par")).intValue();
            // When both values are zero nothing is appended, so the empty-result check below turns
            // the output into "0(E)".
            if (totalScore != 0 || par != 0) {

                score.append(totalScore).append("(");
                int scoreDiff = totalScore - par;
                if (scoreDiff > 0) {
                    score.append("+").append(scoreDiff);
                } else if (scoreDiff < 0) {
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
        return formatScore(total) + " " + RoundDataUtil.getTotalHoles(total) + "H";
    }

    public static String formatEmptyScoreWithHoles(String total) {
        // Unlike formatScoreWithHoles there is no space before the hole count, e.g. "0(E)18H".
        return "0(E)" + RoundDataUtil.getTotalHoles(total) + "H";
    }

    /**
     * Defaults to 18 for empty input, a missing key, the literal string "null" or a non-numeric
     * value.
     */
    public static int getTotalHoles(String scoreData) {
        if (TextUtils.isEmpty(scoreData)) {
            return 18;
        }
        try {
            JSONObject scoreObject = new JSONObject(scoreData);
            String totalHoles = scoreObject.getString("totalHoles");
            // The JSON may carry the word "null" as a string value, so it is rejected along with
            // empty text.
            if (!TextUtils.isEmpty(totalHoles) && !"null".equals(totalHoles)) {
                return Integer.parseInt(totalHoles);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached when the hole count could not be read
        Logger.b(LogTags.impactTag, "RoundDataUtil getTotalHole " + scoreData);
        return 18;
    }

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
        // Only JSON errors are caught above; a non-numeric par still throws NumberFormatException
        // to the caller.
        return Integer.parseInt(par);
    }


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
        // A non-numeric finalScore throws NumberFormatException here, unlike parseScore which
        // falls back to 0.
        return Integer.parseInt(finalScore);
    }

    /**
     * Lenient parse used for display: empty, "null" or unparsable text all become 0.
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
        // Embeds the current value of hole directly, so an unset hole produces the text null
        // inside the quotes.
        return " {\"app\": \"Golf\", \"hole\": \"" + hole + "\"}";

    }

    public static void setGameId(Long id) {
        gameId = id;
    }

    /**
     * Every value is written as a quoted string, which is why the readers above compare against
     * "null" and parse with Integer.parseInt. Values are not escaped, so a quote in any argument
     * breaks the JSON.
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
     * Returns the user_sid of the first game user flagged as main for the current gameId, or null
     * when there is none.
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
}
