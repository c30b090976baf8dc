/*
 * Hosts the entry screen with a terms checkbox and login and sign-up buttons, and swaps sign-in,
 * sign-up or reset-password fragments in over it. onCreate inflates the subclass layout and binds
 * views. It then asks the subclass for a Facebook CallbackManager and a BaseLoginManager, and
 * loads a blurred background bitmap that the form fragments receive. The four panels share one
 * visibility rule: hideAllLayouts hides them all and the chosen one is made visible again. Back
 * presses step from a form to the home buttons, and from reset password to sign-in. The activity
 * listens on AppEventBus from loadBackground to onDestroy and closes on an enabled EnabledState
 * event.
 */
package com.ixbetia.eagle.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.fragment.login.SignInFragment;
import com.ixbetia.eagle.ui.fragment.profile.ResetPasswordFragment;
import com.ixbetia.eagle.ui.fragment.register.SignUpFragment;
import com.ixbetia.z3a.common.view.FontButton;
import com.ixbetia.z3a.common.view.FontTextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppEventBus;
import unnamed.AssetInitializer;
import unnamed.BaseLoginManager;
import unnamed.BlurHelper;
import unnamed.ColorUtils;
import unnamed.EnabledState;
import unnamed.Logger2;
import unnamed.ToastUtils;
import unnamed.UnitFormatter;

/**
 * Home login page, with only 2 button display, SignIn and SignUp.
 * User can click these two buttons to show the corresponding form.
 */
public abstract class LoginHomeActivity extends FragmentActivity {
    /**
     * Each fragment is created on its first show and then reused, so it keeps the bitmap and email
     * it was built with; emails passed on later calls are not applied.
     */
    private Fragment signInFragment, signUpFragment;
    private ResetPasswordFragment resetPasswordFragment;
    private CallbackManager callbackManager;

    FrameLayout mLayoutLogin;

    FrameLayout mLayoutSignup;

    FrameLayout mLayoutResetPassword;

    CheckBox mIvCheckBoxTerms;

    FontTextView mTvTerms;

    FontButton mBtnLogin;

    FontButton mBtnSignUp;

    ImageView mIvBackground;

    RelativeLayout mButtonLogin;

    FrameLayout mFlCheckTerms;

    /**
     * Blurred background handed to the form fragments. It stays null if decoding or blurring runs
     * out of memory, and it is recycled in onDestroy.
     */
    private Bitmap backgroundBitmap;

    /**
     * Set only by onBackPressed when leaving reset password, so the next showLogin skips its
     * slide-in once; showLogin then clears it.
     */
    private boolean skipLoginAnimation;

    private BaseLoginManager presenter;
    /**
     * Evaluated per instance, so log lines carry the concrete subclass name.
     */
    private String logTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, and loadBackground must follow binding because it
        // touches mButtonLogin, mIvBackground and the terms views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        callbackManager = createCallbackManager();
        presenter = createPresenter();
        loadBackground();
        initData();

        Intent intent = getIntent();
        // With the migration flag set, a form opens at once and receives the migrated user's
        // email, or an empty string if no user was sent.
        boolean fromMigration = intent.getBooleanExtra("KEY_FROM_MIGRATION", false);
        if (fromMigration) {
            User user = (User) intent.getSerializableExtra("KEY_MIGRATION_USER");
            String userName = user == null ? "" : user.getEmail();
            // KEY_GO_TO_REGISTER set to true picks sign-up; if it is false or absent, sign-in is
            // shown.
            boolean goRegister = intent.getBooleanExtra("KEY_GO_TO_REGISTER", false);
            Logger2.info(logTag, "[onCreate] from migration, user email = %s, go register = %b", userName, goRegister);
            if (goRegister) {
                showSignUp(userName);
            } else {
                showLogin(userName);
            }
        }
    }

    protected void loadBackground() {
        // This registration pairs with the unregister in onDestroy and lets onEventMainThread
        // close the screen.
        AppEventBus.getDefault().register(this);

        // set background
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splashscreen_image);
            // An OutOfMemoryError from decoding or blurring is caught so the screen still opens.
            // backgroundBitmap then stays null, and the fragments are built with null.
            backgroundBitmap = BlurHelper.blur(LoginHomeActivity.this, UnitFormatter.resize(bitmap));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        mButtonLogin.setVisibility(View.VISIBLE);
        // The background view shows the resource itself, not the blurred bitmap, so recycling
        // bitmap below does not affect it.
        mIvBackground.setImageResource(R.drawable.splashscreen_image);

        // bitmap is still null if decoding itself threw, so this check avoids recycling nothing.
        if (bitmap != null) {
            bitmap.recycle();
        }

        setupTerms();
    }

    private void setupTerms() {
        String full = getString(R.string.s_by_signup_login);
        String terms = getString(R.string.s_term_of_services);
        String url = getString(R.string.zepp_terms_web_url);

        SpannableString spanString = new SpannableString(full);
        URLSpan termsSpan = new URLSpan(url) {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The link takes the text view's own color instead of the default link color and
                // keeps an underline.
                ds.setColor(mTvTerms.getCurrentTextColor());
                ds.setUnderlineText(true);
            }
        };

        // If the terms phrase is not inside the full sentence, no link is added. For example, a
        // full text of "By signing up you agree to Terms of Service" with terms "Terms of Service"
        // gives start 27 and end 43.
        int start = full.indexOf(terms);
        if (start != -1) {
            spanString.setSpan(termsSpan, start, start + terms.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        mTvTerms.setText(spanString);
        // Without this movement method, taps on the URLSpan would not open the url.
        mTvTerms.setMovementMethod(LinkMovementMethod.getInstance());

        mIvCheckBoxTerms.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateButtons(isChecked);
            }
        });

        // The buttons start disabled whatever the checkbox's initial state in the layout.
        updateButtons(false);

        mFlCheckTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets a tap on the frame flip the checkbox as well.
                mIvCheckBoxTerms.setChecked(!mIvCheckBoxTerms.isChecked());
                updateButtons(mIvCheckBoxTerms.isChecked());
            }
        });
    }

    /**
     * Disabled buttons get fixed flat background colors with text alpha 0.2 and 0.13; enabled ones
     * get selector backgrounds and solid white or black text.
     */
    private void updateButtons(boolean enabled) {
        mBtnLogin.setEnabled(enabled);
        mBtnSignUp.setEnabled(enabled);

        if (!enabled) {
            mBtnLogin.setBackgroundColor(Color.parseColor("#C3C3C3"));
            mBtnLogin.setTextColor(ColorUtils.withAlpha(Color.parseColor("#292B2D"), 0.2f));
            mBtnSignUp.setBackgroundColor(Color.parseColor("#D9D9D9"));
            mBtnSignUp.setTextColor(ColorUtils.withAlpha(Color.BLACK, 0.13f));
        } else {
            mBtnLogin.setBackgroundResource(R.drawable.changepwd_press_bg_selector);
            mBtnLogin.setTextColor(Color.WHITE);
            mBtnSignUp.setBackgroundResource(R.drawable.login_singup_bg_selector);
            mBtnSignUp.setTextColor(Color.BLACK);
        }
    }

    /**
     * Subclasses supply the layout, which must contain every id bound by the view binder.
     */
    protected abstract int getLayoutId();

    /**
     * May return null, in which case onActivityResult forwards nothing.
     */
    protected abstract CallbackManager createCallbackManager();

    protected abstract BaseLoginManager createPresenter();

    public void showLogin(String userEmail) {

        if (signInFragment == null) {
            signInFragment = new SignInFragment().newInstance(backgroundBitmap, userEmail);
        }

        // commitAllowingStateLoss lets the swap proceed even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_login,
                                                               signInFragment).commitAllowingStateLoss();

        // The panel is animated before hideAllLayouts and then made visible again, so it ends up
        // as the only visible panel.
        if (!skipLoginAnimation) {
            showWithAnimation(mLayoutLogin);
        }
        skipLoginAnimation = false;
        hideAllLayouts();
        mLayoutLogin.setVisibility(View.VISIBLE);
    }

    public void showSignUp(String userEmail) {
        if (signUpFragment == null) {
            signUpFragment = new SignUpFragment().newInstance(backgroundBitmap, userEmail);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.ll_signup,
                                                               signUpFragment).commitAllowingStateLoss();

        showWithAnimation(mLayoutSignup);
        hideAllLayouts();
        mLayoutSignup.setVisibility(View.VISIBLE);
    }

    public void showResetPassword() {
        if (resetPasswordFragment == null) {
            resetPasswordFragment = new ResetPasswordFragment().newInstance(backgroundBitmap);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.ll_reset_password,
                                                               resetPasswordFragment).commitAllowingStateLoss();

        showWithAnimation(mLayoutResetPassword);
        hideAllLayouts();
        mLayoutResetPassword.setVisibility(View.VISIBLE);
    }

    /**
     * The home buttons open their forms with no email.
     */
    public void onLoginClick() {
        showLogin("");
    }

    public void onSignUpClick() {
        showSignUp("");
    }

    /**
     * Empty and without super, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * mButtonLogin is hidden too; callers re-show whichever panel they want afterwards.
     */
    private void hideAllLayouts() {
        mButtonLogin.setVisibility(View.GONE);
        mLayoutLogin.setVisibility(View.GONE);
        mLayoutSignup.setVisibility(View.GONE);
        mLayoutResetPassword.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // The home buttons are shown first, then the visible form slides out. Sign-up is checked
        // before login, and login before reset password.
        mButtonLogin.setVisibility(View.VISIBLE);
        if (mLayoutSignup.isShown()) {
            hideWithAnimation(mLayoutSignup);
        } else if (mLayoutLogin.isShown()) {
            hideWithAnimation(mLayoutLogin);
        } else if (mLayoutResetPassword.isShown()) {
            hideWithAnimation(mLayoutResetPassword);

            // Going back from reset password returns to sign-in without its slide-in, and
            // hideAllLayouts hides the home buttons again.
            skipLoginAnimation = true;
            showLogin("");
            hideAllLayouts();
            mLayoutLogin.setVisibility(View.VISIBLE);
        } else if (mButtonLogin.isShown()) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Facebook callback manager when one exists.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void hideWithAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    private void showWithAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        view.startAnimation(animation);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showResetHint() {
        ToastUtils.showAnimatedToast(this, R.drawable.toast_confirm, R.string.str_login_home_reset_hint_text);
    }

    /**
     * Returns to the home state: every form is hidden and the home buttons are shown.
     */
    public void showHomeButtons() {
        hideAllLayouts();
        mButtonLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The blurred bitmap shared by the form fragments is recycled only here, as the activity
        // is destroyed.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        AppEventBus.getDefault().unregister(this);
        // The null checks cover views that were never bound.
        if(mLayoutSignup != null) {
            mLayoutSignup.clearAnimation();
        }
        if(mLayoutLogin != null) {
            mLayoutLogin.clearAnimation();
        }
        if(mLayoutResetPassword != null) {
            mLayoutResetPassword.clearAnimation();
        }
    }

    public BaseLoginManager getPresenter() {
        return presenter;
    }

    protected void initData() {
        // Copies the round video assets on an io thread, only when they are not already present.
        // The subscriber only logs, so a thrown copy error shows up as a stack trace in onError.
        if (!AssetInitializer.hasRoundVideos()) {
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    AssetInitializer.copyRoundVideoAssets();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Object o) {
                    Log.d(logTag, "onNext: ");
                }
            });
        }
    }

    /**
     * Receives EnabledState events from AppEventBus. Only an enabled state closes the screen; a
     * disabled one is ignored.
     */
    public void onEventMainThread(EnabledState event) {
        if (event.isEnabled()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On the home buttons, the first back press finishes the activity. Anywhere else it goes
        // to super, which leads to onBackPressed and the panel handling there.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // if on home, finish this screen.
            if (mButtonLogin.isShown()) {
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
