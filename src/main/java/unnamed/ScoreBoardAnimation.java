/*
 * Turns a score map into a static image item. The constructor binds the scores to a ScoreBoard
 * view, measures and lays it out at its natural size, and keeps its drawing-cache bitmap. Every
 * getDrawable call returns a new drawable that paints that bitmap at the origin, or paints nothing
 * if the cache is null. Duration is zero, and advance and dispose do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.ixbetia.zplcommon.video_animation.ScoreBoard;

public class ScoreBoardAnimation extends TimedDrawableItem {

    private final Bitmap scoreBitmap;
    private Context context;

    public ScoreBoardAnimation(Context context, ReadableMap score) {
        this.context = context;

        ScoreBoard scoreBoard = new ScoreBoard(context);
        scoreBoard.bindScores(score);

        // UNSPECIFIED with size 0 lets the view pick its own width and height. layout then applies
        // them, so the drawing cache has real dimensions.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        scoreBoard.measure(measureSpec, measureSpec);
        scoreBoard.layout(0, 0, scoreBoard.getMeasuredWidth(), scoreBoard.getMeasuredHeight());

        scoreBoard.buildDrawingCache();
        scoreBitmap = scoreBoard.getDrawingCache();
    }

    @Override
    public void dispose() {

    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public Drawable getDrawable() {
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                if (scoreBitmap != null) {
                    canvas.drawBitmap(scoreBitmap, 0, 0, null);
                }
            }

            @Override
            public void setAlpha(int i) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    @Override
    public void advance() {
    }
}
