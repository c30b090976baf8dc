package unnamed;

import android.content.Context;

/** The wait dialog under the name the feedback and video screens use: {@link LoadingDialog2}. */
public class LoadingDialog extends LoadingDialog2 {
    public LoadingDialog(Context context) {
        super(context);
    }
}
