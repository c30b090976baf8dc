/*
 * Shows the score of one swing in a single value widget. onCreateView inflates and binds the
 * layout. Each onResume reads the SwingData argument again and chooses one of three displays:
 * swing in progress, swing of type 2, or scored swing.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.ui.widget.CombineLayout;

import unnamed.GoalColorUtil;
import unnamed.Logger2;
import unnamed.NumberFormatUtils;

public class OpenglSwingDataFragment extends Fragment {

    private final static String TAG = OpenglSwingDataFragment.class.getSimpleName();

    LinearLayout ll_swing_data;
    CombineLayout mBatSpeed;
    private SwingData swingData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_opengl_swing_data, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // The title is hidden and the unit cleared on every resume, so only the value text is
        // visible.
        mBatSpeed.getTitle().setVisibility(View.GONE);
        mBatSpeed.getUnitText().setText("");

        // The argument is re-read on each resume, so the display reflects it every time the page
        // becomes visible; "ARG_OBJECT" must hold a SwingData.
        swingData = (SwingData) getArguments().getSerializable("ARG_OBJECT");
        Logger2.logFormat(TAG, "onResume mSwingData.isSwingNow= %b", swingData.isSwingNow);

        // A swing in progress hides the data row and shows a gray "--"; its swing field is not
        // read in this branch.
        if (swingData.isSwingNow) {
            ll_swing_data.setVisibility(View.GONE);
            mBatSpeed.setValue("--");
            mBatSpeed.setValueColor(getResources().getColor(R.color.gray));
        } else {
            // Type 2 keeps the row visible but still shows a gray "--".
            if (swingData.swing.getSwing_type() == 2) {
                ll_swing_data.setVisibility(View.VISIBLE);
                mBatSpeed.setValue("--");
                mBatSpeed.setValueColor(ZeppApplication.getAppContext().getResources().getColor(R.color.gray));
            } else {

                // A scored swing uses the same formatting and colour rule as
                // OpenglFragment.bindCompare, coloured against the swing owner's user record.
                User user = DBManager.getInstance().findUserById(swingData.swing.getUser_id());
                ll_swing_data.setVisibility(View.VISIBLE);

                mBatSpeed.setValue(NumberFormatUtils.formatFloat((float) swingData.swing.getScore()));
                int color = GoalColorUtil.metricColor(user, (float) swingData.swing.getScore(), "score");
                mBatSpeed.setValueColor(color);
            }
        }
    }
}
