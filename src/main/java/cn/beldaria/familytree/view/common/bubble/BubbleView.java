/*
 * Draws a translucent dark rounded box of wrapped white bold text with a triangular arrow on its
 * top or bottom edge at a chosen x. The text is laid out into a StaticLayout whose height drives
 * getCalHeight and onMeasure, and setText rebuilds that layout and asks for a new layout pass.
 */
package cn.beldaria.familytree.view.common.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.beldaria.familytree.R;

public class BubbleView extends View {

	/**
	 * Left without an initializer, so it is 0, the same as the default value of direction.
	 */
	public static int DIRECTION_TOP;
	public static int DIRECTION_BOTTOM = 2;

	private final int cornerRadius = 20;
	private int bgColor;

	private int direction = 0;
	/**
	 * X of the arrow tip in view pixels.
	 */
	private int arrowX = 60;
	private int arrowWidth;
	// 默认箭头高度
	private final int arrowHeight = 40;

	private final int padding = 20;

	private Path arrowPath;
	private Rect bgRect;
	private TextPaint textPaint;
	private StaticLayout textLayout;
	private String text = "android开发";
	private int textSize;
	private int textColor;
	private int bubbleWidth = 400;

	public BubbleView(Context context) {
		super(context);
		initBubble();
	}

	private void initBubble() {
		textSize = getContext().getResources().getDimensionPixelSize(R.dimen.sp_16);
		textColor = Color.parseColor("#ffffff");
		bgColor = Color.parseColor("#99000000");
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setFakeBoldText(true);
		direction = DIRECTION_TOP;


		// Base of an equilateral triangle of this height: 40 * 2 / sqrt(3) is about 46.19, cast
		// down to 46.
		arrowWidth = (int) (arrowHeight * 2 / Math.sqrt(3));
		bgRect = new Rect();

		arrowPath = new Path();

		// 设置气泡的宽度
		bubbleWidth = getContext().getResources().getDisplayMetrics().widthPixels - 100*2;
		if (!TextUtils.isEmpty(text)) {
			textLayout = new StaticLayout(text, textPaint, bubbleWidth - padding,
					Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
		}
	}

	/**
	 * 控件高度
	 */
	public int getCalHeight(){
		// Text height plus the arrow, plus the padding above and below the text.
		int height = textLayout.getHeight() + arrowHeight + padding *2;
		return height;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// One paint serves both the fills and the text, so it takes the background color first and
		// switches to the text color only after the arrow and box are drawn.
		textPaint.setColor(bgColor);

		if (direction == DIRECTION_TOP) {
			
			// 画箭头
			arrowPath.reset();
			arrowPath.moveTo(arrowX, 0);
			arrowPath.lineTo(arrowX - (arrowWidth >> 1), arrowHeight);
			arrowPath.lineTo(arrowX + (arrowWidth >> 1), arrowHeight);
			arrowPath.close();
			canvas.drawPath(arrowPath, textPaint);
			
			// 画背景矩形
			bgRect.set(0, arrowHeight, getWidth(), getHeight());
			canvas.drawRoundRect(bgRect.left, bgRect.top, bgRect.right,
					bgRect.bottom, cornerRadius, cornerRadius, textPaint);

			// 写字
			textPaint.setColor(textColor);
			if (textLayout != null && !TextUtils.isEmpty(text)) {
				// Moves the origin to the text's top-left inside the box, below the arrow, and
				// undoes the move after drawing.
				canvas.translate(padding, arrowHeight + padding);
				textLayout.draw(canvas);
				canvas.translate(-padding, -(arrowHeight + padding));
			}

		} else if (direction == DIRECTION_BOTTOM) {
			// 画箭头
			arrowPath.reset();
			// The tip sits on the bottom edge, and the box ends arrowHeight above it.
			arrowPath.moveTo(arrowX, getHeight());
			arrowPath.lineTo(arrowX - (arrowWidth >> 1), getHeight()
					- arrowHeight);
			arrowPath.lineTo(arrowX + (arrowWidth >> 1), getHeight()
					- arrowHeight);
			arrowPath.close();
			canvas.drawPath(arrowPath, textPaint);
			
			// 画背景矩形
			bgRect.set(0, 0, getWidth(), getHeight() - arrowHeight);
			canvas.drawRoundRect(bgRect.left, bgRect.top, bgRect.right,
					bgRect.bottom, cornerRadius, cornerRadius, textPaint);
			
			// 写字
			textPaint.setColor(textColor);
			if (textLayout != null && !TextUtils.isEmpty(text)) {
				canvas.translate(padding, padding);
				textLayout.draw(canvas);
				canvas.translate(-padding, -padding);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int mode = MeasureSpec.getMode(widthMeasureSpec);
		if (textLayout != null) {
			// Once a text layout exists, the measured size ignores the parent's constraints.
			setMeasuredDimension(bubbleWidth , getCalHeight());
		}
	}

	public void setText(String text, int direction, int x) {
		this.text = text;
		this.direction = direction;
		this.arrowX = x;
		// Rebuilds the layout for the new text so that requestLayout measures the new height.
		textLayout = new StaticLayout(text, textPaint, bubbleWidth - padding*2,
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
		requestLayout();

	}
	public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBubble();
	}
	public BubbleView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    initBubble();
	}

}
