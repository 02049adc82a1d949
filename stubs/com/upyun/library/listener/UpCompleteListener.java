// Stand-in for the UPYUN Android SDK (com.upyun.library), whose cloud storage needs an account: the completion callback.
package com.upyun.library.listener;

import okhttp3.Response;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, Response response, Exception error);
}
