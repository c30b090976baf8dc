/*
 * Gives every RecyclerView item a 5dp top offset, converted to pixels once in the constructor,
 * with no left, right or bottom offset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    private int topSpacing;

    public TopSpacingDecoration(Context context) {
        topSpacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item is offset as well, so the list content starts 5dp below the top edge.
        outRect.set(0, topSpacing, 0, 0);
    }

}
