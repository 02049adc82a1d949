/*
 * Runs SplashActivity's permission flow for reading and writing external storage and reading phone
 * state: check, optional rationale, then a system request with request code 1. Results are routed
 * back into the activity's annotated methods. performPermissionCheck starts the flow, and
 * handlePermissionResult must be fed from the activity's onRequestPermissionsResult.
 */
package cn.beldaria.familytree.activity;

import android.content.Context;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    /**
     * Equals the literal 1 used in both requests and in the result switch.
     */
    private static final int REQUEST_STARTZP = 1;
    private static final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    static void performPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, permissions)) {
            target.onStoragePermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.showRationale(new SplashActivityStartzpPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, 1);
        }
    }

    /**
     * All granted calls the granted method; if the system would no longer show a rationale, the
     * never-ask-again dialog appears, otherwise the denied dialog. Other request codes are
     * ignored.
     */
    static void handlePermissionResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onStoragePermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
                    target.showNeverAskAgainDialog();
                } else {
                    target.showPermissionDenied();
                }
            default:
        }
    }

    private static final class SplashActivityStartzpPermissionRequest implements PermissionRequest {
        /**
         * Weak so a pending request does not keep a finished activity reachable; proceed and
         * cancel do nothing once it has been collected.
         */
        private final WeakReference<SplashActivity> weakTarget;

        private SplashActivityStartzpPermissionRequest(SplashActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            SplashActivity target = (SplashActivity) this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, SplashActivityPermissionsDispatcher.permissions, 1);
        }

        public void cancel() {
            SplashActivity target = (SplashActivity) this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showPermissionDenied();
        }
    }
}
