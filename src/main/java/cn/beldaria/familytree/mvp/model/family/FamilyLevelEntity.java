/*
 * Wraps a level response in data, which holds the family's experience and level, an int needValue
 * and a task group of three boolean flags.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyLevelEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private JiatingBean jiating;
        /**
         * Primitive int, so 0 when missing, the same as a real 0.
         */
        private int needValue;
        private TasksBean tasks;

        public JiatingBean getJiating() {
            return jiating;
        }

        public int getNeedValue() {
            return needValue;
        }

        public TasksBean getTasks() {
            return tasks;
        }

        /**
         * A separate type from the JiatingBean in FamilyHomePageEntity and holds only
         * experienceValue and jiatingLevel, so the two cannot be swapped.
         */
        public static class JiatingBean implements Serializable {

            private int experienceValue;
            private int jiatingLevel;

            public int getExperienceValue() {
                return experienceValue;
            }

            public int getJiatingLevel() {
                return jiatingLevel;
            }
        }

        /**
         * Three booleans that each read false when missing.
         */
        public static class TasksBean implements Serializable {

            private boolean d;
            private boolean p;
            private boolean t;

            public boolean isD() {
                return d;
            }

            public boolean isP() {
                return p;
            }

            public boolean isT() {
                return t;
            }
        }
    }
}
