/*
 * Gathers a home page response: an int code, a family name info holding a rank string, a list of
 * hot entries, a list of name introductions and a list of labels.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;
import java.util.List;

public class HallOfFrameHomePageEntity implements Serializable {

    private int code;
    private FamilyNameInfoBean familyNameInfo;
    private List<EntryEntity> hotItem;
    private List<NameIntroduceEntity> introduction;
    private List<LabelEntity> labelList;

    public int getCode() {
        return code;
    }

    public FamilyNameInfoBean getFamilyNameInfo() {
        return familyNameInfo;
    }

    public List<EntryEntity> getHotItem() {
        return hotItem;
    }

    public List<NameIntroduceEntity> getIntroduction() {
        return introduction;
    }

    public List<LabelEntity> getLabelList() {
        return labelList;
    }

    public static class FamilyNameInfoBean implements Serializable {

        /**
         * Kept as a String, so comparing ranks needs parsing first.
         */
        private String rank;

        public String getRank() {
            return rank;
        }
    }
}
