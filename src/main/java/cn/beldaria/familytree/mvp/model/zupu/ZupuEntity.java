/*
 * Holds one genealogy record as a serializable bean whose fields are read and written through
 * Lombok-generated accessors; most fields, even ones named like counts or timestamps, are kept as
 * strings.
 */
package cn.beldaria.familytree.mvp.model.zupu;

import java.io.Serializable;

import lombok.Data;

@Data
public class ZupuEntity implements Serializable {
    private String individualCount;
    private String description;
    private String genealogyId;
    private String branch;
    private String cover;
    private String shareAllocateEnable;
    /**
     * Primitive fields such as this one default to 0 when never set, while String fields stay
     * null.
     */
    private double score;
    private String createdAt;
    private String familyName;
    private String id;
    private String firstAncestor;
    private String state;
    private String views;
    private String slug;
    private String editor;
    private String address;
    private String paymentEnable;
    private String index;
    private String userId;
    private String url;
    private String volume;
    private int pagesCount;
    private String phone;
    private String name;
    private String reviewState;
    private String authors;
    private String username;
    private String version;
    private String genealogyName;
    private String narration;
    private String region;
    private String coverName;
    private String updatedAt;
    private int status;
    private String dynasty;
    private String dynastyStr;
    private String channel;
    private String tang;
    private String coverType;
    private String type;
    private String images;
    private String bgCover;
    private String category;
    private double price;
    private int zpType;
    private String zpTag;
}
