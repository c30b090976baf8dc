/*
 * Bottom sheet dialog offering three buttons: choose from the library, take a photo, or cancel.
 * The first two choices go to an outside listener as indexes 0 and 1, and cancel just dismisses
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixbetia.z3a.common.R;

/**
 * 拍照分享对话框
 */
public class SharePhotoDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private DialogInterface.OnClickListener itemClickListener;

	public SharePhotoDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The views exist only after this call, so the click handlers are wired here rather than
		// in the constructor.
		setContentView(R.layout.layout_share_photo_dialog);
		findViewById(R.id.bt_choose_lib).setOnClickListener(this);
		findViewById(R.id.bt_take_photo).setOnClickListener(this);
		findViewById(R.id.bt_cancle).setOnClickListener(this);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.PopWindowAnim);

		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Feeds the edited attributes back so the window takes the full width and wraps its
		// height.
		this.onWindowAttributesChanged(layoutParams);

		// Back and outside touches also close the dialog without calling the listener, just as the
		// cancel button does.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_choose_lib) {
			if (itemClickListener != null) {
				// The dialog stays open after a choice; the listener decides whether to dismiss
				// it.
				itemClickListener.onClick(this, 0);
			}
		} else if (v.getId() == R.id.bt_take_photo) {
			if (itemClickListener != null) {
				itemClickListener.onClick(this, 1);
			}
		} else if (v.getId() == R.id.bt_cancle) {
			dismiss();
		}
	}

	public void setItemClickListener(DialogInterface.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
