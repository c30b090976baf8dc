/*
 * Supplies CaptureButtonFragment pages to a ViewPager, one per title. It keeps the tag under which
 * the fragment manager stores each page, so getFragment can fetch a live page later.
 * instantiateItem must have run for a position before getFragment can find that page.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixbetia.eagle.ui.fragment.round.CaptureButtonFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按钮ViewPager的适配器，按位置记录Fragment的tag，以便之后取回对应的CaptureButtonFragment
 */
public class CaptureButtonPagerAdapter extends FragmentPagerAdapter{

    private List<String> titles = new ArrayList<>();
    private final FragmentManager fragmentManager;
    private final Long sessionId;
    private Map<Integer, String> tagsByPosition;

    public CaptureButtonPagerAdapter(FragmentManager fm, Long sessionId, List<String> titles){
        super(fm);
        this.titles = titles;
        this.fragmentManager = fm;
        this.sessionId = sessionId;
        tagsByPosition = new HashMap<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount(){
        return titles.size();
    }

    @Override
    public Fragment getItem(int i) {


        // With more than two titles the page index is passed as is. With two or fewer, page 0 gets
        // 1 and page 1 gets 3, so two titles give fragments 1 and 3.
        return CaptureButtonFragment.newInstance(titles.size() > 2 ? i : (i == 0 ? 1 : (i == 1 ? 3 : i)), titles.size(), sessionId);
    }

    /**
     * 记录每个位置的Fragment tag，供findFragmentByTag查找
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Builds the same tag FragmentPagerAdapter gives a page it adds, from the container id and
        // the item id.
        String tag = this.makeSwitcherTag(container.getId(), (int) this.getItemId(position));
        // Only the first tag seen for a position is kept.
        if (!this.tagsByPosition.containsKey(position)) {
            this.tagsByPosition.put(position, tag);
        }
        return super.instantiateItem(container, position);
    }

    private String makeSwitcherTag(int viewId, int itemId) {
        return "android:switcher:" + viewId + ":" + itemId;
    }

    /**
     * 标题为空时返回POSITION_NONE(-2)，使页面重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        if(titles != null && titles.size() == 0){
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public CaptureButtonFragment getFragment(int position) {
        String tag = this.tagsByPosition.get(position);
        return (CaptureButtonFragment)this.fragmentManager.findFragmentByTag(tag);
    }

}
