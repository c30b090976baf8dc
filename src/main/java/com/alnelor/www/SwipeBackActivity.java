/*
 * Wraps each layout passed to setContentView(int) in a root RelativeLayout that puts a full-size
 * tinted mask view beneath a SwipeBackLayout holding the inflated content. The activity is that
 * layout's listener: while it is dragged the mask fades in step with the reported percent, and a
 * swipe-back request is handed to the subclass through onSwipeBackFinished.
 */
package com.alnelor.www;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbetia.eagle.R;

/**
 * 可滑动关闭的Activity，内容下方带有半透明遮罩
 *
 */
public abstract class SwipeBackActivity extends AppCompatActivity implements SwipeBackLayout.OnSwipeBackListener {

    private SwipeBackLayout swipeBackLayout;

    private ImageView maskView;

    @Override
    public void setContentView(int layoutResID) {
        // The root has to be built first because buildRootLayout is what creates swipeBackLayout,
        // which the addView below needs.
        super.setContentView(buildRootLayout());
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        swipeBackLayout.addView(view);
    }

    /**
     * 创建根布局
     */
    private View buildRootLayout() {

        RelativeLayout rootLayout = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);
        //遮罩层的透明度随滑动进度降低
        maskView = new ImageView(this);
        maskView.setBackgroundColor(getResources().getColor(R.color.black_p50));
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The mask is added before swipeBackLayout so it is drawn underneath the content and shows
        // through as the content is dragged aside.
        rootLayout.addView(maskView, layoutParams);
        rootLayout.addView(swipeBackLayout);
        return rootLayout;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void onSwipeBackRequested() {
        onSwipeBackFinished();
    }

    @Override
    public void onSwipeBackScrolled(float dragOffset, float percent) {
        // Alpha falls linearly: percent 0 keeps the mask fully opaque, 0.25 gives 0.75, and at 1
        // the mask is invisible.
        maskView.setAlpha(1f - percent);
    }

    /**
     * Subclasses decide here how to close; it is reached only through onSwipeBackRequested.
     */
    public abstract void onSwipeBackFinished();
}
