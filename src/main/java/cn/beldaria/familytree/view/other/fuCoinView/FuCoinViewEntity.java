/*
 * Holds one floating coin's state for FuCoinGetView: the task it pays out, its resting point, its
 * current vertical offset from that point and the sign of its next 5-pixel step.
 */
package cn.beldaria.familytree.view.other.fuCoinView;

import android.graphics.Point;

import cn.beldaria.familytree.mvp.model.userInfo.TaskNewEntity;

public class FuCoinViewEntity {

    /**
     * Stays null until the animation thread's first tick gives it a point.
     */
    private Point position;
    private int offsetY = 0;
    private int direction = 1; // -1 向上， 1 向下
    private TaskNewEntity task;

    public FuCoinViewEntity(TaskNewEntity task) {
        this.task = task;
    }

    public TaskNewEntity getTask() {
        return task;
    }

    public int getDirection() {
        return direction;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public Point getPosition() {
        return position;
    }

    public void setDirectionUp() {
        this.direction = -1;
    }

    public void setDirectionDown() {
        this.direction = 1;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setPosition(Point position) {
        this.position = position;
    }
}
