/*
 * Holds a paged response (code, message, total, page, totalPage and size) around one DataBean of
 * counts, ids, text and lists. Lombok's @Data generates getters, setters, equals, hashCode and
 * toString for both classes, so none of them are written out here.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MainZupuEntity implements Serializable {

    private int code;
    private String message;
    private DataBean data;
    private int total;
    private int page;
    private int totalPage;
    private int size;

    @Data
    public static class DataBean implements Serializable {

        /**
         * A field without SerializedName uses its Java name as the JSON key, unless the Gson
         * instance sets a different naming policy.
         */
        private int createdTreeCount;
        /**
         * Gson reads and writes this field under the JSON key search-views, a hyphenated name that
         * cannot be a Java identifier. The other SerializedName fields map their keys in the same
         * way.
         */
        @SerializedName("search-views")
        private int searchViews;
        @SerializedName("search-favorite")
        private int searchFavorite;
        @SerializedName("search-buy")
        private int searchBuy;
        private int individualCount;
        @SerializedName("search-self")
        private int searchSelf;
        private String familyNameTotalZp;
        private int familyNameTotalZpcount;
        private int genealogyId;
        private int editIndividualId;
        private int defaultJiatingId;
        private String familyNamePinyin;
        private String treeToast;
        private String treeAction;
        private List<FamilyBean> jiapuTree;
        private List<ZupuEntity> relatedZupu;
        private List<SysMsgSquareEntity> zupuDynamic;
        private List<ZupuMapEntity> mapJson;
    }
}
