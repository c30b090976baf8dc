/*
 * Paints one frame of the logo animation into a fixed-size transparent bitmap, for a progress
 * value from 0 to 1. The constructor picks the row height and the logo image from the toolbar
 * size, measures the text, and lays out a logo box and a text bar. renderProgress clears the frame
 * and then, in stages driven by progress, grows the yellow background box, sweeps in the dark text
 * bar, fades the text in and widens the logo. All drawing shares one Paint, and each step resets
 * its alpha before drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import com.ixbetia.zplcommon.R;

public class LogoRenderer {
    private final String tag = getClass().getSimpleName();
    private final String text;
    private Rect logoRect;
    private Rect textRect;
    private int rowHeight = 36; //box height
    /**
     * Half a row taller than the box: a row of 36 gives 54 pixels, a row of 58 gives 87.
     */
    private int totalHeight = (int) (rowHeight * 1.5f);
    private int logoWidth;
    private int logoHeight;
    private int textWidth;
    private int textHeight;
    private int bitmapWidth;
    private Canvas frameCanvas;
    private Bitmap frame;
    private Bitmap logo;
    private Paint paint;
    Rect textBounds;

    public LogoRenderer(Context context, Typeface typeface, int textSize, String text, int toolbareSize) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(0xff2b3047);
        // Toolbar size 3 switches to the larger row and logo; the total height is recomputed
        // because its field initializer used the old row height.
        if (toolbareSize == 3) {
            rowHeight = 58;
            totalHeight = (int) (rowHeight * 1.5f);
            logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.zepplogo_large);
        } else {
            logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.zepplogo_small);
        }

        // A null text becomes empty, so measuring and drawing still work.
        this.text = text != null ? text : "";
        textBounds = new Rect();
        paint.getTextBounds(this.text, 0, this.text.length(), textBounds);
        long start = System.currentTimeMillis();
        Log.d(tag, "LogoText: start " + start);
        long end = System.currentTimeMillis() - start;
        Log.d(tag, "LogoText: end " + end);
        textHeight = textBounds.height();
        logoWidth = logo.getWidth();
        logoHeight = logo.getHeight();
        Log.d(tag, "after LogoText: " + logoWidth + " height " + logo.getHeight());
        textWidth = (int) paint.measureText(this.text);
        // The frame width leaves 440 pixels after the logo, independent of the measured text
        // width.
        bitmapWidth = logoWidth + 400 + 40;
        /**
         *             --------------------------------
         *            | -------->logo    / ---        |
         *             --------------------------------
         */
        logoRect = new Rect(0, 0, logoWidth + 20, totalHeight);
        // The text bar starts where the logo box ends, spans the bottom row and is 20 pixels wider
        // than the text.
        textRect = new Rect(logoWidth + 20, totalHeight - rowHeight, logoWidth + 40 + textWidth, totalHeight);
        frame = Bitmap.createBitmap(bitmapWidth, totalHeight, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.TRANSPARENT);
        frameCanvas = new Canvas(frame);
    }

    public void renderProgress(float progress) {
        //排除上一次skim的残影
        frame.eraseColor(Color.TRANSPARENT);
        // Share of the full height taken by one row: 36/54 and 58/87 are both about 0.667.
        // Dividing progress by it makes v1Percentage reach 1 when progress reaches that share.
        float V1 = (rowHeight * 1.0f / totalHeight * 1.0f);
        /**
         * v1动画时间占整个过程的  所以progress 要转换一下；
         */
        float v1Percentage = (progress * 1.0f) / V1;
        float V2 = 1 - progress;
        // Early on, the box height comes from 1 - progress: with totalHeight 54 and progress 0.2,
        // 54 * 0.8 = 43.2 > 36, so the box is drawn at 0.8 of its height and 0.3 of its width.
        if (totalHeight * V2 > rowHeight) {//叫一些v1 v2动画划分绘制
            Log.d(tag, "setheight : " + (totalHeight * V2) + " mTotalHeight " + totalHeight + " progress " + progress + " V1: " + V1);
            drawBackground(v1Percentage, V2);
        } else {
            // From progress of about 0.333 the box keeps one row's height. Its width grows until
            // progress reaches V1, then stays full while the text bar grows.
            if (progress < V1) {
                drawBackground(v1Percentage, V1);
            } else {
                drawBackground(1.0f, V1);
                //当V1动画时间结束（ progress > V1），后进入progress 的第 (1-V1) 的时间
                float v3 = (progress - V1) / (1 - V1);
                Log.d(tag, "setProgress: .......... " + v3);
                drawProgressBar(v3);
            }
            // Text fades in over the last tenth: progress 0.95 gives v4 of about 0.5, and progress
            // exactly 1 gives 1.
            if (progress > 0.9f) {
                float v4;
                v4 = progress == 1 ? 1f : (progress - 0.9f) / 0.1f;
                drawBackground(1.0f, V1);
                drawText(v4);
            }
        }

        // The logo appears after progress 0.375 and widens from 0 to full size at 0.75, then stays
        // full: progress 0.5 gives (0.5 - 0.375) / 0.375, about 0.333.
        if (progress > 0.375) {
            drawLogo((progress - 0.75f) > 0 ? 1 : (progress - 0.375f) / 0.375f, 1);
        }

        frameCanvas.clipRect(0, 0, bitmapWidth, totalHeight);
    }

    private void drawLogo(float scaleX, float scaleY) {
        frameCanvas.save();
        // Alpha follows the horizontal scale, so the logo fades in as it widens.
        paint.setAlpha(Math.min((int) (255 * scaleX), 255));
        frameCanvas.scale(scaleX, scaleY, logoWidth / 2, textHeight * 3);
        frameCanvas.drawBitmap(logo, 10, totalHeight - rowHeight + (rowHeight - logoHeight) / 2 + 3, paint);
        frameCanvas.restore();
    }

    private void drawBackground(float scaleX, float scaleY) {
        frameCanvas.save();
        // Scales about the bottom-left corner, so the box grows upward and rightward from there.
        frameCanvas.scale(scaleX, scaleY, 0, totalHeight);
        paint.setColor(0xffd1ee00);
        paint.setAlpha(Math.min((int) (255 * scaleX), 255));
        frameCanvas.drawRect(logoRect, paint);
        frameCanvas.restore();
    }

    private void drawProgressBar(float scale) {
        frameCanvas.save();
        paint.setColor(0xff2b3047);
        paint.setAlpha(Math.min((int) (255 * scale), 255));
        // Pivot at the bar's left edge, so the bar extends rightward from the logo box.
        frameCanvas.scale(scale, 1, logoWidth + 20, totalHeight);
        frameCanvas.drawRect(textRect, paint);
        frameCanvas.restore();
    }

    private void drawText(float alpha) {
        frameCanvas.save();
        paint.setColor(0xffffffff);
        paint.setAlpha(Math.min((int) (255 * alpha), 255));
        // Text width never falls below 70 percent of full size, while its alpha rises from 0.
        float scale = alpha > 0.7f ? alpha : 0.7f;
        frameCanvas.scale(scale, 1, logoWidth + 2, totalHeight);
        // The baseline centres the text in the bottom row, then lifts it 3 pixels.
        frameCanvas.drawText(text, logoWidth + 30, totalHeight - rowHeight + (rowHeight - textHeight) / 2 + textHeight - 3, paint);
        frameCanvas.restore();
    }

    public Bitmap getBitmap() {
        return frame;
    }
}
