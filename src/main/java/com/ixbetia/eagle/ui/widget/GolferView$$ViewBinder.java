/*
 * Binds GolferView's game-state label, avatar, name, par label, delete frame and root layout to
 * its fields, and routes clicks on the delete frame to onPlayerDeleteListener through a debounced
 * listener. The returned unbinder keeps the delete view, so unbind can remove that listener and
 * then null every bound field.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class GolferView$$ViewBinder<T extends GolferView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    GolferViewUnbinder<T> unbinder = createUnbinder(target);
    target.mTvGameState = finder.castView(finder.<View>findRequiredView(source, R.id.tv_game_state, "field 'mTvGameState'"), R.id.tv_game_state, "field 'mTvGameState'");
    target.mIvUserAvatar = finder.castView(finder.<View>findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'"), R.id.iv_user_avatar, "field 'mIvUserAvatar'");
    target.mTvPlayerName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_player_name, "field 'mTvPlayerName'"), R.id.tv_player_name, "field 'mTvPlayerName'");
    target.mTvParInfo = finder.castView(finder.<View>findRequiredView(source, R.id.tv_par_info, "field 'mTvParInfo'"), R.id.tv_par_info, "field 'mTvParInfo'");
    View view;
    // The delete frame serves as both a field and a click target, so it is looked up once and the
    // same view is used for both.
    view = finder.<View>findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onPlayerDeleteListener'");
    target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
    // The unbinder holds its own reference, so it can remove the listener without relying on the
    // target's field.
    unbinder.deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayerDeleteListener();
      }
    });
    // The root is stored as a plain View, so it needs no cast.
    target.mRootView = finder.<View>findRequiredView(source, R.id.layout_root, "field 'mRootView'");
    return unbinder;
  }

  protected GolferViewUnbinder<T> createUnbinder(T target) {
    return new GolferViewUnbinder<>(target);
  }

  public static class GolferViewUnbinder<T extends GolferView> implements Unbinder {
    private T target;

    View deleteButton;

    protected GolferViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A repeated unbind fails here, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mTvGameState = null;
      target.mIvUserAvatar = null;
      target.mTvPlayerName = null;
      target.mTvParInfo = null;
      deleteButton.setOnClickListener(null);
      target.mIvDelete = null;
      target.mRootView = null;
    }
  }
}
