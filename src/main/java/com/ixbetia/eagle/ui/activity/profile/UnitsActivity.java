/*
 * Lets the user pick a unit setting. The radio view is preselected from AppPreferences, each
 * selection is written straight back with no separate save step, and the back button finishes the
 * activity.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.MyRadioView;

import unnamed.AppPreferences;

public class UnitsActivity extends BaseActivity {

  @BindView(R.id.view_unit)
  MyRadioView mUnitView;
  @BindView(R.id.iv_top_bar_left)
  ImageView mTopBack;
  @BindView(R.id.tv_top_bar_title)
  TextView mTopTitle;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_unit);
    ButterKnife.bind(this);
    initViews();
    bindListeners();
  }

  private void initViews() {
    mTopBack.setImageResource(R.drawable.common_topnav_back);
    mTopTitle.setText(getString(R.string.str_common_units));
    // Radio positions run one higher than the stored config: a stored 0 selects position 1, and
    // picking position 2 stores 1.
    mUnitView.setSelected(AppPreferences.getInstance().getUnitConfig() + 1);
  }

  private void bindListeners() {
    mUnitView.setOnClickListener(new MyRadioView.OnRadioItemClickListener() {
      @Override public void onItemSelected(int position) {
        AppPreferences.getInstance().setUnitConfig(position - 1);
      }
    });
  }

  @OnClick({ R.id.iv_top_bar_left }) public void onViewClick(View v) {
    int vId = v.getId();
    switch (vId) {
      // Only the back button is routed here; any other id falls through with no action.
      case R.id.iv_top_bar_left:
        finish();
        break;
    }
  }
}
