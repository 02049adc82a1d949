/*
 * Lazily created single holder for an album upload. It keeps the pending image paths, the upload
 * URL and token, and the progress listener, and callers share it through getInstance until reset
 * drops it.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.UpLoadImageProgressListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumUploadImageModel {
    private static AlbumUploadImageModel instance;
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String uploadUrl;
    private String uploadToken;
    private UpLoadImageProgressListener progressListener;

    public static AlbumUploadImageModel getInstance() {
        if (null == instance) {
            instance = new AlbumUploadImageModel();
        }
        return instance;
    }

    private AlbumUploadImageModel() {

    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller alter the shared
     * pending paths.
     */
    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    /**
     * Appends without removing duplicates, so adding the same two paths twice leaves four entries.
     */
    public void addImagePaths(List<String> toBeUploads) {
        imagePaths.addAll(toBeUploads);
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public UpLoadImageProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(UpLoadImageProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Empties the list and drops the instance, so the next getInstance builds a new one with null
     * URL, token and listener. A reference taken earlier keeps its URL, token and listener but now
     * holds an empty list.
     */
    public void reset() {
        imagePaths.clear();
        instance = null;
    }
}
