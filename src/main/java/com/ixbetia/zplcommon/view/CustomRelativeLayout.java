/*
 * Relative layout that can ask an enclosing EditVideoView for a new layout.
 */
package com.ixbetia.zplcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.ixbetia.zplcommon.video.edit.EditVideoView;

public class CustomRelativeLayout extends RelativeLayout {

	public CustomRelativeLayout(Context context) {
		super(context);
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void requestParentLayout() {
		
		ViewParent vp = this.getParent();
		// Walks up the ancestors and stops at the nearest EditVideoView; if none is found, only
		// this view requests layout.
		while (vp != null) {
			if (vp instanceof EditVideoView) {
				vp.requestLayout();
				return;
			}
			
			vp = vp.getParent();
		}
		
		requestLayout();
	}
}
