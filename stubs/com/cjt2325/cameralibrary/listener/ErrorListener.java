// Stand-in for the CJT camera library (com.cjt2325.cameralibrary), which no registry serves: reports that the camera could not be opened, or that recording lacks the audio permission.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
