/*
 * Wires the round recording fragment to its inflated layout. bind finds five required views by id,
 * casts them and stores them in the fragment's fields. It then gives four more views debounced
 * click listeners that all forward to the fragment's onViewClick, which switches on the clicked
 * view's id. The returned BindingHolder keeps those four clickable views so that unbind can later
 * null the fragment's fields and detach every listener. bind must run before the fragment touches
 * its fields, and unbind may run only once per holder.
 */
package com.ixbetia.eagle.ui.fragment.round;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.CircleScoreView;
import com.ixbetia.eagle.ui.widget.RoundActionBar;
import com.ixbetia.eagle.ui.widget.RoundPlayersLayout;

public class RoundRecordingFragment$$ViewBinder<T extends RoundRecordingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder comes from an overridable factory, so a subclass binder can supply its own holder
    // type while bind still fills it.
    BindingHolder<T> holder = createBindingHolder(target);
    // Each lookup fails if the id is absent from source, and the quoted string names the field in
    // that failure; the cast then checks that the view has the declared widget type.
    target.mActionBar = (RoundActionBar) finder.castView(finder.<View>findRequiredView(source, R.id.layout_action_bar, "field 'mActionBar'"), R.id.layout_action_bar, "field 'mActionBar'");
    target.mLayoutPlayers = (RoundPlayersLayout) finder.castView(finder.<View>findRequiredView(source, R.id.layout_players, "field 'mLayoutPlayers'"), R.id.layout_players, "field 'mLayoutPlayers'");
    target.mLayoutMap = (FrameLayout) finder.castView(finder.<View>findRequiredView(source, R.id.layout_map, "field 'mLayoutMap'"), R.id.layout_map, "field 'mLayoutMap'");
    target.mIvCapture = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.iv_capture, "field 'mIvCapture'"), R.id.iv_capture, "field 'mIvCapture'");
    target.mEndRound = (CircleScoreView) finder.castView(finder.<View>findRequiredView(source, R.id.iv_end_round, "field 'mEndRound'"), R.id.iv_end_round, "field 'mEndRound'");
    // These four clickable views are not fields of the fragment, so only the holder's references
    // let clearBindings remove their listeners later.
    holder.viewEndRound = finder.<View>findRequiredView(source, R.id.view_end_round, "method 'onViewClick'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // yields a single onViewClick call.
    holder.viewEndRound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    holder.viewScoreRecord = finder.<View>findRequiredView(source, R.id.view_score_record, "method 'onViewClick'");
    holder.viewScoreRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    holder.viewVideoRecord = finder.<View>findRequiredView(source, R.id.view_video_record, "method 'onViewClick'");
    holder.viewVideoRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    holder.ivLocation = finder.<View>findRequiredView(source, R.id.iv_location, "method 'onViewClick'");
    holder.ivLocation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    return holder;
  }

  protected BindingHolder<T> createBindingHolder(T target) {
    return new BindingHolder<>(target);
  }

  public static class BindingHolder<T extends RoundRecordingFragment> implements Unbinder {
    View viewEndRound;

    View viewScoreRecord;

    View viewVideoRecord;

    View ivLocation;

    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // The target is nulled after clearing, so a second unbind fails here instead of touching a
      // fragment whose fields are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }

    protected void clearBindings(T target) {
      target.mActionBar = null;
      target.mLayoutPlayers = null;
      target.mLayoutMap = null;
      target.mIvCapture = null;
      target.mEndRound = null;

      viewEndRound.setOnClickListener(null);
      viewScoreRecord.setOnClickListener(null);
      viewVideoRecord.setOnClickListener(null);
      ivLocation.setOnClickListener(null);
    }
  }
}
