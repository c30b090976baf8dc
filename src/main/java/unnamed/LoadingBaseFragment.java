/*
 * Base fragment that logs each lifecycle callback under the runtime class's simple name, keeps the
 * attached context, and shows or hides a modal loading dialog. refresh does nothing here and can
 * be overridden by subclasses.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class LoadingBaseFragment extends BaseFragment{
    /**
     * getClass() gives the subclass, so each subclass logs under its own name.
     */
    public String tag = getClass().getSimpleName();

    protected Context context;
    private LoadingDialog loadingDialog;
    private Presenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.log(tag, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.log(tag, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger2.log(tag, "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
        if(presenter != null)
            presenter.start();
    }

    @Override
    public void onStart() {
        Logger2.log(tag, "onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger2.log(tag, "onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger2.log(tag, "onPause()");
        super.onPause();
    }

    @Override
    public void onStop() {
        Logger2.log(tag, "onStop()");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Logger2.log(tag, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger2.log(tag, "onDestroy()");
        super.onDestroy();
    }

    public void refresh() {

    }

    public void showLoadingDialog(){
        // Each call makes a new dialog and replaces the reference, so hideLoading dismisses only
        // the latest one. The dialog's content view is hidden before it is shown.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.getContentView().setVisibility(View.GONE);
        loadingDialog.show();
    }

    public void hideLoading(){
        // Does nothing if showLoadingDialog was never called.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
