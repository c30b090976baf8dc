/*
 * A dialog anchored to the bottom of the screen that holds a caller-supplied content view, an
 * on/off toggle with a label, and a whole-number entry field with a unit. Builder creates the
 * dialog, which inflates its layout and wires its listeners, and most setters write straight into
 * the dialog's fields. build adds the content view and calls updateState to push those fields into
 * the views, so state setters must come before build. Typed numbers are capped at 241, or 150 when
 * useLowerLimit is set, and reported through ValueListener, while toggle taps flip selected and
 * report through onCheckedChanged. Tapping the root view or the cancel button dismisses the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.math.BigInteger;

import com.ixbetia.z3a.common.R;

public class BottomMenuDialog extends Dialog implements View.OnClickListener {
    private ImageView toggleIcon;
    private Button cancelButton;
    private View rootView;
    private ScrollView scrollView;
    /**
     * Toggle state, seeded by the Builder, shown by updateState and flipped in onClick.
     */
    private boolean selected = false;
    private TextView tagTextView;
    private String tagText = "";
    /**
     * String resource ids for the toggle label, passed to setText(int) for the selected and
     * unselected states.
     */
    private int selectedTagRes = 0;
    private int unselectedTagRes = 0;
    /**
     * Decides in updateState whether the tag row is shown.
     */
    private boolean tagVisible = false;


    public interface ValueListener {
        void onValueChanged(int value);
        void onCheckedChanged(boolean checked);
    }

    private TextView leftTagText;
    private ImageView leftTagImage;
    private LinearLayout exitSpeedView;
    private EditText editText;
    private TextView unitText;

    private String unit;
    /**
     * The initial value; anything above 0 is shown rounded and opens the entry field, while 0 or
     * less leaves the field empty and hidden.
     */
    private double exitSpeed;
    /**
     * Picks the cap on typed values: 150 when true, 241 when false.
     */
    private boolean useLowerLimit;


    private ValueListener listener;

    private LinearLayout menuContainer;

    private Bitmap bitmap;

    private LinearLayout tagView;
    private Context context;
    /**
     * initViews must run before setListeners, which uses the views it finds.
     */
    protected BottomMenuDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        initViews(context);
        setListeners();
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then set as the dialog's content.
        rootView = inflater.inflate(R.layout.layout_bottom_pop_menu, null);
        setContentView(rootView);
        tagTextView = (TextView) rootView.findViewById(R.id.tv_bottom_menu_tag);
        tagView = (LinearLayout) rootView.findViewById(R.id.tag_view);
        toggleIcon = (ImageView) rootView.findViewById(R.id.iv_bottom_menu_tag);

        menuContainer = (LinearLayout) rootView.findViewById(R.id.layout_bottom_menu_container);
        cancelButton = (Button) rootView.findViewById(R.id.btn_bottom_menu_cancel);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview_bottom_menu);

        leftTagText = (TextView)rootView.findViewById(R.id.tv_bottom_menu_left_tag);
        leftTagImage = (ImageView)rootView.findViewById(R.id.iv_bottom_menu_left_tag);

        exitSpeedView = (LinearLayout)rootView.findViewById(R.id.iv_bottom_ball_exit_speed_view);

        editText = (EditText) rootView.findViewById(R.id.edit_text);
        unitText = (TextView)rootView.findViewById(R.id.unit);

        Window window = this.getWindow();
        // The window sits at the bottom, fills the width and wraps its height.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopWindowAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited window attributes.
        onWindowAttributesChanged(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void setListeners() {
        // Clicks on the root view dismiss the dialog, as handled in onClick.
        rootView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        toggleIcon.setOnClickListener(this);

        scrollView.setSoundEffectsEnabled(false);
        leftTagImage.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text skips the cap check; afterTextChanged then reports 0.
                if (TextUtils.isEmpty(charSequence)) {
                    return;
                }
                // Example: typing 300 without the lower limit compares above 241, so the text
                // becomes "241"; that change runs this watcher again, finds no overflow and stops.
                if(!useLowerLimit) {
                    // BigInteger throws on input that is not an integer, but accepts one that
                    // overflows int.
                    if (new BigInteger(charSequence.toString()).compareTo(BigInteger.valueOf(241)) > 0) {
                        editText.setText("241");
                    }
                }else {
                    if (new BigInteger(charSequence.toString()).compareTo(BigInteger.valueOf(150)) > 0) {
                        editText.setText("150");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reports each change, reading the trimmed field text, and sends 0 when the field
                // is blank.
                if(listener != null){
                    if(!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        listener.onValueChanged(Integer.parseInt(editText.getText().toString().trim()));
                    }else {
                        listener.onValueChanged(0);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id; the root and the cancel button both dismiss.
        if (v.getId() == rootView.getId() || v.getId() == cancelButton.getId()) {
            this.dismiss();
        } else if (v.getId() == toggleIcon.getId()) {
            // Each tap inverts selected, switches the icon between pressed and empty states, swaps
            // the label, and then tells the listener.
            selected = !selected;
            if (selected) {
                toggleIcon.setImageState(new int[]{android.R.attr.state_pressed}, false);
                tagTextView.setText(selectedTagRes);
            } else {
                toggleIcon.setImageState(new int[]{android.R.attr.state_empty}, false);
                tagTextView.setText(unselectedTagRes);
            }
            if(listener != null){
                listener.onCheckedChanged(selected);
            }
        } else if (v.getId() == R.id.iv_bottom_menu_left_tag) {
            // Tapping the left tag image swaps it for the speed entry row.
            leftTagImage.setVisibility(View.GONE);
            exitSpeedView.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.edit_text) {
        }
    }

    /**
     * The dialog is created in the constructor, so every setter edits that same instance.
     */
    public static final class Builder {
        private View contentView;
        private Context context;

        private BottomMenuDialog dialog;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new BottomMenuDialog(this.context);
        }

        public Builder setTagRes(int selectedRes, int unselectedRes) {
            this.dialog.selectedTagRes = selectedRes;
            this.dialog.unselectedTagRes = unselectedRes;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setListener(ValueListener listener) {
            this.dialog.listener = listener;
            return this;
        }

        public BottomMenuDialog build() {
            // contentView is added as is, so build() expects setContentView to have been called
            // first.
            this.dialog.menuContainer.addView(contentView);
            // Applies the stored state to the views, using whatever selected value the Builder
            // set.
            this.dialog.updateState(dialog.selected);
            return this.dialog;
        }

        public Builder setTagVisible(boolean tagVisible) {
            this.dialog.tagVisible = tagVisible;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.dialog.bitmap = bitmap;
            return this;
        }

        public Builder setSelected(boolean selected) {
            this.dialog.selected = selected;
            return this;
        }

        public Builder setToggleBackground(int resId) {
            // Unlike most setters, this one changes the view at once rather than waiting for
            // build.
            this.dialog.toggleIcon.setBackgroundResource(resId);
            return this;
        }
        public Builder setUnit(String unit){
            this.dialog.unit = unit;
            return this;
        }

        public Builder setUseLowerLimit(boolean b){
            this.dialog.useLowerLimit = b;
            return this;
        }
        public Builder setExitSpeed(double d){
            this.dialog.exitSpeed = d;
            return this;
        }
    }

    public void showFromView(View view){
        show();
    }

    /**
     * Pushes the stored fields into the views. For example, an exitSpeed of 12.6 formats with %.0f
     * to "13" and shows the entry row. Setting the field's text here runs its watcher, so a
     * listener set earlier already receives a value during build.
     */
    private void updateState(boolean selected) {
        if (tagVisible) {
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        leftTagText.setText(tagText);
        unitText.setText(unit);

        if (exitSpeed > 0){
            editText.setText(String.format("%.0f",exitSpeed));
            leftTagImage.setVisibility(View.GONE);
            exitSpeedView.setVisibility(View.VISIBLE);
        }else {
            editText.setText("");
            leftTagImage.setVisibility(View.VISIBLE);
            exitSpeedView.setVisibility(View.GONE);
        }
        if (selected) {
            toggleIcon.setImageState(new int[]{android.R.attr.state_pressed}, false);
            tagTextView.setText(selectedTagRes);
        } else {
            toggleIcon.setImageState(new int[]{android.R.attr.state_empty}, false);
            tagTextView.setText(unselectedTagRes);
        }
    }
}
