/*
 * Builds square share images from metric data and hands them on for sharing. Each public share
 * method first asks for storage and camera permission through checkStoragePermission. Once
 * granted, it registers its inputs with SharePreparer and calls shareWithData with a DataProvider.
 * On a background AsyncTask, that provider inflates the template, fills the regions its share type
 * needs through the bind methods, renders the view with renderToBitmap, saves it, and returns a
 * ShareDataHolder. Back on the main thread, the result goes to the ShareCallback if one was given,
 * or else to a newly started ShareActivity. showShareChooser separately builds a system chooser of
 * ACTION_SEND targets that can carry a video.
 */
package com.ixbetia.eagle.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.entity.ShareType;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.ui.activity.base.ShareActivity;
import com.ixbetia.z3a.common.view.FontTextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogHelper;
import unnamed.AnalyticsTracker;
import unnamed.ClubStrings;
import unnamed.FileUtils;
import unnamed.GolfConstants;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.ShareTarget;
import unnamed.ShareTargetManager;
import unnamed.SharePreparer;
import unnamed.SpeedUnits;
import unnamed.StringUtils;

public class ShareTemplateManager {

    /**
     * Loading dialog shown by shareWithData while an image is being built. Each call replaces it,
     * and the task's deliver step hides whatever instance the field holds at that moment.
     */
    private LoadingDialog dialog;

    /**
     * Returns a new instance on every call, so the dialog field is never shared between callers
     * that each use create().
     */
    public static ShareTemplateManager create() {
        return new ShareTemplateManager();
    }

    /**
     * Fills the bottom grid of metric slots item_data_0 to item_data_9 in list order, delegating
     * each slot to bindDataItem. The list size chooses the layout: empty hides the grid, one to
     * five stay on the first row, and more than five also show the second row and the center
     * title. The list passed in may be modified, because a null entry is appended when it is
     * short.
     */
    protected void bindItemList(View root, List<MetricData> metrics, String title) {
        View firstRow = root.findViewById(R.id.bottom_data);
        firstRow.setVisibility(View.VISIBLE);

        // empty slots are hidden only while everything fits in the first row
        boolean needHide = true;
        // With no metrics the whole bottom data area is removed from layout and the loop below
        // does nothing.
        if (metrics.size() == 0) {
            root.findViewById(R.id.bottom_data).setVisibility(View.GONE);
            needHide = false;
        } else if (metrics.size() < 5) {
            metrics.add(null);
        } else if (metrics.size() != 5) {
            FontTextView tvTitle = (FontTextView) root.findViewById(R.id.ftv_center_title);
            tvTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            View view = root.findViewById(R.id.ll_second_row);
            view.setVisibility(View.VISIBLE);
            needHide = false;
        }

        View item = null;
        // Index i selects slot view item_data_i. Each iteration reuses item, which the matching
        // case reassigns.
        for (int i = 0; i < metrics.size(); i++) {
            MetricData metric = metrics.get(i);
            switch (i) {
                case 0:
                    item = root.findViewById(R.id.item_data_0);
                    break;
                case 1:
                    item = root.findViewById(R.id.item_data_1);
                    break;
                case 2:
                    item = root.findViewById(R.id.item_data_2);
                    break;
                case 3:
                    item = root.findViewById(R.id.item_data_3);
                    break;
                case 4:
                    item = root.findViewById(R.id.item_data_4);
                    break;
                case 5:
                    item = root.findViewById(R.id.item_data_5);
                    break;
                case 6:
                    item = root.findViewById(R.id.item_data_6);
                    break;
                case 7:
                    item = root.findViewById(R.id.item_data_7);
                    break;
                case 8:
                    item = root.findViewById(R.id.item_data_8);
                    break;
                case 9:
                    item = root.findViewById(R.id.item_data_9);
                    break;
            }
            bindDataItem(item, metric, needHide);
        }
    }


    /**
     * Switches the template into round report mode by hiding both grid rows and showing
     * layout_round_report. Metrics 0, 1 and 2 then fill the total score, consistency and swing
     * score panels through bindScoreItem.
     */
    private void bindRoundReport(View root, List<MetricData> metrics) {
        root.findViewById(R.id.ll_first_row).setVisibility(View.GONE);
        root.findViewById(R.id.ll_second_row).setVisibility(View.GONE);
        View reportLayout = root.findViewById(R.id.layout_round_report);
        reportLayout.setVisibility(View.VISIBLE);
        View item = null;
        for (int i = 0; i < metrics.size(); i++) {
            MetricData metric = metrics.get(i);
            switch (i) {
                case 0:
                    item = root.findViewById(R.id.layout_total_score);

                    break;
                case 1:
                    item = root.findViewById(R.id.layout_consistency);

                    break;
                case 2:
                    item = root.findViewById(R.id.layout_swing_score);
                    break;
            }
            bindScoreItem(item, metric);
        }
    }

    /**
     * Fills the large center circle for a new personal best. The score goes in green as the value,
     * title goes above it, and the fixed personal-best string goes below it. The increase text,
     * the address and the report time are also shown in the round report bottom bar.
     */
    private void bindPersonalBest(View root, int score, String increase, String address, String reportTime, String title) {
        root.findViewById(R.id.fl_center_big_circle).setVisibility(View.VISIBLE);
        View large_circle = root.findViewById(R.id.layout_center_circle);
        TextView tvIncrease = (TextView) root.findViewById(R.id.tv_circle_increase);
        TextView tvScoreValue = (TextView) large_circle.findViewById(R.id.ftv_value);
        TextView tvBottomTitle = (TextView) large_circle.findViewById(R.id.ftv_bottom_title);
        TextView tvScoreTitle = (TextView) large_circle.findViewById(R.id.ftv_title);
        TextView tvAddress = (TextView) root.findViewById(R.id.tv_address);
        View report_bottom = root.findViewById(R.id.round_report_bottom);
        tvScoreValue.setTextColor(root.getContext().getResources().getColor(R.color.report_green));
        tvIncrease.setVisibility(View.VISIBLE);
        tvIncrease.setText(increase);
        tvScoreValue.setText(String.valueOf(score));
        tvScoreTitle.setText(title);
        report_bottom.setVisibility(View.VISIBLE);
        tvBottomTitle.setVisibility(View.VISIBLE);
        tvBottomTitle.setText(R.string.s_new_personal_best);
        tvAddress.setText(address);
        TextView tvReportTime = (TextView) root.findViewById(R.id.tv_report_time);
        tvReportTime.setText(reportTime);
    }

    /**
     * Renders one round report panel with fixed text sizes of 95, 22 and 15 dp. The score and the
     * increase share the metric's color.
     */
    private void bindScoreItem(View item, MetricData metric) {
        TextView tvScore = (TextView) item.findViewById(R.id.tv_score);
        TextView tvIncrease = (TextView) item.findViewById(R.id.tv_increase);
        TextView tvBottomTitle = (TextView) item.findViewById(R.id.tv_bottom_text);
        tvScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 95);
        tvIncrease.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        tvBottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvScore.setText(metric.score);
        // The increase is formatted with an explicit sign. Null gives an empty string, 0 gives
        // "+0", 7 gives "+7", and -3 gives "-3" from plain concatenation.
        tvIncrease.setText(metric.increase != null ? metric.increase == 0 ? "+0" : metric.increase > 0 ? "+" + metric.increase : "" + metric.increase : "");
        tvBottomTitle.setText(metric.bottomText);
        tvScore.setTextColor(metric.color);
        tvIncrease.setTextColor(metric.color);
    }

    /**
     * Binds one grid slot. A null metric is a placeholder, hidden as GONE when needHide is true or
     * as INVISIBLE otherwise, so the slot keeps its space. A real metric makes the slot visible
     * and sets the title, the value, an optional color and the unit.
     */
    private void bindDataItem(View item, MetricData metric, boolean needHide) {
        if (metric == null) {
            if (needHide) {
                item.setVisibility(View.GONE);
            } else {
                item.setVisibility(View.INVISIBLE);
            }
        } else {
            item.setVisibility(View.VISIBLE);
            FontTextView ftvTitle = (FontTextView) item.findViewById(R.id.ftv_title);
            ftvTitle.setText(metric.title);
            FontTextView ftvValue = (FontTextView) item.findViewById(R.id.ftv_value);
            ftvValue.setText(metric.score);
            // Here a color of -1 is treated as "no color given", so the value keeps the color from
            // the layout.
            if (metric.color != -1) {
                ftvValue.setTextColor(metric.color);
            }
            FontTextView ftvUnit = (FontTextView) item.findViewById(R.id.ftv_unit);
            if (!TextUtils.isEmpty(metric.unit)) {
                // A unit that equals the default speed unit or the seconds string, ignoring case,
                // is drawn turned 270 degrees. Any other unit is reset to 0 in case the view was
                // turned before.
                if (metric.unit.equalsIgnoreCase(SpeedUnits.getDefaultUnit()) || metric.unit.equalsIgnoreCase(ZeppApplication.getAppContext().getString(R.string.str_common_sec))) {
                    ftvUnit.setRotation(270);
                } else {
                    ftvUnit.setRotation(0);
                }
                ftvUnit.setText(metric.unit);
            } else {
                ftvUnit.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Shows the date line and sets its text. A null dateInfo is passed straight to setText.
     */
    protected void bindDateInfo(View root, String dateInfo) {
        FontTextView ftvDateInfo = (FontTextView) root.findViewById(R.id.ftv_date_info);
        ftvDateInfo.setVisibility(View.VISIBLE);
        ftvDateInfo.setText(dateInfo);
    }

    /**
     * Inflates a fresh template from the application context with no parent. The view is never
     * attached to a window, and renderToBitmap measures and lays it out by hand.
     */
    protected View inflateRoot() {
        return LayoutInflater.from(ZeppApplication.getAppContext()).inflate(R.layout.share_template_root, null);
    }


    /**
     * Shows and fills the small left circle. Unlike bindDataItem, the color is applied as given,
     * so the default -1 becomes opaque white. A null metric leaves the circle in its layout state.
     */
    protected void bindLeftSmallCircle(View root, MetricData metric) {
        if (metric != null) {
            View smallCircle = root.findViewById(R.id.left_small_circle);
            smallCircle.setVisibility(View.VISIBLE);

            FontTextView ftvTitle = (FontTextView) smallCircle.findViewById(R.id.ftv_title);
            ftvTitle.setText(metric.title);

            FontTextView ftvValue = (FontTextView) smallCircle.findViewById(R.id.ftv_value);
            ftvValue.setText(metric.score);
            ftvValue.setTextColor(metric.color);

            FontTextView ftvUnit = (FontTextView) smallCircle.findViewById(R.id.ftv_unit);
            ftvUnit.setText(metric.unit);
        }

    }

    /**
     * Draws the detached template into a bitmap. The view is measured at exactly 500dp by 500dp,
     * laid out at the origin, and drawn onto a canvas over the new bitmap. On a 3.0 density
     * screen, for example, this gives a 1500 by 1500 pixel image.
     */
    protected Bitmap renderToBitmap(View root) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, root.getResources().getDisplayMetrics());
        root.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // ARGB_4444 stores 4 bits per channel, which halves memory compared with ARGB_8888 at the
        // cost of color depth.
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
        // Tagging the bitmap with the screen density keeps its dp-based content at the intended
        // size when it is drawn elsewhere.
        bitmap.setDensity(root.getContext().getResources().getDisplayMetrics().densityDpi);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Shows and fills the large center circle with the metric's title, value, color and unit. A
     * null metric returns before the circle is made visible, so the circle stays in its layout
     * state.
     */
    public void bindCenterCircle(View root, MetricData metric, boolean isShowBottom) {

        if (metric == null) {
            return;
        }
        RelativeLayout centerLayout = (RelativeLayout) root.findViewById(R.id.fl_center_big_circle);
        centerLayout.setVisibility(View.VISIBLE);

        FontTextView ftvTitle = (FontTextView) centerLayout.findViewById(R.id.ftv_title);
        ftvTitle.setText(metric.title);

        FontTextView ftvValue = (FontTextView) centerLayout.findViewById(R.id.ftv_value);
        ftvValue.setText(metric.score);
        ftvValue.setTextColor(metric.color);

        FontTextView ftvUnit = (FontTextView) centerLayout.findViewById(R.id.ftv_unit);
        ftvUnit.setText(metric.unit);
        if (isShowBottom) {
            // The bottom title is looked up from root rather than from the circle layout. It is
            // filled only when isShowBottom is true.
            FontTextView ftvBottomTitle = (FontTextView) root.findViewById(R.id.ftv_bottom_title);
            ftvBottomTitle.setVisibility(View.VISIBLE);
            ftvBottomTitle.setText(metric.bottomText);
        }
    }

    public void setBackgroundDrawable(View root, Drawable background) {
        root.setBackground(background);
    }

    /**
     * Shows the left title block. All three lines get text and a gray glow: a shadow with radius
     * 10 and zero offset. A null title would fail at title1, which is why the callers check for
     * null first.
     */
    public void bindLeftTitle(View root, TitleData title) {
        root.findViewById(R.id.ll_left_title).setVisibility(View.VISIBLE);
        LinearLayout titleLayout = (LinearLayout) root.findViewById(R.id.ll_left_title);
        FontTextView ftvTitle1 = (FontTextView) titleLayout.findViewById(R.id.ftv_title1);
        ftvTitle1.setShadowLayer(10, 0, 0, ZeppApplication.getAppContext().getResources().getColor(R.color.gray));
        ftvTitle1.setText(title.title1);
        FontTextView ftvTitle2 = (FontTextView) titleLayout.findViewById(R.id.ftv_title2);
        ftvTitle2.setShadowLayer(10, 0, 0, ZeppApplication.getAppContext().getResources().getColor(R.color.gray));
        ftvTitle2.setText(title.title2);
        // Only title1 remains visible. title2 and title3 are filled but immediately set to GONE.
        ftvTitle2.setVisibility(View.GONE);
        FontTextView ftvTitle3 = (FontTextView) titleLayout.findViewById(R.id.ftv_title3);
        ftvTitle3.setShadowLayer(10, 0, 0, ZeppApplication.getAppContext().getResources().getColor(R.color.gray));
        ftvTitle3.setText(title.title3);
        ftvTitle3.setVisibility(View.GONE);
    }


    /**
     * Shows the round report's left and bottom panels and fills final score, full swings, address
     * and report time straight from the data fields.
     */
    public void bindRoundReportInfo(View root, RoundReportData data) {

        root.findViewById(R.id.round_report_bottom).setVisibility(View.VISIBLE);
        root.findViewById(R.id.round_report_left).setVisibility(View.VISIBLE);
        TextView tvFinalScore = (TextView) root.findViewById(R.id.tv_final_score);
        TextView tvFullSwing = (TextView) root.findViewById(R.id.tv_full_swings);
        TextView tvAddress = (TextView) root.findViewById(R.id.tv_address);
        TextView tvReportTime = (TextView) root.findViewById(R.id.tv_report_time);
        tvFinalScore.setText(data.finalScore);
        tvFullSwing.setText(data.fullSwings);

        tvAddress.setText(data.address);
        tvReportTime.setText(data.reportTime);
    }

    /**
     * Runs the provider off the main thread behind a loading dialog, then delivers the result. The
     * dialog is created and shown before the task starts, so it covers the whole render-and-save
     * step. The from value becomes the "share_type" extra when ShareActivity is launched.
     */
    private void shareWithData(final Context context,
                               final String from,
                               final ShareType type,
                               final ShareCallback callback,
                               final DataProvider provider) {
        dialog = new LoadingDialog(context);
        // Hiding the dialog's content view leaves only the dialog window itself shown while work
        // runs.
        dialog.getContentView().setVisibility(View.GONE);
        dialog.show();
        new AsyncTask<Void, Void, ShareDataHolder>() {

            @Override
            protected ShareDataHolder doInBackground(Void... params) {
                return loadData(params);
            }

            @Override
            protected void onPostExecute(ShareDataHolder result) {
                deliver(result);
            }

            protected ShareDataHolder loadData(Void... params) {
                // A null provider yields a null result, which is still delivered to the callback
                // or placed in the intent.
                if (provider != null) {
                    return provider.provideData();
                }
                return null;
            }

            protected void deliver(ShareDataHolder result) {
                // The dialog is hidden only if it is still showing, so a dialog already dismissed
                // elsewhere is left alone.
                if (ShareTemplateManager.this.dialog != null && ShareTemplateManager.this.dialog.isShowing()) {
                    ShareTemplateManager.this.dialog.hide();
                }

                // Supplying a callback replaces the default flow entirely: no activity is started
                // and the caller decides what to do with the holder.
                if (callback != null) {
                    callback.onDataReady(result);
                } else {
                    // ShareActivity receives the event name, the holder (which works as an extra
                    // because it is Serializable), the ShareType and the current sub user's id.
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.putExtra("share_type", from);
                    intent.putExtra("share_holder", result);
                    intent.putExtra(ShareActivity.shareTypeExtraKey, type);
                    intent.putExtra("USER_S_ID", UserManager.getInstance().getSubUser().getS_id());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
                }
            }

        }.execute();
    }


    /**
     * Shares a daily report: a center circle for the main metric, a date line, and the metric grid
     * titled by title. The message is the formatted daily-swing string plus the no-sensor link.
     * Nothing happens if permission is refused.
     */
    public void shareDayReport(final Context context, final MetricData metric, final List<MetricData> metrics, final String dateInfo, final Drawable background, final String title, final ShareCallback callback) {
        checkStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(boolean isAllow) {
                if (!isAllow) {
                    return;
                }
                // SharePreparer gets the same inputs on the main thread before the background
                // render starts.
                SharePreparer.getInstance().prepareDayReportData(ShareType.DAY_REPORT, metric, metrics, dateInfo, title);
                shareWithData(context, "Day_Report", ShareType.DAY_REPORT, callback, new DataProvider() {
                    @Override
                    public ShareDataHolder provideData() {
                        View root = inflateRoot();
                        setBackgroundDrawable(root, background);
                        bindCenterCircle(root, metric, false);
                        bindDateInfo(root, dateInfo);
                        bindItemList(root, metrics, title);
                        String path = FileUtils.saveShareImage(renderToBitmap(root));
                        // The daily message template takes one format argument, which is filled
                        // with GolfConstants.golfName.
                        String msg = String.format(ZeppApplication.getAppContext().getString(R.string.s_i_just_earned_a_new_daily_swing), GolfConstants.golfName);
                        msg += " " + ClubStrings.getNoSensorUrl();
                        return new ShareDataHolder(path, msg);
                    }
                });
            }
        });
    }

    /**
     * Shares a swing: an optional small left circle, a date line and the metric grid. The holder
     * also carries videoPath, so a receiver can attach the recording.
     */
    public void shareSwing(final Context context, final MetricData metric, final List<MetricData> metrics, final String dateInfo, final Drawable background, final String title, final String type, final String videoPath, final ShareCallback callback) {
        checkStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(boolean isAllow) {
                if (!isAllow) {
                    return;
                }
                SharePreparer.getInstance().prepareSwingData(ShareType.SWING, metric, metrics, dateInfo, title, type);
                shareWithData(context, "3D_Swing", ShareType.SWING, callback, new DataProvider() {
                    @Override
                    public ShareDataHolder provideData() {
                        View root = inflateRoot();
                        setBackgroundDrawable(root, background);
                        if (metric != null) {
                            bindLeftSmallCircle(root, metric);
                        }
                        bindDateInfo(root, dateInfo);
                        bindItemList(root, metrics, title);
                        String path = FileUtils.saveShareImage(renderToBitmap(root));
                        // The message is the type text followed by the no-sensor link, separated
                        // by a space.
                        String msg = type + " " + ClubStrings.getNoSensorUrl();
                        return new ShareDataHolder(path, msg, videoPath);
                    }
                });
            }
        });
    }

    /**
     * Shares an evaluation report with an optional left title and the metric grid. The type string
     * becomes the grid's center title when there are more than five metrics. The caller's message
     * is passed through unchanged.
     */
    public void shareEvalReport(final Context context, final TitleData title, final List<MetricData> metrics, final String message, final Drawable background, final String type, final boolean isNSSport, final ShareCallback callback) {
        checkStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(boolean isAllow) {
                if (!isAllow) {
                    return;
                }
                SharePreparer.getInstance().prepareEvalReportData(ShareType.EVAL_REPORT, title, metrics, message, type, isNSSport);
                shareWithData(context, "Eval_Report", ShareType.EVAL_REPORT, callback, new DataProvider() {
                    @Override
                    public ShareDataHolder provideData() {
                        View root = inflateRoot();
                        setBackgroundDrawable(root, background);

                        if (title != null) {
                            bindLeftTitle(root, title);
                        }

                        bindItemList(root, metrics, type);
                        String path = FileUtils.saveShareImage(renderToBitmap(root));
                        return new ShareDataHolder(path, message);
                    }
                });
            }
        });
    }

    /**
     * Shares a training plan as a title-only image. The grid is hidden and only the left title,
     * when given, is drawn over the background.
     */
    public void shareTrainingPlan(final Context context, final TitleData title, final String message, final Drawable background, final ShareCallback callback) {
        checkStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(boolean isAllow) {
                if (!isAllow) {
                    return;
                }

                SharePreparer.getInstance().prepareTrainingPlanData(ShareType.TRAINING_PLAN, title, message);
                shareWithData(context, "SmartCoach_Training_Plan", ShareType.TRAINING_PLAN, callback, new DataProvider() {
                    @Override
                    public ShareDataHolder provideData() {
                        View root = inflateRoot();
                        // The grid is hidden up front because this share binds no metrics.
                        root.findViewById(R.id.bottom_data).setVisibility(View.GONE);
                        setBackgroundDrawable(root, background);
                        if (title != null) {
                            bindLeftTitle(root, title);
                        }
                        String path = FileUtils.saveShareImage(renderToBitmap(root));
                        return new ShareDataHolder(path, message);
                    }
                });
            }
        });
    }

    /**
     * Shares a recommended focus. The grid is hidden, and the optional left title and the optional
     * small circle are drawn over the background.
     */
    public void shareRecommendFocus(final Context context, final TitleData title, final MetricData metric, final String message, final Drawable background, final ShareCallback callback) {
        checkStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(boolean isAllow) {
                if (!isAllow) {
                    return;
                }
                SharePreparer.getInstance().prepareRecommendFocusData(ShareType.RECOMMEND_MY_FOCUS, title, metric, message);
                shareWithData(context, "SmartCoach_Recommed_My_Focus", ShareType.RECOMMEND_MY_FOCUS, callback, new DataProvider() {
                    @Override
                    public ShareDataHolder provideData() {
                        View root = inflateRoot();
                        root.findViewById(R.id.bottom_data).setVisibility(View.GONE);
                        setBackgroundDrawable(root, background);
                        if (title != null) {
                            bindLeftTitle(root, title);
                        }

                        if (metric != null) {
                            bindLeftSmallCircle(root, metric);
                        }
                        String path = FileUtils.saveShareImage(renderToBitmap(root));
                        return new ShareDataHolder(path, message);
                    }
                });
            }
        });
    }

    /**
     * Shares a training test result in the large center circle with its bottom text shown.
     * nsSpport switches both the analytics event name and the percent label.
     */
    public void shareTrainingTest(final Context context, final MetricData metric, final String message, final Drawable background, final boolean nsSpport, final ShareCallback callback) {
        checkStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(boolean isAllow) {
                if (!isAllow) {
                    return;
                }

                // The event name becomes the "share_type" extra when ShareActivity is launched.
                String eventName = nsSpport? "SmartCoach_Non_Sensor_Training_Test_Complete ":"SmartCoach_Training_Test_Completed";
                SharePreparer.getInstance().prepareDataItemData(ShareType.TRAINING_TEST, metric, message,nsSpport);
                shareWithData(context, eventName, ShareType.TRAINING_TEST, callback, new DataProvider() {
                    @Override
                    public ShareDataHolder provideData() {
                        View root = inflateRoot();
                        root.findViewById(R.id.bottom_data).setVisibility(View.GONE);
                        // In this mode a percent label is shown next to the circle value.
                        if (nsSpport) {
                            TextView tvPercent = (TextView)root.findViewById(R.id.tv_percent);
                            tvPercent.setVisibility(View.VISIBLE);
                            tvPercent.setText(R.string.str_unit_percent);
                        }
                        setBackgroundDrawable(root, background);
                        bindCenterCircle(root, metric, true);
                        String path = FileUtils.saveShareImage(renderToBitmap(root));
                        return new ShareDataHolder(path, message);
                    }
                });
            }
        });
    }

    /**
     * Shares a round report. bindRoundReport swaps the grid rows for three score panels. The
     * optional data fills the summary panels, and an empty message falls back to a default string.
     */
    public void shareRoundReport(final Context context, final RoundReportData data, final List<MetricData> metrics, final String message, final Drawable background, final ShareCallback callback) {
        checkStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(boolean isAllow) {
                if (!isAllow) {
                    return;
                }
                SharePreparer.getInstance().prepareRoundReportData(ShareType.ROUND_REPORT, data, metrics, message);
                shareWithData(context, "round_report_share", ShareType.ROUND_REPORT, callback, new DataProvider() {
                    @Override
                    public ShareDataHolder provideData() {
                        View root = inflateRoot();
                        // Unlike the other share types, bottom_data is forced visible here.
                        // bindRoundReport then hides the grid rows inside it and shows
                        // layout_round_report.
                        root.findViewById(R.id.bottom_data).setVisibility(View.VISIBLE);
                        // With a null background, the template keeps the background from its
                        // layout.
                        if (background != null)
                            setBackgroundDrawable(root, background);

                        bindRoundReport(root, metrics);

                        if (data != null)
                            bindRoundReportInfo(root, data);

                        String path = FileUtils.saveShareImage(renderToBitmap(root));
                        // TextUtils.isEmpty treats both null and "" as empty, so either gets the
                        // stock round message.
                        String msg = TextUtils.isEmpty(message) ? ZeppApplication.getAppContext().getString(R.string.s_share_round_message) : message;
                        return new ShareDataHolder(path, msg);
                    }
                });
            }
        });

    }


    /**
     * Shares a personal best score in the large center circle, with the increase, address and
     * report time. The type string is the circle title.
     */
    public void sharePersonalBest(final Context context, final int score, final String increase, final String address, final String reportTime, final String message, final String type, final Drawable background, final ShareCallback callback) {
        checkStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(boolean isAllow) {
                if (!isAllow) {
                    return;
                }
                SharePreparer.getInstance().preparePersonalBestData(ShareType.PERSONAL_BEST_SCORE, score, increase, address, reportTime, message, type);
                // An empty string is passed as the event name, so ShareActivity receives "" as
                // share_type.
                shareWithData(context, "", ShareType.PERSONAL_BEST_SCORE, callback, new DataProvider() {
                    @Override
                    public ShareDataHolder provideData() {
                        View root = inflateRoot();
                        root.findViewById(R.id.bottom_data).setVisibility(View.GONE);
                        setBackgroundDrawable(root, background);

                        bindPersonalBest(root, score, increase, address, reportTime, type);

                        String path = FileUtils.saveShareImage(renderToBitmap(root));

                        return new ShareDataHolder(path, message);
                    }
                });
            }
        });
    }

    /**
     * Asks PermissionManager for WRITE_EXTERNAL_STORAGE and CAMERA together, with the storage
     * rationale strings. The callback gets true only when every permission is granted, and gets
     * false when the user confirms or cancels the dialog.
     */
    public void checkStoragePermission(final Context mContext, final PermissionCallback callback) {
        PermissionManager.getInstance(mContext).requestPermissions(mContext, ZeppApplication.getAppContext().getString(R.string.s_use_storage_with_zepp),
                ZeppApplication.getAppContext().getString(R.string.s_allow_the_zepp_app_to_store_data),
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        // All share methods start their work only from this true result.
                        callback.onResult(true);
                    }
                },
                new AlertDialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Both dialog outcomes report false, so the share methods stop without
                        // building anything.
                        callback.onResult(false);
                    }

                    @Override
                    public void onCancel() {
                        callback.onResult(false);
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * Opens the system chooser with one explicit ACTION_SEND intent per share target. Duplicate
     * resolved targets are dropped first, and preferred targets are placed near the head of the
     * list. Each intent carries the video when videoPath is non-empty. The share is then tracked
     * under "OS_Menu" with contentType.
     */
    public void showShareChooser(Context context, String videoPath, String contentType) {
        // Targets are queried again on each call, before the resolved and preferred lists are read
        // back from the manager.
        ShareTargetManager.getInstance().queryShareTargets(context);
        List<ShareTarget> mResolvedShareTargets = ShareTargetManager.getInstance().getResolvedTargets();
        List<ShareTarget> mShareTargets = ShareTargetManager.getInstance().getShareTargets();

        List<ResolveInfo> list = new ArrayList<>();

        // Resolved targets that the manager flags as duplicates are only logged by package name
        // and left out of the chooser.
        for (ShareTarget target : mResolvedShareTargets) {
            if (!ShareTargetManager.getInstance().isDuplicateTarget(target)) {
                list.add(target.resolveInfo);
            } else {
                Logger2.log("ShareTemplateManager", "packageName= " + target.resolveInfo.activityInfo.packageName);
            }
        }

        // preferred targets are inserted right after the first entry
        int pos = list.isEmpty() ? -1 : 0;
        for (ShareTarget target : mShareTargets) {
            pos++;
            // When a resolved target exists, insertion starts at index 1, so it keeps the head
            // position. With no resolved targets, insertion starts at index 0.
            // For example, resolved [A, B] with preferred [P, Q] gives [A, P, Q, B].
            list.add(pos,target.resolveInfo);
        }

        // Each intent names its target activity explicitly by package and class, so it opens that
        // app directly instead of resolving again.
        List<Intent> targetShareIntents = new ArrayList<>();
        for (ResolveInfo resInfo : list) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setComponent(new ComponentName(resInfo.activityInfo.packageName,
                    resInfo.activityInfo.name));
            attachVideo(intent, videoPath);
            targetShareIntents.add(intent);
        }
        // The first intent becomes the chooser's base intent, and the rest go in as
        // EXTRA_INITIAL_INTENTS, so every target in the ordered list appears.
        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), StringUtils.toTitleCase(context.getString(R.string.s_share)));
        if (chooserIntent == null) {
            return;
        }
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
        // If no activity can handle the chooser, the exception is only printed, and the share is
        // still tracked afterwards.
        try {
            context.startActivity(chooserIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
        AnalyticsTracker.trackShareContent("OS_Menu", contentType);
    }

    /**
     * Sets a video MIME type and a file Uri stream for a non-empty path. A null or empty path
     * leaves the intent with no type and no stream.
     */
    private void attachVideo(Intent intent, String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
        }
    }

    /**
     * One displayable metric: title, value text, unit, optional bottom text, optional signed
     * increase and color. The bind methods read these fields directly.
     */
    public static class MetricData {
        public MetricData() {

        }

        public MetricData(String title, String score, String unit, String bottomText, int color) {
            this.title = title;
            this.score = score;
            this.unit = unit;
            this.bottomText = bottomText;
            this.color = color;
        }

        public String title;
        public String score;
        public String unit;
        public String bottomText;
        /**
         * Boxed, so null means "no increase shown". bindScoreItem relies on this to print an empty
         * string.
         */
        public Integer increase;
        /**
         * The value -1 means "keep the layout color" in bindDataItem. Other bind methods apply it
         * as an ARGB color as given.
         */
        public int color = -1;
    }

    /**
     * Up to three title lines for bindLeftTitle, of which only title1 ends up visible.
     */
    public static class TitleData {
        public String title1;
        public String title2;
        public String title3;
    }

    /**
     * Result of one share render: saved image path, share message and optional video path. It is
     * Serializable so that shareWithData can place it in an Intent extra.
     */
    public static class ShareDataHolder implements Serializable {
        public String imagePath;
        public String msg;
        public String videoPath;

        public ShareDataHolder(String imagePath, String msg) {
            this.imagePath = imagePath;
            this.msg = msg;
        }

        /**
         * The two-argument constructor leaves videoPath null, so only swing shares carry a video.
         */
        public ShareDataHolder(String imagePath, String msg, String videoPath) {
            this.imagePath = imagePath;
            this.msg = msg;
            this.videoPath = videoPath;
        }
    }


    /**
     * Text for the round report summary panels, copied straight into TextViews by
     * bindRoundReportInfo.
     */
    public static class RoundReportData {
        public String finalScore;
        public String fullSwings;
        public String address;
        public String reportTime;

    }

    /**
     * Receives the outcome of checkStoragePermission: true once everything is granted, false when
     * the dialog is confirmed or canceled.
     */
    public interface PermissionCallback {
        void onResult(boolean isAllow);
    }


    /**
     * When given to a share method, receives the holder on the main thread instead of the default
     * ShareActivity launch.
     */
    public interface ShareCallback {
        void onDataReady(ShareDataHolder result);
    }

    /**
     * Builds the share content. shareWithData calls it on an AsyncTask worker thread.
     */
    public interface DataProvider {
        ShareDataHolder provideData();
    }
}
