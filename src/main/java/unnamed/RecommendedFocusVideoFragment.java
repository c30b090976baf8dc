/*
 * Fills the recommended-focus card with a video thumbnail and title once the view exists. The
 * thumbnail is looked up with the folded focus from getRecommendedFocus, while the title uses the
 * raw recommended focus, so a club-specific key can resolve differently for the two. An IO or JSON
 * error is printed and skips the remaining steps.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ixbetia.eagle.ui.fragment.history.HistoryInsightRecommendedFocusFragment;

import java.io.IOException;

import org.json.JSONException;

public class RecommendedFocusVideoFragment extends HistoryInsightRecommendedFocusFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showRecommendedFocus();
    }

    @Override
    public void showRecommendedFocus() {
        super.showRecommendedFocus();
        try {

            String uri = InsightVideoHelper.getThumbnailUri(0, getRecommendedFocus(activity.insight), activity.insight.getVideo_hash());
            ImageLoader.with(this).load(uri).defaultOptions().into(mCivVideoIc);

            String title = InsightVideoHelper.getTitle(0, activity.insight.getRecommended_focus(), activity.insight.getVideo_hash());
            mFtvVideoTitle.setText(title);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
