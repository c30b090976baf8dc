/*
 * Reads coach content for the current sport from bundled JSON assets: training plans, focus areas,
 * non-sensor tests and recommendations. It keeps each list in memory together with the locale
 * string it was loaded for, and reloads a list when that locale string changes. Lookups by id walk
 * these cached lists. Drill ordering comes from each plan's drill list and a plan-successor table
 * read from config.json. Progress and test statistics combine the cached content with drill, plan
 * and test records read from DBManager. One shared instance holds all cached state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.coach.data.Focus;
import com.ixbetia.eagle.coach.data.Focuses;
import com.ixbetia.eagle.coach.data.MetricSummaries;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.coach.data.Recommendation;
import com.ixbetia.eagle.coach.data.Recommendations;
import com.ixbetia.eagle.coach.data.TestWithoutSensor;
import com.ixbetia.eagle.coach.data.TestWithoutSensorList;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DrillHistory;
import com.ixbetia.eagle.data.dao.NonSensorTestHistory;
import com.ixbetia.eagle.data.dao.NonSensorTestReport;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.z3a.common.ZPApplication;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoachDataManager {

    /**
     * Lazily created by getInstance; the static block below creates it as soon as the class is
     * initialised.
     */
    private static CoachDataManager instance;
    private static String TAG = CoachDataManager.class.getSimpleName();
    private List<Plan> plans;
    private List<Focus> focuses;
    private List<TestWithoutSensor> nonSensorTests;
    private List<Recommendation> recommendations;

    /**
     * Each language field pairs with the list above it: a getter reloads its list when the stored
     * value differs, ignoring case, from the current locale string.
     */
    private String plansLanguage = getLanguage();
    private String focusesLanguage = getLanguage();
    private String nonSensorTestsLanguage = getLanguage();
    private String recommendationsLanguage = getLanguage();

    /**
     * Maps a plan id, stored as a string, to the id of the plan that follows it; built once by
     * loadPlanSequence.
     */
    private Map<String, Integer> planSequenceById;

    static {
        // Warms four caches when the class is loaded, so the first screens find them filled;
        // recommendations are left to load on first use.
        getInstance().getAllPlans();
        getInstance().getFocuses();
        getInstance().getMetricSummaries();
        getInstance().getNonSensorTests();

    }

    /**
     * Synchronized so two threads cannot each create an instance; the getters below are not
     * synchronized.
     */
    public static synchronized CoachDataManager getInstance() {
        if (instance == null) {
            instance = new CoachDataManager();
        }
        return instance;
    }

    /**
     * Forces the next getter call to reread plans, focuses and non-sensor tests; recommendations
     * and the sequence map stay cached.
     */
    public void clearCache() {
        plans = null;
        focuses = null;
        nonSensorTests = null;
    }

    /**
     * Reads the locale language from a string resource, so the value follows the app's resource
     * locale.
     */
    private String getLanguage() {
        return ZeppApplication.getAppContext().getString(R.string.str_locale_language);
    }


    /**
     * Rebuilds the whole plan list when it is missing or the language changed, reading one plan
     * per asset folder in listing order.
     */
    public List<Plan> getAllPlans() {
        if (plans == null || !plansLanguage.equalsIgnoreCase(getLanguage())) {
            String[] folders = FileUtils3.listAssets("coach/" + ShareTemplateHelper.getSportName() + "/plans");
            // When the plans folder cannot be listed, returns null before the language field is
            // updated.
            if (folders == null) {
                return null;
            }
            plans = new ArrayList<Plan>();
            for (String folderName : folders) {
                String json = FileUtils3.readAssetAsString("coach/" + ShareTemplateHelper.getSportName() + "/plans/" + folderName + "/info." +
                        getLanguage() + ".json");

                Logger2.log(TAG, "folderName  " + folderName + " ... " + json);
                // fallback to english.
                if (TextUtils.isEmpty(json)) {
                    // A folder without a file for the current language is read from its English
                    // info file instead.
                    json = FileUtils3.readAssetAsString("coach/" + ShareTemplateHelper.getSportName() + "/plans/" + folderName + "/info" + ".en" +
                            ".json");
                }
                Plan plan = JsonUtils.fromJsonIdentity(json, Plan.class);
                Logger2.log(TAG, "getAllPlans planID : " + plan.getId());
                // Each plan gets prepareDatas called before it is cached, so callers receive
                // prepared plans.
                plan.prepareDatas();
                plans.add(plan);
            }
        }
        plansLanguage = getLanguage();
        return plans;
    }

    /**
     * Returns 0 both for an unknown plan id and for a plan without a drill list.
     */
    public int getDrillCount(long planId) {
        Plan plan = getPlan(planId);
        if (plan == null || plan.getDrills() == null) {
            return 0;
        }
        return plan.getDrills().size();
    }

    /**
     * Builds the successor map only once; later calls return at once even if parsing failed.
     */
    public void loadPlanSequence() {
        if (planSequenceById == null) {
            planSequenceById = new HashMap<>();
            String json = FileUtils3.readAssetAsString("coach/" + ShareTemplateHelper.getSportName() + "/config.json");
            try {
                JSONObject object = new JSONObject(json);
                // plans_sequence is an array of id arrays, read through Gson as Integer[][].
                JSONArray jsonArray = object.getJSONArray("plans_sequence");
                Type type = new TypeToken<Integer[][]>() {
                }.getType();
                Integer[][] items = new Gson().fromJson(jsonArray.toString(), type);

                // Example: [[1,2,3],[2,5]] yields 1→2 and 2→3; in the second array 2 is already
                // mapped, so 2→5 is skipped, and 3 and 5 get no entry.
                for (Integer[] sequence : items) {
                    // each plan id maps to the one after it; the last one has no successor
                    for (int i = 0; i < sequence.length - 1; i++) {
                        // The first mapping seen for an id wins; later sequences cannot overwrite
                        // it.
                        if (planSequenceById.size() > 0 && planSequenceById.get(String.valueOf(sequence[i])) != null) {
                            continue;
                        } else {
                            planSequenceById.put(String.valueOf(sequence[i]), sequence[i + 1]);
                            Logger2.log(TAG, " plan id : " + sequence[i]);
                        }
                    }
                }
            } catch (Exception e) {
                // Parse errors are only printed; whatever entries were added before the error stay
                // in the map.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an empty key, and an empty list when no plan matches; the key comparison is
     * case-sensitive.
     */
    public List<Plan> getPlansByFocus(String focusKey) {
        if (TextUtils.isEmpty(focusKey)) {
            return null;
        }
        // Called for its side effect of filling the plans field read by the loop.
        getAllPlans();
        List<Plan> result = new ArrayList<>();
        for (Plan plan : plans) {
            String focus = plan.getFocus();
            if (focusKey.equals(focus)) {
                result.add(plan);
            }
        }
        return result;
    }

    /**
     * Finds the focus with this numeric id, then takes its key to pick plans.
     */
    public Plan getPlanByFocusId(long focusId) {
        getFocuses();
        Focus selectedFocus = null;
        for (Focus focus : focuses) {
            if (focus.id == focusId) {
                selectedFocus = focus;
                break;
            }
        }
        if (selectedFocus != null) {
            List<Plan> matchingPlans = getPlansByFocus(selectedFocus.key);
            if (matchingPlans == null || matchingPlans.size() == 0) {
                return null;
            }
            // With several plans sharing the focus, the first in asset listing order is returned.
            return matchingPlans.get(0);
        }
        return null;
    }

    /**
     * Looks the id up as a key of the successor map and returns the plan it maps to.
     */
    public Plan getPlanBySequence(long drillId) {
        loadPlanSequence();
        // Example: with 2→3 mapped, an id of 2 gives plan 3; an id of 3 has no entry and gives
        // plan 1.
        if (planSequenceById != null && planSequenceById.get(String.valueOf(drillId)) != null) {
            int planId = planSequenceById.get(String.valueOf(drillId));
            return getPlan(planId);
        } else {
            //fall back to plan 1
            return getPlan(1);
        }
    }

    /**
     * Focus areas for all languages share one file per language, with the English file as
     * fallback.
     */
    public List<Focus> getFocuses() {
        if (focuses == null || !focusesLanguage.equalsIgnoreCase(getLanguage())) {
            String json = FileUtils3.readAssetAsString("coach/" + ShareTemplateHelper.getSportName() + "/focuses/focuses." + getLanguage() + ".json");

            if (TextUtils.isEmpty(json)) {
                json = FileUtils3.readAssetAsString("coach/" + ShareTemplateHelper.getSportName() + "/focuses/focuses" + ".en" + ".json");
            }
            Focuses f = JsonUtils.fromJsonIdentity(json, Focuses.class);
            // The cached list is taken straight from the parsed focus_areas field.
            focuses = f.focus_areas;
        }
        focusesLanguage = getLanguage();
        return focuses;
    }

    /**
     * Starts from a fresh empty list, so when no asset is found callers get an empty list.
     */
    public List<TestWithoutSensor> getNonSensorTests() {
        if (nonSensorTests == null || !nonSensorTestsLanguage.equalsIgnoreCase(getLanguage())) {
            nonSensorTests = new ArrayList<>();
            String json = FileUtils3.readAssetAsString("coach/" + ShareTemplateHelper.getSportName() + "/non_sensor_tests/non_sensor_tests." + getLanguage() + ".json");
            if (TextUtils.isEmpty(json)) {
                json = FileUtils3.readAssetAsString("coach/" + ShareTemplateHelper.getSportName() + "/non_sensor_tests/non_sensor_tests" + ".en.json");
            }
            // Parsing is skipped when neither the localized nor the English file has content.
            if (!TextUtils.isEmpty(json)) {
                TestWithoutSensorList sensorList = JsonUtils.fromJsonIdentity(json, TestWithoutSensorList.class);
                nonSensorTests.addAll(sensorList.getNon_sensor_tests());
            }
        }
        nonSensorTestsLanguage = getLanguage();
        return nonSensorTests;
    }

    /**
     * Recommendations follow the same language-keyed caching as the other getters.
     */
    public List<Recommendation> getRecommendations() {
        if (recommendations == null || !recommendationsLanguage.equalsIgnoreCase(getLanguage())) {
            String json = FileUtils3.readAssetAsString("coach/" + ShareTemplateHelper.getSportName() + "/recommendations/recommendations." +
                    getLanguage() + ".json");
            if (TextUtils.isEmpty(json)) {
                json = FileUtils3.readAssetAsString("coach/" + ShareTemplateHelper.getSportName() + "/recommendations/recommendations" + ".en.json");
            }
            recommendations = JsonUtils.fromJsonIdentity(json, Recommendations.class).recommendations;
        }
        recommendationsLanguage = getLanguage();
        return recommendations;
    }

    /**
     * Metric summaries are cached and localized by MetricSummaryProvider rather than here.
     */
    public List<MetricSummaries> getMetricSummaries() {
        return MetricSummaryProvider.loadMetricSummaries();
    }

    /**
     * Linear search over the cached tests; returns null when no test has this id.
     */
    public TestWithoutSensor getNonSensorTest(long id) {
        getNonSensorTests();
        for (TestWithoutSensor t : nonSensorTests) {
            if (t.getId() == (id)) {
                return t;
            }
        }
        return null;
    }

    public Uri getImageUri(String name) {
        String key = "file:///android_asset/coach/" + ShareTemplateHelper.getSportName() + "/images/" + name;
        return Uri.parse(key);
    }

    /**
     * Builds a remote URL that uses the same sport and image path as the bundled asset.
     */
    public String getImageUrl(String name) {
        String apiUrl = "http://cf3.assets.coach.example/coach/" + ShareTemplateHelper.getSportName() + "/images/" + name;
        return apiUrl;
    }

    /**
     * Opens the image from the app's bundled assets; returns null when the asset cannot be opened.
     */
    public InputStream openImageStream(String name) {
        try {
            InputStream inputStream = ZPApplication.getContext().getAssets().open("coach/" + ShareTemplateHelper.getSportName() + "/images/" + name);
            return inputStream;
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils3.closeQuietly(null);
        }
        return null;
    }

    /**
     * The stream is closed right after decoding, once the bitmap holds the pixel data.
     */
    public Drawable getImageDrawable(String name) {
        final InputStream inputStream = CoachDataManager.getInstance().openImageStream(name);
        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        FileUtils.closeQuietly2(inputStream);
        return new BitmapDrawable(bitmap);
    }


    /**
     * Linear search over the cached plans; returns null when no plan has this id.
     */
    public Plan getPlan(long id) {
        getAllPlans();
        for (Plan p : plans) {
            if (p.getId() == id) {
                return p;
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown plan, a plan without drills or an empty drill list.
     */
    public Drill getFirstDrill(long planId) {
        Plan plan = getPlan(planId);
        if (plan != null && plan.getDrills() != null) {
            List<Drill> drills = plan.getDrills();
            if (drills.size() > 0) {
                return drills.get(0);
            }
        }
        return null;
    }

    /**
     * The order of drills in a plan is circular: the drill after the last one is the first.
     */
    public Drill getNextDrill(long planId, long drillId) {
        Plan plan = getPlan(planId);
        if (plan != null && plan.getDrills() != null) {
            List<Drill> drills = plan.getDrills();
            int drillCount = drills.size();
            for (int i = 0; i < drillCount; i++) {
                Drill d = drills.get(i);
                if (d.getId() == drillId) {
                    // Example: drills [a, b, c] and drillId c: i becomes 3, equal to the count, so
                    // a is returned; with one drill, the drill itself comes back.
                    if (++i == drillCount) {
                        return drills.get(0);
                    }
                    d = drills.get(i);
                    return d;
                }
            }
        }
        return null;
    }


    /**
     * Resumes a plan run: begins after the last completed drill and steps around the plan until a
     * drill that is not completed is found.
     */
    public Drill getNextUnfinishedDrill(long planHistoryId, long planId) {
        // Each history gives the status of one drill in this plan run; a later history for the
        // same drill id overwrites the earlier one.
        List<DrillHistory> drillHistory = DBManager.getInstance().listDrillHistories(planHistoryId);
        Map<Long, Integer> drillStatusById = new HashMap<>();
        DrillHistory lastCompleteDrill = null;
        for (DrillHistory history : drillHistory) {
            drillStatusById.put(history.getDrill_id(), history.getDrill_status());
            // The last completed drill in list order, not by time, becomes the starting point.
            if (history.getDrill_status() == CoachDataManager.drillCompleted) {
                lastCompleteDrill = history;
            }
        }

        // With nothing completed yet, the run starts at the plan's first drill.
        if (lastCompleteDrill == null) {
            return getFirstDrill(planId);
        }

        // The start id is kept so that a full circle through the plan can be detected.
        long startId = lastCompleteDrill.getDrill_id();
        long findId = startId;
        // Example: drills 1,2,3 with 1 and 2 completed and 3 in progress: the start is 2, the next
        // drill is 3, and 3 is returned.
        while (true) {
            Drill d = getNextDrill(planId, findId);
            if (d == null) {
                return null;
            }
            // Coming back to the start means every other drill was completed, so null is returned.
            if (d.getId() == startId) {
                return null;
            }
            // Reads the status recorded for the next drill in this run.
            int status = drillStatusById.get(d.getId());
            if (status != CoachDataManager.drillCompleted) {
                return d;
            } else {
                findId = d.getId();
            }
        }

    }

    /**
     * Returns null when the plan is unknown or has no drill with this id.
     */
    public Drill getDrill(long planId, long drillId) {
        Plan plan = getPlan(planId);
        if (plan != null && plan.getDrills() != null) {
            List<Drill> drills = plan.getDrills();
            int drillCount = drills.size();
            for (int i = 0; i < drillCount; i++) {
                Drill d = drills.get(i);
                if (d.getId() == drillId) {
                    return d;
                }
            }
        }
        return null;
    }

    /**
     * Merges the plan status and drill histories of {@code responseHistory} into the local records
     * and saves {@code oldPlanHistory}.
     */
    public void mergePlanHistory(PlanHistory oldPlanHistory, PlanHistory responseHistory) {
        // Merging needs both records; otherwise nothing is saved.
        if (oldPlanHistory == null || responseHistory == null) {
            return;
        }
        // The response's _id is used below as the local plan history id, so without it drill
        // histories could not be matched.
        if (responseHistory.get_id() == null) {
            return;
        }

        boolean changed = false;
        // Plan statuses are compared as numbers; a higher response status and its finish time are
        // taken over.
        if (responseHistory.getPlan_status() > oldPlanHistory.getPlan_status()) {
            changed = true;
            oldPlanHistory.setPlan_status(responseHistory.getPlan_status());
            oldPlanHistory.setFinished_at(responseHistory.getFinished_at());
        } else if (responseHistory.getPlan_status() < oldPlanHistory.getPlan_status()) {
            // A lower response status keeps the local value but still marks the record as changed.
            changed = true;
        }

        // A null drill history list from the response is treated as empty.
        List<DrillHistory> responseDrillHistories = responseHistory.getDrill_histories();

        // Both sides are indexed by drill id; a later history for the same id replaces an earlier
        // one.
        Map<Long, DrillHistory> responseDrillHistoryById = new HashMap<>();

        if (responseDrillHistories != null) {
            for (DrillHistory history : responseDrillHistories) {
                responseDrillHistoryById.put(history.getDrill_id(), history);
            }
        }

        // Local drill histories are the ones stored under the response's local plan history id.
        List<DrillHistory> localDrillHistories = DBManager.getInstance().listDrillHistories(responseHistory.get_id());
        Map<Long, DrillHistory> localDrillHistoryById = new HashMap<>();
        if (localDrillHistories != null) {
            for (DrillHistory history : localDrillHistories) {
                localDrillHistoryById.put(history.getDrill_id(), history);
            }
        }

        // Every drill id on either side is compared; a missing list of histories counts as empty.
        Set<Long> drillIds = new HashSet<>(localDrillHistoryById.keySet());
        drillIds.addAll(responseDrillHistoryById.keySet());

        // Each drill id is checked once, whether it is on one side or on both.
        for (Long drillId : drillIds) {
            DrillHistory local = localDrillHistoryById.get(drillId);
            DrillHistory response = responseDrillHistoryById.get(drillId);
            if (local == null || response == null) {
                // A drill history only the response has is linked to the local plan history and
                // saved as new.
                if (response != null && local == null) {
                    changed = true;
                    response.setPlanhistory_local_id(responseHistory.get_id());
                    DBManager.getInstance().saveDrillHistory(response);
                } else if (local != null) {
                    // only the local side has this drill history
                    changed = true;
                }
                continue;
            }

            // the response is newer: take its status
            if (response.getDrill_status() > local.getDrill_status()) {
                // When the response status is lower, the local status stays and the record is not
                // marked changed.
                changed = true;
                local.setDrill_status(response.getDrill_status());
                local.setUpdated_at(response.getUpdated_at());
                DBManager.getInstance().saveDrillHistory(local);
            }

        }
        // The plan history is saved even when nothing changed; the flag is passed on to DBManager.
        DBManager.getInstance().savePlanHistory(oldPlanHistory, changed);
    }

    /**
     * Counts the plan histories of each plan.
     *
     * @return a map from plan id to the number of its histories
     */
    public Map<Long, Integer> getPlanCounts() {
        // Example: active histories for plan ids 4, 4 and 7 give {4: 2, 7: 1}.
        Map<Long, Integer> planCountById = new HashMap<>();
        List<PlanHistory> histories = DBManager.getInstance().listActivePlanHistories();
        if (histories != null) {
            for (PlanHistory planHistory : histories) {
                if (planCountById.containsKey(planHistory.getPlan_id())) {
                    Integer count = planCountById.get(planHistory.getPlan_id());
                    planCountById.put(planHistory.getPlan_id(), count + 1);
                } else {
                    planCountById.put(planHistory.getPlan_id(), 1);
                }
            }
        }
        return planCountById;
    }


    /**
     * Drill statuses rise with progress, which mergePlanHistory and the completed checks rely on.
     */
    public static int drillNotStarted = 0x1;
    public static int drillInProgress = 0x2;
    public static int drillCompleted = 0x3;

    /**
     * Result codes of getDrillProgressStatus.
     */
    public static int allFinished = 102;
    public static int someFinished = 101;
    public static int noneFinished = 100;

    /**
     * Classifies a plan run by how many of its drill histories are completed.
     */
    public int getDrillProgressStatus(long planHistoryId) {
        List<DrillHistory> drill_histories = DBManager.getInstance().listDrillHistories(planHistoryId);
        int completedCount = countFinishedDrills(drill_histories);
        int totalCount = drill_histories.size();
        // Needs at least one history to be all finished; an empty list gives noneFinished through
        // the next branch.
        if (completedCount == totalCount && totalCount > 0) {
            return allFinished;
        } else if (completedCount == 0) {
            // Example: three histories with two completed give someFinished.
            return noneFinished;
        } else {
            return someFinished;
        }
    }

    public int getFinishedDrillCount(long planHistoryId) {
        List<DrillHistory> drill_histories = DBManager.getInstance().listDrillHistories(planHistoryId);
        return countFinishedDrills(drill_histories);
    }

    /**
     * Counts histories whose status equals drillCompleted; a null list gives 0.
     */
    private int countFinishedDrills(List<DrillHistory> drill_histories) {
        int drillCompletedCount = 0;
        if (drill_histories == null) {
            return 0;
        }
        for (DrillHistory history : drill_histories) {
            if (history.getDrill_status() == drillCompleted) {
                drillCompletedCount++;
            }
        }
        return drillCompletedCount;
    }


    /**
     * Result of getTestStatistics; scores are ratios of featured balls to total balls.
     */
    public static class TestStatistics {
        public float highestScore;
        public int testTimes;
        public long latestTestAt;
        public float latestScore;
        public float averageRatio;
    }

    /**
     * Same aggregation as the one-argument overload, but leaves out whatever was tested at
     * endTime.
     */
    public TestStatistics getTestStatistics(int testId, long endTime) {
        List<NonSensorTestHistory> list = DBManager.getInstance().listNonSensorTestHistories(testId);
        NonSensorTestReport report = DBManager.getInstance().findNonSensorTestReport(testId);
        TestStatistics testStatistics = new TestStatistics();
        int testTimes = 0;
        float maxRatio = 0;
        float ratio = 0;
        int totalSwingCount = 0;
        int featuredSwingCount = 0;
        float latestRatio = 0;
        long latestTestAt = 0;

        // The stored report counts only when its latest test is not the one at endTime.
        if (report != null && (endTime != report.getLatest_test_at())) {
            maxRatio = report.getHighest_score();
            latestRatio = report.getLatest_score();
            latestTestAt = report.getLatest_test_at();
            testTimes = report.getTest_times();
            totalSwingCount += report.getTotal_ball_count();
            featuredSwingCount += report.getFeatured_ball_count();
        }

        if (list != null) {
            for (NonSensorTestHistory history : list) {
                // A history whose test time equals endTime is skipped entirely.
                if (endTime == history.getTest_at()) {
                    continue;
                }
                // Example: 6 featured of 10 total balls gives a ratio of 0.6.
                ratio = history.getFeatured_ball_count() * 1.0f / (float) history.getTotal_ball_count();
                if (ratio > maxRatio) {
                    maxRatio = ratio;
                }
                testTimes++;
                totalSwingCount += history.getTotal_ball_count();
                featuredSwingCount += history.getFeatured_ball_count();
                // The latest score moves to a history only when it is newer than everything seen
                // so far, including the report's latest test.
                if (history.getTest_at() > latestTestAt) {
                    latestTestAt = history.getTest_at();
                    latestRatio = ratio;
                }
            }
        }

        testStatistics.highestScore = maxRatio;
        testStatistics.latestScore = latestRatio;
        testStatistics.testTimes = testTimes;
        // Average over all balls counted, not over tests: report 8 of 20 plus a test of 6 of 10
        // gives 14/30, about 0.467.
        testStatistics.averageRatio = featuredSwingCount * 1.0f / (float) totalSwingCount;
        return testStatistics;
    }

    /**
     * Combines the stored report totals with every recorded history of the test.
     */
    public TestStatistics getTestStatistics(int testId) {
        List<NonSensorTestHistory> list = DBManager.getInstance().listNonSensorTestHistories(testId);
        NonSensorTestReport report = DBManager.getInstance().findNonSensorTestReport(testId);
        TestStatistics testStatistics = new TestStatistics();
        int testTimes = 0;
        float maxRatio = 0;
        float ratio = 0;
        int totalSwingCount = 0;
        int featuredSwingCount = 0;
        float latestRatio = 0;
        long latestTestAt = 0;

        // The report provides starting values that the histories below raise or extend.
        if (report != null) {
            maxRatio = report.getHighest_score();
            latestRatio = report.getLatest_score();
            latestTestAt = report.getLatest_test_at();
            testTimes = report.getTest_times();
            totalSwingCount += report.getTotal_ball_count();
            featuredSwingCount += report.getFeatured_ball_count();
        }

        if (list != null) {
            for (NonSensorTestHistory history : list) {
                ratio = history.getFeatured_ball_count() * 1.0f / (float) history.getTotal_ball_count();
                if (ratio > maxRatio) {
                    maxRatio = ratio;
                }
                testTimes++;
                totalSwingCount += history.getTotal_ball_count();
                featuredSwingCount += history.getFeatured_ball_count();
                // Only a history newer than the report's latest test replaces the latest score and
                // time.
                if (history.getTest_at() > latestTestAt) {
                    latestTestAt = history.getTest_at();
                    latestRatio = ratio;
                }
            }
        }

        testStatistics.highestScore = maxRatio;
        testStatistics.latestScore = latestRatio;
        testStatistics.testTimes = testTimes;
        testStatistics.averageRatio = featuredSwingCount * 1.0f / (float) totalSwingCount;
        testStatistics.latestTestAt = latestTestAt;
        return testStatistics;
    }

    /**
     * Returns null when the id is not found or no recommendation list was loaded.
     */
    public String getRecommendationMessage(int id) {
        getRecommendations();
        if (recommendations != null) {
            for (Recommendation recommendation : recommendations) {
                if (recommendation.id == id) {
                    return recommendation.message;
                }
            }
        }
        return null;
    }

    public int getTotalFinishedDrills() {
        // Counts completed entries in the list DBManager returns for an id of -1.
        List<DrillHistory> finished = DBManager.getInstance().listDrillHistories(-1);
        return countFinishedDrills(finished);
    }


    public static String indoorLabel = "Indoor";
    public static String outdoorLabel = "Outdoor";
    public static int indoorTypeId = 1;
    public static int outdoorTypeId = 2;
    public static int mixedTypeId = 3;

    public static int sequenceOne = 0x1;
    public static int sequenceTwo = 0x2;
    public static int sequenceThree = 0x3;
    public static int sequenceFour = 0x4;
    public static int sequenceFive = 0x5;

}
