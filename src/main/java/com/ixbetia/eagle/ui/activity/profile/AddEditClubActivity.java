/*
 * Screen for adding a golf club, editing one stored club, or editing a whole iron set; intent
 * extras read in onCreate pick the mode. onCreate sets the mode flags, then builds the option
 * arrays in initOptions, loads a Club or IronSet in loadClubData and fills the views in
 * updateViews. Each field is changed through a wheel dialog, or through a result from another
 * activity (request 1 for make and model, request 2 for the iron-set club list), which writes into
 * club or ironSet and redraws. addClub, saveClub and saveIronSetChanges write to the local
 * database through DBManager and to the server through RxJava requests, recording action-feed rows
 * that a successful reply removes. Most requests finish the activity when they complete.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.IronSet;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.ClubsRepository;
import com.ixbetia.eagle.net.request.AddClubRequest;
import com.ixbetia.eagle.net.request.DeleteClubRequest;
import com.ixbetia.eagle.net.request.UpdateClubRequest;
import com.ixbetia.eagle.net.response.AddClubResponse;
import com.ixbetia.eagle.net.response.DeleteClubResponse;
import com.ixbetia.eagle.net.response.FetchModelListResponse;
import com.ixbetia.eagle.net.response.UpdateClubResponse;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.util.ClubLoftUtil;
import com.ixbetia.eagle.wheel.WheelView;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.ActivityComponentBuilder;
import unnamed.ActivityModule;
import unnamed.AppEventBus;
import unnamed.AppPreferences;
import unnamed.ArrayWheelAdapter;
import unnamed.ClubRepository;
import unnamed.CommonDialog;
import unnamed.DisplayUtils;
import unnamed.AddEditClubPresenter;
import unnamed.GolfConstants;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.NavigationCallback;
import unnamed.NetworkUtil;
import unnamed.NumericWheelAdapter;
import unnamed.OnWheelChangedListener;
import unnamed.ServerRequestManager;
import unnamed.ToastUtils;
import unnamed.ClubAddedEvent;

public class AddEditClubActivity extends BaseActivity implements NavigationCallback {

    /**
     * Injected in onCreate before any lifecycle callback runs; onStart and onStop call into it.
     */
    @Inject public AddEditClubPresenter presenter;
    /**
     * These view fields are assigned by the generated binder during ButterKnife.bind and nulled on
     * unbind, so they must stay non-private.
     */
    ImageView mIvBack;
    TextView mTvTitle;
    ImageView mIvAddClub;

    ImageView addClubImage;
    TextView addClubTypeName;
    FontTextView addClubSaveBtn;

    FontTextView clubType1Tv;
    FontTextView clubModelTv;
    FontTextView clubSetsTv;
    FontTextView clubLoftTv;
    FontTextView clubLengthTv;
    FontTextView clubShaftTv;
    FontTextView clubFlexTv;

    LinearLayout ll_iron_set_selection;

    LinearLayout ll_club_length;
    LinearLayout ll_club_loft;
    /**
     * Set once from the intent; when the extra is missing it defaults to add mode.
     */
    boolean isAddMode;
    /**
     * Can change while the screen is open: the club-type dialog sets it when the user picks the
     * iron-sets row.
     */
    boolean isIronSet;
    /**
     * When true, initOptions adds an iron-sets row to the type list.
     */
    boolean isFirstClub; // the first club user added

    private LoadingDialog progressDialog;

    User user;
    /**
     * The single club being added or edited; in iron-set edit mode it is not loaded and stays
     * null.
     */
    Club club;

    IronSet ironSet;
    /**
     * A separate list of the set entries loaded at start. saveIronSetChanges and
     * deleteIronSetClubs take the server ids to delete from it, so replacing ironSet later does
     * not change which clubs are removed.
     */
    List<IronSet.ClubInfo> clubInfos;

    /**
     * Set by the shaft, flex and club-list pickers, and by the model picker in iron-set mode;
     * onBackPressed saves an edited iron set only when this is true.
     */
    boolean hasEdited = false;

    /**
     * Label arrays for the wheels. The stored shaft and flex indices of a club or set are used
     * directly as positions in shaftNames and flexNames.
     */
    String[] clubTypeNames;
    String[] shaftNames;
    String[] flexNames;

    String[] inchValues;
    String[] fractionValues;
    String[] cmValues;
    String[] loftValues;
    /**
     * Static list read when a request-1 result returns for an iron set; onDestroy clears it.
     */
    static List<Club> cachedClubs;
    String[] modelNames;

    int makeId;
    int modelId;
    private String TAG = AddEditClubActivity.class.getSimpleName();

    boolean isEditingInIronSet;

    /**
     * Bounds for the fallback loft list in loadLoftOptions: 6 to 16 in half steps gives 21
     * entries.
     */
    int minLoft = 6;
    int maxLoft = 16;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject dependencies
        ActivityComponentBuilder.builder()
                .appHelper(((ZeppApplication) getApplication()).getAppComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_add_edit_club);
        // Must follow setContentView, because the binder looks up views in the inflated layout.
        ButterKnife.bind(this);
        user = (User) getIntent().getSerializableExtra("KEY_USER");
        isAddMode = getIntent().getBooleanExtra("KEY_IS_ADD_CLUB", true);
        isEditingInIronSet = getIntent().getBooleanExtra("KEY_IS_EDIT_CLUB_IN_IRONSET", false);
        // A user with no clubs outside an iron set counts as adding a first club, which changes
        // the type-wheel layout in initOptions and selectClubType.
        long countWithoutIroSet = DBManager.getInstance().countClubsOutsideSet(user);
        isFirstClub = countWithoutIroSet <= 0;
        isIronSet = getIntent().getBooleanExtra("KEY_IS_IRON_SET", false);

        // isFirstClub must be set before initOptions, and initOptions must run before updateViews,
        // which indexes shaftNames and flexNames.
        initOptions();
        loadClubData();
        updateViews();
    }

    /**
     * Picks the working object by mode. Add mode builds a default club of type 1 and subtype 1 and
     * ignores the iron-set extra here, so ironSet stays null. Iron-set editing rebuilds an IronSet
     * from all active clubs. Single-club editing takes the club from the intent when it comes from
     * the iron-set editor, or otherwise from the database by id.
     */
    private void loadClubData() {
        if (isAddMode) {
            createDefaultClub(1, 1);
            loadLoftOptions();
        } else if (isIronSet) {
            // update
           List<Club> clubList = DBManager.getInstance().listActiveClubs(user);
            ironSet = new IronSet();
            ironSet.initWithClubList(clubList);
            makeId = ironSet.getMakeId();
            modelId = ironSet.getModelId();
            // Copies the entries into a new list, so a later replacement of ironSet in
            // onActivityResult leaves this list as it was loaded.
            clubInfos = new ArrayList<>();
            for (IronSet.ClubInfo clubInfo : ironSet.getClubInfoList()) {
                clubInfos.add(clubInfo);
            }
        } else {
            // update
            if(isEditingInIronSet){
                club = (Club) getIntent().getSerializableExtra("KEY_CLUB_IN_IRONSET");
            }else {
                // Falls back to -1 when the extra is missing.
                long clubId = getIntent().getLongExtra("KEY_CLUB_IDS", -1);
                club = DBManager.getInstance().findClubById(clubId);
            }
            // The loft list depends on the club's type, so it can only be loaded after club is
            // set.
            loadLoftOptions();
        }
    }

    private void initOptions() {
        // 26 labels from "22" to "47"; selectClubLength adds 22 to a wheel row to get whole
        // inches.
        inchValues = new String[26];
        for (int i=0; i<inchValues.length; ++i) {
            inchValues[i] = String.valueOf(i + 22);
        }

        // One label per swingRatios entry; selectClubLength treats the row number of this wheel as
        // a count of quarter inches.
        fractionValues = new String[GolfConstants.swingRatios.length];
        for (int i=0; i<fractionValues.length; ++i) {
            fractionValues[i] = String.valueOf(GolfConstants.swingRatios[i]);
        }

        // 67 labels from "55" to "121", the same range the cm wheel in selectClubLength shows.
        cmValues = new String[67];
        for (int i=0; i<cmValues.length; ++i) {
            cmValues[i] = String.valueOf(i + 55);
        }

        // The first-club layout has 6 rows: row 0 is type 1, row 1 is iron sets, and row r from 2
        // to 5 is type r (for example, row 3 holds formatClubType(3)).
        if (isFirstClub) {
            clubTypeNames = new String[6];
            clubTypeNames[0] = DBManager.getInstance().formatClubType(1);
            clubTypeNames[1] = getString(R.string.str_common_iron_sets);
            for (int i=3; i<=6; ++i) {
                clubTypeNames[i-1] = DBManager.getInstance().formatClubType(i-1);
            }
        } else {
            // The normal layout has 5 rows, and row r holds type r + 1.
            clubTypeNames = new String[5];
            for (int i=1; i<=5; ++i) {
                clubTypeNames[i-1] = DBManager.getInstance().formatClubType(i);
            }
        }

        // Fills modelNames for the first row, so the subtype wheel has entries before any type
        // change.
        loadModelOptions(0);

        shaftNames = new String[]{
                getString(R.string.s_steel),
                getString(R.string.s_graphite)
        };

        // The order here fixes what a stored flex index (club.getShaft2 or ironSet.getFlex) means
        // on screen.
        flexNames = new String[]{
                getString(R.string.s_extra_stiff),
                getString(R.string.s_stiff),
                getString(R.string.str_golf_goal_senior),
                getString(R.string.s_regular),
                getString(R.string.s_ladies)
        };
    }

    /**
     * Maps a type-wheel row to the subtype list for that type, using the same row layout as
     * clubTypeNames. For a first club, row 0 is type 1, row 1 is a single iron-sets entry and row
     * r is type r; otherwise row r is type r + 1. Outside add mode, modelNames is left unchanged.
     */
    private void loadModelOptions(int clubTypeIndex) {
        if (isAddMode) {
            if (isFirstClub) {
                if (clubTypeIndex == 1) {
                    modelNames = new String[]{getString(R.string.str_common_iron_sets)};
                } else if (clubTypeIndex == 0) {
                    modelNames = ClubRepository.getInstance().getClubNumbers(1);
                } else {
                    modelNames = ClubRepository.getInstance().getClubNumbers(clubTypeIndex);
                }
            } else {
                modelNames = ClubRepository.getInstance().getClubNumbers(clubTypeIndex + 1);
            }
        }
    }

    private void updateViews() {
        // In add mode the screen shows a close icon and a save button and hides the delete icon.
        // In edit mode the save button is hidden, because onBackPressed saves the changes.
        if (isAddMode) {
            mIvBack.setImageResource(R.drawable.common_topnav_x_white);
            mIvAddClub.setVisibility(View.INVISIBLE);
            addClubSaveBtn.setVisibility(View.VISIBLE);
        } else {
            mIvBack.setImageResource(R.drawable.common_topnav_back);
            mIvAddClub.setImageResource(R.drawable.common_delete_withcircle);
            addClubSaveBtn.setVisibility(View.GONE);
            clubType1Tv.setTextColor(Color.WHITE);
            // A club opened from the iron-set editor cannot change its model (selectModel returns
            // early) and cannot be deleted from here.
            if(isEditingInIronSet){
                clubModelTv.setTextColor(Color.WHITE);
                mIvAddClub.setVisibility(View.GONE);
            }
        }

        // An iron set has no single length or loft, so those rows are hidden and the club-list row
        // is shown.
        if (isIronSet) {
            mTvTitle.setText(getString(R.string.str_common_iron_sets));
            ll_club_length.setVisibility(View.GONE);
            ll_club_loft.setVisibility(View.GONE);
            ll_iron_set_selection.setVisibility(View.VISIBLE);
            if (ironSet != null) {
                addClubTypeName.setText(R.string.str_common_iron_sets);
                // In this method the iron set uses one fixed image; refreshViews instead loads the
                // image URL of the set.
                ImageLoader.with(this).load("http://assets.golfclubs.example/images/golf_clubs/v2/0_4_1_0_l@3x.png").into(addClubImage);

                clubType1Tv.setText(R.string.str_common_iron_sets);
                // An empty set shows "-" for both model and club list instead of a blank maker and
                // model.
                if (ironSet.getClubInfoList().size() <= 0) {
                    clubModelTv.setText("-");
                    clubSetsTv.setText("-");
                } else {
                    clubModelTv.setText(ironSet.getMakerName() + " " + ironSet.getModelName());
                    clubSetsTv.setText(ironSet.getShortNameString());
                }
                // The set's shaft and flex values must be valid positions in the two-entry and
                // five-entry name arrays.
                clubShaftTv.setText(shaftNames[ironSet.getShaft()]);
                clubFlexTv.setText(flexNames[ironSet.getFlex()]);
            }
        } else {
            // Outside iron-set mode, club must already be set, because the title reads it before
            // the null check below.
            mTvTitle.setText(DBManager.getInstance().formatClubModel(club.getType1(), club.getType2()));
            ll_club_length.setVisibility(View.VISIBLE);
            ll_club_loft.setVisibility(View.VISIBLE);
            ll_iron_set_selection.setVisibility(View.GONE);
            if (club != null) {
                addClubTypeName.setText(DBManager.getInstance().formatClubModel(club.getType1(), club.getType2()));
                String url = DisplayUtils.buildClubImageUrl(club.getThumbnail_url(), ClubsRepository.CLUB_IMAGE_RES_LEVEL.X2,ClubsRepository.CLUB_IMAGE_SCALE_LEVEL.LARGE);
                ImageLoader.with(this).load(url).into(addClubImage);

                clubType1Tv.setText(DBManager.getInstance().formatClubModel(club.getType1(), club.getType2()));
                clubLengthTv.setText(DisplayUtils.formatLength(club.getLength()));
                clubModelTv.setText((club.getMaker_name() + " " + club.getModel_name()).trim());

                // An empty name means the stored face angle has no label for this type; the club
                // is reset to face angle 0 and the label for 0 is shown.
                String loft = ClubLoftUtil.getInstance().getTypeName(club.getType1(), club.getType2(), club.getFace_angle());
                if (TextUtils.isEmpty(loft)) {
                    // default
                    club.setFace_angle(0);
                    clubLoftTv.setText(ClubLoftUtil.getInstance().getTypeName(club.getType1(), club.getType2(), 0));
                } else {
                    clubLoftTv.setText(loft);
                }
                clubShaftTv.setText(shaftNames[club.getShaft1()]);
                clubFlexTv.setText(flexNames[club.getShaft2()]);
            }
        }
        // connected state 2: the club fields are read-only
        if(user.getConnected()==2){
            // Only the fields the user edits are locked here; the type row and save button keep
            // their state.
            mIvAddClub.setVisibility(View.INVISIBLE);
            clubModelTv.setClickable(false);
            clubLoftTv.setClickable(false);
            clubLengthTv.setClickable(false);
            clubShaftTv.setClickable(false);
            clubFlexTv.setClickable(false);
            clubSetsTv.setClickable(false);

            clubModelTv.setTextColor(Color.WHITE);
            clubLoftTv.setTextColor(Color.WHITE);
            clubLengthTv.setTextColor(Color.WHITE);
            clubShaftTv.setTextColor(Color.WHITE);
            clubFlexTv.setTextColor(Color.WHITE);
            clubSetsTv.setTextColor(Color.WHITE);
        }
    }

    /**
     * Reuses the existing Club object, resetting it with updateDefaultValue for the chosen type,
     * then sets the owner's server id, a thumbnail URL built from type1, and the type name.
     */
    private void createDefaultClub(int type1, int type2) {
        if (club == null) {
            club = new Club();
        }
        club.updateDefaultValue(type1, type2);
        club.setUser_id(user.getS_id());
        club.setThumbnail_url(String.format(Locale.US, "http://assets.golfclubs.example/images/golf_clubs/v2/0_%d_1_s@2x.png", type1));
        club.setType1_name(DBManager.getInstance().formatClubType(club.getType1()));
    }
    private void initIronSet() {
        // A new, empty IronSet; addClub returns without sending anything while its club list is
        // empty.
        ironSet = new IronSet();
    }

    private void loadLoftOptions() {
        // ClubLoftUtil's names for this type come first; null means it has none.
        loftValues = ClubLoftUtil.getInstance().getTypeNames(club.getType1(), club.getType2());

        if (loftValues == null) {
            // Fallback list: (16 - 6) * 2 + 1 = 21 labels, "6.0", "6.5", ... "16.0", since minLoft
            // + i * 0.5 is a double.
            int len = (maxLoft - minLoft) * 2 + 1;
            loftValues = new String[len];
            for (int i=0; i<len; ++i) {
                loftValues[i] = String.valueOf(minLoft + i * 0.5);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onDestroy() {
        // Clears the static cache so that a later instance does not read this screen's make and
        // model selection.
        AddEditClubActivity.cachedClubs = null;
        super.onDestroy();
    }

    /**
     * Redraws after a picker returns. Unlike updateViews, it loads the set's own image and shows
     * the maker and model even for an empty set. It does not change the title, icons or read-only
     * state.
     */
    public void refreshViews() {
        if (isIronSet) {
            ll_club_length.setVisibility(View.GONE);
            ll_club_loft.setVisibility(View.GONE);
            ll_iron_set_selection.setVisibility(View.VISIBLE);
            if (ironSet != null) {
                addClubTypeName.setText(R.string.str_common_iron_sets);
                ImageLoader.with(this).load(DisplayUtils.buildClubImageUrl(ironSet.getImageUrl(),
                        ClubsRepository.CLUB_IMAGE_RES_LEVEL.X2, ClubsRepository.CLUB_IMAGE_SCALE_LEVEL.LARGE)).into(addClubImage);

                clubType1Tv.setText(R.string.str_common_iron_sets);
                clubModelTv.setText(ironSet.getMakerName() + " " + ironSet.getModelName());
                clubShaftTv.setText(shaftNames[ironSet.getShaft()]);
                clubFlexTv.setText(flexNames[ironSet.getFlex()]);
                clubSetsTv.setText(ironSet.getShortNameString());
            }
        } else {
            ll_club_length.setVisibility(View.VISIBLE);
            ll_club_loft.setVisibility(View.VISIBLE);
            ll_iron_set_selection.setVisibility(View.GONE);
            if (club != null) {
                addClubTypeName.setText(DBManager.getInstance().formatClubModel(club.getType1(), club.getType2()));
                ImageLoader.with(this).load(DisplayUtils.buildClubImageUrl(club.getThumbnail_url(),
                        ClubsRepository.CLUB_IMAGE_RES_LEVEL.X2, ClubsRepository.CLUB_IMAGE_SCALE_LEVEL.LARGE)).into(addClubImage);
                clubType1Tv.setText(DBManager.getInstance().formatClubModel(club.getType1(), club.getType2()));
                clubLengthTv.setText(DisplayUtils.formatLength(club.getLength()));
                clubModelTv.setText(club.getMaker_name() + " " + club.getModel_name());
                clubLoftTv.setText(ClubLoftUtil.getInstance().getTypeName(club.getType1(), club.getType2(), club.getFace_angle()));
                clubShaftTv.setText(shaftNames[club.getShaft1()]);
                clubFlexTv.setText(flexNames[club.getShaft2()]);
            }
        }
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    public void goDeleteClub() {
        // Confirmation dialog: the top button deletes and the bottom button only dismisses.
        final CommonDialog deleteDialog = new CommonDialog(this);
        deleteDialog.setTitle(R.string.str_common_attention);
        deleteDialog.showTitle();
        deleteDialog.setContentTextRes(R.string.str_common_delete_club);
        deleteDialog.setTopButtonTextRes(R.string.str_common_button_delete);
        deleteDialog.setBottomButtonTextRes(R.string.s_cancel);
        deleteDialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        deleteDialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // Checked after the dialog closes, so the toast shows over the screen; the only
                // club cannot be deleted.
                if (isLastClub()) {
                    ToastUtils.showAnimatedToast(AddEditClubActivity.this, R.drawable.common_exclamationmark,"This is your last club");
                    return;
                }
                if (isIronSet) {
                    deleteIronSetClubs();
                } else {
                    deleteSingleClub();
                }
            }
        });
        deleteDialog.show();
    }

    private void deleteSingleClub() {
        // A club without a server id exists only locally, so it is removed from the database and
        // the screen closes without a request.
        if (club.getS_id() == null) {
            DBManager.getInstance().deleteClubById(club.getId());
            this.finish();
            return;
        }
        DeleteClubRequest request = new DeleteClubRequest();
        request.setClub_ids(new long[]{club.getS_id()});
        // The generated id of the sub-user is sent only when it is positive; otherwise the field
        // is null.
        request.setSubuser_generated_id(user.getGenerated_id() > 0 ? new Long(user.getGenerated_id()) : null);
        showProgress();
        // The request runs on an io thread and the callbacks run on the main thread so they can
        // touch the dialog and toasts. On error the local row and the screen both stay.
        ServerRequestManager.getInstance().getApi().removeUserClub(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object data) {
                DeleteClubResponse response = (DeleteClubResponse) data;
                Logger2.log(TAG, "DELETE club:onNext  status = %d", response.getStatus());
                // The local row is removed by server id, and only after the server has answered.
                DBManager.getInstance().deleteClubBySid(club.getS_id());
            }

            @Override
            public void onCompleted() {
                Logger2.log(TAG, "DELETE club:onCompleted club s id = %d", club.getS_id());
                hideProgress();
                AddEditClubActivity.this.finish();
            }

            @Override
            public void onError(Throwable error) {
                Logger2.log(TAG, "DELETE club:onError club S id = %d, error = %s", club.getS_id(), error.getMessage());
                hideProgress();
                ToastUtils.showAnimatedToast(AddEditClubActivity.this, R.drawable.common_exclamationmark,R.string.str_error_network_conn);
            }
        });
    }

    private void deleteIronSetClubs() {
        showProgress();
        Long generatedId = user.getGenerated_id() > 0 ? new Long(user.getGenerated_id()) : null;
        // delete current iron sets
        DeleteClubRequest request = new DeleteClubRequest();
        // Sized to all loaded entries; an entry without a server id leaves 0 at its position.
        final long[] clubIds = new long[clubInfos.size()];
        for (int i = 0; i < clubInfos.size(); i++) {
            IronSet.ClubInfo clubInfo = clubInfos.get(i);
            if (clubInfo.club.getS_id() != null) {
                clubIds[i] = clubInfo.club.getS_id();
            }
        }
        request.setClub_ids(clubIds);
        request.setSubuser_generated_id(generatedId);
        ServerRequestManager.getInstance().getApi().removeUserClub(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object data) {
                DeleteClubResponse response = (DeleteClubResponse) data;
                Logger2.log(TAG, "DELETE club:onNext  status = %d", response.getStatus());
            }

            @Override
            public void onCompleted() {
                Logger2.log(TAG, "DELETE club:onCompleted user sid = %d", user.getS_id());
                // On completion, every non-default club of the user is removed locally by user
                // server id, not one id at a time.
                DBManager.getInstance().deleteNonDefaultClubs(user.getS_id());
                hideProgress();
                AddEditClubActivity.this.finish();
            }

            @Override
            public void onError(Throwable error) {
                Logger2.log(TAG, "DELETE club:onError club S id = %s, error = %s", Arrays.asList(clubIds).toString(), error.getMessage());
                hideProgress();
                ToastUtils.showAnimatedToast(AddEditClubActivity.this, R.drawable.common_exclamationmark,R.string.str_error_network_conn);
            }
        });
    }

    /**
     * For an iron set, deletion is blocked when the user has no default clubs (a count of 0 means
     * last). For a single club, the user needs at least 2 clubs; for example, a count of 1 means
     * this is the last one.
     */
    private boolean isLastClub(){
        long count;
        boolean isLastClub;
        if (this.isIronSet) {
            count = DBManager.getInstance().countDefaultClubs(user);
            isLastClub=count > 0 ? false : true;
        } else {
            count = DBManager.getInstance().countClubsByUser(user);
            isLastClub=count > 1 ? false : true;
        }
        return isLastClub;
    }

    void selectClubType() {
        // The type can be chosen only while adding; in edit mode a tap does nothing.
        if (!isAddMode) {
            return; // not allowed while editing
        }

        View selectClub = LayoutInflater.from(this).inflate(R.layout.wheel_select_club_types, null);
        final WheelView clubType1Wheel = (WheelView) selectClub.findViewById(R.id.clubType1);
        final WheelView clubType2Wheel = (WheelView) selectClub.findViewById(R.id.clubType2);

        // Converts the current type to a wheel row using the clubTypeNames layout. For a first
        // club, type 1 is row 0 and a type t of 2 or more is row t (type 3 is row 3). Otherwise
        // type t is row t - 1. A subtype s is row s - 1.
        int type1Index = 0;
        int type2Index = 0;
        if (isFirstClub) {
            if (isIronSet) {
                type1Index = 1;
                type2Index = 0;
            } else {
                type1Index = club.getType1() == 1 ? club.getType1() -1 : club.getType1();
                type2Index = club.getType2() -1;
            }
        } else {
            type1Index = club.getType1() - 1;
            type2Index = club.getType2() - 1;
        }

        clubType1Wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, clubTypeNames));
        clubType1Wheel.setCurrentItem(type1Index);
        clubType2Wheel.setCurrentItem(type2Index);
        // Changing the type reloads the subtype list and jumps back to its first row, because the
        // old row may not exist in the new list.
        clubType1Wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Logger2.log(TAG, "type1 onChanged %d => %d", oldValue, newValue);
                loadModelOptions(newValue);
                clubType2Wheel.setViewAdapter(new ArrayWheelAdapter<String>(AddEditClubActivity.this, modelNames));
                clubType2Wheel.setCurrentItem(0);
            }
        });
        // Loads the subtype list for the starting type row before selecting the current subtype
        // row.
        loadModelOptions(type1Index);
        clubType2Wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, modelNames));
        clubType2Wheel.setCurrentItem(type2Index);

        AlertDialog clubTypeDialog = new AlertDialog.Builder(this).create();
        clubTypeDialog.setView(selectClub);
        clubTypeDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.s_done).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                int clubType1;
                int clubType2;
                // Reverses the row mapping: for a first club, row 0 is type 1, row 1 switches to
                // iron-set mode, and any other row r is type r; otherwise row r is type r + 1.
                if (isFirstClub) {
                    if (clubType1Wheel.getCurrentItem() == 0) {
                        clubType1 = clubType1Wheel.getCurrentItem() + 1;
                        isIronSet = false;
                    } else if (clubType1Wheel.getCurrentItem() == 1) {
                        clubType1 = 4; // type 4 is "iron sets"
                        isIronSet = true;
                    } else {
                        clubType1 = clubType1Wheel.getCurrentItem();
                        isIronSet = false;
                    }
                } else {
                    clubType1 = clubType1Wheel.getCurrentItem() + 1;
                    isIronSet = false;
                }
                // A subtype row r becomes subtype r + 1, matching the r - 1 used when opening.
                clubType2 = clubType2Wheel.getCurrentItem() + 1;
                Logger2.log(TAG, "select type = %d, %d", clubType1, clubType2);
                if (isAddMode) {
                    // Choosing iron sets replaces any earlier set with an empty one. Choosing
                    // another type resets the club to defaults for that type and reloads the loft
                    // list.
                    if (isIronSet) {
                        initIronSet();
                    } else {
                        createDefaultClub(clubType1, clubType2);
                        loadLoftOptions();
                    }
                }

                // Redraws everything, because the type decides which rows are shown and what the
                // title says.
                updateViews();
                dialog.dismiss();
            }
        });
        clubTypeDialog.show();
    }

    void selectModel() {
        if(isEditingInIronSet){
            return;
        }
        Intent intent = new Intent(this, SelectMakeModelActivity.class);
        // For an iron set the picker runs in set mode and returns its clubs through the static
        // cachedClubs. For a single club the type and subtype are passed so the picker can match
        // models.
        if (isIronSet) {

            hasEdited = true;
            intent.putExtra("IS_IRON_SET", true);
        } else {
            intent.putExtra("type_1", club.getType1());
            intent.putExtra("type_2", club.getType2());
        }
        // The result is handled in onActivityResult under request code 1.
        startActivityForResult(intent, 1);
    }

    void selectClubLength(){
        // A unit setting of 1 shows a cm wheel; any other value shows inch and quarter-inch
        // wheels.
        final int unit = AppPreferences.getInstance().getUnitConfig();
        if (unit == 1) { // cm
            final WheelView cmWheel = new WheelView(this);
            cmWheel.setVisibleItems(5);
            cmWheel.setViewAdapter(new NumericWheelAdapter(this, 55, 121, "%d cm"));
            // Rounds the stored cm to the nearest whole number and shifts it into wheel rows (for
            // example, 90.6 cm becomes 91, which is row 36), then clamps the row to 0..66.
            int cmIndex = (int)(club.getLength() + 0.5) - 55;
            if (cmIndex < 0) {
                cmIndex = 0;
            } else if (cmIndex > 66) {
                cmIndex = 66;
            }
            cmWheel.setCurrentItem(cmIndex);

            AlertDialog clubLengthDialog = new AlertDialog.Builder(this).create();
            clubLengthDialog.setView(cmWheel);
            clubLengthDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.s_done).toUpperCase(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger2.log("WheelTest", "select index: " + which);
					// Row plus 55 gives whole centimetres, so a saved length in cm drops any
					// fraction.
					int cm = cmWheel.getCurrentItem() + 55;
					club.setLength((double) cm);
                    clubLengthTv.setText(DisplayUtils.formatLength(club.getLength()));
                    dialog.dismiss();
                }
            });

            clubLengthDialog.show();
        }else {
            View selectClubLength = LayoutInflater.from(this).inflate(R.layout.wheel_select_club_length, null);
            final WheelView inchWheel = (WheelView) selectClubLength.findViewById(R.id.clubLength1);
            final WheelView fractionWheel = (WheelView) selectClubLength.findViewById(R.id.clubLength2);

            // Length is stored in centimetres; for example, 101.6 cm is 40.0 in, which gives
            // inches 40, fraction 0 and row 18.
            float floatInches = (float) (club.getLength() / 2.54);
            //inches from 22 to 47
            int inches = (int) Math.floor(floatInches);
            float fractions = floatInches - inches;
            int newIndex = inches - 22;
            int fractionIndex = 0;
            // Clamps the inch row to 0..25 before the fraction rounding below.
            if (newIndex < 0) {
                newIndex = 0;
            } else if (newIndex > 25) {
                newIndex = 25;
            }
            // round to the nearest quarter inch
            if ((double) fractions >= (double) 7 / 8) {
                newIndex = newIndex + 1;
            } else if ((fractions >= 0.75F) && ((double) fractions < (double) 7 / 8)) {
                fractionIndex = 3;
            } else {
                for (int i = 0; i < 4; ++i) {
                    float diff = Math.abs(fractions - ((float) i * 1.0F / 4.0F));
                    if (diff <= 0.125F) {
                        fractionIndex = i;
                        break;
                    }
                }
            }

            inchWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, inchValues));
            inchWheel.setCurrentItem(newIndex);

            fractionWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, fractionValues));
            fractionWheel.setCurrentItem(fractionIndex);

            AlertDialog clubLengthDialog = new AlertDialog.Builder(this).create();
            clubLengthDialog.setView(selectClubLength);
            clubLengthDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.s_done).toUpperCase(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int inch = inchWheel.getCurrentItem();
                    int fraction = fractionWheel.getCurrentItem();
                    // Inverse of the split above: (row + 22 + quarters / 4) * 2.54; for example,
                    // row 18 and quarter row 2 give 40.5 in, which is 102.87 cm.
                    club.setLength((inch + 22 + fraction / 4.0) * 2.54);
                    Logger2.log(TAG, "club length:" + club.getLength());
                    clubLengthTv.setText(DisplayUtils.formatLength(club.getLength()));

                    dialog.dismiss();
                }
            });

            clubLengthDialog.show();
        }


    }

    void selectClubLoft() {
        final WheelView clubLoft = new WheelView(this);
        clubLoft.setViewAdapter(new ArrayWheelAdapter<String>(this, loftValues));
        // A negative index, meaning the face angle is not in the list, starts the wheel at row 0;
        // too large an index is clamped to the last row.
        int currentItemIndex = ClubLoftUtil.getInstance().findTypeIndex(club.getType1(), club.getType2(), club.getFace_angle());
        if (currentItemIndex < 0) {
            currentItemIndex = 0;
        } else if (loftValues.length > 0 && currentItemIndex > loftValues.length - 1) {
            currentItemIndex = loftValues.length - 1;
        }
        clubLoft.setCurrentItem(currentItemIndex);

        AlertDialog clubLoftDialog = new AlertDialog.Builder(this).create();
        clubLoftDialog.setView(clubLoft);
        clubLoftDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.s_done).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int currentItem = clubLoft.getCurrentItem();
                // The selected row is turned back into a stored face-angle tag, and the label is
                // re-read from that tag so it matches what was stored.
                club.setFace_angle(ClubLoftUtil.getInstance().getTypeTag(club.getType1(), club.getType2(), currentItem));
                clubLoftTv.setText(ClubLoftUtil.getInstance().getTypeName(club.getType1(), club.getType2(), club.getFace_angle()));
                dialog.dismiss();
            }
        });

        clubLoftDialog.show();
    }

    void selectShaft() {
        // Set before the dialog opens, so opening and cancelling still counts as an edit when the
        // user goes back.
        hasEdited = true;
        final WheelView shaftWheel = new WheelView(this);
        shaftWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, shaftNames));
        int shaftIndex =0;

        if(isIronSet){
            shaftIndex = ironSet.getShaft();
        }else {
            shaftIndex = club.getShaft1();
        }

        if (shaftIndex < 0) {
            shaftIndex = 0;
        } else if (shaftNames.length > 0 && shaftIndex > shaftNames.length - 1) {
            shaftIndex = shaftNames.length - 1;
        }
        shaftWheel.setCurrentItem(shaftIndex);

        AlertDialog shaftDialog = new AlertDialog.Builder(this).create();
        shaftDialog.setView(shaftWheel);
        shaftDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.s_done).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int index = shaftWheel.getCurrentItem();
                // For an iron set, the shaft is written to the set and to each club in it, so the
                // clubs sent by addClub or saveIronSetChanges carry it.
                if(isIronSet){
                    ironSet.setShaft(index);
                    for (IronSet.ClubInfo clubInfo : ironSet.getClubInfoList()) {
                        clubInfo.club.setShaft1(index);
                    }
                }else {
                    club.setShaft1(index);
                }
                clubShaftTv.setText(shaftNames[index]);
                dialog.dismiss();
            }
        });
        shaftDialog.show();
    }

    void selectShaft2() {
        // As in selectShaft, the flag is set even if the dialog is cancelled.
        hasEdited = true;
        final WheelView flexWheel = new WheelView(this);
        flexWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, flexNames));
        int flexIndex  = 0;
        if(isIronSet){
            flexIndex = ironSet.getFlex();
        }else {
            flexIndex = club.getShaft2();
        }

        if (flexIndex < 0) {
            flexIndex = 0;
        } else if (flexNames.length > 0 && flexIndex > flexNames.length - 1) {
            flexIndex = flexNames.length - 1;
        }
        flexWheel.setCurrentItem(flexIndex);

        AlertDialog flexDialog = new AlertDialog.Builder(this).create();
        flexDialog.setView(flexWheel);
        flexDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.s_done).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int index = flexWheel.getCurrentItem();
                // Flex is the club's second shaft value; for an iron set it is copied to each club
                // in the set.
                if(isIronSet){
                    ironSet.setFlex(index);
                    for (IronSet.ClubInfo clubInfo : ironSet.getClubInfoList()) {
                        clubInfo.club.setShaft2(index);
                    }
                }else {
                    club.setShaft2(index);
                }
                clubFlexTv.setText(flexNames[index]);
                dialog.dismiss();
            }
        });
        flexDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Add mode discards the draft, an iron set is saved only after an edit, and a single
        // edited club always goes through saveClub.
        if (isAddMode) {
            this.finish();
        }else if (isIronSet) {
            if (hasEdited) {
                saveIronSetChanges();
            } else {
                this.finish();
            }
        } else {
            saveClub();
        }
    }


    void selectIronSetClubs() {
        // Passes the user and the current set; the request-2 result replaces ironSet with the
        // edited copy.
        hasEdited = true;
        Intent intent = new Intent(this, IronSetSelectionActivity.class);
        intent.putExtra("KEY_USER", user);
        intent.putExtra("KEY_IRON_SET", ironSet);
        startActivityForResult(intent, 2);
    }

    void addClub() {
        // Both the duplicate check and the connectivity check show a toast and leave the screen
        // open without saving anything.
        if(isClubDuplicate()){
            ToastUtils.showAnimatedToast(this, R.drawable.common_exclamationmark, R.string.s_this_club_is_already_in_your);
            return;
        }
        if (!NetworkUtil.isConnected(this)) {
            ToastUtils.showAnimatedToast(this, R.drawable.common_exclamationmark, R.string.str_error_network_conn);
            return;
        }
        Long generatedId = user.getGenerated_id() > 0 ? new Long(user.getGenerated_id()) : null;
        if (isIronSet) {

            // An empty set returns silently, before the progress dialog is shown.
            if (ironSet.getClubInfoList().size() <= 0) {
                return;
            }

            showProgress();
            AddClubRequest request = new AddClubRequest();
            // Sized to the selected count; index advances only for selected entries, so the array
            // is filled in list order with no gaps.
            AddClubRequest.Club[] clubArray = new AddClubRequest.Club[ironSet.selectedSize()];
            List<IronSet.ClubInfo> clubInfoList = ironSet.getClubInfoList();
            for (int i = 0, index = 0; i < clubInfoList.size(); ++i) {
                IronSet.ClubInfo clubInfo = clubInfoList.get(i);
                if (clubInfo.selected) {
                    AddClubRequest.Club anotherClub = new AddClubRequest.Club();
                    anotherClub.setType_1(clubInfo.club.getType1());
                    anotherClub.setType_2(clubInfo.club.getType2());
                    anotherClub.setShaft_1(clubInfo.club.getShaft1());
                    anotherClub.setShaft_2(clubInfo.club.getShaft2());
                    anotherClub.setMaker_id(clubInfo.club.getMaker_id());
                    anotherClub.setModel_id(clubInfo.club.getModel_id());
                    anotherClub.setFace_angle(clubInfo.club.getFace_angle());
                    anotherClub.setLength(clubInfo.club.getLength());
                    anotherClub.setPosition(clubInfo.club.getGrip_position());
                    anotherClub.setPosture(clubInfo.club.getGrip_posture());
                    // Each iron-set club is sent with set id 1, matching the set id written
                    // locally in onNext.
                    anotherClub.setSet_id(1);
                    clubArray[index++] = anotherClub;
                }
            }

            request.setClubs(clubArray);
            request.setSubuser_generated_id(generatedId);
            ServerRequestManager.getInstance().getApi().addUserClub(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(Object data) {
                    AddClubResponse response = (AddClubResponse) data;
                    // Only a 200 status stores clubs locally; each gets its server id, owner and
                    // set id, and its local id is cleared before saveClub.
                    if (response.getStatus() == 200) {
                        long[] ids = response.club_ids;
                        Logger2.log(TAG, "AddClubResponse 200 ids =%s" ,Arrays.asList(ids).toString());
                        List<IronSet.ClubInfo> newCacheInfos = ironSet.getClubInfoList();
                        for (int i = 0, index = 0; i < newCacheInfos.size(); ++i) {
                            IronSet.ClubInfo clubInfo= newCacheInfos.get(i);
                            // Returned ids are handed out in order to the selected clubs only.
                            // Unselected clubs are not saved.
                            if (clubInfo.selected && index <= ids.length - 1) {
                                clubInfo.club.setS_id(ids[index++]);
                                clubInfo.club.setId(null);
                                clubInfo.club.setSet_id(1);
                                clubInfo.club.setUser_id(user.getS_id());
                                DBManager.getInstance().saveClub(clubInfo.club);
                            }
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    Logger2.log(TAG, "AddClubResponse onCompleted");
                    hideProgress();
                    AddEditClubActivity.this.finish();
                }

                @Override
                public void onError(Throwable error) {
                    Logger2.log(TAG, "AddClubResponse onError %s",error.getMessage());
                    // On failure an add-feed entry is recorded for each club in the set, selected
                    // or not, and the screen stays open.
                    for (IronSet.ClubInfo clubInfo : ironSet.getClubInfoList()) {
                        insertAddClubFeed(clubInfo.club);
                    }
                    hideProgress();
                    ToastUtils.showAnimatedToast(AddEditClubActivity.this, R.drawable.common_exclamationmark,R.string.str_error_network_conn);
                }
            });
        } else {
            // A single club is saved locally first with a fresh local id, so its row and add-feed
            // entry remain if the request fails.
            Logger2.log(TAG, "before insert club id = %d",club.getId());
            club.setId(null);
            long id = DBManager.getInstance().saveClub(club);
            Logger2.log(TAG, "insert club id = %d",id);
            club.setId(id);

            insertAddClubFeed(club);
            showProgress();
            AddClubRequest request = new AddClubRequest();
            AddClubRequest.Club eagleClub = new AddClubRequest.Club();
            eagleClub.setLength(club.getLength());
            eagleClub.setMaker_id(club.getMaker_id());
            eagleClub.setModel_id(club.getModel_id());
            eagleClub.setPosition(club.getGrip_position());
            eagleClub.setPosture(club.getGrip_posture());
            eagleClub.setSet_id(club.getSet_id());
            eagleClub.setType_1(club.getType1());
            eagleClub.setType_2(club.getType2());
            eagleClub.setFace_angle(club.getFace_angle());
            eagleClub.setShaft_1(club.getShaft1());
            eagleClub.setShaft_2(club.getShaft2());
            AddClubRequest.Club[] clubsArray = new AddClubRequest.Club[]{eagleClub};
            request.setClubs(clubsArray);
            request.setSubuser_generated_id(generatedId);
            // Callbacks here run on the main thread.
            ServerRequestManager.getInstance().getApi().addUserClub(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(Object data) {
                    AddClubResponse response = (AddClubResponse) data;
                    // With an id returned, the club gets its server id, its row is updated, and
                    // the add-feed entry keyed by its local id is deleted; without ids, the row
                    // and feed entry stay.
                    if (response.club_ids != null && response.club_ids.length > 0) {
                        Logger2.log(TAG, "addclub:onNext club s id = %d, status = %d", response.club_ids[0], response.getStatus());
                        club.setS_id(response.club_ids[0]);
                        DBManager.getInstance().updateClub(club);
                        DBManager.getInstance().deleteActionFeed(user.getId(), 9, club.getId());
                    } else {
                        Logger2.log(TAG, "addclub:onNext error club id = %d", club.getId());
                    }
                }

                @Override
                public void onCompleted() {
                    Logger2.log(TAG, "addclub:onCompleted club s id = %d", club.getS_id());
                    // Posted on every completion, including when onNext received no id.
                    AppEventBus.getInstance().post(new ClubAddedEvent(true));
                    hideProgress();
                    AddEditClubActivity.this.finish();
                }

                @Override
                public void onError(Throwable error) {
                    Logger2.log(TAG, "addclub:onError club  id = %d, error = %s", club.getId(), error.getMessage());
                    hideProgress();
                    ToastUtils.showAnimatedToast(AddEditClubActivity.this, R.drawable.common_exclamationmark,R.string.str_error_network_conn);
                }
            });
        }
    }

    /**
     * Iron sets and a null club never count as duplicates; otherwise a positive index from
     * getClubIndex means the user already has a matching club.
     */
    private boolean isClubDuplicate() {
        if (isIronSet) {
            return false;
        }
        if (club == null) {
            return false;
        }
        return DBManager.getInstance().getClubIndex(user,club)>0;
    }

    void saveClub() {
        // A club edited from the iron-set editor is handed back to that caller as the result;
        // nothing is stored here.
        if (isEditingInIronSet) {
            Intent data = new Intent();
            data.putExtra("KEY_CLUB_IN_IRONSET", club);
            this.setResult(RESULT_OK, data);
            this.finish();
            return;
        }
        // A club that exists only locally is updated in the database without a request.
        if (club.getS_id() == null) {
            DBManager.getInstance().updateClub(club);
            this.finish();
            return;
        }

        // The local row and an update-feed entry keyed by server id are written before the
        // request; the feed entry is removed only when the server replies.
        DBManager.getInstance().updateClub(club);
        insertUpdateClubFeed(club);
        Long generatedId = user.getGenerated_id() > 0 ? new Long(user.getGenerated_id()) : null;
        UpdateClubRequest clubsInfo = new UpdateClubRequest(club, generatedId);
        // Both subscribe and observe run on io, so these callbacks only log and write to the
        // database. The screen closes right away without waiting for them.
        ServerRequestManager.getInstance().getApi().updateUserClub(clubsInfo).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer() {
            @Override
            public void onNext(Object data) {
                UpdateClubResponse response = (UpdateClubResponse) data;
                Logger2.log(TAG, "updateClubs:onNext club s id = %d, status = %d", club.getS_id(), response.getStatus());
                DBManager.getInstance().deleteActionFeed(user.getId(), 1, club.getS_id());
            }

            @Override
            public void onCompleted() {
                Logger2.log(TAG, "updateClubs:onCompleted club s id = %d", club.getS_id());
            }

            @Override
            public void onError(Throwable error) {
                Logger2.log(TAG, "updateClubs:onError club s id = %d, error = %s", club.getS_id(), error.getMessage());
            }
        });
        this.finish();
    }

    private void insertAddClubFeed(Club club) {
        Logger2.log(TAG, "[insertAddClubFeed]");
        DBManager.getInstance().insertActionFeed(user.getId(), 9, club.getId());
    }

    private void insertUpdateClubFeed(Club club) {
        Logger2.log(TAG, "[insertUpdateClubFeed]");
        DBManager.getInstance().insertActionFeed(user.getId(), 1, club.getS_id());
    }

    /**
     * Replaces the set on the server. It deletes every originally loaded club, then, through
     * flatMap, adds the currently selected clubs only if the delete returned 200. On success it
     * deletes the old local rows by local id and saves the selected clubs with their new server
     * ids.
     */
    void saveIronSetChanges() {
        Long generatedId = user.getGenerated_id() > 0 ? new Long(user.getGenerated_id()) : null;

        // delete current iron sets
        DeleteClubRequest request = new DeleteClubRequest();
        // Built from clubInfos as loaded, not from the edited ironSet; entries without a server id
        // leave 0 at their position.
        long[] clubIds = new long[clubInfos.size()];
        for (int i = 0; i < clubInfos.size(); i++) {
            IronSet.ClubInfo clubInfo = clubInfos.get(i);
            if (clubInfo.club.getS_id() != null) {
                clubIds[i] = clubInfo.club.getS_id();
            }
        }
        request.setClub_ids(clubIds);
        request.setSubuser_generated_id(generatedId);

        showProgress();
        // A final copy, so the anonymous Func1 can read the generated id.
        final Long generatedIdRef = generatedId;
        ServerRequestManager.getInstance().getApi().removeUserClub(request).flatMap(new Func1() {
            @Override
            public Object call(Object o) {
                return addSelectedClubs((DeleteClubResponse) o);
            }

            public Observable<AddClubResponse> addSelectedClubs(DeleteClubResponse response) {
                if (response.getStatus() == 200) {
                    Logger2.log(TAG, "DeleteClubResponse 200 ");
                    AddClubRequest request = new AddClubRequest();
                    AddClubRequest.Club[] clubArray = new AddClubRequest.Club[ironSet.selectedSize()];
                    List<IronSet.ClubInfo> clubInfoList = ironSet.getClubInfoList();
                    for (int i = 0, index = 0; i < clubInfoList.size(); ++i) {
                        if (clubInfoList.get(i).selected) {
                            IronSet.ClubInfo clubInfo = clubInfoList.get(i);
                            AddClubRequest.Club anotherClub = new AddClubRequest.Club();
                            Logger2.log(TAG, "update_old_club_type_1= " + clubInfo.club.getType1() + " =club_type_2= " + clubInfo.club.getType2());
                            anotherClub.setType_1(clubInfo.club.getType1());
                            anotherClub.setType_2(clubInfo.club.getType2());
                            anotherClub.setShaft_1(clubInfo.club.getShaft1());
                            anotherClub.setShaft_2(clubInfo.club.getShaft2());
                            anotherClub.setMaker_id(clubInfo.club.getMaker_id());
                            anotherClub.setModel_id(clubInfo.club.getModel_id());
                            anotherClub.setFace_angle(clubInfo.club.getFace_angle());
                            anotherClub.setLength(clubInfo.club.getLength());
                            anotherClub.setPosition(clubInfo.club.getGrip_position());
                            anotherClub.setPosture(clubInfo.club.getGrip_posture());
                            anotherClub.setSet_id(1);
                            clubArray[index++] = anotherClub;
                        }
                    }

                    request.setClubs(clubArray);
                    request.setSubuser_generated_id(generatedIdRef);
                    return ServerRequestManager.getInstance().getApi().addUserClub(request);
                }

                // A delete that does not return 200 ends the chain with an error, which skips the
                // add and runs onError below.
                return Observable.error(new NullPointerException());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object data) {
                AddClubResponse response = (AddClubResponse) data;
                // Old local rows are removed only when the add returns 200; otherwise local data
                // is unchanged, but onCompleted still closes the screen.
                if (response.getStatus() == 200) {
                    long[] ids = response.club_ids;
                    Logger2.log(TAG, "AddClubResponse 200 ids =" + ids);
                    for (IronSet.ClubInfo clubInfo : clubInfos) {
                        DBManager.getInstance().deleteClubById(clubInfo.club.getId());
                    }
                    // store the selected clubs with their new server ids
                    List<IronSet.ClubInfo> newCacheInfos = ironSet.getClubInfoList();
                    for (int i = 0, index = 0; i < newCacheInfos.size(); ++i) {
                        if (newCacheInfos.get(i).selected) {
                            IronSet.ClubInfo clubInfo = newCacheInfos.get(i);
                            Logger2.log(TAG, "udpate_club_type_1= " + clubInfo.club.getType1() + " =club_type_2= "
                                    + clubInfo.club.getType2() + " =index= " + index + " =serverid_length(0++)= " + (ids.length - 1));
                            if (index <= ids.length - 1) {
                                clubInfo.club.setS_id(ids[index++]);
                                clubInfo.club.setId(null);
                                clubInfo.club.setSet_id(1);
                                clubInfo.club.setUser_id(user.getS_id());
                                Logger2.log(TAG, "club_type_1= " + clubInfo.club.getType1() + " =club_type_2= " + clubInfo.club.getType2());
                                DBManager.getInstance().saveClub(clubInfo.club);
                            }
                        }
                    }
                }
            }

            @Override
            public void onCompleted() {
                Logger2.log(TAG, "AddClubResponse onCompleted");
                hideProgress();
                AddEditClubActivity.this.finish();
            }

            @Override
            public void onError(Throwable error) {
                // On failure, add-feed entries are recorded for each club in the set and the
                // screen closes anyway.
                ToastUtils.showAnimatedToast(AddEditClubActivity.this, R.drawable.common_exclamationmark,R.string.str_error_network_conn);
                for (IronSet.ClubInfo clubInfo : ironSet.getClubInfoList()) {
                    insertAddClubFeed(clubInfo.club);
                }
                hideProgress();
                ToastUtils.showAnimatedToast(AddEditClubActivity.this, R.drawable.common_exclamationmark,R.string.str_error_network_conn);
                AddEditClubActivity.this.finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the make and model picker. An iron set reloads from the static cachedClubs;
        // a single club copies the chosen model's fields from the intent, so data must be non-null
        // in that branch.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (isIronSet) {
                    if (cachedClubs != null) {
                        ironSet.initWithClubList(cachedClubs);
                    }
                } else {
                    FetchModelListResponse.Clubs model = (FetchModelListResponse.Clubs) data.getSerializableExtra("KEY_SELECTED_MODEL_CLUB");
                    Logger2.log(TAG, "onActivityResult request = %d, result = %d, data = %s", requestCode, resultCode, model.getModel_name());
                    // The model's face angle is cast to int, which drops any fraction.
                    club.setFace_angle((int) model.getFace_angle());
                    club.setMaker_id(model.getMaker_id());
                    club.setMaker_name(model.getMaker_name());
                    club.setModel_id(model.getModel_id());
                    club.setModel_name(model.getModel_name());
                    club.setLength(model.getLength());
                    club.setShaft1(model.getShaft_1());
                    club.setShaft2(model.getShaft_2());
                    club.setThumbnail_url(model.getThumbnail_url());
                }
                refreshViews();
            }
        } else if (requestCode == 2) {
            // Request 2 replaces ironSet with the edited set the picker returns; clubInfos keeps
            // the originally loaded entries for the server delete.
            if (resultCode == RESULT_OK) {
                if (isIronSet) {
                    ironSet.dumpLog();
                    if (data != null) {
                        ironSet = (IronSet) data.getSerializableExtra("KEY_IRON_SET");
                        ironSet.dumpLog();
                    }
                    refreshViews();
                }
            }
        }
    }

    private void showProgress() {
        // One dialog is created lazily and reused for every request on this screen.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }

        progressDialog.getMessageView().setVisibility(View.GONE);
        // Cannot be cancelled or dismissed by touch, so it stays up until a request callback calls
        // hideProgress.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void hideProgress() {
        // Does nothing if no request has created the dialog yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
