// Stand-in for BGAPhotoPicker 1.2's BGAPhotoPickerActivity (cn.bingoogolapple.photopicker); the
// served 1.1.9 lacks IntentBuilder and getSelectedPhotos. The screen reuses the Matisse stand-in's
// image grid (com.zhihu.matisse.ui.MatisseActivity), with a camera button when a camera folder is
// given, and returns the picked file paths, which getSelectedPhotos reads back.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity extends MatisseActivity {
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class).putExtra(EXTRA_MEDIA, MEDIA_IMAGE);
        }

        /** Where photos taken from the picker go; null offers no camera. */
        public IntentBuilder cameraFileDir(File dir) {
            if (dir != null) {
                String authority = intent.getComponent().getPackageName() + ".android7.fileprovider";
                intent.putExtra(EXTRA_CAPTURE, true).putExtra(EXTRA_CAPTURE_DIR, dir.getAbsolutePath()).putExtra(EXTRA_AUTHORITY, authority);
            }
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            intent.putExtra(EXTRA_MAX, count);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED, photos);
            return this;
        }

        /** This grid does not pause image loading while scrolling. */
        public IntentBuilder pauseOnScroll(boolean pause) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent data) {
        return data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void deliver(ArrayList<Uri> pickedUris, ArrayList<String> pickedPaths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, pickedPaths));
        finish();
    }
}
