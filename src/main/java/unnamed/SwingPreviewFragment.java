/*
 * Pages through one day's swings in a ViewPager. loadSwingData builds swingDataList from fragment
 * arguments: it looks up the requested swing in DBManager and lists every swing recorded on the
 * same date for that user. Outside review mode, a placeholder SwingData(true, null) is appended as
 * the last page, or becomes the only page. onViewCreated then builds the adapter from that list
 * and selects currentItemIndex, falling back to the last page. Callers can replace the list and
 * call refreshUI, and can register a page listener before or after the view exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.entity.SwingData;

import java.util.ArrayList;
import java.util.List;

public class SwingPreviewFragment extends LoadingBaseFragment {
    private static final String TAG = SwingPreviewFragment.class.getSimpleName();
    private SwingDataPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Cleared and refilled in place by loadSwingData, so a list supplied through setSwingDataList
     * is emptied there too.
     */
    private List<SwingData> swingDataList = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * -1 means no page has been chosen yet, in which case onViewCreated selects the last page.
     */
    private int currentItemIndex = -1;
    /**
     * Read from the "is_swing_into" argument and handed to the pager adapter.
     */
    private boolean fromSwingInto;

    public SwingPreviewFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadSwingData();
        // The fragment must have arguments; loadSwingData already dereferences getArguments().
        fromSwingInto = getArguments().getBoolean("is_swing_into", false);
        pagerAdapter = new SwingDataPagerAdapter(getChildFragmentManager(),
                fromSwingInto);
        pagerAdapter.setSwingDatas(swingDataList);
        viewPager = (ViewPager) view.findViewById(com.ixbetia.ble.R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        // A listener set before the view existed is attached here; one set afterwards is attached
        // directly by setOnPageChangeListener.
        if (pageChangeListener != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        if (currentItemIndex < 0) {
            // Example: 3 swings plus the placeholder give size 4, so index 3 selects the
            // placeholder.
            currentItemIndex = swingDataList.size() - 1;
        }
        viewPager.setCurrentItem(currentItemIndex);
    }

    /**
     * Reads KEY_DASHBOARD_SWING_INDEX, KEY_DASHBOARD_FROM_REVIEW, request_user_id and
     * request_swing_id. The index becomes the selected page without being checked against the
     * number of swings found.
     */
    public void loadSwingData() {
        int index = getArguments().getInt("KEY_DASHBOARD_SWING_INDEX", -1);
        boolean fromReview = getArguments().getBoolean("KEY_DASHBOARD_FROM_REVIEW");

        // Review mode never appends the placeholder; a swing that cannot be found leaves an empty
        // list with page 0 selected.
        if (fromReview) {
            Logger2.debug(TAG, "getArguments swingIndex=%d", index);
            if (index >= 0) {
                long userSId = getArguments().getLong("request_user_id");
                long lSwingId = getArguments().getLong("request_swing_id");
                Logger2.debug(TAG, "getArguments swingIndex=%d, user id = %d, swing L id = %d", index, userSId, lSwingId);
                Swing curSwing = DBManager.getInstance().findSwingByUserAndLid(userSId, lSwingId);
                if (curSwing == null) {
                    if (swingDataList == null) {
                        swingDataList = new ArrayList<>();
                    }
                    swingDataList.clear();
                    currentItemIndex = 0;
                    Logger2.debug(TAG, "initPreviewView user id = %d, swing L id = %d, swing == null", userSId, lSwingId);
                } else {
                    List<Swing> todaySwings = DBManager.getInstance()
                            .listSwingsOnDate(userSId, curSwing.getYear(),
                                    curSwing.getMonth(), curSwing.getDay());
                    Logger2.debug(TAG, "initPreviewView user id = %d, swing L id = %d, todaySwings size = %d, swing index = %d",
                            userSId, lSwingId, todaySwings.size(), index);
                    if (swingDataList == null) {
                        swingDataList = new ArrayList<>();
                    }

                    swingDataList.clear();

                    for (int i = 0; i < todaySwings.size(); i++) {
                        Swing swing = todaySwings.get(i);
                        SwingData swingData = new SwingData(false, swing);
                        swingDataList.add(swingData);
                    }

                    currentItemIndex = index;
                    Logger2.debug(TAG, "getArguments mCurrentItemIndex=%d, swing size = %d", currentItemIndex, swingDataList.size());
                }
            } else {
                // Without an index, review mode keeps whatever list is already held, for example
                // one given by setSwingDataList, and selects its last page.
                currentItemIndex = swingDataList.size() - 1;
            }
        } else {

            Logger2.debug(TAG, "getArguments swingIndex=%d", index);
            long userSId = getArguments().getLong("request_user_id");
            long lSwingId = getArguments().getLong("request_swing_id");
            Logger2.debug(TAG, "getArguments swingIndex=%d, user id = %d, swing L id = %d", index, userSId, lSwingId);
            Swing curSwing = DBManager.getInstance().findSwingByUserAndLid(userSId, lSwingId);
            // A missing index or an unknown swing yields a single placeholder page, which is then
            // selected.
            if (index < 0 || curSwing == null) {
                swingDataList.clear();
                swingDataList.add(new SwingData(true, null));
                currentItemIndex = 0;
            } else {

                List<Swing> todaySwings = DBManager.getInstance()
                        .listSwingsOnDate(userSId, curSwing.getYear(),
                                curSwing.getMonth(), curSwing.getDay());
                Logger2.debug(TAG, "initPreviewView user id = %d, swing L id = %d, todaySwings size = %d, swing index = %d",
                        userSId, lSwingId, todaySwings.size(), index);
                if (swingDataList == null) {
                    swingDataList = new ArrayList<>();
                }
                swingDataList.clear();
                for (int i = 0; i < todaySwings.size(); i++) {
                    Swing swing = todaySwings.get(i);
                    SwingData swingData = new SwingData(false, swing);
                    swingDataList.add(swingData);
                }
                // The placeholder always follows the day's swings: 3 swings give 4 pages, with
                // indices 0 to 2 for swings and 3 for the placeholder.
                swingDataList.add(new SwingData(true, null));
                currentItemIndex = index;
                Logger2.debug(TAG, "getArguments mCurrentItemIndex=%d, swing size = %d", currentItemIndex, swingDataList.size());
            }
        }
    }

    public void setSwingDataList(List<SwingData> swingDataList) {
        // Only the reference is replaced; the pager shows the new list only after refreshUI.
        this.swingDataList = swingDataList;
    }

    /**
     * Needs onViewCreated to have run, since it uses pagerAdapter and viewPager. The check allows
     * a position equal to the list size.
     */
    public void refreshUI(int position) {
        Logger2.info(TAG, "[refreshUI] position = %d", position);
        Logger2.check(position <= swingDataList.size());
        pagerAdapter.setSwingDatas(swingDataList);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;

        // Before the view exists, the listener is only stored and gets attached in onViewCreated.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    public List<SwingData> getSwingDataList() {
        return swingDataList;
    }
}
