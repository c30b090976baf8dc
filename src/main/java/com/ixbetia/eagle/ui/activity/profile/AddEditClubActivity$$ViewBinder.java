/*
 * Wires the views of the add/edit-club screen into the activity's fields and sends each tappable
 * view's clicks to an activity method. bind hands off to bindViews, which looks up each required
 * view by resource id in source, casts it into the matching target field and, for clickable views,
 * installs a DebouncingOnClickListener. It also records those views in a ViewsUnbinder. The
 * returned unbinder keeps the target and the recorded views; one unbind call removes the listeners
 * and nulls the fields, and a second call throws. bindViews needs the activity's layout to be
 * inflated already, because every lookup goes through source.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

/**
 * Assigns the target's fields directly, so those fields must stay non-private and reachable from
 * this package.
 */
public class AddEditClubActivity$$ViewBinder<T extends AddEditClubActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All the work happens in bindViews; the unbinder it returns comes from createUnbinder, which
    // a subclass can override.
    return bindViews(finder, target, source);
  }

  /**
   * Binds the views and click handlers of the target activity.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view found below can be stored in it for
    // listener removal later.
    ViewsUnbinder<T> viewsUnbinder = createUnbinder(target);
    Object objectView;
    // findRequiredView returns the view or throws, and the description string goes into that error
    // message; a missing id therefore stops binding at this point.
    objectView = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'goBack'");
    target.mIvBack = (ImageView) finder.castView((View) objectView, R.id.iv_top_bar_left, "field 'mIvBack'");
    // Kept on the unbinder so unbindViews can clear this listener without a second lookup.
    viewsUnbinder.backButton = (View) objectView;
    ((View) objectView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack();
      }
    });
    // The title gets a field but no listener, so it is not recorded in the unbinder.
    objectView = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView((View) objectView, R.id.tv_top_bar_title, "field 'mTvTitle'");
    // The right top-bar image is stored as mIvAddClub, but its click runs goDeleteClub; the
    // activity shows a delete icon there only in edit mode.
    objectView = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvAddClub' and method 'goDeleteClub'");
    target.mIvAddClub = (ImageView) finder.castView((View) objectView, R.id.iv_top_bar_right, "field 'mIvAddClub'");
    viewsUnbinder.addButton = (View) objectView;
    ((View) objectView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goDeleteClub();
      }
    });
    objectView = finder.findRequiredView(source, R.id.add_club_image, "field 'addClubImage'");
    target.addClubImage = (ImageView) finder.castView((View) objectView, R.id.add_club_image, "field 'addClubImage'");
    objectView = finder.findRequiredView(source, R.id.add_club_type_name, "field 'addClubTypeName'");
    target.addClubTypeName = (TextView) finder.castView((View) objectView, R.id.add_club_type_name, "field 'addClubTypeName'");
    objectView = finder.findRequiredView(source, R.id.club_type1_tv, "field 'clubType1Tv' and method 'selectClubType'");
    target.clubType1Tv = (FontTextView) finder.castView((View) objectView, R.id.club_type1_tv, "field 'clubType1Tv'");
    viewsUnbinder.clubTypeView = (View) objectView;
    ((View) objectView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectClubType();
      }
    });
    objectView = finder.findRequiredView(source, R.id.club_model_tv, "field 'clubModelTv' and method 'selectModel'");
    target.clubModelTv = (FontTextView) finder.castView((View) objectView, R.id.club_model_tv, "field 'clubModelTv'");
    viewsUnbinder.modelView = (View) objectView;
    ((View) objectView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectModel();
      }
    });
    // Container layouts are bound only so the activity can show or hide them; they get no click
    // handler.
    objectView = finder.findRequiredView(source, R.id.ll_iron_set_selection, "field 'll_iron_set_selection'");
    target.ll_iron_set_selection = (LinearLayout) finder.castView((View) objectView, R.id.ll_iron_set_selection, "field 'll_iron_set_selection'");
    objectView = finder.findRequiredView(source, R.id.club_sets_tv, "field 'clubSetsTv' and method 'selectIronSetClubs'");
    target.clubSetsTv = (FontTextView) finder.castView((View) objectView, R.id.club_sets_tv, "field 'clubSetsTv'");
    viewsUnbinder.setsView = (View) objectView;
    ((View) objectView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectIronSetClubs();
      }
    });
    objectView = finder.findRequiredView(source, R.id.ll_club_loft, "field 'll_club_loft'");
    target.ll_club_loft = (LinearLayout) finder.castView((View) objectView, R.id.ll_club_loft, "field 'll_club_loft'");
    objectView = finder.findRequiredView(source, R.id.club_loft_tv, "field 'clubLoftTv' and method 'selectClubLoft'");
    target.clubLoftTv = (FontTextView) finder.castView((View) objectView, R.id.club_loft_tv, "field 'clubLoftTv'");
    viewsUnbinder.loftView = (View) objectView;
    ((View) objectView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectClubLoft();
      }
    });
    objectView = finder.findRequiredView(source, R.id.ll_club_length, "field 'll_club_length'");
    target.ll_club_length = (LinearLayout) finder.castView((View) objectView, R.id.ll_club_length, "field 'll_club_length'");
    objectView = finder.findRequiredView(source, R.id.club_length_tv, "field 'clubLengthTv' and method 'selectClubLength'");
    target.clubLengthTv = (FontTextView) finder.castView((View) objectView, R.id.club_length_tv, "field 'clubLengthTv'");
    viewsUnbinder.lengthView = (View) objectView;
    ((View) objectView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectClubLength();
      }
    });
    objectView = finder.findRequiredView(source, R.id.club_shaft_tv, "field 'clubShaftTv' and method 'selectShaft'");
    target.clubShaftTv = (FontTextView) finder.castView((View) objectView, R.id.club_shaft_tv, "field 'clubShaftTv'");
    viewsUnbinder.shaftView = (View) objectView;
    ((View) objectView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectShaft();
      }
    });
    // The flex row's click calls selectShaft2, which edits the club's second shaft value.
    objectView = finder.findRequiredView(source, R.id.club_flex_tv, "field 'clubFlexTv' and method 'selectShaft2'");
    target.clubFlexTv = (FontTextView) finder.castView((View) objectView, R.id.club_flex_tv, "field 'clubFlexTv'");
    viewsUnbinder.flexView = (View) objectView;
    ((View) objectView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectShaft2();
      }
    });
    objectView = finder.findRequiredView(source, R.id.add_club_save_btn, "field 'addClubSaveBtn' and method 'addClub'");
    target.addClubSaveBtn = (FontTextView) finder.castView((View) objectView, R.id.add_club_save_btn, "field 'addClubSaveBtn'");
    viewsUnbinder.saveView = (View) objectView;
    ((View) objectView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addClub();
      }
    });
    // This unbinder is the only handle for releasing the listeners and field references set above.
    return viewsUnbinder;
  }

  /**
   * Hook that a subclass of this binder can override to return its own ViewsUnbinder subtype.
   */
  protected ViewsUnbinder<T> createUnbinder(T target) {
    return new ViewsUnbinder<>(target);
  }

  /**
   * Holds the bound target and the ten views that received click listeners, so unbind can detach
   * them later.
   */
  public static class ViewsUnbinder<T extends AddEditClubActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is what the repeat-call check tests.
     */
    private T target;

    View backButton;

    View addButton;

    View clubTypeView;

    View modelView;

    View setsView;

    View loftView;

    View lengthView;

    View shaftView;

    View flexView;

    View saveView;

    protected ViewsUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that no subclass can skip the already-cleared check; subclasses override
     * unbindViews instead.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      // Bindings can be released only once per bind call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared only after unbindViews succeeds, so a later call fails fast instead of touching
      // fields that are already null.
      this.target = null;
    }

    /**
     * Undoes bindViews step by step: it removes each listener from the view recorded for it and
     * nulls each field that bindViews assigned. The recorded views are non-null here because
     * findRequiredView either returned a view or threw during binding.
     */
    protected void unbindViews(T target) {
      backButton.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvTitle = null;
      addButton.setOnClickListener(null);
      target.mIvAddClub = null;
      target.addClubImage = null;
      target.addClubTypeName = null;
      clubTypeView.setOnClickListener(null);
      target.clubType1Tv = null;
      modelView.setOnClickListener(null);
      target.clubModelTv = null;
      target.ll_iron_set_selection = null;
      setsView.setOnClickListener(null);
      target.clubSetsTv = null;
      target.ll_club_loft = null;
      loftView.setOnClickListener(null);
      target.clubLoftTv = null;
      target.ll_club_length = null;
      lengthView.setOnClickListener(null);
      target.clubLengthTv = null;
      shaftView.setOnClickListener(null);
      target.clubShaftTv = null;
      flexView.setOnClickListener(null);
      target.clubFlexTv = null;
      saveView.setOnClickListener(null);
      target.addClubSaveBtn = null;
    }
  }
}
