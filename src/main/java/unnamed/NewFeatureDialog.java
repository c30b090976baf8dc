/*
 * Dialog whose layout is built in code: a vertical, centered LinearLayout with 24dp padding holds
 * a message TextView and a button. The button starts without a listener, so tapping it does
 * nothing until setOnButtonClickListener supplies one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;

/** Tells the user about a new feature once; its button closes it. */
public class NewFeatureDialog extends Dialog {
    private final Button button;

    public NewFeatureDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // The 24 is converted from dp to pixels so the padding keeps the same visual size on
        // screens of any density.
        int padding = DimenUtils.dpToPx(context, 24);
        root.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText(R.string.s_new_feature);
        root.addView(text);
        button = new Button(context);
        button.setText(R.string.str_common_got_it);
        root.addView(button);
        setContentView(root);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
