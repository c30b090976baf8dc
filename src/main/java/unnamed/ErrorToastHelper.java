/*
 * Turns a request failure into a snackbar message: network-level failures show strRes, and
 * anything else falls back to failureStrRes when one is given; the return value tells whether a
 * message was shown.
 */
package unnamed;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorToastHelper {

  public static boolean showNetworkErrorToast(Context context, Throwable throwable,
      int strRes, Integer failureStrRes) {
    boolean shown = false;

    // print every error before deciding which message to show
    if (context != null && throwable != null) {
      throwable.printStackTrace();
      // instanceof also matches subclasses of these three exception types.
      if (throwable instanceof UnknownHostException
          || throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
        String errorMsg = context.getString(strRes);
        SnackbarUtils.showSnackbar(context, errorMsg, null);
        shown = true;
      }
    }

    // This fallback runs when the throwable was not a network error, and also when the throwable
    // is null but the context is present.
    if (!shown && failureStrRes != null && context != null) {
      String defaultErrorMsg = context.getString(failureStrRes);
      SnackbarUtils.showSnackbar(context, defaultErrorMsg, null);
      shown = true;
    }

    return shown;
  }
}
