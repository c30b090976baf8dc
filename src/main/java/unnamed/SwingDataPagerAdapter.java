/*
 * Pages through a list of SwingData records. For each page it builds a new
 * DashboardSwingDataFragment whose arguments hold the record under "object" and the constructor's
 * isSwingIn flag under "is_swing_into". setSwingDatas must be called before the pager asks for
 * getCount or getItem, since both read the list directly.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.ui.fragment.training.DashboardSwingDataFragment;

import java.util.ArrayList;
import java.util.List;

public class SwingDataPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = SwingDataPagerAdapter.class.getSimpleName();
    private List<SwingData> swingDatas;
    private boolean isSwingIn;

    public SwingDataPagerAdapter(FragmentManager fm, boolean isSwingIn) {
        super(fm);
        this.isSwingIn = isSwingIn;
    }

    @Override
    public Fragment getItem(int i) {
        Logger2.debug(TAG, "getitem %d todaySwingDatas size = %d ", i, this.swingDatas.size());
        List fragments = new ArrayList<>();
        Fragment fragment = new DashboardSwingDataFragment();
        fragments.indexOf(fragment);

        Bundle data = new Bundle();
        data.putSerializable("object", this.swingDatas.get(i));
        data.putBoolean("is_swing_into", this.isSwingIn);
        fragment.setArguments(data);
        return fragment;
    }

    public int getCount() {
        return this.swingDatas.size();
    }

    public void setSwingDatas(List<SwingData> swingDatas) {
        // Logs the size of the list being replaced, which is 0 when none was set yet, before
        // storing the new one by reference.
        Logger2.debug(TAG, "mAdapter setData todaySwingDatas size = %d ", new Object[]{Integer.valueOf(this.swingDatas == null?0:this.swingDatas.size())});
        this.swingDatas = swingDatas;
    }

    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a list
        // passed to setSwingDatas appears once the adapter is notified.
        return POSITION_NONE;
    }
}
