/*
 * Paints one frame of the title animation into a 120-pixel-high transparent bitmap, for a progress
 * value from 0 to 1. The constructor chooses the row height and the logo image from the toolbar
 * size, trims the secondary text, measures all three texts and lays out their boxes.
 * renderProgress always draws the yellow logo box and the logo last. When tertiary text is
 * present, it first draws the dark secondary bar with white text and a shrinking white tertiary
 * box, then shrinks and fades the secondary bar over the final fifth.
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
import android.text.TextUtils;
import android.util.Log;

import com.ixbetia.zplcommon.R;

public class TitleRenderer {
    private final String tag = getClass().getSimpleName();
    private final String primaryText;
    private final String tertiaryText;
    private String secondaryText;
    private Rect logoRect;
    private Rect primaryRect;
    private Rect secondaryRect;
    private Rect tertiaryRect;
    private int rowHeight = 36; //box height
    /**
     * Half a row taller than the box: a row of 36 gives 54 pixels, a row of 58 gives 87.
     */
    private int totalHeight = (int) (rowHeight * 1.5f);
    private int logoWidth;
    private int logoHeight;
    private int primaryTextWidth;
    private int primaryTextHeight;
    private int secondaryTextWidth;
    private int tertiaryTextWidth;
    private final int textSize;
    private int frameWidth;
    private Canvas frameCanvas;
    private Bitmap frame;
    private Bitmap logo;
    private Paint paint;


    public TitleRenderer(Context context, Typeface fromAsset, String primaryText, String secondaryText, int textSize, String tertiaryText, int toolbareSize) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(fromAsset);
        paint.setTextSize(textSize);
        paint.setColor(0xff2b3047);
        // Toolbar size 3 selects the larger row and logo; the total height is recomputed because
        // its initializer used the old row height.
        if (toolbareSize == 3) {
            rowHeight = 58;
            totalHeight = (int) (rowHeight * 1.5f);
            logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.zepplogo_large);
        } else {
            logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.zepplogo_small);
        }
        this.textSize = textSize;
        this.primaryText = primaryText != null ? primaryText : "";
        this.secondaryText = secondaryText;
        // Callers must pass a non-null secondary text, since its length is read here; anything
        // past 20 characters is dropped.
        if (this.secondaryText.length() > 20) {
            this.secondaryText = this.secondaryText.substring(0, 20);
        }
        this.tertiaryText = tertiaryText != null ? tertiaryText : "";
        Rect rect = new Rect();
        paint.getTextBounds(this.primaryText, 0, this.primaryText.length(), rect);
        primaryTextHeight = rect.height();
        primaryTextWidth = (int) (paint.measureText(this.primaryText));
        secondaryTextWidth = (int) (paint.measureText(this.secondaryText));
        tertiaryTextWidth = (int) (paint.measureText(this.tertiaryText));
        logoHeight = logo.getHeight();
        logoWidth = logo.getWidth();
        // The frame width leaves 440 pixels after the logo, whatever the text widths are.
        frameWidth = logoWidth + 400 + 40;
        /**
         *             -----------------------------------
         *            | ----  logo  / --- / ----          |
         *             -----------------------------------
         */
        logoRect = new Rect(0, totalHeight - rowHeight, logoWidth + 20, totalHeight);
        primaryRect = new Rect(logoWidth + 20, totalHeight - rowHeight, logoWidth + 40 + primaryTextWidth, totalHeight);
        // The secondary bar starts a third of the way into the logo. The logo box, drawn
        // afterwards, covers its left part.
        secondaryRect = new Rect(logoWidth / 3 + 10, totalHeight - rowHeight, logoWidth + 40 + secondaryTextWidth, totalHeight);
        // The tertiary box starts where the secondary bar ends and is 20 pixels wider than the
        // tertiary text. With no tertiary text it is never drawn, because renderProgress checks
        // for that text first.
        tertiaryRect = new Rect(logoWidth + 40 + secondaryTextWidth, totalHeight - rowHeight, tertiaryTextWidth != 0 ? secondaryTextWidth + logoWidth + tertiaryTextWidth + 60 : secondaryTextWidth + logoWidth, totalHeight);

        // The fixed height of 120 covers both total heights, 54 and 87.
        frame = Bitmap.createBitmap(frameWidth, 120, Bitmap.Config.ARGB_8888);
        frameCanvas = new Canvas(frame);
    }

    public void renderProgress(float progress) {
        //排除上一次skim的残影
        frame.eraseColor(Color.TRANSPARENT);
        //当有tertiaryText
        if (!TextUtils.isEmpty(tertiaryText)) {
            // Up to progress 0.8 the secondary bar and text stay full while the tertiary box and
            // text narrow to nothing: progress 0.4 gives speedAlpha 1 - 0.4 / 0.8 = 0.5.
            if (progress <= 0.8f) {
                drawSecondaryBackground(1, 1);
                drawSecondaryText(1.0f);

                float speedAlpha = (1 - progress / 0.8f);
                Log.d(tag, "speed alpha : " + speedAlpha);

                drawTertiaryBackground(speedAlpha);
                drawTertiaryText(speedAlpha);
            }
            // From 0.8 on, the secondary bar and text narrow and fade: progress 0.9 gives alpha of
            // about 0.5. At exactly 0.8 both branches run.
            if (progress >= 0.8) {
                float alpha = (1 - progress) / 0.2f;
                drawSecondaryBackground(alpha, 1);
                drawSecondaryText(alpha);
            }
        }

        // Drawn last, so the logo box and logo sit on top of the secondary bar that extends under
        // them.
        drawLogoBackground(1, 1);
        drawLogo(1, 1);

    }

    private void drawSecondaryText(float alpha) {
        // Returns without drawing when there is no tertiary text, the same condition
        // renderProgress checks before calling.
        if (tertiaryText.length() == 0) {
            return;
        }
        frameCanvas.save();
        paint.setColor(0xffffffff);
        paint.setTextSize(textSize);
        paint.setAlpha(Math.min((int) (255 * alpha), 255));
        float scale = alpha;
        // Horizontal scale equals alpha and pivots at the logo's right edge, so the text narrows
        // toward the logo as it fades.
        frameCanvas.scale(scale, 1, logoWidth, (totalHeight - primaryTextHeight) / 2 + primaryTextHeight - 3);
        // The baseline uses the primary text height to centre the line in the bottom row, then
        // lifts it 3 pixels.
        frameCanvas.drawText(secondaryText, logoWidth + 30, totalHeight - rowHeight + (rowHeight - primaryTextHeight) / 2 + primaryTextHeight - 3, paint);
        frameCanvas.restore();
    }


    private void drawLogoBackground(float scaleX, float scaleY) {
        frameCanvas.save();
        paint.setColor(0xffd1ee00);
        // setColor also resets alpha to opaque, which undoes any fade left on the paint by the
        // text steps.
        frameCanvas.scale(scaleX, scaleY, (logoWidth + 30) / 2, (totalHeight - rowHeight) + rowHeight / 2);
        frameCanvas.drawRect(logoRect, paint);
        frameCanvas.restore();
    }

    private void drawLogo(float scaleX, float scaleY) {
        frameCanvas.save();
        paint.setColor(0xffd1ee00);
        // The color is opaque, so the logo bitmap is drawn at full alpha whatever earlier steps
        // set.
        frameCanvas.scale(scaleX, scaleY, logoWidth / 2 + 10, (totalHeight - rowHeight) + rowHeight / 2 - 3);
        frameCanvas.drawBitmap(logo, 10, (totalHeight - rowHeight) + (rowHeight - logoHeight) / 2 + 3, paint);
        frameCanvas.restore();
    }

    private void drawSecondaryBackground(float scaleX, float scaleY) {
        frameCanvas.save();
        paint.setColor(0xff2b3047);
        // Scales about a point three primary-text heights from the left on the bottom edge, so a
        // shrinking bar closes toward that point.
        frameCanvas.scale(scaleX, scaleY, primaryTextHeight * 3, totalHeight);
        frameCanvas.drawRect(secondaryRect, paint);
        frameCanvas.restore();
    }

    private void drawTertiaryBackground(float scale) {
        frameCanvas.save();
        paint.setColor(0xFFFFFFFF);
        // The pivot is the tertiary box's left edge, so the box shrinks toward the secondary bar.
        frameCanvas.scale(scale, 1, secondaryTextWidth + logoWidth + 40, 0);
        frameCanvas.drawRect(tertiaryRect, paint);
        frameCanvas.restore();
    }


    private void drawTertiaryText(float alpha) {
        frameCanvas.save();
        paint.setColor(0xff2b3047);
        // Alpha changes only when it is exactly 0. Otherwise setColor has left the text opaque,
        // and only its width shrinks.
        if (alpha == 0.0f) {
            paint.setAlpha(Math.min((int) (255 * alpha), 255));
        }
        frameCanvas.scale(alpha, 1, secondaryTextWidth + logoWidth + 40, (totalHeight - primaryTextHeight) / 2 + primaryTextHeight - 3);
        // Starts 10 pixels inside the tertiary box's left edge, on the same centred baseline as
        // the secondary text.
        frameCanvas.drawText(tertiaryText, secondaryTextWidth + logoWidth + 50, totalHeight - rowHeight + (rowHeight - primaryTextHeight) / 2 + primaryTextHeight - 3, paint);
        frameCanvas.restore();
    }
    public Bitmap getBitmap() {
        return frame;
    }
}
