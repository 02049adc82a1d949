/*
 * Holds three int counters that start at zero; the accessors for the myCreated field are named
 * getMyCreate and setMyCreate, so bean-style property lookup sees myCreate, not myCreated.
 */
package cn.beldaria.familytree.entity;

public class AlbumTotalTypeEntity {

    private int myCreated;
    private int myFamily;
    private int myScanned;

    public int getMyCreate() {
        return myCreated;
    }

    public void setMyCreate(int myCreated) {
        this.myCreated = myCreated;
    }

    public int getMyFamily() {
        return myFamily;
    }

    public void setMyFamily(int myFamily) {
        this.myFamily = myFamily;
    }

    public int getMyScanned() {
        return myScanned;
    }

    public void setMyScanned(int myScanned) {
        this.myScanned = myScanned;
    }
}
