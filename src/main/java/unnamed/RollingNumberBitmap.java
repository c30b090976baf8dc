/*
 * Draws a non-negative integer into a fixed-size bitmap as a rolling counter, where each digit
 * column scrolls upward from 0 to its final digit as progress goes from 0 to 1. The constructor
 * measures the text and sizes the bitmap once; each drawProgress call clears and redraws that same
 * bitmap, which getBitmap returns, so callers read it again after each frame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class RollingNumberBitmap {
    private int number = 0;
    private Typeface typeface;
    private Paint paint;
    /**
     * Distance of the text bounds' bottom below the baseline, subtracted from each cell's y so the
     * glyph's lowest point lands on that y.
     */
    private float baseline;
    private int digitHeight;
    private Bitmap bitmap;
    private Canvas canvas;
    private int digitCount;
    private List<Integer> placeValues;
    private List<DigitColumn> columns;

    public RollingNumberBitmap(int number, Typeface typeface, int textSize) {
        this.number = number;
        this.typeface = typeface;
        setup(textSize);
    }

    /**
     * 初始化
     */
    private void setup(int textSize) {
        // 画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setARGB(255, 209, 238, 0);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);

        Rect textBound = new Rect();
        String numberStr = "" + number;
        // 取得数字(总)的高、宽(为了高而取)
        paint.getTextBounds(numberStr, 0, numberStr.length(), textBound);

        digitHeight = textBound.height();
        // 基线：文字比baseline略低一些，textBound.bottom的y轴值（可以认为）是baseline的值
        baseline = textBound.bottom;

        // 位系
        placeValues = new ArrayList<Integer>();
        columns = new ArrayList<DigitColumn>();

        digitCount = numberStr.length();
        int totalWidth = 0;
        int sum0 = 0;

        for (int i = 0; i < digitCount; ++i) {
            // A leading '-' would throw NumberFormatException here, so the number must be
            // non-negative.
            int currentDigit =
                Integer.parseInt(Character.toString(numberStr.charAt(i)));

            // 列
            DigitColumn digitColumn =
                new DigitColumn(0, new Point(totalWidth, digitHeight), digitHeight);
            // The column's scroll distance is the prefix of the number up to this digit, times
            // digitHeight: for 25, column 0 gets 2 heights and column 1 gets 25, so the ones
            // column rolls past 25 digits while the tens column rolls past 2.
            digitColumn.offset = (sum0 + currentDigit) * digitHeight;
            columns.add(digitColumn);
            // 位系总和
            sum0 = sum0 * 10 + currentDigit * 10;
            // 位系列表
            placeValues.add(
                (int) (sum0 * Math.pow(10, digitCount - 1 - i))
            );
            // 位数，网格总宽度
            int digitWidth = (int) (paint.measureText(String.valueOf(numberStr.charAt(i))));
            totalWidth += digitWidth;
        }

        // Width is the summed measured digit widths and height one digit, so each column shows
        // about one digit at a time.
        bitmap = Bitmap.createBitmap(
                totalWidth, digitHeight, Bitmap.Config.ARGB_8888
        );
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas = new Canvas(bitmap);
    }

    /**
     * 取得绘制的bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 将每个位数取cell
     */
    public void drawProgress(float progress) {
        this.bitmap.eraseColor(Color.TRANSPARENT);
        // 透明度free
        paint.setAlpha(Math.min((int) (255 * progress), 255));

        for (int i = 0; i < digitCount; i++) {
            DigitColumn column = columns.get(i);
            double value = (double) progress * column.offset;
            // Progress past 1 is capped here so each column stops on its final digit.
            if (value >= column.offset) {
                value = column.offset;
            }

            // Example with digitHeight 40 and offset 1000: progress 0.5 gives value 500 and digit
            // 12 % 10 = 2, with the current cell at y 40 - 20 = 20 and the next cell, digit 3, at
            // y 60; progress 1 gives value 1000, digit 25 % 10 = 5, at y 40, the bottom edge.
            int digit = (int) (value / digitHeight) % 10;
            // 取得适当的cell
            column.current.value = digit;
            column.next.value = (digit == 9) ? 0 : digit + 1;
            // 变动位置
            column.current.position.y = digitHeight - (int) value % digitHeight;
            column.next.position.y = digitHeight * 2 - (int) value % digitHeight;

            // Runs over all columns on each pass, moving any column whose current cell has reached
            // the top back to its starting positions.
            wrapColumns();

            // 绘制
            canvas.drawText("" + column.current.value,
                    column.current.position.x,
                    column.current.position.y - baseline,
                    paint
            );
            // The next cell sits one digitHeight below the current one, so only its part inside
            // the bitmap's height shows.
            canvas.drawText("" + column.next.value,
                    column.next.position.x,
                    column.next.position.y - baseline,
                    paint
            );
        }
    }

    /**
     * 若有到达顶部的数字，则置于底下
     */
    private void wrapColumns() {
        for(int i = 0; i < digitCount; ++i) {
            DigitColumn colum = columns.get(i);
            if(colum.current.position.y <= 0) {
                colum.current.position.y = digitHeight;
                colum.next.position.y = digitHeight * 2;
            }
        }
    }

    // cell
    class DigitCell {
        public int value;
        public Point position;

        public DigitCell(int value, Point position) {
            this.value = value;
            this.position = position;
        }
    }

    // column
    class DigitColumn {
        public DigitCell current;
        public DigitCell next;
        public double offset;

        /**
         * Current starts at origin and next one digitHeight below it; drawProgress overwrites both
         * values and y positions every frame.
         */
        public DigitColumn(int value, Point origin, int digitHeight) {
            current = new DigitCell(value, origin);
            next = new DigitCell(value + 1, new Point(origin.x, origin.y + digitHeight));
        }
    }
}
