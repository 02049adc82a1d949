/*
 * Describes one listed entry with a nested category name, an int id, an int relatedNumber and the
 * rest as Strings, completeness included; both classes are read-only.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;

public class EntryEntity implements Serializable {

    private String avatar;
    private CategoryBean category;
    private String completeness;
    private String description;
    private String disambiguation;
    private int id;
    private String jngUrl;
    private String name;
    /**
     * Stays 0 when absent, the same as a real count of 0.
     */
    private int relatedNumber;

    public String getAvatar() {
        return avatar;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public String getCompleteness() {
        return completeness;
    }

    public String getDescription() {
        return description;
    }

    public String getDisambiguation() {
        return disambiguation;
    }

    public int getId() {
        return id;
    }

    public String getJngUrl() {
        return jngUrl;
    }

    public String getName() {
        return name;
    }

    public int getRelatedNumber() {
        return relatedNumber;
    }

    /**
     * A separate type from the CategoryBean in EntryDetailEntity even though both hold only a
     * name, so the two are not interchangeable.
     */
    public static class CategoryBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
