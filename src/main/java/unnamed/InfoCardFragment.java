/*
 * Info card that shows up to three title and content pairs plus an optional image. newInstance
 * packs the arrays and an image flag into the arguments, onCreateView inflates the layout and
 * looks up the views, and onActivityCreated fills them from the arguments, so the views must be
 * found before any text is set. When the titles array is absent it falls back to a single title,
 * content and image resource.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixbetia.eagle.R;

public class InfoCardFragment extends Fragment {
    private TextView titleView;
    private TextView contentView;

    private ImageView imageView;

    private TextView title1View;
    private TextView title2View;

    private TextView content1View;
    private TextView content2View;


    public static Fragment newInstance(boolean showImage, String[] titles, String[] contents) {
        Fragment fragment = new InfoCardFragment();
        Bundle args = new Bundle();
        args.putStringArray("titles_array", titles);
        args.putStringArray("contents_array", contents);
        args.putBoolean("show_image", showImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blurfragment, null);

        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        imageView = view.findViewById(R.id.iv_image);

        title1View = view.findViewById(R.id.tv_title1);
        content1View = view.findViewById(R.id.tv_content1);

        title2View = view.findViewById(R.id.tv_title2);
        content2View = view.findViewById(R.id.tv_content2);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Passing null titles to newInstance leads here too. This branch reads the title,
            // textContent and imageRes keys, which newInstance does not set.
            if (bundle.getSerializable("titles_array") == null) {
                String title = bundle.getString("title");
                String textContent = bundle.getString("textContent");
                int imageRes = getArguments().getInt("imageRes",0);
                if (TextUtils.isEmpty(title)) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    // A non-empty title is shown with a trailing colon, e.g. "Speed" becomes
                    // "Speed:".
                    titleView.setText(title + ":");
                }
                contentView.setText(textContent);
                // 0 means no image was given, so the layout's own image stays.
                if(imageRes != 0){
                    imageView.setImageResource(imageRes);
                }
            } else {
                String[] titles = bundle.getStringArray("titles_array");
                String[] contents = bundle.getStringArray("contents_array");
                boolean showImage = bundle.getBoolean("show_image");

                if(showImage){
                    imageView.setImageResource(R.drawable.ct_0_vertical_angle_at_impact);
                    imageView.setVisibility(View.VISIBLE);
                }else{
                    imageView.setVisibility(View.GONE);
                }

                // contents needs at least as many entries as titles, since both are read at the
                // same index.
                if (titles != null && contents != null) {
                    for (int i = 0; i < titles.length; i++) {
                        if (i == 0) {
                            titleView.setText(titles[i]);
                            contentView.setText(contents[i]);
                        }else
                            if(i == 1){
                                title1View.setVisibility(View.VISIBLE);
                                title1View.setText(titles[i]);

                                content1View.setVisibility(View.VISIBLE);
                                content1View.setText(contents[i]);
                            }else{
                                title2View.setVisibility(View.VISIBLE);
                                title2View.setText(titles[i]);

                                content2View.setVisibility(View.VISIBLE);
                                content2View.setText(contents[i]);
                            }
                    }
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
