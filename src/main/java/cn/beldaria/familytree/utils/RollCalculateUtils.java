/*
 * Detects when a scroll offset has stopped changing by sampling it at most once every 1200 ms from
 * one shared instance.
 */
package cn.beldaria.familytree.utils;

public class RollCalculateUtils {
    public static RollCalculateUtils instance;
    private float lastOffset1 = -500;
    private long lastTime = 0;
    private int frameCount = 0;
    private RollCalculateUtils(){

    }
    public static RollCalculateUtils getInstance(){
        if (instance==null){
            instance = new RollCalculateUtils();
        }
        return instance;
    }

    public boolean isScrollSettled(float offset){
        // lastTime is never reset to 0, so this branch runs only on the first call to the shared
        // instance.
        if(lastTime == 0){
            lastTime = System.currentTimeMillis();
            lastOffset1 = offset;
            return false;
        }else {
           // Calls within 1200 ms of the last sample return false and change nothing. Example:
           // offset 100 at the first call; 300 after 1.3 s, which has moved, so it is stored and
           // the call returns false; 300.4 after another 1.3 s, which has moved less than 1, so
           // the call returns true.
           if((System.currentTimeMillis() - lastTime) > 1200 ){
                lastTime = System.currentTimeMillis();
                if(Math.abs(offset - lastOffset1) < 1)
                    return true;

                lastOffset1 = offset;
           }
            return false;
        }
    }
}
