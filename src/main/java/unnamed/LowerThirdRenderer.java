/*
 * Paints one frame of an animated banner of logo, title, subtitle and caption into a single
 * reusable ARGB bitmap. The constructor measures the texts, lays out rectangles on one row at the
 * bottom of the banner and allocates the bitmap. setProgress clears it and repaints everything for
 * a progress from 0 to 1, dispatching to phase helpers that share one Paint and one Canvas. Each
 * helper sets the paint color before drawing, which also resets alpha, and wraps its scaling in
 * save and restore so transforms do not leak into the next helper.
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

public class LowerThirdRenderer {

    private final String TAG = getClass().getSimpleName();
    /**
     * Every rectangle spans vertically from bannerHeight - rowHeight to bannerHeight, e.g. 18 to
     * 54 with the defaults 36 and 54.
     */
    private int rowHeight = 36;
    private int bannerHeight = (int) (rowHeight * 1.5f);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect logoRect;
    private Rect titleRect;
    private Rect subtitleRect;
    private Rect captionRect;
    private String subtitle;
    private final String title, caption;
    private int titleWidth, subtitleWidth, captionWidth;
    private int textHeight;
    private Canvas canvas;
    private int logoWidth, logoHeight, totalWidth;
    private Bitmap logo;
    private Bitmap frameBitmap;
    private final boolean leftAligned;
    private final int textSize;

    public LowerThirdRenderer(Context context, Typeface typeface, String title, String subtitle, int textSize,
        String caption, int width, boolean isLeftAlign, int bitmapWidth) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(0xff2B3047);
        // A bitmapWidth of 3 selects the larger logo and a taller row, 58 high in a banner of 87.
        if (bitmapWidth == 3) {
            rowHeight = 58;
            bannerHeight = (int) (rowHeight * 1.5f);
            logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.zepplogo_large);
        } else {
            logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.zepplogo_small);
        }
        this.textSize = textSize;
        this.title = title == null ? "" : title;
        this.subtitle = subtitle;
        // The subtitle is cut to its first 20 characters before it is measured, so its width and
        // box match the drawn text.
        if (subtitle.length() > 20) {
            this.subtitle = this.subtitle.substring(0, 20);
        }
        this.caption = caption == null ? "" : caption;
        Rect textBounds = new Rect();
        // Text height comes from the title's bounds alone and feeds every text baseline; an empty
        // title gives 0.
        paint.getTextBounds(this.title, 0, this.title.length(), textBounds);
        textHeight = textBounds.height();
        titleWidth = (int) paint.measureText(this.title);
        subtitleWidth = (int) paint.measureText(this.subtitle);
        captionWidth = (int) paint.measureText(this.caption);

        leftAligned = isLeftAlign;

        logoHeight = logo.getHeight();
        logoWidth = logo.getWidth();
        // The bitmap is the logo width plus a fixed 460 pixels wide and a fixed 120 high,
        // independent of the measured text widths.
        totalWidth = logoWidth + 400 + 60;

        logoRect = new Rect(0, bannerHeight - rowHeight, logoWidth + 20, bannerHeight);
        titleRect = new Rect(logoWidth + 20, bannerHeight - rowHeight, logoWidth + 20 + titleWidth + 20, bannerHeight);
        // subtitle background
        subtitleRect = new Rect(logoWidth / 3 + 10, bannerHeight - rowHeight, logoWidth + subtitleWidth + (leftAligned ? 30 : 40), bannerHeight);
        // caption background
        int left = logoWidth + subtitleWidth + (leftAligned ? 30 : 40);
        int top = bannerHeight - rowHeight;
        // With no caption the right edge falls left of the left edge, giving an empty box; both
        // scaleCaptionBox calls are guarded by captionWidth > 0 anyway.
        int right = captionWidth == 0? logoWidth + subtitleWidth : logoWidth + subtitleWidth + captionWidth + (leftAligned ? 50 : 60);
        captionRect = new Rect(left, top, right, bannerHeight);
        frameBitmap = Bitmap.createBitmap(totalWidth, 120, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(frameBitmap);
    }

    public void setProgress(float progress) {
        // The whole frame is rebuilt each call, so progress values can be rendered in any order.
        frameBitmap.eraseColor(Color.TRANSPARENT);

        if (progress <= 0.22f) {
            // start rises linearly from 0 at progress 0 to 1 at 0.22, e.g. 0.11 gives 0.5; the
            // title and its backdrop shrink and fade by that amount.
            float start = progress > 0.22f ? 0 : 1 - (0.22f - progress) / 0.22f;
            fadeLogo(start);
            fadeTitle(start);
        }

        // Phases: up to 0.2 the logo sits on its full-size backdrop, from 0.2 to 0.42 the subtitle
        // slides in, and from 0.42 on the layout holds.
        if (progress <= 0.2f) {
            showBackground();
        } else if (progress < 0.42f) {
            drawSlideIn(progress);
        } else {
            drawHold(progress);
        }

        if (progress > 0.8f && leftAligned) {
            // The left-aligned caption grows over the last fifth, e.g. progress 0.9 gives percent
            // 0.5.
            float percent = (progress - 0.8f) / 0.2f;
            if (captionWidth > 0) {
                scaleCaptionBox(percent);
            }
            drawCaption(percent);
        }
    }

    private void showBackground() {
        // draw background
        paint.setColor(0xffd1ee00);
        canvas.drawRect(logoRect, paint);

        // draw logo
        scaleLogo(1, 1);
    }

    private void drawSlideIn(float progress) {
        // scale runs from 0 at progress 0.2 to 1 at 0.42.
        float scale = (progress - 0.2f) / 0.22f;
        if (leftAligned) {
            float height = bannerHeight * (1 - scale);
            Log.d(TAG, "setProgress: scaleheight " + height);
            scaleSubtitle(scale, 1);
            // height stays above 70% of the banner while scale < 0.3, i.e. progress below about
            // 0.266; the logo and backdrop shrink from full size to 0.7 and then stay pinned at
            // 0.7, so the two branches meet without a jump.
            if (height > bannerHeight * 0.7f) {
                // scale background
                scaleBackground(1 - scale, 1 - scale);
                Log.d(TAG, "scale bitmap " + logo.getWidth());
                // scale logo
                scaleLogo(1 - scale, 1 - scale);
                // drawSubtitle
                drawSubtitle(scale, true);
            } else {
                Log.d(TAG, "height == " + bannerHeight * 0.7f + " scale " + scale + " progress " + progress);
                // pin scale
                scaleBackground(0.7f, 0.7f);
                scaleLogo(0.7f, 0.7f);
                // pin subtitle
                drawSubtitle(scale, true);
            }
        } else {
            scaleSubtitle(scale, 1);
            // draw background
            paint.setColor(0xffd1ee00);
            canvas.drawRect(logoRect, paint);

            // draw logo
            scaleLogo(1, 1);
             // progress from 0.25 to 0.42
            float percent = (progress - 0.25f) / 0.17f;
            // Right-aligned subtitle text appears only after 0.25, its percent rising from 0 there
            // to 1 at 0.42 for both stretch and fade-in.
            if (progress > 0.25) {
                // draw subtitle
                drawSubtitle(percent, false);
            }
        }
    }

    private void drawHold(float progress) {
        if (leftAligned) {
            // pin subtitle
            scaleSubtitle(1, 1);
            // pin logo
            scaleBackground(0.7f, 0.7f);
            scaleLogo(0.7f, 0.7f);
            drawSubtitle(1, true);
        } else {
            // percent is 0 at 0.42 and 1 at 0.6, e.g. 0.51 gives 0.5; after 0.6 the caption box
            // and text stay at full width.
            float percent = (progress - 0.42f) / 0.18f;
            // pin scale
            scaleSubtitle(1, 1);
            scaleBackground(1, 1);
            scaleLogo(1, 1);
            // draw subtitle
            drawSubtitle(1, false);
            if (progress <= 0.6) {
                if (captionWidth > 0) {
                    scaleCaptionBox(percent);
                }
                if (percent > 0) {
                    drawCaption(percent);
                }
            } else {
                if (captionWidth > 0) {
                    scaleCaptionBox(1);
                }
                drawCaption(1);
            }
        }
    }

    private void scaleLogo(float sx, float sy) {
        canvas.save();
        paint.setColor(0xffd1ee00);
        // The pivot is the logo's center, so it shrinks in place; the setColor above leaves alpha
        // at 255 for the bitmap draw.
        canvas.scale(sx, sy, 10 + logoWidth / 2, bannerHeight - rowHeight + rowHeight / 2 - 3);
        // The logo is centered vertically in the row and moved 3 px down.
        canvas.drawBitmap(logo, 10, bannerHeight - rowHeight + 3 + (rowHeight - logoHeight) / 2, paint);
        canvas.restore();
    }

    private void scaleBackground(float sx, float sy) {
        canvas.save();
        paint.setColor(0xffd1ee00);
        canvas.scale(sx, sy, (logoWidth + 30) / 2, bannerHeight - rowHeight + rowHeight / 2);
        canvas.drawRect(logoRect, paint);
        canvas.restore();
    }

    private void scaleSubtitle(float sx, float sy) {
        // Right-aligned banners with no caption get no subtitle box; drawSubtitle applies the same
        // test to its alignment argument, so box and text appear together.
        if (!leftAligned && caption.length() == 0) {
            return;
        }
        // draw background
        canvas.save();
        paint.setColor(0xff2B3047);
        canvas.scale(sx, sy, textHeight * 3, bannerHeight);
        canvas.drawRect(subtitleRect, paint);
        canvas.restore();
    }

    private void fadeTitle(float progress) {
        // draw title
        canvas.save();
        paint.setColor(Color.WHITE);
        // Alpha falls from 255 to 0 as progress goes from 0 to 1; it is set after setColor, which
        // would otherwise overwrite it.
        paint.setAlpha(Math.min((int) (255 - 255 * progress), 255));
        // Horizontal squeeze about the text's left edge, so the title collapses toward the logo.
        canvas.scale(1 - progress, 1, logoWidth + 30, 0);
        // The baseline centers the text in the row: row top 18, row height 36 and text height 20
        // give 18 + 8 + 20 - 3 = 43.
        canvas.drawText(title, logoWidth + 30, bannerHeight - rowHeight + (rowHeight - textHeight) / 2 + textHeight - 3, paint);
        canvas.restore();
    }

    private void fadeLogo(float progress) {
        // draw title background
        canvas.save();
        paint.setColor(0xff2B3047);
        float i = 255 * progress;
        Log.d(TAG, " i= " + (int) i);
        paint.setAlpha(Math.min((int) (255 - i), 255));
        // Paints the title's backdrop rectangle, collapsing it toward x = logoWidth + 18 and
        // fading it together with the title.
        canvas.scale(1 - progress, 1, logoWidth + 18, bannerHeight);
        canvas.drawRect(titleRect, paint);
        canvas.restore();
    }

    private void drawSubtitle(float percentage, boolean isLeftAlign) {
        if (!isLeftAlign && caption.length() == 0) {
            return;
        }
        // draw text
        canvas.save();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        // Alpha and horizontal scale both follow percentage, so the text fades in while widening
        // from the logo's right edge.
        paint.setAlpha(Math.min((int) (255 * percentage), 255));
        canvas.scale(percentage, 1, logoWidth, (bannerHeight - textHeight) / 2 + textHeight - 3);
        canvas.drawText(subtitle, isLeftAlign ? logoWidth + 20 : logoWidth + 30, bannerHeight - rowHeight + (rowHeight - textHeight) / 2 + textHeight - 3, paint);
        canvas.restore();
    }

    private void scaleCaptionBox(float percent) {
        canvas.save();
        paint.setColor(Color.WHITE);
        // The pivot equals captionRect's left edge, so the box grows rightward from the end of the
        // subtitle box.
        canvas.scale(percent, 1, leftAligned ? subtitleWidth + logoWidth + 30 : subtitleWidth + logoWidth + 40, 0);
        canvas.drawRect(captionRect, paint);
        canvas.restore();
    }

    private void drawCaption(float percentage) {
        canvas.save();
        paint.setColor(0xff2B3047);
        canvas.scale(percentage, 1, leftAligned ? subtitleWidth + logoWidth + 30 : subtitleWidth + logoWidth + 40,
            (bannerHeight - textHeight) / 2 + textHeight - 3);
        // Caption text starts 10 px inside its box and uses the same color as the title and
        // subtitle backdrops.
        canvas.drawText(caption, leftAligned ? subtitleWidth + logoWidth + 40 : subtitleWidth + logoWidth + 50, bannerHeight - rowHeight + (rowHeight - textHeight) / 2 + textHeight - 3, paint);
        canvas.restore();
    }

    public Bitmap getBitmap() {
        // Returns the live bitmap, not a copy; TextOverlayDrawable copies it right after each
        // setProgress.
        return frameBitmap;
    }
}
