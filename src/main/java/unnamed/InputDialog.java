package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import net.micode.fileexplorer.R;

/**
 * 文本输入对话框
 *
 */
public class InputDialog extends AlertDialog {
	private Context context;
	private String title;
	private String message;
	private String text;
	private View view;
	private EditText inputField;
	private InputCallback callback;

	public InputDialog(Context context, String title, String message, String text, InputCallback callback) {
		super(context);
		this.title = title;
		this.message = message;
		this.callback = callback;
		this.text = text;
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Views and buttons must be set before super.onCreate, which builds the dialog's content
		// from them.
		view = getLayoutInflater().inflate(R.layout.textinput_dialog, null);
		setTitle(title);
		setMessage(message);

		inputField = (EditText) view.findViewById(R.id.text);
		inputField.setText(text); // 设置文本框内容
		setView(view);
		// callback must not be null. It receives the current input, and dismiss is called when it
		// returns true.
		final DialogInterface.OnClickListener okListener =
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == AlertDialog.BUTTON_POSITIVE) {
							// Stored in the field, so the latest entry replaces the initial text.
							text = inputField.getText().toString();
							if (callback.onInput(text)) {
								dismiss();
							}
						}
					}
				};
		setButton(AlertDialog.BUTTON_POSITIVE, context.getString(android.R.string.ok), okListener);
		// A null listener means Cancel just closes the dialog without calling the callback.
		setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
				(OnClickListener) null);

		super.onCreate(savedInstanceState);
		// The dialog's own button handler dismisses after every click, so OK calls the listener
		// itself and the dialog stays open while the callback returns false.
		getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				okListener.onClick(InputDialog.this, AlertDialog.BUTTON_POSITIVE);
			}
		});
	}

	public interface InputCallback {
		/**
		 * 
		 * @param text
		 *            Text user has inputed.
		 * @return Return <code>true</code> if you would like to close dialog if
		 *         test is valide, otherwise <code>false</code>.
		 */
		boolean onInput(String text);
	}
}
