/*
 * Checks and requests Android runtime permissions through RxPermissions and reacts to denials.
 * requestPermissions first drops the permissions already granted; if none remain it calls
 * onAllGranted at once, otherwise it requests the rest, handles each result as it arrives, and
 * checks the full list again when the request stream completes. Results go either to a registered
 * PermissionListener or to built-in handling that offers the app settings screen, or shows a toast
 * for location in COURSE mode. The instance is one per process, so a listener or location mode set
 * by one caller stays in force for every later call.
 */
package com.ixbetia.eagle.permission;

import android.content.Context;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

import unnamed.ActivityNavigator;
import unnamed.AlertDialogHelper;
import unnamed.Permission;
import unnamed.RxPermissions;
import unnamed.ToastUtils;

public class PermissionManager {

    /**
     * The context is ignored, and each call returns the same instance. The JVM creates it lazily
     * and thread-safely when InstanceHolder is first loaded.
     */
    public static PermissionManager getInstance(Context context) {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        public static final PermissionManager instance = new PermissionManager();
    }

    /**
     * Chooses how a denied location permission is reported. It starts as SENSOR and is set back to
     * SENSOR after one COURSE-mode denial has been handled.
     */
    private LocationPermissionType locationPermissionType = LocationPermissionType.SENSOR;
    /**
     * When non-null, it receives every per-permission result and replaces all built-in dialogs and
     * toasts. It stays set until setPermissionListener(null) is called.
     */
    private PermissionListener permissionListener;

    public void setLocationPermissionType(LocationPermissionType locationPermissionType) {
        this.locationPermissionType = locationPermissionType;
    }

    /**
     * title and message are used for every settings dialog. callback fires only when every
     * requested permission is granted, and confirmCallback learns which dialog button was pressed.
     * An empty permissions array leaves nothing missing, so callback fires at once.
     */
    public void requestPermissions(final Context context, final String title, final String message, final PermissionCallback callback, final AlertDialogHelper.ConfirmCallback confirmCallback, final String... permissions) {

            List<String> notAllowedPermission = new ArrayList<>();
            RxPermissions rxPermittion = RxPermissions.getInstance(context);
            // Collects only the permissions not yet granted, so the system is asked just for
            // those. A name that appears twice in the array is collected twice.
            for (int i = 0; i < permissions.length; i++) {
                boolean isAllGranted = rxPermittion.isGranted(permissions[i]);
                if (!isAllGranted) {
                    notAllowedPermission.add(permissions[i]);
                }
            }

            // When everything is already granted, the callback runs synchronously, and no request
            // or completion check follows.
            if (notAllowedPermission.size() == 0) {
                if (callback != null) {
                    callback.onAllGranted();
                }
            } else {
                String[] temp = new String[notAllowedPermission.size()];
                for (int i = 0; i < temp.length; i++) {
                    temp[i] = notAllowedPermission.get(i);
                }

                // requestEach emits one Permission for each requested name and then completes. The
                // three actions below handle each result, an error, and completion, in that order.
                rxPermittion.requestEach(temp)
                        .subscribe(new Action1<Permission>() {
                            @Override
                            public void call(Permission permission) {
                                handleResult(permission);
                            }

                            private void handleResult(Permission permission) {
                                if (permission == null) {
                                    return;
                                }
                                // A registered listener takes over completely: no dialog or toast
                                // is shown, even for denials.
                                if (permissionListener != null) {
                                    permissionListener.onPermissionResult(permission);
                                } else {
                                    // Granted results need no action here, because the completion
                                    // action decides whether to call onAllGranted.
                                    if (!permission.granted) {
                                        // Storage, camera or microphone, and SENSOR-mode location
                                        // denials all get the same confirm dialog. Confirming
                                        // opens the app's settings page and then calls
                                        // confirmCallback.onConfirm. A denial of any other
                                        // permission name shows nothing.
                                        if (permission.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                            AlertDialogHelper.showConfirmDialog(context, title, message, ZeppApplication.getAppContext().getString(R.string.s_cancel).toUpperCase(), ZeppApplication.getAppContext().getString(R.string.str_grant_go_setting).toUpperCase(), new AlertDialogHelper.ConfirmCallback() {
                                                @Override
                                                public void onCancel() {
                                                    if (confirmCallback != null) {
                                                        confirmCallback.onCancel();
                                                    }
                                                }

                                                @Override
                                                public void onConfirm() {
                                                    ActivityNavigator.openAppSettings(context);
                                                    if (confirmCallback != null) {
                                                        confirmCallback.onConfirm();
                                                    }
                                                }
                                            });
                                        } else if (permission.name.equals("android.permission.CAMERA") || permission.name.equals("android.permission.RECORD_AUDIO")) {
                                            AlertDialogHelper.showConfirmDialog(context, title, message, ZeppApplication.getAppContext().getString(R.string.s_cancel).toUpperCase(), ZeppApplication.getAppContext().getString(R.string.str_grant_go_setting).toUpperCase(), new AlertDialogHelper.ConfirmCallback() {
                                                @Override
                                                public void onCancel() {
                                                    if (confirmCallback != null) {
                                                        confirmCallback.onCancel();
                                                    }
                                                }

                                                @Override
                                                public void onConfirm() {
                                                    ActivityNavigator.openAppSettings(context);
                                                    if (confirmCallback != null) {
                                                        confirmCallback.onConfirm();
                                                    }
                                                }
                                            });
                                        } else if (permission.name.equals("android.permission.ACCESS_FINE_LOCATION") || permission.name.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                                            // If both location permissions are requested and
                                            // denied in COURSE mode, the first result shows the
                                            // toast and resets the mode, so the second result gets
                                            // the SENSOR dialog.
                                            if (locationPermissionType == LocationPermissionType.SENSOR) {
                                                AlertDialogHelper.showConfirmDialog(context, title, message, ZeppApplication.getAppContext().getString(R.string.s_cancel).toUpperCase(), ZeppApplication.getAppContext().getString(R.string.str_grant_go_setting).toUpperCase(), new AlertDialogHelper.ConfirmCallback() {
                                                    @Override
                                                    public void onCancel() {
                                                        if (confirmCallback != null) {
                                                            confirmCallback.onCancel();
                                                        }
                                                    }

                                                    @Override
                                                    public void onConfirm() {
                                                        ActivityNavigator.openAppSettings(context);
                                                        if (confirmCallback != null) {
                                                            confirmCallback.onConfirm();
                                                        }
                                                    }
                                                });
                                                // Runs right after the dialog is shown; what type 4
                                                // means is up to AlertDialogHelper.
                                                AlertDialogHelper.setDialogType(4);
                                            } else {
                                                ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, R.string.s_location_permission_toast);
                                                // Limits COURSE mode to a single denied location
                                                // result.
                                                locationPermissionType = LocationPermissionType.SENSOR;
                                            }

                                        }
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }

                            // An error only prints the stack trace; neither callback is called, so
                            // the caller is not told.
                            private void handleError(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                // Rechecks the full original list, including permissions that were
                                // granted before the request, and returns at the first one still
                                // denied. Example: with three permissions all granted, the loop
                                // reaches i == 2 and fires onAllGranted once.
                                for (int i = 0; i < permissions.length; i++) {
                                    boolean isAllGranted = RxPermissions.getInstance(context).isGranted(permissions[i]);
                                    if (!isAllGranted) {
                                        return;
                                    }

                                    if (i == permissions.length - 1) {
                                        if (callback != null) {
                                            callback.onAllGranted();
                                        }
                                    }
                                }
                            }
                        });
            }
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * Returns false at the first permission not granted, and true for an empty list. Unlike
     * requestPermissions, it never prompts the user.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            boolean isGranted = RxPermissions.getInstance(context).isGranted(permissions[i]);
            if(!isGranted){
                return false;
            }
        }
        return true;
    }

    public interface PermissionCallback {

        void onAllGranted();
    }

    public interface PermissionListener {

        void onPermissionResult(Permission permission);
    }

    /**
     * SENSOR answers a denied location permission with a dialog that leads to the app settings;
     * COURSE shows a toast instead, and only once.
     */
    public enum LocationPermissionType {
        SENSOR, COURSE
    }
}
