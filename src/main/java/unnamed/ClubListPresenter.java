/*
 * Builds the grouped club list for a user and drives one club sync cycle. getClubGroupItems reads
 * the user's clubs from DBManager and flattens them into header and item rows, folding set-1 clubs
 * into one expanded group entry. syncClubs shows loading and hands the work to the ClubsUpdater.
 * The result comes back as a ClubSyncEvent through EventBus, and it reaches onEventMainThread only
 * while the presenter is registered, which is between pause() and stop().
 */
package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;

import java.util.ArrayList;
import java.util.List;

public class ClubListPresenter implements ClubsPresenter {

    private static final String TAG = ClubListPresenter.class.getSimpleName();

    private final ClubsView view;

    private final ClubsUpdater dataSource;

    public ClubListPresenter(ClubsView view, ClubsUpdater dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void pause() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public List<ClubGroupItem> getClubGroupItems(User user , boolean isHandle) {

        List<Club> clubs = DBManager.getInstance().listClubsByUser(user);

        // A null club list is returned as null, not as an empty list, so callers must handle both.
        if (clubs == null) {
            return null;
        }

        Logger2.debug(TAG, String.format("[prepareAdapterClubItems] clubs size= %d", clubs.size()));

        List<ClubGroupItem> clubGroupItems = new ArrayList<>();
        // When hasActiveClubs is true, the list starts with a header row and then one expanded row
        // that carries every set-1 club as its club list rather than a single club.
        boolean hasIron = DBManager.getInstance().hasActiveClubs(user);
        int headCount = 0;
        if (hasIron) {
            // clubs of set 1 are grouped together under one iron-set entry
            List<Club> ironClubs = new ArrayList<>();
            for (int i = 0; i < clubs.size(); i++) {
                Club item = clubs.get(i);
                if (item.getSet_id() != null && item.getSet_id() == 1) {
                    ironClubs.add(item);
                }
            }

            headCount++;
            ClubGroupItem headerItem = new ClubGroupItem(true, ZeppApplication.getAppContext().getString(R.string.str_common_iron_sets), null);
            clubGroupItems.add(headerItem);

            ClubGroupItem mItem = new ClubGroupItem(false, ZeppApplication.getAppContext().getString(R.string.str_common_iron_sets), null);

            Logger2.debug(TAG, "[prepareAdapterClubItems] head count = %d, sectionFirstPosition = %d", headCount, 0);
            mItem.setExpanded(true);
            mItem.setClubs(ironClubs);
            Logger2.debug(TAG, String.format("[prepareAdapterClubItems] ironSetClubs size= %d", ironClubs.size()));
            clubGroupItems.add(mItem);
        }


        int lastType1Id = -1;
        int ironCount = 0;
        // Set-1 clubs are always skipped here, so they appear only in the grouped entry. A header
        // is emitted whenever type1 differs from the previous non-set-1 club, so clubs must arrive
        // ordered by type1: the sequence 2,2,3 gives header, item, item, header, item.
        for (int i = 0; i < clubs.size(); i++) {
            Club item = clubs.get(i);

            if (item.getSet_id() != null && item.getSet_id() == 1) {
                ironCount++;
                continue;
            }

            if (lastType1Id != item.getType1()) {
                lastType1Id = item.getType1();
                // This value is only logged. With the iron group present, headCount is 1; if the
                // first other club is at i=3 after three set-1 clubs, then 3-3+1+1 = 2, which is
                // the index its header gets after the two iron rows.
                int sectionFirstPosition = i - ironCount + headCount + (hasIron ? 1 : 0);
                headCount++;
                ClubGroupItem headerItem = new ClubGroupItem(true, item.getType1_name(), null);
                clubGroupItems.add(headerItem);
                Logger2.debug(TAG, "[prepareAdapterClubItems] type1 = %d, head count = %d, sectionFirstPosition = %d", item.getType1(), headCount, sectionFirstPosition);
            }
            ClubGroupItem mItem = new ClubGroupItem(false, item.getType1_name(), item);
            clubGroupItems.add(mItem);

        }
        Logger2.debug(TAG, String.format("[prepareAdapterClubItems] clubitems size= %d", clubGroupItems.size()));
        return clubGroupItems;
    }

    @Override
    public void play() {

    }

    @Override
    public void release() {
    }

    @Override
    public void syncClubs(User user) {
        view.showLoading();
        dataSource.updateClubs(user);
    }

    /**
     * Loading is dismissed on both outcomes, and onReady is called only on success.
     */
    public void onEventMainThread(ClubSyncEvent event) {

        Logger2.info(TAG, "onEventMainThread event.isSuccess=" + event.success);
        if (event.success) {
            view.onReady();
        }
        view.dismissLoading();
    }
}
