/*
 * Acts as the footer view of a pull-to-refresh layout. The layout drives it through the
 * PtrUIHandler callbacks (reset, prepare, begin, complete and position change), and it switches
 * between a rotating arrow, a progress view and hint text. When a key is set, completion stores
 * the current time in SharedPreferences under that key. A ticker then rewrites the relative
 * last-update text once a second, from prepare until refresh begins or the view detaches. The
 * isLoading flag decides whether that text may show at all. The public syncing flag replaces the
 * prepare hint and blocks the arrow's upward turn.
 */
package demo.alnelor.com.pulltorefreshlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.eagle.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.PtrIndicator;
import unnamed.PtrUIHandler;

/**
 * Default pull-to-refresh footer with a rotating arrow, a hint text and the last update time.
 */
public class PtrClassicDefaultFooter extends FrameLayout implements PtrUIHandler {

    protected ImageView arrowImage;
    protected TextView titleText;
    protected View progressView;
    /**
     * Arrow turn duration in milliseconds; the ptr_rotate_ani_time attribute can override it.
     */
    protected int rotateAniTime = 150;
    protected RotateAnimation rotateUpAnimation;
    protected RotateAnimation rotateDownAnimation;

    private LastUpdateTicker refreshTicker = new LastUpdateTicker();
    /**
     * -1 means no time is known yet; each lookup while it is still -1 reads SharedPreferences
     * again.
     */
    private long lastUpdateMillis = -1;
    /**
     * SharedPreferences key for this footer's last update time. Without a key nothing is stored or
     * shown, and the ticker does not start.
     */
    private String lastUpdateKey;
    /**
     * Gates the last update text: true after reset and prepare, false once refresh begins.
     */
    private boolean isLoading;

    /**
     * Used only for updates older than a day.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    protected TextView lastUpdateText;
    /**
     * Set from outside. While true, prepare shows the syncing text and the arrow skips its upward
     * turn.
     */
    public boolean syncing = false;


    public PtrClassicDefaultFooter(Context context) {
        super(context);
        initAttributes(null);
    }

    public PtrClassicDefaultFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public PtrClassicDefaultFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    // refreshes the last update text once a second while running
    class LastUpdateTicker implements Runnable{
        private boolean running = false;

        private void start(){
            if(TextUtils.isEmpty(lastUpdateKey)){
                return;
            }

            // running is set before run() so that the first pass posts the next tick.
            running = true;
            run();
        }

        private void stop(){
            running = false;
            // Also removes a tick already posted; clearing running alone would still let one
            // pending update run.
            removeCallbacks(this);
        }


        @Override
        public void run() {
            updateLastUpdateText();
            if(running){
                // postDelayed and removeCallbacks are the enclosing View's methods, so each tick
                // goes through the footer's message queue.
                postDelayed(this, 1000);
            }
        }
    }


    protected void initAttributes(AttributeSet attrs){
        // Reuses the PtrClassicHeader attributes. Only the rotation time is read, and the array is
        // recycled right after.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            rotateAniTime = arr.getInt(R.styleable.PtrClassicHeader_ptr_rotate_ani_time, rotateAniTime);
            arr.recycle();
        }

        // Animations are built before inflation, using the possibly overridden duration.
        createAnimations();
        // Inflated with this as the parent, so the layout's views become children of the footer.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.cube_ptr_classic_default_footer, this);
        arrowImage = (ImageView) header.findViewById(R.id.ptr_classic_header_rotate_view);
        titleText = (TextView)header.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        lastUpdateText = (TextView)header.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
        progressView = header.findViewById(R.id.ptr_classic_header_rotate_view_progressbar);

        hideProgressView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so no update stays posted after the view leaves the window.
        if(refreshTicker != null){
            refreshTicker.stop();
        }
    }

    public void setRotateAniTime(int time){
        // A time of 0 or an unchanged time is ignored. Otherwise both animations are rebuilt,
        // because their duration is fixed when they are created.
        if(time == rotateAniTime || time == 0){
            return;
        }
        rotateAniTime = time;
        createAnimations();
    }

    public void setLastUpdateTimeKey(String key){
        // An empty key is ignored, and any key set earlier is kept.
        if(TextUtils.isEmpty(key)){
            return;
        }
        lastUpdateKey = key;
    }

    public void setLastUpdateTimeRelateObject(Object object){
        // Keyed by class name, so all objects of one class share one stored time; a null object
        // throws.
        setLastUpdateTimeKey(object.getClass().getName());
    }

    protected void createAnimations(){
        // Up turns the arrow from 0 to -180 degrees about its centre and down turns it back;
        // fillAfter keeps the arrow at the end angle.
        rotateUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(rotateAniTime);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(rotateAniTime);
        rotateDownAnimation.setFillAfter(true);
    }

    protected void hideProgressView(){
        // Also clears any running arrow animation, so showing the arrow later does not resume it.
        hideArrow();
        progressView.setVisibility(View.INVISIBLE);

    }

    private void hideArrow(){
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        hideProgressView();
        // Set before updateLastUpdateText so that the stored time may show.
        isLoading = true;

        updateLastUpdateText();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        isLoading = true;
        updateLastUpdateText();
        // The ticker keeps the text current while pulling, and it does nothing without a key.
        refreshTicker.start();


        progressView.setVisibility(View.INVISIBLE);
        arrowImage.setVisibility(View.VISIBLE);
        // With syncing set, this returns before making the title visible or choosing a pull hint,
        // while the arrow has already been made visible.
        if (syncing) {
            titleText.setText(getResources().getString(R.string.str_syncing));
            return;
        }
        titleText.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            titleText.setText(getResources().getString(R.string.str_ptr_pull_down_to_refresh));
        } else {
            titleText.setText(getResources().getString(R.string.str_ptr_pull_down));
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Clearing isLoading makes the updateLastUpdateText call below hide the time.
        isLoading = false;

        hideArrow();
        progressView.setVisibility(View.VISIBLE);

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.str_syncing);

        updateLastUpdateText();

        // Ticks end once loading starts; the text is already hidden at this point.
        refreshTicker.stop();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideArrow();
        progressView.setVisibility(View.INVISIBLE);

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.str_ptr_refresh_complete));

        // The same file that getLastUpdateTime reads; mode 0 is private mode.
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("cube_ptr_classic_last_update", 0);

        if(!TextUtils.isEmpty(lastUpdateKey)){
            // Also cached in the field, so later lookups skip SharedPreferences; commit writes
            // synchronously.
            lastUpdateMillis = new Date().getTime();
            sharedPreferences.edit().putLong(lastUpdateKey, lastUpdateMillis).commit();
        }
    }

    private void updateLastUpdateText(){

        // The text is hidden when there is no key, outside loading, or when getLastUpdateTime
        // returns null.
        if(TextUtils.isEmpty(lastUpdateKey) || !isLoading){
            lastUpdateText.setVisibility(GONE);
        }else{
            String text = getLastUpdateTime();
            if(TextUtils.isEmpty(text)){
                lastUpdateText.setVisibility(GONE);
            }else{
                lastUpdateText.setVisibility(VISIBLE);
                lastUpdateText.setText(text);
            }
        }

    }

    private String getLastUpdateTime(){
        // Loaded lazily; a missing entry returns -1 and leaves the field at -1.
        if(lastUpdateMillis == -1 && !TextUtils.isEmpty(lastUpdateKey)){
            final SharedPreferences sharedPreferences = getContext().getSharedPreferences("cube_ptr_classic_last_update", 0);
            lastUpdateMillis = sharedPreferences.getLong(lastUpdateKey, -1);
        }

        if(lastUpdateMillis == -1){
            return null;
        }

        long diffTime = (new Date().getTime() - lastUpdateMillis);

        int seconds = (int) (diffTime / 1000);
        // A timestamp later than now gives no text, and so does an update less than one second
        // old.
        if (diffTime < 0) {
            return null;
        }
        if(seconds <= 0){
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.cube_ptr_last_update));

        // Under 60 s shows seconds, up to 60 minutes shows minutes, up to 24 hours shows hours,
        // and anything older shows the stored date. For example, 3600 s is 60 minutes and shows as
        // minutes; 3700 s is 61 minutes and shows 1 hour; 86400 s shows 24 hours; 90000 s is 25
        // hours and shows the date.
        if (seconds < 60) {
            sb.append(seconds + getContext().getString(R.string.cube_ptr_seconds_ago));
        } else {
            int minutes = seconds / 60;
            if (minutes > 60) {
                int hours = minutes / 60;
                if (hours > 24) {
                    final Date date = new Date(lastUpdateMillis);
                    sb.append(dateFormat.format(date));
                } else {
                    sb.append(hours + getContext().getString(R.string.cube_ptr_hours_ago));
                }
            } else {
                sb.append(minutes + getContext().getString(R.string.cube_ptr_minutes_ago));
            }
        }

        return sb.toString();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosition();
        final int lastPos = ptrIndicator.getLastPosition();


        // Fires only on the move that crosses the refresh offset, not on every position change.
        // For example, with offset 100, last 95 and current 102, this branch runs; a previous
        // position exactly at the offset matches neither branch.
        if (lastPos < mOffsetToRefresh && currentPos >= mOffsetToRefresh) {
            // Both branches act only while the view is touched and status equals 2.
            if (isUnderTouch && status == 2) {
                showPullDownHint(frame);
                if (arrowImage != null) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateDownAnimation);
                }
            }
        } else if (lastPos > mOffsetToRefresh && currentPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showReleaseHint(frame);
                if (arrowImage != null) {
                    // With syncing set the release hint still applies, but the arrow keeps its
                    // current angle.
                    if (syncing) {
                        return;
                    }
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUpAnimation);
                }
            }
        }
    }

    protected void showReleaseHint(PtrFrameLayout frame) {
        // In pull-to-refresh mode the text is left unchanged.
        if (!frame.isPullToRefresh()) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(R.string.str_ptr_release_to_refresh);
        }
    }

    protected void showPullDownHint(PtrFrameLayout frame) {
        titleText.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            titleText.setText(getResources().getString(R.string.str_ptr_pull_down_to_refresh));
        } else {
            titleText.setText(R.string.str_ptr_pull_down);
        }
    }

}
