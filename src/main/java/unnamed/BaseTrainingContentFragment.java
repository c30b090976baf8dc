/*
 * Base for training-content screens. When the view is created, it takes the host activity and
 * injects the presenter through a Dagger component built around this fragment. It then reads the
 * content id from the arguments and asks the presenter to load that content. onDataChanged, from
 * ListCallback, hands off to the subclass's setupViews. Subclasses build an adapter there and call
 * setupGrid, which lays items out in two columns with header rows spanning both.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.entity.ContentListItemType;
import com.ixbetia.eagle.ui.activity.content.TrainingContentActivity;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;

import javax.inject.Inject;

public abstract class BaseTrainingContentFragment extends LoadingBaseFragment implements ListCallback {

    /**
     * Set in onViewCreated by casting the host activity, so this fragment must be attached to a
     * TrainingContentActivity or the cast throws ClassCastException.
     */
    protected TrainingContentActivity activity;

    protected RecyclerView.Adapter adapter;

    protected GridLayoutManager layoutManager;

    protected RecyclerView recyclerView;
    /**
     * Taken from the "content_id" argument in onViewCreated; an argument left unset reads as 0.
     */
    protected int contentId;


    @Inject
    protected TrainingContentPresenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must happen before loadContent, which uses presenter.
        activity = (TrainingContentActivity) getActivity();
        DaggerTrainingContentComponent.builder().appComponent(((ZeppApplication) getActivity().getApplication()).getAppComponent())
                .trainingContentModule(new TrainingContentModule(this)).build().inject(this);
        contentId = getArguments().getInt("content_id");
        loadContent();
    }

    /**
     * Call only after adapter has been assigned, since it is installed last. Call only once the
     * presenter holds items, since span sizes are looked up by position in presenter.getItems().
     */
    protected void setupGrid() {
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes don't resize the view itself, so it can skip a
        // full relayout on item changes.
        recyclerView.setHasFixedSize(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions index the presenter's list directly, so the adapter must show that
                // same list in the same order.
                TrainingContentListItemData item = presenter.getItems().get(position);
                // headers span the whole row
                if (item.type == ContentListItemType.HEADER || item.type == ContentListItemType.ITEM_HEADER) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    protected void loadContent() {
        presenter.loadContent(contentId);
    }

    /**
     * Fills the screen from the presenter's items; runs each time the content has loaded.
     */
    public abstract void setupViews();

    @Override
    public void onDataChanged() {
        setupViews();
    }


}
