/*
 * Wraps a list of EntryEntity items; getData hands back the stored list, or null.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;
import java.util.List;

public class EntryListEntity implements Serializable {

    private List<EntryEntity> data;

    public List<EntryEntity> getData() {
        return data;
    }
}
