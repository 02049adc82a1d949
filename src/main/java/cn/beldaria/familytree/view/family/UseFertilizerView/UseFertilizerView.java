/*
 * Plays a one-shot animation in which the shovel image slides left to right along the top while
 * fertilizer images drop from evenly spaced columns the shovel has passed. A thread started on
 * attach calls postInvalidate every interval ms. Each onDraw advances the shovel by step and each
 * passed fertilizer by fertilizerStep, and onSizeChanged sizes both so that a full crossing takes
 * about duration/interval frames. start2 unpauses the animation. When the shovel would pass the
 * right edge, onDraw resets it, pauses and calls the listener.
 */
package cn.beldaria.familytree.view.family.UseFertilizerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;

import java.util.ArrayList;
import java.util.List;

public class UseFertilizerView extends View implements Runnable {

    private Bitmap shovelBitmap;
    private Bitmap fertilizerBitmap;
    private Paint paint;
    private Rect rect;
    private int shovelSize = getResources().getDimensionPixelOffset(R.dimen.dp_17);
    private int fertilizerSize = getResources().getDimensionPixelOffset(R.dimen.dp_47);

    /**
     * duration/interval gives 25 frames per crossing, and count is the number of fertilizer
     * columns.
     */
    private final int duration=5000;
    private final int interval=200;
    private final int count=6;
    private List<FertilizerEntity> fertilizers=new ArrayList<>();
    /**
     * Pixels per frame: for example, a width of 500 gives 20. offset is an int, so `offset+=step`
     * drops the fraction on each frame.
     */
    private double step=0;
    private double fertilizerStep=0;
    private int offset=0;
    /**
     * Starts true, so nothing is drawn until start2.
     */
    private boolean paused=true;
    /**
     * Both fields are volatile because the refresh thread reads them.
     */
    private volatile boolean detached=false;
    private volatile Thread refreshThread;

    public UseFertilizerView(Context context) {
        super(context);
        init();
    }

    public UseFertilizerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UseFertilizerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化画笔、图片
     */
    private void init(){
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        rect=new Rect();

        shovelBitmap= BitmapFactory.decodeResource(getResources(),R.drawable.icon_farm_shovel);
        fertilizerBitmap=BitmapFactory.decodeResource(getResources(),R.drawable.icon_farm_fertilizer_single);
        // The thread posts a redraw every interval while attached. While paused, onDraw
        // returns at once.
    }

    /**
     * 开始播放动画
     */
    public void start2(){
        paused=false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached=false;
        // Each attach starts a new thread. An older thread stops because it is no longer
        // refreshThread.
        refreshThread=new Thread(this);
        refreshThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached=true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(paused){
            return;
        }
        rect.set(offset,0,offset+fertilizerSize,fertilizerSize);
        // The end of the run is checked before drawing. The listener runs on the UI thread inside
        // onDraw.
        if(offset+fertilizerSize>getWidth()){
            offset=0;
            paused=true;
            if(listener!=null){
                listener.onFinish();
            }
        }else{
            canvas.drawBitmap(shovelBitmap,null,rect,paint);
            offset+=step;
        }

        for(FertilizerEntity entity:fertilizers){
            // A column is drawn once the shovel has passed its x, and columns that reach the right
            // edge are skipped. Every other column is set back to y=0, so after the run ends with
            // offset 0, all columns restart from the top.
            if(offset>entity.getX()&&entity.getX()+shovelSize<getWidth()){
                // Shifted by half a shovelSize horizontally and by half a fertilizerSize
                // vertically, below the shovel image.
                rect.set(
                        entity.getX()+(shovelSize/2)
                        ,entity.getY()+(fertilizerSize/2)
                        ,entity.getX()+shovelSize+(shovelSize/2)
                        ,entity.getY()+(fertilizerSize/2)+shovelSize
                );
                canvas.drawBitmap(fertilizerBitmap,null,rect,paint);
                entity.setY((int) (entity.getY()+fertilizerStep));
            }else{
                entity.setY(0);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fertilizers.clear();
        // Column width: for example, w=600 gives columns at x = 0, 100, …, 500.
        int c=w/count;
        fertilizerStep=h*1.0/(duration/interval);//每次增加的像素
        step=w*1.0/(duration/interval);
        for(int i=0;i<count;i++){
            FertilizerEntity entity=new FertilizerEntity();
            entity.setX(i*c);
            entity.setY(0);
            fertilizers.add(entity);
        }
    }

    @Override
    public void run() {
        // The loop ends once detached or replaced; attaching to a window starts it.
        while (true&&!detached&&Thread.currentThread()==refreshThread) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            postInvalidate();
        }
    }

    /** 回调接口*/
    private UseFertilizerFinishListener listener;
    public void setListener(UseFertilizerFinishListener listener) {
        this.listener = listener;
    }
    public interface UseFertilizerFinishListener{
        void onFinish();
    }
}
