/*
 * Displays an image either clipped to a circle, with an optional fill behind it and a stroked
 * border around it, or, when type is 1, stretched over the view with rounded corners. Each image
 * setter turns what it receives into a Bitmap held in bitmap and then calls setupShader.
 * setupShader uses the current view size to derive the paints, the two radii and contentRect, and
 * updateShaderMatrix then scales and centres a BitmapShader so the bitmap covers contentRect.
 * onDraw reads that state in circle mode, and in round mode builds a rounded copy of the
 * drawable's bitmap on every frame. Setters that run before init only set pendingSetup, and init
 * replays the setup once.
 */
package cn.beldaria.familytree.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.beldaria.familytree.R;

@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {
    private final static int DEFAULT_BORDER_COLOR = 0xFF000000;
    private final static boolean DEFAULT_BORDER_OVERLAY = false;
    private final static int DEFAULT_BORDER_WIDTH = 0;
    /**
     * A ColorDrawable is treated as having no size of its own, so toBitmap paints it into a 2 by 2
     * bitmap.
     */
    private static final int COLORDRAWABLE_DIMENSION = 2;
    private static final int DEFAULT_FILL_COLOR = Color.TRANSPARENT;
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    /**
     * Values of the type attribute that onDraw recognises; any other value makes onDraw draw
     * nothing.
     */
    private final static int TYPE_CIRCLE = 0;
    private final static int TYPE_ROUND = 1;


    /**
     * Area the image fills: viewRect inset by borderWidth on every side, or the whole view when
     * borderOverlay is set.
     */
    private final RectF contentRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint fillPaint = new Paint();

    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private int fillColor = DEFAULT_FILL_COLOR;
    /**
     * Cached by setupShader from the current bitmap for updateShaderMatrix.
     */
    private int bitmapHeight;
    private int bitmapWidth;
    /**
     * borderCircleRadius is the radius of the border stroke's centre line; imageCircleRadius is
     * the radius of the circle the image is clipped to.
     */
    private float borderCircleRadius;
    private float imageCircleRadius;
    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private ColorFilter colorFilter;
    /**
     * A new Paint is made at the start of every onDraw, and createRoundedBitmap relies on it being
     * non-null.
     */
    private Paint maskPaint;
    /**
     * setupShader returns early until init sets initialized; a call made before that only sets
     * pendingSetup so the work is redone in init.
     */
    private boolean initialized;
    private boolean borderOverlay;
    private boolean pendingSetup;
    private int type;
    /**
     * Corner radius in pixels for type 1, read from the attribute with 10 px as its default.
     */
    private int borderRadius;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray must be recycled once the values are read, which is done just below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);

        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_cv_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(R.styleable.CircleImageView_cv_border_color, DEFAULT_BORDER_COLOR);
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_cv_border_overlay, DEFAULT_BORDER_OVERLAY);
        fillColor = a.getColor(R.styleable.CircleImageView_cv_fill_color, DEFAULT_FILL_COLOR);
        // 0 selects circle mode when the attribute is absent.
        type = a.getInt(R.styleable.CircleImageView_type, 0);
        borderRadius = a.getDimensionPixelOffset(R.styleable.CircleImageView_borderRadius, 10);

        a.recycle();

        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Neither this setter nor setType requests a redraw; the value is used on the next draw.
     */
    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void init() {
        // The setScaleType override never forwards to ImageView, so this direct super call is what
        // gives ImageView the CENTER_CROP it uses in round mode's fallback drawing.
        super.setScaleType(defaultScaleType);
        initialized = true;

        // Replays a setup that an image setter asked for before initialized was true.
        if (pendingSetup) {
            setupShader();
            pendingSetup = false;
        }
    }

    /**
     * Always reports CENTER_CROP, whatever ImageView holds.
     */
    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other scale type throws; CENTER_CROP itself is accepted but is not forwarded to
        // ImageView.
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // true throws, while false is accepted and ignored.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Made before the null check, so even a frame that draws nothing allocates a Paint.
        maskPaint = new Paint();
        // Both modes draw nothing when there is no bitmap, including round mode, which otherwise
        // reads getDrawable.
        if (bitmap == null) {
            return;
        }

        switch (type) {
            case TYPE_CIRCLE:
                // The fill sits under the image and only shows through the bitmap's transparent
                // pixels; a transparent fill is skipped entirely.
                if (fillColor != Color.TRANSPARENT) {
                    canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, imageCircleRadius, fillPaint);
                }
                // imagePaint's shader supplies the bitmap pixels, placed by shaderMatrix, and the
                // circle clips them.
                canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, imageCircleRadius, imagePaint);
                if (borderWidth != 0) {
                    // The stroke is centred on borderCircleRadius, so half of borderWidth lies on
                    // each side of that radius.
                    canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, borderCircleRadius, borderPaint);
                }
                break;
            case TYPE_ROUND:
                //直接获取控件上已经设置好的图片
                Drawable drawable = getDrawable();
                //非空才进行处理
                if (drawable != null) {
                    // A drawable that is not a BitmapDrawable makes the cast throw, and the catch
                    // then lets ImageView draw the image unrounded. The rounded copy keeps the
                    // bitmap's own size and is stretched to the view bounds, so the corners scale
                    // as well: a 200 px bitmap in a 100 px view with borderRadius 10 shows corners
                    // about 5 px round.
                    try {
                        //在这个过程中是不会影响控件的，只是修改的Bitmap而已
                        Bitmap srcBitmap = ((BitmapDrawable) drawable).getBitmap();
                        //创建圆角图片
                        Bitmap dstbBitmap = createRoundedBitmap(srcBitmap, borderRadius);
                        //重置画笔
                        maskPaint.reset();
                        //绘制圆角图片
                        canvas.drawBitmap(dstbBitmap, new Rect(0, 0, dstbBitmap.getWidth(), dstbBitmap.getHeight()), new Rect(0, 0, getWidth(), getHeight()), maskPaint);
                    } catch (Exception e) {
                        super.onDraw(canvas);
                    }
                } else {
                    // With no drawable, ImageView draws as usual.
                    super.onDraw(canvas);
                }
                break;
            // Any unknown type value leaves the view blank.
            default:
                break;
        }

    }

    /**
     * The radii and the shader matrix depend on the view size, so every resize rebuilds them.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        // An unchanged colour returns early; a new one only updates the border paint because the
        // geometry does not depend on colour.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderColorResource(@ColorRes int borderColorRes) {
        // Resolves the resource id to a colour and then takes the same path as setBorderColor.
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    public int getFillColor() {
        return fillColor;
    }

    /**
     * An unchanged colour returns early; a new one updates fillPaint, which onDraw only uses when
     * the colour is not transparent.
     */
    public void setFillColor(int fillColor) {
        if (fillColor == this.fillColor) {
            return;
        }

        this.fillColor = fillColor;
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setFillColorResource(@ColorRes int fillColorRes) {
        setFillColor(getContext().getResources().getColor(fillColorRes));
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Width changes both radii and contentRect, so the full setup runs rather than a plain
     * invalidate.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setupShader();
    }

    /**
     * Overlay decides whether contentRect is inset by the border, so the radius and the matrix are
     * recomputed.
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        setupShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The bitmap is kept as given; ImageView's own drawable is set first.
        super.setImageBitmap(bm);
        bitmap = bm;
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // toBitmap may return null, and setupShader then only invalidates.
        bitmap = toBitmap(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // ImageView resolves the resource, and the resulting drawable is read back to build the
        // bitmap.
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        setupShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // A null uri clears the bitmap, so nothing is drawn afterwards.
        bitmap = (uri != null) ? toBitmap(getDrawable()) : null;
        setupShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Applied only to imagePaint and not passed on to ImageView, so only circle mode draws
        // with it.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is; other drawables are rendered into a new
     * ARGB_8888 bitmap. A drawable without a positive intrinsic size makes createBitmap throw
     * IllegalArgumentException, which is caught and gives null, leaving the view blank.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }

            Canvas canvas = new Canvas(bitmap);
            // The bounds match the bitmap, so the drawable is stretched to fill it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    /**
     * Must run after any change to the bitmap, the size, borderWidth or borderOverlay; paint
     * colours alone are set directly by their setters.
     */
    private void setupShader() {
        if (!initialized) {
            pendingSetup = true;
            return;
        }

        // Returns only when both dimensions are zero, which is the state before the first layout.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // No bitmap leaves the paints as they were and just redraws, so a cleared image
        // disappears.
        if (bitmap == null) {
            invalidate();
            return;
        }
        // 以位图作为着色器，超出位图的部分拉伸边缘像素
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // The shader is set on imagePaint before the matrix is computed; updateShaderMatrix then
        // sets its local matrix.
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(bitmapShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        // Cached here so that updateShaderMatrix always works with the same bitmap the shader was
        // built from.
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());

        // For a 100 by 100 view with borderWidth 4, this gives min(96, 96) / 2 = 48, so the stroke
        // spans radii 46 to 50 and just reaches the view edge.
        borderCircleRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

        contentRect.set(viewRect);
        if (!borderOverlay) {
            // Without overlay the same view gives a 92 by 92 contentRect, so imageCircleRadius is
            // 46 and the image meets the inner edge of the stroke.
            contentRect.inset(borderWidth, borderWidth);
        }

        imageCircleRadius = Math.min(contentRect.height() / 2.0f, contentRect.width() / 2.0f);

        // Needs the new bitmapShader, bitmap size and contentRect, which is why it runs last.
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Centre-crop scaling: the bitmap is scaled so that its shorter side relative to contentRect
     * fills it, and the overflow is centred. A 200 by 100 bitmap in a 100 by 100 contentRect takes
     * the first branch: the scale is 100 / 100 = 1 and dx is (100 - 200) / 2 = -50, so the middle
     * 100 columns show.
     */
    private void updateShaderMatrix() {
        // A null argument resets the matrix to identity before the new scale is applied.
        shaderMatrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;

        // Cross-multiplied aspect ratio comparison: true when the bitmap is relatively wider than
        // contentRect, so the height decides the scale.
        if (bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight) {
            scale = contentRect.height() / bitmapHeight;
            dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = contentRect.width() / bitmapWidth;
            dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offsets are rounded by adding 0.5 and truncating, then shifted by contentRect's
        // origin so the image starts inside the border.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + contentRect.left, (int) (dy + 0.5f) + contentRect.top);
        bitmapShader.setLocalMatrix(shaderMatrix);
    }


    /**
     * 绘制圆角
     */
    private Bitmap createRoundedBitmap(Bitmap bitmap, int cornerRadiusPixels) {

        // Same size as the source, so corner radius is measured in source pixels.
        Bitmap roundedImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(roundedImage);

        final int color = 0xff424242;

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        final RectF rectF = new RectF(rect);

        //加抗锯齿
        maskPaint.setAntiAlias(true);

        // Clears the new bitmap to fully transparent, so only the rounded rectangle will hold
        // pixels.
        canvas.drawARGB(0, 0, 0, 0);

        // The mask colour never shows in the result; SRC_IN keeps only where the mask is opaque
        // and takes colour from the source bitmap.
        maskPaint.setColor(color);

        // Draws the mask: a rounded rectangle covering the whole bitmap.
        canvas.drawRoundRect(rectF, cornerRadiusPixels, cornerRadiusPixels, maskPaint);

        // Set only after the mask is drawn, so the mask itself is painted normally.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Through SRC_IN, the source pixels land only inside the rounded mask, and the corners
        // stay transparent.
        canvas.drawBitmap(bitmap, rect, rect, maskPaint);

        return roundedImage;

    }
}
