/*
 * Connects a SettingSwitchBtnView to its label and switch child views. bind looks each one up by
 * resource id inside source, casts it to the field's declared type and stores it on the target.
 * The returned unbinder later nulls those same two fields, and it can be used only once.
 */
package com.ixbetia.eagle.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SettingSwitchBtnView$$ViewBinder<T extends SettingSwitchBtnView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BtnViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given field description if the id is absent from source, so
    // a layout missing either view cannot be bound.
    target.setting_left_tv = finder.castView(finder.findRequiredView(source, R.id.setting_left_tv, "field 'setting_left_tv'"), R.id.setting_left_tv, "field 'setting_left_tv'");
    target.setting_switch_btn = finder.castView(finder.findRequiredView(source, R.id.setting_switch_btn, "field 'setting_switch_btn'"), R.id.setting_switch_btn, "field 'setting_switch_btn'");
    return unbinder;
  }

  protected BtnViewUnbinder<T> createUnbinder(T target) {
    return new BtnViewUnbinder<>(target);
  }

  public static class BtnViewUnbinder<T extends SettingSwitchBtnView> implements Unbinder {
    private T target;

    protected BtnViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);

      target = null;
    }

    protected void unbind(T target) {
      target.setting_left_tv = null;
      target.setting_switch_btn = null;
    }
  }
}
