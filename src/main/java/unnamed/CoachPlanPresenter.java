/*
 * Assembles flat lists of CoachPlanItem rows for the coach plan screens: a training plan with its
 * next plan, a single plan, the plans of one focus, and an evaluation-based recommendation. Each
 * load method replaces its own list field, and the matching getter returns that field, so a getter
 * returns null until its load method has run. The shared builder addPlanDrills appends a plan row
 * followed by a title row and drill rows. It takes the drills from stored drill history for a
 * started plan, or from the plan definition otherwise.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.coach.data.Focus;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DrillHistory;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.data.entity.DrillInfoBean;
import com.ixbetia.eagle.data.entity.EvalDetail;
import com.ixbetia.eagle.data.entity.PlanInfoBean;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CoachPlanPresenter implements PlanPresenter {

    /**
     * This list is filled inside the report callback of loadRecommendations, not directly by that
     * method.
     */
    private List<CoachPlanItem> recommendationItems;

    private List<CoachPlanItem> singlePlanItems;

    private List<CoachPlanItem> planListItems;

    private List<CoachPlanItem> trainingPlanItems;

    private final PlanDetailView view;

    private final PlanDetailDataSource dataSource;

    public CoachPlanPresenter(PlanDetailView view, PlanDetailDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    @Override
    public void loadTrainingPlan(long planLocalId, long startPlanId) {
        // The list is replaced on each call, so rows from an earlier load are dropped. The order
        // is plan row, drill rows, then the next-plan row.
        trainingPlanItems = new ArrayList<>();
        handleFirstPlan(CoachDataManager.getInstance().getPlan(startPlanId));
        addPlanDrills(planLocalId, startPlanId, trainingPlanItems, CoachPlanItem.ItemType.TRAININGPLAN);
        addNextPlan(startPlanId, trainingPlanItems);
    }

    private void addNextPlan(long startPlanId, List<CoachPlanItem> trainingPlanItems) {
        // This is the plan that follows startPlanId in sequence. Only its id, title, image, court
        // and description are copied, and no drill rows are added for it.
        Plan md = CoachDataManager.getInstance().getPlanBySequence(startPlanId);
        PlanInfoBean mb = new PlanInfoBean();
        mb.setId(md.getId());
        mb.itemType = CoachPlanItem.ItemType.NEXT_PLAN;
        mb.setPlanName(md.getTitle());
        mb.setPlanImage(md.getPro_intro_thumb());
        mb.setPlanAuthor(md.getCourt());
        mb.setPlanDesc(md.getDescription());
        trainingPlanItems.add(mb);
    }


    private void addPlanDrills(long planLocalId, long planId, List<CoachPlanItem> matrixItems, CoachPlanItem.ItemType type) {
        Plan md = CoachDataManager.getInstance().getPlan(planId);
        PlanInfoBean mb = new PlanInfoBean();
        List<CoachPlanItem> drilItems = new ArrayList<>();
        // A planLocalId of 0 means there is no stored history, so drills come from the plan
        // definition; any other value selects the drill history rows saved under that local id.
        if (planLocalId != 0) {
            // a started plan: drills come from the stored drill history
            int totalCompletedCount = 0;
            List<DrillHistory> drillHistoryList = DBManager.getInstance().listDrillHistories(planLocalId);
            if (drillHistoryList != null && drillHistoryList.size() > 0) {
                DrillInfoBean titleItem = new DrillInfoBean();
                titleItem.itemType = CoachPlanItem.ItemType.COMMON_TITLE;
                titleItem.setDrillName(ZeppApplication.getAppContext().getString(R.string.s_practice_drills).toUpperCase());
                drilItems.add(titleItem);
                for (DrillHistory drill : drillHistoryList) {
                    DrillInfoBean item = new DrillInfoBean();
                    item.itemType = CoachPlanItem.ItemType.PLAN_DRILL;
                    // Drill definitions are looked up by plan id and drill id. A history row whose
                    // definition is not found gets no drill row, but it still counts in the total
                    // drill count set after the loop.
                    com.ixbetia.eagle.coach.data.Drill drillmd = CoachDataManager.getInstance().getDrill(planId, drill.getDrill_id());
                    if (drillmd != null) {
                        item.setVideoPath(drillmd.getVideo());
                        item.setHis_loacl_id(planLocalId);
                        item.setPlan_id(md.getId());
                        item.setDrill_id(drillmd.getId());
                        item.setDrillName(drillmd.getTitle());
                        item.setDrillDesc(drillmd.getSubtitle());
                        item.setDrillImage("round_" + drillmd.getVideo_thumbnail());
                        item.setDrillStatus(drill.getDrill_status());
                        // Only rows whose status equals CoachDataManager.drillCompleted count
                        // towards the completed number shown on the plan row.
                        if (drill.getDrill_status() == CoachDataManager.drillCompleted) {
                            totalCompletedCount++;
                        }
                        drilItems.add(item);
                    }
                }

            }
            mb.setCompleteDrillCount(totalCompletedCount);
            mb.setTotalDrill(drillHistoryList.size());

        } else {
            List<com.ixbetia.eagle.coach.data.Drill> drillList = md.getDrills();
            if (drillList != null) {

                DrillInfoBean titleItem = new DrillInfoBean();
                titleItem.itemType = CoachPlanItem.ItemType.COMMON_TITLE;
                // Plan-list rows show the drill count in the title, so five drills give the
                // uppercased title followed by " (5)". Other types show the plain uppercased
                // title.
                if (type == CoachPlanItem.ItemType.PLAN_LIST)
                    titleItem.setDrillName(ZeppApplication.getAppContext().getString(R.string.s_practice_drills).toUpperCase() + " (" + drillList.size() + ")");
                else
                    titleItem.setDrillName(ZeppApplication.getAppContext().getString(R.string.s_practice_drills).toUpperCase());
                drilItems.add(titleItem);

                for (com.ixbetia.eagle.coach.data.Drill drill : drillList) {
                    DrillInfoBean item = new DrillInfoBean();
                    item.itemType = CoachPlanItem.ItemType.PLAN_DRILL;
                    item.setVideoPath(drill.getVideo());
                    item.setPlan_id(md.getId());
                    item.setDrillName(drill.getTitle());
                    item.setDrillDesc(drill.getSubtitle());
                    item.setDrillImage("round_" + drill.getVideo_thumbnail());
                    item.setDrill_id(drill.getId());
                    drilItems.add(item);
                }
                mb.setTotalDrill(drillList.size());
            }
        }
        // The plan row is filled from the definition in both branches and is added before its
        // drills.
        mb.setId(planId);
        mb.setLocal_id(planLocalId);
        mb.itemType = type;
        mb.setVideoUrl(md.getIntro_video());
        mb.setPlanName(md.getTitle());
        mb.setPlanImage(md.getPro_intro_thumb());
        mb.setPlanAuthor(md.getCourt());
        mb.setPlanDesc(md.getDescription());
        mb.setHero_image(md.getHero_image());
        matrixItems.add(mb);
        // only add the drills when there is more than the title item
        if (drilItems.size() > 1) {
            // An empty history or an empty drill list leaves only the title row, so such a plan
            // contributes just its plan row.
            matrixItems.addAll(drilItems);
        }

    }

    @Override
    public void loadSinglePlan(long planLocalId, long startPlanId) {
        // Works like loadTrainingPlan but uses the SINGLE_PLAN type and adds no next-plan row.
        singlePlanItems = new ArrayList<>();
        handleFirstPlan(CoachDataManager.getInstance().getPlan(startPlanId));
        addPlanDrills(planLocalId, startPlanId, singlePlanItems, CoachPlanItem.ItemType.SINGLE_PLAN);
    }

    @Override
    public void loadPlansByFocus(String ch) {
        planListItems = new ArrayList<>();
        // A null or empty focus key falls back to the key of the first focus. If there are no
        // focuses, the key is passed on unchanged.
        if (TextUtils.isEmpty(ch)) {
            List<Focus> focusList = CoachDataManager.getInstance().getFocuses();
            if (focusList != null && focusList.size() != 0) {
                Focus fs = focusList.get(0);
                if (fs != null) {
                    ch = fs.key;
                }
            }
        }
        List<Plan> planList = CoachDataManager.getInstance().getPlansByFocus(ch);
        if (planList != null && planList.size() != 0) {
            handleFirstPlan(planList.get(0));
        }

        if (planList != null) {
            // Each plan is built with local id 0, so its drills come from the definition and its
            // title shows the drill count. Rows for all plans are appended in order to one list.
            for (Plan md : planList) {
                addPlanDrills(0, md.getId(), planListItems, CoachPlanItem.ItemType.PLAN_LIST);
            }
        }
    }

    @Override
    public void loadRecommendations(ArrayList<Long> drillList) {
        // The list is reset before the report is requested, so getRecommendationItems may return
        // it empty until onReport has run.
        recommendationItems = new ArrayList<>();
        User user = UserManager.getInstance().getMainUser();
        if (user != null) {
            EvalReportManager.getInstance().generateReport(user, drillList, new EvalReportManager.ReportCallback() {
                @Override
                public void onReport(EvalReportBean bean) {

                    // The score detail row is added first, before the bean is checked for null.
                    EvalDetail item = SwingReportHelper.getScoreDetail(bean);
                    item.itemType = CoachPlanItem.ItemType.RECOMMENDREPORT;
                    recommendationItems.add(item);

                    if (bean != null) {
                        Pair<Plan, String> planPair = EvalReportManager.getInstance().recommendPlan(bean);
                        Plan md = planPair.first;
                        // When no plan is recommended, the plan from the latest stored plan
                        // history is used. If there is no history, only the score row remains.
                        if (md == null) {
                            // fall back to the latest plan the user started
                            PlanHistory history = DBManager.getInstance().findLatestPlanHistory();
                            if (history != null) {
                                md = CoachDataManager.getInstance().getPlan(history.getPlan_id());
                            } else {
                                return;
                            }
                        }
                        if (md != null) {
                            PlanInfoBean item1 = TestHistoryLoader.toPlanInfo(md);
                            item1.itemType = CoachPlanItem.ItemType.RECOMMENDPLAN;
                            // The recommendation text from the pair is set even when the plan came
                            // from the history fallback.
                            item1.setRecommendation(planPair.second);
                            recommendationItems.add(item1);

                        }
                    }
                }
            });

        }

    }


    @Override
    public List<CoachPlanItem> getPlanListItems() {
        return planListItems;
    }

    @Override
    public List<CoachPlanItem> getTrainingPlanItems() {
        return trainingPlanItems;
    }

    @Override
    public List<CoachPlanItem> getSinglePlanItems() {
        return singlePlanItems;
    }

    @Override
    public List<CoachPlanItem> getRecommendationItems() {
        return recommendationItems;
    }


    private void handleFirstPlan(Plan firstMD) {
    }
}
