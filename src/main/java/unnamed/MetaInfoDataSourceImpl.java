/*
 * Reads meta info rows from the database and deletes them together with their media. getMetaInfos
 * queries when it is called and wraps the list. deleteMetaInfos defers all deletion until the
 * returned Observable is subscribed.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class MetaInfoDataSourceImpl implements MetaInfoDataSource{
  @Override public Observable<List<MetaInfo>> getMetaInfos() {
    List<MetaInfo> metaInfos = DBManager.getInstance().listTypeThreeMetaInfos();
    return Observable.just(metaInfos);
  }

  @Override public Observable<Void> deleteMetaInfos(final List<MetaInfo> metaInfos) {
    return Observable.create(new Observable.OnSubscribe<Void>() {
      @Override public void call(Subscriber<? super Void> subscriber) {
        // Photo files are located by the sub user's id together with each row's time.
        final Long userId = UserManager.getInstance().getSubUser().getId();
        for (MetaInfo metaInfo : metaInfos) {
          final Long time = metaInfo.getTime();
          // Types 2 and 4 delete a swing video by media id, and type 1 deletes a photo; all three
          // also delete photo files by time. Any other type, such as the type 3 rows
          // RoundVideoLocalDataSource inserts, loses only its meta row.
          if (metaInfo.getType() == 2
            || metaInfo.getType() == 4) {

            if (time != null) {
              GameRoundManager.getInstance().deletePhotoFiles(userId, time);
            }
            if (metaInfo.getMedia_id() != null) {
              DBManager.getInstance().deleteSwingVideoById(metaInfo.getMedia_id());
            }
          } else if (metaInfo.getType() == 1) {

            if (time != null) {
              GameRoundManager.getInstance().deletePhotoFiles(userId, time);
            }

            if (metaInfo.getMedia_id() != null) {
              DBManager.getInstance().deletePhotoById(metaInfo.getMedia_id());
            }
          }

          DBManager.getInstance().deleteMetaInfoById(metaInfo.get_id());
        }

        // Emits a single null, the only Void value, and then completes.
        subscriber.onNext(null);
        subscriber.onCompleted();
      }
    });
  }
}
