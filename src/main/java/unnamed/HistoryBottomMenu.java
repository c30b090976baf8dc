/*
 * Builds and shows the bottom menu for one swing in the history list. show inflates the layout and
 * fills in six items. It sets which items are visible from the swing, the mode, hadEffect and
 * whether the swing's video file exists. Each item is wired to a MenuActionListener callback
 * followed by dismissing the dialog, and finally a BottomMenuDialog is built and anchored to the
 * given view. The dialog is kept in a static field, so each click handler dismisses whichever
 * dialog show created most recently.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.z3a.common.view.BottomMenuItemView;

import java.io.File;

/**
 * This class is to show the bottom menu in history list page
 */
public class HistoryBottomMenu extends AlertDialogHelper
{
	/**
	 * Replaced on every call to show. The click handlers read it when the click happens, not when
	 * they were created.
	 */
	private static BottomMenuDialog dialog;

	public interface MenuActionListener
	{
		void onShare(int type);

		void onDelete(int type);

		void onAddEffect();

		void onDrawVideo();

		void onLock();
	}

	public static void show(final Context context, View anchor_view, final Swing swing,
							final MenuActionListener listener, final int mode,
							boolean hadEffect)
	{
		// Any unit setting other than 0 counts as metric, and it only feeds setUseLowerLimit on
		// the dialog.
		boolean metricSystem = AppPreferences.getInstance().getUnitConfig() != 0;

		LinearLayout contentView = (LinearLayout) LayoutInflater.from(
				context).inflate(R.layout.layout_history_bottom_menu, null);
		contentView.setBackgroundColor(Color.argb(255, 153, 153, 153));

		BottomMenuItemView addEffect = (BottomMenuItemView) contentView.findViewById(R.id.bmi_add_effect);
		BottomMenuItemView video = (BottomMenuItemView) contentView.findViewById(R.id.bmi_draw_video);
		BottomMenuItemView compare = (BottomMenuItemView) contentView.findViewById(R.id.bmi_compare);
		BottomMenuItemView share = (BottomMenuItemView) contentView.findViewById(R.id.bmi_share);
		BottomMenuItemView delete = (BottomMenuItemView) contentView.findViewById(R.id.bmi_delete);
		BottomMenuItemView flag = (BottomMenuItemView) contentView.findViewById(R.id.bmi_lock);

		addEffect.setItem(R.string.str_add_effect, com.ixbetia.eagle.R.drawable.training_swingoption_effect_white,
				R.drawable.common_bg_selector_10);
		video.setItem(R.string.str_common_draw_video, com.ixbetia.eagle.R.drawable.training_swingoption_drawonvideo_white,
				R.drawable.common_bg_selector_9);
		compare.setItem(R.string.str_common_compare_swing, com.ixbetia.eagle.R.drawable.training_swingoption_compare_white,
				R.drawable.common_bg_selector_8);
		share.setItem(R.string.str_common_share_swing, com.ixbetia.eagle.R.drawable.training_swingoption_share_white,
				R.drawable.common_bg_selector_7);
		delete.setItem(R.string.str_common_del_swing, com.ixbetia.eagle.R.drawable.training_swingoption_delete_white,
				R.drawable.common_bg_selector_3);
		flag.setItem(R.string.str_common_lock_screen, com.ixbetia.eagle.R.drawable.zeppnow_public,
				R.drawable.common_bg_selector_2);

		// With no swing, the video and effect entries are hidden here, and more entries are hidden
		// further down.
		if (swing == null)
		{
			video.setVisibility(View.GONE);
			addEffect.setVisibility(View.GONE);
		}
		else
		{
			// mode 2: video swing
			if (mode == 2)
			{
				// When hadEffect is false, this branch leaves the add-effect item at whatever
				// visibility the layout gives it.
				if (hadEffect)
				{
					addEffect.setVisibility(View.VISIBLE);
				}
				// The draw-video entry shows only when a regular file exists for this swing's user
				// id and swing id.
				File videoFile = VideoFileUtil.getVideoFile(String.valueOf(swing.getUser_id()), String.valueOf(swing.getL_id()));
				if (videoFile.exists() && videoFile.isFile())
				{
					video.setVisibility(View.VISIBLE);
				}
				else
				{
					video.setVisibility(View.GONE);
				}
			}
			else
			{
				video.setVisibility(View.GONE);
				addEffect.setVisibility(View.GONE);
			}
		}

		addEffect.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listener runs before the dismiss, and a null listener just closes the menu.
				if (listener != null)
				{
					listener.onAddEffect();
				}

				if (dialog != null)
				{
					dialog.dismiss();
				}
			}
		});

		video.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					listener.onDrawVideo();
				}

				if (dialog != null)
				{
					dialog.dismiss();
				}
			}
		});

		compare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Uses swing without a null check. When swing is null the compare item is hidden
				// in the later visibility pass, so it cannot be clicked.
				ActivityNavigator.openCompareChoose(context, swing.getUser_id(), swing.getL_id(), false);

				if (dialog != null)
				{
					dialog.dismiss();
				}
			}
		});

		share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					// Passes the mode given to show on to the listener, and it does the same for
					// onDelete.
					listener.onShare(mode);
				}
				if (dialog != null)
				{
					dialog.dismiss();
				}
			}
		});

		delete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					listener.onDelete(mode);
				}

				if (dialog != null)
				{
					dialog.dismiss();
				}
			}
		});

		flag.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					listener.onLock();
				}

				if (dialog != null)
				{
					dialog.dismiss();
				}
			}
		});

		// This pass runs after the mode checks and overrides them. For example, a mode 2 swing
		// that has a video file but a negative S_user_id still ends with video, share and delete
		// hidden, while compare stays visible.
		if (swing == null)
		{
			video.setVisibility(View.GONE);
			share.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
			compare.setVisibility(View.GONE);
		}
		else if (swing.getS_user_id() < 0)
		{
			video.setVisibility(View.GONE);
			share.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
		}

		// The dialog always gets an empty unit, an exit speed of 0, a hidden tag, no bitmap and no
		// listener.
		String units = "";
		double exitSpeed = 0;
		{
			dialog = new BottomMenuDialog.Builder(context).setToggleBackground(
					com.ixbetia.eagle.R.drawable.training_swingoption_tag_selector).setContentView(
					contentView).setBitmap(null).setTagVisible(false).setSelected(
					false).setUseLowerLimit(metricSystem).setUnit(units).setExitSpeed(
					exitSpeed).setTagRes(R.string.str_common_linedrive,
					R.string.str_common_tag_as).setListener(
					null).build();
			// The dialog is anchored to the given view.
			dialog.showFromView(anchor_view);
		}
	}

	public static void init(final Context context)
	{

	}
}
