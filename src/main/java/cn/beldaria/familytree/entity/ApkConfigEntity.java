/*
 * Holds build information in a DataBean with build, name, description, resource and resources
 * strings and a force flag. The setters store their values without checks, and nothing here
 * compares or parses the build string.
 */
package cn.beldaria.familytree.entity;

public class ApkConfigEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String build;
        private String description;
        /**
         * force defaults to false when it is never set, and is read through isForce.
         */
        private boolean force;
        private String name;
        /**
         * resource and resources are two separate String fields with independent getters and
         * setters, and one does not fill the other.
         */
        private String resource;
        private String resources;

        public String getBuild() {
            return build;
        }

        public void setBuild(String build) {
            this.build = build;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isForce() {
            return force;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String getResources() {
            return resources;
        }

        public void setResources(String resources) {
            this.resources = resources;
        }
    }
}
