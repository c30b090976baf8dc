/*
 * Draws text wrapped to the view width, with bitmap icons placed where the token "%1$s" appears.
 * Attributes are read from the raw AttributeSet strings: "@" plus a decimal id is resolved through
 * resources, and other dimensions have their last three characters dropped and are treated as dp.
 * onMeasure splits the text into lines. onDraw draws those lines, with each token shown as five
 * spaces, and pairs the tokens in order with iconResIds. Line height is the bounds height of a
 * four-character sample plus lineSpacing.
 */
package com.ixbetia.z3a.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DimenUtils;
import unnamed.TypefaceCache;

public class TextImageView extends View {
	/**
	 * Filled by onMeasure and read by onDraw, so drawing depends on a prior measure pass.
	 */
	private List<String> lines;
	/**
	 * In pixels; readAttributes sets 1dp when the attribute is absent.
	 */
	private float lineSpacing = 1;
	/**
	 * Stays 13px in the one-argument constructor; the attribute is read as dp.
	 */
	private float textSize = 13;
	private float padding = 0;
	private int textColor = 0xffcccccc;
	private String text = null;
	private Paint paint = null;
	/**
	 * Width from the last measure spec; findLineEnd wraps against it minus both paddings.
	 */
	private float viewWidth = 0;
	private List<Integer> iconResIds;
	/**
	 * Each Point stores the line index in x and the pixel offset within the line in y.
	 */
	private List<Point> iconPositions;
	/**
	 * Bounds of the first four characters of the runtime class's simple name; its height serves as
	 * the line height.
	 */
	private Rect textBounds;

	public TextImageView(Context context) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 0));

		textBounds = new Rect();
		paint.getTextBounds(getClass().getSimpleName(), 0, 4, textBounds);
	}

	public TextImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public TextImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			String name = attrs.getAttributeName(i);
			String value = attrs.getAttributeValue(i);

		}

		// Example: "4.0dip" loses its last three characters and becomes 4.0 dp.
		String lineSpacingExtra = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res-auto", "lineSpacingExtra");
		lineSpacing = DimenUtils.dpToPx(getContext(), 1);
		if (!TextUtils.isEmpty(lineSpacingExtra)) {
			if (lineSpacingExtra.contains("@")) {
				lineSpacing = getContext().getResources().getDimension(Integer.valueOf(lineSpacingExtra.substring(1, lineSpacingExtra.length())));
			} else {
				lineSpacing = DimenUtils.dpToPx(getContext(), Float.valueOf(
						lineSpacingExtra.substring(0, lineSpacingExtra.length() - 3)));
			}
		}

		String textSizeStr = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res-auto", "textSize");
		if (!TextUtils.isEmpty(textSizeStr)) {
			if (textSizeStr.contains("@")) {
				textSize = getContext().getResources().getDimension(Integer.valueOf(textSizeStr.substring(1, textSizeStr.length())));
			} else {
				textSize = DimenUtils.dpToPx(getContext(), Float.valueOf(
						textSizeStr.substring(0, textSizeStr.length() - 3)));
			}
		}

		String paddingStr = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/android", "padding");
		if (!TextUtils.isEmpty(paddingStr)) {
			if (paddingStr.contains("@")) {
				padding = getContext().getResources().getDimension(Integer.valueOf(paddingStr.substring(1, paddingStr.length())));
			} else {
				padding = DimenUtils.dpToPx(getContext(), Float.valueOf(
						paddingStr.substring(0, paddingStr.length() - 3)));
			}
		}

		String textStr = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res-auto", "text");
		if (!TextUtils.isEmpty(textStr)) {
			// Only text requires a leading "@"; the other attributes check for "@" anywhere.
			if (textStr.startsWith("@")) {
				text = getContext().getString(Integer.valueOf(textStr.substring(1, textStr.length())));
			} else {
				text = textStr;
			}
		}

		String textColorStr = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res-auto", "textColor");
		if (!TextUtils.isEmpty(textColorStr)) {
			if (textColorStr.contains("@")) {
				textColor = getContext().getResources().getColor(Integer.valueOf(textColorStr.substring(1, textColorStr.length())));
			} else {
				// Literal colors go through Color.parseColor, e.g. "#ff336699".
				textColor = Color.parseColor(textColorStr);
			}
		}

		int zeppFontResId = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "zepp_font", 0);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), zeppFontResId));

		textBounds = new Rect();
		paint.getTextBounds(getClass().getSimpleName(), 0, 4, textBounds);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		viewWidth = width;
		// Empty text gets a fixed 20px height, and onDraw then draws nothing.
		if (TextUtils.isEmpty(text)) {
			setMeasuredDimension(width, 20);
			return;
		}
		// Runs of three or more whitespace characters become two spaces, e.g. "a\t\t\tb" becomes
		// "a  b"; the result is stored back into text.
		text = text.replaceAll("\\s{3,}", "  ");

		if (lines == null) {
			lines = new ArrayList<String>();
		}
		if (lines != null) {
			lines.clear();
		}

		// 根据宽度换行
		int begin = 0;
		int end = 0;
		while (true) {
			// Forces at least one character per line so the loop advances even when one character
			// is wider than the width.
			end = Math.max(findLineEnd(begin), begin + 1);
			try {
				// Near the end of the text, end + 2 runs past the length and the exception keeps
				// the binary-search end.
				String endPart = text.substring(0, end + 2);
				int spaceIndex = endPart.lastIndexOf(" ");
				if (spaceIndex != -1) {
					// Breaks at a space only if the three characters around the break contain no
					// CJK ideograph. Example: "hello world" with end 8 takes endPart "hello worl",
					// whose last space is at 5, so end becomes 6 and the line is "hello " with the
					// space kept.
					String lastPart = text.substring(end - 1, end + 2);
					if (!containsChinese(lastPart)) {
						if (spaceIndex > begin) {
							end = spaceIndex + 1;
						}
					}
				}
			} catch (Exception ex) {
			}

			lines.add(text.substring(begin, end).toString());

			if (end >= text.length()) {
				break;
			}

			begin = end;
		}
		// Example: bounds height 20, spacing 4, three lines and padding 8 give 24 * 3 + 4 + 16 =
		// 92.
		int height = (int) ((textBounds.height() + lineSpacing) * lines.size() + lineSpacing + padding * 2);
		setMeasuredDimension(width, height);

	}

	/**
	 * Binary-searches for the largest end whose substring from start fits the width minus padding;
	 * it returns start when nothing fits, which the caller raises by one.
	 */
	private int findLineEnd(int start) {
		int min = start;
		int max = text.length();

		int center = (min + max) / 2;
		while (min <= max) {
			String str = text.substring(start, center);
			if (paint.measureText(str) > viewWidth - padding * 2) {
				max = center - 1;
			} else {
				min = center + 1;
			}
			center = (min + max) / 2;
		}
		return center;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (TextUtils.isEmpty(text)) {
			return;
		}

		// Line i's baseline is padding + baseHeight * (i + 1).
		float baseHeight = textBounds.height() + lineSpacing;
		
		if (iconPositions == null) {
			iconPositions = new ArrayList<Point>();
		}
		iconPositions.clear();
		
		for (int i = 0; i < lines.size(); i++) {
			String str = lines.get(i);
			String replacement = "     ";
			float x = padding;
			float y = padding + baseHeight * (i + 1);

			String drawnStr = str.replaceAll("%1\\$s", replacement);
			canvas.drawText(drawnStr, x, y, paint);
			// Icon placeholders are located in the original line, before replacement
			int pos = 0;
			while (pos != -1) {
				pos = str.indexOf("%1$s", pos);
				if (pos == -1) {
					break;
				}
				Point point = new Point(i, (int)paint.measureText(str.substring(0, pos)));
				iconPositions.add(point);
				// Advancing by one continues the search after the current match.
				pos++;
			}
		}
		
		// Icon x = offset + padding + token width − 1.5 × baseHeight; offset 100, padding 8, token
		// width 30 and baseHeight 24 give 102.
		float textWidth = paint.measureText("%1$s");
		
		int alpha = Integer.MAX_VALUE;
		paint.setAlpha(alpha);
		
		// Icons pair with tokens in order and stop at the shorter list; each bitmap is decoded and
		// scaled on every draw.
		for (int i = 0; iconResIds != null && i < iconResIds.size() && i < iconPositions.size(); i++) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResIds.get(i));
			bitmap = scaleIcon(bitmap);
			Point point = iconPositions.get(i);
			float x = point.y + padding;
			x += textWidth - baseHeight - baseHeight / 2;
			// Icon top is the line index times baseHeight, plus padding and three quarters of the
			// spacing.
			float y = point.x * baseHeight + padding + lineSpacing * 0.75F;
			canvas.drawBitmap(bitmap, x, y, paint);
		}
	}

	private Bitmap scaleIcon(Bitmap bitmap) {
		// Width and height are scaled separately to this side length, so each icon comes out
		// square.
		float iconWidth = textBounds.height() + lineSpacing / 2;

		float scaleWidth = iconWidth / bitmap.getWidth();
		float scaleHeight = iconWidth / bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		return resizeBmp;
	}

	public void setText(String text) {
		this.text = text;
		// requestLayout is needed because lines are only rebuilt in onMeasure.
		requestLayout();
		invalidate();
	}
	
	public boolean containsChinese(String str){
	    // Matches any character from U+4E00 to U+9FA5, the main CJK ideograph block.
	    String regEx = "[\u4e00-\u9fa5]";   
	    Pattern p = Pattern.compile(regEx);   
	    Matcher m = p.matcher(str);   
	    return m.find();   
	}

	/**
	 * Copies the ids into the view's own list, replacing earlier icons.
	 */
	public void setIcons(int... resIds) {
		if (iconResIds == null) {
			iconResIds = new ArrayList<Integer>();
		}
		iconResIds.clear();
		
		for (int resId : resIds) {
			iconResIds.add(resId);
		}
		invalidate();
	}

	public void setIcons(List<Integer> iconResIds) {
		// Keeps the caller's list itself, so later changes to it show on the next draw; null turns
		// icons off.
		this.iconResIds = iconResIds;
		invalidate();
	}
}
