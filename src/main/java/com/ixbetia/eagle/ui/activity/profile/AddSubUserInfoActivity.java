package com.ixbetia.eagle.ui.activity.profile;

/**
 * The form for a new sub user: the shared sub-user form as it stands.
 */
public class AddSubUserInfoActivity extends AbsSubUserInfoActivity {
}
