/*
 * Shows a single image full screen in a pinch-zoomable view and closes with a fade. onCreate reads
 * the image location from the "iamge_url" extra, finishes at once when it is absent, and otherwise
 * lets Picasso load it. Tapping the background or pressing back calls closeWithAnimation.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.os.Bundle;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.PinchImageView;

public class ImageDetailActivity extends BaseActivity {

    private PinchImageView pinchImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image);

        pinchImageView = (PinchImageView) findViewById(R.id.iv_pinchImageView);
        findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithAnimation();
            }
        });

        String url = getIntent().getStringExtra("iamge_url");
        if(url == null) {
            finish();
            return;
        }

        if(url.startsWith("/data")) {
            url = "file://" + url;
        }

        Picasso.with(this).load(url).into(pinchImageView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeWithAnimation();
    }

    private void closeWithAnimation() {
        finish();
        // Called after finish so the fade animations replace the default exit transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

}
