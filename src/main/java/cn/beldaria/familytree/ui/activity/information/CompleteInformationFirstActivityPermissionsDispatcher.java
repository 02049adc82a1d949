/*
 * Gates the activity's upload action behind the storage-read, storage-write and camera
 * permissions. uploadWithPermissionCheck does one of three things: it calls upload at once, hands
 * the activity a request object so it can show its rationale, or asks the system for the
 * permissions. The activity must pass its permission results on to handleRequestPermissionsResult,
 * which then calls upload, onUploadDenied or onUploadNeverAskAgain.
 */
package cn.beldaria.familytree.ui.activity.information;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CompleteInformationFirstActivityPermissionsDispatcher {
  /**
   * This request code is the one matched in handleRequestPermissionsResult; results with any other
   * code are ignored there.
   */
  private static final int REQUEST_UPLOAD = 0;

  private static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  static void uploadWithPermissionCheck(CompleteInformationFirstActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
      target.upload();
    } else {
      // On the rationale path nothing is requested until the activity calls proceed or cancel on
      // the request it was given.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
        target.showRationaleForUpload(new CompleteInformationFirstActivityUploadPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_UPLOAD);
      }
    }
  }

  static void handleRequestPermissionsResult(CompleteInformationFirstActivity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UPLOAD:
      // upload runs only when every requested permission was granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.upload();
      } else {
        // A denial with no rationale to show is treated as the user having chosen not to be asked
        // again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
          target.onUploadNeverAskAgain();
        } else {
          target.onUploadDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class CompleteInformationFirstActivityUploadPermissionRequest implements PermissionRequest {
    /**
     * The reference is weak so that a pending rationale does not keep a finished activity alive;
     * proceed and cancel do nothing once the activity has been collected.
     */
    private final WeakReference<CompleteInformationFirstActivity> activityRef;

    private CompleteInformationFirstActivityUploadPermissionRequest(CompleteInformationFirstActivity target) {
      this.activityRef = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CompleteInformationFirstActivity target = activityRef.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_UPLOAD);
    }

    @Override
    public void cancel() {
      CompleteInformationFirstActivity target = activityRef.get();
      if (target == null) return;
      target.onUploadDenied();
    }
  }
}
