/*
 * Pages a ViewPager through a fixed list of fragments: page i is the fragment at index i, and the
 * page count is the list size.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments){
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = fragments.get(i);
        return fragment;
    }

    @Override
    public int getCount(){
        return fragments.size();
    }

}
