/*
 * A vertical score editor made of a title, a numeric text field and minus and add buttons. The
 * constructor reads the title options, inflates the layout and binds the views. onFinishInflate
 * then applies the title options and attaches a text watcher, so every change to the field,
 * whether typed or set by the buttons or setters, reaches the TextInputFinishListener.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

import unnamed.RoundDataUtil;

public class EditScoreLayout extends LinearLayout {

    TextView mTvScoreTitle;
    EditText mEtScore;
    ImageView mIvScoreMinus;
    ImageView mIvScoreAdd;

    private final String TAG = "EditScoreLayout";
    private int textResId;
    private boolean hideTitle;

    private TextInputFinishListener textListener;


    public EditScoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        readAttributes(context, attrs);

        View root = inflate(context, R.layout.layout_edit_score, this);
        ButterKnife.bind(this, root);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 1 holds the title string resource and index 0 the hide-title flag; the array is
        // recycled as soon as both are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditScoreLayout);
        textResId = a.getResourceId(1, 0);
        hideTitle = a.getBoolean(0, false);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Hiding takes precedence over a custom title; with neither option set, the title keeps
        // the layout's own text.
        if (hideTitle) {
            mTvScoreTitle.setVisibility(GONE);
        } else if (textResId != 0) {
            mTvScoreTitle.setText(textResId);
        }

        mEtScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after each edit with the whole current text, including empty text after a
                // clear.
                if (textListener != null) {
                    textListener.onTextInputFinish(s.toString());
                }
            }
        });
    }

    public void onViewClick(View view) {
        String score = mEtScore.getText().toString();
        switch (view.getId()) {
            case R.id.iv_score_minus:

                if (!TextUtils.isEmpty(score)) {
                    // parseInt throws NumberFormatException if the field holds non-integer text.
                    int i = Integer.parseInt(score);
                    // Minus from 5 gives 4. From 1 or below, the field is cleared and the hint
                    // shows 0. From empty, the field stays empty with RoundDataUtil.emptyHint as
                    // its hint.
                    if (i > 1) {
                        i = i - 1;
                        mEtScore.setText(String.valueOf(i));
                    } else {
                        mEtScore.setText("");
                        mEtScore.setHint(String.valueOf(0));
                    }
                } else {
                    mEtScore.setText("");
                    mEtScore.setHint(RoundDataUtil.emptyHint);
                }

                break;
            case R.id.iv_score_add:
                // Add from empty gives 1, and from 5 gives 6.
                if (!TextUtils.isEmpty(score)) {
                    int n = Integer.parseInt(score);
                    n = n + 1;
                    score = String.valueOf(n);
                    mEtScore.setText(score);
                } else {
                    score = String.valueOf(1);
                    mEtScore.setText(score);
                }
                break;
        }


    }

    public String getEditScore() {
        return mEtScore.getText().toString();
    }

    public EditText getEditText() {
        return mEtScore;
    }

    public void setTextViewStr(String str) {
        mEtScore.setText(str);
    }

    public void setTextViewHint(String hint) {
        mEtScore.setHint(hint);
    }

    public void setOnTextInputFinishListener(TextInputFinishListener listener) {
        this.textListener = listener;
    }

    public void setEditable(boolean editable) {
        // An alpha of 80 out of 255 dims the buttons while disabled; focus is turned off too, so
        // the field cannot be typed into.
        mIvScoreMinus.setImageAlpha(editable ? 255 : 80);
        mIvScoreAdd.setImageAlpha(editable ? 255 : 80);
        mIvScoreMinus.setClickable(editable);
        mIvScoreAdd.setClickable(editable);
        mEtScore.setFocusable(editable);
        mEtScore.setFocusableInTouchMode(editable);
    }


    public interface TextInputFinishListener {
        void onTextInputFinish(String value);
    }
}
