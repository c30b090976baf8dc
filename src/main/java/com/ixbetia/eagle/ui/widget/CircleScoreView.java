/*
 * A composite FrameLayout that inflates a fixed layout and shows a centred score or text over a
 * preview image, with an optional loading image and background. The constructor inflates, binds
 * the children through Butter Knife and reads the styled attributes, in that order.
 * onFinishInflate then applies the stored attributes to the bound children. Afterwards callers set
 * the text, load the image from a url, resource or bitmap, or reach the children through getters.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;

import unnamed.DimenUtils;
import unnamed.ImageLoader;

public class CircleScoreView extends FrameLayout {

    ImageView mIvPreviewView;
    TextView mTvPreviewText;

    ImageView mTagLoading;

    ImageView mScoreViewImageBg;    //背景图片

    private String tag = "CircleScoreView";

    private Context context;
    private int backgroundRes;
    private int viewWidth;
    private int viewHeight;
    private int loadingResId;
    private int textResId;
    private int textSize;
    private boolean boolAttr;
    public CircleScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View v = inflate(context, R.layout.layout_circle_score_view, this);
        ButterKnife.bind(this,v);
        loadAttributes(context,attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {

        // Attributes are read by position in the styleable array, so indices 0 to 6 depend on the
        // order of the attribute declaration.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleScoreView);
        // A resource id of 0 means the attribute was not set; onFinishInflate skips each field
        // that is still 0.
        backgroundRes = a.getResourceId(0, 0);
        // Width and height default to 46dp converted to pixels, so they are nonzero unless the
        // attribute sets them to 0.
        viewWidth = a.getDimensionPixelOffset(4, DimenUtils.dpToPx(context, 46));
        viewHeight = a.getDimensionPixelOffset(3, DimenUtils.dpToPx(context, 46));
        loadingResId = a.getResourceId(5, 0);
        textResId = a.getResourceId(1, 0);
        // Kept in raw pixels; 0 leaves the text size from the layout.
        textSize = a.getDimensionPixelSize(2, 0);
        // Release the TypedArray once every value has been copied into fields.
        boolAttr = a.getBoolean(6, false);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (backgroundRes != 0) {
            setBackgroundResource(backgroundRes);
        }
        if (loadingResId != 0){
            mTagLoading.setVisibility(VISIBLE);
            mTagLoading.setImageResource(loadingResId);
        }
        if (textSize != 0){
            // The size is already in pixels from getDimensionPixelSize, so it is applied as PX to
            // avoid scaling it a second time.
            mTvPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textResId != 0){
            mTvPreviewText.setText(textResId);
        }

        // The loading image is centred and wraps its content unless both dimensions are nonzero,
        // which with the 46dp defaults is the usual case.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        if (viewWidth != 0 && viewHeight != 0) {
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
        }
        mTagLoading.setLayoutParams(layoutParams);
    }

    /**
     * Uses 26dip whatever text size the attributes gave, while setCenterText uses 20dip, so each
     * call resets the size.
     */
    public void setScore(String score) {
        mTvPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        mTvPreviewText.setText(score);
    }

    public void setCenterText(String text){
        mTvPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        mTvPreviewText.setText(text);
    }

    public TextView getScoreTextView() {
        return mTvPreviewText;
    }


    public ImageView getImageView(){
        return mIvPreviewView;
    }

    public void setImageUrl(String url) {
        // A null url is handed to Picasso as is, so the request is cancelled and no image is shown.
        Picasso.with(context).load(url).fit().into(mIvPreviewView);
    }

    public void setImageResource(int resId) {
        ImageLoader.loadImageRes(context, mIvPreviewView, resId, false);
    }

    public void setReviewImage(String url) {
        ImageLoader.loadImage(context, mIvPreviewView, url, false);

    }
    public void setUserPerspectiveImage(int resId) {
        // The cast needs the preview image's params to be FrameLayout params; only its height and
        // gravity change, and its width stays as laid out.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvPreviewView.getLayoutParams();
        layoutParams.height = DimenUtils.dpToPx(getContext(), 34);
        layoutParams.gravity = Gravity.CENTER;
        // Setting the changed params back requests a new layout so the 34dp height takes effect.
        mIvPreviewView.setLayoutParams(layoutParams);

        mIvPreviewView.setImageResource(resId);
    }
    public void setUserPerspectiveBitmap(Bitmap bitmap) {
        // Same resize and centring as setUserPerspectiveImage, followed by setting a bitmap
        // instead of a resource.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvPreviewView.getLayoutParams();
        layoutParams.height = DimenUtils.dpToPx(getContext(), 34);
        layoutParams.gravity = Gravity.CENTER;
        mIvPreviewView.setLayoutParams(layoutParams);

        mIvPreviewView.setImageBitmap(bitmap);
    }

    public ImageView getTagLoadingView() {
        return mTagLoading;
    }

    public ImageView getScoreViewImageBg(){
        return mScoreViewImageBg;
    }
}
