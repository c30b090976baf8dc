/*
 * Connects SettingActivity's views to its layout with ButterKnife and wires ten clickable views to
 * the activity's single onViewClick handler. bind finds each required view by id and casts it into
 * the activity field when there is one. It attaches a debouncing click listener to each clickable
 * view and records it in a SettingBindings object. unbind, allowed once, removes those listeners
 * and nulls the activity fields. The three switches are bound as fields only, and their listeners
 * are set by the activity.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity>
      implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The bindings are created before any lookup so each clickable view can be recorded as it
        // is bound. createUnbinder is protected so a subclass binder can supply its own bindings
        // type.
        SettingActivity$$ViewBinder.SettingBindings<T> unbinder = createUnbinder(target);

        View view;
        // A missing id or wrong view type raises an error containing this description, so the
        // layout must define every id bound here.
        view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mTopBack' and method 'onViewClick'");
        target.mTopBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mTopBack'");
        unbinder.topBackView = view;
        // Each listener passes the clicked view to onViewClick, which chooses the action by the
        // view's id. A new clickable view therefore also needs a case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTopTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTopTitle'"), R.id.tv_top_bar_title, "field 'mTopTitle'");
        // bottom_line is kept as a plain View with no cast.
        target.mTopLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mTopLine'");
        view = finder.findRequiredView(source, R.id.tv_my_sensor, "field 'mTvMySensor' and method 'onViewClick'");
        target.mTvMySensor = finder.castView(view, R.id.tv_my_sensor, "field 'mTvMySensor'");
        unbinder.mySensorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The switches get no click listener here; SettingActivity attaches its state-change
        // listeners after binding.
        target.mVoiceView = finder.castView(finder.findRequiredView(source, R.id.switch_voice, "field 'mVoiceView'"), R.id.switch_voice, "field 'mVoiceView'");
        target.mTaggingView = finder.castView(finder.findRequiredView(source, R.id.switch_tagging, "field 'mTaggingView'"), R.id.switch_tagging, "field 'mTaggingView'");
        target.switch_sync_offline = finder.castView(finder.findRequiredView(source, R.id.switch_sync_offline, "field 'switch_sync_offline'"), R.id.switch_sync_offline, "field 'switch_sync_offline'");
        view = finder.findRequiredView(source, R.id.tv_my_players, "field 'mTvPlayers' and method 'onViewClick'");
        target.mTvPlayers = finder.castView(view, R.id.tv_my_players, "field 'mTvPlayers'");
        unbinder.playersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_goals, "field 'mTvGoals' and method 'onViewClick'");
        target.mTvGoals = finder.castView(view, R.id.tv_my_goals, "field 'mTvGoals'");
        unbinder.goalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvUnitsTitle = finder.castView(finder.findRequiredView(source, R.id.tv_units_title, "field 'mTvUnitsTitle'"), R.id.tv_units_title, "field 'mTvUnitsTitle'");
        target.mTvUnitsValue = finder.castView(finder.findRequiredView(source, R.id.tv_units_value, "field 'mTvUnitsValue'"), R.id.tv_units_value, "field 'mTvUnitsValue'");
        // From here on, views are bound for clicks only and no activity field receives them. The
        // bindings field is the only reference kept, so clearViews can detach the listener.
        view = finder.findRequiredView(source, R.id.tv_my_acconut, "method 'onViewClick'");
        unbinder.accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_help, "method 'onViewClick'");
        unbinder.helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reset_sensor, "method 'onViewClick'");
        unbinder.resetSensorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_units, "method 'onViewClick'");
        unbinder.unitsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_premuim_service, "method 'onViewClick'");
        unbinder.premiumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_manage_storage, "method 'onViewClick'");
        unbinder.storageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Returned to the caller, which must call unbind once to release the views.
        return unbinder;
    }

    protected SettingActivity$$ViewBinder.SettingBindings<T> createUnbinder(T target) {
        return new SettingActivity$$ViewBinder.SettingBindings<>(target);
    }

    /**
     * Holds the target and the ten click views so unbind can undo what bind set up.
     */
    public static class SettingBindings<T extends SettingActivity> implements Unbinder {
        private T target;

        View topBackView;

        View mySensorView;

        View playersView;

        View goalsView;

        View accountView;

        View helpView;

        View resetSensorView;

        View unitsView;

        View premiumView;

        View storageView;

        protected SettingBindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second call finds target null and throws, because target is cleared only after
            // clearViews.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearViews(target);

            this.target = null;
        }

        /**
         * Every recorded click view loses its listener, and every bound field on the activity is
         * nulled. Click-only views have no field, so only their listener is cleared.
         */
        protected void clearViews(T target) {
            topBackView.setOnClickListener(null);
            target.mTopBack = null;
            target.mTopTitle = null;
            target.mTopLine = null;
            mySensorView.setOnClickListener(null);
            target.mTvMySensor = null;
            target.mVoiceView = null;
            target.mTaggingView = null;
            target.switch_sync_offline = null;
            playersView.setOnClickListener(null);
            target.mTvPlayers = null;
            goalsView.setOnClickListener(null);
            target.mTvGoals = null;
            target.mTvUnitsTitle = null;
            target.mTvUnitsValue = null;
            accountView.setOnClickListener(null);
            helpView.setOnClickListener(null);
            resetSensorView.setOnClickListener(null);
            unitsView.setOnClickListener(null);
            premiumView.setOnClickListener(null);
            storageView.setOnClickListener(null);
        }
    }
}
