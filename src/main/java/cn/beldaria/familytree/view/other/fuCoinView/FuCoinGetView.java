/*
 * Animates up to five reward coins that bob up and down in a row across the middle of the view,
 * and reports taps on them. A background thread started by the constructors ticks every 50 ms. On
 * each tick it moves pending tasks into the visible coin list, lays out new coins, steps each
 * coin's swing and requests a redraw. The thread's updates, onTouch's scan and onDraw's copy all
 * lock the shared coin list. When neither coins nor tasks remain, onDraw shows a finished message
 * with a button, and onTouch reuses that button's bounds for taps.
 */
package cn.beldaria.familytree.view.other.fuCoinView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.userInfo.TaskNewEntity;
import cn.beldaria.familytree.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FuCoinGetView extends View implements Runnable, View.OnTouchListener {

    private int accentColor = Color.parseColor("#C26400");
    private int textColor = Color.parseColor("#FFFFFF");

    private Bitmap coinBitmap;
    private Paint paint;
    private int textSize;

    private Rect coinRect;
    private Rect buttonRect;

    private List<TaskNewEntity> tasks;// 金币任务数据
    private List<FuCoinViewEntity> coins; // 转换成相对应的可见的金币实体类

    /**
     * Cap on coins shown at once; the thread stops taking tasks when the list reaches it.
     */
    private int maxCoins = 5;
    /**
     * running is cleared on detach, and worker names the one thread allowed to keep looping. An
     * older thread exits on its next check once a new one replaces it.
     */
    private volatile boolean running = true;
    private volatile Thread worker;

    private FuCoinGetListener listener;

    private Random random;
    /**
     * Half the side of a coin's square, in pixels. Each tick resets it to one twelfth of the view
     * width, so the starting 70 only lasts until the first tick.
     */
    private int coinRadius = 70;

    private int swingRange = 60;// 金币上下摆动范围 高
    private int spacing = 20;// 金币间隔

    public FuCoinGetView(Context context) {
        super(context);
        init();
    }

    public FuCoinGetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FuCoinGetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        coinRect = new Rect();
        buttonRect = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(accentColor);
        paint.setStrokeWidth(5);

        coinBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_fu_coin);
        coins = new ArrayList<>();
        tasks = new ArrayList<>();
        random = new Random();
        setOnTouchListener(this);
        running = true;
        // Started from every constructor. The loop keeps going while running is true and it is
        // the current worker.
        worker = new Thread(this);
        worker.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop only if a detach stopped it; the thread from init still counts as
        // running at the first attach.
        if (!running) {
            running = true;
            worker = new Thread(this);
            worker.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only flags the loop to end; the thread leaves after its current tick and sleep.
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (coins != null && coins.size() > 0) { // 画出金币

            paint.setStyle(Paint.Style.FILL);
            textSize = (int) getContext().getResources().getDimension(R.dimen.sp_16);
            paint.setTextSize(textSize);

            // Draws from a copy taken under the lock, so the thread can change the list while
            // drawing goes on.
            List<FuCoinViewEntity> drawn;
            synchronized (coins) {
                drawn = new ArrayList<>(coins);
            }
            for (int i = 0; i < drawn.size(); i++) {
                FuCoinViewEntity coin = drawn.get(i);
                // The square spans coinRadius on each side of the coin's point shifted by its
                // swing offset; onTouch hit-tests the same bounds.
                coinRect.set(
                        coin.getPosition().x - coinRadius,
                        coin.getPosition().y + coin.getOffsetY() - coinRadius,
                        coin.getPosition().x + coinRadius,
                        coin.getPosition().y + coin.getOffsetY() + coinRadius);
                canvas.drawBitmap(coinBitmap, null, coinRect, paint);
                paint.setColor(accentColor);
                ViewUtil.drawTextCentered(canvas, coinRect, coin.getTask().getRewardFb() + "", paint);
            }
        } else if (coins != null && tasks != null && tasks.size() == 0) { // 画出已经领完了
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            textSize = (int) getContext().getResources().getDimension(R.dimen.sp_16);
            paint.setTextSize(textSize);
            int startY = (int) getContext().getResources().getDimension(R.dimen.dp_45);
            // coinRect is reused as a text box here: the first line runs from dp_45 down by dp_15,
            // and the second starts 10 px below it.
            coinRect.set(getWidth() / 2 - coinRadius,
                    startY,
                    getWidth() / 2 + coinRadius,
                    startY + (int) getContext().getResources().getDimension(R.dimen.dp_15));
            ViewUtil.drawTextCentered(canvas, coinRect, "福币已经领完了～", paint);
            int lastBottom = coinRect.bottom;
            coinRect.top = lastBottom + 10;
            coinRect.bottom = lastBottom + (int) getContext().getResources().getDimension(R.dimen.dp_18);
            ViewUtil.drawTextCentered(canvas, coinRect, "赶快去做新任务获得更多福币吧！", paint);

            textSize = (int) getContext().getResources().getDimension(R.dimen.sp_12);
            paint.setTextSize(textSize);
            int btnW = (int) getContext().getResources().getDimension(R.dimen.dp_36);
            // Button box, 2 × dp_36 wide and centred, from dp_16 to dp_46 below the second line;
            // onTouch tests taps against these bounds.
            buttonRect.set(
                    getWidth() / 2 - btnW,
                    coinRect.bottom + (int) getContext().getResources().getDimension(R.dimen.dp_16),
                    getWidth() / 2 + btnW,
                    coinRect.bottom + (int) getContext().getResources().getDimension(R.dimen.dp_46));

            ViewUtil.drawTextCentered(canvas, buttonRect, "去做任务", paint);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(buttonRect.left, buttonRect.top, buttonRect.right, buttonRect.bottom, 10, 10, paint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (coins != null && coins.size() > 0) {
                synchronized (coins) {
                    for (int i = 0; i < coins.size(); i++) {
                        Point point = coins.get(i).getPosition();
                        int offsetY = coins.get(i).getOffsetY();
                        if (x > point.x - coinRadius
                                && x < point.x + coinRadius
                                && y > point.y + offsetY - coinRadius
                                && y < point.y + offsetY + coinRadius) {
                            if (listener != null) {
                                listener.onCoinCollected(coins.get(i).getTask().getRewardFb(), coins.get(i).getTask().getId());
                            }
                            // Removal does not trigger re-layout: the remaining coins keep their
                            // places because their y is no longer 0.
                            coins.remove(i);
                            return false;
                        }
                    }
                }
            } else {
                // buttonRect stays all zero until the finished screen is drawn, and the strict
                // comparisons then match no tap.
                if (x > buttonRect.left
                        && x < buttonRect.right
                        && y > buttonRect.top
                        && y < buttonRect.bottom) {
                    if (listener != null) {
                        listener.onTaskButtonClick();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void run() {
        // Checking worker as well as running ends an old thread that is still sleeping when
        // onAttachedToWindow starts a new one.
        while (running && Thread.currentThread() == worker) {
            if (coins != null && tasks != null) {
                synchronized (coins) {
                // 取任务
                boolean reset = false;
                // Tasks are taken from the front of the list until the cap is hit or tasks run
                // out. Any move sets reset, so every coin is laid out again.
                if (coins.size() < maxCoins && tasks.size() > 0) {
                    while (tasks.size() > 0) {
                        coins.add(new FuCoinViewEntity(tasks.get(0)));
                        tasks.remove(0);
                        reset = true;
                        if (coins.size() == maxCoins) {
                            break;
                        }
                    }
                }

                int centerX = getWidth() / 2;
                int centerY = getHeight() / 2;
                // With a width of 720 this gives 60.
                coinRadius = getWidth() / 2 / 6;

                // 摆放及摆动
                for (int i = 0; i < coins.size(); i++) {
                    FuCoinViewEntity coin = coins.get(i);
                    if (coin.getPosition() == null) {
                        coin.setPosition(new Point());
                    }
                    // A y of 0 also triggers layout. Coins placed before the view had a height,
                    // when centerY was 0, are therefore placed again once it has one.
                    if (reset || coin.getPosition().y == 0) {
                        int factor = i % 2 == 0 ? 1 : -1;
                        // Coins alternate right and left of centre in steps of 2r + spacing. With
                        // width 720 (r 60, step 140), indices 0 to 4 land at x 360, 220, 500, 80
                        // and 640.
                        coin.getPosition().set(factor * (coinRadius * 2 + spacing) * ((i + 1) / 2) + centerX, centerY);
                        // Start offset is random in [-60, 59]; an even value starts the coin
                        // moving down, an odd one up.
                        coin.setOffsetY(random.nextInt(swingRange * 2) - swingRange);
                        if (coin.getOffsetY() % 2 == 0) {
                            coin.setDirectionDown();
                        } else {
                            coin.setDirectionUp();
                        }
                    } else {
                        int offsetY = coin.getOffsetY();
                        // Direction flips only once the offset reaches ±swingRange, and the 5 px
                        // step follows the check, so the offset stays within [-64, 64].
                        if (offsetY >= swingRange) {
                            coin.setDirectionUp();
                        } else if (offsetY <= -swingRange) {
                            coin.setDirectionDown();
                        }

                        if (coin.getDirection() > 0) {
                            offsetY += 5;
                        } else {
                            offsetY -= 5;
                        }
                        coin.setOffsetY(offsetY);
                    }

                }

                // postInvalidate is used because this runs off the UI thread.
                postInvalidate();
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(FuCoinGetListener listener) {
        this.listener = listener;
    }

    public interface FuCoinGetListener {

        /**
         * Called on a tap that hits a coin, with that coin's task reward and id, just before the
         * coin is removed.
         */
        void onCoinCollected(double rewardFb, int taskId);

        /**
         * Called when the finished screen's button is tapped.
         */
        void onTaskButtonClick();
    }
}
