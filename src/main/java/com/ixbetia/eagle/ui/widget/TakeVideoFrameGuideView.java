/*
 * Shows a framing guide image for recording a swing, with a text tip about lighting and pose below
 * it. showFrameGuide binds the child image and text views, which the other methods then use. It
 * reads the camera facing and perspective from CameraSettings and plays the guide animation only
 * on its first call. loadGuideImage gets a drawable from getGuideResId, which also resizes the
 * image. It then either loads that drawable directly or decodes it and shows a mirrored copy made
 * by flipBitmap. updateLightHint remembers the previous tip id, so a specific tip appears only
 * when the same tip is chosen on two calls in a row.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.util.ClubType;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraPerspective;
import com.ixbetia.platform.cv.DetectionLightCondition;

import unnamed.CameraSettings;
import unnamed.Logger;
import unnamed.DimenUtils;
import unnamed.ImageLoader;

public class TakeVideoFrameGuideView extends RelativeLayout {

    ImageView take_video_frame_guide_img;
    TextView take_video_frame_guide_tv;

    /**
     * Set after showFrameGuide has animated once. showGuideImage does not check it.
     */
    private boolean frameAnimPlayed;
    /**
     * String id chosen by the previous updateLightHint call, or 0 when that call chose none.
     */
    private int lastTipRes;

    public TakeVideoFrameGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastTipRes = 0;
        frameAnimPlayed = false;
    }

    public void showFrameGuide(boolean isEnglish) {
        // The bind runs on every call, so the image and text fields are looked up again each time.
        ButterKnife.bind(this);
        loadGuideImage(CameraSettings.getInstance().isBackCamera(),
                CameraSettings.getInstance().getCameraPerspective(), isEnglish);

        if (!frameAnimPlayed) {
            startGuideAnimation(take_video_frame_guide_img);
            frameAnimPlayed = true;
        }
    }

    public void showGuideImage(boolean isBackCamera, CameraPerspective perspective,
                               boolean isVideoTaking, boolean isEnglish) {
        loadGuideImage(isBackCamera, perspective, isEnglish);
        // Outside recording, the animation restarts on every call, whatever frameAnimPlayed says.
        if (!isVideoTaking) {
            startGuideAnimation(take_video_frame_guide_img);
        }
    }

    /**
     * The image is mirrored exactly when isBackCamera equals isEnglish, whatever the perspective.
     * For example, BACK with the front camera and English loads the drawable as is, while face-on
     * with the front camera and non-English shows a mirrored copy. Every branch calls
     * getGuideResId before loading, so the width is resized first.
     */
    private void loadGuideImage(boolean isBackCamera, CameraPerspective perspective, boolean
            isEnglish) {
        Bitmap body_bmp;

        if (perspective == CameraPerspective.BACK) {
            if (isBackCamera) {
                if (isEnglish) {
                    body_bmp = BitmapFactory.decodeResource(getContext().getResources(),
                            getGuideResId(perspective));
                    ImageLoader.with(getContext())
                            .load("")
                            .placeholder(new BitmapDrawable(flipBitmap(body_bmp)))
                            .skipAnimation()
                            .into(take_video_frame_guide_img);
                } else {
                    // This is the only decoded case that is not mirrored. The bitmap is still
                    // passed as a placeholder of an empty-string load, like the mirrored cases.
                    body_bmp = BitmapFactory.decodeResource(getContext().getResources(),
                            getGuideResId(perspective));
                    ImageLoader.with(getContext())
                            .load("")
                            .placeholder(new BitmapDrawable(body_bmp))
                            .skipAnimation()
                            .into(take_video_frame_guide_img);
                }
            } else {
                if (isEnglish) {
                    // The resource id is passed straight to the loader, with no decoding or
                    // mirroring.
                    ImageLoader.with(getContext())
                            .load(Integer.valueOf(getGuideResId(perspective)))
                            .skipAnimation()
                            .into(take_video_frame_guide_img);
                } else {
                    body_bmp = BitmapFactory.decodeResource(getContext().getResources(),
                            getGuideResId(perspective));
                    ImageLoader.with(getContext())
                            .load("")
                            .placeholder(new BitmapDrawable(flipBitmap(body_bmp)))
                            .skipAnimation()
                            .into(take_video_frame_guide_img);
                }
            }
        } else {
            // front face on
            if (isBackCamera) {
                if (isEnglish) {
                    body_bmp = BitmapFactory.decodeResource(getContext().getResources(),
                            getGuideResId(perspective));
                    ImageLoader.with(getContext())
                            .load("")
                            .placeholder(new BitmapDrawable(flipBitmap(body_bmp)))
                            .skipAnimation()
                            .into(take_video_frame_guide_img);
                } else {
                    ImageLoader.with(getContext())
                            .load(Integer.valueOf(getGuideResId(perspective)))
                            .skipAnimation()
                            .into(take_video_frame_guide_img);
                }
            } else {
                if (isEnglish) {
                    ImageLoader.with(getContext())
                            .load(Integer.valueOf(getGuideResId(perspective)))
                            .skipAnimation()
                            .into(take_video_frame_guide_img);
                } else {
                    body_bmp = BitmapFactory.decodeResource(getContext().getResources(),
                            getGuideResId(perspective));
                    ImageLoader.with(getContext())
                            .load("")
                            .placeholder(new BitmapDrawable(flipBitmap(body_bmp)))
                            .skipAnimation()
                            .into(take_video_frame_guide_img);
                }
            }
        }
    }

    /**
     * Chooses the driver or iron outline for the perspective and resizes the image to match. A
     * missing current club counts as a driver in both branches. Side view gives a 280dp driver or
     * 133dp iron; other perspectives give a 210dp driver or 133dp iron.
     */
    private int getGuideResId(CameraPerspective cameraPerspective) {
        if (cameraPerspective == CameraPerspective.BACK) {
            if (UserManager.getInstance().getCurrentClub() != null && UserManager.getInstance()
                    .getCurrentClub().getClubType() != ClubType.DRIVER) {
                setParamsByWidth(133);
                return R.drawable.training_side_right_iron_shape_ip;
            } else {
                setParamsByWidth(280);
                return R.drawable.training_side_right_driver_shape_ip;
            }
        } else {
            if (UserManager.getInstance().getCurrentClub() == null || UserManager.getInstance()
                    .getCurrentClub().getClubType() == ClubType.DRIVER) {
                setParamsByWidth(210);
                return R.drawable.training_faceon_right_driver_shape_ip;
            } else {
                setParamsByWidth(133);
                return R.drawable.training_faceon_right_iron_shape_ip;
            }
        }
    }

    /**
     * Converts the dp width to pixels and sets the params again, so the layout picks up the
     * change. The cast requires the image to sit directly in a RelativeLayout, and the image must
     * already be bound.
     */
    private void setParamsByWidth(int value) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) take_video_frame_guide_img
                .getLayoutParams();
        layoutParams.width = DimenUtils.dipToPx(getContext(), value);
        take_video_frame_guide_img.setLayoutParams(layoutParams);
    }

    public void startGuideAnimation(View view) {

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim
                .take_video_frame_guide);
        // Keeps the view in the animation's end state once it finishes, instead of snapping back
        // to the start.
        animation.setFillAfter(true);
        view.startAnimation(animation);

        // The listener is attached after the start, and its callbacks are all empty.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Maps the detected light condition and pose state to a tip string id, then shows it under the
     * debounce rule below. The two timestamps only feed the debug log.
     */
    public void updateLightHint(DetectionLightCondition condition, boolean isLightConditionOk,
                                boolean isPoseInBox) {
        long startShowLightTime = System.currentTimeMillis();
        Logger.debug("TakeVideoFrameGuideView", "mLastLightCondition " + startShowLightTime);
        // 0 means no specific tip. This happens for NORMAL when the pose is outside the box and
        // CameraSettings is disabled, or for any condition not matched below.
        int res = 0;
        if (condition == DetectionLightCondition.LIGHT || condition == DetectionLightCondition
                .TOO_LIGHT) {
            res = R.string.str_over_exposed;
        } else if (condition == DetectionLightCondition.DARK || condition == DetectionLightCondition
                .TOO_DARK) {
            res = R.string.str_inadequate_light;
        } else if (condition == DetectionLightCondition.NORMAL) {
            if (isPoseInBox) {
                res = R.string.str_ready_to_swing;
            } else if (CameraSettings.getInstance().isEnabled()) {
                res = R.string.s_align_framing_guide;
            }
        }

        // A tip other than the default is shown only once the same condition is reported twice in a row
        String resString = getContext().getString(R.string.s_align_framing_guide);
        // Example: DARK on two calls in a row shows the default text first and the
        // inadequate-light text second. A following LIGHT call goes back to the default text.
        if (res != 0 && lastTipRes == res) {
            resString = getContext().getString(res);
        }

        long endShowLightTime = System.currentTimeMillis();
        Logger.debug("TakeVideoFrameGuideView", "endShowLightTime " + endShowLightTime +
                " duration " + (endShowLightTime - startShowLightTime));
        // The id is stored even when it is 0, so a call that chooses no tip breaks the streak.
        lastTipRes = res;
        take_video_frame_guide_tv.setText(resString);
    }

    /**
     * Returns a horizontally mirrored ARGB_8888 copy of the same size. Scaling by (1,-1) maps
     * (x,y) to (x,-y), and rotating by 180 degrees then gives (-x,y). src must be non-null,
     * because its size is read first. It is recycled once the copy is drawn, so callers must not
     * use it afterwards.
     */
    public static Bitmap flipBitmap(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap dst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Rect dstRect = new Rect(0, 0, w, h);
        Canvas canvas = new Canvas(dst);
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1);
        matrix.postRotate(180);
        Bitmap reverseBitmap = Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
        // Source and destination rectangles are both w by h, so the mirrored image is drawn
        // without scaling.
        canvas.drawBitmap(reverseBitmap, new Rect(0, 0, reverseBitmap.getWidth(),
                reverseBitmap.getHeight()), dstRect, null);
        if (src != null && !src.isRecycled()) {
            src.recycle();
        }
        return dst;
    }
}
