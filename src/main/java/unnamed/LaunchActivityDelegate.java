/*
 * Keeps a launch-options Bundle on the React activity delegate, which returns it from
 * getLaunchOptions; it stays null until setLaunchOptions stores one.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactActivityDelegate;

import javax.annotation.Nullable;

public class LaunchActivityDelegate extends ReactActivityDelegate {
  @Nullable private Bundle launchOptions;

  public LaunchActivityDelegate(FragmentActivity activity, @Nullable String mainComponentName) {
    super(activity, mainComponentName);
  }

  @Nullable
  @Override
  public Bundle getLaunchOptions() {
    return launchOptions;
  }

  /**
   * Stores the bundle as given; passing null clears it again.
   */
  public void setLaunchOptions(Bundle launchOptions) {
    this.launchOptions = launchOptions;
  }
}
