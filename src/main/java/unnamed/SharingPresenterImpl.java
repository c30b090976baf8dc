/*
 * Passes sharing message requests on to the data source and relays each SharingMessageEvent from
 * the EventBus to the view; events arrive only between pause and stop.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.SharingMessageData;

import java.util.List;

public class SharingPresenterImpl implements SharingMessagePresenter {

  private SharingMessageView view;

  private SharingMessageDataSource model;

  public SharingPresenterImpl(SharingMessageView view, SharingMessageDataSource model) {
    this.view = view;
    this.model = model;
  }

  @Override
  public void pause() {
    // Registers with the event bus so onEventMainThread receives sharing messages until stop
    // unregisters it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void stop() {
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void refreshSharingMessages() {
    // Refreshing only clears the model's stored messages; the presenter makes no view callback
    // here.
    model.clearSharingMessages();
  }

  @Override
  public void markSharingRead(int index) {
    // Marking a message read deletes the message at that index from the model.
    model.deleteSharingMessage(index);
  }

  @Override
  public List<SharingMessageData> getSharingMessages(int id) {
    return model.getSharingMessages(id);
  }

  public void onEventMainThread(SharingMessageEvent event){
    // The whole event is handed to the view unchanged.
    view.onLoadResult(event);
  }

  @Override
  public void release() {

  }

  @Override
  public void play() {

  }
}
