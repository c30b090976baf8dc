/*
 * Lets the user choose which part of a video frame to keep for a target width/height ratio, and
 * returns either pixel offsets or, when "key_use_crop" is set, the path of a cropped video. Intent
 * extras supply the video path, the ratio, the frame time, the border color and the crop flag. If
 * the video already has the ratio, the activity returns at once. Otherwise a background task
 * extracts one frame and shows it in CalcOffsetLayout, and Done is enabled after the overlay
 * settles. Done either returns the layout's offsets or composes a cropped copy on a worker thread,
 * while cancel and a failed frame return result code 3.
 */
package com.ixbetia.offset_calculator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.DialogUtils;
import unnamed.Logger;
import unnamed.VideoCropComposer;
import unnamed.ThemeManager;
import unnamed.VideoFrameUtils;


public class CalcOffsetActivity extends Activity {

    private static final String TAG = CalcOffsetActivity.class.getSimpleName();

    private String localPath;

    /**
     * Target width divided by height, e.g. 1f for square or 0.5f for a frame twice as tall as
     * wide.
     */
    private float desiredRatio;

    private long frameTimeMillis;
    private int borderColor;

    TextView doneButton;

    CalcOffsetLayout offsetLayout;
    private boolean useCrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent extra = getIntent();
        localPath = extra.getStringExtra("key_video_local_path");
        desiredRatio = extra.getFloatExtra("key_video_desired_width_height_rate", 1f);//defaults to 1:1
        frameTimeMillis = extra.getLongExtra("key_video_frame_at_time_in_millis", 500);//defaults to 500
        borderColor = extra.getIntExtra("key_video_border_color", getResources().getColor(R.color.golf_main_color));
        useCrop = extra.getBooleanExtra("key_use_crop", false);

        ThemeManager.getInstance().setBorderColor(borderColor);

        setContentView(R.layout.activity_offset_calculator);
        // initialize ui components
        setupLayout();
    }

    private void setupLayout() {
        double videoRatio = VideoFrameUtils.getVideoRatio(localPath);
        // The float ratio is widened to double and compared exactly, so 1f matches a video ratio
        // of exactly 1.0, but ratios like 16/9 match only if both sides hold the same value bit
        // for bit.
        if (videoRatio == desiredRatio) {
            int xOffset = 0;
            int yOffset = 0;
            // the video already has the desired ratio
            if (useCrop) {
                // In crop mode, a video that needs no crop is returned by its original path.
                Intent data = new Intent();
                data.putExtra("output_path", localPath);
                setResult(RESULT_OK, data);
                finish();
            } else {
                returnOffsets(new int[]{xOffset, yOffset});
            }
            // finish() does not stop this method, so the return is what keeps the views below from
            // being set up.
            return;
        }
        offsetLayout = (CalcOffsetLayout) findViewById(R.id.calc_offset_view);
        doneButton = (TextView) findViewById(R.id.btn_done);
        // Enabled once the frame is shown and the overlay has been laid out.
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the offsets are read, and it stays up while the crop
                // is composed.
                showDialog();
                // Offsets are in source-frame pixels, and the one on the axis that is not cropped
                // is always 0.
                int[] offsets = offsetLayout.getOffsets();
                Logger.debug(TAG, "xOffset=" + offsets[0] +", yOffset=" + offsets[1]);
                if (useCrop) {
                    composeVideo(offsets);
                } else {
                    returnOffsets(offsets);
                }
            }
        });

        // The ratio must be set before the frame arrives, because setImage later schedules the
        // overlay update that reads it.
        offsetLayout.setRadio(desiredRatio);
        // extract the frame image asynchronously
        BitmapLoadTask loadTask = new BitmapLoadTask();
        // frameTimeMillis is autoboxed to Long, which is the type decodeFrame casts params[1] to.
        loadTask.execute(localPath, frameTimeMillis);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Composing runs on a new plain thread, and every UI work from it is posted back through
     * runOnUiThread.
     */
    private void composeVideo(int[] offsets) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cacheDirPath = getCacheDir().getAbsolutePath();
                // The output is written into the app cache directory under a millisecond-timestamp
                // name.
                String outputPath = cacheDirPath + "/" + System.currentTimeMillis() + ".mp4";
                VideoCropComposer composer = new VideoCropComposer(new VideoCropComposer.ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        Log.d(TAG, "compose progress: " + progress + "%");
                    }

                    @Override
                    public void onComplete() {
                        finishWithPath(outputPath);
                    }
                });
                // The crop size comes from the drawable's intrinsic size, not from the overlay on
                // screen, and odd sizes drop one pixel, e.g. 721 becomes 720.
                try {
                    // crop size rounded down to even values
                    VideoCropComposer.TargetLayout layout = new VideoCropComposer.TargetLayout(offsets[0], offsets[1],
                            offsetLayout.getCropWidth() / 2 * 2, offsetLayout.getCropHeight() / 2 * 2);
                    composer.compose(localPath, outputPath, layout);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CalcOffsetActivity.this,
                                    CalcOffsetActivity.this.getString(R.string.s_crop_fail_tip),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The compose listener may call this off the UI thread, so setResult and finish are posted to
     * it.
     */
    private void finishWithPath(String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("output_path", path);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void returnOffsets(int[] offsets) {
        Intent result = new Intent();
        result.putExtra("x_offset", offsets[0]);
        result.putExtra("y_offset", offsets[1]);
        setResult(Activity.RESULT_OK, result);
        finish();
    }


    private void cancel() {
        // Result code 3 with no data marks a user cancel or a frame that could not be extracted.
        setResult(3, null);
        finish();
    }

    private Dialog dialog;

    private void showDialog() {
        dialog = DialogUtils.showDialog(this);
    }

    /**
     * Raw AsyncTask: params[0] is the video path String and params[1] the frame time as a Long in
     * milliseconds.
     */
    class BitmapLoadTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return decodeFrame(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onFrameLoaded((Bitmap) o);
        }

        protected Bitmap decodeFrame(Object... params) {
            return VideoFrameUtils.extractFrame((String) params[0], (Long) params[1]);
        }

        protected void onFrameLoaded(Bitmap frame) {
            // A frame that cannot be extracted ends the screen the same way as pressing cancel.
            if (frame == null) {
                CalcOffsetActivity.this.cancel();
            } else {
                offsetLayout.setImage(frame);
                // setImage updates the overlay 300 ms on; this runs after that update.
                offsetLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doneButton.setEnabled(true);
                    }
                }, 300);
            }
        }
    }
}
