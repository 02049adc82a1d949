/*
 * Holds the on-screen position that DynastyScaleView writes into each entity while laying out its
 * ticks.
 */
package cn.beldaria.familytree.view.family.scaleView;

import android.graphics.Point;

public class DynastyViewEntity {
    private Point point;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
