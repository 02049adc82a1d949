package cn.beldaria.common.ImageCompress;

import java.io.File;

/**
 * Result of {@link Compress#compress(android.content.Context, File, int, String, CompressCallback)}.
 */
public interface CompressCallback {
    void onSuccess(File file);

    void onError(Throwable e);
}
