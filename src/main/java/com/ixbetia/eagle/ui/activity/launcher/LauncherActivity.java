/*
 * Prepares local data at app start and sends the user to the right screen. The branch depends on
 * the database operation that DBManager holds. A fresh install copies assets on a background task
 * and opens the guide. An ordinary relaunch loads the saved user and enters the app. A migration
 * renames per-user folders, finds an old user, asks the server for that user's id and copies users
 * across, then picks the main screen, login, register or a retry dialog. The oldUser field is
 * shared by all these paths and is what jumpToMain hands to enterApp; jumpToMain also sets the
 * operation to DB_NOT_FIRST_INSTALL.
 */
package com.ixbetia.eagle.ui.activity.launcher;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.dao.UserDao;
import com.ixbetia.eagle.net.request.GetIdRequest;
import com.ixbetia.eagle.net.response.GetIdResponse;
import com.ixbetia.eagle.ui.activity.coach.CoachPlansActivity;
import com.ixbetia.eagle.ui.activity.coach.DrillDetailActivity;
import com.ixbetia.eagle.ui.activity.content.FocusListActivity;
import com.ixbetia.eagle.ui.activity.login.SubLoginActivity;
import com.ixbetia.eagle.ui.activity.training.SwingEvalCountActivity;
import com.ixbetia.eagle.ui.fragment.training.OpenglFragment;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.BleScanManager;
import unnamed.FirmwareFileUtil;
import unnamed.DbContract;
import unnamed.ServerRequestManager;
import unnamed.PlanSyncManager;
import unnamed.AssetInitializer;
import unnamed.MigrationHelper;
import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.ProPackageManager;
import unnamed.RegionUtils;
import unnamed.FileUtils3;
import unnamed.Logger2;
import unnamed.CommonDialog;
import unnamed.LoadingDialog;

/**
 * Every move to another screen goes through enterApp, goToRegister or goToLogin, and each of them
 * calls finish on this activity.
 */
public class LauncherActivity extends Activity {
    private static final String TAG = LauncherActivity.class.getSimpleName();
    /**
     * The first startMigration creates this dialog and each retry reuses it, so a retry shows the
     * same dialog again and does not stack a second one.
     */
    private LoadingDialog progressDialog ;
    /**
     * It stays null until loadCurrentUser finds a matching row or the migration's onNext receives
     * a user. A null value makes enterApp open the login screen.
     */
    private User oldUser = null; // 将老user保存到这个变量，后面可以使用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        // The fresh-install and migration branches continue asynchronously, so the lines after
        // this one run before that work finishes.
        initialize();

        // This static path is set on every launch, whichever branch initialize took.
        OpenglFragment.glTag =  ZeppApplication.getAppContext().getFilesDir().getAbsolutePath();

        // This runs even when initialize has already called finish. finish only schedules the
        // close, so the preference updates still happen on the relaunch branch.
        decideNextStep();
    }

    /**
     * Only on the first run, it marks the first-install flag as done and sets the unit config: 0
     * when RegionUtils reports a US locale, 1 otherwise. Later launches return at once, so a unit
     * chosen afterwards is not overwritten here.
     */
    private void decideNextStep() {
        // 检查是不是第一次安装
        if( !AppPreferences.getInstance().isFirstInstall() ) {
            return;
        } else {
            AppPreferences.getInstance().markFirstInstallDone();
        }

        if(RegionUtils.isUsLocale()) {
            AppPreferences.getInstance().setUnitConfig(0);
        } else {
            AppPreferences.getInstance().setUnitConfig(1);
        }
    }

    private void initialize() {
        handleDbOperation();
    }

    /**
     * Picks the startup path from the database state set before this activity. DB_NONE needs full
     * data setup off the main thread, then shows the guide. DB_NOT_FIRST_INSTALL is an ordinary
     * relaunch. DB_MIGRATE converts old data, and any other state only refreshes resources. Every
     * path except DB_NONE and DB_MIGRATE ends in jumpToMain; those two reach it later, from the
     * guide's result and from the migration's callbacks.
     */
    private void handleDbOperation() {
        Logger2.info(TAG, "onCreate operation = %s", DBManager.getInstance().getOperation().toString());
        if (DBManager.getInstance().getOperation() == DBManager.DB_OPERATION.DB_NONE) {
            // The AsyncTask keeps asset and firmware copying off the main thread. onPostExecute
            // then runs on the main thread, where starting an activity is allowed.
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... voids) {
                    Logger2.info(TAG,"backgroundWorkForFirstInstall");
                    initAppData();
                    // The scan manager is reset after data setup, in the same order as the
                    // migration's onNext.
                    BleScanManager.getInstance().reset();
                    return 0;
                }

                @Override
                protected void onPostExecute(Integer integer) {
                    // oldUser is loaded before the guide opens, so when the guide returns,
                    // jumpToMain already knows whether to enter with a saved user or open login.
                    loadCurrentUser();
                    // A fresh install shows the guide first; onActivityResult enters the app when
                    // the guide returns RESULT_OK.
                    startActivityForResult(new Intent(LauncherActivity.this, GuideActivity.class), 1);
                }
            }.execute();
        } else if (DBManager.getInstance().getOperation() == DBManager.DB_OPERATION.DB_NOT_FIRST_INSTALL) {
            // loadCurrentUser must run before the oldUser check and before jumpToMain, because
            // both read the field it sets.
            ProPackageManager.syncProPackages();
            BleScanManager.getInstance().reset();
            loadCurrentUser();
            AssetInitializer.copyRoundVideoAssets();
            AssetInitializer.loadEffectAudio();
            if (oldUser != null) {
                // Plan histories are fetched only when a saved user was found.
                PlanSyncManager.getInstance().fetchPlanHistories(1, null);
            }
            jumpToMain();
            // jumpToMain has already called finish, but finish only schedules the close, so this
            // copy still runs during onCreate.
            AssetInitializer.copyWatermarkAssets();
        } else if (DBManager.getInstance().getOperation() == DBManager.DB_OPERATION.DB_MIGRATE) {
            ProPackageManager.syncProPackages();
            // startMigration returns once its dialog is shown and the work is subscribed. The
            // asset steps below run alongside the migration, and the app is entered later from the
            // observer's callbacks.
            startMigration();
            AssetInitializer.copyRoundVideoAssets();
            AssetInitializer.loadEffectAudio();
        } else {
            ProPackageManager.syncProPackages();
            // oldUser is never loaded on this path, so jumpToMain opens the login screen.
            MigrationHelper.cleanLegacyData();
            BleScanManager.getInstance().reset();
            AssetInitializer.copyRoundVideoAssets();
            AssetInitializer.loadEffectAudio();
            jumpToMain();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the saved current-user id from preferences and puts the first User row with that id
     * into oldUser. When no row matches, oldUser keeps its value, so an id with no row leads to
     * login.
     */
    private void loadCurrentUser() {
        Long curUid = AppPreferences.getInstance().getCurrentUserId();
        List<User> users = ZeppApplication.getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Id.eq(curUid)).list();
        if(users != null && users.size() > 0){
            oldUser = users.get(0);
        }
    }

    /**
     * It is called from the fresh-install background task, from the migration's onNext on an io
     * thread and from goToLogin on the main thread, so it must not touch views.
     */
    private void initAppData() {
        AssetInitializer.copyOpenglAssets();
        AssetInitializer.copyImpactDetectionAssets();
        AssetInitializer.copyWatermarkAssets();
        AssetInitializer.copyRoundVideoAssets();
        AssetInitializer.loadEffectAudio();
        ProPackageManager.syncProPackages();

        FirmwareFileUtil.copyDefaultFirmware(false);
        AssetInitializer.preload();
    }

    private void startMigration() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.setMessageRes(R.string.str_transfering_data);
        // The dialog cannot be closed by touch or by back, so it stays up until one of the
        // observer's endings dismisses it on the UI thread.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The 0 only starts the chain and is never read. Because of subscribeOn, the flatMap body
        // runs on an io thread.
        Observable.just(0)
                .flatMap(new Func1<Integer, Observable<User>>() {
                    @Override
                    public Observable<User> call(Integer integer) {
                        Logger2.info(TAG, "flatMap thread name=" + Thread.currentThread().getName());
                        // Folder renames and package clearing happen before the user query, on
                        // every attempt, retries included.
                        renameUserFolders();
                        clearLegacyProPackage();

                        final User user = queryUnmigratedUser();
                        // With no unmigrated user, null is emitted. onNext then copies nothing,
                        // and onCompleted goes to onNoUserOnboarding.
                        if (user == null) {
                            return Observable.just(null);
                        }

                        // A user with a token is looked up on the server. A user without one is
                        // emitted unchanged, and onCompleted later sends them to register.
                        if (user.getAuthentication_token() != null) {
                            GetIdRequest getIdRequest = new GetIdRequest(user.getAuthentication_token());
                            return ServerRequestManager.getInstance().getApi().getUserId(getIdRequest).flatMap(new Func1<GetIdResponse, Observable<User>>() {
                                @Override
                                public Observable<User> call(GetIdResponse getIdResponse) {
                                    Logger2.info(TAG, "getId flatMap thread name=" + Thread.currentThread().getName());
                                    // Only status 200 with a user body sets the real server id.
                                    // Any other reply sets -1, which fails the > 0 checks in
                                    // onNext and onCompleted, so nothing is copied and the retry
                                    // dialog appears. A failed request goes to onError instead.
                                    if (getIdResponse != null && getIdResponse.getStatus() == 200 && getIdResponse.getUser() != null) {
                                        Logger2.info(TAG, "GetIdResponse = %s", getIdResponse.toString());
                                        Logger2.info(TAG, "set s id = %d", getIdResponse.getUser().getId());
                                        user.setS_id(getIdResponse.getUser().getId());
                                    } else {
                                        if (getIdResponse != null && getIdResponse.getStatus() != 200) {
                                            Logger2.info(TAG, "GetIdResponse = %s", getIdResponse.toString());
                                            user.setS_id(-1L);
                                        } else {
                                            user.setS_id(-1L);
                                        }
                                    }
                                    return Observable.just(user);
                                }
                            });
                        } else {
                            return Observable.just(user);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new rx.Observer<User>() {
                    @Override
                    public void onNext(User user) {
                        Logger2.info(TAG, "startMigration onNext thread name=" + Thread.currentThread().getName());
                        initAppData();
                        BleScanManager.getInstance().reset();
                        if (user == null) {
                            Logger2.info(TAG, "startMigration onNext old user = null");
                        } else {
                            Logger2.info(TAG, "startMigration onNext old user s id= %d, auth = %s", user.getS_id(), user.getAuthentication_token());
                            // The shared field is set here on an io thread and read later in
                            // onCompleted on the UI thread.
                            oldUser = user;
                            // A user is copied only if it has a token and a positive server id.
                            // The main user is copied first. Then come, in _id order, the
                            // sub-users whose master_user_id is the main user's local id and whose
                            // generated_id is positive.
                            if (oldUser.getAuthentication_token() != null && oldUser.getS_id() > 0) {
                                long oldId = oldUser.getId();
                                // 迁移主用户信息
                                MigrationHelper.addUser(oldUser, oldUser.getId(), true);
                                // 迁移子用户信息
                                Cursor subUserCursor = DBManager.getInstance().getDatabase().query("users", DbContract.UsersTable.COLUMNS,
                                        "role != 0 and generated_id > 0 and master_user_id = ? ", new String[]{String.valueOf(oldId)}, null, null, "_id asc");
                                // moveToFirst returns false on an empty result, so no sub-user is
                                // added.
                                if (subUserCursor != null && subUserCursor.moveToFirst() && subUserCursor.getCount() > 0) {
                                    do {
                                        User subUser = MigrationHelper.userFromCursor(subUserCursor);
                                        MigrationHelper.addUser(subUser, subUser.getId(), false);
                                    } while (subUserCursor.moveToNext());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Logger2.info(TAG, "startMigration onCompleted thread name=" + Thread.currentThread().getName());

                        // The routing below dismisses dialogs and starts activities, so it is
                        // posted to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // There are four outcomes. With no user, go to onNoUserOnboarding.
                                // With a token and server id > 0, clear legacy data and enter.
                                // With a token but id <= 0, clean the migration and offer a retry.
                                // With no token, open the register screen.
                                if(oldUser == null) {
                                    Logger2.info(TAG, "onCompleted old user ==null, go to no user onboarding");
                                    onNoUserOnboarding();
                                    return;
                                }
                                if (oldUser.getAuthentication_token() != null) {
                                    if (oldUser.getS_id() > 0) {
                                        Logger2.info(TAG, "onCompleted old user s id= %d, auth = %s", oldUser.getS_id(), oldUser.getAuthentication_token());

                                        if (progressDialog != null) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                        // Legacy data is cleared only after a successful copy,
                                        // just before jumpToMain enters with oldUser.
                                        MigrationHelper.cleanLegacyData();
                                        jumpToMain();
                                    } else {
                                        Logger2.info(TAG, "onCompleted old user s id <=0 , retry");
                                        // The migration is cleaned before the retry dialog, as it
                                        // is in onError.
                                        MigrationHelper.cleanMigration();
                                        if (progressDialog != null) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                        showRetryPopup(oldUser);
                                    }
                                } else {
                                    Logger2.info(TAG, "onCompleted old user token = null, go to register");

                                    if (progressDialog != null) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                    goToRegister(oldUser);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.info(TAG, "startMigration onError thread name=" + Thread.currentThread().getName());
                        Logger2.info(TAG, "onError  error = %s", e.getMessage());
                        // Cleanup runs on the io thread before the UI work is posted.
                        MigrationHelper.cleanMigration();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                                showRetryPopup(oldUser);
                            }
                        });
                    }
                });
    }

    /**
     * Renames each directory in files storage whose name parses as a long to "temp" plus that
     * name, and records the id and new path in MigrationHelper.folderRenames whatever the rename
     * returns. For example, directory 42 becomes temp42, and 42 maps to <filesDir>/temp42. A retry
     * then sees temp42, which throws NumberFormatException and is logged and skipped, so each
     * folder is renamed only once.
     */
    private void renameUserFolders() {
        File fileDir = getFilesDir();
        String[] files = fileDir.list();
        for (String fileName : files) {
            File file = new File(fileDir.getAbsolutePath(), fileName);
            if (file.isDirectory()) {
                try {
                    long userId = Long.parseLong(fileName);
                    String oldName = fileName;
                    String newName = "temp" + fileName;
                    boolean result = FileUtils3.renameFileInDir(fileDir.getAbsolutePath(), oldName, newName);
                    MigrationHelper.folderRenames.put(userId, fileDir.getAbsolutePath() + "/" + newName);

                    Logger2.info(TAG, "clearUserFolders rename %s, result %b", oldName, result);
                } catch (Exception e) {
                    Logger2.info(TAG, "clearUserFolders can't rename %s", fileName);
                }
            }
        }
    }

    /**
     * Returns the first row by _id whose role is not 0 and whose generated_id is <= 0, built with
     * MigrationHelper.userFromCursor. It returns null when no row matches, and the cursor is
     * closed on both paths.
     */
    private User queryUnmigratedUser() {
        Cursor userCursor = DBManager.getInstance().getDatabase().query("users", DbContract.UsersTable.COLUMNS,
                "role != 0 and generated_id <= 0", null, null, null, "_id asc");
        if (userCursor.moveToFirst() && userCursor.getCount() > 0) {
            User user = MigrationHelper.userFromCursor(userCursor);
            userCursor.close();
            return user;
        } else {
            userCursor.close();
            return null;
        }
    }

    /**
     * This dialog cannot be dismissed. The top button retries the migration, and the bottom button
     * gives up and goes to login. The content view is hidden, so only the title and the buttons
     * show.
     */
    private void showRetryPopup(final User oldUser) {
        Logger2.info(TAG, "goToRetryPopup");
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(R.string.str_error_network_conn);
        dialog.setDefaultButtonStyle();
        dialog.getContentView().setVisibility(View.GONE);
        dialog.setTopButtonTextRes(R.string.str_common_retry);
        dialog.setBottomButtonTextRes(R.string.s_cancel);
        dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The field is passed here, not the parameter, so the user is read at click time.
                goToLogin(LauncherActivity.this.oldUser);
            }
        });
        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The whole migration runs again, including folder handling and the server
                // request, and reuses the existing progress dialog.
                retryMigration();
            }
        });
        dialog.show();
    }
    private void retryMigration() {
        startMigration();
    }

    /**
     * Opens login in register mode with the old user attached. Unlike goToLogin, it keeps the
     * migration data and does not prepare app data first.
     */
    private void goToRegister(User oldUser) {
        Logger2.info(TAG, "jumpMainOrLogin user = null");
        Intent loginIntent = new Intent(LauncherActivity.this, SubLoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginIntent.putExtra("KEY_FROM_MIGRATION", true);
        loginIntent.putExtra("KEY_MIGRATION_USER", oldUser);
        loginIntent.putExtra("KEY_GO_TO_REGISTER", true);
        startActivity(loginIntent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        this.finish();
    }

    /**
     * Gives up on the migration. It cleans the migration and legacy data, prepares app data and
     * resets scanning on the main thread, then opens login with KEY_GO_TO_REGISTER false.
     */
    private void goToLogin(User oldUser) {
        MigrationHelper.cleanMigration();;
        MigrationHelper.cleanLegacyData();;
        initAppData();;
        BleScanManager.getInstance().reset();
        Logger2.info(TAG, "jumpMainOrLogin user = null");
        Intent loginIntent = new Intent(LauncherActivity.this, SubLoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginIntent.putExtra("KEY_FROM_MIGRATION", true);
        loginIntent.putExtra("KEY_MIGRATION_USER", oldUser);
        loginIntent.putExtra("KEY_GO_TO_REGISTER", false);
        startActivity(loginIntent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        this.finish();
    }

    /**
     * This is reached only when no old user was found, so oldUser is null and jumpToMain opens
     * login.
     */
    private void onNoUserOnboarding() {
        MigrationHelper.cleanLegacyData();
        jumpToMain();
    }

    /**
     * Deletes the whole pro packages directory. The later initAppData in onNext syncs the packages
     * again.
     */
    private void clearLegacyProPackage() {
        Logger2.info(TAG, "clear legacy propackage");
        File proPkgDir = new File(ProPackageManager.proPackagesDir);
        FileUtils3.deleteRecursively(proPkgDir);
    }

    /**
     * enterApp already calls finish, but finish only schedules the close, so the operation is
     * still set afterwards.
     */
    private void jumpToMain() {
        enterApp(oldUser);
        DBManager.getInstance().setOperation(DBManager.DB_OPERATION.DB_NOT_FIRST_INSTALL);
    }

    /**
     * With a user, it saves them as current, opens the main screen, refreshes user state and then
     * forwards any jump target. Without a user, it opens login in a new task.
     */
    private void enterApp(User user){
        if (user != null) {
            Logger2.info(TAG, "jumpMainOrLogin old user s id= %d, auth = %s", user.getS_id(), user.getAuthentication_token());
            AppPreferences.getInstance().saveCurrentUser(user);
            ActivityNavigator.startMainActivity(LauncherActivity.this);
            UserManager.getInstance().refreshUserState();
            jumpToTargetClass();
        } else {
            Logger2.info(TAG, "jumpMainOrLogin user = null");
            Intent loginIntent = new Intent(LauncherActivity.this, SubLoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
        this.finish();
    }

    /**
     * Forwards the launching intent, extras included, to the screen whose simple class name
     * matches its jumpClass extra. The target opens after the main activity was started. A missing
     * intent, an empty value or an unknown name does nothing. For SwingEvalCountActivity it adds
     * swingtotal 10 and flag 1.
     */
    private void jumpToTargetClass(){
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String jumpClass = intent.getStringExtra("jumpClass");
        if (TextUtils.isEmpty(jumpClass)) {
            return;
        }
        if (FocusListActivity.class.getSimpleName().equals(jumpClass)) {
            intent.setClass(LauncherActivity.this, FocusListActivity.class);
        } else if (SwingEvalCountActivity.class.getSimpleName().equals(jumpClass)) {
            intent.setClass(LauncherActivity.this, SwingEvalCountActivity.class);
            int nSwingTotal = 10;
            intent.putExtra("swingtotal", nSwingTotal);
            intent.putExtra("flag", 1);
        } else if (DrillDetailActivity.class.getSimpleName().equals(jumpClass)) {
            intent.setClass(LauncherActivity.this, DrillDetailActivity.class);
        } else if (CoachPlansActivity.class.getSimpleName().equals(jumpClass)) {
            intent.setClass(LauncherActivity.this, CoachPlansActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the guide opened on the fresh-install path, and only RESULT_OK from it
        // enters the app.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            jumpToMain();
        }
    }
}
