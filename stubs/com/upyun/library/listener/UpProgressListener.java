// Stand-in for the UPYUN Android SDK (com.upyun.library): the progress callback, in bytes.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
