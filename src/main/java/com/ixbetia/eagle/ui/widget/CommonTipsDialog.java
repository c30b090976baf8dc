/*
 * A cancelable dialog with a description, a continue button and a pointer triangle, placed above
 * or below an anchor view or given coordinates. The constructor inflates and binds the layout at
 * once through setupWindow, so setDesc and setContinueText work before any show call. Each show
 * method first calls show, then makes one triangle visible and writes margins into the triangle's
 * or content root's layout params. Both triangles start hidden, and no method here hides one again
 * once it is shown.
 */
package com.ixbetia.eagle.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

import unnamed.DimenUtils;

public class CommonTipsDialog extends Dialog {
    /**
     * Kept for inflating the layout and for reading screen size in the show methods.
     */
    private Context context;
    ImageView mIvTriangle;
    LinearLayout mLayoutRoot;
    ImageView mIvBottomTriangle;
    TextView mTvDesc;
    Button mBtnContinue;

    /**
     * gravity is applied to the dialog window in setupWindow, before any show call.
     */
    public CommonTipsDialog(Context context, int gravity) {
        super(context, R.style.TaskConnectSensorDialog);
        this.context = context;
        setupWindow(gravity);
    }

    /**
     * Reached through the binder's click listener on the continue button; it only dismisses.
     */
    public void onOkayClick() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    void setupWindow(int gravity) {
        // Inflated with no parent and set as content before ButterKnife.bind, so the ids exist
        // when the fields are bound. Every later field use depends on this running in the
        // constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_tips, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        window.setGravity(gravity);

        // The window spans the full width with content height, and the change takes effect through
        // onWindowAttributesChanged.
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mIvTriangle.setVisibility(View.GONE);
        mIvBottomTriangle.setVisibility(View.GONE);
        onWindowAttributesChanged(p);
        // Both back press and a touch outside the window dismiss the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    public void setContinueText(String text) {
        mBtnContinue.setText(text);
    }

    /**
     * The triangle starts at the anchor's left edge and the content starts 5 px below the anchor's
     * vertical middle. Near the right edge the triangle moves 20dp left. For example, with a
     * screen width of 1080 and an anchor at x 950, the gap is 130, which is under 200, so
     * leftMargin becomes 950 minus dp(20).
     */
    public void showBelowView(View anchorView) {
        super.show();
        mIvTriangle.setVisibility(View.VISIBLE);
        int[] l = new int[2];
        anchorView.getLocationOnScreen(l);
        float screenX = l[0];
        // getHeight()/2 is integer division, done before the screen y is added.
        float screenY = l[1] + anchorView.getHeight() / 2;
        float maxScreenX = DimenUtils.getInstance().getScreenWidth(context);
        if (maxScreenX - screenX < 200) {
            screenX = screenX - DimenUtils.dp(context, 20);
        }
        ((ViewGroup.MarginLayoutParams) mIvTriangle.getLayoutParams()).leftMargin = (int) screenX;
        ((ViewGroup.MarginLayoutParams) mLayoutRoot.getLayoutParams()).topMargin = (int) screenY + 5;
    }

    /**
     * x becomes the triangle's left margin and y the content root's top margin, both in pixels.
     */
    public void showBelow(int x, int y) {
        super.show();
        mIvTriangle.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) mIvTriangle.getLayoutParams()).leftMargin = x;
        ((ViewGroup.MarginLayoutParams) mLayoutRoot.getLayoutParams()).topMargin = y;
    }

    /**
     * The triangle sits 15 px left of the anchor, and its bottom margin is the screen height minus
     * (anchor top + 5). For example, with a height of 2000 and an anchor top of 1500, bottomMargin
     * is 495. The content root's margins are left as they are.
     */
    public void showAboveView(View anchorView) {
        super.show();
        mIvBottomTriangle.setVisibility(View.VISIBLE);
        int[] l = new int[2];
        anchorView.getLocationOnScreen(l);
        float screenX = l[0] - 15;
        float screenY = l[1] + 5;
        ((ViewGroup.MarginLayoutParams) mIvBottomTriangle.getLayoutParams()).leftMargin = (int) screenX;
        ((ViewGroup.MarginLayoutParams) mIvBottomTriangle.getLayoutParams()).bottomMargin = DimenUtils.getInstance().getScreenHeight(context) - (int) screenY;
    }

    /**
     * y is used as the triangle's bottom margin, not as a screen coordinate.
     */
    public void showAbove(int x, int y) {
        super.show();
        mIvBottomTriangle.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) mIvBottomTriangle.getLayoutParams()).leftMargin = x;
        ((ViewGroup.MarginLayoutParams) mIvBottomTriangle.getLayoutParams()).bottomMargin = y;
    }
}
