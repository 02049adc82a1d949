/*
 * Download result holding data as a string and fileSize as an int, both read-only.
 */
package cn.beldaria.familytree.mvp.model.zupu;

import java.io.Serializable;

public class ZupuDownloadEntity implements Serializable {

    private String data;
    private int fileSize;

    public String getData() {
        return data;
    }

    public int getFileSize() {
        return fileSize;
    }
}
