/*
 * One reusable dialog built from a single inflated layout. The constructor looks up every view
 * once, and the setters then write text, listeners and visibility straight into those views, so
 * they work before or after show. The style setters change only backgrounds, plus the top button's
 * text colour.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.z3a.common.R;

/**
 * Dialog with a title, content text, an icon and up to three buttons, all taken from the common
 * dialog layout; the style setters only swap button backgrounds and text colour.
 */
public class CommonDialog extends Dialog {
	private TextView titleView;
	private TextView contentView;
	private Button topButton;
	private Button bottomButton;
	private Button thirdButton;
	private ImageView iconView;
	private Context context;

	public CommonDialog(Context context) {
		super(context, R.style.theme_common_dialog);

		this.context = context;
		// 初始化展示布局视图.
		View view = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
		// Each lookup must match an id in the layout; if an id is missing, the field is null and
		// the first setter that touches it throws.
		titleView = (TextView) view.findViewById(R.id.tv_title);
		contentView = (TextView) view.findViewById(R.id.tv_content);
		topButton = (Button) view.findViewById(R.id.btn_top);
		bottomButton = (Button) view.findViewById(R.id.btn_bottom);
		thirdButton = (Button) view.findViewById(R.id.btn_blew_bottom);
		iconView = (ImageView) view.findViewById(R.id.iv_icon);

		// The view was inflated with no parent, so any attributes on the layout's root that need a
		// parent's layout params are not applied.
		setContentView(view);
		// Back key cancels the dialog, but a touch outside it does not.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * No style setter hides the third button again, so once showThirdButtonStyle has run, the
	 * third button stays visible whatever style follows.
	 */
	public void setDefaultButtonStyle() {
		topButton.setBackgroundResource(R.drawable.common_dialog_button_bg_1);
		bottomButton.setBackgroundResource(R.drawable.common_dialog_button_bg_2);
	}

	public void setAltButtonStyle() {
		topButton.setBackgroundResource(R.drawable.common_dialog_button_bg_3);
		bottomButton.setBackgroundResource(R.drawable.common_dialog_button_bg_4);
	}

	public void setMixedButtonStyle() {
		topButton.setBackgroundResource(R.drawable.common_dialog_button_bg_3);
		bottomButton.setBackgroundResource(R.drawable.common_dialog_button_bg_2);
	}

	/**
	 * Also sets the top button's text colour to black, which the other style setters never reset.
	 */
	public void setDarkTopButtonStyle() {
		topButton.setTextColor(Color.BLACK);
		topButton.setBackgroundResource(R.drawable.common_bg_selector_4);
		bottomButton.setBackgroundResource(R.drawable.common_dialog_button_bg_2);
	}

	/**
	 * The third button starts hidden in the layout as far as this class is concerned; this is the
	 * only method here that makes it visible.
	 */
	public void showThirdButtonStyle() {
		topButton.setTextColor(Color.BLACK);
		topButton.setBackgroundResource(R.drawable.common_bg_selector_4);
		bottomButton.setBackgroundResource(R.drawable.common_dialog_button_bg_1);
		thirdButton.setVisibility(View.VISIBLE);
		thirdButton.setBackgroundResource(R.drawable.common_dialog_button_bg_2);
	}

	/**
	 * 设置 标题内容.
	 * 
	 * @param title
	 *            标题
	 */
	public void setTitleText(String title) {
		// Takes a String; for a string resource, use the overridden setTitle(int).
		titleView.setText(title);
	}

	/**
	 * Overridden so a title resource goes into the layout's own title view, not the window title.
	 */
	@Override
	public void setTitle(int contentId) {
		// Only the int overload is overridden; setTitle(CharSequence) still sets the window title,
		// not this view.
		titleView.setText(contentId);
	}

	public void showTitle() {
		// Only makes the title visible; no method here hides it.
		titleView.setVisibility(View.VISIBLE);
	}

	public void setContentText(CharSequence contentText) {
		contentView.setText(contentText);
	}

	public void setContentTextRes(int contentId) {
		// Takes a string resource id; setContentText takes literal text, including styled text.
		contentView.setText(contentId);
	}

	public void setTopButtonTextRes(int topButtonRes) {
		topButton.setText(topButtonRes);
	}

	public void setBottomButtonTextRes(int bottomButtonRes) {
		bottomButton.setText(bottomButtonRes);
	}

	public void setThirdButtonTextRes(int res) {
		thirdButton.setText(res);
	}

	public void setTopButtonText(String text) {
		topButton.setText(text);
	}

	public void setBottomButtonText(String text) {
		bottomButton.setText(text);
	}

	/**
	 * Exposes the content text view itself, for changes the setters do not cover.
	 */
	public TextView getContentView() {
		return contentView;
	}

	public void setTopButtonListener(View.OnClickListener listener) {
		topButton.setOnClickListener(listener);
	}

	public void setBottomButtonListener(View.OnClickListener listener) {
		bottomButton.setOnClickListener(listener);
	}

	public void setThirdButtonListener(View.OnClickListener listener) {
		thirdButton.setOnClickListener(listener);
	}

	public void hideTopButton() {
		// GONE rather than INVISIBLE, so the hidden button gives up its space in the layout;
		// nothing here shows it again.
		topButton.setVisibility(View.GONE);
	}
}
