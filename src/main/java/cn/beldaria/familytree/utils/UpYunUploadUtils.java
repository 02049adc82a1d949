/*
 * Uploads a local file to an UpYun bucket with the UpYun SDK, using static bucket, operator and
 * password settings. It can send the file as one form upload or as a parallel upload with MD5
 * checking. Progress and completion go to the caller's listeners. Both paths pass the MD5 of the
 * password as the credential.
 */
package cn.beldaria.familytree.utils;

import com.upyun.library.common.BaseUploader;
import com.upyun.library.common.ParallelUploader;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpYunUploadUtils {

    public static String uploadBucket = "YOUR_UPYUN_BUCKET"; //空间名称
    public static String uploadOperator = "YOUR_UPYUN_OPERATOR"; //操作员
    public static String uploadPassword = "YOUR_UPYUN_PASSWORD"; //密码

    /**
     * save-key is the destination path inside the bucket. content-length comes from File.length(),
     * which is 0 for a missing file.
     */
    public static void uploadFormFile(File filePath, String saveKey, UpProgressListener uploadProgressListener, UpCompleteListener completeListener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        //upYun空间
        paramsMap.put("bucket", uploadBucket);
        //file文件存储的url地址
        paramsMap.put("save-key", saveKey);
        paramsMap.put("content-length", filePath.length());
        //回调的URL地址
        paramsMap.put("return-url", "httpbin.org/post");
        UploadEngine.getInstance().formUpload(filePath, paramsMap, uploadOperator, UpYunUtils.md5(uploadPassword), completeListener, uploadProgressListener);
    }


    public static void uploadParallel(File filePath, String saveKey, UpProgressListener uploadProgressListener, UpCompleteListener completeListener) {
        BaseUploader uploader = new ParallelUploader(uploadBucket, uploadOperator, UpYunUtils.md5(uploadPassword));
        // Asks the uploader to check the file's MD5; null below means no extra parameters.
        uploader.setCheckMD5(true);
        uploader.setOnProgressListener(uploadProgressListener);
        // 参数：文件、保存路径、额外参数、完成回调
        uploader.upload(filePath, saveKey, null, completeListener);
    }


}
