/*
 * Copies a bat summary's two raw type values onto a history list item. It resolves two display
 * strings from the same type pair through the club repository: the formatted club model for the
 * first name and the short label for the second.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;
import com.ixbetia.eagle.ui.view_model.util.HistoryBatSummaryDataHelper;

public class BatSummaryTypeHelper extends HistoryBatSummaryDataHelper {

    @Override
    public void setType1AndType2(HistorySwingsListItemModel model, BatSummary batSummary) {
        model.type1 = batSummary.getType_1();
        model.type2 = batSummary.getType_2();
    }

    @Override
    public String getType1Name(BatSummary summary) {
        return ClubRepository.getInstance().formatClubModel(summary.getType_1(), summary.getType_2());
    }

    @Override
    public String getType2Name(BatSummary summary) {
        return ClubRepository.getInstance().getShortLabel(summary.getType_1(), summary.getType_2());
    }
}
