/*
 * Holds one coin's animation state: the task it stands for, its resting center, its vertical swing
 * offset and its direction. The position starts null and is filled in by the view's tick, the
 * offset starts at 0 and the direction at +1.
 */
package cn.beldaria.familytree.view.fuCoinView;

import android.graphics.Point;

import cn.beldaria.familytree.mvp.model.userInfo.TaskNewEntity;

public class FuCoinViewEntity {

    private Point position;
    private int offset = 0;
    /**
     * Either +1 (offset grows, moving down) or -1 (offset shrinks, moving up).
     */
    private int direction = 1;
    private TaskNewEntity task;

    public FuCoinViewEntity(TaskNewEntity task) {
        this.task = task;
    }

    public TaskNewEntity getTask() {
        return task;
    }

    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setDirectionPositive() {
        this.direction = 1;
    }

    public void setDirectionNegative() {
        this.direction = -1;
    }

    public int getDirection() {
        return this.direction;
    }
}
