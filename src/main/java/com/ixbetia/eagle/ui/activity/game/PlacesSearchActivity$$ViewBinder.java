/*
 * Binds the place search screen's views into the activity's fields and routes clicks on the back
 * view to the activity's onClick. The returned Binding later clears those fields and removes the
 * click listener. The recycler view, refresh frame and search field are looked up as optional
 * views, so they may stay null; search_clear and back are required. unbind works once per Binding
 * and throws if it is called again.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.eagle.R;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;

public class PlacesSearchActivity$$ViewBinder<T extends PlacesSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);

    View view;
    // An optional lookup yields null when the layout has no such id; setupRecyclerView checks
    // mRecyclerview for null before using it.
    view = finder.findOptionalView(source, R.id.recyclerview, null);
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findOptionalView(source, R.id.fragment_ptr_home_ptr_frame, null);
    target.ptrClassicFrameLayout = finder.castView(view, R.id.fragment_ptr_home_ptr_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findOptionalView(source, R.id.search_place_editText, null);
    target.search_place_editText = finder.castView(view, R.id.search_place_editText, "field 'search_place_editText'");
    // The description string names the field in Butter Knife's error when this required view is
    // missing.
    view = finder.findRequiredView(source, R.id.search_clear, "field 'search_clear'");
    target.search_clear = finder.castView(view, R.id.search_clear, "field 'search_clear'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept on the binding so that unbind can detach the click listener from the same view.
    binding.backView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    return binding;
  }

  /**
   * Overridable factory for the Binding that bind returns.
   */
  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  public static class Binding<T extends PlacesSearchActivity> implements Unbinder {
    View backView;

    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // this.target is set to null after the first unbind, so a second call hits the null check
      // and throws.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerview = null;
      target.ptrClassicFrameLayout = null;
      target.search_place_editText = null;
      target.search_clear = null;

      backView.setOnClickListener(null);
    }
  }
}
