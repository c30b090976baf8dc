/*
 * Shows a sensor help guide as a series of six fragment pages in one container, with a header
 * title and a Next button. The intent picks both the fragment set and the mode: a full guide that
 * starts at page 0 and steps with Next and the back key, or a single page with Next hidden.
 * showPage does all page changes: it hides the current fragment, adds or shows the target one from
 * a cache, then updates the title and button text. onNextClick and handleBack move currentStep and
 * pass it to showPage. Finishing the last page posts a Counter event before the activity closes.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.fragment.profile.SensorIHelp3Fragment;
import com.ixbetia.eagle.ui.fragment.profile.SensorIIHelp1Fragment;
import com.ixbetia.eagle.ui.fragment.profile.SensorIIHelp2Fragment;
import com.ixbetia.eagle.ui.fragment.profile.SensorIIHelp3Fragment;
import com.ixbetia.eagle.ui.fragment.profile.SensorIIHelp5Fragment;
import com.ixbetia.eagle.ui.fragment.profile.SensorIIHelp6Fragment;
import com.ixbetia.eagle.ui.fragment.profile.SensorIManageFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.Counter;
import unnamed.EventDispatcher;
import unnamed.AppForegroundUtils;
import unnamed.TurnOnOffSensorFragment;
import unnamed.SensorHelpPage1Fragment;
import unnamed.SensorHelpPage5Fragment;
import unnamed.SensorHelpPage6Fragment;
import unnamed.SensorManageFragment;

public class SensorHelpActivity extends BaseActivity {
    private String TAG = SensorHelpActivity.class.getSimpleName();
    /**
     * Extra with the page to open. Zero, the default, runs the full guide. Any other value shows
     * only that page, without numbering in the title, without the Next button and without back-key
     * paging.
     */
    public static String EXTRA_HELP_INDEX = "help_index";
    ImageView mIvBack;
    TextView mTvTitle;
    LinearLayout mLayoutContainer;
    Button mBtnNext;
    LinearLayout mLayoutMain;
    View mTopLine;
    /**
     * Set in initViews from the sensor_type extra. It must be as long as titleResIds, because
     * showPage indexes both with the page number and also reads titleResIds[index + 1].
     */
    private Class[] fragmentClasses;
    private final int[] titleResIds = new int[]{
            R.string.s_charging,
            R.string.str_common_turnonoff,
            R.string.str_common_mount_sensor,
            R.string.str_common_mag_your_sensor,
            R.string.str_common_syncing_zepp,
            R.string.str_common_calibration
    };
    /**
     * Fragments created so far, keyed by page index. Returning to a page shows the cached instance
     * instead of building a new one.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Starts at 0 and moves by one on each Next or back press. In the full guide it tracks
     * currentPage and is the index handed to showPage.
     */
    private int currentStep;
    /**
     * Stays -1 until the first page is shown. showPage uses it to tell whether a previous fragment
     * needs hiding.
     */
    private int currentPage = -1;
    private int startIndex;
    private int sensorType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensorhelp);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTopLine.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.common_topnav_back);
        startIndex = getIntent().getIntExtra(EXTRA_HELP_INDEX, 0);
        // A sensor_type of 2, also the default, picks the first set of six fragments; any other
        // value picks the second set.
        sensorType = getIntent().getIntExtra("sensor_type", 2);
        if (sensorType == 2) {
            fragmentClasses = new Class[]{SensorIIHelp1Fragment.class, SensorIIHelp2Fragment.class,
                    SensorIIHelp3Fragment.class,
                    SensorManageFragment.class,
                    SensorIIHelp5Fragment.class,
                    SensorIIHelp6Fragment.class};
        } else {
            fragmentClasses = new Class[]{SensorHelpPage1Fragment.class, TurnOnOffSensorFragment.class,
                    SensorIHelp3Fragment.class,
                    SensorIManageFragment.class,
                    SensorHelpPage5Fragment.class,
                    SensorHelpPage6Fragment.class};
        }

        // In single-page mode currentStep stays 0 while currentPage equals startIndex. It is never
        // used there, because Next is hidden and the back key is not intercepted.
        showPage(startIndex);
        if (startIndex != 0) {
            mBtnNext.setVisibility(View.GONE);
        }
    }

    public void onBackClick() {
        finish();
    }

    /**
     * Example: on page 2, currentStep drops to 1 and page 1 is shown. On page 0, currentStep
     * becomes -1 and the activity finishes.
     */
    private void handleBack() {
        --currentStep;
        if (currentPage == 0 || currentPage == -1) {
            finish();
        } else {
            showPage(currentStep);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the step-by-step guide the back key returns to the previous page
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
              && startIndex == 0) {
            // Reached only for the first event of a back press in the full guide. Repeats from a
            // held key, and every key in single-page mode, go to the default handling. Returning
            // true consumes the key.
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Example with six pages: on page 4, currentStep becomes 5 and the last page shows with Done.
     * Pressing again on page 5 posts the finish event and closes the activity.
     */
    public void onNextClick() {
        ++currentStep;
        if (currentPage == fragmentClasses.length - 1) {
            notifyFinished();
            finish();
        } else {
            showPage(currentStep);
        }
    }

    private void showPage(final int index) {
        // -1 means no page, and returning early keeps it from indexing the arrays.
        if (index == -1) return;

        Fragment f = fragments.get(index);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The page on screen is hidden in the same transaction that adds or shows the new one, so
        // one page is visible at a time.
        if (currentPage != -1) {
            Fragment fragment = fragments.get(currentPage);
            transaction.hide(fragment);
        }
        try {
            if (f == null) {
                // Built by reflection, so each page class needs a public no-argument constructor.
                // If this throws, the stack trace is printed and the title and button below are
                // still updated.
                Fragment fragment = (Fragment) fragmentClasses[index].newInstance();
                transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName())
                      .commit();
                fragments.put(index, fragment);
            } else {
                transaction.show(f).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (startIndex != 0) {
            mTvTitle.setText(titleResIds[index]);
        } else {
            // Example: index 2 in the full guide fills the format with "3", "6" and the third
            // title.
            mTvTitle.setText(
                  String.format(getString(R.string.str_var_help_index_page_title), "" + (index + 1),
                        "" + fragmentClasses.length, getString(titleResIds[index])));
        }

        // The last page labels the button Done. Other pages name the following page, so page 0
        // reads the Next text, " : ", then the second title.
        if (index == fragmentClasses.length - 1) {
            mBtnNext.setText(getResources().getString(R.string.s_done));
        } else {
            mBtnNext.setText(String.format("%s : %s", getResources().getString(R.string.s_next),
                  getResources().getString(titleResIds[index + 1])));
        }

        // Set last so the hide step above acts on the page being left.
        currentPage = index;
    }

    private void notifyFinished() {
        // Reached only from the final Next press; leaving by the back key or the top bar posts
        // nothing.
        EventDispatcher.getInstance().post(new Counter(Counter.defaultCount));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The root layout is handed to AppForegroundUtils after the base class teardown.
        AppForegroundUtils.releaseViews(mLayoutMain);
    }
}
