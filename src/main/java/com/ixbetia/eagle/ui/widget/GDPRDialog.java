/*
 * Shows a modal consent dialog that the user can leave only by accepting the terms or by logging
 * out. The constructor inflates and binds the layout, turns off cancelling, and ties the accept
 * button's enabled state to the terms checkbox. The checkbox can be toggled directly or through
 * its surrounding frame. Accepting stores the consent flag, while logging out first asks for
 * confirmation in a CommonDialog, then clears the flag and opens SubLoginActivity.
 */
package com.ixbetia.eagle.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.login.SubLoginActivity;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.view.FontButton;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.AppPreferences;
import unnamed.CommonDialog;
import unnamed.SpannableUtils;

public class GDPRDialog extends Dialog {

    CheckBox mCheckTerms;
    FontButton mBtnAccept;
    FontTextView mTvTitleTerms;
    FrameLayout mFlCheckTerms;
    private Context context;

    public GDPRDialog(Context context) {
        super(context, R.style.theme_common_dialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gdpr_dialog, null);
        // Binding must come before the listener setup below, which uses the bound fields.
        ButterKnife.bind(this, view);

        setContentView(view);
        // With both cancel paths off, back presses and outside touches leave the dialog open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mCheckTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled itself by the time onClick runs, so the button
                // just mirrors the new state.
                if (mCheckTerms.isChecked()) {
                    mBtnAccept.setEnabled(true);
                } else {
                    mBtnAccept.setEnabled(false);
                }
            }
        });

        mTvTitleTerms.setLinksClickable(true);
        // LinkMovementMethod is needed for the ClickableSpan in the terms text to receive taps.
        mTvTitleTerms.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTitleTerms.setText(buildTermsText());

        mFlCheckTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame has no toggle of its own, so it flips the checkbox by hand before
                // syncing the button, which gives the same result as tapping the box.
                mCheckTerms.setChecked(!mCheckTerms.isChecked());
                if (mCheckTerms.isChecked()) {
                    mBtnAccept.setEnabled(true);
                } else {
                    mBtnAccept.setEnabled(false);
                }
            }
        });
    }
    private SpannableString buildTermsText() {
        ClickableSpan termsClicked = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
            @Override
            public void onClick(View widget) {
                String url = context.getString(R.string.zepp_terms_web_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the browser intent start even when the stored context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
        return SpannableUtils.buildSpannable(termsClicked,
                context.getResources().getString(R.string.s_by_signup_login),
                context.getResources().getString(R.string.s_term_of_services));
    }

    public void onClickAccept() {
        AppPreferences.getInstance().setAcceptGdpr(true);
        dismiss();
    }

    public void onClickLogout() {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(R.string.str_common_attention);
        dialog.setContentText(getContext().getString(R.string.str_my_account_signout_message));
        dialog.setTopButtonTextRes(R.string.str_common_logout);
        dialog.setBottomButtonText(context.getString(R.string.s_cancel).toUpperCase());
        dialog.setMixedButtonStyle();
        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().logout();
                dialog.dismiss();
                Intent intent = new Intent();
                // CLEAR_TOP together with SINGLE_TOP reuses a SubLoginActivity already in the task
                // and finishes the activities above it, rather than stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(context, SubLoginActivity.class);
                context.startActivity(intent);
                // Consent is reset to false, undoing what onClickAccept stored.
                AppPreferences.getInstance().setAcceptGdpr(false);
                dialog.dismiss();
                // The consent dialog is closed here as well, since it cannot be cancelled any
                // other way.
                GDPRDialog.this.dismiss();
            }
        });
        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only the confirmation and leaves the consent dialog showing.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
