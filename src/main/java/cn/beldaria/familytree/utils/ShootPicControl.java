/*
 * Tracks yaw and pitch readings, in degrees, for capture points laid out in rings. The
 * 90-degree-pitch ring takes up to twelve points spaced about 30 degrees of yaw. The 45 and 135
 * rings space points about 45 degrees apart. Each diagonal ring's first point must lie within 2
 * degrees of yaw of the first 90 point, so that ring has to start first. reset must run before any
 * add, count or remove call, because the lists start null. The level and flipped flags stay set
 * until setLevel or setFlipped changes them, and reset leaves them as they are.
 */
package cn.beldaria.familytree.utils;

import java.util.ArrayList;
import java.util.List;

public class ShootPicControl {
    private List<Float> ninetyDegreeAngles;//90度角序列
    private List<Float> diagonal135Angles;//135度角序列
    private List<Float> diagonal45Angles;
    private boolean levelReached;//判断是否是平角
    private boolean flipped;//翻转后达到180度

    /**
     * Drops the newest point so the next add compares against the one before; on an empty list
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeLastNinety()
    {
        ninetyDegreeAngles.remove(ninetyDegreeAngles.size()-1);
    }

    public void removeLastDiagonal135()
    {
        diagonal135Angles.remove(diagonal135Angles.size()-1);
    }

    public int getDiagonal45Count(){
        return  diagonal45Angles.size();
    }

    public int getNinetyCount(){
        return ninetyDegreeAngles.size();
    }

    public int getDiagonal135Count(){
        return diagonal135Angles.size() ;
    }

    public boolean isLevel() {
        return levelReached;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void reset() {
        ninetyDegreeAngles = new ArrayList<>();
        diagonal135Angles = new ArrayList<>();
        diagonal45Angles = new ArrayList<>();

    }

    public void setLevel(boolean levelReached) {
        this.levelReached = levelReached;
    }

    public void setFlipped(boolean flipped){
        this.flipped  = flipped;
    }

    public void  removeLastDiagonal45(){
        diagonal45Angles.remove(diagonal45Angles.size()-1);
    }

    /** 检查是否是平角*/
    public boolean checkLevel(float pitch){
        // Level means |pitch| under 5 degrees; a false result leaves an earlier true flag in
        // place.
        if(Math.abs(pitch) >= 0 && Math.abs(pitch) < 5)
        {
            setLevel(true);
            return  true;
        }
        return false;
    }

    /** 检查是否已翻转*/
    public boolean checkFlip(float pitch){
        // Flipped means |pitch| from 175 to 180 inclusive.
        if(Math.abs(pitch) >= 175 && Math.abs(pitch) <= 180)
        {
            setFlipped(true);
            return  true;
        }
        return false;
    }

    public boolean addDiagonal45Point(float yaw,float pitch){
        if(Math.abs(pitch) > 43 && Math.abs(pitch) < 46)//判断倾斜度是否是45度
        {
            if(diagonal45Angles.size() == 0){//判断是否是第一个点
                // Wraps the yaw difference into the range -180 to 180. Example: yaw 0.5 and first
                // point 359.5 give -359 % 360 = -359, +540 = 181, % 360 = 181, -180 = 1, accepted.
                if(Math.abs(((yaw-ninetyDegreeAngles.get(0))%360+540)%360-180) < 2)
                {
                    diagonal45Angles.add(yaw);
                    return true;
                }
            }else{
                float last = diagonal45Angles.get(diagonal45Angles.size()-1);//取出最后一个角度
                // Unwraps past 360: last 340 and yaw 25 become 385, delta 45, accepted. The stored
                // value is the unwrapped 385, so later raw yaws are lifted above it in turn.
                if(yaw < last){
                    yaw+=360;
                }

                float delta = yaw-last;
                //判断角度差是否在范围内
                if(delta > 43 && delta < 46)
                {
                    diagonal45Angles.add(yaw);
                    return  true;
                }
            }
        }
        return  false;
    }
    public boolean addNinetyPoint(float yaw,float pitch){
        if(Math.abs(pitch) > 88 && Math.abs(pitch) < 92)//判断倾斜度是否是90度
        {
            // The first 90 point is accepted at any yaw and becomes the reference for both
            // diagonal rings.
            if(ninetyDegreeAngles.size() == 0){//判断是否是第一个点
                ninetyDegreeAngles.add(yaw);
                return true;
            }else if(ninetyDegreeAngles.size() < 12){
                float last = ninetyDegreeAngles.get(ninetyDegreeAngles.size()-1);//取出最后一个角度
                if(yaw < last){
                    yaw+=360;
                }

                float delta = yaw-last;
                //判断角度差是否在范围内
                if(delta > 28 && delta < 32)
                {
                    ninetyDegreeAngles.add(yaw);
                    return  true;
                }
            }
        }
        return  false;
    }

    public boolean addDiagonal135Point(float yaw,float pitch){
        if(Math.abs(pitch) > 133 && Math.abs(pitch) < 136)//判断倾斜度是否是135度
        {
            if(diagonal135Angles.size() == 0){//判断是否是第一个点
                if(Math.abs(((yaw-ninetyDegreeAngles.get(0))%360+540)%360-180) < 2)
                {
                    diagonal135Angles.add(yaw);
                    return true;
                }
            }else{
                float last = diagonal135Angles.get(diagonal135Angles.size()-1);//取出最后一个角度
                if(yaw < last){
                    yaw+=360;
                }

                float delta = yaw-last;
                //判断角度差是否在范围内
                if(delta > 43 && delta < 46)
                {
                    diagonal135Angles.add(yaw);
                    return  true;
                }
            }
        }
        return  false;
    }

}
