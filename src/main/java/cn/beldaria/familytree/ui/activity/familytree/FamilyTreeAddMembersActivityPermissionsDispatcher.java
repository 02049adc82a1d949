/*
 * Routes the READ_CONTACTS check for the contact picker and maps the system's answer back onto the
 * activity's annotated hooks. pickContactWithPermissionCheck either opens the picker at once,
 * hands the rationale hook a request object, or asks the system directly. The system's answer
 * returns through onRequestPermissionsResultDispatch under REQUEST_GETPHONE.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.Manifest;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FamilyTreeAddMembersActivityPermissionsDispatcher {
    /**
     * Only this code is handled in the result dispatch. Any other code falls to the empty default.
     */
    private static final int REQUEST_GETPHONE = 1;

    private static final String[] CONTACT_PERMISSIONS = new String[]{Manifest.permission.READ_CONTACTS};

    static void pickContactWithPermissionCheck(FamilyTreeAddMembersActivity target
    ) {
        if (PermissionUtils.hasSelfPermissions(target, CONTACT_PERMISSIONS)) {
            target.pickContact();
        } else {
            // The rationale hook receives a request whose proceed asks the system and whose cancel
            // reports a denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, CONTACT_PERMISSIONS)) {
                target.showRationaleForContacts(new FamilyTreeAddMembersActivityGetPhonePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, CONTACT_PERMISSIONS, REQUEST_GETPHONE);
            }
        }
    }

    static void onRequestPermissionsResultDispatch(FamilyTreeAddMembersActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickContact();
                } else {
                    // After a refusal, a missing rationale flag means the system will not prompt
                    // again, so the never-ask-again hook runs instead of the denial toast.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CONTACT_PERMISSIONS)) {
                        target.onContactsNeverAskAgain();
                    } else {
                        target.onContactsPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class FamilyTreeAddMembersActivityGetPhonePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep a finished activity alive. proceed and
         * cancel do nothing once the activity has been collected.
         */
        private final WeakReference<FamilyTreeAddMembersActivity> weakTarget;

        private FamilyTreeAddMembersActivityGetPhonePermissionRequest(FamilyTreeAddMembersActivity target) {
            this.weakTarget = new WeakReference<FamilyTreeAddMembersActivity>(target);
        }

        @Override
        public void proceed() {
            FamilyTreeAddMembersActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, CONTACT_PERMISSIONS, REQUEST_GETPHONE);
        }

        @Override
        public void cancel() {
            FamilyTreeAddMembersActivity target = weakTarget.get();
            if (target == null) return;
            target.onContactsPermissionDenied();
        }
    }
}
