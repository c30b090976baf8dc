/*
 * Feedback form where the user types a message, sees a remaining-character counter and submits
 * through the injected FeedBackPresenter. The intent picks the variant: type 1 switches the title
 * and hint to the content-request wording, and the rating key supplies a source id sent with the
 * feedback. A cancelable progress dialog records whether the user backed out. A success closes the
 * screen with RESULT_OK only when that did not happen.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.z3a.common.view.FontTextView;

import javax.inject.Inject;

import unnamed.AppPreferences;
import unnamed.DaggerFeedBackComponent;
import unnamed.DisplayUtils;
import unnamed.FeedBackModule;
import unnamed.FeedbackView;
import unnamed.LoadingDialog;
import unnamed.FeedBackPresenter;
import unnamed.RatingPromptHelper;
import unnamed.ToastUtils;

public class FeedBackActivity extends BaseActivity implements FeedbackView {
    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvSubmit;
    EditText mEtContent;
    TextView mTvTextCount;
    View mTopLine;
    FontTextView tv_feed_back_hint;
    FontTextView mTvFeedBackContact;

    @Inject
    public FeedBackPresenter presenter;

    private LoadingDialog progressDialog;

    public int feedbackType = 0;
    private String sourceId = null;

    private boolean cancelled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before binding, and ButterKnife.bind must come before setupViews,
        // which dereferences the bound views.
        DaggerFeedBackComponent.builder()
                .appHelper(((ZeppApplication) getApplication()).getAppComponent())
                .feedBackModule(new FeedBackModule(this)).build()
                .inject(this);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        mTopLine.setVisibility(View.VISIBLE);

        mIvBack.setImageResource(R.drawable.common_topnav_x_white);
        mTvTitle.setText(getString(R.string.str_feedback_title));
        mTvSubmit.setVisibility(View.VISIBLE);
        mTvSubmit.setText(getString(R.string.str_common_submit));

        Intent intent = getIntent();
        // Absent extras default to 0, so without the rating key sourceId is the string "0", not
        // null.
        feedbackType = intent.getIntExtra("type", 0);
        sourceId = String.valueOf(intent.getIntExtra(RatingPromptHelper.feedbackIntentKey, 0));
        if (feedbackType == 1) {
            mTvTitle.setText(getString(R.string.str_content_pro_request));
            mTvSubmit.setText(getString(R.string.str_common_submit));
            tv_feed_back_hint.setText(getString(R.string.str_var_content_pro_request_des));
        }
        mTvSubmit.setTextColor(getResources().getColor(R.color.common_green));
        mTvFeedBackContact.setLinksClickable(true);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the contact
        // link would not respond.
        mTvFeedBackContact.setMovementMethod(LinkMovementMethod.getInstance());
        mTvFeedBackContact.setText(createContactSpan());
    }

    /**
     * The clickable part is the first occurrence of the short contact string inside the full
     * sentence: if it starts at index 7 and is 15 characters long, the span covers 7 to 22. The
     * full string must contain it, since a missing match gives -1 and setSpan rejects a negative
     * start.
     */
    private SpannableString createContactSpan() {
        ClickableSpan contactClickSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Replaces the default drawing, which would also apply the link colour, so only
                // the underline is added.
                textPaint.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                String url = getString(R.string.feedback_contact_email_url);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
        String feedBackContactFull = getResources().getString(R.string.s_feedback_contact_support);
        String resultTermsString = getResources().getString(R.string.s_contact_support);
        SpannableString serviceSpan = new SpannableString(feedBackContactFull);

        serviceSpan.setSpan(contactClickSpan, feedBackContactFull.indexOf(resultTermsString),
                feedBackContactFull.indexOf(resultTermsString) + resultTermsString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        return serviceSpan;
    }

    public void onBackClick() {
        finish();
        // Called right after finish so the exit uses the slide-out animation, with no enter
        // animation for the screen underneath.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    public void onSubmitClick() {
        // Reset so that a cancel from an earlier attempt does not suppress this attempt's success.
        cancelled = false;

        String feedBackContent = mEtContent.getText().toString().trim();
        // The trimmed text must be non-empty; input made only of whitespace shows the empty
        // warning and sends nothing.
        if (!TextUtils.isEmpty(feedBackContent)) {
            presenter.sendFeedBack(feedBackContent, feedbackType, sourceId);
        } else {
            ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, getString(R.string.str_feedback_content_empty));
        }
    }

    public void onFeedBackContentChanged(CharSequence text) {
        // Shows how many of 140 characters remain, with no clamp: 25 characters shows 115, and 150
        // would show -10.
        mTvTextCount.setText(String.format("%s", 140 - text.length()));
    }

    @Override
    public void showProgress() {
        // The dialog is built once and reused, so its cancel listener is attached only at that
        // first build.
        if (null == progressDialog) {
            progressDialog = new LoadingDialog(this);
            progressDialog.getMessageView().setVisibility(View.GONE);
            // Back cancels the dialog and sets cancelled, while touches outside it do not.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelled = true;
                }
            });
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSubmitSuccess() {
        // After a cancel, a success reported by the presenter leaves the screen open and sets no
        // result.
        if (!cancelled) {
            // When the screen was opened with a source id, a successful submission also marks the
            // app as rated and clears the prompt counters.
            if (getIntent().hasExtra(RatingPromptHelper.feedbackIntentKey)) {
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.markRatedApp();

                RatingPromptHelper.clearCounters();
            }

            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSubmitError(Exception e) {
        // Only a toast is shown; the screen stays open with the typed text kept.
        String errorMsg = DisplayUtils.getErrorMessage(e);
        ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, errorMsg);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The first back press goes through onBackClick, so it gets the same exit animation as
            // the close button; repeats fall to the base handling.
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
