/*
 * Connects each view field of a RoundEndActivity to the view with the matching id in the given
 * source, and routes clicks on four views (back icon, score card icon, report button, camera icon)
 * to the activity's onViewClick. bind hands off to bindViews. bindViews looks up each required
 * view through the Finder, casts it to the field's type and stores it on the target. It also
 * records the four clickable views on a ViewUnbinder, because the listeners can only be removed
 * through the views themselves. The returned unbinder must be kept by the caller. Its first unbind
 * clears those four listeners and nulls every bound field, and any later call throws
 * IllegalStateException.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.CourseMapLayout;
import com.ixbetia.eagle.ui.widget.EditScoreLayout;
import com.ixbetia.eagle.ui.widget.RoundPlayersLayout;

public class RoundEndActivity$$ViewBinder<T extends RoundEndActivity>
    implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        // bind adds nothing of its own and returns whatever unbinder bindViews builds.
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target,
        Object source) {

        // The unbinder is made first so each clickable view can be stored on it right after its
        // listener is set.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description names both the field and the click method bound to this id, so a missing
        // view is reported with both names.
        view = (View) finder.findRequiredView(source, R.id.iv_top_bar_left,
            "field 'mIvBack' and method 'onViewClick'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
        // Stored only so unbind can take this listener off again; the field on the target is
        // nulled separately.
        unbinder.leftView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in one expression. They are not
        // kept on the unbinder, because unbind only has to null their fields.
        target.mLayoutPlayers = (RoundPlayersLayout) finder.castView((View) finder.findRequiredView(
            source, R.id.layout_players, "field 'mLayoutPlayers'"), R.id.layout_players,
            "field 'mLayoutPlayers'");
        view = (View) finder.findRequiredView(source, R.id.iv_score_card,
            "field 'mIvScoreCard' and method 'onViewClick'");
        target.mIvScoreCard = (ImageView) finder.castView(view, R.id.iv_score_card,
            "field 'mIvScoreCard'");
        unbinder.scoreCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mIvScoreCardImg = (ImageView) finder.castView((View) finder.findRequiredView(source,
            R.id.iv_score_card_img, "field 'mIvScoreCardImg'"), R.id.iv_score_card_img,
            "field 'mIvScoreCardImg'");
        target.mTotalHoles = (EditScoreLayout) finder.castView((View) finder.findRequiredView(
            source, R.id.layout_total_holes, "field 'mTotalHoles'"), R.id.layout_total_holes,
            "field 'mTotalHoles'");
        target.mLayoutPars = (EditScoreLayout) finder.castView((View) finder.findRequiredView(
            source, R.id.layout_par, "field 'mLayoutPars'"), R.id.layout_par, "field 'mLayoutPars'");
        target.mLayoutFinalScore = (EditScoreLayout) finder.castView((View) finder
            .findRequiredView(source, R.id.layout_final_score, "field 'mLayoutFinalScore'"),
            R.id.layout_final_score, "field 'mLayoutFinalScore'");
        view = (View) finder.findRequiredView(source, R.id.btn_generate_report,
            "field 'mBtnGenerateReport' and method 'onViewClick'");
        target.mBtnGenerateReport = (Button) finder.castView(view, R.id.btn_generate_report,
            "field 'mBtnGenerateReport'");
        unbinder.reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
        target.mTvTotalHoles = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.tv_total_holes, "field 'mTvTotalHoles'"), R.id.tv_total_holes, "field 'mTvTotalHoles'");
        target.mTvPar = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.tv_par, "field 'mTvPar'"), R.id.tv_par, "field 'mTvPar'");
        target.mTvFinalScore = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.tv_final_score, "field 'mTvFinalScore'"), R.id.tv_final_score, "field 'mTvFinalScore'");
        target.mTvScoreCard = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.tv_score_card, "field 'mTvScoreCard'"), R.id.tv_score_card, "field 'mTvScoreCard'");
        view = (View) finder.findRequiredView(source, R.id.iv_camera,
            "field 'mIvCamera' and method 'onViewClick'");
        target.mIvCamera = (ImageView) finder.castView(view, R.id.iv_camera, "field 'mIvCamera'");
        unbinder.cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mLayoutCourseMap = (CourseMapLayout) finder.castView((View) finder.findRequiredView(
            source, R.id.layout_coursemap, "field 'mLayoutCourseMap'"), R.id.layout_coursemap,
            "field 'mLayoutCourseMap'");
        // These two fields are plain View, so no castView step is needed.
        target.mViewBg = (View) finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        target.mViewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        // Only this object can undo the bindings made above.
        return unbinder;
    }

    /**
     * bindViews stores the clickable views on whatever instance this returns.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {

        return new ViewUnbinder<T>(target);
    }

    /**
     * Holds the bound target plus the four views that got click listeners, so unbind can reach
     * both.
     */
    public static class ViewUnbinder<T extends RoundEndActivity> implements
        Unbinder {

        /**
         * Becomes null after the first unbind; that null is how a repeated unbind is detected.
         */
        private T target;

        View leftView;
        View scoreCardView;
        View reportView;
        View cameraView;

        protected ViewUnbinder(T target) {

            this.target = target;
        }

        @Override
        public final void unbind() {

            // A second unbind fails loudly instead of being ignored.
            if (target == null) throw new IllegalStateException(
                "Bindings already cleared.");
            unbindViews(target);
            // Dropping the reference also stops this unbinder from keeping the activity reachable.
            target = null;
        }

        protected void unbindViews(T target) {

            // Each listener is removed next to the field it was bound with, in the same order
            // bindViews set them.
            leftView.setOnClickListener(null);
            target.mIvBack = null;

            target.mLayoutPlayers = null;

            scoreCardView.setOnClickListener(null);
            target.mIvScoreCard = null;
            target.mIvScoreCardImg = null;

            target.mTotalHoles = null;
            target.mLayoutPars = null;
            target.mLayoutFinalScore = null;

            reportView.setOnClickListener(null);
            target.mBtnGenerateReport = null;

            target.mTvTitle = null;
            target.mTvTotalHoles = null;
            target.mTvPar = null;
            target.mTvFinalScore = null;
            target.mTvScoreCard = null;

            cameraView.setOnClickListener(null);
            target.mIvCamera = null;
            target.mLayoutCourseMap = null;
            target.mViewBg = null;
            target.mViewLine = null;
        }
    }
}
