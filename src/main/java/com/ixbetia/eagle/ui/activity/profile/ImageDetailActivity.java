/*
 * Shows a user's large avatar in a full-screen view. It reads image geometry and a user id from
 * the intent extras, then looks the user up in DBManager and tries to load a bitmap from a file
 * named after the id. The activity finishes at once if there is no user. Otherwise the image comes
 * from the local bitmap if present, else from the large avatar URL through ImageLoader, else from
 * the default portrait. Bitmaps held in fields are recycled in onDestroy.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.SmoothImageView;

import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.Logger2;

public class ImageDetailActivity extends BaseActivity {

    SmoothImageView mSmoothImageView;

    ImageView images_detail_custom_image;
    private String imageUrl;
    private int imageX, imageY, imageWidth, imageHeight;
    private long userId;

    private Bitmap bitmap;
    private Bitmap cachedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_detail);
        ButterKnife.bind(this);
        final Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            imageUrl = bundle.getString("INTENT_IMAGE_URL_TAG");
            imageX = bundle.getInt("INTENT_IMAGE_X_TAG");
            imageY = bundle.getInt("INTENT_IMAGE_Y_TAG");
            imageWidth = bundle.getInt("INTENT_IMAGE_W_TAG");
            imageHeight = bundle.getInt("INTENT_IMAGE_H_TAG");
            // -1 is used when the extra is missing; if there are no extras at all, userId stays at
            // the field default of 0.
            userId = bundle.getLong("IMGE_NAME", -1L);
        }

        User user = DBManager.getInstance().findUserById(userId);
        // The bitmap is loaded before the user check, so on the finish path it is still recycled
        // in onDestroy.
        bitmap = FileUtils.loadBitmap(String.valueOf(userId));

        if (user == null) {
            finish();
            return;
        }
        // The local file wins over the URL; for example, a user with a saved file and a URL gets
        // the file, and one with neither gets the default portrait.
        if( bitmap != null){
            Logger2.log(logTag, "large_url= " + user.getLarge_avatar_url());
            images_detail_custom_image.setImageBitmap(bitmap);
        }else if (!TextUtils.isEmpty(user.getLarge_avatar_url())) {
            // The placeholder is shown until the remote image arrives, or stays if the load fails.
            ImageLoader.with(this).load(user.getLarge_avatar_url())
                    .placeholder(R.drawable.common_defaultportrait_640)
                    .into(images_detail_custom_image);
        } else {
            images_detail_custom_image.setImageResource(R.drawable.common_defaultportrait_640);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0, 0 turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only bitmaps this activity loaded itself are recycled. Images set through ImageLoader
        // are not held in these fields.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }
    }
}
