/*
 * Lists the club models of one maker, either for a club category or, for iron sets, built from the
 * maker's iron sets, and can expand a chosen iron set into its separate clubs. onCreateView reads
 * the iron set flag before initRecyclerView because the adapter takes it when it is built.
 * onViewCreated then reads the maker and type arguments and starts one of two fetches. Both
 * fetches keep the reply in onNext and pass it to the adapter only in onCompleted. fetchSetClubs
 * shows a blocking dialog, converts the set's clubs and posts them on the app event bus.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.net.response.FetchModelIronSetResponse;
import com.ixbetia.eagle.net.response.FetchModelListResponse;
import com.ixbetia.eagle.net.response.FetchSetClubsResponse;
import com.ixbetia.eagle.ui.adapter.ModelListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ClubListHolder;
import unnamed.ServerRequestManager;
import unnamed.LoadingBaseFragment;
import unnamed.Logger2;
import unnamed.ToastUtils;
import unnamed.LoadingDialog;
import unnamed.AppEventBus;

public class ModelListFragment extends LoadingBaseFragment {

    LinearLayout no_model_list_view;
    RecyclerView model_list_recycler_view;

    List<FetchModelListResponse.Clubs> clubs;
    ModelListAdapter adapter;

    boolean isIronSet;
    int type;
    int subType;
    int makerId;
    LoadingDialog loadingDialog;

    /**
     * type2 is stored only when it is given, so onViewCreated sees -1 for a null type2. makerId is
     * always stored.
     */
    public static ModelListFragment newInstance(boolean isIronSet, int type1, Integer type2, int makerId){
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_IRON_SET", isIronSet);
        bundle.putInt("type_1", type1);
        if(type2 != null){
            bundle.putInt("type_2", type2);
        }
        bundle.putInt("maker_id", makerId);
        ModelListFragment fragment = new ModelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_maker_list, container, false);
        ButterKnife.bind(this, v);
        // Read here rather than in onViewCreated because initRecyclerView passes it to the adapter
        // constructor just below.
        isIronSet = getArguments().getBoolean("IS_IRON_SET");
        initRecyclerView();

        return v;
    }

    private void initRecyclerView() {
        model_list_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        clubs = new ArrayList<>();
        adapter = new ModelListAdapter(isIronSet, clubs);
        model_list_recycler_view.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        makerId = getArguments().getInt("maker_id");

        // Iron sets use fixed type 4 and sub-type 0 and come from a separate endpoint that takes
        // only the maker id.
        if(isIronSet){
            // iron set category
            type = 4;
            subType = 0;
            fetchIronSetModelList();
        } else {
            type = getArguments().getInt("type_1");
            subType = getArguments().getInt("type_2", -1);
            fetchModelList();
        }



    }

    private void fetchModelList() {
        // Only a positive sub-type is sent; 0 and the -1 default both send null. For example, a
        // type_2 of 3 sends 3, while a missing type_2 sends nothing.
        final Integer params = subType > 0? subType : null;
        ServerRequestManager.getInstance().getApi().listClubModels(type, params, makerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FetchModelListResponse>() {
                    @Override
                    public void onCompleted() {
                        Logger2.log(tag, "fetchModelList onCompleted");
                        // The adapter receives the list replaced in onNext. If onNext never ran,
                        // it gets the empty list from initRecyclerView again.
                        adapter.setClubs(clubs);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the list keeps whatever it showed before,
                        // which is empty on the first load.
                        Logger2.log(tag, "fetchModelList onError error=%s", e.getMessage());
                    }

                    @Override
                    public void onNext(FetchModelListResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(FetchModelListResponse response) {
                        // Unlike the iron set path, this list keeps the server's order.
                        clubs = Arrays.asList(response.getClubs());
                        Logger2.log(tag, "fetchModelList onNext size=%d", clubs.size());
                    }
                });
    }

    // Iron sets arrive as sets and are converted into model list entries
    private void fetchIronSetModelList() {
        ServerRequestManager.getInstance().getApi().getIronSets(makerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FetchModelIronSetResponse>() {
                    @Override
                    public void onCompleted() {
                        Logger2.log(tag, "fetchIronSetModelList onCompleted");
                        adapter.setClubs(clubs);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.log(tag, "fetchIronSetModelList onError error=%s", e.getMessage());
                    }

                    @Override
                    public void onNext(FetchModelIronSetResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(FetchModelIronSetResponse response) {
                        // A local list hides the field, so the field is swapped in only after
                        // every set has been converted.
                        List<FetchModelListResponse.Clubs> clubs=new ArrayList<>();
                        for (FetchModelIronSetResponse.Sets sets : response.getSets()) {
                            // Each set becomes one model entry carrying the maker and model names,
                            // both ids and the thumbnail; no other entry fields are set.
                            FetchModelListResponse.Clubs club=new FetchModelListResponse.Clubs();
                            club.setMaker_name(sets.getMaker_name());
                            club.setModel_name(sets.getModel_name());
                            club.setMaker_id(sets.getMaker_id());
                            club.setModel_id(sets.getModel_id());
                            club.setThumbnail_url(sets.getThumbnail_url());
                            clubs.add(club);
                        }
                        ModelListFragment.this.clubs=clubs;
                        // Sorted by the entries' natural ordering before onCompleted hands the
                        // list to the adapter.
                        Collections.sort(ModelListFragment.this.clubs);
                        Logger2.log(tag, "fetchIronSetModelList onNext size=%d", ModelListFragment.this.clubs.size());
                    }
                });
    }

    //获取铁杆球杆
    public void fetchSetClubs(FetchModelListResponse.Clubs clubs) {
        // The dialog is shown before the request and hidden in both onCompleted and onError, so it
        // closes after success and after failure.
        showLoading();
        // The set is looked up by this fragment's maker id and the model id of the entry passed
        // in.
        ServerRequestManager.getInstance().getApi().getSetClubs(makerId,clubs.getModel_id())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<FetchSetClubsResponse>() {
                    @Override
                    public void onCompleted() {
                        Logger2.log(tag, "fetchIronSetClubs onCompleted");
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.log(tag, "fetchIronSetClubs onError error=%s", e.getMessage());
                        hideLoading();
                        // On failure nothing is posted, and the user only sees the network error
                        // toast.
                        ToastUtils.showAnimatedToast(getActivity(), R.drawable.common_exclamationmark, R.string.str_error_network_conn);
                    }

                    @Override
                    public void onNext(FetchSetClubsResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(FetchSetClubsResponse response) {
                        List<FetchSetClubsResponse.Clubs> list= Arrays.asList(response.getClubs());
                        Logger2.log(tag, "fetchIronSetClubs onNext size=%d", list.size());
                        List<Club> clubs=new ArrayList<>();
                        // Copies each club of the set into a new Club, in the server's order. The
                        // reply's position and posture go into grip_position and grip_posture.
                        for (FetchSetClubsResponse.Clubs responseClubs : list) {
                            Club club=new Club();
                            club.setGrip_position(responseClubs.getPosition());
                            club.setModel_id(responseClubs.getModel_id());
                            club.setShaft1(responseClubs.getShaft_1());
                            club.setGrip_posture(responseClubs.getPosture());
                            club.setFace_angle(responseClubs.getFace_angle());
                            club.setMaker_id(responseClubs.getMaker_id());
                            club.setShaft2(responseClubs.getShaft_2());
                            club.setLength(responseClubs.getLength());
                            club.setThumbnail_url(responseClubs.getThumbnail_url());
                            club.setType1(responseClubs.getType_1());
                            club.setId(responseClubs.getId());
                            club.setModel_name(responseClubs.getModel_name());
                            club.setType2(responseClubs.getType_2());
                            club.setMaker_name(responseClubs.getMaker_name());
                            club.setSet_id(responseClubs.getSet_id());
                            clubs.add(club);
                        }
                        // The converted clubs leave this fragment only through the event bus,
                        // wrapped in a ClubListHolder, for whatever subscriber is registered.
                        AppEventBus.getInstance().post(new ClubListHolder(clubs));
                    }
                });
    }

    private void showLoading()
    {
        // The dialog is created on the first call and reused after that.
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // On every call the content view is hidden and cancelling is turned off, so the back key
        // or a touch outside cannot close the dialog while the request runs.
        loadingDialog.getContentView().setVisibility(View.GONE);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
    public void hideLoading()
    {
        // A call before any showLoading does nothing, because the dialog does not exist yet.
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }


}
