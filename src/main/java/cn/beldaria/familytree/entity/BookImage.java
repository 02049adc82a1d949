/*
 * Keeps an ordered list of page entities plus an image-string list meant to match it by position,
 * a separate upload list and a start index. addAll appends pages without touching imageList, so
 * the lists can differ in length, which is why moveItem and removeItem touch imageList only when
 * it reaches the affected positions.
 */
package cn.beldaria.familytree.entity;

import java.util.ArrayList;
import java.util.List;

public class BookImage {
    private int start = 0;
    private List<String> imageList = new ArrayList<>();
    private List<BookPageEntity> pageEntityList = new ArrayList<>();
    private List<String> uploadImageList = new ArrayList<>();

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<BookPageEntity> getPageEntityList() {
        return pageEntityList;
    }

    /**
     * Also empties both image lists, but start keeps its value until clearUpload or addUploadImage
     * runs.
     */
    public void setPageEntityList(List<BookPageEntity> pageEntityList) {
        this.pageEntityList = pageEntityList;
        uploadImageList.clear();
        imageList.clear();

    }

    public void addAll(List<BookPageEntity> entityList){
        pageEntityList.addAll(entityList);
    }
    public void  moveItem(int from, int to) {
        // Remove then insert: moving 0 to 2 in [A, B, C] gives [B, C], then [B, C, A].
        pageEntityList.add(to, pageEntityList.remove(from));
        int max = Math.max(from, to);
        // only move the image too when both positions exist in imageList
        if (imageList.size() > max&&imageList.size()>0) {
            imageList.add(to, imageList.remove(from));
        }
    }

    public void removeItem(int pos) {
        pageEntityList.remove(pos);
        if (imageList.size() > pos) {
            imageList.remove(pos);
        }
    }

    public void clearUpload() {
        start = 0;
        uploadImageList.clear();
    }

    public void addUploadImage(ArrayList<String> list) {
        // With five pages start becomes 5; the pages themselves are not changed here.
        start = pageEntityList.size();
        uploadImageList.addAll(list);
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public static List<String> itemToStringList(List<BookPageEntity> entityList) {
        List<String> list = new ArrayList<>();
        for (BookPageEntity entity : entityList) {
            list.add(entity.getThumbnailUrl());
        }
        return list;
    }


    public List<String> getUploadImageList() {
        return uploadImageList;
    }
}
