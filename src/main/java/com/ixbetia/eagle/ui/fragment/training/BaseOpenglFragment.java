/*
 * Hosts a 3D swing viewer backed by a native library: a CustomGLView in a container, a pager of
 * swing entries, arrow buttons, a seek bar and a play button. onViewCreated reads the arguments to
 * choose a compare or a normal GL view, fills swingDataList and currentIndex through
 * loadSwingData, runs the subclass's initViews, wires the pager, and plays the current entry with
 * showSwingAt. Pager swipes, arrow clicks and refreshUI all move currentIndex and hand the chosen
 * swing to glView. ScaleState events from AppEventBus, received between onStart and onStop, drive
 * the seek bar and the play icon.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.ui.activity.training.BaseSwingActivity;
import com.ixbetia.eagle.ui.widget.CombineLayout;
import com.ixbetia.eagle.ui.widget.CustomGLView;
import com.ixbetia.eagle.ui.widget.CustomSeekBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEventBus;
import unnamed.ConnectionInfo;
import unnamed.LoadingBaseFragment;
import unnamed.Logger2;
import unnamed.ScaleState;
import unnamed.OpenglSwingDataPagerAdapter;

public abstract class BaseOpenglFragment extends LoadingBaseFragment
{
    /**
     * The native library loads when the class is first initialized, before any GL view exists; if
     * it cannot be loaded, class initialization fails.
     */
    static
    {
        System.loadLibrary("zpvirtualengine-native");
    }

    /**
     * Static, so every instance shares one value, which is passed to glView.load.
     */
    public static String glTag;
    FrameLayout gl_view_container;
    LinearLayout ll_swing_now;
    ImageView left_arrow;
    ImageView right_arrow;
    ImageView play_btn;
    CustomSeekBar play_seekBar;
    TextView mTvSwingNow;
    LinearLayout ll_select_path_plane;
    CombineLayout compareLeftValue;
    CombineLayout compareRightValue;
    LinearLayout compareTopView;
    ViewPager viewPager;
    RelativeLayout play_seekBar_view;

    CustomGLView glView;

    ViewPager swingPager;
    OpenglSwingDataPagerAdapter swingPagerAdapter;

    /**
     * Entries shown by the pager. An entry with isSwingNow set and a null swing is the "swing now"
     * slot; outside review and compare modes it is appended as the last entry.
     */
    List<SwingData> swingDataList = new ArrayList<>();
    /**
     * Stays -1 until loadSwingData sets it, and stays -1 in compare mode.
     */
    int currentIndex = -1;
    Swing currentSwing;
    Swing compareSwing;
    /**
     * Playback position from 0 to 1, set from the seek bar (percent / 100) and from
     * ScaleState.scale. The play button treats 1 or more as finished.
     */
    float progress;

    private Unbinder unbinder;
    /**
     * Optional outside listener. It is added in onViewCreated if it was set earlier, or added at
     * once by setPageChangeListener if the pager already exists.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    abstract void initViews();
    abstract void selectPage(int index);
    abstract void bindCompare(Swing currentSwing, Swing compareSwing);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // The unbinder is kept so onDestroyView can clear the bound fields.
        View view = inflater.inflate(R.layout.fragment_opengl, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Arguments must be set on the fragment, because every mode decision reads them.
        boolean isCompare = getArguments().getBoolean("KEY_OPENGL_FROM_COMPARE");
        Logger2.log(tag, "init glview " + isCompare);
        if (isCompare) {
            glView = CustomGLView.createCompareGLView(getActivity());
        }
        else {
            glView = CustomGLView.create3DGLView(getActivity());
        }

        // glView must exist before this call, because loadSwingData may call fetchOrigin or
        // fetchCompareOrigins on it. loadSwingData must also run before glView.load, since it sets
        // currentSwing and compareSwing.
        loadSwingData();
        initViews();
        // The 0–100 range matches the progress / 100 conversion below and the scale * 100 in the
        // ScaleState handler.
        play_seekBar.setRange(0.0, 100.0);

        glView.load(glTag, isCompare, currentSwing, compareSwing);

        // A view can have only one parent, and addView throws if glView is still attached
        // elsewhere, so any old parent is emptied first; that parent is assumed to be a
        // FrameLayout.
        gl_view_container.removeAllViews();
        if (glView.getParent() != null) {
            FrameLayout layout = (FrameLayout) glView.getParent();
            layout.removeAllViews();
        }
        gl_view_container.addView(glView);

        swingPagerAdapter = new OpenglSwingDataPagerAdapter(getChildFragmentManager());
        swingPagerAdapter.setSwingDataList(swingDataList);

        swingPager = (ViewPager) view.findViewById(R.id.pager);
        swingPager.setAdapter(swingPagerAdapter);

        // The outside listener is added before the internal one, so it receives each callback
        // first.
        if (pageChangeListener != null) {
            swingPager.addOnPageChangeListener(pageChangeListener);
        }
        swingPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                Logger2.logFormatted(tag, "[onPageSelected] %d", position);
                showSwingAt(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
        if (getActivity() instanceof BaseSwingActivity) {
            swingPager.addOnPageChangeListener((BaseSwingActivity) getActivity());
        }
        // ViewPager fires onPageSelected only when the item changes, so showSwingAt is called
        // directly to play the first entry, for example when currentIndex is 0.
        swingPager.setCurrentItem(currentIndex);
        showSwingAt(currentIndex);

        play_seekBar.setCustomSeekBarListener(new CustomSeekBar.ProgressListener()
        {
            @Override
            public void onTouchStart(CustomSeekBar seekBar)
            {
                Logger2.logFormatted(tag, "onStartTrackingTouch");
                // Dragging pauses playback and shows the play icon so that playback does not fight
                // the drag.
                glView.pause();
                play_btn.setBackgroundResource(R.drawable.play_icon_triangle);
            }

            @Override
            public void onTouchEnd(CustomSeekBar seekBar)
            {
                Logger2.logFormatted(tag, "onStopTrackingTouch");
            }

            @Override
            public void onProgressChanged(CustomSeekBar seekBar, int progress)
            {
                Logger2.logFormatted(tag, "onProgressChanged %d", progress);

                // The seek bar reports 0–100; for example, 50 seeks to 50 and stores 0.5 as
                // progress.
                glView.seekTo(progress);
                BaseOpenglFragment.this.progress = progress / 100.0f;
            }

            @Override
            public void onProgressUpdate(int progress)
            {
            }
        });

        play_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // When playback has reached the end, play starts it again. Otherwise the button
                // toggles between pause (triangle icon) and resume (rectangle icon).
                if (progress >= 1.0f) {
                    // replay
                    glView.play();
                }
                else {
                    if (glView.isPlaying()) {
                        glView.pause();
                        play_btn.setBackgroundResource(R.drawable.play_icon_triangle);
                    }
                    else {
                        glView.resume();
                        play_btn.setBackgroundResource(R.drawable.play_icon_rectangle);
                    }
                }
            }
        });


        Logger2.logFormatted(tag, "[onViewCreate] swingdata list size = %d; swing index = %d, current index = %d", swingDataList.size(), currentIndex, currentIndex);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The label is refreshed on every resume because the sensor may have connected or dropped
        // while the fragment was away.
        updateSensorStatus();

        // When the only entry is the "swing now" slot, the view is told to play nothing.
        if (swingDataList.size() == 1 && swingDataList.get(0).isSwingNow && glView != null) {
            glView.playSwing(null);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Registering here and unregistering in onStop limits the onEventMainThread handlers to
        // the time between start and stop.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onStop()
    {
        AppEventBus.getInstance().unregister(this);
        super.onStop();
    }

    private void updateSensorStatus()
    {
        if (BthManager.getInstance().isConnectedReady()) {
            mTvSwingNow.setText(R.string.s_swing_now);
        }
        else {
            mTvSwingNow.setText(R.string.str_common_connect_sensor);
        }
    }

    /**
     * Does nothing in compare mode. Example with 4 swings plus the swing-now slot (size 5): index
     * 4 hides the right arrow and, when not in review, shows the swing-now panel; index 2 shows
     * both arrows and the playback controls.
     */
    public void showSwingAt(int index)
    {
        boolean isCompareMode = getArguments().getBoolean("KEY_OPENGL_FROM_COMPARE");
        if (!isCompareMode) {
            if (index > 0) {
                left_arrow.setVisibility(View.VISIBLE);
            }
            else {
                left_arrow.setVisibility(View.GONE);
            }

            if (index < swingDataList.size() -1) {
                right_arrow.setVisibility(View.VISIBLE);
            }
            else {
                right_arrow.setVisibility(View.GONE);
            }

            // In review mode the last entry leaves these visibilities as they were.
            if (index == swingDataList.size() - 1) {
                if (!getArguments().getBoolean("KEY_OPENGL_FROM_REVIEW") && !getArguments().getBoolean("KEY_OPENGL_FROM_COMPARE")) {
                    ll_swing_now.setVisibility(View.VISIBLE);
                    ll_select_path_plane.setVisibility(View.INVISIBLE);
                    play_seekBar_view.setVisibility(View.INVISIBLE);
                }
            }
            else {
                ll_swing_now.setVisibility(View.GONE);
                ll_select_path_plane.setVisibility(View.VISIBLE);
                play_seekBar_view.setVisibility(View.VISIBLE);
            }

            if (swingDataList.get(index).swing != null) {
                long userId = getArguments().getLong("request_user_id");

                // When no origins are stored for the swing and its type is not 2, the origin is
                // fetched instead; otherwise the swing plays at once.
                if (DBManager.getInstance().findOriginsBySwing(swingDataList.get(index).swing) == null && swingDataList.get(index).swing.getSwing_type() != 2) {
                    glView.fetchOrigin(swingDataList.get(index).swing);
                }
                else {
                    glView.playSwing(swingDataList.get(index).swing);
                }
            }
            else {
                // The swing-now slot has no swing, so the view is given null.
                glView.playSwing(null);
            }
        }
    }

    /**
     * Looks up the current swing and the compare swing by (user, lid) pairs from the arguments.
     * Both lookups must find a swing, because getS_id is called on each result.
     */
    private void queryCompareData()
    {
        long userId = getArguments().getLong("request_user_id");
        long sid = getArguments().getLong("request_swing_id");

        long compare_user_id = getArguments().getLong("request_compare_user_id");
        long compare_sid = getArguments().getLong("request_compare_swing_id");


        Logger2.logFormatted(tag, "queryCompareData swing lid = %d, %d", sid, compare_sid);

        currentSwing = DBManager.getInstance().findSwingByUserAndLid(userId, sid);
        compareSwing = DBManager.getInstance().findSwingByUserAndLid(compare_user_id, compare_sid);

        Logger2.logFormatted(tag, "queryCompareData swing sid = %d, %d", currentSwing.getS_id(), compareSwing.getS_id());
    }

    public void loadSwingData()
    {
        if (getArguments().getBoolean("KEY_OPENGL_FROM_REVIEW")) {
            // With an index, the list becomes every swing on the requested swing's date, and the
            // index is clamped to the last one; for example, index 7 with 5 swings selects 4.
            int swingIndex = getArguments().getInt("KEY_OPENGL_SWING_INDEX", -1);
            if (swingIndex >= 0) {
                long userId = getArguments().getLong("request_user_id");
                long swingId = getArguments().getLong("request_swing_id");
                Swing swing = DBManager.getInstance().findSwingByUserAndLid(userId, swingId);
                List<Swing> swings = DBManager.getInstance().listSwingsOnDate(userId, swing.getYear(), swing.getMonth(), swing.getDay());
                currentIndex = Math.min(swingIndex, swings.size()-  1);

                if (swingDataList == null) {
                    swingDataList = new ArrayList<>();
                }
                swingDataList.clear();
                for (int i = 0; i < swings.size(); i++) {
                    Swing item = swings.get(i);
                    SwingData swingData = new SwingData(false, item);
                    swingDataList.add(swingData);
                }
                if (!getArguments().getBoolean("KEY_OPENGL_FROM_REVIEW")) {
                    swingDataList.add(new SwingData(true, null));
                }

                // Origins for the requested swing are fetched when none are stored.
                if (DBManager.getInstance().findOriginsBySwing(swing) == null) {
                    glView.fetchOrigin(swing);
                }

                currentSwing = swing;
            }
            else {
                // Without an index, the list set earlier through setSwingDataList is kept and its
                // last entry is selected; that list must not be empty.
                currentIndex = swingDataList.size() - 1;
                currentSwing = swingDataList.get(swingDataList.size() - 1).swing;
            }
        }
        else if (getArguments().getBoolean("KEY_OPENGL_FROM_COMPARE")) {

            // Compare mode hides the pager, shows the top comparison view, and lets the subclass
            // bind both swings.
            queryCompareData();
            glView.fetchCompareOrigins(currentSwing, compareSwing);

            viewPager.setVisibility(View.GONE);
            compareTopView.setVisibility(View.VISIBLE);

            bindCompare(currentSwing, compareSwing);
        }
        else {
            // Normal mode lists the swings on the same date and then adds the swing-now slot; for
            // example, 3 swings give 4 entries, with index 3 being the slot.
            int swingIndex = getArguments().getInt("KEY_OPENGL_SWING_INDEX", -1);

            long userId = getArguments().getLong("request_user_id");
            long swingId = getArguments().getLong("request_swing_id");
            Swing swing = DBManager.getInstance().findSwingByUserAndLid(userId, swingId);
            if (swingIndex >= 0 && swing != null) {
                List<Swing> swings = DBManager.getInstance().listSwingsOnDate(userId, swing.getYear(), swing.getMonth(), swing.getDay());

                if (swingDataList == null) {
                    swingDataList = new ArrayList<>();
                }
                this.swingDataList.clear();

                for (int i = 0; i < swings.size(); i++) {
                    Swing item = swings.get(i);
                    SwingData swingData = new SwingData(false, item);
                    this.swingDataList.add(swingData);
                }
                if (!getArguments().getBoolean("KEY_OPENGL_FROM_REVIEW")) {
                    this.swingDataList.add(new SwingData(true, null));
                }
                currentIndex = swingIndex;
                currentSwing = swing;

            }
            else {
                // With no valid index or swing, the list holds only the swing-now slot, which is
                // selected.
                this.swingDataList.clear();
                this.swingDataList.add(new SwingData(true, null));
                currentIndex = 0;
            }
        }

        // The check skips the case where currentIndex is still -1 (compare mode), and hides the
        // playback controls when the swing-now slot is selected.
        if (currentIndex > -1 && swingDataList != null && swingDataList.size() > 0) {
            SwingData data = swingDataList.get(currentIndex);
            if (data != null && data.isSwingNow) {
                hideControls();
            }
        }
    }

    /**
     * Replaces the list reference. The review path without an index relies on this list, and
     * refreshUI pushes it to the adapter.
     */
    public void setSwingDataList(List<SwingData> list)
    {
        this.swingDataList = list;
    }

    /**
     * Reloads the adapter from swingDataList and selects position. It sets the arrows and panels
     * the way showSwingAt does, but on the swing-now slot it also removes the seek bar and play
     * button (GONE). It then plays the entry at position.
     */
    public void refreshUI(int position)
    {
        Logger2.logDetail(tag, "[refreshUI] position = " + position + " =size= " + swingDataList.size());
        swingPagerAdapter.setSwingDataList(swingDataList);
        swingPagerAdapter.notifyDataSetChanged();

        swingPager.setCurrentItem(position);
        currentIndex = position;

        if (position > 0) {
            left_arrow.setVisibility(View.VISIBLE);
        }
        else {
            left_arrow.setVisibility(View.GONE);
        }

        if (position < swingDataList.size() - 1) {
            right_arrow.setVisibility(View.VISIBLE);
        }
        else {
            right_arrow.setVisibility(View.GONE);
        }

        if (position == swingDataList.size() - 1 && !getArguments().getBoolean("KEY_OPENGL_FROM_REVIEW") && !getArguments().getBoolean("KEY_OPENGL_FROM_COMPARE")) {
            ll_swing_now.setVisibility(View.VISIBLE);
            ll_select_path_plane.setVisibility(View.GONE);
            play_seekBar_view.setVisibility(View.GONE);
            play_seekBar.setVisibility(View.GONE);
            play_btn.setVisibility(View.GONE);
        }
        else {
            ll_swing_now.setVisibility(View.GONE);
            ll_select_path_plane.setVisibility(View.VISIBLE);
            play_seekBar_view.setVisibility(View.VISIBLE);
            play_seekBar.setVisibility(View.VISIBLE);
            play_btn.setVisibility(View.VISIBLE);
        }

        // The check skips playback when position lies past the end of the list.
        if (swingDataList.size() > position) {
            glView.playSwing(swingDataList.get(position).swing);
        }
    }

    public void hideControls()
    {
        ll_select_path_plane.setVisibility(View.GONE);
        play_seekBar.setVisibility(View.GONE);
        play_btn.setVisibility(View.GONE);
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener)
    {
        this.pageChangeListener = pageChangeListener;
        if (swingPager != null) {
            swingPager.addOnPageChangeListener(this.pageChangeListener);
        }
    }

    /**
     * At either end the index does not move, yet refreshUI still runs for the same position.
     */
    void onLeftArrowClick() {
        if (currentIndex > 0) {
            currentIndex--;
        }
        refreshUI(currentIndex);
    }

    void onRightArrowClick() {
        if (currentIndex < swingDataList.size() - 1) {
            currentIndex++;
        }
        refreshUI(currentIndex);
    }


    /**
     * Scale runs from 0 to 1; for example, 0.25 sets the seek bar to 25 and progress to 0.25. A
     * flagged state, or a scale of 1 or more, shows the play icon; otherwise the pause icon is
     * shown.
     */
    public void onEventMainThread(ScaleState scaleState)
    {
        if (scaleState != null) {
            play_seekBar.setProgress(scaleState.scale * 100);
            this.progress = scaleState.scale;
            boolean flagged = scaleState.flagged;
            if (flagged || scaleState.scale >= 1) {
                play_btn.setBackgroundResource(R.drawable.play_icon_triangle);
            }
            else {
                play_btn.setBackgroundResource(R.drawable.play_icon_rectangle);
            }

            play_seekBar.setThumb(R.drawable.play_icon);
        }
    }

    public void onEventMainThread(ConnectionInfo connectionInfo)
    {
        // Only a CONNECTED state refreshes the label here; other states are picked up at the next
        // onResume.
        if (connectionInfo != null && connectionInfo.state == ConnState.CONNECTED) {
            updateSensorStatus();
        }
    }

    public List<SwingData> getSwingDataList()
    {
        return swingDataList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and arrow listeners; calling this twice would throw.
        unbinder.unbind();
    }
}
