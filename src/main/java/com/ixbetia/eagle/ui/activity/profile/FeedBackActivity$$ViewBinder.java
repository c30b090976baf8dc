/*
 * Binds the feedback screen's eight views onto FeedBackActivity and wires its submit, back and
 * text-change callbacks. bindViews creates the holder first, then looks up each required view by
 * id and records in the holder the views that carry listeners. The holder's unbind may run once:
 * it clears the listeners and fields through unbindViews and then drops its target, and a second
 * call throws.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target must be a FeedBackActivity for this cast to hold.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Created before any lookup so that each view carrying a listener can be recorded as it is
    // bound.
    FeedBackBindings<T> bindings = createHolder(target);

    View view;
    // One lookup serves both the field and the click method; findRequiredView fails with this
    // description if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_top_bar_right, "field 'mTvSubmit' and method 'onSubmitClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_top_bar_right, "field 'mTvSubmit'");
    bindings.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    bindings.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_feed_back_content, "field 'mEtContent' and method 'onFeedBackContentChanged'");
    target.mEtContent = finder.castView(view, R.id.et_feed_back_content, "field 'mEtContent'");
    bindings.contentView = view;
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFeedBackContentChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'mTvTextCount'");
    target.mTvTextCount = finder.castView(view, R.id.tv_text_count, "field 'mTvTextCount'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mTopLine'");
    // The field is a plain View, so no cast is needed.
    target.mTopLine = view;
    view = finder.findRequiredView(source, R.id.tv_feed_back_hint, "field 'tv_feed_back_hint'");
    target.tv_feed_back_hint = finder.castView(view, R.id.tv_feed_back_hint, "field 'tv_feed_back_hint'");
    view = finder.findRequiredView(source, R.id.tv_feed_back_contact, "field 'mTvFeedBackContact'");
    target.mTvFeedBackContact = finder.castView(view, R.id.tv_feed_back_contact, "field 'mTvFeedBackContact'");
    return bindings;
  }

  protected FeedBackBindings<T> createHolder(T target) {
    return new FeedBackBindings<T>(target);
  }

  /**
   * target doubles as the bound flag: it is non-null until the first unbind.
   */
  public static class FeedBackBindings<T extends FeedBackActivity> implements Unbinder {
    private T target;

    View submitView;

    View backView;

    View contentView;

    protected FeedBackBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // After this the holder no longer refers to the activity.
      target = null;
    }

    protected void unbindViews(T target) {
      submitView.setOnClickListener(null);
      target.mTvSubmit = null;

      backView.setOnClickListener(null);
      target.mIvBack = null;

      target.mTvTitle = null;
      ((TextView) contentView).addTextChangedListener(null);
      target.mEtContent = null;
      target.mTvTextCount = null;
      target.mTopLine = null;
      target.tv_feed_back_hint = null;
      target.mTvFeedBackContact = null;
    }
  }
}
