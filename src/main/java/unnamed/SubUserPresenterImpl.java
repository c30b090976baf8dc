/*
 * Connects the sub user list screen to its data source. refreshSubUsers and removeSubUser start
 * the view's loading state and call the model. The results come back as SubUserEvent or
 * SubUserDeleteEvent on the EventBus, and their handlers end the loading state. Events are
 * received only between pause, which registers, and stop, which unregisters.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.SubUserData;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

public class SubUserPresenterImpl implements SubUserListPresenter {

  private SubUserView view;

  private SubUserDataSource model;

  public SubUserPresenterImpl(SubUserView view, SubUserDataSource model) {
    this.view = view;
    this.model = model;
  }

  @Override public void pause() {
    EventBus.getDefault().register(this);
  }

  @Override public void stop() {
    EventBus.getDefault().unregister(this);
  }

  @Override public List<SubUserData> getSubUsers(boolean includeMasterUser, boolean refresh) {
    // Every query is scoped to the main user id from UserManager, whatever the flags.
    return model.getSubUsers(UserManager.getInstance().getMainUserId(), includeMasterUser, refresh);
  }

  /**
   * The load start is reported first; new data is expected to arrive through SubUserEvent.
   */
  @Override public void refreshSubUsers() {
    view.onLoadStart();
    // The refresh is requested through selectSubUser with the main user id.
    model.selectSubUser(UserManager.getInstance().getMainUserId());
  }

  @Override public void removeSubUser(long subUserId) {
    view.onLoadStart();
    model.removeSubUser(subUserId);
  }

  @Override public void selectSubUser(long id) {
    // Selecting a sub user shows no loading state, and neither event handler here is tied to it.
    model.setDefaultSubUser(id);
  }

  public void onEventMainThread(SubUserEvent event) {
    // Loading ends before the result is reported, for both success and failure.
    view.onLoadEnd();
    view.onRequestFinished(event.success);
  }

  public void onEventMainThread(SubUserDeleteEvent event) {
    view.onLoadEnd();
    view.onLoadResult(event.success, event.message);
  }

  @Override
  public void release() {
  }

  @Override
  public void play() {

  }

}
