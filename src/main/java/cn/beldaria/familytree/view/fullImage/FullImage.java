/*
 * Fits its drawable to cover the view once, on the first global layout after attaching that has a
 * drawable, using MATRIX scale type. The fit centers the image with a translation and then scales
 * it about the view's center, so it stays centered while growing or shrinking. The listener is
 * added when attached and removed when detached.
 */
package cn.beldaria.familytree.view.fullImage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class FullImage extends ImageView implements ViewTreeObserver.OnGlobalLayoutListener
{

	private Matrix fitMatrix;
	/**
	 * Cleared after one successful fit; while no drawable is set, each layout returns early and
	 * tries again on the next one.
	 */
	private boolean needsFit;

	private static final boolean DEBUG = true;

	public FullImage(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public FullImage(Context context)
	{
		this(context, null);
	}

	public FullImage(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		needsFit = true;
		fitMatrix = new Matrix();
		this.setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onAttachedToWindow()
	{
		getViewTreeObserver().addOnGlobalLayoutListener(this);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		getViewTreeObserver().removeOnGlobalLayoutListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void onGlobalLayout()
	{
		if (needsFit)
		{
			int width = getWidth();
			int height = getHeight();
			Drawable d = getDrawable();
			if (d == null)
			{
				return;
			}
			Matrix originalMatrix = getImageMatrix();
			if (originalMatrix == null)
			{
				return;
			}

			float[] values = new float[10];
			originalMatrix.getValues(values);

			// Size as currently shown: drawable bounds times the matrix's scale.
			int oW = (int) (d.getBounds().width() * values[Matrix.MSCALE_X]);
			int oH = (int) (d.getBounds().height() * values[Matrix.MSCALE_Y]);

			int XtransOffset = Math.round(width * 1.0f / 2.0f - oW * 1.0f / 2.0f);
			int YtransOffset = Math.round(height * 1.0f / 2.0f - oH * 1.0f / 2.0f);

			fitMatrix.postTranslate(XtransOffset, YtransOffset);

			float scaleFactor = 1.0f;
			// The image is scaled to cover the view: for a 1000x500 view and a 400x400 image, both
			// sides are smaller, so max(2.5, 1.25) = 2.5 gives 1000x1000, cropped vertically; for
			// 1200x300, width over and height under, 500 / 300 ≈ 1.67 fills the height. If either
			// side equals the view's, no case matches and the scale stays 1.
			if (oW > width && oH < height)
			{
				scaleFactor = (float) height / (float) oH;
			}
			if (oW < width && oH > height)
			{
				scaleFactor = (float) width / (float) oW;
			}
			if (oW > width && oH > height)
			{
				scaleFactor = Math.max((float) width / (float) oW, (float) height / (float) oH);
			}
			if (oW < width && oH < height)
			{
				scaleFactor = Math.max((float) width / (float) oW, (float) height / (float) oH);
			}
			System.out.println("scale: " + scaleFactor);
			// Scaling about the view's center after the centering translate keeps the image
			// centered.
			fitMatrix.postScale(scaleFactor, scaleFactor, width / 2, height / 2);
			setImageMatrix(fitMatrix);

			needsFit = false;
		}
	}

}
