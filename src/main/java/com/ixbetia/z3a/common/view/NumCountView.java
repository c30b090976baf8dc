/*
 * Implements a counter widget where add and subtract image buttons step an integer, and an
 * EditText shows it and can optionally be typed into; the value stays within the inclusive range
 * minNum..maxNum. The child views are looked up in onFinishInflate, so the layout must supply the
 * four ids, and any method that touches valueEditText only works after inflation. Button clicks go
 * through setNum and then notify the listener. Typed text is parsed in the text watcher, which
 * also updates currentNum but never calls the listener. The same watcher shrinks or grows the
 * paint's text size so the number fits numAreaWidth.
 */
package com.ixbetia.z3a.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.z3a.common.R;

import unnamed.DimenUtils;

public class NumCountView extends LinearLayout implements View.OnClickListener {
    private int currentNum = 0;

    /**
     * Inclusive bounds, checked in onClick, setNum and the text watcher.
     */
    private int maxNum = Integer.MAX_VALUE;
    private int minNum = 0;

    private boolean editable = false;

    /**
     * Maximum pixel width of the number field; the text watcher fits the text inside it.
     */
    private float numAreaWidth;

    /**
     * Inflated text size; auto-grow never goes past it.
     */
    private float defaultTextSize = 0;

    private OnNumChangedListener listener;

    private TextView titleView;
    private EditText valueEditText;
    private ImageView addButton;
    private ImageView subButton;

    public interface OnNumChangedListener {
        public void onNumChanged(int num);
    }

    public NumCountView(Context context) {
        super(context);
    }

    public NumCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_num) {
            // Example: currentNum 5 and maxNum 5 gives 6 > 5, so only refresh runs, which rewrites
            // "5" over any typed text and drops focus; the listener is not told.
            if (currentNum + 1 > maxNum) {
                refresh();
                return;
            }
            currentNum++;
            refresh();

            if (listener != null) {
                listener.onNumChanged(currentNum);
            }
        } else if (v.getId() == R.id.iv_sub_num) {
            if (currentNum - 1 < minNum) {
                refresh();
                return;
            }
            currentNum--;
            refresh();

            if (listener != null) {
                listener.onNumChanged(currentNum);
            }
        } else {
            refresh();
        }
    }

    /**
     * setText inside setNum fires the text watcher again, so text size is refitted before focus is
     * cleared.
     */
    public void refresh() {
        setNum(currentNum);
        valueEditText.clearFocus();
    }

    @Override
    protected void onFinishInflate() {
        // super must run first so the children exist for initViews.
        super.onFinishInflate();
        initViews();
    }

    public void setNumAreaWidth(int numAreaWidth) {
        // The argument is in dp and is converted to pixels; it replaces the default measured in
        // initViews.
        this.numAreaWidth = DimenUtils.dpToPx(getContext(), numAreaWidth);
        valueEditText.setMaxWidth((int)this.numAreaWidth);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_num_title);
        valueEditText = (EditText) findViewById(R.id.tv_num_value);
        addButton = (ImageView) findViewById(R.id.iv_add_num);
        subButton = (ImageView) findViewById(R.id.iv_sub_num);
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);

        // The default area is the width of three digits at the inflated size, so values up to
        // three characters normally keep the default text size.
        numAreaWidth = valueEditText.getPaint().measureText("888");
        defaultTextSize = valueEditText.getPaint().getTextSize();
        valueEditText.setMaxWidth((int) numAreaWidth);

        // Registered on the container, not the field; any focus change rewrites the text from
        // currentNum.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setNum(currentNum);
            }
        });

        valueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Size steps are 2dp in pixels, e.g. density 2 changes the size by 4px per step.
                float density = getResources().getDisplayMetrics().density;

                // Shrink or grow the text so the number fits the number area
                float bodyTextWidth = valueEditText.getPaint().measureText(currentNum + "");
                float textSize = valueEditText.getTextSize();
                // currentNum is measured, not the typed text; when setNum triggers this, they
                // match because setNum assigns currentNum before setText. getTextSize reads the
                // same paint, so the next call starts from the shrunk size.
                if (bodyTextWidth > numAreaWidth) {
                    while(true) {
                        textSize -= density * 2;
                        valueEditText.getPaint().setTextSize(textSize);
                        if (valueEditText.getPaint().measureText(currentNum + "") < numAreaWidth - density * 2) {
                            break;
                        }
                    }
                } else if (textSize < defaultTextSize) {
                    while(true) {
                        textSize += density * 2;
                        valueEditText.getPaint().setTextSize(textSize);
                        if (valueEditText.getPaint().measureText(currentNum + "") > numAreaWidth - density * 2) {
                            break;
                        }
                        if (textSize >= defaultTextSize) {
                            break;
                        }
                    }
                }

                // A lone "-" or blank field leaves currentNum unchanged and calls onInputCleared.
                if (valueEditText.getText().toString().trim().equals("-") || valueEditText.getText().toString().trim().equals("")) {
                    onInputCleared();
                } else {
                    // If parsing fails, e.g. on a value too large for int, currentNum is kept.
                    int num = currentNum;
                    try {
                        num = Integer.valueOf(valueEditText.getText().toString());
                    } catch (Exception e) {
                    }
                    // Out-of-range input clamps currentNum but leaves the typed text; with range
                    // 0..10, typing 25 sets 10 while "25" stays visible until the next refresh.
                    if (num < minNum) {
                        currentNum = minNum;
                        return;
                    } else if (num > maxNum) {
                        currentNum = maxNum;
                        return;
                    }
                    currentNum = num;
                }
            }
        });

        valueEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_NONE ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    refresh();
                }
                // Also refreshes when the keyboard is inactive or not accepting text; returning
                // false leaves the default editor-action handling in place.
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.isActive() || !imm.isAcceptingText()) {
                    refresh();
                }
                return false;
            }
        });

        // editable defaults to false, so the field is disabled until setEditable(true).
        setEditable(editable);
    }

    private void onInputCleared() {

    }

    public OnNumChangedListener getListener() {
        return listener;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public NumCountView setEditable(boolean editable) {
        this.editable = editable;
        valueEditText.setEnabled(editable);
        return this;
    }

    /**
     * Out-of-range values are ignored silently, with no change to the text and no listener call;
     * with minNum 0, setNum(-1) does nothing.
     */
    public NumCountView setNum(int currentNum) {
        if (currentNum < minNum || currentNum > maxNum) {
            return this;
        }

        this.currentNum = currentNum;
        valueEditText.setText(currentNum + "");

        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
