// Stand-in for cn.zup.crop.Crop, a modified copy of soundcloud's android-crop that no registry
// serves. It hands on to the served com.soundcloud.android.crop.Crop (whose CropImageActivity does
// the cropping and answers request code 6709); the extra source path, where the file exists, is
// given to the crop screen as a file Uri so that it reads the file and its EXIF rotation directly.
package cn.zup.crop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;

public class Crop {
    public static final int REQUEST_CROP = com.soundcloud.android.crop.Crop.REQUEST_CROP;

    private final Uri source;
    private final Uri destination;
    private String sourcePath;
    private int aspectX, aspectY;

    private Crop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    public Crop withSourcePath(String path) {
        sourcePath = path;
        return this;
    }

    public Crop withPath(String path) {
        return withSourcePath(path);
    }

    public Crop setSourcePath(String path) {
        return withSourcePath(path);
    }

    public Crop withAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public Crop asSquare() {
        return withAspect(1, 1);
    }

    /** The crop the app uses everywhere else: a square. */
    public Crop withDefaultOptions() {
        return asSquare();
    }

    private com.soundcloud.android.crop.Crop served() {
        Uri from = source;
        if (sourcePath != null && new File(sourcePath).isFile()) from = Uri.fromFile(new File(sourcePath));
        com.soundcloud.android.crop.Crop crop = com.soundcloud.android.crop.Crop.of(from, destination);
        if (aspectX > 0 && aspectY > 0) crop.withAspect(aspectX, aspectY);
        return crop;
    }

    public void start(Activity activity) {
        served().start(activity);
    }

    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(served().getIntent(context), REQUEST_CROP);
    }
}
