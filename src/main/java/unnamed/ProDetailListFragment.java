/*
 * Variant of the pro detail list. newInstance stores the content id under "content_id". When pro
 * info loads, it relabels three captions from string resources and shows the player's fell year as
 * the first value. Scores keep their text unchanged, and their unit view is hidden.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ui.fragment.content.TrainingContentProDetailListFragment;
import com.ixbetia.z3a.common.view.FontTextView;

public class ProDetailListFragment extends TrainingContentProDetailListFragment {

    /**
     * Declared to return the base type, so callers hold the result as a
     * TrainingContentProDetailListFragment.
     */
    public static TrainingContentProDetailListFragment newInstance(int contentId) {
        TrainingContentProDetailListFragment fragment = new ProDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("content_id", contentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onProInfoLoaded(PlayerDetail player) {
        mFtvPosition.setText(getString(R.string.str_common_fallinlove_golf));
        mFtvBat.setText(getString(R.string.str_common_swings));
        mFtvBats.setText(getString(R.string.str_common_clubs));
        mFtvPositionValue.setText(player.getFell_year());
    }

    @Override
    public void styleScoreUnit(FontTextView view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The score string is returned as given, with no unit or formatting added.
     */
    @Override
    public String formatScore(String result) {
        return result;
    }

}
