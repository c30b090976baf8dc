/*
 * Shows one evaluation metric from an EvalDetail passed under "evaldetail". It shows the coloured
 * value, a unit label, an animated column chart, and a line comparing the value with the previous
 * one. newInstance packs the data into the arguments, and onViewCreated reads it back after
 * ButterKnife has filled the views. The host must be an EvalReportDetailActivity: onAttach casts
 * to it, and the chart takes its ViewPager.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.EvalDetail;
import com.ixbetia.eagle.ui.activity.training.EvalReportDetailActivity;
import com.ixbetia.eagle.ui.widget.ColumnFloatView;

import unnamed.LoadingBaseFragment;
import unnamed.TypefaceCache;

public class EvalReportDetailFragment  extends LoadingBaseFragment {

    TextView mTvComparePrevious;

    TextView mTvValue;

    TextView mTvUnit;

    ColumnFloatView mCharView;

    TextView mTvLayoutNoRatation;

    private EvalReportDetailActivity activity;


    /**
     * The data is stored in the arguments under "evaldetail", the key that onViewCreated reads.
     */
    public static Fragment newInstance(EvalDetail data){
        EvalReportDetailFragment fragment = new EvalReportDetailFragment();

        Bundle args = new Bundle();

        args.putSerializable("evaldetail", data);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host activity causes a ClassCastException here.
        this.activity = (EvalReportDetailActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_evalreportdetail,null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments the views stay as inflated. If the arguments hold no EvalDetail, the
        // first setTextColor call throws.
        if(bundle != null){

            EvalDetail data = (EvalDetail)bundle.getSerializable("evaldetail");

            mTvValue.setTextColor(data.getDataColor());

            mTvValue.setText(data.getCharSequenceData());

            // A percent unit is matched case-sensitively and a degree unit case-insensitively.
            // Either one moves the unit to the unrotated view, which uses a cached typeface.
            if (getString(R.string.str_unit_percent).equals(data.getUnit()) || getString(R.string.str_report_degree).equalsIgnoreCase(data.getUnit())) {
                mTvUnit.setVisibility(View.GONE);
                mTvLayoutNoRatation.setVisibility(View.VISIBLE);
                mTvLayoutNoRatation.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), 16));
                mTvLayoutNoRatation.setText(data.getUnit());
            } else {
                mTvUnit.setText(data.getUnit());
            }

            // The chart receives the host's ViewPager, then the fraction digits, the data, the
            // colour, and a 2000 reveal animation.
            mCharView.setFocusLayout(activity.getViewPager());
            mCharView.setMaximumFractionDigits(data.getMaxFractionDigits());
            mCharView.updateData(data.getSwingData(), data.getChartUnit());
            mCharView.setRectPaintColor(data.getDataColor());
            mCharView.startRevealAnimation(2000);

            Float comparePrevious = data.getPrevious();

            if(comparePrevious != null){

                // The previous value is a fraction. For example, 0.125 gives 12.5, which rounds to
                // "13% ↑", and -0.05 gives "5% ↓".
                Float prePercentage = comparePrevious * 100;

                String text =null;

                if(prePercentage > 0){
                    text = Math.abs(Math.round(prePercentage)) + "% \u2191";
                }else{
                    text = Math.abs(Math.round(prePercentage))  + "% \u2193";
                }

                // Only an exact zero hides the line. A value such as 0.001 becomes 0.1, which
                // rounds to 0 and still shows "0% ↑".
                if(prePercentage != 0) {

                    mTvComparePrevious.setText(getString(R.string.str_var_compare_previous, text));
                }else {
                    mTvComparePrevious.setVisibility(View.GONE);
                }
            }else{
                mTvComparePrevious.setVisibility(View.GONE);
            }
        }
    }
}
