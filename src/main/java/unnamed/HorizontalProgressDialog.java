/*
 * Shows a dialog with a message, a horizontal progress bar and a progress label, all inflated from
 * one layout. Callers update the three views through the setters or the public fields. Neither
 * back nor an outside touch closes it, so the caller has to dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixbetia.z3a.common.R;

public class HorizontalProgressDialog extends Dialog {

	public TextView tipView;
	public ProgressBar progressBar;
	public TextView progressTextView;

	public HorizontalProgressDialog(Context context) {
		super(context, R.style.theme_common_progress_dialog);
		View contentView = createContentView(context);
		setContentView(contentView);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Fills tipView, progressBar and progressTextView, so it must run before any setter and before
	 * the text size change in the second constructor.
	 */
	private View createContentView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.common_progress_horizontal_dialog, null);
		setCanceledOnTouchOutside(false);
		tipView = (TextView) view.findViewById(R.id.tv_tip);
		progressBar = (ProgressBar) view.findViewById(R.id.tv_progress);
		progressTextView = (TextView) view.findViewById(R.id.tv_progress_text);
		return view;
	}

	public HorizontalProgressDialog(Context context, int textSize) {
		super(context, R.style.theme_common_progress_dialog);
		View contentView = createContentView(context);
		// textSize is taken in density-independent pixels, so it scales with screen density rather
		// than with the user's font scale.
		progressTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

		setContentView(contentView);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	public void setProgress(int progress) {
		// Progress is measured against the bar's maximum, which setMax changes.
		progressBar.setProgress(progress);
	}

	public void setMax(int max) {
		progressBar.setMax(max);
	}

	public void setMessage(String message) {
		tipView.setText(message);
	}

	public void setProgressText(String text) {
		progressTextView.setText(text);
	}

	/**
	 * Writes the string resource into tipView, the same view setMessage uses, instead of into a
	 * window title.
	 */
	@Override
	public void setTitle(int contentId) {
		tipView.setText(contentId);
	}
}
