/*
 * Rebuilds a list with one bat item for each of a user's bat summaries. The title, content, image
 * and subtitle come from each summary, and subclasses provide the type names and type fields.
 */
package com.ixbetia.eagle.ui.view_model.util;

import android.text.TextUtils;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;

import java.util.List;

import unnamed.HistorySwingInteractor;
import unnamed.ImpactScoreHelper;
import unnamed.StringUtils;

/**
 * History search club list data helper
 */

public abstract class HistoryBatSummaryDataHelper extends ImpactScoreHelper {
    
    /**
     * Clears the caller's list first, so it ends up holding only this call's summaries, in the
     * order the interactor returns them.
     */
    public void handleBatSummary(HistorySwingInteractor historySwingInteractor, long sId, List<CommonListItemModel> commonListItemModelList) {
        commonListItemModelList.clear();
        List<BatSummary> batSummaries = historySwingInteractor.getBatSummaries(sId);
        for (int i = 0; i < batSummaries.size(); i++) {
            BatSummary batSummary = batSummaries.get(i);
            HistorySwingsListItemModel historySwingsListItemModel = new HistorySwingsListItemModel();

            // The subclass sets the type fields before the shared fields are filled in.
            setType1AndType2(historySwingsListItemModel, batSummary);
            historySwingsListItemModel.maker_id = batSummary.getMaker_id();
            historySwingsListItemModel.model_id = batSummary.getModel_id();
            historySwingsListItemModel.id = batSummary.get_id();

            // When all four ids are zero, the generic course-club label is shown in place of a
            // type name.
            if(batSummary.getMaker_id() == 0 && batSummary.getModel_id() == 0 && batSummary.getType_1() == 0 && batSummary.getType_2() == 0) {
                historySwingsListItemModel.title = StringUtils.toTitleCase(ZeppApplication.getAppContext().getString(R.string.s_course_club));
            } else {
                historySwingsListItemModel.title = getType1Name(batSummary);
            }
            String makeName = batSummary.getMaker_name();
            String modelName = batSummary.getModel_name();

            // Content joins the maker and model names with a space when both are non-empty. For
            // example, maker "Acme" and model "Pro" give "Acme Pro". If only one name is non-empty
            // it is used alone, and if both are empty the content is an empty string.
            if(!TextUtils.isEmpty(makeName) && !TextUtils.isEmpty(modelName)) {
                historySwingsListItemModel.content = makeName + " " + modelName;
            } else if(!TextUtils.isEmpty(makeName)) {
                historySwingsListItemModel.content = makeName;
            } else if(!TextUtils.isEmpty(modelName)) {
                historySwingsListItemModel.content = modelName;
            }else {
                historySwingsListItemModel.content = "";
            }

            historySwingsListItemModel.leftImageUri = batSummary.getLarge_thumbnail();
            historySwingsListItemModel.leftTitle = getType2Name(batSummary);
            historySwingsListItemModel.itemType = CommonListItemModel.ItemType.COMMON_ITEM_BAT;
            commonListItemModelList.add(historySwingsListItemModel);
        }
    }

    public abstract String getType2Name(BatSummary batSummary);
    public abstract String getType1Name(BatSummary batSummary);
    public abstract void setType1AndType2(HistorySwingsListItemModel historySwingsListItemModel, BatSummary batSummary);
}
