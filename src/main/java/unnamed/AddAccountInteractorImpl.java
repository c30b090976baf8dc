/*
 * Registers an account through the contract, then builds the local main user and a default club
 * set, and reports the outcome on the app event bus. Both public methods share one path:
 * saveUserLocally stores the user, setupDefaultUser fills in profile defaults, and
 * createDefaultClubs saves the clubs and uploads them. SuccessEvent is posted only after that work
 * returns. The club upload runs on an io scheduler, so SuccessEvent does not wait for server club
 * ids. Contract errors become an ErrorEvent carrying the ResultModel.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.request.AddClubRequest;
import com.ixbetia.eagle.net.response.AddAccountResponse;
import com.ixbetia.eagle.net.response.AddClubResponse;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.schedulers.Schedulers;

public class AddAccountInteractorImpl implements AddAccountInteractor{
  private final AddAccountContract dataSource;

  public AddAccountInteractorImpl(AddAccountContract dataSource){
    this.dataSource = dataSource;
  }

  /**
   * The caller supplies the server id as sid here, while addAccountWithDetails takes it from the
   * response.
   */
  @Override public void addAccount(final String email, final String fname, final String lname,
    final long sid) {
    dataSource.addAccount(email, fname, lname, new AddAccountContract.AddAccountCallback() {
      @Override public void onSuccess(AddAccountResponse response) {
        saveUserLocally(email, fname, lname, sid);
        AppEventBus.getInstance().post(new SuccessEvent());
      }

      @Override public void onError(ResultModel error) {
        AppEventBus.getInstance().post(new ErrorEvent(error));
      }
    });
  }

  @Override public void addAccountWithDetails(final String email, final String fname,
    final String lname, String password, String passwordConfirm) {
    // The server user id kept locally comes from the registration response via getUser_id.
    dataSource.registerAccount(email, email, password, null, null,
      new AddAccountContract.AddAccountCallback() {
      @Override public void onSuccess(AddAccountResponse response) {
        saveUserLocally(email, fname, lname, response.getUser_id());
        AppEventBus.getInstance().post(new SuccessEvent());
      }

      @Override public void onError(ResultModel error) {
        AppEventBus.getInstance().post(new ErrorEvent(error));
      }
    });
  }

  /**
   * Fills in the existing main user object when there is one, instead of creating a new User. The
   * id returned by saveUser goes to setupDefaultUser, which reloads that row by id.
   */
  private void saveUserLocally(String email, String fname, String lname, long sid){
    User user = UserManager.getInstance().getMainUser();
    if(user == null) {
      user = new User();
    }
    user.setFirst_name(fname);
    user.setLast_name(lname);
    user.setEmail(email);
    user.setS_id(sid);
    user.setCreated_at(DateFormatUtil.formatIsoDate(System.currentTimeMillis()));
    long id = UserManager.getInstance().saveUser(user);
    setupDefaultUser(id);
  }

  /**
   * Sets fixed defaults on the reloaded row, writes it back and makes it the main user. It then
   * records an action feed entry, starts a swing fetch with no callback and creates the default
   * clubs. generated_id is set to 0 here, and createDefaultClubs depends on that.
   */
  private void setupDefaultUser(final long uid){
    User user = DBManager.getInstance().findUserById(uid);
    user.setBirth_year(1987);
    user.setGender(0);
    user.setHanded(0);
    user.setHeight(183.0f);
    user.setGrip_posture(5.0f);
    user.setGrip_position(7.0f);
    user.setGoals("2|1|1,3.000:2,270.000:3,0.000:4,0.000:5,95.000:6,88.000:7,82.000:8,80.000:9,75.000:10,0.000:11,0.000");
    user.setGenerated_id(0L);
    user.setMaster_user_id(0L);
    user.setConnected(0);
    user.setReady_to_swing(0);
    user.setConnection_confirmed(0);
    user.setSynced(0);
    user.setPinyin("#");
    user.setUser_role(1);
    DBManager.getInstance().updateUser(user);
    UserManager.getInstance().setMainUser(user);

    DBManager.getInstance().insertActionFeed(user.getId(), 2,
      user.getId());

    ServerRequestManager.getInstance().fetchSwings(user, (HistorySwingInteractor.HistoryCallback) null);
    createDefaultClubs(user);
  }

  private void createDefaultClubs(final User user){
    HashMap<Integer, int[]> sets = new LinkedHashMap<>();
    sets.put(1, new int[]{1});
    sets.put(2, new int[]{1, 2, 3, 4});
    sets.put(3, new int[]{1, 2, 3, 4, 5, 6, 7});
    sets.put(4, new int[]{1, 2, 3, 4, 5, 6, 7, 8});
    sets.put(5, new int[]{1, 2, 3, 4});

    Club club;
    final List<Club> clubList = new ArrayList<Club>();
    // Sets 1 to 5 hold 1, 4, 7, 8 and 4 entries, so 24 clubs are saved, each built from its set
    // key and entry value.
    for(int i=1; i<=5; i++){
      int[] values = sets.get(i);
      for(int j=0;j<values.length; j++){
        club = new Club();
        // Only the set 4 entries and the first and third entries of set 5 get set_id 1, which is
        // 10 of the 24 clubs.
        if(i == 4){
          club.updateDefaultValue(i, values[j]);
          club.setSet_id(1);
        }else if(i == 5){
          if(j == 0 || j == 2){
            club.updateDefaultValue(i, values[j]);
            club.setSet_id(1);
          }else {
            club.updateDefaultValue(i, values[j]);
          }
        }else {
          club.updateDefaultValue(i, values[j]);
        }

        // Clubs point to the user's server id, while the action feed entries below use the local
        // id.
        club.setUser_id(user.getS_id());
        // The thumbnail depends only on the set key i, so every club in a set shares one image.
        String url = String.format(Locale.US, "http://cf3.assets.example/images/golf_clubs/v2/0_%d_1_s@2x.png", i);
        club.setThumbnail_url(url);

        clubList.add(club);

        // Each club is saved locally first and gets a type 9 action feed entry holding its local
        // id. handleClubResponse removes that entry once the server returns ids.
        long clubId = DBManager.getInstance().saveClub(club);
        DBManager.getInstance().insertActionFeed(user.getId(), 9, clubId);
      }
    }
    // setupDefaultUser set generated_id to 0, so on this path the value is null.
    Long generatedId = user.getGenerated_id() > 0 ? new Long(user.getGenerated_id()) : null;
    AddClubRequest request = new AddClubRequest();
    AddClubRequest.Club[] clubs = new AddClubRequest.Club[clubList.size()];
    for(int i=0; i<clubList.size(); i++){
      Club club1 = clubList.get(i);
      AddClubRequest.Club reqClub = new AddClubRequest.Club();
      reqClub.length = club1.getLength();
      reqClub.model_id = club1.getModel_id();
      reqClub.posture = club1.getGrip_posture();
      reqClub.set_id = club1.getSet_id();
      reqClub.type_1 = club1.getType1();
      reqClub.type_2 = club1.getType2();
      reqClub.position = club1.getGrip_position();
      reqClub.face_angle = club1.getFace_angle();
      reqClub.shaft_1 = club1.getShaft1();
      reqClub.shaft_2 = club1.getShaft2();
      reqClub.maker_id = club1.getMaker_id();
      clubs[i] = reqClub;
    }
    request.setClubs(clubs);
    request.setSubuser_generated_id(generatedId);

    ServerRequestManager.getInstance().getApi().addUserClub(request)
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(new Observer<Object>() {
        @Override public void onCompleted() {

        }

        @Override public void onError(Throwable e) {
          if(e!= null){
            e.printStackTrace();
            Logger2.error("AddAccountInteractorImpl", " onError= " +e.getMessage());
          }
        }

        @Override public void onNext(Object response) {
          handleClubResponse((AddClubResponse)response);
        }

        // Ids are matched by position: club_ids[i] goes to clubList[i], the order the request
        // clubs were built in. Each club row is then updated and its pending feed entry deleted. A
        // null or empty club_ids leaves both unchanged.
        public void handleClubResponse(AddClubResponse response){
          if(response.club_ids != null && response.club_ids.length > 0){
            for(int i=0; i<clubList.size();i++){
              Club club = clubList.get(i);
              club.setS_id(response.club_ids[i]);
              DBManager.getInstance().updateClub(club);
              DBManager.getInstance().deleteActionFeed(user.getId(), 9, club.getId());
            }
          }
        }
      });
  }
}
