/*
 * Lets the user crop the image whose Uri arrives in the launching intent's "uri" extra, and hands
 * back the cropped file. onCreate locks portrait, wires both text buttons to onClick and loads the
 * image into the crop view. Tapping crop writes a 720x720 JPEG to a timestamped file in the
 * storage helper's output directory. The wait on that crop runs on the IO scheduler and the
 * outcome is handled on the main thread. Success returns the file path as intent data with
 * RESULT_OK, failure returns RESULT_CANCELED, and both finish.
 */
package com.ixbetia.image_picker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lyft.android.scissors.CropView;

import java.io.File;
import java.util.concurrent.Future;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.StorageHelper;

public class CropImageActivity extends Activity implements View.OnClickListener {

    private CropView cropView;

    private TextView cancelButton;

    private TextView cropButton;

    /**
     * Holds the crop subscription so onDestroy can unsubscribe it and stop the callbacks from
     * running against a destroyed activity.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_crop_image);

        cropView = (CropView) findViewById(R.id.crop_view);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        cropButton = (TextView) findViewById(R.id.tv_crop);
        cropButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra("uri");
        cropView.extensions().load(uri);
    }

    public void cropImage() {
        // The millisecond timestamp keeps successive crops from overwriting each other's file.
        File outputFile = new File(StorageHelper.getInstance().getOutputDir(),
                System.currentTimeMillis() + "_temp_img_cropped.jpg");
        Future<Void> cropFuture = cropView.extensions().crop()
                .outputSize(720, 720)
                .quality(100)
                .format(Bitmap.CompressFormat.JPEG)
                .into(outputFile);
        // Observable.from on a Future blocks on get(), so subscribing on the IO scheduler keeps
        // that wait off the UI thread while results still come back on the main thread.
        Observable<Void> all = Observable.from(cropFuture)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscriptions.add(all.subscribe(succObs -> {
            // success
            Intent data = getIntent();
            // The data Uri is the plain file path parsed as is, with no file scheme added.
            data.setData(Uri.parse(outputFile.toString()));
            setResult(RESULT_OK, data);
            close();
        }, errObs -> {
            // error

            Intent data = getIntent();
            setResult(RESULT_CANCELED, data);
            close();

        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close();
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through and does nothing.
        if (view.getId() == R.id.tv_cancel) {
            close();
        } else if (view.getId() == R.id.tv_crop) {
            cropImage();
        }
    }
}
