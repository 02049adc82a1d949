/*
 * Draws six labelled circles spaced evenly on a ring and lets the user spin the ring by dragging
 * from one of the circles, with a fling that slows down after a fast drag. onDraw places each item
 * from mStartAngle and stores its centre in itemX/itemY, and findItemAt hit-tests touches against
 * those stored centres, so a touch is matched to the last drawn frame. onTouchEvent turns finger
 * movement into degrees with angleOf and quadrantOf and adds them to mStartAngle. On release it
 * either treats the gesture as a tap that toggles the highlighted item or posts an
 * AutoFlingRunnable. Taps and rotation stops go to the ClickPos listener, which must be set before
 * an item is released because it is called without a null check.
 */
package cn.beldaria.familytree.view.other.rotate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.DisplayUtil;

/**
 * 环形菜单控件
 */
public class RotateView extends View {

	private Paint circlePaint;
	/**
	 * Six labels, matching the six slots of itemX/itemY and the fixed count of 6 in findItemAt;
	 * onDraw spaces them 360 / labels.length degrees apart.
	 */
	private String[] labels = new String[] { "同宗", "同事", "同友", "同城", "同乡", "同学" };
	private int[] itemY = new int[6];
	private int[] itemX = new int[6];
	float itemRadius;
	private int textColor;
	private float textSize;
	private float baseRadius;
	private TextPaint textPaint;
	private Paint itemPaint;
	private Paint highlightPaint;
	private Paint highlightRingPaint;
	private Rect textBounds;
	/**
	 * Index of the item drawn with a white fill and halos, or -1 for none; taps keep it equal to
	 * selectedIndex, but setClickPos(int) can change selectedIndex alone.
	 */
	private int highlightIndex;
	/**
	 * Angle in degrees of item 0 from the positive x axis; because screen y grows downward, larger
	 * angles turn clockwise. Dragging, flinging and setmStartAngle all add to it, and onDraw
	 * reduces it modulo 360.
	 */
	private float mStartAngle;
	/**
	 * Gap in pixels between an item and its highlight halos. Each setmStartAngle call moves it by
	 * at most 0.08.
	 */
	private float ringGap = 2;
	private boolean reverseDirection;
	/**
	 * -1 when nothing is selected; tapping the selected item again resets it to -1.
	 */
	private int selectedIndex = -1;
	private int forwardSteps = 0;
	private int backwardSteps = 0;
	private ClickPos clickListener;
	private int viewWidth, viewHeight;
	/**
	 * Item hit by ACTION_DOWN, or -1; while it is -1, MOVE and UP events are ignored here.
	 */
	private int pressedIndex;
	private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	private int downX;
	private float lastTouchX, lastTouchY;
	private long downTime;
	/**
	 * Degrees per second that a release must exceed to start a fling.
	 */
	private int minFlingVelocity = 300;
	private AutoFlingRunnable flingRunnable;
	private boolean flinging;
	private float moveDistance;
	private boolean moved;
	private int diameter;
	/**
	 * Releases that turned the ring by more than this many degrees are consumed here; smaller ones
	 * fall through to View.onTouchEvent.
	 */
	private static final int NOCLICK_VALUE = 3;

	public RotateView(Context context) {
		this(context, null);
	}

	/**
	 * Tests a square of side 2 × itemRadius around each centre rather than the circle, so points
	 * just outside a circle's edge near the corners still hit; returns the lowest matching index
	 * or -1.
	 */
	private int findItemAt(float x, float y) {
		for (int i = 0; i < 6; i++) {
			// 点击位置 x 坐标处于子控件的内部
			if (x >= itemX[i] - itemRadius && x <= itemRadius + itemX[i]) {
				// 点击位置 y 坐标处于子控件的内部
				if (itemY[i] - itemRadius <= y && itemY[i] + itemRadius >= y) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Returns asin(dy / distance) in degrees, the angle above or below the horizontal through the
	 * centre, in the range -90..90. Mirror points on the left and right give the same value, so
	 * callers use quadrantOf to fix the sign. With diameter 500, the point (250, 400) gives
	 * asin(150 / 150) = 90.
	 */
	private float angleOf(float x, float y) {
		double deltaX = x - diameter / 2d, deltaY = y - diameter / 2d;
		double length = Math.hypot(deltaX, deltaY);
		return (float) (Math.asin(deltaY / length) * 180 / Math.PI);
	}

	/**
	 * Quadrant 1 is top-right because y grows downward. The int casts truncate toward zero, so
	 * points on a centre line or less than one pixel left of or above it count as right or bottom.
	 */
	private int quadrantOf(float x, float y) {
		// 一个正方形，被横纵两条直线分成四个部分，按顺序分别是1，2，3，4，如在第一象限则返回1，以此类推
		if ((int) (x - diameter / 2) >= 0) { // 属于1，4象限
			if ((int) (y - diameter / 2) >= 0) { // 属于4象限
				return 4;
			}
			return 1;
		} else { // 属于2，3象限
			if ((int) (y - diameter / 2) >= 0) { // 属于3象限
				return 3;
			}
			return 2;
		}
	}

	private void initPaints() {
		circlePaint = new Paint();
		circlePaint.setStyle(Paint.Style.STROKE);// 设置空心
		circlePaint.setColor(Color.parseColor("#3968B9"));
		circlePaint.setDither(true);
		circlePaint.setStrokeWidth(3);
		circlePaint.setAntiAlias(true);// 抗锯齿
		circlePaint.setDither(true);// 使位图在屏幕上呈现的颜色尽可能接近位图实际的颜色，耗资源（相对而言）
	}

	/**
	 * 获取初始角度
	 */
	public float getmStartAngle() {
		return mStartAngle;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// itemRadius is refreshed from baseRadius each frame, and findItemAt uses the value from
		// the last draw.
		itemRadius = baseRadius;
		// Ring radius r = (diameter - 4 × itemRadius) / 2, so a circle centred on the ring stops
		// itemRadius short of the edge. With diameter 500 and itemRadius 42, r = 166 and the outer
		// ring is at 174.
		canvas.drawCircle(diameter / 2, diameter / 2, (diameter - itemRadius * 4) / 2, circlePaint);
		canvas.drawCircle(diameter / 2, diameter / 2, (diameter - itemRadius * 4) / 2 + 8, circlePaint);
		// Integer division: 360 / 6 = 60 degrees between items.
		float itemDegreeDelta = (360) / labels.length;
		for (int i = 0; i < labels.length; i++) {
			// mStartAngle is advanced 60 degrees per item, so after the loop it is a full 360 past
			// its reduced value (30 ends at 390). The modulo on the next frame brings it back, so
			// positions do not drift between frames.
			mStartAngle %= 360;
			// With diameter 500, r = 166 and angle 0, the centre is (416, 250); at 90 degrees it
			// is (250, 416), below the middle.
			int x = diameter / 2 + (int) Math.round((((diameter - itemRadius * 4) / 2) * Math.cos(Math.toRadians(mStartAngle))));
			int y = diameter / 2 + (int) Math.round((((diameter - itemRadius * 4) / 2) * Math.sin(Math.toRadians(mStartAngle))));
			// The cached centres are what findItemAt tests on the next touch.
			itemY[i] = y;
			itemX[i] = x;
			// Halos are drawn before the fill, so the item circle covers their middle.
			if (highlightIndex == i) {
				itemPaint.setColor(Color.WHITE);
				textPaint.setColor(Color.parseColor("#A1420F"));
				canvas.drawCircle(x, y, itemRadius + ringGap, highlightPaint);
				canvas.drawCircle(x, y, itemRadius + 2 * ringGap, highlightRingPaint);
			} else {
				itemPaint.setColor(Color.parseColor("#3968B9"));
				textPaint.setColor(textColor);
			}
			canvas.drawCircle(x, y, itemRadius, itemPaint);
			// Bounds come from textPaint. The vertical centring uses half the text height plus 5
			// px.
			textPaint.getTextBounds(labels[i], 0, labels[i].length(), textBounds);
			canvas.drawText(labels[i], x - textPaint.measureText(labels[i]) / 2, y + textBounds.height() / 2 + 5, textPaint);
			mStartAngle += itemDegreeDelta;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		// 获取视图控件的宽和高的模式
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// AT_MOST and UNSPECIFIED both give 500 px whatever size the spec carries; the height is
		// handled the same way.
		switch (widthSpecMode) {// 宽度
		case MeasureSpec.AT_MOST:
			viewWidth = 500;
			break;

		case MeasureSpec.EXACTLY:
			viewWidth = widthSpecSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			viewWidth = 500;
			break;
		}
		switch (heightSpecMode) {// 高度
		case MeasureSpec.AT_MOST:
			viewHeight = 500;
			break;

		case MeasureSpec.EXACTLY:
			viewHeight = heightSpecSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			viewHeight = 500;
			break;
		}

		// All drawing uses a square of this side anchored at the top-left, so in a non-square view
		// the ring sits at the top or left.
		diameter = Math.min(viewWidth, viewHeight);
		setMeasuredDimension(viewWidth, viewHeight);

	}

	public RotateView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/***** 自定义属性 *******/
	public RotateView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attribute indices 0, 1 and 2 are read as text colour, text size and item radius, with
		// defaults of white, 14 dp and 21 dp.
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.rotateview);
		if (arr != null) {
			textColor = arr.getColor(0, Color.WHITE);
			textSize = arr.getDimension(1, DisplayUtil.dp2px(getContext(), 14));
			baseRadius = arr.getDimension(2, DisplayUtil.dp2px(getContext(), 21));
			arr.recycle();
		}
		initPaints();

		highlightIndex = -1;
		textPaint = new TextPaint();
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setFakeBoldText(true);
		itemPaint = new Paint();
		itemPaint.setDither(true);
		itemPaint.setAntiAlias(true);
		itemPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		highlightPaint = new Paint();
		highlightRingPaint = new Paint();
		highlightRingPaint.setAntiAlias(true);
		highlightRingPaint.setColor(Color.parseColor("#33ffffff"));
		highlightPaint.setAntiAlias(true);
		highlightPaint.setColor(Color.parseColor("#80ffffff"));
		textBounds = new Rect();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final float x = event.getX();
		final float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressedIndex = findItemAt(x, y);
			if (pressedIndex != -1) {
				// Keeps the parent, such as a scrolling container, from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				lastTouchX = x;
				lastTouchY = y;
				downTime = System.currentTimeMillis();
				moveDistance = 0;
				// A press during a fling removes the pending runnable, so the ring stops where it
				// is.
				if (flinging) {
					removeCallbacks(flingRunnable);
					flinging = false;
					return true;
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressedIndex != -1) {
				if (!moved) {
					moved = true;
					// downX is taken at the first MOVE rather than at DOWN, so the slop check on
					// release measures horizontal travel from there.
					downX = (int) event.getX();
				}
				float offsetAngle = angleOf(lastTouchX, lastTouchY), endAngle = angleOf(x, y);
				// angleOf rises as the finger moves down on either side. On the right half that is
				// clockwise, matching mStartAngle; on the left it is anticlockwise, so the
				// difference is negated. Only the current point decides the quadrant.
				if (quadrantOf(x, y) != 1 && quadrantOf(x, y) != 4) {
					mStartAngle += offsetAngle - endAngle;
					// moveDistance keeps the signed total in degrees for the fling speed.
					moveDistance += (offsetAngle - endAngle);
				} else {
					mStartAngle += endAngle - offsetAngle;
					moveDistance += endAngle - offsetAngle;
				}
				invalidate();
				lastTouchX = x;
				lastTouchY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pressedIndex != -1) {
				// No MOVE arrived, so this is a plain tap: tapping the selected item clears the
				// selection, and tapping any other item selects and highlights it.
				if (!moved) {
					flinging = false;
					clickListener.onItemClick(pressedIndex, labels[pressedIndex]);
					if (selectedIndex == -1) {
						highlightIndex = pressedIndex;
						selectedIndex = pressedIndex;
						invalidate();
					} else if (selectedIndex == pressedIndex) {
						highlightIndex = -1;
						selectedIndex = -1;
						invalidate();
					} else {
						highlightIndex = pressedIndex;
						selectedIndex = pressedIndex;
						invalidate();
					}
					return true;
				}
				// A drag whose horizontal travel since the first MOVE stays under the touch slop
				// is still treated as a tap, with the same toggle.
				moved = false;
				if (Math.abs((int) event.getX() - downX) < touchSlop) {
					flinging = false;
					clickListener.onItemClick(pressedIndex, labels[pressedIndex]);
					if (selectedIndex == -1) {
						highlightIndex = pressedIndex;
						selectedIndex = pressedIndex;
						invalidate();
					} else if (selectedIndex == pressedIndex) {
						highlightIndex = -1;
						selectedIndex = -1;
						invalidate();
					} else {
						highlightIndex = pressedIndex;
						selectedIndex = pressedIndex;
						invalidate();
					}
					return true;
				}
				// Average angular speed in degrees per second over the whole press. For example,
				// 90 degrees in 200 ms gives 450, which exceeds minFlingVelocity and starts a
				// fling.
				float velocity = (moveDistance) * 1000 / (System.currentTimeMillis() - downTime);
				if (Math.abs(velocity) > minFlingVelocity && !flinging) {
					flingRunnable = new AutoFlingRunnable(velocity);
					post(flingRunnable);
					return true;
				} else {
					// A slow release ends the rotation here and reports it to the listener.
					clickListener.onRotateStop();
					if (Math.abs(moveDistance) > NOCLICK_VALUE) {
						return true;
					} else {
						moved = false;
						if (Math.abs(moveDistance) > NOCLICK_VALUE) {
							return true;
						}
					}
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * onItemClick receives the item index and its label; onRotateStop is called when a slow drag
	 * is released or a fling dies out.
	 */
	public interface ClickPos {
		public void onItemClick(int i, String label);

		public void onRotateStop();
	}

	public void setClickPos(ClickPos clickPos) {
		this.clickListener = clickPos;
	}
	/**
	 * 设置初始角度
	 */
	public void setmStartAngle(float mStartAngle) {
		// Calls made during a fling are ignored. Otherwise each call also pulses ringGap: it grows
		// by 0.08 for up to 18 steps and then shrinks for up to 18 (from 2 up to 3.44 and back).
		// Whether the whole-degree angle is even or odd decides when the direction flips.
		if (!flinging) {
			this.mStartAngle = mStartAngle;
			if ((int) mStartAngle % 2 == 0) {
				if (!reverseDirection && forwardSteps < 18) {
					forwardSteps++;
					ringGap += 0.08;
				} else {
					reverseDirection = true;
					forwardSteps = 0;
					if (backwardSteps < 18) {
						ringGap -= 0.08;
						backwardSteps++;
					}
				}
			} else {
				if (backwardSteps < 18 && reverseDirection) {
					ringGap -= 0.08;
					backwardSteps++;
				} else {
					reverseDirection = false;
					backwardSteps = 0;
					if (forwardSteps < 18) {
						ringGap += 0.08;
						forwardSteps++;
					}
				}
			}
			invalidate();
		}
	}

	/**
	 * Sets the selection without a tap and also overwrites pressedIndex. Only -1 clears the
	 * highlight and redraws; any other value leaves highlightIndex and the drawing as they are.
	 */
	public void setClickPos(int clickPos) {
		this.pressedIndex = clickPos;
		this.selectedIndex = clickPos;
		if (clickPos == -1) {
			this.highlightIndex = clickPos;
			this.selectedIndex = clickPos;
			invalidate();
		}
	}

	/**
	 * Every 30 ms it turns the ring by velocity / 30 degrees and divides velocity by 1.0666,
	 * stopping once |velocity| falls below 20. From 450 degrees per second the first step is 15
	 * degrees, and it stops after about 49 steps, roughly 1.5 s.
	 */
	private class AutoFlingRunnable implements Runnable {
		private float velocity;

		public AutoFlingRunnable(float velocity) {
			this.velocity = velocity;
		}

		@Override
		public void run() {
			if ((int) Math.abs(velocity) < 20) { // 缓冲结束
				flinging = false;
				clickListener.onRotateStop();
				return;
			}
			flinging = true;
			mStartAngle += (velocity / 30);
			velocity /= 1.0666F;
			postDelayed(this, 30);
			postInvalidate();
		}
	}

}
