/*
 * Exposes meta info reads and bulk deletion as RxJava Observables.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.MetaInfo;

import java.util.List;

import rx.Observable;

public interface MetaInfoDataSource {
  Observable<List<MetaInfo>> getMetaInfos();
  Observable<Void> deleteMetaInfos(List<MetaInfo> metaInfos);
}
