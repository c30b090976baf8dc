/*
 * Pages through swing history for one bat, given as a club in the arguments. loadData looks up bat
 * summaries matching the club's maker, model and two type ids. It stores either the first match or
 * a zeroed club as UserManager's selected club, then requests BAT_SWING_LIST history. onDataLoaded
 * passes that selected club to the presenter. Later pages go through showLoadingState, which
 * dispatches a request with the last request time and page. Results arrive as BatSwingListEvent
 * and are dropped while select mode is on.
 */
package unnamed;

import android.os.Bundle;

import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.HistoryRequestType;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

public class BatSwingListFragment extends HistoryEditableListFragment {

    /**
     * Stores the club under "club" and the user under "USER"; loadData reads "club" back and
     * returns early if it is missing.
     */
    public static BatSwingListFragment newInstance(Club club, User user) {
        BatSwingListFragment fragment = new BatSwingListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("club", club);
        bundle.putSerializable("USER", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        Club club = (Club) bundle.getSerializable("club");
        // Without a club, nothing is requested and super.loadData is skipped as well.
        if (club == null) {
            return;
        }
        // The four ids are unboxed with intValue, so each must be non-null.
        List<BatSummary> bats = ClubRepository.getInstance().queryBatSummariesByType(club.getMaker_id().intValue(), club.getModel_id().intValue(),
                club.getType1().intValue(), club.getType2().intValue());
        if (bats.size() > 0) {
            // Only the first matching summary is used to build the selected club.
            BatSummary bat = bats.get(0);
            Club club1 = new Club();
            club1.setMaker_id(bat.getMaker_id());
            club1.setModel_id(bat.getModel_id());
            club1.setType1(bat.getType_1());
            club1.setType2(bat.getType_2());
            club1.setType1_name(bat.getModel_name());
            club1.setMaker_name(bat.getMaker_name());
            club1.setModel_name(bat.getModel_name());
            club1.setLength((double)bat.getLength());
            club1.setThumbnail_url(bat.getThumbnail_url());
            UserManager.getInstance().selectedClub = club1;
        } else {
            // With no match, a club with all four ids set to 0 is selected, so the selected club
            // is still replaced rather than keeping the previous bat's.
            UserManager.getInstance().selectedClub = new Club();
            UserManager.getInstance().selectedClub.setMaker_id(0);
            UserManager.getInstance().selectedClub.setModel_id(0);
            UserManager.getInstance().selectedClub.setType1(0);
            UserManager.getInstance().selectedClub.setType2(0);
        }
        // The selected club must be set first, since onDataLoaded reads it.
        presenter.loadHistory(HistoryRequestType.BAT_SWING_LIST, user, lastRequestTime, pageNumber);
        super.loadData();
    }

    @Override
    public void onDataLoaded() {
        presenter.handleBatSwingList(user.getId().longValue(), lastRequestTime, UserManager.getInstance().selectedClub, pageNumber);
        super.onDataLoaded();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        showLoadingState();
    }

    @Override
    public void onLoadFinished() {
        updateNoDataView();
        adapter = new DayReportAdapter(itemModels, activity, user);
        initRecyclerView();
    }

    /**
     * Nothing is removed when the list comes back empty.
     */
    @Override
    public void handleEmptyList() {

    }

    @Override
    public void showLoadingState() {
        super.showLoadingState();
        presenter.dispatchHistoryRequest(HistoryRequestType.BAT_SWING_LIST, user, lastRequestTime, pageNumber);
    }

    @Override
    public void refreshDecorators() {
        updateNoDataView();
    }

    /**
     * While selectMode is on, incoming results are dropped rather than merged into the list.
     */
    public void onEventMainThread(BatSwingListEvent flags) {
        if (selectMode) {
            return;
        }
        handleTimedResult(flags);
    }


}
