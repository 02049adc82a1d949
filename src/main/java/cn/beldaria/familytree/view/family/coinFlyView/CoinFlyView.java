/*
 * Animates up to 15 coin images that spin while flying from around the layout's centre toward a
 * target offset, and reports each coin's end to a listener. startFly removes leftover coin views
 * and then posts one coin every 100 ms, each running a combined rotate-and-translate animation.
 * When a coin ends, it is hidden, the finished count grows, and the listener learns whether all
 * coins are done. Coins are tagged "coin_animation" so that the next run can remove them.
 */
package cn.beldaria.familytree.view.family.coinFlyView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Random;

@SuppressLint("AppCompatCustomView")
public class CoinFlyView extends RelativeLayout {

    public CoinFlyView(Context context) {
        super(context);
    }

    public CoinFlyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinFlyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Duration in ms of both the rotation and the movement.
     */
    private static final int ANIM_TIME=1000;

    /**
     * Coins finished in the current run. Inside startFly it is hidden by the count parameter, so
     * the code uses CoinFlyView.this.count.
     */
    int count=0;
    /**
     * Set for a whole run and cleared when the last coin ends, or at once for a run of no coins.
     * Calls in between are ignored.
     */
    boolean animating=false;
    /**
     * 开始金币动画
     * @param x 用于计算目标位置x的偏移
     * @param y 目标位置y的偏移
     * @param count 金币个数
     * @param type 类型，回调时传回
     */
    public void startFly(final float x, final float y, final int count, final int type){
        if(animating){
            return;
        }
        animating=true;

        final int size = DensityUtil.dp2px(30);
        this.count=0;

        // Final x shift from the centred position: for example, width 400 and x 50 give 150.
        final float targetX=(getWidth()/2)-x;
        //清除所有动画
        removeCoinViews();

        // Capped at 15. A request for 20 shows 15 coins, but the listener still receives 20 as its
        // total.
        final int totalPlus=count>15?15:count;
        // With zero or fewer coins, nothing is posted and the listener is never called.
        if(totalPlus<=0){
            animating=false;
        }

        final Random random=new Random();
        for(int i=0;i<totalPlus;i++){
            // The coins start 100 ms apart, so 15 coins begin over 1.4 s.
            int timeDelay=i*100;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    final ImageView imageView=new ImageView(getContext());
                    LayoutParams params=new LayoutParams(size,size);
                    params.addRule(CENTER_IN_PARENT);
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.drawable.icon_farm_fruit_3);
                    imageView.setTag("coin_animation");
                    addView(imageView);

                    AnimationSet set=new AnimationSet(true);
                    set.setRepeatMode(Animation.RESTART);
                    set.setRepeatCount(1);

                    // Starts from a random offset of -100..99 px in x and -50..49 px in y around
                    // the centre, and ends at (targetX, y).
                    Animation translateAnimation=new TranslateAnimation(
                            random.nextInt(200)-100,
                            targetX,
                            random.nextInt(100)-50,
                            y);
                    translateAnimation.setDuration(ANIM_TIME);
                    translateAnimation.setRepeatMode(Animation.RESTART);
                    translateAnimation.setRepeatCount(0);


                    // Two full turns about the coin's own centre.
                    Animation rotateAnimation=new RotateAnimation(
                            0,720,
                            Animation.RELATIVE_TO_SELF
                            ,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setDuration(ANIM_TIME);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    rotateAnimation.setRepeatCount(0);

                    set.addAnimation(rotateAnimation);
                    set.addAnimation(translateAnimation);

                    set.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The coin is hidden but stays a child until the next startFly removes
                            // it.
                            imageView.setVisibility(GONE);
                            imageView.clearAnimation();
                            animation.cancel();
                            CoinFlyView.this.count++;

                            /*当所有动画结束 显示+XX号*/
                            listener.onFlyFinished(CoinFlyView.this.count==totalPlus,type,CoinFlyView.this.count,count);

                            if(CoinFlyView.this.count==totalPlus){
                                animating=false;
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    imageView.startAnimation(set);
                }
            },timeDelay);
        }
    }

    /**
     * 清除所有动画
     */
    private void removeCoinViews(){
        int childCount=getChildCount();
        for(int i=0;i<childCount;i++){
            View view=getChildAt(i);
            // Only views carrying the coin tag are removed.
            if(view!=null && view instanceof ImageView && view.getTag()!=null && view.getTag() instanceof String && ((String) view.getTag()).equals("coin_animation")){
                LogHelper.getInstance().log("remove ani:"+i+"   all:"+childCount);
                removeViewAt(i);
                // Removing a child shifts the later ones down, so the same index is checked again.
                childCount--;
                i--;
            }
        }
    }

    /**
     * 回调接口
     */
    FinishAnimationListener listener;

    public FinishAnimationListener getListener() {
        return listener;
    }

    public void setListener(FinishAnimationListener listener) {
        this.listener = listener;
    }

    public interface FinishAnimationListener{
        /**
         * all is true for the last coin, curPosi is the number of coins finished so far, and total
         * is the count requested before the cap.
         */
        void onFlyFinished(boolean all, int type, int curPosi, int total);
    }
}
