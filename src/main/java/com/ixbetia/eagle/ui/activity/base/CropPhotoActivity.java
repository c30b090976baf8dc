/*
 * Crops an image passed in by Intent and returns the written file's Uri to the caller. onCreate
 * reads the "crop_file_path" and "uri" extras and loads the image into the crop view.
 * onCropClicked writes the crop as PNG on the IO scheduler, then on the main thread sets RESULT_OK
 * with the file Uri, or RESULT_CANCELED on error. Both outcomes, like back, leave through
 * exitActivity. Crop subscriptions live in one CompositeSubscription that onDestroy unsubscribes,
 * so a crop still running when the activity is destroyed no longer delivers a result.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.lyft.android.scissors.CropView;
import com.ixbetia.eagle.R;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ErrorReporter;
import unnamed.LoadingDialog;

public class CropPhotoActivity extends FragmentActivity {

    /**
     * Paired by index with RATIO_LABELS, so 1.5f is labelled "6:4" and 16/9 (about 1.78) is
     * labelled "16:9".
     */
    private static final float[] ASPECT_RATIOS = {0.0f, 1.0f, 1.5f, 16.0f / 9.0f};
    private static final String[] RATIO_LABELS = {"Ø", "1:1", "6:4", "16:9"};

    CropView cropView;

    private String cropFilePath;
    private Uri imageUri;
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_crop_photo);

        // Must follow setContentView, since the binder looks up crop_view and the buttons in the
        // inflated layout; cropView is used a few lines below.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        cropFilePath = intent.getStringExtra("crop_file_path");
        imageUri = intent.getParcelableExtra("uri");
        cropView.extensions().load(imageUri);

    }

    public void onCropClicked() {

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.getMessageView().setVisibility(View.GONE);
        loadingDialog.show();
        // With no "crop_file_path" extra, the crop is written to the path of the source Uri
        // itself, replacing the image that was loaded.
        if (TextUtils.isEmpty(cropFilePath)) {
            cropFilePath = imageUri.getPath();
        }
        final File file = new File(cropFilePath);
        // Observable.from wraps the Future returned by into(file), so the wait runs on the io
        // scheduler and the single result arrives on the main thread, where setResult and finish
        // may be called.
        final Observable<Void> resultObservable = Observable.from(cropView.extensions().crop()
                .quality(100).format(Bitmap.CompressFormat.PNG).into(file))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        subscriptions.add(resultObservable.subscribe(new Subscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                if (e != null) {
                    // 发生错误
                    e.printStackTrace();
                    ErrorReporter.report(e);
                }
                // On any failure the caller gets RESULT_CANCELED with no result data.
                setResult(RESULT_CANCELED);
                exitActivity();

            }

            @Override
            public void onNext(Object o) {
                // 执行完毕
                returnResult((Void) o);
            }

            private void returnResult(Void aVoid) {
                Intent intent = getIntent();
                // The caller's own intent is reused as the result, so its other extras come back
                // too, with "uri" now pointing at the cropped file.
                intent.putExtra("uri", Uri.fromFile(file));
                setResult(RESULT_OK, intent);
                exitActivity();
            }
        }));
    }

    public void back() {
        exitActivity();
    }

    public void exitActivity() {
        finish();
        // Called right after finish so this pair replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
