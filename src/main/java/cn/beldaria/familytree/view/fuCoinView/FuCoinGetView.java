/*
 * Animates up to five reward coins, one per task whose state is "unReceive", each bobbing up and
 * down around a fixed slot on a horizontal row. A background thread started in init ticks about
 * every 50 ms: it moves queued tasks into coin entities, lays out their slots, advances each swing
 * offset and posts a redraw. onDraw, onTouch, setTasks and each tick all synchronize on the view,
 * so both lists are only touched under its monitor. Tapping a coin reports its reward and task id
 * to the listener and removes it. With no coins and nothing queued, a two-line message and an
 * outlined button are drawn, and tapping the button notifies the listener instead.
 */
package cn.beldaria.familytree.view.fuCoinView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.userInfo.TaskNewEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FuCoinGetView extends View implements View.OnTouchListener, Runnable
{

	/**
	 * Coins currently shown, never more than maxCoins; a coin's index decides its slot in the row.
	 */
	private List<FuCoinViewEntity> coinEntities;

	private Bitmap coinBitmap;

	private int coinTextColor = Color.parseColor("#C26400");
	private int emptyTextColor = Color.parseColor("#FFFFFF");

	private int maxCoins = 5;

	/**
	 * Half the side of each coin's square; it starts at 70, but every tick resets it to a twelfth
	 * of the view width, e.g. 60 for a 720 px wide view.
	 */
	private int coinRadius = 70;

	private int coinSpacing = 20;

	private Paint paint;

	private Rect drawRect;

	private int textSize;

	/**
	 * Read by the animation thread and cleared from another thread in release; once false, the
	 * loop exits after its current sleep.
	 */
	private volatile boolean running = true;

	/**
	 * Offsets bounce around the resting y by about this many pixels each way.
	 */
	private int maxSwing = 60;

	/**
	 * Unreceived tasks waiting for a free coin slot, consumed from the front by the tick.
	 */
	private List<TaskNewEntity> pendingTasks;

	private Random random;

	/**
	 * Only set while the empty state is drawn; until then all its edges are 0, so the strict
	 * comparisons in onTouch can never match.
	 */
	private Rect buttonRect;

	public interface FuCoinGetListener
	{
		void onCoinCollected(double fuCoinNum, int taskId);

		void onTaskButtonClicked();
	}

	private FuCoinGetListener listener;

	public FuCoinGetView(Context context)
	{
		super(context);
		init();
	}

	public FuCoinGetView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public FuCoinGetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	public void setListener(FuCoinGetListener l)
	{
		this.listener = l;
	}

	/**
	 * The thread starts here, before the view is measured, so early ticks see a width and height
	 * of 0.
	 */
	private void init()
	{
		drawRect = new Rect();
		buttonRect = new Rect();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(coinTextColor);
		paint.setStrokeWidth(5);
		coinBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_fu_coin);
		coinEntities = new ArrayList<>();
		pendingTasks = new ArrayList<>();
		random = new Random();
		this.setOnTouchListener(this);
		running = true;
		new Thread(this).start();
	}

	/**
	 * Synchronized with the tick, onTouch and setTasks so the lists cannot change while they are
	 * being drawn.
	 */
	@Override
	protected synchronized void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (coinEntities != null && coinEntities.size() > 0)
		{
			// Style is reset to FILL because drawing the empty-state button leaves the shared
			// paint in STROKE.
			paint.setStyle(Paint.Style.FILL);
			textSize = (int) getContext().getResources().getDimension(R.dimen.sp_16);
			paint.setTextSize(textSize);
			for (int i = 0; i < coinEntities.size(); i++)
			{
				FuCoinViewEntity entity = coinEntities.get(i);
				drawRect.set(entity.getPosition().x - coinRadius,
						entity.getPosition().y + entity.getOffset() - coinRadius,
						entity.getPosition().x + coinRadius,
						entity.getPosition().y + entity.getOffset() + coinRadius);
				canvas.drawBitmap(coinBitmap, null, drawRect, paint);
				paint.setColor(coinTextColor);
				drawCenteredText(canvas, drawRect, entity.getTask().getRewardFb() + "", paint);
			}
		}
		else if (coinEntities != null && pendingTasks != null && pendingTasks.size() == 0)
		{
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(emptyTextColor);
			textSize = (int) getContext().getResources().getDimension(R.dimen.sp_16);
			paint.setTextSize(textSize);

			int paddingTop = (int) getContext().getResources().getDimension(R.dimen.dp_45);
			drawRect.set(getWidth() / 2 - coinRadius,
					paddingTop,
					getWidth() / 2 + coinRadius,
					paddingTop + (int) getContext().getResources().getDimension(R.dimen.dp_15));
			drawCenteredText(canvas, drawRect, "福币已经领完了～", paint);

			// The second message line starts 10 px below the first and ends dp_18 below the first
			// line's bottom.
			drawRect.top = drawRect.bottom + 10;
			drawRect.bottom += (int) getContext().getResources().getDimension(R.dimen.dp_18);
			drawCenteredText(canvas, drawRect, "赶快去做新任务获得更多福币吧！", paint);

			textSize = (int) getContext().getResources().getDimension(R.dimen.sp_12);
			paint.setTextSize(textSize);

			// The button is twice dp_36 wide and spans from dp_16 to dp_46 below the second line;
			// onTouch reuses this rect for its hit test.
			int halfButtonWidth = (int) getContext().getResources().getDimension(R.dimen.dp_36);
			buttonRect.set(getWidth() / 2 - halfButtonWidth,
					drawRect.bottom + (int) getContext().getResources().getDimension(R.dimen.dp_16),
					getWidth() / 2 + halfButtonWidth,
					drawRect.bottom + (int) getContext().getResources().getDimension(R.dimen.dp_46));
			drawCenteredText(canvas, buttonRect, "去做任务", paint);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRoundRect(buttonRect.left, buttonRect.top, buttonRect.right, buttonRect.bottom, 10, 10, paint);
		}
	}

	/**
	 * Places the text's font box vertically centered in the rect: for a rect from 100 to 140 with
	 * font top -20 and bottom 5, the box is 25 tall, (40 - 25) / 2 = 7, so the baseline is 100 + 7
	 * + 20 = 127.
	 */
	private void drawCenteredText(Canvas canvas, Rect contentRect, String content, Paint paint)
	{
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		int textY = (contentRect.top + (contentRect.bottom - contentRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
		// The CENTER alignment stays on the shared paint, which matches every caller since all
		// text goes through this method.
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(content, contentRect.centerX(), textY, paint);
	}

	/**
	 * Each pass runs one tick under the view's monitor, then sleeps outside it so drawing and
	 * touches can get in.
	 */
	@Override
	public void run()
	{
		while (running)
		{
			boolean isAddTaskEvent = false;
			synchronized (this)
			{
			if (coinEntities != null && pendingTasks != null)
			{
				// Fills free slots from the queue's front; with 3 coins and 4 queued tasks, 2 move
				// over and 2 wait for coins to be collected.
				if (coinEntities.size() < maxCoins && pendingTasks.size() > 0)
				{
					while (pendingTasks.size() > 0)
					{
						isAddTaskEvent = true;
						coinEntities.add(new FuCoinViewEntity(pendingTasks.get(0)));
						pendingTasks.remove(0);
						if (coinEntities.size() == maxCoins)
						{
							break;
						}
					}
				}

				int centerX = getWidth() / 2;
				int centerY = getHeight() / 2;
				coinRadius = getWidth() / 2 / 6;
				for (int i = 0; i < coinEntities.size(); i++)
				{
					FuCoinViewEntity entity = coinEntities.get(i);
					if (entity.getPosition() == null)
					{
						entity.setPosition(new Point());
					}
					// Any addition re-lays out every coin with a fresh random offset, since slots
					// depend on index; y == 0 catches new points and also ticks before the height
					// is known (centerY 0), so layout repeats until the view is measured.
					if (isAddTaskEvent || entity.getPosition().y == 0)
					{
						// coins are laid out alternately to the right and left of the center
						if (i % 2 == 0)
						{
							// Even indices go right and odd ones left, one step of 2r + spacing
							// per pair: with width 720 (r 60, step 140) the x values for indices 0
							// to 4 are 360, 220, 500, 80 and 640.
							entity.getPosition().set((coinRadius * 2 + coinSpacing) * ((i + 1) / 2) + centerX, centerY);
						}
						else
						{
							entity.getPosition().set(-(coinRadius * 2 + coinSpacing) * ((i + 1) / 2) + centerX, centerY);
						}
						// Start offset lies in -60..59; its parity picks the first direction, so
						// coins do not move in step.
						entity.setOffset(random.nextInt(maxSwing * 2) - maxSwing);
						if (entity.getOffset() % 2 == 0)
						{
							entity.setDirectionPositive();
						}
						else
						{
							entity.setDirectionNegative();
						}
					}
					else
					{
						// Direction flips only once the offset reaches a limit, and with 5 px
						// steps from a random start it can pass the limit by up to 4 px.
						if (entity.getOffset() >= maxSwing)
						{
							entity.setDirectionNegative();
						}
						else if (entity.getOffset() <= -maxSwing)
						{
							entity.setDirectionPositive();
						}
						if (entity.getDirection() > 0)
						{
							entity.setOffset(entity.getOffset() + 5);
						}
						else
						{
							entity.setOffset(entity.getOffset() - 5);
						}
					}
				}
				// postInvalidate is used because this runs off the UI thread.
				postInvalidate();
			}
			}

			try
			{
				// 50 ms per tick gives about 20 ticks a second, i.e. a swing speed of about 100 px
				// per second.
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Ends the animation thread (running is cleared only here) and frees the coin bitmap.
	 */
	public void release()
	{
		running = false;

		if (coinBitmap != null)
		{
			if (!coinBitmap.isRecycled())
			{
				coinBitmap.recycle();
			}
		}
	}

	/**
	 * Only ACTION_DOWN is handled, and returning false leaves the event unconsumed.
	 */
	@Override
	public synchronized boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (coinEntities == null || coinEntities.size() == 0)
			{
				if (x > buttonRect.left && x < buttonRect.right && y > buttonRect.top && y < buttonRect.bottom)
				{
					if (listener != null)
					{
						listener.onTaskButtonClicked();
					}
				}
			}
			else
			{
				// The first hit in list order wins; the coin is removed after the listener runs,
				// and the others keep their slots until the next addition re-lays them out.
				for (int i = 0; i < coinEntities.size(); i++)
				{
					Point position = coinEntities.get(i).getPosition();
					int offset = coinEntities.get(i).getOffset();
					// The hit box is the square around the coin as drawn, at its current swing
					// offset.
					if (x > position.x - coinRadius && x < position.x + coinRadius &&
							y > position.y + offset - coinRadius && y < position.y + offset + coinRadius)
					{
						if (listener != null)
						{
							listener.onCoinCollected(coinEntities.get(i).getTask().getRewardFb(), coinEntities.get(i).getTask().getId());
						}
						coinEntities.remove(i);
						break;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Replaces everything: on-screen coins vanish at once, and only tasks in state "unReceive" are
	 * queued for the next tick to turn into coins.
	 */
	public synchronized void setTasks(List<TaskNewEntity> tasks)
	{
		pendingTasks.clear();
		coinEntities.clear();
		if (tasks != null && tasks.size() > 0)
		{
			for (int i = 0; i < tasks.size(); i++)
			{
				if (tasks.get(i).getState().equals("unReceive"))
				{
					pendingTasks.add(tasks.get(i));
				}
			}
		}
	}

}
