/*
 * Shows the current user's profile header (avatar, display name, role label and profile summary)
 * and, for golf, a best-round card filled from a round report. onCreateView inflates the layout,
 * binds views, injects the presenter with this fragment as its ProfileView, and caches the current
 * user. onViewCreated sets up the header. onResume refreshes the profile and, under the conditions
 * noted below, asks the presenter for a round report. That report is cached locally as a Round,
 * drawn on the card, and handed to the report screen when the card is tapped. The presenter
 * follows the fragment's lifecycle through play in onStart, stop in onStop and release in
 * onDestroyView.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meg7.widget.CircleImageView;
import com.ixbetia.BthManager;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.RoundReportType;
import com.ixbetia.eagle.data.dao.ActionFeeds;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.net.response.RoundReportResponse;
import com.ixbetia.eagle.ui.activity.profile.SwingGoalsActivity;
import com.ixbetia.eagle.ui.activity.training.RoundReportActivity;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;
import com.ixbetia.eagle.ui.widget.UserProfileInfoView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.util.SportType;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DaggerProfileComponent;
import unnamed.ProfileModule;
import unnamed.AvatarImagePicker;
import unnamed.DisplayUtils;
import unnamed.UserProfilePresenter;
import unnamed.ProfileView;
import unnamed.ActivityNavigator;
import unnamed.ProfileIcons;
import unnamed.StringUtils;
import unnamed.ClubStrings;
import unnamed.DateFormatUtil;
import unnamed.JsonUtils;

public class UserProfileFragment extends Fragment implements ProfileView {

    /**
     * Injected in onCreateView, so it is null until the view has been created.
     */
    @Inject
    public UserProfilePresenter presenter;

    /**
     * The view fields are assigned by UserProfileFragment$$ViewBinder during ButterKnife.bind and
     * nulled again by unbind in onDestroyView.
     */
    public CircleImageView user_profile_avatar;
    public TextView user_profile_user_name;
    UserProfileInfoView user_profile_info_view;
    TextView mTvRole;
    ImageView profile_info_03_iv;
    FontTextView profile_info_03_tv;

    RelativeLayout round_view;
    TextView mTvBestValue;
    TextView mTvBestPlaceName;
    TextView mTvBestPlaceInfo;

    /**
     * A snapshot taken in onCreateView and used by refresh, the avatar click and the goals click;
     * OnProfileBatsClick reads the current user afresh instead.
     */
    private User user;
    private UserProfileEntity profileEntity;
    /**
     * Epoch milliseconds of the last report request. It starts at 0, so the first resume with no
     * cached feeds always passes the 30-second check.
     */
    private long lastLoadTime;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_user_profile, null);
        // Binding must come before setupHeader and refreshProfile, which write to the bound
        // fields; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Injection happens here so that the presenter exists before onStart calls play;
        // ProfileModule receives this fragment as the view the presenter reports to.
        DaggerProfileComponent.builder()
                .appHelper(((ZeppApplication) getActivity().getApplication()).getAppComponent())
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);
        user = UserManager.getInstance().getCurrentUser();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupHeader();
    }

    private void setupHeader() {
        // For any other sport the round card keeps the visibility given in the layout.
        if (BthManager.getInstance().getSportType() == SportType.GOLF) {
            round_view.setVisibility(View.VISIBLE);
        }

        profile_info_03_tv.setText(ClubStrings.getClubsText().toUpperCase());
        profile_info_03_iv.setImageResource(ProfileIcons.getMyClubsIcon());
    }

    public void onUserIconClick() {
        ActivityNavigator.openImageDetail(getActivity(), user_profile_avatar, user.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no main user, nothing is refreshed or loaded, and stopped keeps its old value.
        if (!UserManager.getInstance().hasMainUser()) {
            return;
        }

        // Cleared before any load so that results arriving during this resumed period are applied
        // by handleRoundReport.
        stopped = false;
        refreshProfile();

        long currentTime = System.currentTimeMillis();
        // Only emptiness is checked here: a null or empty list of type-2 feeds for the main user
        // allows a report load.
        List<ActionFeeds> result = DBManager.getInstance().listActionFeedsByType(UserManager.getInstance().getMainUserId(), 2);
        if (result == null || result.size() <= 0) {
            // Reload at most every 30 seconds while nothing is cached
            if (currentTime - lastLoadTime > 30000) {
                // Example: a resume 20000 ms after the last load fails the check, while one at
                // 31000 ms passes. The user id and timestamp are updated before the sport check,
                // so non-golf resumes are throttled too, even though they make no request.
                presenter.setUserId(UserManager.getInstance().getCurrentUser().getId());
                lastLoadTime = currentTime;

                if (BthManager.getInstance().getSportType() != SportType.GOLF) {
                    return;
                }

                // The request runs on an IO thread and the result is delivered on the main thread,
                // because handleRoundReport writes to views.
                presenter.loadRoundReport().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<RoundReportResponse>() {
                            @Override public void onCompleted() {

                            }

                            // An error changes nothing on screen: the card and roundReport keep
                            // their previous values.
                            @Override public void onError(Throwable e) {
                                if (stopped) { return; }
                            }

                            @Override public void onNext(RoundReportResponse roundReportResponse) {
                                handleRoundReport(roundReportResponse);
                            }
                        });
            }
        }
    }

    private void refreshProfile() {
        AvatarImagePicker.getInstance().loadAvatar(getActivity(), user, user_profile_avatar);
        user_profile_user_name.setText(DisplayUtils.getUserDisplayName(user));

        // Role mapping: 1 is player, 2 is coach, 3 is instructor and 4 is parent. Any other value,
        // for example 5, leaves stringId at 0, so mTvRole keeps whatever text it already had.
        int stringId = 0;
        if (user.getUser_role() == 1) {
            stringId = R.string.str_common_player;
        } else if (user.getUser_role() == 2) {
            stringId = R.string.str_common_coach;
        } else if (user.getUser_role() == 3) {
            stringId = R.string.str_common_instructor;
        } else if (user.getUser_role() == 4) {
            stringId = R.string.str_common_parent;
        }
        if (stringId != 0) {
            mTvRole.setText(stringId);
        }

        // The profile entity is fetched from the presenter on every refresh, so presenter updates
        // show up through onProfileUpdated.
        profileEntity = presenter.getUserProfile();
        user_profile_info_view.updateProfile(profileEntity, 1);
    }

    /**
     * Presenter callback; it re-renders from the cached user and the presenter's current profile.
     */
    @Override public void onProfileUpdated() {
        refreshProfile();
    }

    @Override public void onUpdateCompleted() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with presenter.stop in onStop.
        presenter.play();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
        // Marks results that arrive after this point as ignored, both in onError and in
        // handleRoundReport.
        stopped = true;
    }

    public void OnProfileGoalsClick() {
        Intent intent = new Intent(getActivity(), SwingGoalsActivity.class);
        intent.putExtra("request_user", user.getId());
        startActivity(intent);
    }

    public void OnProfilePlaysClick() {
        ActivityNavigator.openSubUserList((Context) getActivity(), (User) null, false);
    }

    public void OnProfileBatsClick() {
        ActivityNavigator.openClubs(getActivity(), UserManager.getInstance().getCurrentUser());
    }

    /**
     * Set only by handleRoundReport; until a report arrives, roundReport is null and tapping the
     * card does nothing.
     */
    private RoundReport roundReport;
    private long roundId;

    public void OnRoundViewClick() {
        if (roundReport != null) {
            Intent intent = new Intent(getActivity(), RoundReportActivity.class);
            // Opens the report screen in personal-best mode with the report object and the local
            // row id of its Round.
            intent.putExtra("round_report_type", RoundReportType.PERSONAL_BEST.getValue());
            intent.putExtra("round_report", roundReport);
            intent.putExtra("round_Id", roundId);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
        }
    }

    private boolean stopped;
    private void handleRoundReport(RoundReportResponse response) {
        if (stopped) { return; }

        // Only status 200 is used. A 200 response with a null result still overwrites roundReport
        // with null, which disables the card click.
        if (response != null && response.getStatus() == 200) {
            RoundReport report = response.getResult();
            this.roundReport = report;

            if (report != null) {
                // The local Round is looked up by the report's id. If none exists, one is built
                // from the report, inserted, and the returned row id is kept; otherwise the
                // existing row's id is reused.
                Round round = DBManager.getInstance().findRoundBySidLong(report.getId());
                if (round == null) {
                    round = new Round();
                    round.setTotal_score(report.getContent().getScore().getTotal_score());
                    // The swing score is rounded to the nearest whole number, so 87.5 becomes 88
                    // and 87.4 becomes 87.
                    round.setSwing_score(Math.round(report.getContent().getScore().getSwing_score()));
                    round.setConsistency_score(report.getContent().getScore().getConsistency());
                    round.setCourt(report.getLocation().getCourt());
                    round.setHole_count(report.getLocation().getHole_count());
                    round.setStart_time(report.getContent().getStart_time());
                    round.setEnd_time(report.getContent().getEnd_time());
                    round.setFull_swing_count(report.getContent().getFull_swing_count());
                    // The whole report is stored as JSON on the row, alongside the copied score,
                    // location and time fields.
                    round.setReport(JsonUtils.toJson(report));
                    long value = DBManager.getInstance().insertRound(round);
                    this.roundId = value;
                } else {
                    this.roundId = round.get_id();
                }

                int score = report.getContent().getScore().getTotal_score();
                mTvBestValue.setText(String.valueOf(score));

                String name = report.getLocation().getCourt();
                // A null or empty court name is shown as the "no course specified" string.
                mTvBestPlaceName.setText(TextUtils.isEmpty(name) ?
                        ZeppApplication.getAppContext().getString(R.string.s_no_course_specified) : name);

                // Uses the default time zone. Calendar.MONTH is zero-based (January is 0) and is
                // passed to getShortMonthName unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(report.getContent().getEnd_time());
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String holes = "";
                // Example: with an end day of 5, 18 holes and 42 full swings, the text is the
                // short month name, then " 5 / 18 ", the holes string and " - 42 ", then the
                // title-cased full-swings string. With 0 holes played, the holes segment is left
                // out.
                if (report.getHoles_played() != 0) {
                    holes = report.getHoles_played() + " " + getString(R.string.s_holes) + " - ";
                }
                String info = DateFormatUtil.getShortMonthName(month) + " " + day + " / " +
                        holes + report.getContent().getFull_swing_count() + " " +
                        StringUtils.toTitleCase(getString(R.string.s_full_swings));
                mTvBestPlaceInfo.setText(info);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released before unbind nulls the view fields, so no view is bound to
        // the fragment after this.
        presenter.release();
        unbinder.unbind();
    }
}
