/*
 * Binds the change-password screen's views into the activity's fields and wires its back and save
 * clicks. It returns a holder that undoes both. bind hands straight to bindViews, which finds each
 * view by id in source, casts it to the field's type and stores it on target. The two clickable
 * views are also kept on the holder so unbind can detach their listeners. unbind may run only
 * once: it clears every field and listener, then drops its target.
 */
package com.ixbetia.eagle.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.login.ChangePasswordActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each findRequiredView call fails with the quoted description when its id is absent from
   * source, so the layout must contain all seven ids. The holder is created first so the clickable
   * views can be recorded on it as they are found.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ChangePasswordViewHolder viewHolder = createHolder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_back' and method 'OnTopBarClick'");
    target.iv_top_bar_back = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_back'");
    viewHolder.backButton = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap runs OnTopBarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnTopBarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_head_name'");
    target.tv_head_name = finder.castView(view, R.id.tv_top_bar_title, "field 'tv_head_name'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mTopLine'");
    // Stored without castView because mTopLine is declared as a plain View.
    target.mTopLine = view;
    view = finder.findRequiredView(source, R.id.tv_old_pwd, "field 'tv_old_pwd'");
    target.tv_old_pwd = finder.castView(view, R.id.tv_old_pwd, "field 'tv_old_pwd'");
    view = finder.findRequiredView(source, R.id.tv_new_pwd, "field 'tv_new_pwd'");
    target.tv_new_pwd = finder.castView(view, R.id.tv_new_pwd, "field 'tv_new_pwd'");
    view = finder.findRequiredView(source, R.id.tv_new_pwd_confirm, "field 'tv_new_pwd_confirm'");
    target.tv_new_pwd_confirm = finder.castView(view, R.id.tv_new_pwd_confirm, "field 'tv_new_pwd_confirm'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'OnSaveClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    viewHolder.saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnSaveClick();
      }
    });
    return viewHolder;
  }

  /**
   * Overridable factory for the holder that bindViews fills and returns.
   */
  protected ChangePasswordViewHolder<T> createHolder(T target) {
    return new ChangePasswordViewHolder<T>(target);
  }

  public static class ChangePasswordViewHolder<T extends ChangePasswordActivity> implements Unbinder {
    private T target;

    View backButton;

    View saveButton;

    protected ChangePasswordViewHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared after unbindViews so the holder no longer references the activity.
      this.target = null;
    }

    protected void unbindViews(T target) {
      backButton.setOnClickListener(null);
      target.iv_top_bar_back = null;
      target.tv_head_name = null;
      target.mTopLine = null;
      target.tv_old_pwd = null;
      target.tv_new_pwd = null;
      target.tv_new_pwd_confirm = null;
      saveButton.setOnClickListener(null);
      target.btn_save = null;
    }
  }
}
