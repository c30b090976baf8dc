/*
 * Base fragment where subclasses build the view in createView and fill it in initViews.
 * ButterKnife binds annotated fields before the view is returned, and screenType is read before
 * initViews so subclasses can use it there.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class ScreenTypeFragment extends LoadingBaseFragment {
    protected int screenType;

    protected String tag3 = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater);
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract View createView(LayoutInflater inflater);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        screenType = DimenUtils.getInstance().getScreenType(getActivity());
        initViews();
    }

    protected abstract void initViews();
}
