/*
 * Lets the user pick a make and then a model from two fragments in one container, and returns the
 * choice to the caller as an activity result. The make list is added once. Choosing a make arrives
 * as a CountHolder event, which replaces the make list with the model list on the back stack.
 * pageState records which list is shown and drives back navigation, but updateTopBar reads it
 * before callers change it. The event handlers receive events only while registered with EventBus,
 * between onStart and onStop.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.fragment.profile.MakeListFragment;
import com.ixbetia.eagle.ui.fragment.profile.ModelListFragment;

import unnamed.ClubListHolder;
import unnamed.ClubSelection;
import unnamed.CountHolder;
import unnamed.Logger2;
import unnamed.EventBus;

public class SelectMakeModelActivity extends BaseActivity {


    ImageView mIvLeft;

    TextView mTvTitle;

    ImageView mIvRight;

    TextView iv_top_bar_right_tv;

    private String tag = SelectMakeModelActivity.class.getSimpleName();

    /**
     * Launch extras: IS_IRON_SET defaults to false, and type_1 and type_2 default to -1 when
     * absent; they are passed to both list fragments.
     */
    boolean isIronSet;
    int type1;
    int type2;
    /**
     * Set when the model page is shown or restored; the ClubSelection handler needs it non-null.
     */
    ModelListFragment modelListFragment;

    // 0 == 现在的界面是make列表界面
    // 1 == 现在的界面是Model列表界面
    int pageState;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_makemodel);
        ButterKnife.bind(this);


        isIronSet = getIntent().getBooleanExtra("IS_IRON_SET", false);
        type1 = getIntent().getIntExtra("type_1", -1);
        type2 = getIntent().getIntExtra("type_2", -1);

        showMakeList();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    private void showMakeList(){
        mTvTitle.setText(R.string.str_common_header_selectmake);
        mIvLeft.setImageResource(R.drawable.common_topnav_x_white);
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvRight.setVisibility(View.GONE);
        iv_top_bar_right_tv.setVisibility(View.GONE);

        // After recreation the fragment manager already holds the tagged make list, so adding it
        // again would stack a second copy.
        if (getSupportFragmentManager().findFragmentByTag("MakeListFragment") == null) {
            MakeListFragment makeListFragment = MakeListFragment.newInstance(isIronSet, type1, type2);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.make_model_container, makeListFragment, "MakeListFragment");
            fragmentTransaction.commit();
        }

        pageState = 0;
        // A back stack entry means the model list was showing before recreation; pageState stays 0
        // during updateTopBar, so the model-page bar is applied, and then becomes 1.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            modelListFragment = (ModelListFragment) getSupportFragmentManager().findFragmentByTag("ModelListFragment");
            updateTopBar();
            pageState = 1;
        }
    }

    /**
     * 根据当前打开的列表页面，更新顶栏的一些属性
     */
    private void updateTopBar(){
        // pageState still holds the page being left: 0 means the model list is opening, so the
        // back arrow pops to makes, and 1 means makes are returning, so the close icon finishes.
        // For example, showModelFragment calls this with pageState 0 and then sets it to 1.
        if(pageState == 0) {
            mTvTitle.setText(R.string.str_common_header_selectmodel);
            mIvLeft.setImageResource(R.drawable.common_topnav_back);
            mIvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popToMakeList();
                }
            });
        } else if(pageState == 1){
            mTvTitle.setText(R.string.str_common_header_selectmake);
            mIvLeft.setImageResource(R.drawable.common_topnav_x_white);
            mIvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // On the make list, back closes the screen; on the model list, it returns to the makes.
        if (pageState == 0)
            finish();
        else {
            popToMakeList();
        }
    }

    public void showModelFragment(boolean isIronSet, int type1, int type2, int makeId) {
        Logger2.log(tag, "goToModelFragment type1,2, make id = %d, %d, %d", type1, type2, makeId);
        // The fragment receives this activity's stored type1 and type2, while the log prints the
        // parameters passed in.
        modelListFragment = ModelListFragment.newInstance(isIronSet, this.type1, this.type2, makeId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.make_model_container, modelListFragment, "ModelListFragment");
        // Adding to the back stack lets popToMakeList undo the replace and bring the make list
        // back.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        updateTopBar();
        pageState = 1;
    }

    public void popToMakeList(){
        // popBackStack is asynchronous, so the top bar and pageState change before the fragment
        // swap is applied.
        getSupportFragmentManager().popBackStack();

        updateTopBar();
        pageState = 0;
    }

    /**
     * count carries the chosen make id.
     */
    public void onEventMainThread(CountHolder countHolder){
        showModelFragment(isIronSet, type1, type2, countHolder.count);
    }


    public void onEventMainThread(ClubSelection modelSelection) {

        // When selected is true, the model list fetches set clubs for the club; when false, the
        // club is returned under KEY_SELECTED_MODEL_CLUB with RESULT_OK.
        if (modelSelection.selected) {
            modelListFragment.fetchSetClubs(modelSelection.club);
        } else {
            Intent intent = new Intent();
            intent.putExtra("KEY_SELECTED_MODEL_CLUB", modelSelection.club);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void onEventMainThread(ClubListHolder clubListHolder) {

        // The club list is handed over through AddEditClubActivity's static field, so the result
        // intent carries no extras.
        AddEditClubActivity.cachedClubs = clubListHolder.clubs;

        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }


}
