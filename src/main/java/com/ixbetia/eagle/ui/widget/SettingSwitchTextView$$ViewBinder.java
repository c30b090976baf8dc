/*
 * Connects a SettingSwitchTextView to its title, its radio group and the group's two option
 * buttons. bind finds each view by resource id within source, casts it to the matching field type
 * and assigns it, and a missing id fails with the field description given. The unbinder returned
 * by bind resets those four fields to null when unbind is called.
 */
package com.ixbetia.eagle.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SettingSwitchTextView$$ViewBinder<T extends SettingSwitchTextView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TextViewUnbinder<T> unbinder = createUnbinder(target);
    target.setting_left_tv = finder.castView(finder.findRequiredView(source, R.id.setting_left_tv, "field 'setting_left_tv'"), R.id.setting_left_tv, "field 'setting_left_tv'");
    target.setting_check_text_view = finder.castView(finder.findRequiredView(source, R.id.setting_check_text_view, "field 'setting_check_text_view'"), R.id.setting_check_text_view, "field 'setting_check_text_view'");
    target.setting_check_text_01 = finder.castView(finder.findRequiredView(source, R.id.setting_check_text_01, "field 'setting_check_text_01'"), R.id.setting_check_text_01, "field 'setting_check_text_01'");
    target.setting_check_text_02 = finder.castView(finder.findRequiredView(source, R.id.setting_check_text_02, "field 'setting_check_text_02'"), R.id.setting_check_text_02, "field 'setting_check_text_02'");
    return unbinder;
  }

  protected TextViewUnbinder<T> createUnbinder(T target) {
    return new TextViewUnbinder<>(target);
  }

  public static class TextViewUnbinder<T extends SettingSwitchTextView> implements Unbinder {
    private T target;

    protected TextViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);

      // Clearing target after the field reset makes any later unbind call throw instead of
      // touching the view again.
      target = null;
    }

    protected void unbind(T target) {
      target.setting_left_tv = null;
      target.setting_check_text_view = null;
      target.setting_check_text_01 = null;
      target.setting_check_text_02 = null;
    }
  }
}
