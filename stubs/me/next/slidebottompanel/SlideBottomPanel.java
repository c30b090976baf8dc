// Stand-in for the slidebottompanel library's SlideBottomPanel: setPanelEnabled(boolean) allows or forbids
// opening; the listener hears onPanelOpened() and onPanelClosed(). The panel's child shows only while open.
package me.next.slidebottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlideBottomPanel extends FrameLayout {

    public interface OnPanelActionListener {
        void onPanelOpened();

        void onPanelClosed();
    }

    private OnPanelActionListener listener;
    private boolean enabled = true;
    private boolean open;

    public SlideBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPanelActionListener(OnPanelActionListener listener) {
        this.listener = listener;
    }

    public void setPanelEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void openPanel() {
        if (!enabled || open) {
            return;
        }
        open = true;
        showChildren(true);
        if (listener != null) {
            listener.onPanelOpened();
        }
    }

    public void closePanel() {
        if (!open) {
            return;
        }
        open = false;
        showChildren(false);
        if (listener != null) {
            listener.onPanelClosed();
        }
    }

    public boolean isPanelOpen() {
        return open;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showChildren(open);
    }

    private void showChildren(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
