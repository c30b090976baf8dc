/*
 * Adds item offsets only when the RecyclerView's adapter is a TrainingContentAdapter, alternating
 * the horizontal inset by layout position: even positions get a 7dp right inset, odd positions a
 * 7dp left inset, and every item a 20dp bottom gap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {
    private int evenRightSpacing;
    private int oddLeftSpacing;
    private int bottomSpacing;
    private int gap;
    private int halfGap;
    private int innerGap;

    public AlternatingSpacingDecoration(Context context) {
        // dp values are converted to pixels once and truncated; at density 2.0, 7dp becomes 14px.
        evenRightSpacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics());
        oddLeftSpacing = evenRightSpacing;
        halfGap = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        gap = halfGap;
        bottomSpacing = gap;
        innerGap = gap;
        // The bottom gap ends up 20dp, replacing the 5dp value assigned just above.
        bottomSpacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For any other adapter outRect is left as passed in, so no offsets are added.
        if(parent.getAdapter() instanceof  TrainingContentAdapter) {
            TrainingContentAdapter adapter = (TrainingContentAdapter) parent.getAdapter();
            int leftOffset = 0, rightOffset = 0;
            int index = parent.getChildLayoutPosition(view);
            // Example: position 0 gets a right inset, 1 a left inset, 2 a right inset again. A
            // view being removed can report -1, and -1 % 2 is -1 in Java, so it is treated as odd.
            if(index % 2 != 0) {
                leftOffset = oddLeftSpacing;
            } else {
                rightOffset = evenRightSpacing;
            }

            outRect.set(leftOffset, 0, rightOffset, bottomSpacing);
        }
    }
}
