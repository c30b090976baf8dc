/*
 * Routes map info-window requests either to a view-based InfoWindowAdapter or to a parameter-based
 * CommonInfoWindowAdapter, falling back to built-in defaults. It also picks which of two
 * MapOverlay objects handles refresh, touch, reset and event dispatch. The two setters are
 * mutually exclusive: each nulls the other adapter, and passing null installs that kind's default.
 * Both default adapters lazily build one shared LinearLayout with a title and a snippet TextView,
 * plus a shared background, and reuse them for every marker. updateTexts edits those shared views
 * in place, and destroy drops the references.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.CommonInfoWindowAdapter;
import com.amap.api.maps.AMap.ImageInfoWindowAdapter;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.MultiPositionInfoWindowAdapter;
import com.amap.api.maps.InfoWindowParams;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.Marker;

public class InfoWindowDelegate {

    /**
     * At most one of these two is non-null after either setter runs; both start null, so until a
     * setter is called every request falls through to defaultCommonAdapter.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = null;
    AMap.CommonInfoWindowAdapter commonInfoWindowAdapter = null;

    /**
     * True after construction and whenever a setter was given null, even though the installed
     * default then differs by setter.
     */
    private boolean useDefaultAdapter = true;
    /**
     * Decoded once from an asset and shared by both default adapters and getBackground; released
     * in destroy.
     */
    private Drawable background = null;
    /**
     * Built at most once by whichever default adapter runs first, and reused until destroy clears
     * it.
     */
    private View infoView;
    private TextView titleView;
    private TextView snippetView;
    private MapOverlay defaultOverlay;
    private MapOverlay customOverlay;
    Context context;

    public InfoWindowDelegate(Context context) {
        this.context = context;
    }

    /**
     * Stores the overlay and calls attach(this) on it; null just clears it. This locks the same
     * monitor as the synchronized methods.
     */
    public void setDefaultOverlay(MapOverlay defaultOverlay) {
        synchronized (this) {
            this.defaultOverlay = defaultOverlay;
            if (this.defaultOverlay != null)
                this.defaultOverlay.attach(this);
        }
    }

    public void setCustomOverlay(MapOverlay customOverlay) {
        synchronized (this) {
            this.customOverlay = customOverlay;
            if (this.customOverlay != null)
                this.customOverlay.attach(this);
        }
    }

    public synchronized boolean isUsingDefaultAdapter() {
        return useDefaultAdapter;
    }

    /**
     * Has an effect only after a default adapter has built the views; before that each check
     * skips. requestLayout lets the window resize to the new text lengths.
     */
    public void updateTexts(String title, String snippet) {
        if (null != titleView) {
            titleView.requestLayout();
            titleView.setText(title);
        }
        if (null != snippetView) {
            snippetView.requestLayout();
            snippetView.setText(snippet);
        }
        if (null != infoView) {
            infoView.requestLayout();
        }
    }


    /**
     * Installs a view adapter and drops any common adapter. Both overlays are reset, so state from
     * the previous adapter is not carried over.
     */
    public synchronized void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
        this.commonInfoWindowAdapter = null;

        if (this.infoWindowAdapter == null) {
            this.infoWindowAdapter = defaultInfoWindowAdapter;
            useDefaultAdapter = true;
        } else {
            useDefaultAdapter = false;
        }

        if (customOverlay != null) {
            customOverlay.reset();
        }
        if (defaultOverlay != null) {
            defaultOverlay.reset();
        }
    }

    /**
     * Mirror of setInfoWindowAdapter for the common adapter; null installs defaultCommonAdapter.
     */
    public synchronized void setCommonInfoWindowAdapter(CommonInfoWindowAdapter adapter) {
        this.commonInfoWindowAdapter = adapter;
        this.infoWindowAdapter = null;

        if (this.commonInfoWindowAdapter == null) {
            this.commonInfoWindowAdapter = defaultCommonAdapter;
            useDefaultAdapter = true;
        } else {
            useDefaultAdapter = false;
        }

        if (customOverlay != null) {
            customOverlay.reset();
        }
        if (defaultOverlay != null) {
            defaultOverlay.reset();
        }
    }

    /**
     * After this, both getInfoWindow2 paths that use a view adapter are gone; a later
     * setInfoWindowAdapter(null) installs the now-null default.
     */
    public void destroy() {
        context = null;
        infoView = null;
        titleView = null;
        snippetView = null;

        // The background and the view adapters are cleared under the lock shared with the setters
        // and getActiveOverlay.
        synchronized (this) {
            DrawableRecycler.release(background);
            background = null;
            defaultInfoWindowAdapter = null;
            infoWindowAdapter = null;
        }

        commonInfoWindowAdapter = null;
        defaultOverlay = null;
        customOverlay = null;
    }

    /**
     * Priority: the view adapter, then the common adapter's window, then the default common
     * adapter when the common adapter is missing or returns null params.
     */
    public View getInfoWindow2(BasePointOverlay basePointOverlay) {
        if (infoWindowAdapter != null) {
            // With a view adapter set, the overlay must be a Marker because of this cast.
            return infoWindowAdapter.getInfoWindow((Marker) basePointOverlay);
        }
        if (commonInfoWindowAdapter != null) {
            InfoWindowParams p = commonInfoWindowAdapter.getInfoWindowParams(basePointOverlay);
            if (null != p) {
                return p.getInfoWindow();
            }
        }
        InfoWindowParams p = defaultCommonAdapter.getInfoWindowParams(basePointOverlay);
        if (null != p) {
            return p.getInfoWindow();
        }
        return null;
    }

    /**
     * Default view adapter: decodes the background and builds the shared view on first use. The
     * title and snippet come from the first marker only; later markers reuse that view unchanged.
     */
    private InfoWindowAdapter defaultInfoWindowAdapter = new InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {

            try {
                if (null == background) {
                    background = AssetImageLoader.decodeDrawableFromAsset(context, "infowindow_bg.9.png");
                }

                if (infoView == null) {
                    infoView = new LinearLayout(context);
                    infoView.setBackground(background);

                    titleView = new TextView(context);
                    titleView.setText(marker.getTitle());
                    titleView.setTextColor(Color.BLACK);

                    snippetView = new TextView(context);
                    snippetView.setTextColor(Color.BLACK);
                    snippetView.setText(marker.getSnippet());

                    ((LinearLayout) infoView).setOrientation(LinearLayout.VERTICAL);
                    ((LinearLayout) infoView).addView(titleView);
                    ((LinearLayout) infoView).addView(snippetView);
                }
            } catch (Throwable e) {
                ErrorReporter2.reportException(e, "InfoWindowDelegate", "showInfoWindow decodeDrawableFromAsset"); //$NON-NLS-1$
                e.printStackTrace();
            }
            // If decoding throws, the view is not built, so this returns whatever an earlier call
            // built, or null.
            return infoView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // The default supplies only a full window and no contents view.
            return null;
        }
    };

    /**
     * Default common adapter: it ignores its argument and builds the same shared view as the view
     * adapter, with fixed placeholder strings as the title and snippet.
     */
    private CommonInfoWindowAdapter defaultCommonAdapter = new CommonInfoWindowAdapter() {
        @Override
        public InfoWindowParams getInfoWindowParams(BasePointOverlay basePointOverlay) {

            try {

                InfoWindowParams p = new InfoWindowParams();

                if (null == background) {
                    background = AssetImageLoader.decodeDrawableFromAsset(context, "infowindow_bg.9.png");
                }

                // Like the view adapter, this builds the view only once and reuses the shared
                // fields, so updateTexts affects the shown view.
                if (infoView == null) {
                    infoView = new LinearLayout(context);
                    infoView.setBackground(background);

                    titleView = new TextView(context);
                    titleView.setText("标题"); //$NON-NLS-1$
                    titleView.setTextColor(Color.BLACK);

                    snippetView = new TextView(context);
                    snippetView.setTextColor(Color.BLACK);
                    snippetView.setText("内容"); //$NON-NLS-1$

                    ((LinearLayout) infoView).setOrientation(LinearLayout.VERTICAL);
                    ((LinearLayout) infoView).addView(titleView);
                    ((LinearLayout) infoView).addView(snippetView);
                }

                // Type 2 makes getActiveOverlay choose defaultOverlay; only type 1 selects
                // customOverlay.
                p.setInfoWindowType(2);
                p.setInfoWindow(infoView);

                return p;
            } catch (Throwable e) {
                ErrorReporter2.reportException(e, "InfoWindowDelegate", "showInfoWindow decodeDrawableFromAsset");
                e.printStackTrace();
            }
            // Any failure is reported and yields null params, which callers treat as no window.
            return null;
        }
    };

    /**
     * Same fallback order as getInfoWindow2, but it returns the contents view instead of the full
     * window.
     */
    public View getInfoContents2(BasePointOverlay basePointOverlay) {
        if (infoWindowAdapter != null) {
            return infoWindowAdapter.getInfoContents((Marker) basePointOverlay);
        }
        if (commonInfoWindowAdapter != null) {
            InfoWindowParams p = commonInfoWindowAdapter.getInfoWindowParams(basePointOverlay);
            if (null != p) {
                return p.getInfoContents();
            }
        }
        InfoWindowParams p = defaultCommonAdapter.getInfoWindowParams(basePointOverlay);
        if (null != p) {
            return p.getInfoContents();
        }
        return null;
    }

    /**
     * These click and overturn views exist only when the view adapter implements
     * MultiPositionInfoWindowAdapter; otherwise they are null.
     */
    public View getInfoWindowClick2(Marker marker) {
        if (null != infoWindowAdapter && infoWindowAdapter instanceof MultiPositionInfoWindowAdapter) {
            return ((MultiPositionInfoWindowAdapter) infoWindowAdapter).getInfoWindowClick(marker);
        }
        return null;
    }

    public View getOverturnInfoWindow2(Marker marker) {
        if (null != infoWindowAdapter && infoWindowAdapter instanceof MultiPositionInfoWindowAdapter) {
            return ((MultiPositionInfoWindowAdapter) infoWindowAdapter).getOverturnInfoWindow(marker);
        }
        return null;
    }

    public View getOverturnInfoWindowClick2(Marker marker) {
        if (null != infoWindowAdapter && infoWindowAdapter instanceof MultiPositionInfoWindowAdapter) {
            return ((MultiPositionInfoWindowAdapter) infoWindowAdapter).getOverturnInfoWindowClick(marker);
        }
        return null;
    }

    /**
     * Unlike getInfoWindow2, this has no fallback to the default common adapter. A plain view
     * adapter therefore yields 0 here, because the common adapter is then null.
     */
    public long getInfoWindowUpdateTime2(BasePointOverlay basePointOverlay) {
        if (infoWindowAdapter != null && infoWindowAdapter instanceof ImageInfoWindowAdapter) {
            return ((ImageInfoWindowAdapter) infoWindowAdapter).getInfoWindowUpdateTime();
        }
        if (commonInfoWindowAdapter != null) {
            InfoWindowParams p = commonInfoWindowAdapter.getInfoWindowParams(basePointOverlay);
            if (null != p) {
                return p.getInfoWindowUpdateTime();
            }
        }
        return 0;
    }

    public void refresh() {
        MapOverlay activeOverlay = getActiveOverlay();
        if (null != activeOverlay) {
            activeOverlay.refresh();
        }
    }

    /**
     * A view adapter of the image or multi-position kind selects customOverlay; any other view
     * adapter selects defaultOverlay. With defaultCommonAdapter installed, this call builds the
     * shared view if needed, gets type 2, and selects defaultOverlay.
     */
    public synchronized MapOverlay getActiveOverlay() {
        if (null != infoWindowAdapter) {
            if (infoWindowAdapter instanceof ImageInfoWindowAdapter) {
                return customOverlay;
            } else if (infoWindowAdapter instanceof MultiPositionInfoWindowAdapter) {
                return customOverlay;
            }
        }
        // This calls the common adapter with a null overlay; a null result selects the default
        // overlay.
        if (null != commonInfoWindowAdapter) {
            InfoWindowParams p = commonInfoWindowAdapter.getInfoWindowParams(null);
            if (null != p && p.getInfoWindowType() == 1) {
                return customOverlay;
            }
        }
        return defaultOverlay;
    }

    /**
     * Returns false when there is no active overlay, so the event is left unhandled.
     */
    public boolean onTouchEvent(MotionEvent event) {
        MapOverlay activeOverlay = getActiveOverlay();
        if (null != activeOverlay) {
            return activeOverlay.onTouchEvent(event);
        }
        return false;
    }

    public void resetOverlay() {
        MapOverlay activeOverlay = getActiveOverlay();
        if (null != activeOverlay) {
            activeOverlay.reset();
        }
    }

    public void dispatchEvent(OverlayCallback callback) throws RemoteException {
        MapOverlay activeOverlay = getActiveOverlay();
        if (null != activeOverlay) {
            activeOverlay.dispatchEvent(callback);
        }
    }

    /**
     * Decodes the shared background if no adapter has done so yet; it stays null if decoding
     * fails, and the next call tries again.
     */
    public Drawable getBackground() {
        if (null == background) {
            try {
                background = AssetImageLoader.decodeDrawableFromAsset(context, "infowindow_bg.9.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return background;
    }
}
