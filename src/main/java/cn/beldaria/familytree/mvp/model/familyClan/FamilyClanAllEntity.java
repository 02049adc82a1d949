/*
 * Wraps one combined clan payload in a DataBean that bundles the clan itself, its surname
 * information, its app list, its manager list and the current role. Callers reach every part
 * through getData(), which is null until data is set, so getData() needs a null check before any
 * nested getter is called.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;
import java.util.List;

public class FamilyClanAllEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<AppListEntity> appList;
        private FamilyClanEntity familyClan;
        private FamilyNameInfoEntity familyNameInfo;
        private List<RoleEntity> managerList;
        private RoleBean role;

        public List<AppListEntity> getAppList() {
            return appList;
        }

        public FamilyClanEntity getFamilyClan() {
            return familyClan;
        }

        public FamilyNameInfoEntity getFamilyNameInfo() {
            return familyNameInfo;
        }

        public List<RoleEntity> getManagerList() {
            return managerList;
        }

        public RoleBean getRole() {
            return role;
        }

        /**
         * A smaller role view than RoleEntity, carrying only permission and state as strings.
         */
        public static class RoleBean implements Serializable {

            private String permission;
            private String state;

            public String getPermission() {
                return permission;
            }

            public String getState() {
                return state;
            }
        }
    }
}
