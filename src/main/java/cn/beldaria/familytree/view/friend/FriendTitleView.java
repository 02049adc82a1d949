/*
 * Draws one bold line of text centred in the view, underlines its width with two thin rules near
 * the bottom edge, and adds a small translucent ring at the text's top-right corner. setText
 * stores the string and schedules a redraw; nothing is drawn while the text is empty or null.
 */
package cn.beldaria.familytree.view.friend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

public class FriendTitleView extends View {

  private Paint paint;
  private String text = "";
  private Rect textBounds;
  /**
   * Field initialisers run after super() returns, so getResources() is already usable here.
   */
  private int textSize = getResources().getDimensionPixelOffset(R.dimen.sp_16);
  private final int textColor = Color.parseColor("#333333");
  private final int translucentColor = Color.parseColor("#80333333");


  public FriendTitleView(Context context) {
    super(context);
    initPaint();
  }

  public FriendTitleView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public FriendTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  private void initPaint() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setTextSize(textSize);
    paint.setFakeBoldText(true);
    paint.setStrokeWidth(5);
    paint.setColor(textColor);
    textBounds = new Rect();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (TextUtils.isEmpty(text)) {
      return;
    }
    int x = getWidth() / 2;
    int y = getHeight() / 2;
    // The colour must be reset on each draw because the ring at the end leaves the paint
    // translucent.
    paint.setColor(textColor);
    int textHeight = ViewUtil.measureTextSize(paint, text)[1];
    int textWidth = ViewUtil.measureTextSize(paint, text)[0];
    x = getWidth() / 2;
    y = getHeight() / 2;
    paint.setFakeBoldText(true);
    // The box is centred on the view midpoint using the measured width and height (indexes 0 and 1
    // of measureTextSize); the rules and the ring are placed from it.
    textBounds.set(x - textWidth / 2, y - textHeight / 2, x + textWidth / 2, y + textHeight / 2);
    ViewUtil.drawTextCentered(canvas, textBounds, text, paint);
    paint.setStrokeWidth(2);
    // The two rules sit 15 and 10 px above the bottom edge, whatever the text's vertical position.
    canvas.drawLine(textBounds.left, getHeight() - 15,
            textBounds.right, getHeight() - 15, paint);
    canvas.drawLine(textBounds.left, getHeight() - 10,
        textBounds.right, getHeight() - 10, paint);

    paint.setColor(translucentColor);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(5);
    // A ring of radius 8 centred 10 px right of the text's top-right corner.
    canvas.drawCircle(textBounds.right + 10, textBounds.top, 8, paint);
    // The style is restored to FILL because the same paint draws the text on the next frame.
    paint.setStyle(Paint.Style.FILL);
  }

  public void setText(String text) {
    this.text = text;
    postInvalidate();
  }
}
