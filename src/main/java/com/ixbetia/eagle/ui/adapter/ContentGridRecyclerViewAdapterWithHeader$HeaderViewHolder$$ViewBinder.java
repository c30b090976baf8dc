/*
 * Binds a ContentGridRecyclerViewAdapterWithHeader.HeaderViewHolder to the views of its item
 * layout through ButterKnife's Finder, and returns an Unbinder that undoes that work. bind looks
 * up each required view by resource id and casts it into the matching holder field. It also wires
 * the show-info image to the holder's showInfo method with a debouncing click listener. The
 * unbinder keeps the holder and the clicked view so that unbind can null every field and detach
 * the listener. It can run only once per bind.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ContentGridRecyclerViewAdapterWithHeader$HeaderViewHolder$$ViewBinder<T extends ContentGridRecyclerViewAdapterWithHeader.HeaderViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, so the layout must contain every id
   * listed below; the quoted strings only name the field in that failure's message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    HeaderViewHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    target.mFtvProName = finder.castView(finder.findRequiredView(source, R.id.ftv_pro_name, "field 'mFtvProName'"), R.id.ftv_pro_name, "field 'mFtvProName'");
    target.mFtvContent = finder.castView(finder.findRequiredView(source, R.id.ftv_content, "field 'mFtvContent'"), R.id.ftv_content, "field 'mFtvContent'");
    // One lookup serves both the field and the click method, hence the combined description; the
    // raw view is also kept in the unbinder because clearBindings needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.iv_show_info, "field 'mIvShowInfo' and method 'showInfo'");
    target.mIvShowInfo = finder.castView(view, R.id.iv_show_info, "field 'mIvShowInfo'");
    unbinder.showInfoView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a quick double
    // tap calls showInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showInfo(v);
      }
    });
    target.mFtvHeightValue = finder.castView(finder.findRequiredView(source, R.id.ftv_height_value, "field 'mFtvHeightValue'"), R.id.ftv_height_value, "field 'mFtvHeightValue'");
    target.mFtvWeightValue = finder.castView(finder.findRequiredView(source, R.id.ftv_weight_value, "field 'mFtvWeightValue'"), R.id.ftv_weight_value, "field 'mFtvWeightValue'");
    target.mFtvBirthdateValue = finder.castView(finder.findRequiredView(source, R.id.ftv_birthdate_value, "field 'mFtvBirthdateValue'"), R.id.ftv_birthdate_value, "field 'mFtvBirthdateValue'");
    target.mFtvTurnedProValue = finder.castView(finder.findRequiredView(source, R.id.ftv_turned_pro_value, "field 'mFtvTurnedProValue'"), R.id.ftv_turned_pro_value, "field 'mFtvTurnedProValue'");
    target.mFtvPositionValue = finder.castView(finder.findRequiredView(source, R.id.ftv_position_value, "field 'mFtvPositionValue'"), R.id.ftv_position_value, "field 'mFtvPositionValue'");
    target.mFtvBatsValue = finder.castView(finder.findRequiredView(source, R.id.ftv_bats_value, "field 'mFtvBatsValue'"), R.id.ftv_bats_value, "field 'mFtvBatsValue'");
    target.mFtvBatValue = finder.castView(finder.findRequiredView(source, R.id.ftv_bat_value, "field 'mFtvBatValue'"), R.id.ftv_bat_value, "field 'mFtvBatValue'");
    target.ll_info_container = finder.castView(finder.findRequiredView(source, R.id.ll_info_container, "field 'll_info_container'"), R.id.ll_info_container, "field 'll_info_container'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own unbinder type that clears extra
   * bindings.
   */
  protected HeaderViewHolderUnbinder<T> createUnbinder(T target) {
    return new HeaderViewHolderUnbinder<>(target);
  }

  public static class HeaderViewHolderUnbinder<T extends ContentGridRecyclerViewAdapterWithHeader.HeaderViewHolder> implements Unbinder {
    View showInfoView;

    private T target;

    protected HeaderViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target afterwards is what makes a second unbind throw instead of clearing twice.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    /**
     * Relies on showInfoView having been set by bind, so it is only reached through an unbinder
     * that bind returned.
     */
    protected void clearBindings(T target) {
      target.mFtvProName = null;
      target.mFtvContent = null;
      showInfoView.setOnClickListener(null);
      target.mIvShowInfo = null;
      target.mFtvHeightValue = null;
      target.mFtvWeightValue = null;
      target.mFtvBirthdateValue = null;
      target.mFtvTurnedProValue = null;
      target.mFtvPositionValue = null;
      target.mFtvBatsValue = null;
      target.mFtvBatValue = null;
      target.ll_info_container = null;
    }
  }
}
