/*
 * Shows a five-star rating prompt in an AlertDialog and routes the user's choice to a
 * RatingDialogListener. A single eagerly created instance holds the dialog, its views, the chosen
 * star count and a FEEDBACK/RATING type. show builds the dialog and bindViews wires the buttons;
 * each star tap then sets the count and type that the bottom button reads later. A high rating
 * leads to the store page, a low one to a feedback request, and the top button closes the dialog
 * and reports a remind-later choice. An optional RatingCallback, when set, hears when the dialog
 * appears, when a star is picked and when the store is opened.
 */
package demo.alnelor.com.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontButton;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.RatingCallback;
import unnamed.RatingDialogListener;

public class RatingDialogManager {
    /**
     * RATING follows a 4 or 5 star tap and FEEDBACK a 1 to 3 star tap; the value decides what the
     * bottom button does.
     */
    enum TYPE{
        FEEDBACK,
        RATING
    }

    private String tag = RatingDialogManager.class.getSimpleName();
    /**
     * Created when the class loads, so every caller shares one dialog and its selection state.
     */
    private static RatingDialogManager instance = new RatingDialogManager();
    private AlertDialog dialog;
    private RatingDialogListener listener;
    private Context context;
    private FontButton topButton,bottomButton;
    private FontTextView titleText;
    private int starCount = 0;
    /**
     * Null until a star is tapped, and a bottom-button click in that state takes the FEEDBACK
     * branch.
     */
    private TYPE type;
    private RatingCallback ratingCallback;

    public static RatingDialogManager getInstance(){
        return instance;
    }

    public void show(Context context, RatingDialogListener listener){
        AlertDialog dialog = this.dialog;
        // A call while the dialog is visible does nothing, not even replacing the listener.
        // Otherwise a fresh dialog and view set is built, but starCount and type are not cleared,
        // so they keep the previous values until a star is tapped.
        if (dialog == null || !dialog.isShowing()) {
            setListener(listener);
            this.context = context;

                dialog = new AlertDialog.Builder(context,R.style.theme_common_dialog).create();
                final View view = LayoutInflater.from(context).inflate(R.layout.dialog_rating, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.dialog = dialog;
                // Back presses and outside touches do not close the dialog; only dismiss() does.
                dialog.setCancelable(false);

                dialog.show();
                // Set after show() so the inflated layout replaces the content AlertDialog
                // installs when first shown.
                this.dialog.setContentView(view);

                bindViews(view);

                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dialog is 1/1.2 of the screen width; for example, 1080 px gives 900 px.
                lp.width = (int) (getScreenWidth(context) / 1.2f);
                window.setAttributes(lp);
                window.setGravity(Gravity.CENTER);

            if(ratingCallback != null){
                ratingCallback.onShown();
            }

        }
    }

    private void bindViews(View view) {
        topButton = view.findViewById(R.id.btn_top);
        bottomButton = view.findViewById(R.id.btn_bottom);
        titleText = view.findViewById(R.id.tv_rating_title);

        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog first, then reports the remind-later choice to the listener.
                dismiss();
                onTopButtonClick();
            }
        });
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RATING closes the dialog and opens the store. FEEDBACK keeps the dialog open and
                // passes starCount to onFeedback.
                if(type == TYPE.RATING){
                    dismiss();
                    openStorePage();
                    if(ratingCallback != null){
                        ratingCallback.onRated();
                    }
                }else{
                    onFeedbackRequested();
                }
            }
        });

        bindStarButtons(view);
    }

    private void bindStarButtons(View view) {
        final ImageButton star1,star2,star3,star4,star5;
        star1 = view.findViewById(R.id.iv_start1);
        star2 = view.findViewById(R.id.iv_start2);
        star3 = view.findViewById(R.id.iv_start3);
            star4 = view.findViewById(R.id.iv_start4);
        star5 = view.findViewById(R.id.iv_start5);

        final ImageButton[] stars = {star1,star2,star3,star4,star5};

        for(int i=0;i<stars.length;i++){
            class RatingStarListener implements View.OnClickListener{
                public int rating = 0;

                protected RatingStarListener(int start){
                    rating = start;
                }

                @Override
                public void onClick(View view) {
                    // Ratings 4 and 5 count as RATING, and 1 to 3 as FEEDBACK.
                    if(rating > 3){
                        titleText.setText(context.getString(R.string.str2_2_Rating_8));
                        type = TYPE.RATING;
                    }else{
                        titleText.setText(context.getString(R.string.str2_2_Rating_9));
                        type = TYPE.FEEDBACK;
                    }
                    for(int i=0;i<stars.length;i++){
                        // Every star up to and including the tapped one lights up. For example,
                        // rating 3 activates indexes 0 to 2 and resets 3 and 4, so a lower tap
                        // also clears higher stars.
                        stars[i].setBackgroundResource(i<rating? R.mipmap.icon_appratingnudge_active:R.mipmap.icon_appratingnudge);
                    }
                    starCount = rating;
                    if(ratingCallback != null){
                        ratingCallback.onStarSelected();
                    }

                    // After any tap starCount is at least 1, so the bottom button is shown and
                    // labelled for the store or for feedback according to type.
                    if(starCount>0){
                        bottomButton.setVisibility(View.VISIBLE);
                        if(type == TYPE.RATING){
                            bottomButton.setText(context.getString(R.string.str2_2_Rating_11));
                        }else{
                            bottomButton.setText(context.getString(R.string.str2_2_Rating_12));
                        }
                    }else{
                        bottomButton.setVisibility(View.GONE);
                    }
                }
            }

            // Ratings are 1-based: the star at index i gives rating i+1.
            RatingStarListener listener = new RatingStarListener(i+1);
            stars[i].setOnClickListener(listener);
        }
    }

    private void onTopButtonClick() {
        if(listener != null){
            listener.onRemindLater();
        }
    }

    private void openStorePage() {
        if(listener != null){
            listener.onRate();
        }
        // The package name serves as the store id in both the market: link and the browser URL.
        String appId = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            // no app handles market links, open the store page in a browser
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+appId));
           context.startActivity(webIntent);
        }
    }

    private void onFeedbackRequested() {
        if(listener != null){
            listener.onFeedback(starCount);
        }
    }

    public void dismiss(){
        // Null before the first show. After dismissal the reference stays, and show() replaces it
        // because it no longer reports showing.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    public void setListener(RatingDialogListener listener) {
        this.listener = listener;
    }

    public int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
