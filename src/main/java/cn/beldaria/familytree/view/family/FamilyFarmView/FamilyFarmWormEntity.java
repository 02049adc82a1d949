/*
 * Animates a worm's hops and holds the text shown above it. Each crawl call moves the height two
 * units. The first hop of a round peaks at 6 and later hops peak at 6 / cycles, giving peaks of 6,
 * 6, 3 and 2. The worm then rests at height 0 for 1500 ms before the next round.
 */
package cn.beldaria.familytree.view.family.FamilyFarmView;

import java.io.Serializable;
import java.util.Random;

public class FamilyFarmWormEntity implements Serializable {

    /**
     * 当前高度
     */
    private int height;

    /**
     * 最大高度为6
     */
    private int maxHeight;

    private boolean retreating = false;

    private int cycles = 0;

    private long lastHitTime = 0;


    /**
     * 虫子点击后，显示在虫子头上的信息
     */
    private String message;


    public FamilyFarmWormEntity() {
        Random random = new Random();
        // A random start from 0 to 19 staggers the worms; any value of 4 or more is clamped to 6
        // on the first crawl.
        height = random.nextInt(20);

        maxHeight = 6;
        retreating = false;
    }

    /**
     * 绘制时使用的高度（内部高度的两倍）
     */
    public int getHeight() {
        return height * 2;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void crawl() {
        //跳动几轮后暂停1500毫秒
        if (lastHitTime > 0 && System.currentTimeMillis() - lastHitTime < 1500) {
            height = 0;
            return;
        }

        // Reached once no rest is pending or the 1500 ms rest is over; clearing lastHitTime keeps
        // the rest check off until the next round ends.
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

            // Counts finished hops. When the count passes 3 it resets and stamps the time that
            // starts the rest.
            cycles = cycles + 1;
            if (cycles > 3) {
                cycles = 0;
                lastHitTime = System.currentTimeMillis();
            }
        }
    }
}
