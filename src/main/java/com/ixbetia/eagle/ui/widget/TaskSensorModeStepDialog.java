/*
 * A full-width dialog that cannot be cancelled shows a tip for one Type and places a triangle
 * pointer next to anchor views on screen. The constructor inflates and binds the layout, fills the
 * text for the type through updateStepContent, and docks the window at the top or bottom.
 * showHighlight then shows it, stores the anchors, moves the triangle to the first anchor and may
 * start an animation on it. onOkayClick either advances the multi-step types through the shared
 * currentStep and views state, re-rendering text and moving the triangle, or dismisses.
 * clearHighlightAnimations repeats the animation cleanup without a click.
 */
package com.ixbetia.eagle.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

import java.util.Locale;

import unnamed.DimenUtils;
import unnamed.TypefaceCache;

public class TaskSensorModeStepDialog extends Dialog {

    /**
     * Shared step counter for STEP_BOTTOM and STEP_SWING. It starts at 1, STEP_SWING stops at 2,
     * and STEP_BOTTOM returns to 1 when it dismisses.
     */
    private int currentStep = 1;
    private Type type;
    private Context context;

    /**
     * These view fields are filled by the generated binder in setupView and nulled again by its
     * unbinder.
     */
    ImageView mIvTriangle;
    LinearLayout dialog_content;
    TextView mTvModeTitle;
    TextView mTvModeDesc;
    LinearLayout mLayoutRoot;
    TextView mTvModeStep;
    TextView mTvPage;
    TextView mTvOkay;
    ImageView iv_bottom_triangle;
    /**
     * Declared final with literal values, so they are constant variables and can serve as switch
     * case labels.
     */
    private final int stepOne = 1;
    private final int stepTwo = 2;
    private final int stepThree = 3;

    private final int swingStepOne = 1;
    private final int swingStepTwo = 2;
    /**
     * Anchors copied from showHighlight; null until then, including during the constructor's first
     * updateStepContent call.
     */
    private View[] views;
    private String userName;

    public enum Type {
        STEP_TOP, STEP_BOTTOM, SENSOR_TIPS, HISTORY_TIP, STAR_TIP, SHARE_TIP, STEP_SWING, ROUND_REPORT_SCORE_TIP, ADD_EFFECT, EFFECT_SHARE_VIDEO, VIDEO_SETTING_TIP, CHANGE_CLUB;
    }

    /**
     * userName stays null with this constructor; only SHARE_TIP reads it.
     */
    public TaskSensorModeStepDialog(Context context, Type type) {
        super(context, R.style.TaskConnectSensorDialog);
        this.type = type;
        this.context = context;
        setupView();
    }

    public TaskSensorModeStepDialog(Context context, Type type, String userName) {
        super(context, R.style.TaskConnectSensorDialog);
        this.type = type;
        this.context = context;
        this.userName = userName;
        setupView();
    }


    /**
     * Call back method when user click on okay button
     */
    public void onOkayClick() {
        // STEP_BOTTOM with three anchors goes 1, 2, 3, and the next click dismisses. With two
        // anchors it jumps from 1 to 3.
        if (type == Type.STEP_BOTTOM) {
            if (currentStep >= stepThree) {
                // The step is reset before updateStepSelection, so the next showing starts on step
                // 1 with views[0] selected.
                currentStep = stepOne;
                dismiss();
                updateStepSelection();
                return;
            }
            // With only two anchor views the second step is skipped
            if (views != null && views.length == 2 && currentStep >= stepOne) {
                currentStep = stepThree;
            } else {
                currentStep += 1;

            }
            updateStepContent();
        } else if (type == Type.STEP_SWING) {
            // The second STEP_SWING click dismisses. The first click stops the first anchor's
            // animation and moves the pointer to views[1].
            if (currentStep > swingStepOne) {
                dismiss();
                return;
            }
            currentStep += 1;
            if (views != null) {
                views[0].clearAnimation();
                views[0].setAnimation(null);
                if (views[1] != null) {
                    positionBottomTriangle(views[1]);

                }
            }

            updateStepContent();
        } else {
            // Every other type closes on one click; HISTORY_TIP also stops the animation started
            // in showHighlight.
            dismiss();
            if (type == Type.HISTORY_TIP) {
                if (views != null) {
                    views[0].clearAnimation();
                    views[0].setAnimation(null);
                }
            }
        }
    }


    /**
     * Performs the same animation cleanup as a click, without changing the step or dismissing.
     */
    public void clearHighlightAnimations() {
        if (type == Type.STEP_SWING) {
            if (views != null) {
                views[0].clearAnimation();
                views[0].setAnimation(null);
                if (views[1] != null) {
                    positionBottomTriangle(views[1]);
                }
            }
        } else if (type == Type.HISTORY_TIP) {
            if (views != null) {
                views[0].clearAnimation();
                views[0].setAnimation(null);
            }
        }
    }

    /**
     * Sets the text for the current type and step. It reads the bound fields, so it can only run
     * after binding in setupView.
     */
    private void updateStepContent() {
        if (type == Type.STEP_BOTTOM) {
            mTvModeTitle.setText(R.string.s_two_ways_to_track);
            switch (currentStep) {
                case stepOne:
                    mTvModeStep.setText(R.string.s_s1_sensor);
                    mTvModeDesc.setText(R.string.s_click_here_to_use_your_zepp);
                    mTvPage.setText(R.string.s_s1_of_3);
                    break;
                case stepTwo:
                    break;

                // The pointer moves to the last anchor: views[1] when there are two anchors,
                // otherwise views[2].
                case stepThree:
                    mTvModeStep.setText(R.string.s_s2_video);
                    mTvModeDesc.setText(R.string.s_or_click_here_to_track_swings);
                    mTvPage.setText(R.string.s_s2_of_3);
                    if (views != null && views.length == 2) {
                        positionTopTriangle(views[1]);
                    } else if (views[2] != null) {
                        positionTopTriangle(views[2]);
                    }
                    break;
            }
        } else if (type == Type.STEP_SWING) {
            if (currentStep == swingStepOne) {
                showTip(getContext().getString(R.string.s_view_all_of_your_swing_training));
                if (views != null) {
                    views[0].clearAnimation();
                    views[0].setAnimation(null);
                }
            } else if (currentStep == swingStepTwo) {
                // Both strings are joined with a newline so they show as two lines in the single
                // description view.
                showTip(String.format(Locale.US, "%s\n%s", context.getString(R.string.s_tap_to_favorite_a_great_swing), context.getString(R.string.s_tap_to_compare_share_or_delete)));
            }
        } else if (type == Type.SENSOR_TIPS) {
            showTip(getContext().getString(R.string.s_to_connect_a_sensor_in_the_future));
        } else if (type == Type.HISTORY_TIP) {
            showTip(getContext().getString(R.string.s_view_all_of_your_swing_training));
            if (views != null) {
                views[0].clearAnimation();
                views[0].setAnimation(null);
            }
        } else if (type == Type.STAR_TIP) {
            showTip(String.format(Locale.US, "%s\n%s", context.getString(R.string.s_tap_to_favorite_a_great_swing), context.getString(R.string.s_tap_to_compare_share_or_delete)));
        } else if (type == Type.SHARE_TIP) {
            // userName fills the placeholder in the localized format string.
            showTip(String.format(context.getString(R.string.s_by_marking_a_post_as_you_grant),userName));
        } else if (type == Type.VIDEO_SETTING_TIP) {

            showTip(getContext().getString(R.string.str_capture_swing_video_popup));

        } else if (type == Type.ROUND_REPORT_SCORE_TIP) {
            mTvModeTitle.setVisibility(View.GONE);
            mTvModeStep.setVisibility(View.GONE);
            mTvModeDesc.setText(R.string.s_round_report_tips);
            // The cast relies on the description view sitting inside a LinearLayout in the
            // inflated layout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvModeDesc.getLayoutParams();
            layoutParams.topMargin = DimenUtils.dpToPx(getContext(), 14.0F);
            layoutParams.rightMargin = DimenUtils.dpToPx(getContext(), 10.0F);
            mTvModeDesc.setLayoutParams(layoutParams);
            mTvOkay.setText(R.string.s_okay_got_it);
            mTvPage.setVisibility(View.GONE);
            if (views != null) {
                views[0].clearAnimation();
                views[0].setAnimation(null);
            }
        } else if (type == Type.ADD_EFFECT) {
            showTip(getContext().getString(R.string.str_video_effect_popup));
            if (views != null) {
                views[0].clearAnimation();
                views[0].setAnimation(null);
            }
        } else if (type == Type.EFFECT_SHARE_VIDEO) {

            showTip(getContext().getString(R.string.str_video_effect_share));

            if (views != null) {
                views[0].clearAnimation();
                views[0].setAnimation(null);
            }

        } else if (type == Type.CHANGE_CLUB) {
            showTip(getContext().getString(R.string.s_select_your_club_type));
        } else {
            // Only STEP_TOP, or a null type, reaches this branch, since every other Type has its
            // own check above.
            mTvModeTitle.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 5));
            mTvModeTitle.setText(R.string.s_click_here_to_change_tracking);
            mTvModeTitle.setAlpha(1f);

            mTvModeStep.setVisibility(View.GONE);
            String description = getContext().getString(R.string.s_click_done_button_at_the_bottom);

            SpannableStringBuilder descBuilder = new SpannableStringBuilder(description);
            // The span covers the upper-cased "done" label inside the description, so a
            // description "Click DONE below" bolds offsets 6 to 10. If the label is absent,
            // indexOf gives -1, setSpan throws, and the catch leaves the text unbolded.
            try {
                String boldTxt = getContext().getString(R.string.s_done).toUpperCase();
                descBuilder.setSpan(new StyleSpan(Typeface.BOLD), description.indexOf(boldTxt), description.indexOf(boldTxt) + boldTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvModeDesc.setText(descBuilder);
            mTvModeDesc.setAlpha(1f);

            mTvOkay.setText(R.string.s_okay_got_it);
            mTvPage.setText(R.string.s_s3_of_3);
        }
    }

    /**
     * Single-paragraph layout shared by most tip types: it hides the title, step label and page
     * counter and pushes the description down 24dp.
     */
    private void showTip(String description) {
        mTvModeTitle.setVisibility(View.GONE);
        mTvModeStep.setVisibility(View.GONE);
        mTvModeDesc.setText(description);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvModeDesc.getLayoutParams();
        layoutParams.topMargin = DimenUtils.dpToPx(getContext(), 24.0F);
        mTvModeDesc.setLayoutParams(layoutParams);
        mTvOkay.setText(R.string.s_okay_got_it);
        mTvPage.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The content view must be set and bound before updateStepContent runs, because that method
     * writes to the bound fields.
     */
    void setupView() {
        View contentView = View.inflate(context, R.layout.layout_task_step, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        updateStepContent();
        Window window = getWindow();
        // SHARE_TIP and VIDEO_SETTING_TIP dock at the bottom and point down. Every other type
        // docks at the top and points up.
        if (type == Type.SHARE_TIP || type == Type.VIDEO_SETTING_TIP) {
            iv_bottom_triangle.setVisibility(View.VISIBLE);
            mIvTriangle.setVisibility(View.INVISIBLE);
            window.setGravity(Gravity.BOTTOM);
        } else {
            iv_bottom_triangle.setVisibility(View.GONE);
            mIvTriangle.setVisibility(View.VISIBLE);
            window.setGravity(Gravity.TOP);
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the edited width and height to the window, making the dialog span the screen
        // width.
        this.onWindowAttributesChanged(params);
        // With cancel and outside-touch dismissal off, the dialog closes only through onOkayClick
        // or an explicit dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }


    /**
     * Returns early when already showing, so a repeated call does not replace the anchors or
     * restart the animation. The animation starts only when the first anchor is an ImageView.
     */
    public void showHighlight(View... args) {
        if (isShowing()) {
            return;
        }
        super.show();
        if (args != null) {
            views = new View[args.length];
            for (int i = 0; i < args.length; i++) {
                views[i] = args[i];
            }
            positionTopTriangle(args[0]);
            updateStepSelection();
            if (type == Type.HISTORY_TIP || type == Type.STEP_SWING) {
                if (views != null && views.length > 0 && views[0] instanceof ImageView) {
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.history_icon_anim);
                    views[0].startAnimation(shake);
                }
            }
        }
    }

    /**
     * Only STEP_BOTTOM with at least three anchors is handled. It clears the first three and
     * selects the anchor whose index is currentStep minus one, so two anchors leave selection
     * untouched.
     */
    private void updateStepSelection() {
        if (type == Type.STEP_BOTTOM) {
            if (views != null && views.length > 2) {
                views[0].setSelected(false);
                views[1].setSelected(false);
                views[2].setSelected(false);
                switch (currentStep) {
                    case stepOne:
                        views[0].setSelected(true);
                        break;
                    case stepTwo:
                        views[1].setSelected(true);
                        break;
                    case stepThree:
                        views[2].setSelected(true);
                        break;
                }

            }
        }
    }

    /**
     * For an anchor at (400,100) sized 80x40, x is 400-20-5=375 and y is 100+20+5=125. The quarter
     * width uses integer division.
     */
    public void positionTopTriangle(View view) {
        int[] outLocation = new int[2];
        view.getLocationOnScreen(outLocation);
        float x = outLocation[0] - view.getWidth() * 1 / 4 - 5;
        float y = outLocation[1] + view.getHeight() / 2 + 5;
        int screenWidth = DimenUtils.getInstance().getScreenWidth(view.getContext());
        // Keep the triangle at least 200px away from the right screen edge
        if ((screenWidth - x) < 200) {
            x = screenWidth - 200;
        }
        ((ViewGroup.MarginLayoutParams) mIvTriangle.getLayoutParams()).leftMargin = (int) x;
        ((ViewGroup.MarginLayoutParams) mIvTriangle.getLayoutParams()).topMargin = (int) y;
    }

    /**
     * Despite the name, this moves mIvTriangle, the top pointer: left of the anchor by half its
     * width plus 5dp, and 8dp below its top.
     */
    private void positionBottomTriangle(View view) {
        int[] outLocation = new int[2];
        view.getLocationOnScreen(outLocation);
        float x = outLocation[0] - view.getWidth() / 2.0F - DimenUtils.dpToPx(getContext(), 5.0F);
        float y = outLocation[1] + DimenUtils.dpToPx(getContext(), 8.0F);
        ((ViewGroup.MarginLayoutParams) mIvTriangle.getLayoutParams()).leftMargin = (int) x;
        ((ViewGroup.MarginLayoutParams) mIvTriangle.getLayoutParams()).topMargin = (int) y;
    }

    /**
     * Shows the dialog without storing anchors, so later clicks find views null. For an anchor top
     * of 1500 on a 1920px screen, the bottom margin is 1920-1505=415.
     */
    public void showBottomTriangle(Context context, View view) {
        super.show();
        int[] outLocation = new int[2];
        view.getLocationOnScreen(outLocation);
        float x = outLocation[0] + view.getWidth() * 1 / 4 - 5;
        float y = outLocation[1] + 5;
        ((ViewGroup.MarginLayoutParams) iv_bottom_triangle.getLayoutParams()).leftMargin = (int) x;
        ((ViewGroup.MarginLayoutParams) iv_bottom_triangle.getLayoutParams()).bottomMargin = DimenUtils.getInstance().getScreenHeight(context) - (int) y;
    }


}
