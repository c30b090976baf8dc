/*
 * Turns a TextView into a corner ribbon: white bold 12sp text on a blue background, rotated 45
 * degrees over the top-left or top-right corner of a target view. attachTo first calls
 * wrapTargetView to put the label in the same FrameLayout as the target, wrapping the target in a
 * new FrameLayout when needed. After the next global layout it calls applyCornerAnimation with the
 * measured widths. That step fills the shared translate, rotate and pivot fields that the fixed
 * Animation's matrix reads.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 斜向显示在目标view角上的标签控件
 */
public class LabelView extends TextView {
    /**
     * Shared by every LabelView so that wrapper ids stay distinct; it starts at 1 and
     * generateViewId keeps it between 1 and 0x00FFFFFF.
     */
    private static final AtomicInteger sIdCounter = new AtomicInteger(0X00000001);
    private int anchorId;
    private float translateX;
    private float translateY;
    private float rotation;
    private float pivotX;
    private float pivotY;
    /**
     * The ribbon is placed by this animation's matrix, not by layout: the view is first moved by
     * (translateX, translateY), then rotated about (pivotX, pivotY), using the fields that
     * applyCornerAnimation sets.
     */
    private Animation animation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            matrix.postTranslate(translateX, translateY);
            matrix.postRotate(rotation, pivotX, pivotY);
        }
    };


    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);

    }


    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();

        // Fill before and after keep the matrix applied outside the animation's running time, so
        // the label stays rotated in place.
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
    }

    private void initView() {
        //没有布局参数时使用默认的FrameLayout布局参数
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view created in code has no layout params yet; null fails the instanceof test, so it
        // gets full-width, wrap-height FrameLayout params.
        if (!(params instanceof ViewGroup.LayoutParams)) {
            setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        //还没有包装过目标view
        anchorId = View.NO_ID;

        //设置label显示的内容在y轴上居中, x轴上居中
        setGravity(android.view.Gravity.CENTER);

        //设置文本为白色 设置文本粗体; 字号为12sp
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setBackgroundColor(Color.BLUE);
    }

    /**
     * 把标签View放到目标view的角上
     *
     * @param target 关联的view，就是为哪个view创建气泡
     * @param dpAway 气泡距离目标的距离，单位dp
     * @param gravity 气泡的位置，"左上角", or "右上角"
     */
    public void attachTo(final View target, final int dpAway, final Gravity gravity) {
        //如果没有包装目标view则直接返回
        if (!wrapTargetView(target))
            return;

        // Measured widths are only valid after layout, so the placement waits for the next global
        // layout pass.
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the placement run once, not on every later
                // layout.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Both widths are already pixels from measurement, so no dp conversion is asked
                // for.
                applyCornerAnimation(getMeasuredWidth(), dpAway, gravity, target.getMeasuredWidth(), false);
            }
        });
    }

    /**
     * 把气泡labelView放到目标view的父容器中;
     * 父容器不是FrameLayout时, 用一个新的FrameLayout包裹目标view和气泡labelView, 新容器使用生成的id
     */
    private boolean wrapTargetView(View target) {
        // Refuses when the label is already attached, the target is null or detached, or this
        // label has already wrapped a view (anchorId set).
        if (getParent() != null || target == null || target.getParent() == null || anchorId != View.NO_ID)
            return false;

        ViewGroup parent = (ViewGroup) target.getParent();

        // A FrameLayout parent can overlap children directly, so the label is just added as a
        // sibling and anchorId stays NO_ID.
        if (target.getParent() instanceof FrameLayout) {
            //如果目标view的父控件是FrameLayout,则气泡labelView和目标view同级
            FrameLayout frameLayout = (FrameLayout) target.getParent();
            frameLayout.addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            // The target's index is kept so that the wrapper takes its exact place in the parent.
            int index = parent.indexOfChild(target);

            //生成新容器的id, 在RelativeLayout中代替目标view的id
            anchorId = generateViewId();
            // Siblings whose RelativeLayout rules point at the target's id are switched to the
            // wrapper's id, because after wrapping the target is no longer a direct child. Every
            // sibling's params are cast to RelativeLayout.LayoutParams.
            if (target.getParent() instanceof RelativeLayout) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    //跳过目标view本身
                    if (i == index)
                        continue;
                    View currentSibling = parent.getChildAt(i);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) currentSibling.getLayoutParams();
                    for (int j = 0; j < params.getRules().length; j++) {
                        if (target.getId() != View.NO_ID && params.getRules()[j] == target.getId()) {
                            params.getRules()[j] = anchorId;
                        }
                    }
                    currentSibling.setLayoutParams(params);
                }
            }
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            ViewGroup.LayoutParams params = target.getLayoutParams();

            // The wrapper takes the target's own layout params, so it sizes and positions like the
            // target did, while the target fills the wrapper.
            container.setLayoutParams(params);

            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(target);
            container.addView(this);
            container.setId(anchorId);
            parent.addView(container, index, params);
        }
        return true;
    }

    /**
     * 应用标签到指定view上左/右角上
     *
     * @param container      标签view的宽度，px值
     * @param dpAway 气泡距离边框的距离
     * @param gravity        两种 结果 左上(逆时针旋转45度)， 右上(顺时针旋转45度)
     * @param targetWidth    目标view的宽度，px值
     * @param shouldConvert  targetWidth是否需要从dp转换为px
     */
    private void applyCornerAnimation(int container, int dpAway, Gravity gravity, int targetWidth, boolean shouldConvert) {

        // Example: dpAway 10 at density 2 gives Away 20 px.
        int Away = dpToPx(dpAway);
        if (shouldConvert) {
            targetWidth = dpToPx(targetWidth);
        }
        float offsetPivotX;
        // With a label width of 200 and Away 20: (200 - 40) / 2.828 ≈ 56.58.
        offsetPivotX = (float) ((container - (Away * 2)) / 2.828);

        if (gravity == Gravity.LEFT_TOP) {
            // For LEFT_TOP, pivotX and translateX are both about -56.58, and the rotation is
            // counterclockwise.
            pivotX = -offsetPivotX;
            translateX = pivotX;
            rotation = -45f;
        } else if (gravity == Gravity.RIGHT_TOP) {
            // For RIGHT_TOP, the pivot sits past the target's right edge by the same offset, and
            // the shift subtracts the label width so that the label's right end reaches it.
            pivotX = targetWidth + offsetPivotX;
            translateX = pivotX- container;
            rotation = 45f;
        }
        // Continuing the example: 20 × 1.414 + 56.58 ≈ 84.86 for both pivotY and translateY.
        pivotY = (float) ((Away * 1.414) + offsetPivotX);
        translateY = pivotY;

        // Clearing first restarts the transform with the new field values.
        clearAnimation();
        startAnimation(animation);
    }

    /**
     * dp值 → px值
     */
    private int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5, which is 5.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 生成一个view id, 超过0x00FFFFFF后从1重新开始
     */
    public static int generateViewId() {
        int newValue;
        int result;
        // Compare-and-set loop: if another thread changed the counter between get and set, it
        // retries. It returns the old value, and after 0x00FFFFFF the counter wraps to 1.
        do {
            result = sIdCounter.get();
            newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
        } while (!sIdCounter.compareAndSet(result, newValue));
        return result;
    }


    /**
     * Chooses which top corner applyCornerAnimation uses; a value that is neither leaves the
     * translate X, pivot X and rotation fields as they were.
     */
    public enum Gravity {
        LEFT_TOP, RIGHT_TOP;
    }
}
