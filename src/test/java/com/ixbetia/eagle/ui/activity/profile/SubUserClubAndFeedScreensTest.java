/*
 * Runs the player, club, goal, account and feed screens under Robolectric against the local HTTP
 * server that ProfileScreensTest starts once for the class, reusing its helpers to sign in, launch
 * a screen from the intent the previous screen started, click views and wait on background work.
 * Many tests change data through a screen, wait with await until the device database or the server
 * reflects it, and check both, reading the server through post with this device's identifier.
 * Because the server outlives each test, the @After removes every player the server lists,
 * releases billing, clears the owned purchase and resets the process before the next test's
 * freshLogin.
 */
package com.ixbetia.eagle.ui.activity.profile;

import static com.ixbetia.eagle.ui.activity.training.TrainingUser.text;
import static com.ixbetia.eagle.ui.activity.profile.ProfileScreensTest.app;
import static com.ixbetia.eagle.ui.activity.profile.ProfileScreensTest.await;
import static com.ixbetia.eagle.ui.activity.profile.ProfileScreensTest.click;
import static com.ixbetia.eagle.ui.activity.profile.ProfileScreensTest.launch;
import static com.ixbetia.eagle.ui.activity.profile.ProfileScreensTest.next;
import static com.ixbetia.eagle.ui.activity.profile.ProfileScreensTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.ixbetia.eagle.FreshProcess;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Proplayer;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.ui.activity.content.TrainingContentProPaymentListActivity;
import com.ixbetia.eagle.ui.activity.feed.MyPostActivity;
import com.ixbetia.eagle.ui.activity.feed.SharingMessageActivity;
import com.ixbetia.eagle.ui.activity.share.ShareToFeedActivity;
import com.ixbetia.eagle.ui.activity.training.TrainingUser;
import com.ixbetia.eagle.ui.widget.MyGoalsView;
import com.ixbetia.zplcommon.RNComponentHostActivityTest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityNavigator;
import unnamed.PurchaseManager;

/** Sub users, clubs, goals and the feed screens, run against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubUserClubAndFeedScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ProfileScreensTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ProfileScreensTest.stopServer();
    }

    @Before
    public void freshLogin() throws Exception {
        ProfileScreensTest.freshLogin();
    }

    @After
    public void noSubUserLeft() throws Exception {
        // the server lives for the class: the next test's players list syncs none of these
        java.util.regex.Matcher players = java.util.regex.Pattern.compile("\"generated_id\":(\\d+)")
                .matcher(post("api/2/teams/list_sub_users_by_group", "{}"));
        while (players.find()) post("api/2/teams/remove_sub_user", "{\"subuser_generated_id\":" + players.group(1) + "}");
        // The loop above finds every generated_id in the server's players list and removes each,
        // so players added by this test cannot be synced by the next one.
        PurchaseManager.getInstance().releaseBilling();
        IInAppBillingService.Stub.clearOwnedForTest();
        FreshProcess.reset();
    }

    /**
     * Reads the toast's text view, which the validation tests compare to the expected warning.
     */
    private static String toast(Activity screen) {
        return text(screen, R.id.tv_toast_content);
    }

    /** A player of the signed-in user, on the server and stored on this device, as the players list keeps one. */
    private static User player(User master) throws Exception {
        User player = new User();
        player.setFirst_name("Dee");
        player.setLast_name("Lee");
        player.setUser_role(2);
        player.setMaster_user_id(master.getId());
        // The current time in milliseconds serves as the generated_id, and the same id is sent to
        // the server below, so the local row and the server's player carry the same generated_id.
        player.setGenerated_id(System.currentTimeMillis());
        // The row is stored without a server id; playerProfile waits for the players list's sync
        // to give it one (s_id > 0).
        DBManager.getInstance().insertUser(player);
        post("api/2/teams/add_sub_user", "{\"generated_id\":" + player.getGenerated_id()
                + ",\"user\":{\"first_name\":\"Dee\",\"last_name\":\"Lee\",\"user_role\":2},\"settings\":{\"user_role\":2}}");
        return player;
    }

    /** The profile of a new player, opened as a players-list row opens it. */
    private static SubUserProfileActivity playerProfile() throws Exception {
        // signIn returns the signed-in main user, who becomes the new player's master.
        User player = player(signIn("secret1"));
        SubUserListActivity players = launch(SubUserListActivity.class, new Intent(app(), SubUserListActivity.class));
        await(() -> DBManager.getInstance().findUserById(player.getId()).getS_id() > 0); // the list's sync
        // The profile screen reads the current user, so the player is made current from a fresh
        // database read that carries the synced s_id.
        UserManager.getInstance().setCurrentUser(DBManager.getInstance().findUserById(player.getId()));
        // The navigator starts the profile from the list activity; next() takes that intent so
        // launch opens exactly what the app would.
        ActivityNavigator.openSubUserProfile(players);
        return launch(SubUserProfileActivity.class, next());
    }

    /** Posts to the server's stand-in in this device's session. */
    static String post(String path, String json) throws Exception {
        // base is ProfileScreensTest's server address and path is appended to it, as in
        // api/2/teams/list_sub_users_by_group.
        HttpURLConnection c = (HttpURLConnection) new URL(ProfileScreensTest.base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The device identifier header ties the call to the session this device signed in with, so
        // calls here act as the signed-in user.
        c.setRequestProperty("X-Device-Identifier", unnamed.HeaderManager.getInstance().getDeviceId());
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an error status, so a rejected call fails the
        // test instead of returning an error body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Waits until the stand-in's answer to the path holds the text the app synced to it. */
    private static void awaitServer(String path, String text) throws Exception {
        // The lambda cannot throw a checked exception, so a failed request is rethrown as an
        // AssertionError.
        await(() -> {
            try {
                return post(path, "{}").contains(text);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Asserted again after the wait so the test fails here, with the path and text at hand, if
        // the text never appeared.
        assertTrue(post(path, "{}").contains(text));
    }

    /** A driver and a 3 wood of the signed-in user on the server, fetched as the clubs screen opens. */
    private static List<Club> driverAndWood(User user) throws Exception {
        // Two clubs, type_1 1 and type_1 2, each with face_angle 4, are posted before the clubs
        // screen opens, so the screen's fetch is what stores them locally.
        post("api/2/golf/clubs/add_user_clubs", "{\"clubs\":[{\"type_1\":1,\"type_2\":1,\"face_angle\":4,\"length\":114.3},"
                + "{\"type_1\":2,\"type_2\":1,\"face_angle\":4,\"length\":109.22}]}");
        ActivityNavigator.openClubs(app(), user);
        launch(ClubsActivity.class, next());
        // Ready once both clubs are in the local database.
        await(() -> DBManager.getInstance().listClubsByUser(user).size() == 2);
        return DBManager.getInstance().listClubsByUser(user);
    }

    /** Picks the height at the index of the height row's wheel, in the unit the settings hold. */
    private static void pickHeight(Activity form, int unit, int index) {
        // The unit is set before the tap because the wheel's items follow it: in these tests unit
        // 1 with index 90 reads 180 cm and index 80 gives 170, while unit 0 with index 24 reads
        // 5'0" and is stored as 60 in × 2.54 = 152.4 cm.
        unnamed.AppPreferences.getInstance().setUnitConfig(unit);
        click(form, R.id.tv_height);
        // The height picker is the latest AlertDialog and its custom view is the wheel.
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((com.ixbetia.eagle.wheel.WheelView) shadowOf(dialog).getView()).setCurrentItem(index);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's posted work so the row shows the chosen height.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The club editor as a clubs-list row opens it. */
    private static AddEditClubActivity editor(User user, Club club) {
        // Extras of a single existing club: not an add and not the iron set.
        return launch(AddEditClubActivity.class, new Intent(app(), AddEditClubActivity.class).putExtra("KEY_USER", user)
                .putExtra("KEY_IS_ADD_CLUB", false).putExtra("KEY_CLUB_IDS", club.getId()).putExtra("KEY_IS_IRON_SET", false));
    }

    @Test
    public void addPlayerWarnsOnMissingNameThenIsSavedOnServer() throws Exception {
        User main = signIn("secret1");
        SubUserListActivity players = launch(SubUserListActivity.class, new Intent(app(), SubUserListActivity.class));
        // The players list's top-right button opens the add form, taken with next().
        click(players, R.id.iv_top_bar_right);
        AddSubUserInfoActivity form = launch(AddSubUserInfoActivity.class, next());
        // The first-name field starts empty, so the first Done has to warn about it.
        assertEquals("", text(form, R.id.tv_firstName));

        click(form, R.id.btn_done);
        assertEquals(form.getString(R.string.str_var_can_not_be_empty, form.getString(R.string.str_common_firstname)), toast(form));

        ((EditText) form.findViewById(R.id.tv_firstName)).setText("Cy");
        // Index 90 in centimetres gives 180 cm, checked next on the row and later as 180.0 on the
        // server.
        pickHeight(form, 1, 90);
        assertEquals("180 cm", text(form, R.id.tv_height));
        View role = form.findViewById(R.id.view_role);
        assertEquals("Player", ((TextView) role.findViewById(R.id.tv_desc_1)).getText().toString());
        // layout_1 of the role view is the option whose label reads Player.
        role.findViewById(R.id.layout_1).performClick();
        click(form, R.id.btn_done);
        // Saving calls the server, so the test waits for the form to finish before reading the
        // result.
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        List<User> stored = DBManager.getInstance().listUsersByMasterId(main.getId());
        assertEquals(1, stored.size());
        assertEquals("Cy", stored.get(0).getFirst_name());
        assertEquals(180f, stored.get(0).getHeight(), 0);
        // A server id above 0 shows the server accepted the player and the device stored the id it
        // returned.
        assertTrue(stored.get(0).getS_id() > 0);
        assertTrue(post("api/2/teams/list_sub_users_by_group", "{}").contains("\"height\":180.0"));
    }

    @Test
    public void playerProfileShowsThePlayerAndOpensItsAccount() throws Exception {
        SubUserProfileActivity profile = playerProfile();
        assertEquals("Dee Lee", text(profile, R.id.tv_user_name));
        // The avatar text is the first letters of the first and last name.
        assertEquals("DL", text(profile, R.id.sub_user_profile_img_tv));
        assertEquals(profile.getString(R.string.str_common_coach), text(profile, R.id.tv_user_role));
        assertEquals(View.GONE, profile.findViewById(R.id.player_switch_sync_email).getVisibility()); // not synced: no email yet

        // The top bar's text button opens the edit form of the same player.
        click(profile, R.id.iv_top_bar_right_tv);
        Intent edit = next();
        assertEquals(UpdateSubUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        launch(UpdateSubUserInfoActivity.class, edit);
        long id = UserManager.getInstance().getCurrentUser().getId();
        await(() -> DBManager.getInstance().findUserById(id).getProfile() != null); // the profile the screen fetched
        User stored = DBManager.getInstance().findUserById(id);
        // Role 2 and the server id survive the fetch that set the profile.
        assertEquals(2, stored.getUser_role());
        assertTrue(stored.getS_id() > 0);
    }

    /** The loading shown while a player's profile is fetched goes once the fetch succeeds. */
    @Test
    public void playerProfileHidesItsLoadingOnceFetched() throws Exception {
        playerProfile();
        long id = UserManager.getInstance().getCurrentUser().getId();
        await(() -> DBManager.getInstance().findUserById(id).getProfile() != null);
        // The fetch has landed; settle then lets the loading dialog's dismissal run before it is
        // checked.
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof unnamed.LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updatePlayerShowsItsValuesAndSavesOnBack() throws Exception {
        // The update form reads the current user, so the player is made current first.
        User player = player(signIn("secret1"));
        UserManager.getInstance().setCurrentUser(DBManager.getInstance().findUserById(player.getId()));
        UpdateSubUserInfoActivity form = launch(UpdateSubUserInfoActivity.class, new Intent(app(), UpdateSubUserInfoActivity.class));
        assertEquals("Dee", text(form, R.id.tv_firstName));
        // Unlike the add form, the update form hides Done and shows the top-right button.
        assertEquals(View.GONE, form.findViewById(R.id.btn_done).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_top_bar_right).getVisibility());

        ((EditText) form.findViewById(R.id.tv_firstName)).setText("Dot");
        // Unit 0 with index 24 shows 5'0"; stored, that is 60 in × 2.54 = 152.4 cm.
        pickHeight(form, 0, 24);
        assertEquals("5'0\"", text(form, R.id.tv_height));
        // Back both saves and finishes; the local save is awaited before its values are read.
        form.onBackPressed();
        assertTrue(form.isFinishing());
        await(() -> "Dot".equals(DBManager.getInstance().findUserById(player.getId()).getFirst_name()));
        assertEquals("Dot", DBManager.getInstance().findUserById(player.getId()).getFirst_name());
        assertEquals(152.4f, DBManager.getInstance().findUserById(player.getId()).getHeight(), 0.01f);
        // The server copy is checked with a wait too, as it is synced after the local save.
        awaitServer("api/2/teams/list_sub_users_by_group", "\"height\":152.4");
    }

    @Test
    public void removedPlayerLeavesDeviceAndServer() throws Exception {
        User main = signIn("secret1");
        User player = player(main);
        UserManager.getInstance().setCurrentUser(DBManager.getInstance().findUserById(player.getId()));
        UpdateSubUserInfoActivity form = launch(UpdateSubUserInfoActivity.class, new Intent(app(), UpdateSubUserInfoActivity.class));
        // The update form's top-right button asks to remove the player; btn_top in the
        // confirmation dialog confirms.
        click(form, R.id.iv_top_bar_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_top).performClick();
        await(() -> DBManager.getInstance().findUserById(player.getId()) == null);
        assertNull(DBManager.getInstance().findUserById(player.getId()));
        // No entry left in the server's list carries master_user_id, so the player is gone there
        // too.
        assertFalse(post("api/2/teams/list_sub_users_by_group", "{}").contains("master_user_id"));
    }

    /** A new account completes its profile; the profile tab then fetches back what the server keeps of it. */
    @Test
    public void newAccountCompletesItsProfileAndFetchesItBack() throws Exception {
        User main = signIn("secret1");
        // Kept to show that the later fetch does not change the account's server id.
        long serverId = main.getS_id();
        // ready_to_swing 0 makes the navigator treat the profile as incomplete and start the
        // completion screen taken by next().
        main.setReady_to_swing(0);
        UserManager.getInstance().navigateToProfileIfIncomplete(app());
        SubCompleteProfileActivity screen = launch(SubCompleteProfileActivity.class, next());
        // Done with no height warns with the height message.
        click(screen, R.id.btn_done);
        assertEquals(screen.getString(R.string.str_var_can_not_be_empty, screen.getString(R.string.str_common_height)), toast(screen));

        // Index 80 in centimetres gives 170 cm, the height the later fetch has to bring back.
        pickHeight(screen, 1, 80);
        click(screen, R.id.btn_done);
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Completing sets ready_to_swing to 1 on the device.
        assertEquals(1, DBManager.getInstance().findUserById(main.getId()).getReady_to_swing());

        // the presenter ProfileModule gives the profile tab (UserProfileFragment, which no screen of the app hosts)
        boolean[] updated = new boolean[1];
        unnamed.UserProfilePresenter tab = new unnamed.ProfileModule(new unnamed.ProfileView() {
            @Override public void onProfileUpdated() { updated[0] = true; }
            @Override public void onUpdateCompleted() { }
        }).provideProfilePresenter(unnamed.AppServiceManager.getInstance().getApi());
        // The presenter works between play and stop; the fetch the test waits on follows setUserId
        // with the current user's id.
        tab.play();
        tab.setUserId(UserManager.getInstance().getCurrentUser().getId());
        await(() -> updated[0]);
        tab.stop();
        assertTrue(updated[0]);
        User fetched = DBManager.getInstance().findUserById(main.getId());
        // The fetched row keeps the same server id, the 170 cm height and ready_to_swing 1.
        assertEquals(serverId, fetched.getS_id());
        assertEquals(170f, fetched.getHeight(), 0);
        assertEquals(1, fetched.getReady_to_swing());
    }

    @Test
    public void playerAvatarOpensFullScreenWithTheDefaultPortrait() throws Exception {
        SubUserProfileActivity profile = playerProfile();
        // fl_container holds the avatar; the new player has no photo, so the detail screen shows
        // the default portrait.
        click(profile, R.id.fl_container);
        ImageDetailActivity detail = launch(ImageDetailActivity.class, next());
        assertFalse(detail.isFinishing());
        android.widget.ImageView image = detail.findViewById(R.id.images_detail_custom_image);
        // getCreatedFromResId tells which drawable resource the image was loaded from.
        assertEquals(R.drawable.common_defaultportrait_640, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void accountInfoOpensGripSettingAndShowsTheGripItReturns() throws Exception {
        signIn("secret1");
        MyAccountActivity account = launch(MyAccountActivity.class, new Intent(app(), MyAccountActivity.class));
        View preset = account.findViewById(R.id.view_3D);
        // The preset row's first value reads position_posture, 10 and 3 for a fresh account.
        assertEquals("10_3", ((TextView) preset.findViewById(R.id.tv_arraw_text1)).getText().toString());

        preset.findViewById(R.id.layout_1).performClick();
        Intent grip = next();
        assertEquals(GripSettingActivity.class.getName(), grip.getComponent().getClassName());
        // The grip screen receives the current position, 10, as a float extra.
        assertEquals(10f, grip.getFloatExtra("request_grip_position", 0), 0);
        // The result is given by hand with position 12 and posture 4, so the row must now read
        // 12_4.
        shadowOf(account).receiveResult(grip, Activity.RESULT_OK,
                new Intent().putExtra("request_grip_position", 12f).putExtra("request_grip_posture", 4f));
        assertEquals("12_4", ((TextView) preset.findViewById(R.id.tv_arraw_text1)).getText().toString());
    }

    /** The account's handicap row opens the handicap wheels at the stored index; the one picked there is the row's. */
    @Test
    public void accountHandicapIsPickedOnTheHandicapScreen() throws Exception {
        signIn("secret1");
        MyAccountActivity account = launch(MyAccountActivity.class, new Intent(app(), MyAccountActivity.class));
        View preset = account.findViewById(R.id.view_3D);
        // layout_2 of the same preset row is the handicap row.
        preset.findViewById(R.id.layout_2).performClick();
        // The handicap screen is started for a result, so its intent is taken from the for-result
        // record.
        Intent open = shadowOf(account).getNextStartedActivityForResult().intent;
        HandicapActivity handicap = launch(HandicapActivity.class, open);
        List<com.ixbetia.eagle.wheel.WheelView> wheels = new java.util.ArrayList<>();
        // The wheels have no ids to find them by, so the whole window is walked.
        findWheels(handicap.getWindow().getDecorView(), wheels);
        assertEquals(2, wheels.size());
        // Index 12 on the first wheel and 4 on the second give a handicap shown starting with
        // 12.4.
        wheels.get(0).setCurrentItem(12);
        wheels.get(1).setCurrentItem(4);
        ((android.widget.Button) ((android.view.ViewGroup) wheels.get(0).getParent().getParent()).getChildAt(2)).performClick();
        // The button tapped above is the third child of the wheels' grandparent, picked by
        // position; tapping it ends the screen.
        assertTrue(handicap.isFinishing());
        // Results between separately built activities are handed over by hand, with the code and
        // intent the handicap screen set.
        shadowOf(account).receiveResult(open, shadowOf(handicap).getResultCode(), shadowOf(handicap).getResultIntent());
        assertTrue(((TextView) preset.findViewById(R.id.tv_arraw_text2)).getText().toString().startsWith("12.4"));
    }

    /**
     * Depth-first walk adding every WheelView in the tree, nested ones included, in child order.
     */
    private static void findWheels(View view, List<com.ixbetia.eagle.wheel.WheelView> found) {
        if (view instanceof com.ixbetia.eagle.wheel.WheelView) found.add((com.ixbetia.eagle.wheel.WheelView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) findWheels(((android.view.ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void swingGoalsOpenFromSettingsForTheMainUser() throws Exception {
        signIn("secret1");
        SettingActivity settings = launch(SettingActivity.class, new Intent(app(), SettingActivity.class));
        // tv_my_goals in settings opens the goals screen, taken with next().
        click(settings, R.id.tv_my_goals);
        SwingGoalsActivity goals = launch(SwingGoalsActivity.class, next());
        assertFalse(goals.isFinishing());
        assertEquals(goals.getString(R.string.str_common_header_myswinggoals), text(goals, R.id.tv_top_bar_title));
        View tempo = goals.findViewById(R.id.tempo);
        assertEquals("Tempo", ((TextView) tempo.findViewById(R.id.speed_title)).getText().toString());
        // A height above 0 shows the goal value was laid out, not just inflated.
        assertTrue(tempo.findViewById(R.id.speed_swing_goals_value).getHeight() > 0);
    }

    /** A goal slider shown disabled and then enabled again draws its own tip and point, not the grey ones. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void goalSliderEnabledAgainDrawsItsEnabledMarks() {
        // NATIVE graphics mode makes the canvas draw real pixels, which the colour count below
        // needs.
        MyGoalsView slider = new MyGoalsView(app(), null);
        String[] labels = {"45", "90", "135"};
        // The same labels and values are given twice, differing only in the last flag, so the
        // second call sets the state that is drawn.
        slider.updateGoals(labels, 135, 45, 45, 2, 90, 1, true);
        slider.updateGoals(labels, 135, 45, 45, 2, 90, 1, false);
        Bitmap drawn = Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888);
        slider.draw(new Canvas(drawn));
        int[] marks = {R.drawable.profile_goals_tip, R.drawable.profile_goals_point,
                R.drawable.profile_goals_tip_disable, R.drawable.profile_goals_point_disable};
        int[] seen = new int[marks.length];
        // Each mark's colour is taken from its drawable's top-left pixel, and every pixel of the
        // 480 × 200 drawing equal to it is counted.
        for (int i = 0; i < marks.length; i++) {
            int colour = BitmapFactory.decodeResource(app().getResources(), marks[i]).getPixel(0, 0);
            for (int x = 0; x < drawn.getWidth(); x++) for (int y = 0; y < drawn.getHeight(); y++) seen[i] += drawn.getPixel(x, y) == colour ? 1 : 0;
        }
        // The enabled tip and point must both appear and no disabled pixel may.
        assertTrue(seen[0] > 0 && seen[1] > 0);
        assertEquals(0, seen[2] + seen[3]);
    }

    /** A goal slider made in code, without a layout's attributes, draws and settles its goal at the lowest value. */
    @Test
    public void goalSliderMadeInCodeDraws() {
        // Both code-only constructors are tried, with no attributes given.
        for (MyGoalsView slider : new MyGoalsView[]{new MyGoalsView(app()), new MyGoalsView(app(), null, 0)}) {
            // Drawing must succeed before the goal is read; the bitmap is only a surface for it.
            slider.draw(new Canvas(Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888)));
            assertEquals(45.0, slider.getGoals_progress(), 0);
        }
    }

    /** In km/h, a moved goal then Custom keeps the speeds shown, and back saves them in mph. */
    @Test
    public void customGoalsInKilometresKeepTheSpeedsShown() throws Exception {
        User main = signIn("secret1");
        // Unit 1 makes the goals screen show km/h.
        unnamed.AppPreferences.getInstance().setUnitConfig(1);
        SettingActivity settings = launch(SettingActivity.class, new Intent(app(), SettingActivity.class));
        click(settings, R.id.tv_my_goals);
        SwingGoalsActivity goals = launch(SwingGoalsActivity.class, next());
        double shown = goals.mDriverView.getGoals_progress();
        assertTrue(shown > 100);
        goals.onGoalChanged(4, 1); // a goal slider let go
        // onPresetClick opens the preset picker as the latest AlertDialog; index 4 of its wheel is
        // then confirmed.
        goals.onPresetClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((com.ixbetia.eagle.wheel.WheelView) shadowOf(dialog).getView()).setCurrentItem(4);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The driver goal stays within 0.5 of what was shown before the preset change.
        assertEquals(shown, goals.mDriverView.getGoals_progress(), 0.5);
        // goBack stores the goals; they are kept in mph, so the shown km/h value is divided by
        // KMH_PER_MPH before comparing.
        goals.goBack();
        String saved = DBManager.getInstance().findUserById(main.getId()).getGoals();
        assertEquals(shown / unnamed.SpeedUnits.KMH_PER_MPH,
                com.ixbetia.eagle.data.entity.GoalsData.fromString(saved).getDriverClubSpeed(), 0.5);
    }

    @Test
    public void editedClubLoftIsStoredOnBack() throws Exception {
        User user = signIn("secret1");
        // The wood is the club with type_1 2.
        Club wood = driverAndWood(user).stream().filter(c -> c.getType1() == 2).findFirst().get();
        AddEditClubActivity editor = editor(user, wood);
        // face_angle 4, as driverAndWood posted it, is shown as 15°.
        assertEquals("15°", text(editor, R.id.club_loft_tv));

        click(editor, R.id.club_loft_tv);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((com.ixbetia.eagle.wheel.WheelView) shadowOf(dialog).getView()).setCurrentItem(1);
        // Index 1 of the loft wheel shows 13.5° and is stored as face_angle 1.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("13.5°", text(editor, R.id.club_loft_tv));

        // Back stores the edit locally at once and then syncs it, so only the server side is
        // awaited.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(1, (int) DBManager.getInstance().findClubById(wood.getId()).getFace_angle());
        awaitServer("api/2/golf/clubs/user_clubs", "\"face_angle\":1");
    }

    @Test
    public void deletedClubLeavesDeviceAndServer() throws Exception {
        // Signs in with an explicit email and password rather than the default account.
        User user = signIn("bo@golf.example", "secret1");
        Club driver = driverAndWood(user).stream().filter(c -> c.getType1() == 1).findFirst().get();
        AddEditClubActivity editor = editor(user, driver);
        // The top-right button asks to delete; btn_top confirms.
        click(editor, R.id.iv_top_bar_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_top).performClick();
        await(editor::isFinishing);
        // Only the wood remains on the device.
        assertEquals(1, DBManager.getInstance().listClubsByUser(user).size());
        // The trailing comma keeps the check from matching a longer number such as type_1 10.
        assertFalse(post("api/2/golf/clubs/user_clubs", "{}").contains("\"type_1\":1,"));
    }

    /** Lets the main looper and the app's background calls run a little. */
    private static void settle() throws InterruptedException {
        // Ten rounds of draining the main looper with 50 ms sleeps, about half a second, so
        // background calls can post back and those posts run.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void sharingMessagesListWhoLikedAPost() throws Exception {
        signIn("secret1");
        // A post created on the server and then liked gives the messages screen one like to list.
        String posted = post("api/2/sharing/post", "{\"sharing\":{\"content\":\"Nice drive\"}}");
        // The new post's id is read from the server's answer with Gson.
        post("api/2/sharing/like", "{\"sharing_id\":" + com.google.gson.JsonParser.parseString(posted).getAsJsonObject().get("id") + "}");
        // The navigator needs an activity to start from; the settings screen serves.
        ActivityNavigator.openSharingMessage(launch(SettingActivity.class, new Intent(app(), SettingActivity.class)));
        SharingMessageActivity messages = launch(SharingMessageActivity.class, next());
        // The messages load from the server, so the test waits until the message row exists.
        await(() -> messages.findViewById(R.id.ftv_type_string) != null);
        assertEquals("liked your post", text(messages, R.id.ftv_type_string));
        assertEquals("Nice drive", text(messages, R.id.ftv_content));
    }

    @Test
    public void myPostShowsThePostAndLikesIt() throws Exception {
        signIn("secret1");
        String posted = post("api/2/sharing/post", "{\"sharing\":{\"content\":\"Nice drive\"}}");
        // The post is stored locally under the server's id so the like goes to the same post.
        Sharing sharing = TrainingUser.storePost(com.google.gson.JsonParser.parseString(posted).getAsJsonObject().get("id").getAsInt());
        ActivityNavigator.openMyPost(launch(SettingActivity.class, new Intent(app(), SettingActivity.class)), sharing);
        MyPostActivity post = launch(MyPostActivity.class, next());
        assertEquals("Nice drive", text(post, R.id.ftv_content));
        assertEquals("0", text(post, R.id.tv_like_count));

        // The count changes only after the like call returns, so it is awaited.
        post.findViewById(R.id.iv_like).performClick();
        await(() -> "1".equals(text(post, R.id.tv_like_count)));
        assertEquals("1", text(post, R.id.tv_like_count));
    }

    @Test
    public void shareToFeedHandsItsDataToTheShareScreen() throws Exception {
        // Frame callbacks stay paused while the React screen starts and are unpaused in finally so
        // later tests draw normally.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            // sharedData is static, so it is set before the activity is built.
            ShareToFeedActivity.sharedData = "{\"locationText\":\"Home course\"}";
            org.robolectric.android.controller.ActivityController<ShareToFeedActivity> controller =
                    org.robolectric.Robolectric.buildActivity(ShareToFeedActivity.class, new Intent(app(), ShareToFeedActivity.class)).setup();
            com.facebook.react.bridge.ReactContext context = RNComponentHostActivityTest.awaitContext(
                    ((com.facebook.react.ReactApplication) app()).getReactNativeHost().getReactInstanceManager());
            // Waits for the runApplication call into AppRegistry: its first argument is the screen
            // name and its second the map holding initialProps.
            com.facebook.react.bridge.CatalystInstanceImpl.JSCall run = RNComponentHostActivityTest.awaitCall(context, "AppRegistry", "runApplication");
            assertEquals("ShareScreen", run.arguments.getString(0));
            assertEquals(ShareToFeedActivity.sharedData, run.arguments.getMap(1).getMap("initialProps").getString("data"));
            // The activity is taken through pause, stop and destroy before the choreographer is
            // unpaused.
            controller.pause().stop().destroy();
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
    }

    /** Pro 13's paid list, with the Play billing service's stand-in bound as the store binds it. */
    private static TrainingContentProPaymentListActivity paidList() throws Exception {
        signIn("secret1");
        // The row for id 13 must exist so that purchaseState can load it.
        ZeppApplication.getDaoSession().getProplayerDao().insertOrReplace(new Proplayer(13L, 0));
        // Binding to the store's billing component now returns the given stub, so the screen talks
        // to it instead of a real service.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Stub() {});
        // content_id 13 ties the list to the row stored above.
        return launch(TrainingContentProPaymentListActivity.class,
                new Intent(app(), TrainingContentProPaymentListActivity.class).putExtra("content_title", "Home run").putExtra("content_id", 13));
    }

    private static int purchaseState() {
        // Reads id 13's purchase_state: 0 while unpaid and 1 once the purchase is verified in the
        // tests below.
        return ZeppApplication.getDaoSession().getProplayerDao().load(13L).getPurchase_state();
    }

    @Test
    public void paidContentListStaysOpenUnpaidWhenPurchaseIsTapped() throws Exception {
        TrainingContentProPaymentListActivity list = paidList();
        assertEquals("Home run", text(list, R.id.tv_top_bar_title));
        // With nothing owned on the stub, the tap leaves the list open.
        click(list, R.id.ftv_purchase);
        settle();
        assertFalse(list.isFinishing());
        // RESULT_CANCELED is the result an activity has until it sets another.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        assertEquals(0, purchaseState());
    }

    @Test
    public void paidContentListClosesOwnedWhenTheServerVerifiesTheStoresPurchase() throws Exception {
        // An owned product with its purchase data and signature is set on the stub before the list
        // opens; the @After clears it.
        IInAppBillingService.Stub.setOwnedForTest("mike_trout_one_time",
                "{\"productId\":\"mike_trout_one_time\",\"purchaseToken\":\"t1\"}", "s1");
        TrainingContentProPaymentListActivity list = paidList();
        click(list, R.id.ftv_purchase);
        // Verification goes through the server, so the list's close is awaited.
        await(list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(1, purchaseState());
    }

    @Test
    public void addPlayerNeedsHeightThenRole() throws Exception {
        signIn("secret1");
        AddSubUserInfoActivity form = launch(AddSubUserInfoActivity.class, new Intent(app(), AddSubUserInfoActivity.class));
        ((EditText) form.findViewById(R.id.tv_firstName)).setText("Cy");
        // A name without a height warns about the height first.
        click(form, R.id.btn_done);
        assertEquals(form.getString(R.string.str_var_can_not_be_empty, form.getString(R.string.str_common_height)), toast(form));

        ((TextView) form.findViewById(R.id.tv_height)).setText("180 cm");
        // With the height text set directly, the next warning is about the role, so the form
        // checks height before role.
        click(form, R.id.btn_done);
        assertEquals(form.getString(R.string.str_var_can_not_be_empty, form.getString(R.string.str_common_role)), toast(form));
        assertFalse(form.isFinishing());
    }

    /** Each account form's height row is a 48dp row with its word beside the value, and a tap there opens the height picker. */
    @Test
    public void heightRowsOfTheAccountFormsAreWordedAndOpenThePicker() throws Exception {
        User main = signIn("secret1");
        // ready_to_swing 0 sends the navigator to the completion screen.
        main.setReady_to_swing(0);
        UserManager.getInstance().navigateToProfileIfIncomplete(app());
        Activity complete = launch(SubCompleteProfileActivity.class, next());
        Activity player = launch(AddSubUserInfoActivity.class, new Intent(app(), AddSubUserInfoActivity.class));
        Activity account = launch(MyAccountActivity.class, new Intent(app(), MyAccountActivity.class));
        // All three forms are launched first and then checked in turn.
        for (Activity form : new Activity[]{complete, player, account}) {
            View row = form.findViewById(R.id.tv_height);
            // 48 dp converted to pixels with the display density, e.g. 96 px at density 2.
            assertTrue(row.getHeight() >= 48 * form.getResources().getDisplayMetrics().density);
            // The row's label is the first child of the row's parent.
            assertEquals(form.getString(R.string.str_common_height),
                    ((TextView) ((android.view.ViewGroup) row.getParent()).getChildAt(0)).getText().toString());
            click(form, R.id.tv_height);
            assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // Dismissed so the next form's picker is the latest AlertDialog.
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
    }

    @Test
    public void inactivePlayerFormIsLockedAndLeavesWithoutSaving() throws Exception {
        User player = player(signIn("secret1"));
        // connected 2 is the state the test treats as inactive; it is saved before the form reads
        // the current user.
        player.setConnected(2);
        DBManager.getInstance().updateUser(player);
        UserManager.getInstance().setCurrentUser(DBManager.getInstance().findUserById(player.getId()));
        UpdateSubUserInfoActivity form = launch(UpdateSubUserInfoActivity.class, new Intent(app(), UpdateSubUserInfoActivity.class));
        assertFalse(form.findViewById(R.id.tv_firstName).isEnabled());
        assertFalse(form.findViewById(R.id.tv_email).isEnabled());

        ((EditText) form.findViewById(R.id.tv_firstName)).setText("Dot");
        // settle gives any save time to run before the name is checked unchanged.
        form.onBackPressed();
        settle();
        assertTrue(form.isFinishing());
        assertEquals("Dee", DBManager.getInstance().findUserById(player.getId()).getFirst_name());
    }

    @Test
    public void lastClubIsKeptAndAnUnnamedLoftShowsTheFirst() throws Exception {
        // The newly registered account gets only the one club posted next, which the wait for a
        // single club confirms.
        post("api/2/users/register.json", "{\"email\":\"cy@golf.example\",\"password\":\"secret1\"}");
        User user = signIn("cy@golf.example", "secret1");
        post("api/2/golf/clubs/add_user_clubs", "{\"clubs\":[{\"type_1\":2,\"type_2\":1,\"face_angle\":9,\"length\":109.22}]}");
        ActivityNavigator.openClubs(app(), user);
        launch(ClubsActivity.class, next());
        await(() -> DBManager.getInstance().listClubsByUser(user).size() == 1);
        AddEditClubActivity editor = editor(user, DBManager.getInstance().listClubsByUser(user).get(0));
        // face_angle 9 is shown as 13°.
        assertEquals("13°", text(editor, R.id.club_loft_tv));

        click(editor, R.id.iv_top_bar_right);
        // Confirming the delete of the only club is refused with a toast, and both the screen and
        // the club stay.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_top).performClick();
        settle();
        assertEquals("This is your last club", toast(editor));
        assertFalse(editor.isFinishing());
        assertEquals(1, DBManager.getInstance().listClubsByUser(user).size());
    }

    /** The iron-set editor of a user whose set holds no club shows "-" for the set's model and clubs. */
    @Test
    public void ironSetEditorOfAnEmptySetShowsDashes() throws Exception {
        User user = signIn("secret1");
        // No club ids are passed, so the iron set holds no club.
        AddEditClubActivity editor = launch(AddEditClubActivity.class, new Intent(app(), AddEditClubActivity.class)
                .putExtra("KEY_USER", user).putExtra("KEY_IS_ADD_CLUB", false).putExtra("KEY_IS_IRON_SET", true));
        assertEquals("-", text(editor, R.id.club_model_tv));
        assertEquals("-", text(editor, R.id.club_sets_tv));
    }

    /** A player's profile names the club of most of the player's swings, as the app uploads them (uploadSwing), once fetched. */
    @Test
    public void playerProfileNamesTheClubMostUsed() throws Exception {
        User player = player(signIn("secret1"));
        for (int model : new int[]{12, 11, 12}) { // drivers of the maker 1: Keel twice, Glide once
            com.ixbetia.eagle.data.dao.Swing swing = new com.ixbetia.eagle.data.dao.Swing();
            swing.setUser_id(player.getId());
            swing.setMaker_id(1);
            swing.setModel_id(model);
            swing.setClub_type_1(1);
            swing.setClub_type_2(1);
            swing.setClient_created(1700000000000L + model);
            swing.setYear(2023);
            swing.setMonth(11);
            swing.setDay(14);
            swing.setNotes("");
            DBManager.getInstance().insertSwing(swing);
            // Each swing is uploaded the way the app uploads one, blocking until the server
            // answers with status 200.
            assertEquals(200, unnamed.ServerRequestManager.getInstance().uploadSwingRequest(swing).toBlocking().first().getStatus());
        }
        SubUserListActivity players = launch(SubUserListActivity.class, new Intent(app(), SubUserListActivity.class));
        await(() -> DBManager.getInstance().findUserById(player.getId()).getS_id() > 0);
        UserManager.getInstance().setCurrentUser(DBManager.getInstance().findUserById(player.getId()));
        ActivityNavigator.openSubUserProfile(players);
        launch(SubUserProfileActivity.class, next()); // fetches the profile
        await(() -> DBManager.getInstance().findUserById(player.getId()).getProfile() != null);
        // Opened a second time so the screen starts with the fetched profile already stored.
        ActivityNavigator.openSubUserProfile(players);
        SubUserProfileActivity profile = launch(SubUserProfileActivity.class, next());
        View clubs = profile.findViewById(R.id.profile_bats);
        // Child 2 of profile_bats holds the most-used text; model 12, with two of the three
        // swings, is the one named.
        assertEquals("Most used: Keel", ((TextView) ((android.view.ViewGroup) clubs).getChildAt(2)).getText().toString());
    }
}
