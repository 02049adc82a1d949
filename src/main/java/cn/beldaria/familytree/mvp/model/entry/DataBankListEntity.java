/*
 * Holds DataBankEntity items plus total as a String, which needs parsing before any numeric use.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;
import java.util.List;

public class DataBankListEntity implements Serializable {

    private List<DataBankEntity> data;
    private String total;

    public List<DataBankEntity> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }
}
