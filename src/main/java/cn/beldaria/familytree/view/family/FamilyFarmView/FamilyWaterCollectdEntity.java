/*
 * Animates one collectable water drop and carries its amount and source labels. bounce follows the
 * same steps as the worm's crawl but peaks at 60, so a round's peaks are 60, 60, 30 and 20,
 * followed by a 1500 ms rest at height 0.
 */
package cn.beldaria.familytree.view.family.FamilyFarmView;

import java.util.Random;

public class FamilyWaterCollectdEntity {

    /**
     * 水滴当前的高度
     */
    private int height;

    /**
     * 水滴的最大高度
     */
    private final int maxHeight = 60;

    private boolean retreating = false;

    private int cycles = 0;

    private long lastHitTime = 0;

    /**
     * 水滴量
     */
    private String amount;

    /**
     * 水滴来源
     */
    private String source;

    public FamilyWaterCollectdEntity() {
        // A random start from 0 to 59 keeps drops out of step. Because getHeight doubles it, a
        // drop can be drawn up to 120 pixels above its base.
        height = new Random().nextInt(60);
        retreating = false;
    }

    /**
     * 绘制时使用的高度（内部高度的两倍）
     */
    public int getHeight() {
        return height * 2;
    }

    public String getAmount() {
        return amount;
    }

    public String getSource() {
        return source;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void bounce() {
        //跳动几轮后暂停1500毫秒
        if (lastHitTime > 0 && System.currentTimeMillis() - lastHitTime < 1500) {
            height = 0;
            return;
        }

        // Clearing lastHitTime keeps the rest check off until the fourth hop of the next round
        // ends.
        lastHitTime = 0;
        if (!retreating) {
            height = height + 2;
        } else {
            height = height - 2;
        }
        if (cycles == 0 && height >= maxHeight) {
            height = maxHeight;
            retreating = true;
        } else if (cycles != 0 && height >= (maxHeight / cycles)) {
            height = (maxHeight / cycles);
            retreating = true;
        } else if (height <= 0) {
            height = 0;
            retreating = false;

            cycles = cycles + 1;
            if (cycles > 3) {
                cycles = 0;
                lastHitTime = System.currentTimeMillis();
            }
        }
    }
}
