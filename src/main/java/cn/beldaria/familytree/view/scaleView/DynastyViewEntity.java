/*
 * Pairs a dynasty record with the screen point DynastyScaleView draws its tick at; the point
 * starts null, is created on the first draw and has its x rewritten each draw.
 */
package cn.beldaria.familytree.view.scaleView;

import android.graphics.Point;

import cn.beldaria.familytree.mvp.model.bigFamilyClan.DynastyEntity;

public class DynastyViewEntity {

    private Point position;
    // 对应的朝代数据
    private DynastyEntity entity;

    public DynastyViewEntity(DynastyEntity entity) {
        this.entity = entity;
    }

    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    public DynastyEntity getEntity(){
        return entity;
    }

}
