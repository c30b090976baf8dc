/*
 * Forwards metadata listing and deletion to a MetaInfoDataSourceImpl created in the constructor
 * and returns its Observables unchanged.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.MetaInfo;

import java.util.List;

import rx.Observable;

public class VideoRepository {
    private final String name = "VideoRepo";
    private MetaInfoDataSource dataSource;

    public VideoRepository() {
        dataSource = new MetaInfoDataSourceImpl();
    }

    public Observable<List<MetaInfo>> getMetaInfos() {
        return dataSource.getMetaInfos();
    }

    public Observable<Void> deleteMetaInfos(List<MetaInfo> metaInfos) {
        return dataSource.deleteMetaInfos(metaInfos);
    }
}
