/*
 * Serializable price or dictionary entry with label, value, image, link, sort order and status
 * fields, with Lombok accessors.
 */
package cn.beldaria.familytree.mvp.model.other;

import lombok.Data;

import java.io.Serializable;

@Data
public class VipBuyPriceEntity implements Serializable{

    private String createAt;
    private String dictType;
    private int id;
    private String image;
    /**
     * Being an int, this field gets getIsDefault() and setIsDefault() from Lombok.
     */
    private int isDefault;
    private String label;
    private String label2;
    private String remark;
    private int sort;
    private int status;
    private String type;
    private String updateAt;
    private String url;
    private String value;

}
