/*
 * Lists pro-player entries for a compare screen, each row showing a picture from a local file with
 * title and content text. Rows are bound by position from a list whose items must all be
 * TrainingContentListItemProData. A row tap depends on the hosting context. Inside
 * CompareChooseActivity it looks up the pro's User and shows that pro's swing fragment in the
 * activity; elsewhere it opens TrainingContentActivity for the entry.
 */
package com.ixbetia.eagle.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.content.TrainingContentActivity;
import com.ixbetia.eagle.ui.activity.training.CompareChooseActivity;
import com.ixbetia.eagle.ui.fragment.training.CompareChooseProSwingFragment;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemProData;
import com.ixbetia.z3a.common.view.FontTextView;

import java.io.File;
import java.util.List;

import unnamed.ImageLoader;

public class CompareChooseProAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TrainingContentListItemData> data;
    private Context context;

    public CompareChooseProAdapter(final Context context, List<TrainingContentListItemData> data) {

        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with parent and false lets the row take layout params from the RecyclerView
        // without attaching it to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.compare_choose_pro_item, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Positions beyond the list leave the holder untouched.
        if (position < data.size()) {
            final CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            TrainingContentListItemData dataIem = data.get(position);

            commonViewHolder.tv_title.setText(dataIem.title);
            commonViewHolder.tv_content.setText(dataIem.content);

            // An item of any other subclass makes this cast throw ClassCastException.
            final TrainingContentListItemProData proData = (TrainingContentListItemProData) dataIem;

            ImageLoader.with(context).load(Uri.fromFile(new File(proData.back_pic_path))).into(commonViewHolder.avatar);


            commonViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof CompareChooseActivity) {
                        CompareChooseActivity compareChooseActivity = (CompareChooseActivity) context;
                        // The User is looked up by the negated content id, so id 12 is searched as
                        // sid -12; if no user is found the tap does nothing.
                        User proUser = DBManager.getInstance().findUserBySid(-proData.id);
                        if (proUser != null) {
                            compareChooseActivity.showFragment(CompareChooseProSwingFragment.newInstance(proUser));
                        }
                    } else {
                        // Outside the compare screen, context must be an Activity, since the
                        // transition call casts it.
                        Intent intent = new Intent(context, TrainingContentActivity.class);
                        intent.putExtra("content_title", data.get(position).title);
                        intent.putExtra("content_id", proData.id);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CommonViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;

        FontTextView tv_title;

        FontTextView tv_content;

        View rootView;

        public CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // rootView is the whole row view, used as the tap target in onBindViewHolder.
            this.rootView = view;
        }
    }
}
