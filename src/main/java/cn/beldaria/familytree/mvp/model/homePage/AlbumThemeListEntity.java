/*
 * Holds a response code, a message and a list of DictEntity themes; the list lives in the themes
 * field but is read and written through getData and setData.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import java.util.List;

public class AlbumThemeListEntity {
    private int code;
    private String message;
    private List<DictEntity> themes;

    public int getCode() {
        return code;
    }

    public List<DictEntity> getData() {
        return themes;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DictEntity> data) {
        this.themes = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Prints the themes list under the label data, each DictEntity through its own toString, or
     * null when the list was never set.
     */
    @Override
    public String toString() {
        return "DictListEntity{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + themes +
                '}';
    }
}
