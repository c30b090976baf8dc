/*
 * Adds a 10dp gap below list children at layout positions 5 through 9 and draws nothing of its
 * own.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    private int dividerHeight = 2;

    private int orientation;

    private Context mContext;

    /**
     * Any orientation other than LinearLayoutManager VERTICAL or HORIZONTAL is rejected with an
     * IllegalArgumentException; the divider drawable is then loaded from resources.
     */
    public ListDividerDecoration(Context context, int orientation) {
        mContext = context;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation is not correct！");
        }
        this.orientation = orientation;
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        mDivider = mContext.getResources().getDrawable(R.drawable.dividling_line);
        typedArray.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // 知道那个item在哪个位置，设置对应的offsets
        if (position > 4 && position < 10) {
            outRect.set(0, 0, 0, DimenUtils.dp(mContext, 10.0F));
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }

}
