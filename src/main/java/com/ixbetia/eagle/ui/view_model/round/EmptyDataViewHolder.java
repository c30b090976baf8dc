/*
 * RecyclerView holder that finds the EmptyDataView inside the given row. For the video variant it
 * also resizes the row to full width with side margins.
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.EmptyDataView;

import unnamed.DimenUtils;

public class EmptyDataViewHolder extends RecyclerView.ViewHolder {

    public EmptyDataView emptyDataView;

    public EmptyDataViewHolder(Context context, View v, boolean isVideoEmpty) {
        super(v);
        emptyDataView = (EmptyDataView) v.findViewById(R.id.edv_emptyView);
        // Only the video case replaces the row's layout params. The row gets full width, content
        // height and 10dp left and right margins, converted to pixels for this context's density.
        if (isVideoEmpty) {
            final RelativeLayout.LayoutParams tvMsgParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int margin = DimenUtils.dpToPx(context, 10.0F);
            tvMsgParams.setMargins(margin, 0, margin, 0);
            v.setLayoutParams(tvMsgParams);

        }
    }
}
