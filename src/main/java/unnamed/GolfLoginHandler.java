/*
 * Applies a login response in the golf app. Golf settings are copied onto the logged-in user and
 * the response's user is saved. The downloaded clubs replace the stored ones, and a current club
 * is chosen if none is set yet.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GolfSettings;
import com.ixbetia.eagle.net.response.FetchClubsResponse;
import com.ixbetia.eagle.net.response.UserInfoResponse;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.zgolf.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class GolfLoginHandler extends BaseLoginManager {
	private static GolfLoginHandler instance;
	private static final String TAG = GolfLoginHandler.class.getSimpleName();
	private GolfLoginHandler() {
	}

	/**
	 * Lazily creates one shared instance on the first call.
	 */
	public static GolfLoginHandler getInstance() {
		if (instance == null) {
			instance = new GolfLoginHandler();
		}
		return instance;
	}

	@Override protected void onUserLoggedIn(User user, UserInfoResponse response) {
		resetLoginState();

		GolfSettings setting = response.getGolf_settings();
		user.setS_id(setting.user_id);
		user.setHanded(setting.right_handed);
		user.setGoals(setting.goals);
		user.setGrip_position(setting.grip_position);
		user.setGrip_posture(setting.grip_posture);
		user.setHandicap_style(setting.handicap_style);
		user.setHandicap_style_1(setting.handicap_style_1);
		user.setHandicap_style_2(setting.handicap_style_2);
		user.setIs_phone_timer(setting.is_phone_timer);
		user.setUser_role(setting.user_role);

		if (user.getExtra()!= null )
			user.setReady_to_swing(user.getExtra().getGolf_ready_to_swing());

		// The response user's id is the server id, so it is kept as s_id, and the id is set to
		// null before saving.
		User subUser = response.getUser();
		subUser.setS_id(subUser.getId());
		subUser.setId(null);
		UserManager.getInstance().saveUser(subUser);

		FetchClubsResponse.Clubs[] clubs = response.getGolf_clubs();
		List<Club> list = new ArrayList<>();
		for (FetchClubsResponse.Clubs clubsItem : clubs) {
			Club club = FetchClubsResponse.genClubFromResponse(clubsItem);
			club.setType1_name(DBManager.getInstance().formatClubType(club.getType1().intValue()));
			list.add(club);
		}

		// Stored clubs are replaced only when the response has clubs, deleting by the first club's
		// user id; an empty list leaves the stored clubs as they were.
		if (list.size() > 0) {
			Logger2.infoFormat(TAG, "downloaded club list size = %d", list.size());
			DBManager.getInstance().deleteClubsByUserId(list.get(0).getUser_id());
			DBManager.getInstance().insertClubs(list);
		}
		Logger2.infoFormat(TAG, "login response user s id = %d , goal = %s, club size = %d", user.getS_id(), user.getGoals(), list.size());

		// An existing current club is kept; otherwise the first stored club of this user is
		// picked, and none is set if the user has no clubs.
		if (UserManager.getInstance().getCurrentClub() == null) {
			List<Club> storedClubs = DBManager.getInstance().listClubsByUser(user);
			if (storedClubs != null && storedClubs.size() > 0) {
				UserManager.getInstance().setCurrentClub(storedClubs.get(0));
				Logger2.infoFormat(TAG, "set current club id = %d", storedClubs.get(0).getId());
			}
		}
	}

	/**
	 * Registers the handler as the listener for the WeChat entry activity's responses.
	 */
	@Override
	public void sendWechatAuthRequest(AuthRequestHandler mAuthRequestHandler) {
		WXEntryActivity.setResponseListener(mAuthRequestHandler);
	}
}
