package unnamed;

import com.ixbetia.eagle.data.entity.SubUserData;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

public class SubUserPresenterImpl implements SubUserPresenter {

  private SubUserView view;

  private SubUserDataSource model;

  public SubUserPresenterImpl(SubUserView view, SubUserDataSource model) {
    this.view = view;
    this.model = model;
  }

  @Override public void pause() {
    ean.a().a(this);
  }

  @Override public void stop() {
    ean.a().b(this);
  }

  @Override public List<SubUserData> getSubUsers(boolean includeMasterUser, boolean refresh) {
    return model.getSubUsers(UserManager.getInstance().getMainUserId(), includeMasterUser, refresh);
  }

  /**
   * The list is cleared first; new data is expected to arrive through SubUserEvent.
   */
  @Override public void loadSubUsers() {
    view.clearList();
    model.selectSubUser(UserManager.getInstance().getMainUserId());
  }

  @Override public void refreshSubUser(long subUserId) {
    view.clearList();
    model.removeSubUser(subUserId);
  }

  @Override public void deleteSubUser(long id) {
    model.setDefaultSubUser(id);
  }

  public void onEventMainThread(SubUserEvent event) {
    view.showLoading();
    view.onSubUserChanged(event.subUserId);
  }

  public void onEventMainThread(SubUserDeleteEvent event) {
    view.showLoading();
    // Passes subUserId first and masterId second, unlike UserListPresenterImpl, which passes
    // masterId first.
    view.onSubUserDeleted(event.subUserId, event.masterId);
  }

  @Override
  public void release() {
  }

  @Override
  public void play() {

  }

}
