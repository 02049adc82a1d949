/*
 * Mutable x/y pair for one falling fertilizer image: x fixes its column and y grows as it drops.
 */
package cn.beldaria.familytree.view.family.UseFertilizerView;

public class FertilizerEntity {

    private int x;

    private int y=0;

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }
}
