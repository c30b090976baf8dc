/*
 * Drives a RecyclerView of a user's clubs as a flat list of ClubGroupItem rows, where checked
 * items are section headers and the rest are clubs, with one expanded item standing for the whole
 * iron set. buildClubItems reads clubs from DBManager and produces that list, and after each
 * delete the adapter replaces items with a fresh build and refreshes the view. Depending on the
 * user's connection value, a club row either opens AddEditClubActivity on a click or goes through
 * a slide layout. Its touch and slide callbacks share touchedView, openSlideView and swiping
 * across all rows. Deleting asks for confirmation, refuses the last club, and for clubs with a
 * server id waits for the server before touching the local database.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.IronSet;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.ClubsRepository;
import com.ixbetia.eagle.net.request.DeleteClubRequest;
import com.ixbetia.eagle.net.response.DeleteClubResponse;
import com.ixbetia.eagle.net.response.FetchModelListResponse;
import com.ixbetia.eagle.ui.activity.profile.AddEditClubActivity;
import com.ixbetia.eagle.ui.widget.SubUserSlideView;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BaseRecyclerAdapter;
import unnamed.ClubGroupItem;
import unnamed.CommonDialog;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.ServerRequestManager;
import unnamed.ToastUtils;

public class ClubsRecyclerViewAdapter extends BaseRecyclerAdapter {

	private static final String TAG = "ClubsRecyclerViewAdapter";

	/**
	 * Row model shared by binding, click handling and deletion; positions from getAdapterPosition
	 * index straight into it, and deletions swap in a whole new list.
	 */
	private List<ClubGroupItem> items;
	private Context context;

	private LoadingDialog loadingDialog;
	private User user;

	public View touchedView;// 用于记录最近一次触摸的子View
	public SubUserSlideView openSlideView;// 用于记录最近一次触摸的子View中的滑动布局

	/**
	 * True while a slide is in progress, as set from onSlideStateChanged; a row tap while it is
	 * set closes the open slide instead of opening the editor. Shared by all rows.
	 */
	private boolean swiping = false;

	public ClubsRecyclerViewAdapter(Context context, List<ClubGroupItem> clubs, User user) {
		this.items = clubs;
		this.context = context;
		this.user = user;
	}

	@Override
	public int getItemViewType(int position) {
		// The checked flag marks headers: 1 gives a header row and 0 a club row, and both
		// onCreateViewHolder and onBindViewHolder rely on this mapping.
		return items.get(position).checked ? 1 : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == 1) {
			view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.clubs_row_header, parent, false);

			return new ClubHeaderViewHolder(view);
		}
		else {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clubs_row_item, parent, false);

			return new ClubContentViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

		Logger2.info(TAG, String.format("[onBindViewHolder] position= %d, isheader = %s", i, String.valueOf(items.get(i).checked)));

		ClubGroupItem club = items.get(i);
		if (!items.get(i).checked) {
			final ClubContentViewHolder contentViewHolder = (ClubContentViewHolder) viewHolder;
			// The length view is hidden for every club row, expanded or not.
			contentViewHolder.length_tv.setVisibility(View.GONE);
			// An expanded item is the merged iron set; its text comes from the first club in
			// getClubs(), so that list must hold at least one club or get(0) throws.
			if (club.isExpanded()) {
				String maker_name = "";
				if (club.getClubs().get(0).getMaker_name() != null) {
					maker_name = club.getClubs().get(0).getMaker_name().trim();
				}
				contentViewHolder.club_make.setText(maker_name);
				contentViewHolder.club_model.setText(club.getClubs().get(0).getModel_name());
				contentViewHolder.clubs_short_name.setVisibility(View.GONE);

				Logger2.info(TAG, "club thumbnail url =" + club.getClubs().get(0).getThumbnail_url());
				// The image comes from a server call for models of the first club's maker, run on
				// the io scheduler and delivered on the main thread. Only the first returned
				// model's thumbnail is loaded, scaled through DisplayUtils, and nothing is loaded
				// when the array is null or empty.
				ServerRequestManager.getInstance().getApi().listClubModels(4, 0, club.getClubs().get(0).getMaker_id().intValue())
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer() {
							@Override public void onCompleted() {

							}

							@Override public void onError(Throwable e) {

							}

							@Override public void onNext(Object o) {
								loadClubThumbnail((FetchModelListResponse)o);
							}

							private void loadClubThumbnail(FetchModelListResponse response) {
								FetchModelListResponse.Clubs[] clubs = response.getClubs();
								if (clubs != null && clubs.length > 0) {
									ImageLoader.with(context)
											.load(DisplayUtils.buildClubImageUrl(clubs[0].getThumbnail_url(), ClubsRepository.CLUB_IMAGE_RES_LEVEL.X2, ClubsRepository.CLUB_IMAGE_SCALE_LEVEL.LARGE))
											.into(((ClubContentViewHolder) viewHolder).club_image);
								}
							}
						});

			}
			else {
				String maker_name = "";
				// A single club shows its own maker, model, short type name and thumbnail; the
				// maker name is trimmed and becomes empty text when null.
				if (club.club.getMaker_name() != null) {
					maker_name = club.club.getMaker_name().trim();
				}
				contentViewHolder.club_make.setText(maker_name);
				contentViewHolder.club_model.setText(club.club.getModel_name());
				contentViewHolder.clubs_short_name.setVisibility(View.VISIBLE);
				contentViewHolder.clubs_short_name.setText(String.valueOf(club.club.getType2ShortName()));

				Logger2.info(TAG, "club thumbnail url =" + club.club.getThumbnail_url());
				ImageLoader.with(context)
						.load(club.club.getThumbnail_url())
						.into(contentViewHolder.club_image);
			}
		}
		else {
			((ClubHeaderViewHolder) viewHolder).club_type1.setText(club.name);
		}
	}

	@Override
	public int getItemCount() {
		Logger2.info(TAG, String.format("[getItemCount] mDataSet.size()= %d", items.size()));
		return items.size();
	}

	/**
	 * Only swaps the list reference; the view is not notified here, so a notify call must follow
	 * for the change to show.
	 */
	public void setItems(List<ClubGroupItem> items) {
		this.items = items;
	}

	public static class ClubHeaderViewHolder extends RecyclerView.ViewHolder {

		FontTextView club_type1;

		public ClubHeaderViewHolder(View view) {
			super(view);

			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Not static because its listeners read the adapter's items, user and context and the shared
	 * slide state.
	 */
	public class ClubContentViewHolder extends RecyclerView.ViewHolder
			implements View.OnTouchListener, SubUserSlideView.OnSlideListener {

		FontTextView length_tv;
		ImageView club_image;
		FontTextView club_make;
		FontTextView club_model;
		FontTextView clubs_short_name;
		ImageView iv_delete;
		SubUserSlideView swipelayout;

		public ClubContentViewHolder(View view) {
			super(view);

			ButterKnife.bind(this, view);

			// With a connection value of 2, a plain click opens the editor and rows never slide.
			// Any other value routes touches through onTouch and the slide layout, and edits are
			// then opened from onSlideClick.
			if (user.getConnected() == 2) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read at click time; it is -1 while the row is being
						// removed, and the tap is then ignored.
						if (getAdapterPosition() == RecyclerView.NO_POSITION) {
							return;
						}
						ClubGroupItem clubGroupItem = items.get(getAdapterPosition());

						// Header rows are ignored; the checked test is on the item at the current
						// position.
						if (clubGroupItem.checked) {
							return;
						}
						clubGroupItem = items.get(getAdapterPosition());

						if (clubGroupItem == null) {
							return;
						}
						Intent intent = new Intent(context, AddEditClubActivity.class);
						intent.putExtra("KEY_USER", user);
						intent.putExtra("KEY_IS_ADD_CLUB", false);
						// A single club passes its local id under KEY_CLUB_IDS, while the iron set
						// passes no id, only KEY_IS_IRON_SET true; either way the editor opens for
						// an existing entry, with KEY_IS_ADD_CLUB false.
						if (!clubGroupItem.isExpanded()) {
							intent.putExtra("KEY_CLUB_IDS", clubGroupItem.club.getId());
						}
						intent.putExtra("KEY_IS_IRON_SET", clubGroupItem.isExpanded());
						context.startActivity(intent);
					}
				});
			}
			else {
				view.setOnTouchListener(this);
			}
			// The delete icon opens a confirmation dialog; the bottom button only dismisses it,
			// and only the top button deletes.
			iv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final CommonDialog commonDialog = new CommonDialog(context);
					commonDialog.setTitle(R.string.str_common_attention);
					commonDialog.setMixedButtonStyle();
					commonDialog.setContentTextRes(R.string.str_common_delete_club);
					commonDialog.setTopButtonTextRes(R.string.str_common_button_delete);
					commonDialog.setBottomButtonTextRes(R.string.s_cancel);
					commonDialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					commonDialog.setBottomButtonListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							commonDialog.dismiss();
						}
					});

					commonDialog.setTopButtonListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							commonDialog.dismiss();
							// The position is read when the delete button is pressed, not when the
							// dialog opened.
							ClubGroupItem clubGroupItem = items.get(getAdapterPosition());
							boolean isIronSet = clubGroupItem.isExpanded();

							// When isLastClub holds, the delete is refused with a toast, and the
							// dialog is already dismissed while the slide stays open.
							if (isLastClub(isIronSet)) {
								ToastUtils.showAnimatedToast(context, R.drawable.common_exclamationmark,
										"This is your last club");
								return;
							}

							// The open slide is closed and swiping reset before the request, so
							// the row is back at rest while the list is rebuilt.
							openSlideView.closeItem();
							swiping = false;

							if (isIronSet) {
								deleteIronSet(clubGroupItem);
							}
							else {

								if (clubGroupItem == null) {
									return;
								}
								deleteClub(clubGroupItem);
							}
						}
					});
					commonDialog.show();
				}
			});
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The listener is set on every touch so that slide state changes always reach this
			// holder.
			SubUserSlideView mSlideView = (SubUserSlideView) v.findViewById(R.id.swipelayout);
			mSlideView.setOnSlideListener(this);

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Logger2.debug(TAG, "action_down");
					// A new press on any row first closes whatever slide the last touch left open,
					// so at most one row stays slid open.
					if (touchedView != null && openSlideView != null) {
						openSlideView.closeItem();
						swiping = false;
					}
					mSlideView.handleTouch(event, v, mSlideView);
					break;
				case MotionEvent.ACTION_MOVE:
					Logger2.debug(TAG, "action_move");
					mSlideView.handleTouch(event, v, mSlideView);
					break;
				case MotionEvent.ACTION_UP:
					Logger2.debug(TAG, "action_up");
					mSlideView.handleTouch(event, v, mSlideView);
					break;
				default:
					break;
			}
			touchedView = v;
			openSlideView = mSlideView;
			// Returning false leaves the event unconsumed so the view's own handling still runs;
			// handleTouch has already seen it.
			return false;
		}

		@Override
		public void onSlideStateChanged(View slideView, int state) {
			// State 2 sets swiping and state 0 clears it; any other state leaves the flag
			// unchanged.
			if (state == 2) {
				swiping = true;
			}
			else if (state == 0) {
				swiping = false;
			}
		}

		@Override
		public void onSlideClick(View slideView) {
			if (getAdapterPosition() == RecyclerView.NO_POSITION) {
				return;
			}
			ClubGroupItem clubGroupItem = items.get(getAdapterPosition());

			if (clubGroupItem.checked) {
				return;
			}

			clubGroupItem = items.get(getAdapterPosition());

			if (clubGroupItem != null && !swiping) {

				Intent intent = new Intent(context, AddEditClubActivity.class);
				intent.putExtra("KEY_USER", user);
				intent.putExtra("KEY_IS_ADD_CLUB", false);
				if (!clubGroupItem.isExpanded()) {
					intent.putExtra("KEY_CLUB_IDS", clubGroupItem.club.getId());
				}
				intent.putExtra("KEY_IS_IRON_SET", clubGroupItem.isExpanded());
				context.startActivity(intent);

			}
			else if (swiping) {
				openSlideView.closeItem();
				swiping = false;
			}
		}
	}

	/**
	 * For the iron set the delete is refused only when countDefaultClubs is zero or less. For a
	 * single club it is refused when the user has one club or fewer, so a count of 1 blocks it and
	 * 2 allows it.
	 */
	private boolean isLastClub(boolean isIronSet) {
		if (isIronSet) {
			return DBManager.getInstance().countDefaultClubs(user) <= 0;
		}
		return DBManager.getInstance().countClubsByUser(user) <= 1;
	}

	private void deleteIronSet(ClubGroupItem item) {

		// The ids sent are those of the active clubs as grouped by IronSet, not the clubs held in
		// item.
		List<Club> activeClubs = DBManager.getInstance().listActiveClubs(user);
		IronSet ironSet = new IronSet();
		ironSet.initWithClubList(activeClubs);
		List<IronSet.ClubInfo> ironClubs = ironSet.getClubInfoList();

		DeleteClubRequest deleteClubRequest = new DeleteClubRequest();
		if (ironClubs != null) {
			showLoading();
			// A sub-user id is sent only when generated_id is positive; otherwise the field is
			// null.
			Long subUserId = (user.getGenerated_id() > 0) ? new Long(user.getGenerated_id()) : null;
			long[] clubIDs = new long[ironClubs.size()];
			for (int i = 0; i < ironClubs.size(); i++) {
				IronSet.ClubInfo clubInfo = ironClubs.get(i);
				// A club without a server id leaves its array slot at the default 0.
				if (clubInfo.club.getS_id() != null) {
					clubIDs[i] = clubInfo.club.getS_id();
				}
			}
			deleteClubRequest.setClub_ids(clubIDs);
			deleteClubRequest.setSubuser_generated_id(subUserId);
		}

		ServerRequestManager.getInstance().getApi().removeUserClub(deleteClubRequest)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {

					@Override
					public void onCompleted() {
						Logger2.info(TAG, "DELETE club:onCompleted user sid = %d", user.getS_id());
						// Local rows change only after the server call completes;
						// deleteNonDefaultClubs is keyed by the user's server id.
						DBManager.getInstance().deleteNonDefaultClubs(user.getS_id());

						// The whole list is rebuilt from the database and the view fully
						// refreshed, since headers and positions can shift.
						items = buildClubItems(user, true);
						notifyDataSetChanged();

						hideLoading();
					}

					@Override
					public void onError(Throwable e) {

						// On failure nothing local is removed; the row slides closed and a network
						// error toast is shown.
						openSlideView.closeItem();
						swiping = false;

						hideLoading();
						ToastUtils.showAnimatedToast(context,
								R.drawable.common_exclamationmark,
								R.string.str_error_network_conn);
					}

					@Override
					public void onNext(Object o) {
						// onNext only logs the response status; the list update happens in
						// onCompleted.
						handleDeleteResponse((DeleteClubResponse) o);
					}

					private void handleDeleteResponse(DeleteClubResponse response) {
						Logger2.info(TAG, "DELETE club:onNext  status = %d", response.getStatus());
					}
				});
	}

	/**
	 * Flattens the user's clubs into header and club rows. When hasActiveClubs is true, every club
	 * with set_id 1 goes into one expanded item after an iron-set header. Other clubs follow, with
	 * a header each time type1 differs from the previous non-set club. Example: clubs [iron (set
	 * 1), iron (set 1), driver (type1 1), wood (type1 1), putter (type1 3)] give 7 rows: header,
	 * iron set, header, driver, wood, header, putter.
	 */
	public List<ClubGroupItem> buildClubItems(User user, boolean is_invalidate) {
		List<Club> clubsTemp = DBManager.getInstance().listClubsByUser(user);
		// A null club list from the database yields null, not an empty list.
		if (clubsTemp == null) {
			return null;
		}
		Logger2
				.info(TAG, String.format("[prepareAdapterClubItems] clubs size= %d", clubsTemp.size()));

		List<ClubGroupItem> clubItems = new ArrayList<>();
		int sectionFirstPosition_temp = 0;
		if (DBManager.getInstance().hasActiveClubs(user)) {
			sectionFirstPosition_temp = 0 + 1;
		}

		int sectionFirstPosition = 0;
		int type1 = -1;
		int headCount = 0;

		// 铁杆套装单独成组, 合并为一个条目显示
		List<Club> ironSetClubs = new ArrayList<>();
		if (sectionFirstPosition_temp == 1) {
			for (int i = 0; i < clubsTemp.size(); i++) {
				Club o = clubsTemp.get(i);
				if (o.getSet_id().intValue() == 1) {
					ironSetClubs.add(o);
				}
			}

			clubItems.add(new ClubGroupItem(true, ZeppApplication.getAppContext()
					.getString(R.string.str_common_iron_sets), null));
			ClubGroupItem clubItem =
					new ClubGroupItem(false, ZeppApplication.getAppContext().getString(R.string.str_common_iron_sets), null);
			headCount = sectionFirstPosition + 1;
			Logger2.info(TAG,
					"[prepareAdapterClubItems] head count = %d, sectionFirstPosition = %d",
					headCount, sectionFirstPosition);
			clubItem.setExpanded(true);
			clubItem.setClubs(ironSetClubs);
			Logger2.info(TAG,
					String.format("[prepareAdapterClubItems] ironSetClubs size= %d", ironSetClubs.size()));
			clubItems.add(clubItem);
			sectionFirstPosition += 1;
		}
		type1 = -1;
		int count = 0;
		for (int i = 0; i < clubsTemp.size(); i++) {
			Club club = clubsTemp.get(i);
			// Set clubs never appear as single rows, and when hasActiveClubs is false they are
			// left out of the result entirely.
			if (club.getSet_id().intValue() == 1) {
				count += 1;
				continue;
			}
			// Grouping follows the order listClubsByUser returns, so clubs of one type separated
			// by another type get a second header.
			if (type1 != club.getType1().intValue()) {
				type1 = club.getType1().intValue();
				// This equals the index the new header takes in clubItems: in the example above,
				// the driver header gets 2-2+1+1=2 and the putter header 4-2+2+1=5.
				sectionFirstPosition = i - count + headCount + sectionFirstPosition_temp;
				clubItems.add(new ClubGroupItem(true, club.getType1_name(), null));
				headCount += 1;
				Logger2.info(TAG,
						"[prepareAdapterClubItems] type1 = %d, head count = %d, sectionFirstPosition = %d",
						club.getType1(), headCount, sectionFirstPosition);
			}
			// Each club row carries its type name and the club itself, while header rows carry
			// only the name.
			clubItems.add(new ClubGroupItem(false, club.getType1_name(), club));
		}

		Logger2.info(TAG,
				String.format("[prepareAdapterClubItems] clubitems size= %d", clubItems.size()));

		return clubItems;
	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
		}
		// One dialog is reused across requests. Its content view is hidden and it cannot be
		// cancelled, so it stays up until hideLoading runs in a completion or error callback.
		loadingDialog.getContentView().setVisibility(View.GONE);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	private void deleteClub(ClubGroupItem item) {
		final Club club = item.club;
		if (club == null) {
			return;
		}
		// A club with no server id exists only locally, so it is removed by local id and the list
		// is rebuilt at once without a request.
		if (club.getS_id() == null) {
			DBManager.getInstance().deleteClubById(club.getId().longValue());

			items = buildClubItems(user, true);
			notifyDataSetChanged();

		}
		else {
			// The local row is deleted only after the server confirms, so a failed request leaves
			// the club in place both locally and on the server.
			DeleteClubRequest deleteClubRequest = new DeleteClubRequest();
			deleteClubRequest.setClub_ids(new long[] { club.getS_id() });
			deleteClubRequest
					.setSubuser_generated_id(user.getGenerated_id() > 0 ? new Long(user.getGenerated_id())
							: null);
			showLoading();
			ServerRequestManager.getInstance().getApi().removeUserClub(deleteClubRequest)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer() {

						@Override
						public void onCompleted() {
							Logger2.info(TAG, "DELETE club:onCompleted club s id = %d", club.getS_id());
							// The local row is removed by server id, the same id that was sent in
							// the request.
							DBManager.getInstance().deleteClubBySid(club.getS_id().longValue());

							items = buildClubItems(user, true);
							notifyDataSetChanged();
							hideLoading();
						}

						@Override
						public void onError(Throwable e) {
							Logger2.info(TAG, "DELETE club:onError club S id = %d, error = %s",
									club.getS_id(), e.getMessage());

							openSlideView.closeItem();
							swiping = false;

							hideLoading();
							ToastUtils.showAnimatedToast(context,
									R.drawable.common_exclamationmark,
									R.string.str_error_network_conn);
						}

						@Override
						public void onNext(Object o) {
							handleDeleteResponse((DeleteClubResponse) o);
						}

						private void handleDeleteResponse(DeleteClubResponse response) {
							Logger2.info(TAG, "DELETE club:onNext  status = %d", response.getStatus());
						}
					});
		}
	}
}
