// Stand-in for the UPYUN Android SDK (com.upyun.library): the resumable parallel uploader; the local stand-in stores the whole file at once.
package com.upyun.library.common;

public class ParallelUploader extends BaseUploader {
    public ParallelUploader(String bucketName, String operatorName, String password) {
        super(bucketName, operatorName, password);
    }
}
