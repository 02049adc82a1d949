/*
 * Carries a clan detail response: a status code plus a DataBean holding the clan, its app
 * shortcuts, info and label lists, the current user's role, a daily bless count, an image and a
 * URL. The nested bean types are declared inside DataBean, so this AppListBean and RoleBean are
 * types of their own, separate from AppListEntity and from FamilyClanAllEntity's RoleBean even
 * where field names match. Every field is readable only through getters; missing ints read as 0
 * and missing objects and lists as null.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;
import java.util.List;

public class FamilyClanDetailEntity implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Written with the full nested name; it resolves to the AppListBean declared below, not to
         * the package's AppListEntity.
         */
        private List<FamilyClanDetailEntity.DataBean.AppListBean> appList;
        /**
         * Stored at this level as well as in FamilyClanEntity's own dailyBless; the two are
         * separate fields and nothing here keeps them equal.
         */
        private int dailyBless;
        private FamilyClanEntity familyClan;
        private String image;
        private List<InfoListBean> infoList;
        private List<LabelListBean> labelList;
        private RoleBean role;
        private String url;

        public List<FamilyClanDetailEntity.DataBean.AppListBean> getAppList() {
            return appList;
        }

        public int getDailyBless() {
            return dailyBless;
        }

        public FamilyClanEntity getFamilyClan() {
            return familyClan;
        }

        public String getImage() {
            return image;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public RoleBean getRole() {
            return role;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Shortcut entry whose number is a String, unlike AppListEntity's int counters, so it must
         * be parsed before any arithmetic.
         */
        public static class AppListBean implements Serializable {

            private String code;
            private int id;
            private String image;
            private String label;
            private String number;

            public String getCode() {
                return code;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getLabel() {
                return label;
            }

            public String getNumber() {
                return number;
            }
        }

        /**
         * Links an info item to a subject through subjectId, which is kept apart from the item's
         * own id.
         */
        public static class InfoListBean implements Serializable {

            private int id;
            private String label;
            private int subjectId;

            public int getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public int getSubjectId() {
                return subjectId;
            }
        }

        public static class LabelListBean implements Serializable {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Role view with an id and a role name on top of the permission and state that
         * FamilyClanAllEntity's RoleBean carries.
         */
        public static class RoleBean implements Serializable {

            private int id;
            private String permission;
            private String role;
            private String state;

            public int getId() {
                return id;
            }

            public String getPermission() {
                return permission;
            }

            public String getRole() {
                return role;
            }

            public String getState() {
                return state;
            }
        }
    }
}
