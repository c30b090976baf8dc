/*
 * Shows one swing evaluation report. onCreateView inflates the report layout and binds its
 * widgets. onViewCreated then runs initData, resolves the user, passes the swing score and
 * consistency arguments to setSwingScore and setConsistency, fills the date fields from the
 * report, and finally wires click handling. Subclasses supply behaviour through those hooks and
 * onClick, which do nothing here. The widget fields they share are valid only after binding.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.bean.SwingScore;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.Consistency;
import com.ixbetia.eagle.ui.widget.CircleProcessView;
import com.ixbetia.eagle.ui.widget.CombineLayout;
import com.ixbetia.eagle.util.UserManager;

import java.util.Calendar;

import unnamed.DateFormatUtil;
import unnamed.LoadingBaseFragment;

public abstract class EvalReportSwingBaseFragment extends LoadingBaseFragment implements View.OnClickListener {

    protected CombineLayout mLayoutScore;
    protected CombineLayout mLayoutClubSpeed;
    protected CombineLayout mLayoutClubPlane;
    protected CombineLayout mLayoutHandPlan;
    protected CombineLayout mLayoutTempo;
    protected CombineLayout mLayoutBackswing;
    protected CombineLayout mLayoutHandspeed;
    protected CombineLayout mLayoutBackswingHip;
    protected CombineLayout mLayoutDownswing;
    protected CircleProcessView mCircleProgressView;
    protected LinearLayout mLayoutHipsSwing;
    TextView mTvReportTime;
    TextView mTvReportMonth;
    TextView mTvReportYear;
    protected TextView mTvSwingTitle;

    protected EvalReportBean     evalReport;
    protected User               user;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding right after inflation means every field is set before onViewCreated reads them.
        View rootView = inflater.inflate(R.layout.fragment_eval_report_swing, null);
        ButterKnife.bind(this, rootView);
        return  rootView;
    }

    /**
     * Runs before the arguments are read; it is empty here so subclasses can prepare their state
     * first.
     */
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An id of 0, which includes a missing key, skips the database lookup.
            int user_id = bundle.getInt("request_user_id", 0);
            if (user_id != 0) {
                user = DBManager.getInstance().findUserById(user_id);
            }

            // Falls back to the sub user from UserManager when no id was passed or the lookup
            // returned nothing.
            if (user == null) {
                user = UserManager.getInstance().getSubUser();
            }

            evalReport = (EvalReportBean) bundle.getSerializable("eval_report");

            SwingScore ss = (SwingScore) bundle.getSerializable("swing_score");
            Consistency cs = (Consistency) bundle.getSerializable("consistency");
            // The hooks run after evalReport and user are set but before the date fields are
            // filled; they receive null for any key absent from the bundle.
            setSwingScore(ss);
            setConsistency(cs);

            long time = evalReport.getClient_created();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            int year = c.get(Calendar.YEAR);
            // Calendar months are zero-based, with January as 0, and this value is passed
            // unchanged to getShortMonthName. For example, a report created on 5 March gives month
            // 2 and day 5, displayed as that short name followed by " 5".
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DATE); // DAY_OF_MONTH

            String strTime = DateFormatUtil.formatTimeOfDay(time);
            mTvReportTime.setText(strTime);
            mTvReportMonth.setText(DateFormatUtil.getShortMonthName(month) + " " + day);
            mTvReportYear.setText(year + "");
        }
        // Runs even when there are no arguments, so the layouts always get this fragment as their
        // click listener.
        bindClickListeners();
    }

    protected void bindClickListeners() {
        // Only these two layouts get showUnitNoRotation.
        mLayoutClubPlane.showUnitNoRotation();
        mLayoutHandPlan.showUnitNoRotation();

        // Each CombineLayout routes its clicks to onClick, which subclasses override to react to
        // the specific layout.
        mLayoutScore.setClickListener(this);
        mLayoutClubSpeed.setClickListener(this);
        mLayoutClubPlane.setClickListener(this);
        mLayoutHandPlan.setClickListener(this);
        mLayoutTempo.setClickListener(this);
        mLayoutBackswing.setClickListener(this);
        mLayoutHandspeed.setClickListener(this);
        mLayoutBackswingHip.setClickListener(this);
        mLayoutDownswing.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    public void setSwingScore(SwingScore swingScore) { }

    protected void setConsistency(Consistency cs) {}
}
