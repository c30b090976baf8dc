/*
 * Attaches the views of the detail layout to the fields of a TrainingContentProDetailListFragment
 * and wires two click handlers. bindTarget looks up each required view by id through the Finder,
 * casts it and assigns it to the target. It then returns a FragmentUnbinder that keeps the two
 * clickable views so their listeners can be removed later. That unbinder must be unbound exactly
 * once, because a second unbind throws. createUnbinder is protected so that a subclass can supply
 * its own unbinder type.
 */
package com.ixbetia.eagle.ui.fragment.content;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.BounceScroller;
import com.ixbetia.z3a.common.view.FontTextView;

public class TrainingContentProDetailListFragment$$ViewBinder<T extends TrainingContentProDetailListFragment>
implements ViewBinder {

    /**
     * The unchecked cast to T lets bindTarget assign the fragment's package-level fields directly.
     */
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return bindTarget(finder, (T) target, source);
    }

    public Unbinder bindTarget(final Finder finder,
        final T target, Object source) {
        
        // The unbinder is created before any lookup so that each view that gets a listener can be
        // recorded on it as soon as it is found.
        FragmentUnbinder<T>   unbinder = createUnbinder( target );
        
        // Every field here goes through findRequiredView and then castView. The layout must
        // contain each id with a compatible view type, or binding stops partway with an error that
        // uses the quoted description.
        target.bounce_scroll = finder.<BounceScroller>castView((View)finder.findRequiredView(source, R.id.bounce_scroll, "field 'bounce_scroll'"), R.id.bounce_scroll, "field 'bounce_scroll'");
        target.iv_header = finder.<ImageView>castView((View)finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'"), R.id.iv_header, "field 'iv_header'");
        target.ll_container = finder.<LinearLayout>castView((View)finder.findRequiredView(source, R.id.ll_container, "field 'll_container'"), R.id.ll_container, "field 'll_container'");
        target.scrollView = finder.<ScrollView>castView((View)finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.mFtvProName = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_pro_name, "field 'mFtvProName'"), R.id.ftv_pro_name, "field 'mFtvProName'");
        target.ftv_archievement_value = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_archievement_value, "field 'ftv_archievement_value'"), R.id.ftv_archievement_value, "field 'ftv_archievement_value'");
        target.mFtvHeightValue = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_height_value, "field 'mFtvHeightValue'"), R.id.ftv_height_value, "field 'mFtvHeightValue'");
        target.mFtvWeightValue = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_weight_value, "field 'mFtvWeightValue'"), R.id.ftv_weight_value, "field 'mFtvWeightValue'");
        target.mFtvBirthdateValue = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_birthdate_value, "field 'mFtvBirthdateValue'"), R.id.ftv_birthdate_value, "field 'mFtvBirthdateValue'");
        target.mFtvTurnedProValue = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_turned_pro_value, "field 'mFtvTurnedProValue'"), R.id.ftv_turned_pro_value, "field 'mFtvTurnedProValue'");
        target.mFtvPositionValue = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_position_value, "field 'mFtvPositionValue'"), R.id.ftv_position_value, "field 'mFtvPositionValue'");
        target.mFtvBatsValue = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_bats_value, "field 'mFtvBatsValue'"), R.id.ftv_bats_value, "field 'mFtvBatsValue'");
        target.mFtvBatValue = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_bat_value, "field 'mFtvBatValue'"), R.id.ftv_bat_value, "field 'mFtvBatValue'");
        target.mLlInfoContainer = finder.<LinearLayout>castView((View)finder.findRequiredView(source, R.id.ll_info_container, "field 'mLlInfoContainer'"), R.id.ll_info_container, "field 'mLlInfoContainer'");
        target.mLlProInfoContainer = finder.<LinearLayout>castView((View)finder.findRequiredView(source, R.id.ll_pro_info_container, "field 'mLlProInfoContainer'"), R.id.ll_pro_info_container, "field 'mLlProInfoContainer'");
        target.mFtvPosition = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_position, "field 'mFtvPosition'"), R.id.ftv_position, "field 'mFtvPosition'");
        target.mFtvBat = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_bat, "field 'mFtvBat'"), R.id.ftv_bat, "field 'mFtvBat'");
        target.mFtvBats = finder.<FontTextView>castView((View)finder.findRequiredView(source, R.id.ftv_bats, "field 'mFtvBats'"), R.id.ftv_bats, "field 'mFtvBats'");
        // The banner is looked up once and used both as a field and as a click source, so its
        // description names both the field and the method.
        View bottomBannerView = (View)finder.findRequiredView(source, R.id.fl_bottom_banner, "field 'fl_bottom_banner' and method 'goZeppShop'");
        target.fl_bottom_banner = finder.<FrameLayout>castView(bottomBannerView, R.id.fl_bottom_banner, "field 'fl_bottom_banner'");
        // The view is kept on the unbinder because unbindViews has to reach it to detach the
        // listener after the target's field has been nulled.
        unbinder.bottomBannerView = bottomBannerView;
        // The debouncing listener drops repeated taps in quick succession, so a double tap opens
        // the shop link once.
        bottomBannerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
      public void doClick(
        View p0
      ) {
                target.goZeppShop();
      }
        });
        // The info toggle has no field on the target. Its click routes to showInfo, and the
        // unbinder is the only holder of this view reference.
        View   showInfoView = (View)finder.findRequiredView(source, R.id.iv_show_info, "method 'showInfo'" );
        unbinder.showInfoView = showInfoView;
        
        showInfoView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
      public void doClick(View p0) {
                target.showInfo();
      }
            
        });
        // The caller must keep this unbinder. The fragment stores it and calls unbind in
        // onDestroyView.
        return unbinder;
    }

  /**
   * Hook that lets a subclass of this binder return a subclass of FragmentUnbinder with extra
   * cleanup.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }
    
  /**
   * Holds the target until unbind, and a null target marks the bindings as already cleared.
   */
  public static class FragmentUnbinder<T extends TrainingContentProDetailListFragment> implements Unbinder {
        private T target;

        View bottomBannerView;
        View showInfoView;
        
        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        /**
         * This method is final so the already-cleared check cannot be skipped; subclasses extend
         * unbindViews instead.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        
    /**
     * Nulls all eighteen view fields and removes both click listeners. The anonymous listeners
     * capture the target, so detaching them drops the views' references to the fragment.
     */
    protected void unbindViews(T target){
        target.bounce_scroll = null;
        target.iv_header = null;
        target.ll_container = null;
        target.scrollView = null;
        target.mFtvProName = null;
        target.ftv_archievement_value = null;
        target.mFtvHeightValue = null;
        target.mFtvWeightValue = null;
        target.mFtvBirthdateValue = null;
        target.mFtvTurnedProValue = null;
        target.mFtvPositionValue = null;
        target.mFtvBatsValue = null;
        target.mFtvBatValue = null;
        target.mLlInfoContainer = null;
        target.mLlProInfoContainer = null;
        target.mFtvPosition = null;
        target.mFtvBat = null;
        target.mFtvBats = null;
        bottomBannerView.setOnClickListener(null);
        target.fl_bottom_banner = null;

        showInfoView.setOnClickListener(null);
    }
    }
}
