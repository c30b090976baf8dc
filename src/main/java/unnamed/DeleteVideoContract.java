/*
 * Pairs a view that shows MetaInfo lists and reports deleted ones with a presenter that loads them
 * and deletes a chosen list.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.ui.view_model.base.BasePresenter;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface DeleteVideoContract {

    interface DeleteView extends BaseView {

        void showLoading();

        void hideLoading();

        void showMetaInfos(List<MetaInfo> metaInfos);

        /**
         * Unlike showMetaInfos, this adds to the list already shown.
         */
        void appendMetaInfos(List<MetaInfo> metaInfos);

        void onVideosDeleted(List<MetaInfo> metaInfos);
    }

    interface DeletePresenter extends BasePresenter {
        void loadMetaInfos();
        void deleteMetaInfos(List<MetaInfo> metaInfos);
    }
}
