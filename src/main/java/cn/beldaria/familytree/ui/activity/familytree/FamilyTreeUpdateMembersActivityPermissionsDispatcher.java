/*
 * Gates the contact-picking action of FamilyTreeUpdateMembersActivity behind the READ_CONTACTS
 * runtime permission. getPhoneWithPermissionCheck calls pickContact directly when access is
 * already granted, hands the activity a rationale request object when one should be shown, and
 * otherwise asks the system. The activity must forward its permission result to
 * onRequestPermissionsResult so that the outcome reaches pickContact, onContactsNeverAskAgain or
 * onContactsDenied.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FamilyTreeUpdateMembersActivityPermissionsDispatcher {
    /**
     * Request code that ties the system's permission callback back to this flow;
     * onRequestPermissionsResult ignores any other code.
     */
    private static final int REQUEST_GETPHONE = 2;

    private static final String[] contactPermissions= new String[]{"android.permission.READ_CONTACTS"};

    static void getPhoneWithPermissionCheck(FamilyTreeUpdateMembersActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, contactPermissions)) {
            target.pickContact();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, contactPermissions)) {
            // The request object lets the activity's rationale UI decide later: proceed
            // re-requests the permission and cancel reports a denial.
            target.showRationale(new FamilyTreeUpdateMembersActivityGetPhonePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, contactPermissions, REQUEST_GETPHONE);
        }

    }

    static void onRequestPermissionsResult(FamilyTreeUpdateMembersActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_GETPHONE:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickContact();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, contactPermissions)) {
                    target.onContactsNeverAskAgain();
                } else {
                    target.onContactsDenied();
                }
                break;
        }
    }

    private static final class FamilyTreeUpdateMembersActivityGetPhonePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so that a pending rationale does not keep a finished activity alive; proceed
         * and cancel do nothing once the activity has been collected.
         */
        private final WeakReference<FamilyTreeUpdateMembersActivity> weakTarget;

        private FamilyTreeUpdateMembersActivityGetPhonePermissionRequest(FamilyTreeUpdateMembersActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            FamilyTreeUpdateMembersActivity target = weakTarget.get();
            if(target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, contactPermissions, REQUEST_GETPHONE);
        }

        @Override
        public void cancel() {
            FamilyTreeUpdateMembersActivity target = weakTarget.get();
            if(target == null) {
                return;
            }
            target.onContactsDenied();
        }
    }
}
