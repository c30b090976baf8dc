/*
 * Lets the user pick a classic or BLE link for the sensor; what a pick does depends on the int
 * extra key_page_from. From PAGE_FROM_CONNECT or PAGE_FROM_GUIDE it opens the next setup screen,
 * passes the same extra on, and finishes. From PAGE_FROM_ZEPP1 or PAGE_FROM_ZEPP2 it instead
 * reports the chosen BthType to the BthManager callback and stays open. Entry from
 * PAGE_FROM_CONNECT hides the back icon, swallows the back key and offers a skip that reports
 * onError. A Counter event carrying Counter.defaultCount closes the screen at any time while it
 * exists.
 */
package com.ixbetia.ble.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.BthManager;
import com.ixbetia.ble.R;

import unnamed.BthUtils;
import unnamed.Counter;
import unnamed.EventBus;

/**
 * Choose connect type with sensor
 */
public class ChooseZeppSensorActivity extends BthBaseActivity implements
        View.OnClickListener {

    private TextView titleText;

    private ImageView backIcon;

    private View rightLayout;

    /**
     * Stays 0 when the extra is missing; 0 matches no PAGE_FROM value, so both pick handlers
     * return without doing anything and the back icon shows.
     */
    private int fromPage = 0;

    /**
     * The PAGE_FROM values are compared by value against the extra, so callers must put one of
     * them under key_page_from.
     */
    public static int PAGE_FROM_CONNECT = 100;

    public static int PAGE_FROM_GUIDE = 101;

    public static int PAGE_FROM_ZEPP1 = 102;

    public static int PAGE_FROM_ZEPP2 = 103;

    private TextView skipText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so the Counter handler can close this screen even
        // while another activity covers it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_choose_zepp_sensor);
        if (getIntent() != null) {
            fromPage = getIntent().getIntExtra("key_page_from", 0);
        }
        initViews();
    }

    private void initViews() {
        skipText = (TextView) findViewById(R.id.tv_top_bar_right);
        skipText.setVisibility(View.VISIBLE);
        skipText.setText(R.string.str_common_skip);
        skipText.setOnClickListener(this);
        backIcon = (ImageView) findViewById(R.id.iv_top_bar_left);
        rightLayout = findViewById(R.id.layout_top_right);
        titleText = (TextView) findViewById(R.id.tv_top_bar_title);
        // 不从配对界面进入就显示返回键
        if (fromPage == PAGE_FROM_CONNECT) {
            // 显示跳过
            rightLayout.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.INVISIBLE);
        } else {
            backIcon.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.INVISIBLE);
        }

        // 返回按钮，都是一样图片
        backIcon.setImageResource(R.drawable.common_topnav_back);
        // 配对界面显示配对置顶
        if (fromPage == PAGE_FROM_CONNECT) {
            titleText.setText(R.string.str_common_connect_sensor);
        } else {
            titleText.setText(R.string.str_common_choose_type);
        }

        backIcon.setOnClickListener(this);
        // The skip text and this right-side icon both lead to skipSetup.
        findViewById(R.id.iv_top_bar_right).setOnClickListener(this);
        findViewById(R.id.relayout_zepp1).setOnClickListener(this);
        findViewById(R.id.relayout_zepp2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relayout_zepp1) {
            connectWithClassic();
        }
        else if (v.getId() == R.id.relayout_zepp2) {
            connectWithBle();
        }
        else if (v.getId() == R.id.tv_top_bar_right
                || v.getId() == R.id.iv_top_bar_right) {
            skipSetup();
        }
        else if (v.getId() == R.id.iv_top_bar_left) {
            finish();
        }
    }

    private void connectWithClassic() {
        Intent intent = null;
        // Setup entries go to SensorGuideActivity for classic. The ZEPP1 and ZEPP2 entries hand
        // the choice back through different callback methods and return without finishing.
        if (fromPage == PAGE_FROM_CONNECT || fromPage == PAGE_FROM_GUIDE) {
            intent = new Intent(this, SensorGuideActivity.class);
        }
        else if (fromPage == PAGE_FROM_ZEPP1) {
            BthManager.getInstance().getCallback()
                    .onSwitch(BthManager.BthType.CLASSIC);
            return;
        }
        else if (fromPage == PAGE_FROM_ZEPP2) {
            BthManager.getInstance().getCallback().onTypeChanged(BthManager.BthType.CLASSIC);
            return;
        }
        // When fromPage matched no branch, intent is still null and nothing is opened.
        if (intent == null) {
            return;
        }
        intent.putExtra("key_page_from", fromPage);
        startActivity(intent);
        finish();
    }

    private void connectWithBle() {
        // Without BLE support the tap is ignored, except from PAGE_FROM_ZEPP2, which still reports
        // BLE through onTypeChanged. For example, from PAGE_FROM_CONNECT on a phone lacking BLE,
        // nothing happens.
        if (!BthUtils.isBleSupported() && fromPage != PAGE_FROM_ZEPP2) {
            return;
        }
        Intent intent = null;
        if (fromPage == PAGE_FROM_CONNECT || fromPage == PAGE_FROM_GUIDE) {
            intent = new Intent(this, SensorManageActivity.class);
        }
        else if (fromPage == PAGE_FROM_ZEPP1) {
            BthManager.getInstance().getCallback().onSwitch(BthManager.BthType.BLE);
            return;
        }
        else if (fromPage == PAGE_FROM_ZEPP2) {
            BthManager.getInstance().getCallback().onTypeChanged(BthManager.BthType.BLE);
            return;
        }

        if (intent == null) {
            return;
        }
        intent.putExtra("key_page_from", fromPage);
        startActivity(intent);
        finish();

    }

    private void skipSetup() {
        // Skipping is reported to the callback as onError before the screen closes.
        BthManager.getInstance().getCallback().onError();
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true skips super.onKeyUp, where the platform's default back handling runs, so
        // the back key is blocked only for the PAGE_FROM_CONNECT entry.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromPage == PAGE_FROM_CONNECT) {
                // 从配对流程进入的，禁用返回按钮
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Counter counter) {
        // Closes only when the count equals Counter.defaultCount; null or any other count is
        // ignored.
        if (counter != null && counter.count == Counter.defaultCount) {
            finish();
        }
    }
}
