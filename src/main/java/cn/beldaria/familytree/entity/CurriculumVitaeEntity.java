/*
 * Holds a list of DataBean entries, each made of seven strings: id, name, grade, positions,
 * status, and start and end times. DataBean implements Parcelable: writeToParcel writes the seven
 * strings in a fixed order, and the Parcel constructor reads them back in that same order when
 * CREATOR calls it. The outer class is not Parcelable, so only single entries travel this way.
 */
package cn.beldaria.familytree.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CurriculumVitaeEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Parcelable because the edit screen receives one entry as the "data" extra.
     */
    public static class DataBean implements Parcelable {

        private String endTime;
        private String grade;
        private String id;
        private String name;
        private String positions;
        private String startTime;
        private String status;

        /**
         * Lets an entry be created empty and filled through setters, alongside the Parcel-reading
         * constructor.
         */
        public DataBean() {
        }

        /**
         * The read order must match writeToParcel exactly: endTime, grade, id, name, positions,
         * startTime, status. Parcel strings carry no names, so changing the order in only one
         * place silently puts values into the wrong fields.
         */
        protected DataBean(Parcel in) {
            endTime = in.readString();
            grade = in.readString();
            id = in.readString();
            name = in.readString();
            positions = in.readString();
            startTime = in.readString();
            status = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparcelling, so
         * renaming it or hiding it breaks reading.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size; it is used when an array of
                // entries is unparcelled.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null fields are allowed here: writeString records a null and readString returns it
            // as null.
            dest.writeString(endTime);
            dest.writeString(grade);
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(positions);
            dest.writeString(startTime);
            dest.writeString(status);
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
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

        public String getPositions() {
            return positions;
        }

        public void setPositions(String positions) {
            this.positions = positions;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
