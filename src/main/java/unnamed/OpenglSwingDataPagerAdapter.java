/*
 * Backs a ViewPager from a list of SwingData supplied by setSwingDataList. The page count is the
 * list size, and getItem builds a new fragment for a position with that item in its argument
 * Bundle. getItemPosition always returns POSITION_NONE, so after a data change the pager drops its
 * pages and rebuilds them. Being a FragmentStatePagerAdapter, it may destroy pages far from the
 * current one and create them again through getItem.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.ui.fragment.training.OpenglSwingDataFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page is a new OpenglSwingDataFragment for one SwingData, passed under "ARG_OBJECT".
 */
public class OpenglSwingDataPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = OpenglSwingDataPagerAdapter.class.getSimpleName();
    private List<SwingData> swingDataList;
    public OpenglSwingDataPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        List<Fragment> fragmentManager = new ArrayList<>();
        Fragment fragment = new OpenglSwingDataFragment();
        // the list is always empty and the result is not used
        fragmentManager.indexOf(fragment);
        Bundle bundle = new Bundle();
        // Precondition: setSwingDataList must be called before paging, or swingDataList is null
        // here.
        bundle.putSerializable("ARG_OBJECT", swingDataList.get(position));
        // Passing the data as arguments lets the fragment get it back after being recreated from
        // saved state.
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getCount() {
        // getCount also reads the list, so the adapter can't be attached to a pager before
        // setSwingDataList has been called.
        return swingDataList.size();
    }
    /**
     * Does not call notifyDataSetChanged; the caller must do that for the new list to show.
     */
    public void setSwingDataList(List<SwingData> list) {
        swingDataList=list;
        // The log reads size(), so passing a null list throws here.
        Logger2.log(TAG, "[setAdapterData] swingdata list size = %d", swingDataList.size());
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page after a data change, rather than
        // reusing stale fragments.
        return POSITION_NONE;
    }
}
