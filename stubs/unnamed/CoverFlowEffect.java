// Stand-in for the cover-flow ViewPager library's builder (CoverFlow.Builder), under the name the app
// uses: it sets the pager's page margin and a page transformer that shrinks the pages beside the
// current one by the given scale and fades them by the given amount (0: no fading).
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CoverFlowEffect {

    public static class Builder {
        private ViewPager viewPager;
        private float scale;
        private int margin;
        private float fade;

        public Builder with(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder swipeMargin(int margin) {
            this.margin = margin;
            return this;
        }

        /** How much a page one position away from the current one fades, 0 to 1. */
        public Builder fadeEnabled(float fade) {
            this.fade = fade;
            return this;
        }

        public CoverFlowEffect build() {
            if (viewPager == null) {
                throw new IllegalStateException("CoverFlowEffect needs a ViewPager");
            }
            final float s = scale;
            final float f = fade;
            viewPager.setPageMargin(margin);
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    float distance = Math.min(1f, Math.abs(position));
                    float pageScale = 1f - s * distance;
                    page.setScaleX(pageScale);
                    page.setScaleY(pageScale);
                    page.setAlpha(1f - f * distance);
                }
            });
            return new CoverFlowEffect();
        }
    }
}
