/*
 * Holds a three-level place hierarchy. data holds a DataBean with a list of provinces, each
 * province holds a list of city entries, and each city holds a list of area entries. Every level
 * stores code, id and name as Strings, and the types are static nested classes three levels deep.
 * To walk from provinces down to areas, null-check each list, because any of them stays null if it
 * was never set.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class AllCityEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean holds only the province list, and that list is null until setProvinces is called.
     */
    public static class DataBean {

        /**
         * The fully qualified nested name points to the same ProvincesBean type that is declared
         * just below.
         */
        private List<AllCityEntity.DataBean.ProvincesBean> provinces;

        public List<AllCityEntity.DataBean.ProvincesBean> getProvinces() {
            return provinces;
        }

        public void setProvinces(List<AllCityEntity.DataBean.ProvincesBean> provinces) {
            this.provinces = provinces;
        }

        /**
         * Each province carries its own list of cities plus three string fields, with no link back
         * to its parent DataBean.
         */
        public static class ProvincesBean {

            /**
             * The list is named city in the singular but holds every city entry under one
             * province.
             */
            private List<DataBean.ProvincesBean.CityBean> city;
            private String code;
            private String id;
            private String name;

            public List<DataBean.ProvincesBean.CityBean> getCity() {
                return city;
            }

            public void setCity(List<DataBean.ProvincesBean.CityBean> city) {
                this.city = city;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * A city keeps an area list alongside the same code, id and name strings that a
             * province has.
             */
            public static class CityBean {

                /**
                 * An empty or null area list means the city has no entries at the third level.
                 */
                private List<DataBean.ProvincesBean.CityBean.AreaBean> area;
                private String code;
                private String id;
                private String name;

                public List<DataBean.ProvincesBean.CityBean.AreaBean> getArea() {
                    return area;
                }

                public void setArea(List<DataBean.ProvincesBean.CityBean.AreaBean> area) {
                    this.area = area;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * AreaBean is the deepest level, with only code, id and name and no further
                 * children.
                 */
                public static class AreaBean {

                    private String code;
                    private String id;
                    private String name;

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
