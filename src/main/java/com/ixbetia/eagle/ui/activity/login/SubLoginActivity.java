/*
 * Login screen variant that reuses the login-home layout, takes both its presenter and its
 * callback manager from the GolfLoginHandler singleton, and hides the logo once the background has
 * loaded.
 */
package com.ixbetia.eagle.ui.activity.login;

import android.view.View;
import android.widget.ImageView;

import com.facebook.CallbackManager;
import com.ixbetia.eagle.R;

import unnamed.BaseLoginManager;
import unnamed.GolfLoginHandler;

public class SubLoginActivity extends LoginHomeActivity {

    ImageView mIvZeeLogo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginhome;
    }

    @Override
    protected BaseLoginManager createPresenter() {
        return GolfLoginHandler.getInstance();
    }

    @Override
    protected CallbackManager createCallbackManager() {
        return GolfLoginHandler.getInstance().getCallbackManager();
    }

    @Override
    protected void loadBackground() {
        super.loadBackground();
        // Runs after the base background load and needs mIvZeeLogo already bound by the view
        // binder.
        mIvZeeLogo.setVisibility(View.GONE);
    }
}
