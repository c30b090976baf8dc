/*
 * Shows and edits the shared part of a round form: the chosen place, a play note, a map image and
 * a grid of photos kept as files on disk. newInstance packs the arguments, and onCreateView reads
 * them back. requestType picks the mode: 1 is a new form using the temp photo dir, 2 shows a
 * stored round and its report, and 3 hides the location and photo sections. onViewCreated runs
 * initViews and then setupContent. Picking, cropping, place search and photo deletion all return
 * through onActivityResult or the crop callback. Each of these rebuilds photoList from disk with
 * loadPhotosFromDir and redraws the grid with refreshPhotoGrid. The host reads the results back
 * through the public getters.
 */
package com.ixbetia.eagle.ui.fragment.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.dao.RoundSwing;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.entity.CourseData;
import com.ixbetia.eagle.data.entity.CourseInfoData;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.ui.adapter.GameCoursePhotoAdapter;
import com.ixbetia.eagle.ui.view_model.game.GameCoursePhotoData;
import com.ixbetia.z3a.common.view.FontEditText;
import com.ixbetia.z3a.common.view.FontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppConstants;
import unnamed.FileUtils;
import unnamed.ActivityNavigator;
import unnamed.GeoUtils;
import unnamed.ImageLoader;
import unnamed.LoadingBaseFragment;
import unnamed.Logger2;
import unnamed.PhotoPicker;

/**
 * Implements the adapter's click listener so taps on grid cells, including the add cell, arrive at
 * onPhotoClick.
 */
public class RoundCommonFragment extends LoadingBaseFragment implements GameCoursePhotoAdapter.OnPhotoClickListener {

    /**
     * A value above 0 means a stored round is loaded and its photo folder is roundDir plus this
     * id; 0 or less means there is no round.
     */
    private long roundId;
    /**
     * Mode selector: 1 is a new form, 2 is a stored round with a report, 3 hides location and
     * photos; it is read from arguments in onCreateView.
     */
    private int requestType;
    /**
     * Request codes for the place search and photo viewer screens; they differ from codes 0, 1 and
     * 2, which onActivityResult treats as camera, gallery and crop.
     */
    private final int REQUEST_PLACE = 1001;
    private final int REQUEST_PHOTOS = 1002;
    /**
     * Coordinates of the chosen place, filled by showReport from the report or by a place search
     * result; the host reads them through getLatitude and getLongitude.
     */
    private double latitude;
    private double longitude;
    /**
     * Set only from a place search result; it becomes -1 when that result lacks the id and stays 0
     * before any search.
     */
    private int courseId;
    private int courseUniqueId;
    private int courseIncludesLocation;
    private String placeName;
    private String placeAddress;
    /**
     * Number of photo files found by the last loadPhotosFromDir; the add cell and report image
     * URLs are not counted.
     */
    private int photoCount;
    /**
     * The default is replaced by the is_edit argument in onCreateView; false turns the form
     * read-only.
     */
    private boolean editable = true;
    /**
     * Backing list of the grid adapter, rebuilt in place by loadPhotosFromDir; in editable mode
     * with fewer than six photos it ends with an empty add cell.
     */
    private List<GameCoursePhotoData> photoList;
    private GameCoursePhotoAdapter photoAdapter;

    private CourseInfoData courseInfo; // 传过来的course信息
    private RoundReport report;
    private Round round;

    /**
     * The view fields below are filled by the view binder and set to null again in onDestroyView,
     * so they are valid only while the view exists.
     */
    LinearLayout photo_layout;
    FontTextView tvLocationTitle;
    ImageView commonLocationIv;
    FontTextView commonPlaceName;
    FontTextView commonPlaceInfo;
    LinearLayout commonLocationView;
    RelativeLayout location_view;
    FontTextView tvPlayNoteTitle;
    RelativeLayout play_note_view;
    FontEditText playNote;
    FontTextView tvTextCount;
    GridView photo_view;
    FontTextView tvPhotosTitle;
    LinearLayout gameRoundCommonView;
    LinearLayout play_note_photo_view;
    ImageView common_location_arrow;
    ImageView map_iv;
    TextView photo_bottom_tv;
    private Unbinder unbinder;


    @SuppressWarnings("unused")
    public RoundCommonFragment() {

    }

    /**
     * The bundle keys written here are the ones onCreateView reads; courseInfoData goes in as a
     * Serializable and may be null.
     */
    public static RoundCommonFragment newInstance(int type, long roundId, CourseInfoData courseInfoData, boolean isEditable) {

        RoundCommonFragment roundCommonFragment = new RoundCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", type);
        bundle.putLong("round_id", roundId);
        bundle.putBoolean("is_edit", isEditable);
        bundle.putSerializable("courseInfoData", courseInfoData);
        roundCommonFragment.setArguments(bundle);

        return roundCommonFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears any photos left over from an earlier form. Only a fresh fragment does this, so a
        // recreated view keeps the photos already picked.
        if (savedInstanceState == null) {
            File tempDir = new File(PhotoPicker.tempDir);
            if (tempDir.exists()) {
                unnamed.FileUtils2.deleteDirectory(tempDir);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.game_round_common, null);
        // The unbinder is kept so onDestroyView can clear these view references.
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        requestType = args.getInt("request_type");
        roundId = args.getLong("round_id");
        editable = args.getBoolean("is_edit");
        // A stored round must exist for the id, because its stored report text is parsed
        // immediately without a null check.
        if (roundId > 0) {
            round = DBManager.getInstance().findRoundById(roundId);
            report = RoundReport.parseReport(round.getReport());
        }
        courseInfo = (CourseInfoData) args.getSerializable("courseInfoData");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews writes the default place texts first; setupContent may then overwrite them
        // with the report's values, so this order matters.
        initViews();

        setupContent();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls every bound view field, so callbacks arriving after this point must not
        // touch views.
        unbinder.unbind();
    }

    /***
     * 系统初始化
     */
    public void initViews() {

        // A stored round keeps photos in its own folder, while a new form uses the temp path that
        // onCreate emptied.
        String pickerMainDir;
        if (roundId > 0) {
            pickerMainDir = PhotoPicker.roundDir + roundId + File.separator;
        } else {
            pickerMainDir = PhotoPicker.tempDirPath;
        }

        PhotoPicker.getInstance().init(getActivity(), this, pickerMainDir);
        commonPlaceName.setText(getString(R.string.s_course_name).toUpperCase());
        commonPlaceInfo.setText(getString(R.string.s_choose_your_location));

        // The read-only mode stops the note from being edited and the grid from reacting.
        if (!editable) {
            playNote.setEnabled(false);
            playNote.setClickable(false);
            photo_view.setEnabled(false);
            photo_view.setEnabled(false);
        }
        // Both touch listeners return false, so every event still reaches the view's own handling.
        playNote.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        photo_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
    }

    /**
     * 显示四个内容
     */
    public void setupContent() {

        // A fresh list is created on each call; the adapter is built from it later in
        // refreshPhotoGrid.
        photoList = new ArrayList<>();
        if (requestType == 3) {  // 没有地点信息，也没有照片
            play_note_photo_view.setVisibility(View.GONE);
            commonLocationView.setVisibility(View.GONE);
        } else {
            if (requestType == 1) { // 只加了一张空照片

                GameCoursePhotoData noPhoto = new GameCoursePhotoData();
                noPhoto.isEmptyPhoto = true;
                noPhoto.uri = "";
                photoList.add(noPhoto);
            } else if (requestType == 2) { // 显示已有round的report

                showReport(report);

                // s_id is parsed as an integer, so a non-empty value must be numeric; for a round
                // that was not synced, the map comes from a local map file.
                if (TextUtils.isEmpty(round.getS_id()) || Integer.parseInt(round.getS_id()) <= 0) { // 不是同步产生的round
                    loadLocationMap();
                } else { // 是同步产生的
                    // A synced round takes its map from the report's image URLs and falls back to
                    // a local map file when the report has none.
                    List<RoundReport.ImageBean> images = report.getImages();
                    if (images == null || images.size() <= 0) {
                        loadLocationMap();
                    } else {
                        // The first location image in the list shows the map. Non-location
                        // images before it hide the map until it is found.
                        for (RoundReport.ImageBean imageBean : images) {
                            if (imageBean.is_location_image()) {
                                map_iv.setVisibility(View.VISIBLE);
                                ImageLoader.with(context)
                                        .loadUrl(imageBean.getImage_url())
                                        .placeholder(R.drawable.training_no_plan)
                                        .into(map_iv);
                                break;
                            }
                            // 不是location_image，隐藏地图
                            map_iv.setVisibility(View.GONE);
                        }
                    }
                }

                // In read-only mode the location row no longer takes clicks, and the arrow and
                // photo hint are hidden.
                if (!editable) { // !editable 代表不能被编辑的
                    location_view.setFocusable(false);
                    location_view.setClickable(false);
                    common_location_arrow.setVisibility(View.GONE);
                    photo_bottom_tv.setVisibility(View.GONE);
                }

                // A local round reads photos from its folder; a synced round prefers local files,
                // then the report's image URLs, and hides the photo block when neither exists.
                if (TextUtils.isEmpty(round.getS_id()) || Integer.parseInt(round.getS_id()) <= 0) { // 不是同步产生的round
                    loadPhotosFromDir(PhotoPicker.roundDir + roundId);
                } else { // 是同步产生的round
                    List<File> listFiles = FileUtils.listFilesSorted(PhotoPicker.roundDir + roundId);
                    if (listFiles != null && listFiles.size() > 0) {
                        loadPhotosFromDir(PhotoPicker.roundDir + roundId);
                    } else {
                        List<RoundReport.ImageBean> imageBeans = report.getImages();
                        if (imageBeans != null && imageBeans.size() > 0) {
                            addReportImages(imageBeans);
                        } else {
                            photo_layout.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Runs for every mode except 3, so mode 1 shows its single add cell and mode 2 shows
            // whatever was loaded above.
            refreshPhotoGrid();
        }
    }

    /**
     * Shows the map image only when a map file exists in the round's folder; otherwise it hides
     * the map view.
     */
    private void loadLocationMap() {
        File mapFile = FileUtils.findMapFile(PhotoPicker.roundDir + roundId);
        if (mapFile == null) {
            map_iv.setVisibility(View.GONE);
        } else {
            map_iv.setVisibility(View.VISIBLE);
            ImageLoader.with(context)
                    .loadUri(Uri.fromFile(mapFile))
                    .placeholder(R.drawable.training_no_plan)
                    .into(map_iv);
        }
    }

    /**
     * Lists remote report images, moving each location image to the front. For example, [A, L, B]
     * becomes [L, A, B]. The empty file path marks entries with no local file, and no add cell is
     * appended.
     */
    private void addReportImages(List<RoundReport.ImageBean> imageBeans) {
        for (RoundReport.ImageBean imageBean : imageBeans) {
            GameCoursePhotoData gameCoursePhotoData = new GameCoursePhotoData();
            gameCoursePhotoData.isEmptyPhoto = false;
            gameCoursePhotoData.uri = imageBean.getImage_url();
            gameCoursePhotoData.file_abs_path = "";

            if (imageBean.is_location_image()) {
                photoList.add(0, gameCoursePhotoData);
            } else {
                photoList.add(gameCoursePhotoData);
            }
        }
        photo_layout.setVisibility(View.VISIBLE);
        // The block stays visible while editable even with no images, and is hidden only when
        // read-only and empty.
        if (!editable && photoList.size() == 0) {
            photo_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the list from the files in dir. photoCount is reset first, so an empty folder gives
     * a count of zero.
     */
    private void loadPhotosFromDir(String dir) {
        // The list is cleared in place, so an adapter that already holds this list sees the new
        // contents.
        photoList.clear();
        photoCount = 0;
        List<File> files = FileUtils.listFilesSorted(dir);
        if (files != null && files.size() > 0) {
            for (File file : files) {
                GameCoursePhotoData gameCoursePhotoData = new GameCoursePhotoData();
                gameCoursePhotoData.isEmptyPhoto = false;
                gameCoursePhotoData.uri = Uri.fromFile(file).toString();
                gameCoursePhotoData.file_abs_path = file.getAbsolutePath();

                photoList.add(gameCoursePhotoData);
            }
            photoCount = files.size();
        }
        photo_layout.setVisibility(View.VISIBLE);
        if (!editable && photoCount == 0) {
            photo_layout.setVisibility(View.GONE);
        }
        // Six photos is the cap: at six or more no add cell is kept. For example, 2 files give
        // [p1, p2, +] and 6 files give six photos with no add cell.
        if (photoList.size() >= 6) {
            if (photoList.get(photoList.size() - 1).isEmptyPhoto) {
                photoList.remove(photoList.size() - 1);
            }
        } else {
            if (editable) {
                // 末尾还没有加号时补一张空照片
                if (photoList.size() == 0 || !photoList.get(photoList.size() - 1).isEmptyPhoto) {
                    GameCoursePhotoData noPhoto = new GameCoursePhotoData();
                    noPhoto.isEmptyPhoto = true;
                    noPhoto.uri = "";
                    photoList.add(noPhoto);
                }
            }
        }
    }

    /**
     * The first call creates the adapter and attaches it; later calls hand over the list and
     * resize the grid before notifying, so the height matches the new item count.
     */
    private void refreshPhotoGrid() {
        if (photoAdapter == null) {
            photoAdapter = new GameCoursePhotoAdapter(getActivity(), photoList, this);
            photo_view.setAdapter(photoAdapter);
            setGridHeight(photo_view);
        } else {
            photoAdapter.setPhotos(photoList);
            setGridHeight(photo_view);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 展示整个外部内容
     *
     * @param report round report
     */
    private void showReport(RoundReport report) {

        // getLocation() must not be null. The stored coordinates are returned later by
        // getLatitude and getLongitude.
        placeName = report.getLocation().getCourt();
        placeAddress = report.getLocation().getAddress();
        latitude = report.getLocation().getLatitude();
        longitude = report.getLocation().getLongitude();

        // An empty place name shows a prompt in editable mode and a no-course message when
        // read-only.
        if (!TextUtils.isEmpty(placeName)) {
            commonPlaceName.setText(placeName);
        } else {
            if (editable) {
                commonPlaceName.setText(getString(R.string.s_course_name).toUpperCase());
            } else {
                commonPlaceName.setText(getString(R.string.s_no_course_specified));
            }
        }

        if (!TextUtils.isEmpty(placeAddress)) {
            commonPlaceInfo.setText(placeAddress);
        } else {
            if (editable) {
                commonPlaceInfo.setText(getString(R.string.s_choose_your_location));
            } else {
                commonPlaceInfo.setVisibility(View.GONE);
            }
        }

        // play note
        play_note_view.setVisibility(View.VISIBLE);
        tvPlayNoteTitle.setVisibility(View.VISIBLE);
        // When read-only and the note is empty, the note section and its title are hidden instead
        // of showing an empty box.
        if (!TextUtils.isEmpty(report.getPlay_note())) {
            playNote.setText(report.getPlay_note());
        } else {
            if (!editable) {
                playNote.setText(" ");
                tvPlayNoteTitle.setVisibility(View.GONE);
                play_note_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Positions outside the list are ignored. The add cell opens the picker. Any other cell opens
     * the viewer with every photo URI minus the trailing add cell. For example, tapping p2 in [p1,
     * p2, +] opens [p1, p2] at index 1.
     */
    @Override
    public void onPhotoClick(int position) {

        if (photoList == null || position >= photoList.size())
            return;

        if (photoList.get(position).isEmptyPhoto) { // 加号
            pickPhoto();
        } else {
            ArrayList<String> photos = new ArrayList<>();
            for (GameCoursePhotoData data : photoList) {
                photos.add(data.uri);
            }
            if (photoList.get(photoList.size() - 1).isEmptyPhoto) {
                photos.remove(photos.size() - 1);
            }
            ActivityNavigator.openGamePhotos(getActivity(), photos, position, editable, this, REQUEST_PHOTOS);
        }
    }

    /**
     * After a crop it reloads photos from the folder for the current mode; mode 3 has no folder,
     * so only the grid is refreshed. A null result URI is ignored.
     */
    public void pickPhoto() {
        PhotoPicker.getInstance().showPickDialog(getActivity(), new PhotoPicker.CropCallback() {
            @Override
            public void onCropped(Uri outUri) {
                if (outUri != null) {
                    String dir = "";
                    if (requestType == 1)
                        dir = PhotoPicker.tempDir;
                    else if (requestType == 2)
                        dir = PhotoPicker.roundDir + roundId;

                    if (!TextUtils.isEmpty(dir))
                        loadPhotosFromDir(dir);
                    refreshPhotoGrid();
                }
            }
        });
    }

    /**
     * 设置GridView的高度
     */
    public void setGridHeight(GridView view) {

        // No adapter yet means nothing to measure, so the height is left unchanged.
        ListAdapter adapter = view.getAdapter();
        if (adapter == null)
            return;
        int totalLength = 0;
        // Measures the first cell of each row, taking three columns per row, and sums them. For
        // example, 7 items measure positions 0, 3 and 6, which gives three rows.
        for (int i = 0; i < adapter.getCount(); i += 3) {
            View listItem = adapter.getView(i, null, view);
            // Passing 0, 0 measures with unspecified specs, so each cell reports its natural
            // height.
            listItem.measure(0, 0);
            totalLength += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The grid gets a fixed height equal to all its rows, so every photo is laid out at once.
        params.height = totalLength;
        view.setLayoutParams(params);
    }

    /**
     * Works out a search center and a bounding box, then opens the place search. The photo folder
     * is passed along so the result can be read back from it. In mode 3 all values stay 0.
     */
    public void onClickLocation() {

        double minlat = 0;
        double minlng = 0;
        double maxlat = 0;
        double maxlng = 0;
        double latitude2 = 0;
        double longitude2 = 0;

        // Params for place search
        if (requestType == 1) {
            LatLng center = computeCenterLocation(); // 计算round内所有的swing的【平均点】

            // A usable swing center gives a box of zero size on that point; otherwise the midpoint
            // of all swing positions is used. For example, latitudes 10 to 12 give 11.
            if (center != null) {
                latitude2 = center.latitude;
                longitude2 = center.longitude;
                minlat = center.latitude;
                minlng = center.longitude;
                maxlat = center.latitude;
                maxlng = center.longitude;
            } else {
                CourseData courseData = computeSwingBounds();
                if (courseData != null) { // minlat,minlgn,maxlat,maxlng

                    // A zero span takes the edge value directly rather than computing a midpoint.
                    if (courseData.maxLat - courseData.minLat == 0)
                        latitude2 = courseData.maxLat;
                    else
                        latitude2 = courseData.minLat + (courseData.maxLat - courseData.minLat) / 2;

                    if (courseData.maxLng - courseData.minLng == 0)
                        longitude2 = courseData.maxLng;
                    else
                        longitude2 = courseData.minLng + (courseData.maxLng - courseData.minLng) / 2;

                    minlat = courseData.minLat;
                    minlng = courseData.minLng;
                    maxlat = courseData.maxLat;
                    maxlng = courseData.maxLng;
                }
            }

        } else if (requestType == 2) { // 【从report获得】

            // Mode 2 starts from the report's location; course coordinates, when present, replace
            // it with their midpoint and bounds.
            latitude2 = report.getLocation().getLatitude();
            longitude2 = report.getLocation().getLongitude();

            // courseInfo may be null when no course data was passed in; then the report location
            // becomes both center and bounds.
            List<List<Double>> courseCoordinate = courseInfo == null ? null : courseInfo.locationCoordinate;
            if (courseCoordinate != null && courseCoordinate.size() > 0) { // 【review course】信息已经获取
                Logger2.log(tag, "location_coordinate_size= " + courseCoordinate.size());
                CourseData courseData = computeBounds(courseCoordinate);  // 计算出经纬度的【最大最小值】
                if (courseData != null) {

                    if (courseData.maxLat - courseData.minLat == 0)
                        latitude2 = courseData.maxLat;
                    else
                        latitude2 = courseData.minLat + (courseData.maxLat - courseData.minLat) / 2;

                    if (courseData.maxLng - courseData.minLng == 0)
                        longitude2 = courseData.maxLng;
                    else
                        longitude2 = courseData.minLng + (courseData.maxLng - courseData.minLng) / 2;
                }
                minlat = courseData.minLat;
                minlng = courseData.minLng;
                maxlat = courseData.maxLat;
                maxlng = courseData.maxLng;
            } else { // 没有course坐标，以report的位置作为边界
                minlat = latitude2;
                minlng = longitude2;
                maxlat = latitude2;
                maxlng = longitude2;
            }
        }

        // Launch the place search
        ActivityNavigator.openPlacesSearch(getActivity(), this, REQUEST_PLACE, latitude2, longitude2, minlat, minlng,
                maxlat, maxlng, getPhotoDir());
    }

    /**
     * swing点及其到【平均点】的距离
     */
    public class SwingPoint {
        LatLng point;
        Double distance;
    }

    /**
     * Averages every round swing's position and returns null when there are none. With six or
     * fewer swings, that mean is returned. With more, the three farthest from it are dropped and
     * the rest are averaged again. That new mean is returned only if the remaining swings lie on
     * average under 100 meters from the first mean; otherwise the result is null. For example, 10
     * swings give a mean over 7.
     */
    public LatLng computeCenterLocation() {

        // 获得所有的swing【对swing进行经纬度的分析】
        List<RoundSwing> roundSwings = DBManager.getInstance().listRoundSwings();

        if (roundSwings.size() > 0) { // 有swing
            double count_lat = 0;
            double count_lng = 0;

            List<LatLng> list = new ArrayList<>();

            for (RoundSwing roundSwing : roundSwings) {
                // Every swing id listed must resolve to a stored swing, because its coordinates
                // are read without a check.
                Swing swing = DBManager.getInstance().findSwingByLocalId(roundSwing.getSwing_id());
                LatLng swingLatLng = new LatLng(swing.getGeo_lat(), swing.getGeo_lon());
                list.add(swingLatLng);

                count_lat += swing.getGeo_lat();
                count_lng += swing.getGeo_lon();
            }

            double single_lat = count_lat / roundSwings.size();
            double single_lng = count_lng / roundSwings.size();

            LatLng centerLocation = new LatLng(single_lat, single_lng);

            // More than six swings ensures at least four remain after the three farthest are
            // removed, so the divisor below is never zero.
            if (list.size() > 6) { // 如果6个以上swing信息
                List<SwingPoint> sps = new ArrayList<>();

                double lat_distance = 0;
                double lat = 0;
                double lng = 0;
                for (LatLng latlng : list) {
                    double distance = GeoUtils.distanceMeters(latlng, centerLocation);
                    SwingPoint sp = new SwingPoint();
                    sp.point = latlng;
                    sp.distance = distance;
                    lat_distance += distance; // 【每个】的直线距离
                    lat += latlng.latitude;
                    lng += latlng.longitude;
                    sps.add(sp);
                }

                // 【将swing信息根据距离远近排序】
                Collections.sort(sps, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByDistance((SwingPoint) o1, (SwingPoint) o2);
                    }

                    public int compareByDistance(SwingPoint s1, SwingPoint s2) {
                        return s1.distance.compareTo(s2.distance);
                    }
                });

                // 去掉最远的三个swing后求平均
                lat_distance = lat_distance
                        - sps.get(sps.size() - 1).distance
                        - sps.get(sps.size() - 2).distance
                        - sps.get(sps.size() - 3).distance;

                // The sum now covers sizes minus three swings, so dividing gives their average
                // distance from the first mean.
                lat_distance /= sps.size() - 3;

                lat -= sps.get(sps.size() - 1).point.latitude;
                lat -= sps.get(sps.size() - 2).point.latitude;
                lat -= sps.get(sps.size() - 3).point.latitude;

                lat /= sps.size() - 3;

                lng -= sps.get(sps.size() - 1).point.longitude;
                lng -= sps.get(sps.size() - 2).point.longitude;
                lng -= sps.get(sps.size() - 3).point.longitude;

                lng /= sps.size() - 3;

                Logger2.log(tag, "avg_distance= " + lat_distance);

                // distanceMeters gives meters, so this keeps the trimmed center only when the kept
                // swings cluster within 100 meters on average.
                if (lat_distance < 100) { // 平均距离<100的
                    LatLng newCenterLocation = new LatLng(lat, lng);
                    return newCenterLocation;
                } else {
                    return null;
                }
            } else { // 如果6个及以下swing
                return centerLocation;
            }

        } else {
            return null;
        }

    }

    /**
     * 得到四大点【 minlat,minlgn,maxlat,maxlng】
     */
    public CourseData computeBounds(List<List<Double>> coordinates) {

        double maxlat = coordinates.get(0).get(0);  //初始化成当前第0个
        double maxlng = coordinates.get(0).get(1);
        double minlat = coordinates.get(0).get(0);
        double minlng = coordinates.get(0).get(1);

        CourseData data = new CourseData();
        for (List<Double> location : coordinates) {
            if (location.get(0) > maxlat)
                maxlat = location.get(0);
            if (location.get(1) > maxlng)
                maxlng = location.get(1);
            if (location.get(0) < minlat)
                minlat = location.get(0);
            if (location.get(1) < minlng)
                minlng = location.get(1);
        }

        data.maxLat = maxlat;
        data.maxLng = maxlng;
        data.minLat = minlat;
        data.minLng = minlng;

        return data;
    }

    /**
     * Finds the same four bounds over every round swing's position, seeded by the first swing, and
     * returns null when there are no swings.
     */
    public CourseData computeSwingBounds() {

        // 【 minlat,minlgn,maxlat,maxlng】
        List<RoundSwing> roundSwings = DBManager.getInstance().listRoundSwings();

        if (roundSwings.size() > 0) {
            Swing swing = DBManager.getInstance().findSwingByLocalId(roundSwings.get(0).getSwing_id());

            double maxlat = swing.getGeo_lat();  //初始第0个
            double maxlng = swing.getGeo_lon();
            double minlat = swing.getGeo_lat();
            double minlng = swing.getGeo_lon();

            CourseData data = new CourseData();
            for (RoundSwing roundSwing : roundSwings) {
                Swing swing2 = DBManager.getInstance().findSwingByLocalId(roundSwing.getSwing_id());

                if (swing2.getGeo_lat() > maxlat)
                    maxlat = swing2.getGeo_lat();
                if (swing2.getGeo_lon() > maxlng)
                    maxlng = swing2.getGeo_lon();
                if (swing2.getGeo_lat() < minlat)
                    minlat = swing2.getGeo_lat();
                if (swing2.getGeo_lon() < minlng)
                    minlng = swing2.getGeo_lon();
            }

            data.maxLat = maxlat;
            data.maxLng = maxlng;
            data.minLat = minlat;
            data.minLng = minlng;

            return data;
        } else {
            return null;
        }
    }

    /**
     * Mode 1 uses the temp folder; modes 2 and 3 use the round's folder with a trailing separator;
     * any other mode gives an empty string.
     */
    private String getPhotoDir() {

        if (requestType == 1) {
            return PhotoPicker.tempDir;
        } else if (requestType == 2 ||
                requestType == 3) {
            return PhotoPicker.roundDir + roundId + File.separator;
        } else {
            return "";
        }
    }

    //*******************************************************************************
    //******************************  public method ********************************
    //*******************************************************************************
    public String getPlayNoteText() {
        return playNote.getText().toString();
    }

    /**
     * Both span getters rebuild the swing bounds on each call and need at least one round swing,
     * because a null result is used directly.
     */
    public double getLatSpan() {
        CourseData data = computeSwingBounds();
        return data.maxLat - data.minLat;
    }

    public double getLngSpan() {
        CourseData data = computeSwingBounds();
        return data.maxLng - data.minLng;
    }

    public int getCourseId() {
        return courseId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


    /**
     * Returns an empty string when no report was loaded, which happens for a new form.
     */
    public String getReportPlaceName() {
        return report != null ? report.getLocation().getCourt() : "";
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public int getCourseUniqueId() {
        return courseUniqueId;
    }

    public int getCourseIncludesLocation() {
        return courseIncludesLocation;
    }

    /**
     * Reflects only the files found by the last folder scan, not report images shown by URL.
     */
    public int getPhotoCount() {
        return photoCount;
    }

    //*****************************************************************************************

    private boolean pendingCapture;

    /**
     * Camera (0) leads to a crop. Gallery (1) is passed to handleResult. Crop (2) reaches
     * notifyCropped, which triggers the callback set up in pickPhoto.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // 【handleResult】->【notifyCropped】

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) { //camera的请求

                long time = PhotoPicker.getInstance().lastCaptureTime;

                // A negative capture time means no capture was recorded, so the photo file path
                // cannot be built.
                if (time < 0) {
                    throw new RuntimeException();
                }

                // The path is built from the storage folder, the last capture time and the temp
                // photo name, then passed on to be cropped.
                String captureFilePath = AppConstants.storageDir
                        + PhotoPicker.getInstance().lastCaptureTime
                        + "_"
                        + PhotoPicker.tempPhotoName;

                Uri uri = Uri.fromFile(new File(captureFilePath));
                PhotoPicker.getInstance().cropImage(uri); // 裁剪
            } else if (requestCode == 1) { // 从相册中取照片

                pendingCapture = true;
                PhotoPicker.getInstance().handleResult(data);
            } else if (requestCode == 2) { // 从裁剪出来的

                pendingCapture = false;
                Uri outUri = data.getParcelableExtra("uri");
                PhotoPicker.getInstance().notifyCropped(outUri); // 【真正作用】
            } else if (requestCode == REQUEST_PLACE) {

                // Missing extras fall back to 0 for coordinates and unique id, and to -1 for the
                // course id.
                placeName = data.getStringExtra("place_name");
                placeAddress = data.getStringExtra("place_info");
                latitude = data.getDoubleExtra("place_lat", 0);
                longitude = data.getDoubleExtra("place_lng", 0);
                courseId = data.getIntExtra("gc_id", -1);
                courseUniqueId = data.getIntExtra("course_uniqueid", 0);
                courseIncludesLocation = data.getIntExtra("course_includes_location", 0);

                // An empty name leaves the earlier text in place, while an empty address hides the
                // address line.
                if (!TextUtils.isEmpty(placeName))
                    commonPlaceName.setText(placeName);
                if (!TextUtils.isEmpty(placeAddress)) {
                    commonPlaceInfo.setVisibility(View.VISIBLE);
                    commonPlaceInfo.setText(placeAddress);
                } else {
                    commonPlaceInfo.setVisibility(View.GONE);
                }

                // The same folder rules as pickPhoto apply; the map and photos are read again from
                // that folder and the grid is rebuilt.
                String dir = "";
                if (requestType == 1)
                    dir = PhotoPicker.tempDir;
                else if (requestType == 2)
                    dir = PhotoPicker.roundDir + roundId;

                if (!TextUtils.isEmpty(dir)) {
                    File mapFile = FileUtils.findMapFile(dir);
                    if (mapFile != null) {
                        map_iv.setVisibility(View.VISIBLE);
                        ImageLoader.with(context)
                                .loadUri(Uri.fromFile(mapFile))
                                .placeholder(R.drawable.training_no_plan)
                                .into(map_iv);
                    } else {
                        map_iv.setVisibility(View.GONE);
                    }
                    loadPhotosFromDir(dir);
                    refreshPhotoGrid();
                }

            } else if (requestCode == REQUEST_PHOTOS) {
                if (data != null) {
                    // Positions index photoList as it was when the viewer opened. The viewer got
                    // that list minus the trailing add cell, so each index points at a real photo
                    // and its file.
                    ArrayList<Integer> positions = data.getIntegerArrayListExtra("img_delete_positions");
                    if (positions != null && positions.size() > 0) {
                        for(Integer pos : positions) {
                            FileUtils.deleteFile(photoList.get(pos).file_abs_path);
                        }

                        String dir = "";
                        if (requestType == 1)
                            dir = PhotoPicker.tempDir;
                        else if (requestType == 2)
                            dir = PhotoPicker.roundDir + roundId;

                        if (!TextUtils.isEmpty(dir)) {
                            File mapFile = FileUtils.findMapFile(dir);
                            // The map is only hidden here when its file is gone; it is never shown
                            // by this branch.
                            if (mapFile == null) {
                                map_iv.setVisibility(View.GONE);
                            }
                            loadPhotosFromDir(dir);
                            refreshPhotoGrid();
                        }
                    }
                }
            }
        } else { // 【result not ok】

            // A result that is not OK after a gallery pick reopens the gallery once and then
            // clears the flag.
            if (pendingCapture) {
                PhotoPicker.getInstance().openGallery();
                pendingCapture = false;
            }
        }
    }
}
