/*
 * Turns stored test reports into a grouped history list for one chosen metric, and converts
 * between plan, evaluation and test report objects. loadTestHistory parses each report's JSON on a
 * background AsyncTask and sorts the reports into five sections by the club's primary type, 1 to
 * 5, each headed by a title row. It returns the non-empty sections to the callback on the main
 * thread. Each row, built by addHistoryItem, holds the time, the club model text, a club
 * thumbnail, and the metric value that fillMetricValue formats with its unit and colour level.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.data.entity.PlanInfoBean;
import com.ixbetia.eagle.data.entity.TestReportBean;
import com.ixbetia.eagle.ui.view_model.coach.TestHistoryModel;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class TestHistoryLoader {

    /**
     * Load test history data
     * @param reportList Test report data
     * @param metric Evaluation metric name
     * @param callback Result callback
     */
    public static void loadTestHistory(List<TestReport> reportList, String metric, TestHistoryContract.HistoryCallback callback) {
        // The report list is passed to execute and read back as params[0], and the callback is
        // called from onPostExecute. reportList must not be null, because it is iterated.
        new AsyncTask<List, Void, ArrayList<TestHistoryModel>>() {
            @Override
            protected ArrayList<TestHistoryModel> doInBackground(List... params) {
                //Filter evaluation records
                return buildHistory(params);
            }

            @Override
            protected void onPostExecute(ArrayList<TestHistoryModel> modelList) {
                deliverResult(modelList);
            }

            // Each section starts with one COMMON_TITLE row labelled by DBManager.formatClubType,
            // so a size above 1 later means the section has real rows.
            protected ArrayList<TestHistoryModel> buildHistory(List<TestReport>... params) {
                List<TestHistoryModel> woodTestHistoryModels = new ArrayList<>();
                List<TestHistoryModel> utilityTestHistoryModels = new ArrayList<>();
                List<TestHistoryModel> ironTestHistoryModels = new ArrayList<>();
                List<TestHistoryModel> hybridTestHistoryModels = new ArrayList<>();
                List<TestHistoryModel> wedgeTestHistoryModels = new ArrayList<>();
                woodTestHistoryModels.add(new TestHistoryModel(DBManager.getInstance().formatClubType(1), CoachPlanItem.ItemType.COMMON_TITLE));
                utilityTestHistoryModels.add(new TestHistoryModel(DBManager.getInstance().formatClubType(2), CoachPlanItem.ItemType.COMMON_TITLE));
                ironTestHistoryModels.add(new TestHistoryModel(DBManager.getInstance().formatClubType(3), CoachPlanItem.ItemType.COMMON_TITLE));
                hybridTestHistoryModels.add(new TestHistoryModel(DBManager.getInstance().formatClubType(4), CoachPlanItem.ItemType.COMMON_TITLE));
                wedgeTestHistoryModels.add(new TestHistoryModel(DBManager.getInstance().formatClubType(5), CoachPlanItem.ItemType.COMMON_TITLE));

                List<TestReport> plans = params[0];
                for (TestReport plan : plans) {
                    // A report whose JSON parses to null, or that carries no club, is skipped.
                    TestReportBean testData = JsonUtils.fromJsonIdentity(plan.getTest_report_data(), TestReportBean.class);
                    if (testData == null) {
                        continue;
                    }
                    // Copies the stored row's _id onto the parsed bean, so that addHistoryItem can
                    // copy it into the row.
                    testData.set_id(plan.get_id());
                    EvalReportBean.EvalClub clubData = testData.getClub();
                    if (clubData == null) {
                        // A report without club data is skipped.
                        continue;
                    }
                    // Types outside 1 to 5 are dropped. Within a section, rows keep the input
                    // order.
                    switch (clubData.getType_1()) {
                        case 1:
                            addHistoryItem(woodTestHistoryModels, testData, clubData, metric);
                            break;
                        case 2:
                            addHistoryItem(utilityTestHistoryModels, testData, clubData, metric);
                            break;
                        case 3:
                            addHistoryItem(ironTestHistoryModels, testData, clubData, metric);
                            break;
                        case 4:
                            addHistoryItem(hybridTestHistoryModels, testData, clubData, metric);
                            break;
                        case 5:
                            addHistoryItem(wedgeTestHistoryModels, testData, clubData, metric);
                            break;
                        default:
                            // Do nothing
                            break;
                    }
                }
                // Sections are emitted in the fixed order 1 to 5, whatever the input order, and a
                // section holding only its title is omitted. For reports of types 3, 1, 3 the
                // result is [title 1, row, title 3, row, row]. An empty input gives an empty list.
                ArrayList<TestHistoryModel> testHistoryModels = new ArrayList<>();
                if (woodTestHistoryModels.size() > 1) {
                    testHistoryModels.addAll(woodTestHistoryModels);
                }
                if (utilityTestHistoryModels.size() > 1) {
                    testHistoryModels.addAll(utilityTestHistoryModels);
                }
                if (ironTestHistoryModels.size() > 1) {
                    testHistoryModels.addAll(ironTestHistoryModels);
                }
                if (hybridTestHistoryModels.size() > 1) {
                    testHistoryModels.addAll(hybridTestHistoryModels);
                }
                if (wedgeTestHistoryModels.size() > 1) {
                    testHistoryModels.addAll(wedgeTestHistoryModels);
                }
                return testHistoryModels;
            }

            // Runs on the main thread through onPostExecute. A null callback discards the list.
            protected void deliverResult(ArrayList<TestHistoryModel> testHistoryModels) {
                super.onPostExecute(testHistoryModels);
                if (callback != null) {
                    callback.onTestHistoryLoaded(testHistoryModels);
                }
            }

        }.execute(reportList);
    }

    /**
     * Add history item
     *
     * @param testHistoryModels List of test history data
     * @param testData          Test report data
     * @param clubData          Bat information
     * @param featureMetric     Feature metric name
     */
    private static void addHistoryItem(List<TestHistoryModel> testHistoryModels, TestReportBean testData, EvalReportBean.EvalClub clubData, String featureMetric) {
        // Ids are copied only when non-null, so a missing id keeps the model's default.
        TestHistoryModel testHistoryModel = new TestHistoryModel();
        if (testData.get_id() != null) {
            testHistoryModel.set_id(testData.get_id());
        }

        if (testData.getId() != null) {
            testHistoryModel.setId(testData.getId());
        }
        fillMetricValue(testHistoryModel, testData, featureMetric);
        // Get club icon
        List<BatSummary> summaryList = ClubRepository.getInstance().queryBatSummariesByType(clubData.getMaker_id(), clubData.getModel_id(), clubData.getType_1(), clubData.getType_2());
        Club club = null;
        // The thumbnail comes from the first matching bat summary, while type, length and model
        // name come from the report. Without a summary, a club is looked up by full spec. If that
        // finds nothing, the row has no image.
        if (summaryList != null && summaryList.size() > 0) {
            club = new Club();
            club.setType1(clubData.getType_1());
            club.setType2(clubData.getType_2());
            club.setLength(clubData.getLength());
            club.setThumbnail_url(summaryList.get(0).getThumbnail_url());
            club.setModel_name(summaryList.get(0).getModel_name());
        } else {
            club = DBManager.getInstance().findClubByFullSpec(clubData.getMaker_id(), clubData.getModel_id(), clubData.getType_1(), clubData.getType_2(), clubData.getLength());
        }

        // The title is the report's client creation time, and the description is the formatted
        // type pair. The maker, model and type ids are also stored on the row.
        String formattedTime = DateFormatUtil.formatTimeDateLine(testData.getClient_created());
        testHistoryModel.setTitle(formattedTime);
        testHistoryModel.setDesc(DBManager.getInstance().formatClubModel(clubData.getType_1(), clubData.getType_2()));
        if (club != null) {
            testHistoryModel.setClubImage(club.getThumbnail_url());
        }
        testHistoryModel.model_id = clubData.getModel_id();
        testHistoryModel.maker_id = clubData.getMaker_id();
        testHistoryModel.type1 = clubData.getType_1();
        testHistoryModel.type2 = clubData.getType_2();
        testHistoryModels.add(testHistoryModel);
    }

    /**
     * Get metric value from test report
     *
     * @param testHistoryModel Test history data
     * @param testReportBean   Test report data
     * @param featureMetric    Feature metric name
     */
    private static void fillMetricValue(TestHistoryModel testHistoryModel, TestReportBean testReportBean, String featureMetric) {
        // Value, unit and level stay unset when there is no metric report. The metric name is
        // compared case-insensitively, and an unknown name also leaves the row unset. Unit 0 is
        // passed where the value has no unit string.
        if (testReportBean == null || testReportBean.getMetric_report() == null) {
            return;
        }
        if ("score".equalsIgnoreCase(featureMetric)) {
            String value = NumberFormatUtils.formatFloat(testReportBean.getMetric_report().getScore());
            testHistoryModel.setValue(value);
            testHistoryModel.setUnit(0);
            int scoreLevel = GoalColorUtil.metricLevel(testReportBean.getMetric_report().getScore(), "score");
            testHistoryModel.setBackgroundLevel(scoreLevel);
        } else if ("club_speed".equalsIgnoreCase(featureMetric)) {
            // Speed is converted into the user's unit before formatting, and the matching unit
            // resource is stored. The colour level uses the unconverted speed with the sub-user
            // and the club's primary type. It is skipped when the report has no club.
            String value = NumberFormatUtils.formatFloat(SpeedUnits.convert(testReportBean.getMetric_report().getClub_speed()));
            testHistoryModel.setValue(value);
            testHistoryModel.setUnit(SpeedUnits.getSpeedUnitResId());
            if (testReportBean.getClub() != null) {
                int speedLevel = GoalColorUtil.speedScore(UserManager.getInstance().getSubUser(), testReportBean.getClub().getType_1(), testReportBean.getMetric_report().getClub_speed());
                testHistoryModel.setBackgroundLevel(speedLevel);
            }
        } else if ("club_plane".equalsIgnoreCase(featureMetric)) {
            // Plane values are fractions shown as rounded percentages: 0.456 becomes 45.6 and then
            // "46". The level uses the raw fraction.
            float percent = testReportBean.getMetric_report().getClub_plane() * 100;
            String value = String.valueOf(Math.round(percent));
            testHistoryModel.setValue(value);
            testHistoryModel.setUnit(R.string.str_unit_percent);
            int plateAngleLevel = GoalColorUtil.metricLevel(testReportBean.getMetric_report().getClub_plane(), "club_plane");
            testHistoryModel.setBackgroundLevel(plateAngleLevel);
        } else if ("hand_plane".equalsIgnoreCase(featureMetric)) {
            float percent = testReportBean.getMetric_report().getHand_plane() * 100;
            String value = String.valueOf(Math.round(percent));
            testHistoryModel.setValue(value);
            testHistoryModel.setUnit(R.string.str_unit_percent);
            int plateAngleLevel = GoalColorUtil.metricLevel(testReportBean.getMetric_report().getHand_plane(), "hand_plane");
            testHistoryModel.setBackgroundLevel(plateAngleLevel);
        } else if ("tempo".equalsIgnoreCase(featureMetric)) {
            // Tempo is shown with ":1" appended, as a ratio to one.
            String value = NumberFormatUtils.formatNumber(Float.valueOf(testReportBean.getMetric_report().getTempo())) + ":1";
            testHistoryModel.setValue(value);
            testHistoryModel.setUnit(0);
            int tempoLevel = GoalColorUtil.metricLevel(testReportBean.getMetric_report().getTempo(), "tempo");
            testHistoryModel.setBackgroundLevel(tempoLevel);
        } else if ("hand_speed".equalsIgnoreCase(featureMetric)) {
            String value = NumberFormatUtils.formatFloat(SpeedUnits.convert(testReportBean.getMetric_report().getHand_speed()));
            testHistoryModel.setValue(value);
            testHistoryModel.setUnit(SpeedUnits.getSpeedUnitResId());
            // Hand speed gets no colour level; -1 is stored instead, as for hip rotation.
            testHistoryModel.setBackgroundLevel(-1);
        } else if ("backswing".equalsIgnoreCase(featureMetric)) {
            // Backswing appends the degree string to the value and sets no unit.
            String value = NumberFormatUtils.formatFloat(testReportBean.getMetric_report().getBackswing()) + ZeppApplication.getAppContext().getString(R.string.str_degree);
            testHistoryModel.setValue(value);
            int backLevel = GoalColorUtil.metricLevel(testReportBean.getMetric_report().getBackswing(), "backswing");
            testHistoryModel.setBackgroundLevel(backLevel);
        } else if ("hip_rotation".equalsIgnoreCase(featureMetric)) {
            // Hip rotation shows the getHip_rotation_before value with the degree string and sets
            // no unit.
            String value = NumberFormatUtils.formatFloat(testReportBean.getMetric_report().getHip_rotation_before()) + ZeppApplication.getAppContext().getString(R.string.str_degree);
            testHistoryModel.setValue(value);
            testHistoryModel.setBackgroundLevel(-1);
        }
    }

    /**
     * Build plan information from plan data
     *
     * @param plan Plan data
     * @return Plan information
     */
    public static PlanInfoBean toPlanInfo(Plan plan) {
        // Copies the plan's fields one to one, with the author taken from getCourt. plan must not
        // be null.
        PlanInfoBean planInfoBean = new PlanInfoBean();
        planInfoBean.setPlanName(plan.getTitle());
        planInfoBean.setPlanImage(plan.getPro_intro_thumb());
        planInfoBean.setPlanDesc(plan.getDescription());
        planInfoBean.setId(plan.getId());
        planInfoBean.setPlanAuthor(plan.getCourt());

        return planInfoBean;
    }

    /**
     * Build test report from evaluation report
     *
     * @param evaluationReport Evaluation report
     * @param planId           Plan ID
     * @param drillId          Drill ID
     * @return Test report information
     */
    public static TestReportBean buildTestReport(EvalReportBean evaluationReport, long planId, long drillId) {
        TestReportBean testReportBean = new TestReportBean();
        // The version is always "1.0". Creation time, swing count, metrics, swing data and club
        // are taken from the evaluation report.
        testReportBean.setVersion("1.0");
        testReportBean.setClient_created(evaluationReport.getClient_created());
        testReportBean.setSwing_count(evaluationReport.getSwing_count());
        testReportBean.setMetric_report(evaluationReport.getMetric_report());
        testReportBean.setSwing_data(evaluationReport.getSwing_data());
        testReportBean.setClub(evaluationReport.getClub());

        // featured_metric is set only when CoachDataManager finds the drill for this plan and
        // drill id. Otherwise it keeps the bean's default.
        Drill drill = CoachDataManager.getInstance().getDrill(planId, drillId);
        String featuredMetric = drill != null ? drill.getMetric() : null;
        if (drill != null) {
            testReportBean.featured_metric = featuredMetric;
        }
        return testReportBean;
    }

    /**
     * Build test report from test history data
     *
     * @param testReport Test report json string
     * @return Test report information
     */
    public static TestReportBean parseTestReport(String testReport) {
        // Returns null for a null or empty string without parsing. Otherwise it returns whatever
        // fromJsonIdentity gives, which buildHistory treats as possibly null.
        TestReportBean testReportBean = null;
        if (!TextUtils.isEmpty(testReport)) {
            testReportBean = JsonUtils.fromJsonIdentity(testReport, TestReportBean.class);
        }
        return testReportBean;
    }
}
