/*
 * Holds one fruit's ripeness stage and the sway of its branch. Each swing call moves the offset
 * one step and getOffset reads it back.
 */
package cn.beldaria.familytree.view.family.FamilyFarmView;

import java.io.Serializable;
import java.util.Random;

public class FamilyFarmFruitEntity implements Serializable {

    /**
     * 果子的状态：0 未成熟；1 正在成熟；2 已经成熟；
     */
    private int status;

    /**
     * 树枝摇摆时的偏移量
     */
    private double offset;

    /**
     * 标记摇摆时是否在回落
     */
    private boolean reversing = false;

    /**
     * 最大偏移量
     */
    private double maxOffset;;


    public FamilyFarmFruitEntity() {
        Random random = new Random();
        // nextInt(2) yields only 0 or 1, so a new fruit never starts ripe; initFruits overwrites
        // this value.
        status = random.nextInt(2);
        // Starts at a whole number from 0 to 7, which can exceed maxOffset; the first swing clamps
        // it to 1.5 and turns it back.
        offset = random.nextInt(8);
        reversing = false;
        maxOffset = 1.5;
    }

    public int getStatus() {
        return status;
    }

    public double getOffset() {
        return offset;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 树枝摇动
     */
    public void swing() {
        if (!reversing) {
            offset = offset + 0.2;
        } else {
            offset = offset - 0.2;
        }
        // From 0 it takes eight steps of 0.2 to pass 1.5 and clamp. It then steps down 1.3, 1.1
        // and so on until it reaches or drops below zero and is reset to 0.
        if (offset >= maxOffset) {
            offset = maxOffset;
            reversing = true;
        } else if (offset <= 0.0) {
            offset = 0;
            reversing = false;
        }
    }
}
