/*
 * Builds the bar in code, left to right: back, the title (which takes the spare width), two option
 * texts, club, sensor, end and settings. Every click handler forwards to the current listener.
 * That listener starts as a no-op OnActionClickListener, so a tap before setOnActionClickListener
 * does nothing. setTitleType chooses which children show and which callback the back button uses;
 * selectOption keeps the selection on a single option.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;

/**
 * Top bar of the round screens: back/close on the left, the title, the club and sensor views and,
 * in video mode, the option buttons (tags 0 and 1), end and settings buttons on the right. Each
 * tap goes to the OnActionClickListener, whose methods do nothing unless overridden.
 */
public class RoundActionBar extends LinearLayout {

    /**
     * The bar starts in ROUNDVIDEO mode, but the constructor sets no visibilities, so every child
     * shows until setTitleType runs.
     */
    public enum TitleType {
        ROUNDRECORDING, DRIVINGRANGE, ROUNDVIDEO
    }

    /**
     * A class rather than an interface, so a caller overrides only the callbacks it needs and the
     * rest stay empty.
     */
    public static class OnActionClickListener {
        public void onBackClick() {
        }

        public void onCloseClick() {
        }

        public void onEndClick() {
        }

        public void onBatClick() {
        }

        public void onSensorClick(View view) {
        }

        public void onSettingsClick() {
        }

        public void onOptionClick(View view) {
        }
    }

    private final ImageView backView;
    private final TextView titleView;
    private final TextView clubView;
    private final ImageView sensorView;
    private final TextView[] optionViews = new TextView[2];
    private final TextView endView;
    private final ImageView settingsView;
    private OnActionClickListener listener = new OnActionClickListener();
    private TitleType titleType = TitleType.ROUNDVIDEO;

    public RoundActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        backView = new ImageView(context);
        backView.setImageResource(R.drawable.common_topnav_back);
        backView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // The same back button calls onBackClick while a round is being recorded, and
                // onCloseClick in the other two modes.
                if (titleType == TitleType.ROUNDRECORDING) {
                    listener.onBackClick();
                } else {
                    listener.onCloseClick();
                }
            }
        });
        addView(backView);

        titleView = new TextView(context);
        titleView.setText(R.string.s_record_round);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        int[] optionTexts = {R.string.s_m1, R.string.s_m2};
        for (int i = 0; i < optionViews.length; i++) {
            final TextView option = new TextView(context);
            option.setText(optionTexts[i]);
            // The tag holds the option's index, so the shared click code knows which option to
            // select. A listener reads it from the view as 0 or 1.
            option.setTag(i);
            option.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    // The selection changes before the listener runs, so the listener sees the
                    // tapped option already selected.
                    selectOption((Integer) v.getTag());
                    listener.onOptionClick(v);
                }
            });
            optionViews[i] = option;
            addView(option);
        }

        clubView = new TextView(context);
        clubView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                listener.onBatClick();
            }
        });
        addView(clubView);

        sensorView = new ImageView(context);
        sensorView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                listener.onSensorClick(v);
            }
        });
        addView(sensorView);

        endView = new TextView(context);
        endView.setText(R.string.s_end_game);
        endView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                listener.onEndClick();
            }
        });
        addView(endView);

        settingsView = new ImageView(context);
        settingsView.setImageResource(R.drawable.round_video_setting);
        settingsView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                listener.onSettingsClick();
            }
        });
        addView(settingsView);

        // The bar starts with the first option selected.
        selectOption(0);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    /** Round recording shows the title with back, sensor and settings; the video modes show the options. */
    public void setTitleType(TitleType titleType) {
        this.titleType = titleType;
        boolean recording = titleType == TitleType.ROUNDRECORDING;
        titleView.setVisibility(recording ? VISIBLE : GONE);
        for (TextView option : optionViews) {
            option.setVisibility(recording ? GONE : VISIBLE);
        }
        // End shows only for DRIVINGRANGE. setTitleType never changes the back, club or sensor
        // visibility.
        endView.setVisibility(titleType == TitleType.DRIVINGRANGE ? VISIBLE : GONE);
        settingsView.setVisibility(recording ? VISIBLE : GONE);
    }

    /** The first option is selected in the default mode, the second otherwise. */
    public void setDefaultMode(boolean defaultMode) {
        // Only the selected state changes; no listener is called.
        selectOption(defaultMode ? 0 : 1);
    }

    private void selectOption(int index) {
        // The given index ends up the only selected option; an index outside 0..1 leaves both
        // options unselected.
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setSelected(i == index);
        }
    }

    public ImageView getSensorView() {
        return sensorView;
    }

    public TextView getClubView() {
        return clubView;
    }

    public void reset() {
        // Selects the first option again without calling the listener.
        selectOption(0);
    }
}
