/*
 * Binds HistoryBaseActivity's header views by id onto the activity's fields, and wires the close
 * button to closeHistory and the user-info area to changeUser. The holder it returns undoes both
 * on unbind. bind forwards to bindViews, which subclasses extend after calling super. createHolder
 * is the hook through which they supply a larger holder.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class HistoryBaseActivity$$ViewBinder<T extends HistoryBaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Goes through the overridable createHolder, so a subclass binder gets its own holder type
    // back from this method.
    HistoryBaseActivityViewHolder viewHolder = createHolder(target);
    View view;
    // Every lookup is required: a missing id makes binding fail, and the quoted text names the
    // field or method in the error.
    view = finder.findRequiredView(source, R.id.civ_user_pic, "field 'mCivUserPic'");
    target.mCivUserPic = finder.castView(view, R.id.civ_user_pic, "field 'mCivUserPic'");
    view = finder.findRequiredView(source, R.id.ftv_user_name, "field 'mFtvUserName'");
    target.mFtvUserName = finder.castView(view, R.id.ftv_user_name, "field 'mFtvUserName'");
    // The left button is both stored as a field and given the close click handler. The holder
    // keeps it so unbind can remove that listener.
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'mIvLeftButton' and method 'closeHistory'");
    target.mIvLeftButton = finder.castView(view, R.id.iv_left_button, "field 'mIvLeftButton'");
    viewHolder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mFtvDelete'");
    target.mFtvDelete = finder.castView(view, R.id.ftv_delete, "field 'mFtvDelete'");
    view = finder.findRequiredView(source, R.id.ll_right_container, "field 'll_right_container'");
    target.ll_right_container = finder.castView(view, R.id.ll_right_container, "field 'll_right_container'");
    view = finder.findRequiredView(source, R.id.iv_right_menu, "field 'iv_right_menu'");
    target.iv_right_menu = finder.castView(view, R.id.iv_right_menu, "field 'iv_right_menu'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = view;
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "field 'iv_arraw_down'");
    target.iv_arraw_down = finder.castView(view, R.id.iv_arrow_down, "field 'iv_arraw_down'");
    view = finder.findRequiredView(source, R.id.ll_user_info_container, "method 'changeUser'");
    viewHolder.userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUser();
      }
    });
    return viewHolder;
  }

  protected HistoryBaseActivityViewHolder<T> createHolder(T target) {
    return new HistoryBaseActivityViewHolder<T>(target);
  }

  /**
   * Keeps the clicked views and the target so that unbind can null the target's fields and remove
   * the listeners.
   */
  public static class HistoryBaseActivityViewHolder<T extends HistoryBaseActivity> implements Unbinder {
    View closeView;

    View userInfoView;

    private T target;

    protected HistoryBaseActivityViewHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second unbind is reported as an error
      // instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Subclass holders call this first and then clear their own fields. Listeners are removed so
     * the views stop referencing the activity.
     */
    protected void unbindViews(T target) {
      target.mCivUserPic = null;
      target.mFtvUserName = null;
      closeView.setOnClickListener(null);
      target.mIvLeftButton = null;
      target.mFtvDelete = null;
      target.ll_right_container = null;
      target.iv_right_menu = null;
      target.bottom_line = null;
      target.iv_arraw_down = null;
      userInfoView.setOnClickListener(null);
    }
  }
}
