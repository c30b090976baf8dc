/*
 * Shows the current sub-user's clubs in a grid and lets the user pick one as the current club,
 * returning it as the activity result. Clubs are read from the local database. When the lookup
 * yields null, onCreate fetches them from the server, replaces the stored rows and reloads the
 * grid on the UI thread. The grid is also reloaded on every resume, and on each ClubAddedEvent
 * delivered while the activity is started, since EventBus registration spans onStart to onStop.
 * The highlighted club is the one whose id is saved in preferences for the sub-user, or the first
 * club when none is saved.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.ClubsRepository;
import com.ixbetia.eagle.net.response.FetchClubsResponse;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.Logger2;
import unnamed.ImageLoader;
import unnamed.ServerRequestManager;
import unnamed.ClubAddedEvent;
import unnamed.EventBus;

public class BatListActivity extends BaseActivity {

    ImageView mIvBack;

    TextView mTvTitle;

    ImageView mIvRight;

    GridView mGridView;

    View mBottomLine;

    /**
     * Created empty in initViews and refilled by refreshClubList; it stays null when there is no
     * sub-user.
     */
    private ClubAdapter clubAdapter;

    /**
     * The sub-user whose clubs are listed; it is also passed on to the add-club screen.
     */
    private User currentUser;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set and bound before initViews touches the view fields.
        setContentView(R.layout.activity_batlist);
        ButterKnife.bind(this);
        initViews();
        syncClubs();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {

        // With no sub-user the method stops before the adapter is created, leaving the title bar
        // and grid unconfigured.
        currentUser = UserManager.getInstance().getSubUser();
        if (currentUser == null) {
            return;
        }
        mIvBack.setImageResource(R.drawable.common_topnav_x_white);
        mTvTitle.setText(R.string.s_change_club);
        mIvRight.setImageResource(R.drawable.common_topnav_add);
        mBottomLine.setVisibility(View.VISIBLE);
        List<Club> clubs = new ArrayList<>();
        clubAdapter = new ClubAdapter(clubs);
        mGridView.setAdapter(clubAdapter);

        // A connected value of 2 hides the add icon; INVISIBLE rather than GONE keeps the title
        // bar layout unchanged.
        if (currentUser.getConnected() == 2) {
            mIvRight.setVisibility(View.INVISIBLE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    private void syncClubs() {
        List<Club> clubs = DBManager.getInstance().listClubsByUser(currentUser);
        // The server is queried only when the database lookup yields null; any returned list, even
        // an empty one, skips the fetch.
        if (clubs == null) {

            ServerRequestManager.getInstance().fetchClubs(currentUser.getGenerated_id(), new ClubsRepository.Callback() {
                @Override
                public void onSuccess(FetchClubsResponse response) {
                    List<Club> clubs = new ArrayList<Club>();

                    FetchClubsResponse.Clubs[] clubsSub = response.getClubs();
                    if (clubsSub != null) {
                        for (FetchClubsResponse.Clubs cs : clubsSub) {
                            Club club = FetchClubsResponse.genClubFromResponse(cs);
                            club.setType1_name(DBManager.getInstance().formatClubType(club.getType1()));
                            clubs.add(club);
                        }
                    }

                    if (clubs.size() > 0) {
                        Logger2.logFormat(logTag, "downloaded club list size = %d", clubs.size());

                        // Stored rows for the first downloaded club's user id are deleted before
                        // the insert, so the stored list is replaced rather than duplicated; an
                        // empty download skips both steps and keeps the old rows.
                        DBManager.getInstance().deleteClubsByUserId(clubs.get(0).getUser_id());
                        DBManager.getInstance().insertClubs(clubs);
                    }

                    // Makes the first stored club current only if no club has been chosen yet.
                    if (UserManager.getInstance().getCurrentClub() == null) {

                        List<Club> clubList = DBManager.getInstance().listClubsByUser(currentUser);
                        if (clubList != null && clubList.size() > 0) {
                            UserManager.getInstance().setCurrentClub(clubList.get(0));
                        }
                    }
                    Logger2.logInfo(logTag, "fetchClubs onSuccess");
                    // The callback may run off the main thread, and refreshClubList changes the
                    // adapter, so the refresh is posted to the UI thread.
                    BatListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshClubList();
                        }
                    });

                }

                // Failures are ignored and the grid keeps whatever it showed.
                @Override
                public void onFailure() {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshClubList();
    }

    private void refreshClubList() {
        List<Club> clubs = DBManager.getInstance().listClubsByUser(currentUser);
        // A null or empty result leaves the adapter's previous list in place rather than clearing
        // the grid.
        if (null != clubs && clubs.size() != 0) {
            clubAdapter.updateClubs(clubs);
            clubAdapter.notifyDataSetChanged();
        }
    }

    public void onAddBatClick() {
        Intent intent = new Intent(this, AddEditClubActivity.class);
        intent.putExtra("KEY_IS_ADD_CLUB", true);
        // The sub-user goes to the add screen under KEY_USER; a new club reaches this grid through
        // onResume or a ClubAddedEvent.
        intent.putExtra("KEY_USER", currentUser);
        startActivity(intent);
    }

    public void onBackClick() {
        finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        // Zero as the enter animation means the screen shown next appears without animation while
        // this one slides out downward.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down of a press finishes the activity; auto-repeats from a held
            // back key fall through to the default handling.
            if (event.getRepeatCount() == 0) {
                finishWithAnimation();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adapter for the club grid; nameViews records the name label bound at each position so a
     * click can clear every highlight before marking the chosen one.
     */
    class ClubAdapter extends BaseAdapter {

        private List<Club> clubs;
        TextView[] nameViews;

        public ClubAdapter(List<Club> clubs) {
            this.clubs = clubs;
            // Sized to the list, and resized by updateClubs whenever the list is swapped, because
            // getView indexes it by position.
            nameViews = new TextView[clubs.size()];
        }

        @Override
        public int getCount() {

            return clubs.size();
        }

        @Override
        public Object getItem(int position) {
            return clubs.get(position);
        }

        public void updateClubs(List<Club> clubList) {
            clubs = clubList;
            nameViews = new TextView[clubs.size()];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Logger2.logFormat(logTag, "getView pos = %d", position);
            View view;
            ClubViewHolder holder;
            // A recycled view already carries its holder in its tag, so inflation and findViewById
            // happen only for new views.
            if (null == convertView) {
                holder = new ClubViewHolder();
                view = View.inflate(context, R.layout.item_batlist, null);
                holder.thumbnail = (ImageView) view.findViewById(R.id.bat_image);
                holder.nameText = (TextView) view.findViewById(R.id.tv_batname);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ClubViewHolder) convertView.getTag();
            }

            final Club club = clubs.get(position);
            // Because views are recycled, one label may be recorded under several positions;
            // clearing the whole array still reaches every label in use.
            nameViews[position] = holder.nameText;
            if (null != club) {
                ImageLoader.with(context).load(club.getThumbnail_url()).into(holder.thumbnail);
                holder.nameText.setText(club.getType2ShortName());

                // The saved club id for the current sub-user; the branch below treats 0 as nothing
                // saved.
                long savedClubSid = AppPreferences.getInstance().getClubSidForUser(
                        UserManager.getInstance().getSubUser().getS_id());
                Logger2.logDebug(logTag, "preference club Sid = " + savedClubSid
                        + " ,current club Sid = " + club.getS_id());

                // With nothing saved, the cell at position 0 is highlighted and its club made
                // current. Otherwise only the cell whose S_id equals the saved id is highlighted,
                // and every other cell has its background cleared so a recycled view loses a stale
                // highlight.
                if (savedClubSid == 0 && position == 0) {
                    holder.nameText.setBackgroundResource(R.drawable.circle_common_green_bg);
                    UserManager.getInstance().setCurrentClub(club);
                } else if ((club.getS_id() != null) && (savedClubSid == club.getS_id())) {
                    holder.nameText.setBackgroundResource(R.drawable.circle_common_green_bg);
                } else {
                    holder.nameText.setBackground(null);
                }
            }
            final ClubViewHolder clickHolder = holder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears every recorded label and then highlights the tapped one, so only one
                    // club appears selected.
                    for (int j = 0; j < nameViews.length; j++) {
                        if (nameViews[j] != null) {
                            nameViews[j].setBackground(null);
                        }
                    }

                    clickHolder.nameText.setBackgroundResource(R.drawable.circle_common_green_bg);
                    UserManager.getInstance().setCurrentClub(club);
                    Intent intent = new Intent();
                    intent.putExtra("club", club);
                    // Hands the chosen club back to the caller under the key "club" before the
                    // screen closes.
                    setResult(RESULT_OK, intent);
                    SystemClock.sleep(200);
                    finishWithAnimation();
                }
            });

            return view;
        }

        /**
         * Caches the two child views of a grid item so a recycled view skips the lookups.
         */
        class ClubViewHolder {
            ImageView thumbnail;
            TextView nameText;
        }
    }

    /**
     * Reloads the list from the database whenever a ClubAddedEvent is delivered.
     */
    public void onEventMainThread(ClubAddedEvent event) {
        refreshClubList();
    }
}
