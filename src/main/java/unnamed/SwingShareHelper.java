/*
 * Builds a share card for one swing. The swing image is cropped to a square, or replaced by a
 * bundled image when absent, and the swing's metrics are formatted with titles, units and
 * goal-based colors for the swing's owner. These are passed to ShareTemplateManager with a message
 * that depends on swing type and video. It also loads a club model thumbnail into an ImageView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.net.response.FetchModelListResponse;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.ShareTemplateManager;
import java.util.ArrayList;
import java.util.List;

public class SwingShareHelper implements ReviewSwingImageView {
    private ShareView shareView;


    public SwingShareHelper(ShareView shareView){
        this.shareView = shareView;
    }


    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }
    @Override
    public void showSwingImage(Context context, Swing swing, Bitmap bitmap) {
        shareSwing(context, swing, bitmap, "");

    }

    @Override
    public void showModelImage(Context ctx, ImageView img, FetchModelListResponse data) {
        // Only the first club's thumbnail is loaded; a null or empty club array leaves the
        // ImageView unchanged.
        FetchModelListResponse.Clubs[] clubs = data.getClubs();
        if (clubs != null && clubs.length > 0) {
            ImageLoader.with(ctx).load(Uri.parse(clubs[0].getThumbnail_url())).into(img);
        }
    }

    /**
     * Needs a square picture: a null bitmap is replaced by the bundled share image, a non-square
     * one is cropped, and a square one is used as is. The owner is looked up by the swing's user
     * id to pick goal colors.
     */
    public static void shareSwing(Context context, Swing swing, Bitmap bitmap, String uniqueId) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.golf_share_genric);
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (w != h) {
                // size becomes the shorter side, so the square is as large as possible without
                // leaving the picture.
                int size = w;
                if (w > h) {
                    size = h;
                }
                // crop a square from the source, starting up to 400px from the top without passing the bottom edge
                int top = Math.min(400, h - size);
                // For a 1080x1920 portrait image, size is 1080 and h - size is 840, so top is 400
                // and rows 400 to 1479 are kept. For a 1920x1080 landscape image, top is min(400,
                // 0) = 0 and the left 1080 columns are kept.
                Bitmap tmpBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(tmpBitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                canvas.drawBitmap(bitmap, new Rect(0, top, size, size + top), new Rect(0, 0, size, size), paint);
                // The source bitmap is recycled once it is drawn, so after a crop the caller must
                // not use the bitmap it passed in.
                bitmap.recycle();
                bitmap = tmpBitmap;
            }
        }

        User user = DBManager.getInstance().findUserById(swing.getUser_id());

        BitmapDrawable drawable = new BitmapDrawable(bitmap);

        String scoreTitle = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_score);
        int scoreColor = GoalColorUtil.metricColor(user, (float) swing.getScore(), "score");
        String scoreScoreValue = NumberFormatUtils.formatInteger(swing.getScore());

        String impactSpeedTitle = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_club_speed);
        // The club-speed color uses the raw speed and club type, while the displayed value is
        // converted to the user's speed unit with the matching label.
        int impactColor = GoalColorUtil.speedColor(user, swing.getClub_type_1(), (float) swing.getImpact_speed());
        String impactSpeedScoreValue = NumberFormatUtils.formatInteger(SpeedUnits.convert((float) swing.getImpact_speed()));
        String impactSpeedUnit = SpeedUnits.getUnitLabel();

        List<ShareTemplateManager.MetricData> metricDataList = new ArrayList<>();

        ShareTemplateManager manager = null;

        if (swing.getSwing_type() == 2) {
            // swing type 2 is shared with an empty metric list
            manager = ShareTemplateManager.create();
            // No score metric is passed here, and the video-swing message is used.
            manager.shareSwing(context, null, metricDataList, getShareTime(swing), drawable, context.getString(com.ixbetia.ble.R.string.s_hips), String.format(ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_i_just_captured_a_video_swing), GolfConstants.golfName), uniqueId, null);

        } else {
            ShareTemplateManager.MetricData impactSpeed = new ShareTemplateManager.MetricData();
            // A swing with all four club fields at zero shows "--" in white for club speed instead
            // of a value and goal color; title and unit are still set.
            if (swing.getClub_type_1() == 0 && swing.getClub_type_2() == 0 && swing.getMaker_id() == 0 && swing.getModel_id() == 0) {
                impactSpeed.color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.white);
                impactSpeed.score = "--";
            } else {
                impactSpeed.color = impactColor;
                impactSpeed.score = impactSpeedScoreValue;
            }
            impactSpeed.unit = impactSpeedUnit;
            impactSpeed.title = impactSpeedTitle;

            String clubPlaneTitle = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_club_plane);
            int clubPlaneColor = GoalColorUtil.metricColor(user, (float) swing.getClub_plane(), "club_plane");
            // Club plane and hand plane are multiplied by 100 for display as a percent, so a value
            // of 0.85 is formatted from 85.
            String clubPlaneScoreValue = NumberFormatUtils.formatInteger(swing.getClub_plane() * 100);
            String clubPlaneUnit = ZeppApplication.getAppContext().getString(R.string.str_unit_percent);

            ShareTemplateManager.MetricData clubPlaneMetricData = new ShareTemplateManager.MetricData();
            clubPlaneMetricData.color = clubPlaneColor;
            clubPlaneMetricData.score = clubPlaneScoreValue;
            clubPlaneMetricData.unit = clubPlaneUnit;
            clubPlaneMetricData.title = clubPlaneTitle;

            String hitPlaneTitle = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_hand_plane);
            int hitPlaneColor = GoalColorUtil.metricColor(user, (float) swing.getHand_plane(), "hand_plane");
            String hitPlaneScoreValue = NumberFormatUtils.formatInteger(swing.getHand_plane() * 100);
            String hitPlaneUnit = ZeppApplication.getAppContext().getString(R.string.str_unit_percent);

            ShareTemplateManager.MetricData hitPlaneMetricData = new ShareTemplateManager.MetricData();
            hitPlaneMetricData.color = hitPlaneColor;
            hitPlaneMetricData.score = hitPlaneScoreValue;
            hitPlaneMetricData.unit = hitPlaneUnit;
            hitPlaneMetricData.title = hitPlaneTitle;

            String tempoTitle = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_tempo);
            int tempoColor = GoalColorUtil.metricColor(user, (float) swing.getBack_swing_tempo_slow(), "tempo");
            String tempoUnit = "";
            // Tempo is shown as a ratio, the formatted backswing tempo followed by ":1", with an
            // empty unit.
            String tempoScoreValue = NumberFormatUtils.formatNumber(swing.getBack_swing_tempo_slow()) + ":1";

            ShareTemplateManager.MetricData tempoMetricData = new ShareTemplateManager.MetricData();
            tempoMetricData.color = tempoColor;
            tempoMetricData.score = tempoScoreValue;
            tempoMetricData.unit = tempoUnit;
            tempoMetricData.title = tempoTitle;

            String backswingTitle = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_backswing);
            int backswingColor = GoalColorUtil.metricColor(user, (float) swing.getUpswing_club_posture(), "backswing");
            String backswingScoreValue = NumberFormatUtils.formatInteger(swing.getUpswing_club_posture());
            String backswingUnit = ZeppApplication.getAppContext().getString(R.string.str_report_degree);

            ShareTemplateManager.MetricData backswingMetricData = new ShareTemplateManager.MetricData();
            backswingMetricData.color = backswingColor;
            backswingMetricData.score = backswingScoreValue;
            backswingMetricData.unit = backswingUnit;
            backswingMetricData.title = backswingTitle;

            // Despite the variable names, this metric shows hand speed, converted like club speed.
            String hipRotationSpeedTitle = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_hand_speed);
            String hipRotationSpeedScoreValue = NumberFormatUtils.formatInteger(SpeedUnits.convert((float) swing.getHand_speed()));
            String hipRotationSpeedUnit = SpeedUnits.getUnitLabel();

            ShareTemplateManager.MetricData hipRotationSpeedMetricData = new ShareTemplateManager.MetricData();
            // The hand-speed metric and both hip metrics use a fixed color of -1 instead of a
            // goal-based one.
            hipRotationSpeedMetricData.color = -1;
            hipRotationSpeedMetricData.score = hipRotationSpeedScoreValue;
            hipRotationSpeedMetricData.unit = hipRotationSpeedUnit;
            hipRotationSpeedMetricData.title = hipRotationSpeedTitle;

            String hipBeforeTitle = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_hips);
            // Hip rotation before and after the transition both carry the degree label inside the
            // score string and again as the unit, and both use the same hips title.
            String hipBeforeScoreValue = NumberFormatUtils.formatInteger(swing.getHip_rotation_over_before_transition()) + ZeppApplication.getAppContext().getString(R.string.str_report_degree);
            String hipBeforeUnit = ZeppApplication.getAppContext().getString(R.string.str_report_degree);

            ShareTemplateManager.MetricData hipBeforeMetricData = new ShareTemplateManager.MetricData();
            hipBeforeMetricData.color = -1;
            hipBeforeMetricData.score = hipBeforeScoreValue;
            hipBeforeMetricData.unit = hipBeforeUnit;
            hipBeforeMetricData.title = hipBeforeTitle;

            String hipAfterTitle = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_hips);
            String hipAfterScoreValue = NumberFormatUtils.formatInteger(swing.getHip_rotation_too_late_after_transition()) + ZeppApplication.getAppContext().getString(R.string.str_report_degree);
            String hipAfterUnit = ZeppApplication.getAppContext().getString(R.string.str_report_degree);

            ShareTemplateManager.MetricData hipAfterMetricData = new ShareTemplateManager.MetricData();
            hipAfterMetricData.color = -1;
            hipAfterMetricData.score = hipAfterScoreValue;
            hipAfterMetricData.unit = hipAfterUnit;
            hipAfterMetricData.title = hipAfterTitle;

            ShareTemplateManager.MetricData scoreMetricData = new ShareTemplateManager.MetricData();

            scoreMetricData.color = scoreColor;
            scoreMetricData.score = scoreScoreValue;
            scoreMetricData.unit = "";

            scoreMetricData.title = scoreTitle;

            // Score comes first, then club speed, club plane, hand plane, tempo, backswing, hand
            // speed and the two hip values; the score metric is also passed on its own as the
            // headline.
            metricDataList.add(scoreMetricData);
            metricDataList.add(impactSpeed);
            metricDataList.add(clubPlaneMetricData);
            metricDataList.add(hitPlaneMetricData);
            metricDataList.add(tempoMetricData);
            metricDataList.add(backswingMetricData);
            metricDataList.add(hipRotationSpeedMetricData);
            metricDataList.add(hipBeforeMetricData);
            metricDataList.add(hipAfterMetricData);

            // Only the share message differs between swings with and without video; the same
            // metrics and image go out either way.
            if (swing.getHas_video()) {
                manager = ShareTemplateManager.create();
                manager.shareSwing(context, scoreMetricData, metricDataList, getShareTime(swing), drawable, context.getString(com.ixbetia.ble.R.string.s_hips), String.format(ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_i_just_captured_my_swing_in_3d), GolfConstants.golfName), uniqueId, null);
            } else {
                manager = ShareTemplateManager.create();
                manager.shareSwing(context, scoreMetricData, metricDataList, getShareTime(swing), drawable, context.getString(com.ixbetia.ble.R.string.s_hips), String.format(ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_i_just_captured_my_3d_swing_using), GolfConstants.golfName), uniqueId, null);
            }
        }
    }

    /**
     * Builds the label from the swing's client creation time, client hour and formatted club type,
     * and logs it.
     */
    private static String getShareTime(Swing swing) {
        String clubType = DBManager.getInstance().formatClubType(swing.getClub_type_1());
        String share_time = DateFormatUtil.formatSessionLabel(swing.getClient_created(), swing.getClient_hour(), clubType);
        Logger2.info("time", "share_time= " + share_time);
        return share_time;
    }
}
