// Stand-in for FileProvider7 (com.zhy.base.fileprovider), which no registry serves: a content Uri
// for a file through the app's FileProvider (authority <package>.android7.fileprovider) from
// Android 7 on, a file Uri before.
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
