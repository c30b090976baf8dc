/*
 * Walks the user through a three-page guide by swapping one of three preloaded fragments into a
 * container, while the top bar and a next button drive navigation. The current page is tracked as
 * the step fragment's simple class name. That name is both the key into the fragments map and the
 * value compared in goNextPage, goPreviousPage and updateNextButtonText, so all of them must use
 * the same names. The launch extra "key_page_from" is read in onCreate before initViews because it
 * decides whether the skip area shows and where the guide exits after the last page or before the
 * first.
 */
package com.ixbetia.ble.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ixbetia.BthManager;
import com.ixbetia.ble.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.GuideStepOneFragment;
import unnamed.GuideStepTwoFragment;
import unnamed.GuideStepThreeFragment;

public class SensorGuideActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView backImage;
    private TextView topRightText;
    private TextView titleText;
    private Button nextButton;

    FragmentTransaction transaction;
    /**
     * Holds a simple class name rather than an index; starting on step one means initFragments
     * first shows the first guide fragment.
     */
    private String currentPage = GuideStepOneFragment.class.getSimpleName();

    /**
     * Entry marker from the launching intent, 0 when absent; it is forwarded in every intent this
     * screen starts so the next screen sees the same entry.
     */
    private int pageFrom = 0;

    /**
     * Keyed by simple class name; all three fragments are created once in initFragments and
     * reused, so going back shows the same instance rather than a new one.
     */
    private final Map<String, Fragment> fragments = new HashMap<String, Fragment>();

    private View topRightLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_guide);
        if (getIntent() != null) {
            pageFrom = getIntent().getIntExtra("key_page_from", 0);
        }
        initViews();
        initFragments();
    }

    private void initViews() {
        topRightText = (TextView) findViewById(R.id.tv_top_bar_right);
        topRightLayout = findViewById(R.id.layout_top_right);
        // The skip area is only shown for the PAGE_FROM_CONNECT entry; INVISIBLE keeps its space
        // in the layout for every other entry.
        if (pageFrom == ChooseZeppSensorActivity.PAGE_FROM_CONNECT) {
            topRightLayout.setVisibility(View.VISIBLE);
        } else {
            topRightLayout.setVisibility(View.INVISIBLE);
        }
        titleText = (TextView) findViewById(R.id.tv_top_bar_title);
        backImage = (ImageView) findViewById(R.id.iv_top_bar_left);
        nextButton = (Button) findViewById(R.id.bt_guide_next);

        topRightText.setVisibility(View.VISIBLE);
        topRightText.setText(R.string.str_common_skip);
        backImage.setImageResource(R.drawable.common_topnav_back);
        titleText.setText(R.string.str_common_connect_zepp1);

        backImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        topRightText.setOnClickListener(this);
        findViewById(R.id.iv_top_bar_right).setOnClickListener(this);
    }

    private void initFragments() {
        fragments.put(GuideStepOneFragment.class.getSimpleName(), GuideStepOneFragment.newInstance());
        fragments.put(GuideStepTwoFragment.class.getSimpleName(), GuideStepTwoFragment.newInstance());
        fragments.put(GuideStepThreeFragment.class.getSimpleName(), GuideStepThreeFragment.newInstance());

        // showPage must run after the map is filled, since a missing key would hand a null
        // fragment to the transaction.
        showPage(currentPage);
        updateNextButtonText(currentPage);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_guide_next) {
            goNextPage();
        } else if (v.getId() == R.id.iv_top_bar_left) {
            goPreviousPage();
        } else if (v.getId() == R.id.tv_top_bar_right) {
            // Skip reports through the error callback before closing, so the caller hears that the
            // guide ended without pairing.
            BthManager.getInstance().getCallback().onError();
            finish();
        }
    }

    private void goNextPage() {
        if (currentPage.equals(GuideStepOneFragment.class.getSimpleName())) {
            currentPage = GuideStepTwoFragment.class.getSimpleName();
        } else if (currentPage.equals(GuideStepTwoFragment.class.getSimpleName())) {
            currentPage = GuideStepThreeFragment.class.getSimpleName();
        } else if (currentPage.equals(GuideStepThreeFragment.class.getSimpleName())) {
            currentPage = GuideStepOneFragment.class.getSimpleName();

            if (pageFrom == ChooseZeppSensorActivity.PAGE_FROM_ZEPP1) {
                finish();
            } else {
                Intent intent = new Intent(this, SensorManageActivity.class);
                intent.putExtra("key_page_from", pageFrom);
                startActivity(intent);
                finish();
            }
            // Returns early so no fragment transaction runs for an activity that is already
            // finishing.
            return;
        }

        showPage(currentPage);
        updateNextButtonText(currentPage);
    }

    private void goPreviousPage() {
        // On step one, back leaves the guide for the chooser screen with a slide-back animation
        // instead of changing page.
        if (currentPage.equals(GuideStepOneFragment.class.getSimpleName())) {
            Intent intent = new Intent(this, ChooseZeppSensorActivity.class);
            intent.putExtra("key_page_from", pageFrom);
            startActivity(intent);
            overridePendingTransition(R.anim.left_into_right, R.anim.left_out_right);
            finish();
            return;
        }
        if (currentPage.equals(GuideStepTwoFragment.class.getSimpleName())) {
            currentPage = GuideStepOneFragment.class.getSimpleName();
        } else if (currentPage.equals(GuideStepThreeFragment.class.getSimpleName())) {
            currentPage = GuideStepTwoFragment.class.getSimpleName();
        }

        showPage(currentPage);
        updateNextButtonText(currentPage);
    }

    private void showPage(String clsName) {
        // Each call starts a new transaction; replace removes whatever fragment is in the
        // container and adds the chosen one.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.linearlayout_container, fragments.get(clsName)).commit();
    }

    private void updateNextButtonText(String clsName) {
        if (clsName.equals(GuideStepOneFragment.class.getSimpleName())) {
            nextButton.setText(R.string.str_common_prepare_device);
        } else if (clsName.equals(GuideStepTwoFragment.class.getSimpleName())) {
            nextButton.setText(R.string.str_common_pair_sensor);
        } else if (clsName.equals(GuideStepThreeFragment.class.getSimpleName())) {
            nextButton.setText(R.string.str_common_mgesensor);
        }
    }

    /**
     * The system back key follows the same path as the top-bar back arrow, including leaving for
     * the chooser from step one.
     */
    @Override
    public void onBackPressed() {
        goPreviousPage();
    }
}
