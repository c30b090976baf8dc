/*
 * Full-screen popup menu showing a list of items and a small arrow placed under the view it was
 * opened from. Builder creates the window, gives the item list to both the popup and its
 * TopMenuAdapter, and attaches the adapter in build. Choosing an item makes it the only selected
 * one, refreshes the list, tells the listener its position and closes the popup. Tapping the root
 * view around the list also closes it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixbetia.z3a.common.R;

import java.util.List;

public class TopPopupWindow extends PopupWindow implements View.OnClickListener {

	private Context context;
	private View rootView;
	private ListView menuListView;
	private ImageView arrowView;
	private TopMenuAdapter adapter;
	private List<MenuItem> items;
	private OnItemSelectedListener listener;

	public interface OnItemSelectedListener {
		void onItemSelected(int position);
	}

	public static class Builder {
		private TopPopupWindow popup;

		public Builder(Context context) {
			popup = new TopPopupWindow(context);
		}

		public Builder setItems(List<MenuItem> items) {
			// The popup and the adapter keep the same list object, and ItemClickHandler changes
			// selection on this list, so setItems must be called before any item can be clicked.
			popup.items = items;
			popup.adapter.setItems(items);
			return this;
		}

		public Builder setOnItemSelectedListener(OnItemSelectedListener listener) {
			popup.setOnItemSelectedListener(listener);
			return this;
		}

		public TopPopupWindow build() {
			popup.menuListView.setAdapter(popup.adapter);
			popup.setOutsideTouchable(false);
			return popup;
		}
	}

	/**
	 * Protected, so code in other packages goes through Builder unless it subclasses.
	 */
	protected TopPopupWindow(Context context) {
		super(context, null, R.style.PopWindowBackground);

		this.context = context;
		initViews();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == rootView.getId()) {
			dismiss();
		}
	}

	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_top_pop_window, null);
		setContentView(rootView);

		menuListView = (ListView) rootView.findViewById(R.id.lv_top_menu);
		arrowView = (ImageView) rootView.findViewById(R.id.iv_top_menu_triangle);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Filling the screen lets the root view catch taps around the list, which onClick turns
		// into a dismiss.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);

		adapter = new TopMenuAdapter(context);
		menuListView.setOnItemClickListener(new ItemClickHandler());
		rootView.setOnClickListener(this);
	}

	public void show(View anchor) {
		positionArrow(anchor);
		super.showAtLocation(anchor.getRootView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Adjust arrow position according to its anchor.
	 */
	private void positionArrow(View anchor) {
		// Get anchor coordinates on the screen.
		int[] anchorCoord = new int[2];
		anchor.getLocationOnScreen(anchorCoord);

		// Arrow position.
		float arrowX = anchorCoord[0];
		// The vertical offset is the anchor's top within its parent plus its height, not a
		// position on the screen.
		float arrowY = anchor.getY() + anchor.getHeight();
		// Centres an arrow 30 dp wide under the anchor: the anchor's left edge plus half its
		// width, minus half the arrow. For example, left 100, width 200 and density 2 give 100 +
		// 100 - 30 = 170 px.
		float adjust = anchor.getWidth() / 2f - DimenUtils.getInstance().getDensity(context) * 30f / 2f;
		arrowX += adjust;

		((ViewGroup.MarginLayoutParams) arrowView.getLayoutParams()).leftMargin = (int) arrowX;
		((ViewGroup.MarginLayoutParams) arrowView.getLayoutParams()).topMargin = (int) arrowY;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	class ItemClickHandler implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setSelected(false);
			}

			items.get(position).setSelected(true);
			adapter.setItems(items);
			adapter.notifyDataSetChanged();

			if (listener != null) {
				listener.onItemSelected(position);
			}

			if (isShowing()) {
				dismiss();
			}
		}
	}
}
