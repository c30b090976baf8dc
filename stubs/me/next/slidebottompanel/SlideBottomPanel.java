// Stand-in for the slidebottompanel library's SlideBottomPanel, with the short member names the app
// calls: a(boolean) allows or forbids opening, a() opens the panel, b() closes it, a_4() tells whether
// it is open; the listener (a) hears a() on open and b() on close. The panel's child shows only while open.
package me.next.slidebottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlideBottomPanel extends FrameLayout {

    public interface a {
        void a();

        void b();
    }

    private a listener;
    private boolean enabled = true;
    private boolean open;

    public SlideBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPanelActionListener(a listener) {
        this.listener = listener;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void a() {
        if (!enabled || open) {
            return;
        }
        open = true;
        showChildren(true);
        if (listener != null) {
            listener.a();
        }
    }

    public void b() {
        if (!open) {
            return;
        }
        open = false;
        showChildren(false);
        if (listener != null) {
            listener.b();
        }
    }

    public boolean a_4() {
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
