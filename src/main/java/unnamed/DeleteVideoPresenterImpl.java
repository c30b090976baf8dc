/*
 * Loads and deletes video meta info records through the repository on an IO thread and reports the
 * results to the view on the main thread, showing a loading indicator before each request and
 * hiding it on success or error. subscribe creates the CompositeSubscription that loadMetaInfos
 * and deleteMetaInfos add their requests to, so subscribe must be called before either of them.
 * unSubscribe cancels every pending request. The error path casts the view to Context, so the view
 * must also be a Context.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.data.dao.MetaInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DeleteVideoPresenterImpl implements DeleteVideoContract.DeletePresenter {

  private static final String TAG = DeleteVideoPresenterImpl.class.getSimpleName();

  DeleteVideoContract.DeleteView view;

  private final VideoRepository repository;
  private CompositeSubscription subscriptions;

  public DeleteVideoPresenterImpl(DeleteVideoContract.DeleteView view) {
    this.view = view;
    repository = new VideoRepository();
  }

  @Override public void subscribe() {
    // A container is created only when none exists, so calling subscribe twice keeps the requests
    // already added.
    if (this.subscriptions == null) {
      this.subscriptions = new CompositeSubscription();
    }
  }

  @Override public void unSubscribe() {
    if (this.subscriptions != null) {
      subscriptions.unsubscribe();
    }

    // The field is nulled because an unsubscribed CompositeSubscription immediately unsubscribes
    // anything added later; the next subscribe builds a fresh one.
    this.subscriptions = null;
  }

  @Override public void loadMetaInfos() {
    view.showLoading();
    subscriptions.add(repository.getMetaInfos().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<MetaInfo>>() {
          @Override public void call(List<MetaInfo> metaInfos) {
            showVideos(metaInfos);
          }

          private void showVideos(final List<MetaInfo> metaInfos) {
            view.hideLoading();
            view.showMetaInfos(metaInfos);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            showLoadError(throwable);
          }

          private void showLoadError(Throwable throwable) {
            view.hideLoading();
            // The view is cast to Context for the toast, so a view that is not a Context makes
            // this throw ClassCastException.
            ErrorToastHelper.showNetworkErrorToast((Context) view, throwable,
                R.string.str_net_error_hint, R.string.str_common_try_again);
          }
        }));
  }

  @Override public void deleteMetaInfos(final List<MetaInfo> videos) {
    // videos must be non-null, since its size is read before the request starts.
    Logger.infoFormat(TAG, "pDelVideos size=" + videos.size());
    view.showLoading();
    // On success the same list is handed back to the view.
    subscriptions.add(repository.deleteMetaInfos(videos)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Void>() {
          @Override public void call(Void aVoid) {
            handleDeleted(aVoid);
          }

          private void handleDeleted(Void aVoid) {
            view.hideLoading();
            // The Void emission carries no data, so the view is given the list captured from the
            // caller rather than anything returned by the repository.
            view.onVideosDeleted(videos);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            showDeleteError(throwable);
          }

          private void showDeleteError(Throwable throwable) {
            view.hideLoading();
            ErrorToastHelper.showNetworkErrorToast((Context) view, throwable,
                R.string.str_net_error_hint, R.string.str_common_try_again);
          }
        }));
  }
}
