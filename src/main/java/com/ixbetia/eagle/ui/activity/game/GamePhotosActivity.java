/*
 * Shows a swipeable pager of photo paths passed in the launching intent and lets the user delete
 * photos from it. onCreate reads the extras and copies the list. showPhotos then rebuilds the
 * adapter, the page listener and the delete-button state, and a short timer moves the pager to the
 * requested page. Each delete removes the path from the working list and records its index in the
 * untouched copy. It then rebuilds the pager, or returns once no photos are left. Leaving through
 * the back view returns the same way, with the recorded indexes as the result.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.ErrorReporter;
import unnamed.Logger2;
import unnamed.PhotoPagerAdapter;
import unnamed.StringUtils;

public class GamePhotosActivity extends BaseActivity {

    ImageView ivTopBarLeft;
    FontTextView tvTopBarTitle;
    FontTextView iv_top_bar_right_tv;
    ViewPager viewPager;

    PhotoPagerAdapter photoAdapter;
    List<String> photos;
    List<String> allPhotos;
    int photoPosition;
    boolean editable;

    // both view Pager position and photos position
    private int currentPosition;
    /**
     * Holds indexes into allPhotos, not into photos, so the caller can map them back to its own
     * list even after earlier deletions have shifted the working list.
     */
    private ArrayList<Integer> deletedPositions = new ArrayList<>();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        ButterKnife.bind(this);

        ivTopBarLeft.setImageResource(R.drawable.common_topnav_back);

        photos = getIntent().getStringArrayListExtra("photos");
        photoPosition = getIntent().getIntExtra("photo_position", 0);
        // Editing defaults to on when the extra is absent.
        editable = getIntent().getBooleanExtra("is_edit", true);

        iv_top_bar_right_tv.setText(StringUtils.toTitleCase(getString(R.string.str_common_button_delete)));

        if (photos != null) {

            // Kept unchanged as the reference for deletion indexes while photos shrinks.
            allPhotos = new ArrayList<>();
            allPhotos.addAll(photos);

            showPhotos();
        }
    }

    private void showPhotos() {
        // The title is one-based: with photoPosition 0 and three photos it reads 1/3.
        tvTopBarTitle.setText((photoPosition + 1) + "/" + photos.size());

        photoAdapter = new PhotoPagerAdapter(this, photos);
        viewPager.setAdapter(photoAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // current position of photos
                currentPosition = position;

                tvTopBarTitle.setText((position + 1) + "/" + photos.size());
                if (editable) {
                    // show delete button
                    if (photos.get(currentPosition).contains("map")) {
                        iv_top_bar_right_tv.setVisibility(View.GONE);
                    } else {
                        iv_top_bar_right_tv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // hide delete button
                    iv_top_bar_right_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Emits a single tick after 100 ms and delivers it on the main thread. The page jump and
        // the button update therefore run on the UI thread after the new adapter is set.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        Logger2.log(logTag, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            ErrorReporter.report(e);
                        }
                    }

                    @Override public void onNext(Object value) {
                        jumpToPosition((Long) value);
                    }

                    public void jumpToPosition(Long tick) {
                        viewPager.setCurrentItem(photoPosition, true);
                        if (editable) {
                            if (photos.get(currentPosition).contains("map")) {
                                iv_top_bar_right_tv.setVisibility(View.GONE);
                            } else {
                                iv_top_bar_right_tv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            iv_top_bar_right_tv.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_bar_right_tv:
                // delete action
                deletedPositions.add(allPhotos.indexOf(photos.get(currentPosition)));
                photos.remove(currentPosition);
                // After a delete the pager restarts at the first photo, so both the requested
                // position and the tracked position return to 0 before the rebuild.
                photoPosition = currentPosition = 0;
                if (photos.isEmpty()) {
                    finishWithDeletions();
                }
                else {
                    showPhotos();
                }
                break;

            case R.id.iv_top_bar_left:
                finishWithDeletions();
                break;

            default:
                break;
        }
    }

    public void finishWithDeletions() {
        // A result is set only when at least one photo was deleted; otherwise no result is set
        // here.
        if (!deletedPositions.isEmpty()) {
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("img_delete_positions", deletedPositions);
            setResult(Activity.RESULT_OK, intent);
        }

        goBack();
    }
}
