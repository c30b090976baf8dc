/*
 * Hosts a React Native module, named by the subclass through getModuleName, inside a
 * ReactRootView. The root view is made on attach and returned as the fragment's view. It is
 * started with the application's shared instance manager once the activity is created, and
 * unmounted when the view is destroyed. The application must implement ReactApplication, since
 * onAttach casts to it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

public abstract class ReactNativeFragment extends LoadingBaseFragment {

    private ReactInstanceManager reactInstanceManager;
    private ReactRootView reactRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createRootView(inflater, container, savedInstanceState);
    }

    public abstract String getModuleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        reactRootView = new ReactRootView(context);
        reactInstanceManager = ((ReactApplication) getActivity().getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    public ReactRootView createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (reactRootView == null) {
            // Recreates the root view when the fragment's view is made again after onDestroyView
            // dropped it.
            reactRootView = new ReactRootView(getActivity());
        }
        return reactRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the root view exists here.
        reactRootView.startReactApplication(reactInstanceManager, getModuleName(), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (reactRootView != null) {
            // Unmounts and drops the root view; a new one is made when the view is next created.
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
    }
}
