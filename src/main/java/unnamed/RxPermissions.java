/*
 * Process-wide singleton that holds the application context and a map from permission name to a
 * pending PublishSubject. requestEach answers granted and policy-revoked permissions at once, and
 * concurrent requests for the same permission share one subject. It starts ShadowActivity once for
 * the newly pending permissions, and onRequestPermissionsResult later emits into those subjects
 * and completes them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixbetia.eagle.permission.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Runtime permissions as observables. A permission not yet granted is asked for through the
 * headless {@link ShadowActivity}, which hands the user's answer back to
 * {@link #onRequestPermissionsResult}; each asked permission then emits one {@link Permission}.
 */
public class RxPermissions {
    private static RxPermissions instance;
    private final Context context;
    /**
     * Guarded by its own monitor. An entry lives from the first request for a permission until its
     * result arrives, so later requests join that entry instead of asking again.
     */
    private final Map<String, PublishSubject<Permission>> pending = new HashMap<>();

    private RxPermissions(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RxPermissions getInstance(Context context) {
        // Once the instance exists, the context passed on later calls is ignored.
        if (instance == null) {
            instance = new RxPermissions(context);
        }
        return instance;
    }

    public boolean isGranted(String permission) {
        // Below API 23, permissions are granted at install, so every permission counts as granted
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getPackageManager().isPermissionRevokedByPolicy(permission, context.getPackageName());
    }

    /** One result per permission, in the order asked; granted ones answer at once. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        synchronized (pending) {
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    results.add(Observable.just(new Permission(permission, true)));
                } else if (isRevoked(permission)) {
                    results.add(Observable.just(new Permission(permission, false)));
                } else {
                    PublishSubject<Permission> subject = pending.get(permission);
                    if (subject == null) {
                        subject = PublishSubject.create();
                        pending.put(permission, subject);
                        toAsk.add(permission);
                    }
                    results.add(subject);
                }
            }
        }
        // Started outside the lock, and only with the permissions that got new subjects. NEW_TASK
        // is needed because an application context starts the activity.
        if (!toAsk.isEmpty()) {
            Intent intent = new Intent(context, ShadowActivity.class);
            intent.putExtra("permissions", toAsk.toArray(new String[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // concat subscribes to each source in turn, so results come in argument order. For
        // example, (A granted, B pending) emits A at once, then B when its answer comes.
        return Observable.concat(Observable.from(results));
    }

    /** True once every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        // toList waits for completion, so a single Boolean comes after the last answer; an empty
        // argument list yields true.
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject;
            synchronized (pending) {
                subject = pending.remove(permissions[i]);
            }
            if (subject == null) {
                continue;
            }
            // A grantResults array shorter than permissions counts as denied for the missing
            // entries (Android passes an empty array when the request is interrupted).
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted));
            subject.onCompleted();
        }
    }
}
