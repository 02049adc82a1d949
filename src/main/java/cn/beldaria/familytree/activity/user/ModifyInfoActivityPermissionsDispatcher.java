/*
 * Guards the activity's contact-reading action behind the runtime READ_CONTACTS permission. The
 * activity calls getPhoneWithPermissionCheck instead of getPhone. It must also forward its
 * permission results to onGetPhonePermissionResult. There, request code 0 leads to getPhone when
 * granted and to onGetPhoneDenied otherwise.
 */
package cn.beldaria.familytree.activity.user;

import android.content.Context;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ModifyInfoActivityPermissionsDispatcher {

    private static final String[] PERMISSIONS_GETPHONE = new String[]{"android.permission.READ_CONTACTS"};
    private static final int REQUEST_GETPHONE = 0;

    /**
     * Runs getPhone at once if the permission is already granted. If the system says a rationale
     * should be shown, the activity gets a request object it can later proceed with or cancel.
     * Otherwise the system is asked directly, and the answer arrives later through
     * onGetPhonePermissionResult.
     */
    static void getPhoneWithPermissionCheck(ModifyInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSIONS_GETPHONE)) {
            target.getPhone();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_GETPHONE)) {
            target.showRationaleForGetPhone(new ModifyInfoActivityGetPhonePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_GETPHONE, REQUEST_GETPHONE);
        }
    }

    /**
     * Codes other than REQUEST_GETPHONE are ignored, so the activity can forward every result
     * here. verifyPermissions passes only when every entry is granted.
     */
    static void onGetPhonePermissionResult(ModifyInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPhone();
                } else {
                    target.onGetPhoneDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class ModifyInfoActivityGetPhonePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep the activity alive. If the activity has
         * been collected, proceed and cancel do nothing.
         */
        private final WeakReference<ModifyInfoActivity> weakTarget;

        private ModifyInfoActivityGetPhonePermissionRequest(ModifyInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ModifyInfoActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSIONS_GETPHONE, REQUEST_GETPHONE);
            }
        }

        @Override
        public void cancel() {
            ModifyInfoActivity target = this.weakTarget.get();
            if (target != null) {
                target.onGetPhoneDenied();
            }
        }
    }
}
