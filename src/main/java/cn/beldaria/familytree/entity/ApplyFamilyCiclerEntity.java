/*
 * Holds a content object made of an int familyClanId and a state string, both kept as plain
 * fields.
 */
package cn.beldaria.familytree.entity;

public class ApplyFamilyCiclerEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * familyClanId is a primitive int, so it reads 0 when never set and cannot be null.
         */
        private int familyClanId;
        /**
         * state is a free String that nothing here checks against fixed values.
         */
        private String state;

        public int getFamilyClanId() {
            return familyClanId;
        }

        public void setFamilyClanId(int familyClanId) {
            this.familyClanId = familyClanId;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
