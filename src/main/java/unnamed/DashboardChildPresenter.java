/*
 * Builds the display model for one metric card of a swing dashboard: a score, club speed, club
 * plane, hand plane, tempo, backswing, hand speed or hip rotation card, chosen by an integer type.
 * buildChildModel looks up the swing's user and goals, then fills title, value, units, goal text,
 * background colour and instruction videos, and tells the view whether to show a graph. For the
 * two speed cards it also fills the speed-curve data, either at once from a stored origin row or
 * after fetching that row from the server on an RxJava background thread. The async callbacks
 * write into the dashboardModel and currentUser fields, so they act on whichever model the field
 * holds when they run. The paused flag, set by the lifecycle methods, decides whether a finished
 * fetch redraws the chart.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Origins;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GoalsData;
import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.net.request.FetchOriginRequest;
import com.ixbetia.eagle.net.response.FetchOriginResponse;
import com.ixbetia.eagle.ui.view_model.training.DashboardChildModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DashboardChildPresenter implements DashboardChildBuilder {
    /**
     * Log tag passed to every Logger2 call, including those in the fetch callbacks.
     */
    private String tag = DashboardChildPresenter.class.getSimpleName();
    private DashboardChildView view;
    /**
     * Model built by the latest buildChildModel call; loadSpeedObj and the fetch callbacks write
     * into it.
     */
    private DashboardChildModel dashboardModel;
    /**
     * Set true by stop and false by pause; onCompleted redraws the chart only while it is false.
     */
    private boolean paused;
    /**
     * User who owns the swing, looked up in buildChildModel and read by every set*Model helper for
     * goal colours and the s_id check.
     */
    private User currentUser;

    public DashboardChildPresenter(DashboardChildView view) {
        this.view = view;
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
        // Clearing the flag lets a fetch that completes later load the speed data and redraw the
        // chart.
        paused = false;
    }

    @Override
    public void stop() {
        // While the flag is true, a completed fetch still stores its origin row but skips
        // loadSpeedObj and refreshChart.
        paused = true;
    }

    @Override
    public void release() {

    }

    /**
     * Types 0 to 7 pick score, club speed, club plane, hand plane, tempo, backswing, hand speed
     * and hip rotation. Any other value falls through the switch and leaves only the default
     * fields plus a fresh speed object.
     */
    @Override
    public DashboardChildModel buildChildModel(SwingData swingData, int type) {
        dashboardModel = new DashboardChildModel();
        // currentUser must be set before any helper runs, because each one reads it, and getGoals
        // is called on it right away, so the swing's user_id has to match a stored user.
        currentUser = DBManager.getInstance().findUserById(swingData.swing.getUser_id());
        GoalsData gData = GoalsData.fromString(currentUser.getGoals());
        switch (type) {
            case 0:
                setScoreModel(dashboardModel, swingData);
                break;
            case 1:
                setClubSpeedModel(dashboardModel, swingData);
                // Only the club speed card (1) and the hand speed card (6) need the speed curves,
                // so only these two types fetch origin data.
                fetchOrigin(swingData, currentUser);
                break;
            case 2:
                setClubPlaneModel(dashboardModel, swingData, gData);
                break;
            case 3:
                setHandPlaneModel(dashboardModel, swingData, gData);
                break;
            case 4:
                setTempoModel(dashboardModel, swingData, gData);
                break;
            case 5:
                setBackswingModel(dashboardModel, swingData, gData);
                break;
            case 6:
                setHandSpeedModel(dashboardModel, swingData);
                fetchOrigin(swingData, currentUser);
                break;
            case 7:
                setHipRotationModel(dashboardModel, swingData);
                break;
        }

        // When fetchOrigin did not fill speedObj, because the card type has no graph, the swing
        // has no server id, or the request is still pending, an empty instance is set so the
        // returned model always carries one.
        if (dashboardModel.speedObj == null) {
            dashboardModel.speedObj = dashboardModel.getSpeedInstance();
        }
        return dashboardModel;
    }

    /**
     * A stored Origins row for the swing means the curves can be built at once. Otherwise, if the
     * swing has a server id above 0, the origin is requested from the server and the curves are
     * built in onCompleted. With no row and no server id, nothing is loaded.
     */
    private void fetchOrigin(final SwingData swingData, User user){
        Origins origin = DBManager.getInstance().findOriginsBySwing(swingData.swing);
        if (origin == null) {
            if (swingData.swing != null && swingData.swing.getS_id() > 0) {
                FetchOriginRequest fetchOriginRequest;
                // A generated id of 0 or below is sent as null, so the request carries only the
                // swing id.
                if (user.getGenerated_id() <= 0) {
                    fetchOriginRequest = new FetchOriginRequest(swingData.swing.getS_id(), null);
                } else {
                    fetchOriginRequest = new FetchOriginRequest(swingData.swing.getS_id(), user.getGenerated_id());
                }
                // The request runs on the io scheduler and its callbacks are delivered on the
                // Android main thread, so the database insert in onNext and the view calls in
                // onCompleted happen there.
                ServerRequestManager.getInstance().getApi().fetchOriginData(fetchOriginRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onNext(Object o) {
                                FetchOriginResponse fetchOriginResponse = (FetchOriginResponse) o;
                                Logger2.log(tag, "onNext");
                                // An empty origin string is not stored. onCompleted still follows
                                // and rebuilds the speed object from the swing alone.
                                if (TextUtils.isEmpty(fetchOriginResponse.getOrigin_data())) {
                                    Logger2.log(tag, "originData response is empty");
                                    return;
                                }
                                Origins origins = new Origins();
                                origins.setOrigin(fetchOriginResponse.getOrigin_data());
                                // The row is keyed by the swing's local _id, not by its server
                                // s_id. This is what lets findOriginsBySwing find it next time
                                // without a new request.
                                origins.setSwing_id(swingData.swing.get_id());
                                long id = DBManager.getInstance().insertOrigins(origins);
                                Logger2.log(tag, "insert origitn id = " + id);
                            }

                            @Override
                            public void onCompleted() {
                                Logger2.log(tag, "onCompleted");
                                if (!paused) {
                                    // loadSpeedObj replaces speedObj on the current dashboardModel
                                    // before refreshChart, so the chart reads the fresh curves.
                                    loadSpeedObj(swingData);
                                    view.refreshChart();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the failure is only logged. The chart keeps the empty
                                // speed object set in buildChildModel.
                                Logger2.log(tag, "onError");
                            }
                        });
            }
        }else {
            // Origin already stored: the curves are built synchronously, before buildChildModel
            // returns.
            loadSpeedObj(swingData);
        }
    }

    private void setScoreModel(DashboardChildModel dashboardModel, SwingData swingDataForModel) {
        dashboardModel.child_type_title_string = ZeppApplication.getAppContext().getString(R.string.str_common_score);
        // The goal colour is computed up front but is used only when the user has an s_id of 0 or
        // more and the swing type is not 2.
        int value = GoalColorUtil.metricColor(currentUser, (float) swingDataForModel.swing.getScore(), "score");
        // Colour rule shared by the first five cards: a user with a negative s_id always gets
        // level_green; otherwise a swing of type 2 gets gray; otherwise the goal colour is used.
        if (currentUser.getS_id() < 0) {
            dashboardModel.back_color = ZeppApplication.getAppContext().getResources().getColor(R.color.level_green);
        } else {
            if (swingDataForModel.swing.getSwing_type() == 2) {
                dashboardModel.back_color = ZeppApplication.getAppContext().getResources().getColor(R.color.gray);
            } else {
                dashboardModel.back_color = value;
            }
        }
        // A swing of type 2 shows "--" instead of a number, whatever its stored score.
        if (swingDataForModel.swing.getSwing_type() == 2) {
            dashboardModel.value = "--";
        } else {
            dashboardModel.value = NumberFormatUtils.formatInteger(swingDataForModel.swing.getScore());
        }
        dashboardModel.value_units = "";
        dashboardModel.goals_value = "";
        // The score card has neither instruction videos nor a graph, so both are hidden and
        // loadVideos is not called.
        view.hideVideoInstruction();
        view.hideGraphic();
    }

    private void setClubSpeedModel(DashboardChildModel dashboardModel, SwingData swingDataForModel) {
        dashboardModel.child_type_title_string = ZeppApplication.getAppContext().getString(R.string.str_common_club_speed);
        int iColor = GoalColorUtil.speedColor(currentUser,
                swingDataForModel.swing.getClub_type_1(),
                (float) swingDataForModel.swing.getImpact_speed());
        if (currentUser.getS_id() < 0) {
            dashboardModel.back_color = ZeppApplication.getAppContext().getResources().getColor(R.color.level_green);
        } else {
            if (swingDataForModel.swing.getSwing_type() == 2) {
                dashboardModel.back_color = ZeppApplication.getAppContext().getResources()
                        .getColor(R.color.gray);
            } else {
                dashboardModel.back_color = iColor;
            }
        }
        if (swingDataForModel.swing.getSwing_type() == 2) {
            dashboardModel.value = "--";
        } else {
            // The impact speed is converted to the user's speed unit before formatting, so the
            // value matches the unit label set next.
            dashboardModel.value = NumberFormatUtils.formatInteger(SpeedUnits.convertSpeed((float) swingDataForModel.swing.getImpact_speed()));
        }
        dashboardModel.value_units = SpeedUnits.getSpeedUnit();
        // The goal is the speed goal for the swing's club type, converted to the same unit. "%.0f"
        // rounds it to a whole number, e.g. 92.6 becomes "93".
        dashboardModel.goals_value = String.format("%.0f", SpeedUnits.convertSpeed(
                (float) SwingReportHelper.getClubSpeedGoal(swingDataForModel.swing.getClub_type_1())));
        loadVideos(dashboardModel, "club_speed");
        // Club speed is one of the two cards with a graph, filled from speedObj once the origin
        // data is loaded.
        view.setupGraphicToggle();
    }

    private void setClubPlaneModel(DashboardChildModel dashboardModel, SwingData swingDataForModel, GoalsData ngData) {
        dashboardModel.child_type_title_string = ZeppApplication.getAppContext().getString(R.string.str_common_club_plane);
        int iColor = GoalColorUtil.metricColor(currentUser,
                (float) swingDataForModel.swing.getClub_plane(),
                "club_plane");
        if (currentUser.getS_id() < 0) {
            dashboardModel.back_color = ZeppApplication.getAppContext().getResources().getColor(R.color.level_green);
        } else {
            if (swingDataForModel.swing.getSwing_type() == 2) {
                dashboardModel.back_color = ZeppApplication.getAppContext().getResources()
                        .getColor(R.color.gray);
            } else {
                dashboardModel.back_color = iColor;
            }
        }
        if (swingDataForModel.swing.getSwing_type() == 2) {
            dashboardModel.value = "--";
        } else {
            // The plane value is multiplied by 100 before formatting and shown with a percent
            // unit, e.g. 0.85 becomes 85.0 before being passed to formatInteger.
            dashboardModel.value = NumberFormatUtils.formatInteger(swingDataForModel.swing.getClub_plane() * 100);
        }
        dashboardModel.value_units = ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.str_unit_percent);
        // The goal from GoalsData is formatted as it is, without the factor of 100, and has the
        // percent sign appended directly to the text.
        dashboardModel.goals_value = NumberFormatUtils.formatInteger(ngData.getNewClubPlane()) + ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.str_unit_percent);
        loadVideos(dashboardModel, "club_plane");
        view.hideGraphic();
    }

    private void setHandPlaneModel(DashboardChildModel dashboardModel, SwingData swingDataForModel, GoalsData ngData) {
        dashboardModel.child_type_title_string = ZeppApplication.getAppContext().getString(R.string.str_common_hand_plane);
        int iColor = GoalColorUtil.metricColor(currentUser,
                (float) swingDataForModel.swing.getHand_plane(),
                "hand_plane");
        if (currentUser.getS_id() < 0) {
            dashboardModel.back_color = ZeppApplication.getAppContext().getResources().getColor(R.color.level_green);
        } else {
            if (swingDataForModel.swing.getSwing_type() == 2) {
                dashboardModel.back_color = ZeppApplication.getAppContext().getResources()
                        .getColor(R.color.gray);
            } else {
                dashboardModel.back_color = iColor;
            }
        }
        if (swingDataForModel.swing.getSwing_type() == 2) {
            dashboardModel.value = "--";
        } else {
            // Same factor of 100 as the club plane card, e.g. a hand plane of 0.62 gives 62.0
            // before formatting.
            dashboardModel.value = NumberFormatUtils.formatInteger(swingDataForModel.swing.getHand_plane() * 100);
        }
        dashboardModel.value_units = ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.str_unit_percent);
        dashboardModel.goals_value = NumberFormatUtils.formatInteger(ngData.getNewHandPlane()) + ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.str_unit_percent);
        loadVideos(dashboardModel, "hand_plane");
        view.hideGraphic();
    }

    private void setTempoModel(DashboardChildModel dashboardModel, SwingData swingDataForModel, GoalsData ngData) {
        dashboardModel.child_type_title_string = ZeppApplication.getAppContext().getString(R.string.str_common_tempo);
        dashboardModel.child_left_top_string = ZeppApplication.getAppContext().getString(R.string.s_backswing);
        dashboardModel.child_right_top_string = ZeppApplication.getAppContext().getString(R.string.s_downswing);
        // The backswing time is the sum of the two upswing phases, e.g. 0.70 + 0.20 gives "0.90"
        // followed by the seconds label.
        dashboardModel.child_left_bottom_string = NumberFormatUtils.formatTwoDecimals((swingDataForModel.swing.getUpswing_A_time()
                + swingDataForModel.swing.getUpswing_B_time())) + " " + ZeppApplication.getAppContext().getString(R.string.str_common_sec);
        dashboardModel.child_right_bottom_string = NumberFormatUtils.formatTwoDecimals((swingDataForModel.swing.getDownswing_impact_time()))
                + " " + ZeppApplication.getAppContext().getString(R.string.str_common_sec);
        // The colour and the main value both use the slow backswing tempo, the
        // backswing-to-downswing ratio shown as "N:1".
        int iColor = GoalColorUtil.metricColor(currentUser,
                (float) swingDataForModel.swing.getBack_swing_tempo_slow(),
                "tempo");
        if (currentUser.getS_id() < 0) {
            dashboardModel.back_color = ZeppApplication.getAppContext().getResources().getColor(R.color.level_green);
        } else {
            if (swingDataForModel.swing.getSwing_type() == 2) {
                dashboardModel.back_color = ZeppApplication.getAppContext().getResources()
                        .getColor(R.color.gray);
            } else {
                dashboardModel.back_color = iColor;
            }
        }

        if (swingDataForModel.swing.getSwing_type() == 2) {
            dashboardModel.value = "--";
        } else {
            dashboardModel.value = NumberFormatUtils.formatNumber(swingDataForModel.swing.getBack_swing_tempo_slow()) +
                    ":1";
        }
        dashboardModel.value_units = "";
        // The goal tempo uses the same "N:1" format, so it unlike the value is always shown, even
        // for a swing of type 2.
        dashboardModel.goals_value = NumberFormatUtils.formatNumber(ngData.getTempo()) + ":1";
        loadVideos(dashboardModel, "tempo");
        view.hideGraphic();
    }

    private void setBackswingModel(DashboardChildModel dashboardModel, SwingData swingDataForModel, GoalsData ngData) {
        dashboardModel.child_type_title_string = ZeppApplication.getAppContext().getString(R.string.s_backswing);
        int iColor = GoalColorUtil.metricColor(currentUser,
                (float) swingDataForModel.swing.getUpswing_club_posture(),
                "backswing");
        if (currentUser.getS_id() < 0) {
            dashboardModel.back_color = ZeppApplication.getAppContext().getResources().getColor(R.color.level_green);
        } else {
            if (swingDataForModel.swing.getSwing_type() == 2) {
                dashboardModel.back_color = ZeppApplication.getAppContext().getResources()
                        .getColor(R.color.gray);
            } else {
                dashboardModel.back_color = iColor;
            }
        }
        if (swingDataForModel.swing.getSwing_type() == 2) {
            dashboardModel.value = "--";
        } else {
            // The backswing value is the club posture at the top of the upswing, shown in degrees.
            // Its goal is the backswing apex from GoalsData.
            dashboardModel.value = NumberFormatUtils.formatInteger(swingDataForModel.swing.getUpswing_club_posture());
        }
        dashboardModel.value_units = ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.str_report_degree);
        dashboardModel.goals_value = NumberFormatUtils.formatInteger(ngData.getBackSwingApex());
        loadVideos(dashboardModel, "backswing");
        view.hideGraphic();
    }

    private void setHandSpeedModel(DashboardChildModel dashboardModel, SwingData swingDataForModel) {
        dashboardModel.child_type_title_string = ZeppApplication.getAppContext().getString(R.string.str_common_hand_speed);
        // Hand speed always has a plain gray background, with no goal colour and no s_id or swing
        // type check, and it has no goal text.
        dashboardModel.back_color = Color.GRAY;
        if (swingDataForModel.swing.getSwing_type() == 2) {
            dashboardModel.value = "--";
        } else {
            dashboardModel.value = NumberFormatUtils.formatInteger(SpeedUnits.convertSpeed((float) swingDataForModel.swing.getHand_speed()));
        }
        dashboardModel.value_units = SpeedUnits.getSpeedUnit();
        dashboardModel.goals_value = "";
        loadVideos(dashboardModel, "hand_speed");
        view.setupGraphicToggle();
    }

    private void setHipRotationModel(DashboardChildModel dashboardModel, SwingData swingDataForModel) {
        dashboardModel.child_type_title_string = ZeppApplication.getAppContext().getString(R.string.s_hips);
        dashboardModel.back_color = Color.GRAY;
        // Both hip angles go into one value string, each followed by the degree label, with two
        // spaces between them. The swing type is not checked, so no "--" is ever shown on this
        // card.
        dashboardModel.value = NumberFormatUtils.formatInteger(swingDataForModel.swing.getHip_rotation_over_before_transition())
                + ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.str_degree) + "  " +
                NumberFormatUtils.formatInteger(swingDataForModel.swing.getHip_rotation_too_late_after_transition())
                + ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.str_degree);
        dashboardModel.value_units = "";
        dashboardModel.goals_value = "";
        dashboardModel.child_left_bottom_string = ZeppApplication.getAppContext().getString(R.string.s_backswing);
        dashboardModel.child_right_bottom_string = ZeppApplication.getAppContext().getString(R.string.s_downswing);
        loadVideos(dashboardModel, "hip_rotation");
        view.hideGraphic();
    }

    /**
     * Always replaces the model's video object. The left clip uses index 0 and the right clip
     * index 1 for the given metric key. Callers ignore the return value.
     */
    private DashboardChildModel.VideoObj loadVideos(DashboardChildModel iModel, String video_type_string) {
        iModel.videoObj = iModel.getVideoInstance();

        try {
            iModel.videoObj.left_video_thumb_uri = InsightJsonHelper.getVideoThumbUri(1, video_type_string, 0);
            iModel.videoObj.left_video_url = InsightJsonHelper.getVideoUrl(1, video_type_string, 0);
            iModel.videoObj.left_video_hash = InsightJsonHelper.getVideoHash(1, video_type_string, 0);
            iModel.videoObj.right_video_thumb_uri = InsightJsonHelper.getVideoThumbUri(1, video_type_string, 1);
            iModel.videoObj.right_video_url = InsightJsonHelper.getVideoUrl(1, video_type_string, 1);
            iModel.videoObj.right_video_hash = InsightJsonHelper.getVideoHash(1, video_type_string, 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return iModel.videoObj;
    }

    /**
     * Rebuilds the chart data from scratch for the current dashboardModel. It does not read the
     * Origins row directly but runs MotionAnalysis on the swing.
     */
    private DashboardChildModel.SpeedObj loadSpeedObj(SwingData swingDataForModel) {
        dashboardModel.speedObj = dashboardModel.getSpeedInstance();
        Swing swing = swingDataForModel.swing;
        MotionAnalysis motionAnalysis =
                MotionAnalysis.fromSwing(swing, false, 0);

        List<Float> clubSpeeds = motionAnalysis.clubSpeeds;
        List<Float> swingSpeeds = motionAnalysis.swingSpeeds;

        if (clubSpeeds != null) {
            dashboardModel.speedObj.club_speeds = new float[clubSpeeds.size()];
            for (int i = 0; i < clubSpeeds.size(); i++) {
                dashboardModel.speedObj.club_speeds[i] = clubSpeeds.get(i);
                // Strict greater-than keeps the first index on ties and compares against the fresh
                // instance's starting maximum. For speeds [10, 30, 30, 20], maxClubSpeed becomes
                // 30 at index 1, assuming the starting maximum is below 10.
                if (clubSpeeds.get(i) > dashboardModel.speedObj.maxClubSpeed) {
                    dashboardModel.speedObj.maxClubSpeed = clubSpeeds.get(i);
                    dashboardModel.speedObj.club_max_speed_index = i;
                }
            }
        }

        // A null list leaves that array and its max fields as the fresh instance set them. Club
        // and hand curves are handled independently.
        if (swingSpeeds != null) {
            dashboardModel.speedObj.hand_speeds = new float[swingSpeeds.size()];
            for (int i = 0; i < swingSpeeds.size(); i++) {
                dashboardModel.speedObj.hand_speeds[i] = swingSpeeds.get(i);
                if (swingSpeeds.get(i) > dashboardModel.speedObj.maxHandSpeed) {
                    dashboardModel.speedObj.maxHandSpeed = swingSpeeds.get(i);
                    dashboardModel.speedObj.hand_max_speed_index = i;
                }
            }
        }

        // impactIndex is read from a static field of MotionAnalysis, so it has to be read after
        // the fromSwing call above.
        dashboardModel.speedObj.impactIndex = MotionAnalysis.impactIndex;
        // The cast to int drops the fraction of the summed phase times, e.g. 0.70 + 0.20 + 0.25 =
        // 1.15 gives 1.
        dashboardModel.speedObj.time_to_impact = (int) (swingDataForModel.swing.getUpswing_A_time()
                + swingDataForModel.swing.getUpswing_B_time()
                + swingDataForModel.swing.getDownswing_impact_time());
        dashboardModel.speedObj.backswingduration =
                swingDataForModel.swing.getUpswing_A_time() +
                        swingDataForModel.swing.getUpswing_B_time();
        dashboardModel.speedObj.downswingduration =
                swingDataForModel.swing.getDownswing_impact_time();
        return dashboardModel.speedObj;
    }
}
