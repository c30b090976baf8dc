/*
 * Drives the 3D swing view through a three-way selector for club path, hand path and club plane.
 * initViews highlights the first option and listens for selection changes. Each change
 * re-highlights the options, sets the swing type on the inherited glView and replays either the
 * comparison or the current swing. bindCompare fills the two comparison value widgets from a pair
 * of swings. The glView, swing list, current index and comparison widgets are inherited from
 * BaseOpenglFragment.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.virtualengine.djinni.VeSwingType;

import unnamed.GoalColorUtil;
import unnamed.Logger2;
import unnamed.NumberFormatUtils;
import unnamed.TypefaceCache;

public class OpenglFragment extends BaseOpenglFragment {

    RadioGroup ll_select_path_plane;
    RadioButton            bat_path;
    RadioButton           hand_path;
    RadioButton           bat_plane;

    /**
     * onResume and onPause only pass through to the parent.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    void initViews() {

        // selectPage only changes typefaces, so this initial highlight of the club path option
        // plays nothing.
        selectPage(0);

        ll_select_path_plane.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch runs in the same order: highlight, switch the render type, then
                // replay so the change shows at once. An id matching no case changes nothing.
                switch (checkedId) {
                    case R.id.bat_path: {
                        selectPage(0);
                        glView.setCurrentSwingType(VeSwingType.CLUB_LINE); // path
                        // When the KEY_OPENGL_FROM_COMPARE argument is true, the comparison is
                        // replayed; a missing flag reads as false, so the swing at currentIndex in
                        // swingDataList is replayed instead.
                        if (getArguments().getBoolean("KEY_OPENGL_FROM_COMPARE")) {
                            Logger2.logMessage(tag, "onSelectPath queryAndPlayCompareSwing");
                            glView.playCompare();
                        } else {
                            glView.playSwing(swingDataList.get(currentIndex).swing);
                        }
                    }
                    break;

                    case R.id.hand_path: {
                        selectPage(1);
                        glView.setCurrentSwingType(VeSwingType.HAND_LINE);
                        if (getArguments().getBoolean("KEY_OPENGL_FROM_COMPARE")) {
                            Logger2.logMessage(tag, "onSelectHand queryAndPlayCompareSwing");
                            glView.playCompare();
                        } else {
                            glView.playSwing(swingDataList.get(currentIndex).swing);
                        }
                    }
                    break;

                    case R.id.bat_plane: {
                        selectPage(2);
                        glView.setCurrentSwingType(VeSwingType.PLANE_AND_LINES); // plane
                        if (getArguments().getBoolean("KEY_OPENGL_FROM_COMPARE")) {
                            Logger2.logMessage(tag, "onSelectPlane queryAndPlayCompareSwing");
                            glView.playCompare();
                        } else {
                            glView.playSwing(swingDataList.get(currentIndex).swing);
                        }
                    }
                    break;
                }
            }
        });

    }

    @Override
    void selectPage(int pageIndex) {

        if (pageIndex == 0) {
            bat_path.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 4));
            hand_path.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 1));
            bat_plane.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 1));

        } else if (pageIndex == 1) {

            hand_path.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 4));
            bat_path.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 1));
            bat_plane.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 1));
        } else {
            bat_plane.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 4));
            bat_path.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 1));
            hand_path.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 1));
        }
    }

    @Override
    void bindCompare(Swing left, Swing right) {

        // If either swing is null, neither side is updated and both keep their previous content.
        if (left == null || right == null) {
            return;
        }

        // A swing of type 2 shows a gray "--" with an empty unit instead of a score.
        if (left.getSwing_type() == 2) {
            compareLeftValue.setValue("--");
            compareLeftValue.setValueColor(ZeppApplication.getAppContext().getResources().getColor(R.color.gray));
            compareLeftValue.setUnitText("");
        } else {
            // Otherwise the score is cast to float, formatted, and coloured by GoalColorUtil
            // against the owner's user record, found by the swing's user id. For example, a score
            // of 85 is passed as 85.0f to both the formatter and the colour lookup.
            User user_left = DBManager.getInstance().findUserById(left.getUser_id());
            compareLeftValue.setValue(NumberFormatUtils.formatFloat((float) left.getScore()));
            int leftClolor = GoalColorUtil.metricColor(user_left, (float) left.getScore(), "score");
            compareLeftValue.setValueColor(leftClolor);
            compareLeftValue.setUnitText("");
        }

        // The right side applies the same rules on its own, so one side can show "--" while the
        // other shows a score.
        if (right.getSwing_type() == 2) {
            compareRightValue.setValue("--");
            compareRightValue.setValueColor(ZeppApplication.getAppContext().getResources().getColor(R.color.gray));
            compareRightValue.setUnitText("");
        } else {
            User user_right = DBManager.getInstance().findUserById(right.getUser_id());
            compareRightValue.setValue(NumberFormatUtils.formatFloat((float) right.getScore()));
            int rightClolor = GoalColorUtil.metricColor(user_right, (float) right.getScore(), "score");
            compareRightValue.setValueColor(rightClolor);
            compareRightValue.setUnitText("");
        }
    }
}
