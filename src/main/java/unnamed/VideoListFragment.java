/*
 * Shows a training content's videos in a two-column grid. onCreateView inflates the layout and
 * keeps the recycler view. setupViews, reached through onDataChanged, adds spacing, builds the
 * grid adapter from the presenter's items and calls setupGrid.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.adapter.ContentGridRecyclerViewAdapter;

public class VideoListFragment extends BaseTrainingContentFragment {

    public static VideoListFragment newInstance(int contentId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("content_id", contentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_training_content_video_list, null);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);
        return root;
    }

    @Override
    public void setupViews() {
        recyclerView.addItemDecoration(new AlternatingSpacingDecoration(activity));
        // The adapter has to be assigned before setupGrid, which installs it on the recycler view.
        adapter = new ContentGridRecyclerViewAdapter(activity, presenter.getItems(), false);
        setupGrid();
    }

}
