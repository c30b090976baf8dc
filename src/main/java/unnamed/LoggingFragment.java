/*
 * Fragment base that logs each lifecycle callback under tag before delegating to BaseFragment, so
 * subclasses get lifecycle tracing simply by extending it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public class LoggingFragment extends BaseFragment {
    /**
     * Protected and non-final so that subclasses can replace it with their own name; the
     * replacement only shows in logs written after it is assigned.
     */
    protected String tag = LoggingFragment.class.getSimpleName();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.log(tag, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger2.log(tag, "onCreate()");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.log(tag, "onCreate()");
        super.onCreate(savedInstanceState);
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
}
