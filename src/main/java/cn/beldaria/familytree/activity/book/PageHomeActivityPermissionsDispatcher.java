/*
 * Routes each request to open the photo picker through a CAMERA permission check for
 * PageHomeActivity. showPhotoPickerWithPermission calls takePhoto at once when granted, shows the
 * rationale dialog when Android asks for one, or requests the permission under code 3.
 * handlePermissionResult then maps the system's answer back to takePhoto, the denial hook or the
 * never-ask-again hook.
 */
package cn.beldaria.familytree.activity.book;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PageHomeActivityPermissionsDispatcher {
  private static final String[] cameraPermissions = {
    "android.permission.CAMERA"
  };

  private static final int REQUEST_REQUIREFORPHOTO = 3;

  static void showPhotoPickerWithPermission(PageHomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
      target.takePhoto();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
        target.showCameraRationale(new PageHomeActivityRequireForPhotoPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, cameraPermissions, REQUEST_REQUIREFORPHOTO);
      }
    }
  }

  /**
   * After a denial, a false shouldShowRequestPermissionRationale is taken to mean the user chose
   * not to be asked again. Any other request code is ignored.
   */
  static void handlePermissionResult(PageHomeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUIREFORPHOTO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhoto();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
            target.onCameraNeverAskAgain();
          } else {
            target.onCameraPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the activity weakly so that a rationale dialog outliving the activity does not keep it
   * alive. Both proceed and cancel do nothing once it has been collected.
   */
  private static final class PageHomeActivityRequireForPhotoPermissionRequest implements PermissionRequest {
    private final WeakReference<PageHomeActivity> weakTarget;

    private PageHomeActivityRequireForPhotoPermissionRequest(PageHomeActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      PageHomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, cameraPermissions, REQUEST_REQUIREFORPHOTO);
    }

    @Override
    public void cancel() {
      PageHomeActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraPermissionDenied();
    }
  }
}
