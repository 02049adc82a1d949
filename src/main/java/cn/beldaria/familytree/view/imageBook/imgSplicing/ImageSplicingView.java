/*
 * Shows a preview of an album page made of pieced-together images: a page area centred in the
 * view, photo slots, and overlay items that hold either groups of text or an image.
 * loadEntityAsync builds the draw entity on a worker thread. It then decodes bitmaps into a cache
 * keyed by the MD5 of each path, computes centring offsets, preloads typefaces and posts a redraw.
 * The loader and onDraw share loadLock and the loading flag, so a draw that starts during a load
 * returns without painting. Touches hit-test overlays first, which can then be dragged, and photo
 * slots second, which are reported to the listener by index.
 */
package cn.beldaria.familytree.view.imageBook.imgSplicing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.common.base.Md5Util;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelFontConfigEntity;
import cn.beldaria.familytree.utils.ViewUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 图片拼接预览view，绘制图片与文字
 */

public class ImageSplicingView extends View {
    /**
     * Replaced by the loader thread on each load. onDraw and onTouchEvent treat null as nothing
     * loaded yet.
     */
    private CanvasDrawEntity drawEntity;
    /**
     * Only the starting size given to textPaint; onDraw sets a size for each text before drawing
     * it.
     */
    private int textSize;
    private Paint textPaint, fillPaint;
    /**
     * Keyed by Md5Util.md5 of the image path, the same key that onDraw uses for lookups.
     * loadBitmaps recycles and clears every entry before it decodes a new set.
     */
    private HashMap<String, Bitmap> bitmapCache;
    /**
     * Keyed by the raw font path. loadTypeface fills it lazily, and the loader clears it when the
     * new entity has font configs.
     */
    private HashMap<String, Typeface> typefaceCache;
    private Bitmap backgroundBitmap;
    private ImageSplicingListener listener;
    /**
     * Centring offsets, added to every scaled rect when drawing and hit-testing. For example, a
     * view height of 1000 with a scaled page height of 800 gives offsetY = 100.
     */
    private int offsetY = 0;
    private int offsetX = 0;
    /**
     * True for the whole load, so onDraw returns at once even before it tries the lock.
     */
    private boolean loading = false;
    /**
     * Held by the loader thread while it replaces the entity and caches, and by onDraw while it draws.
     */
    private final ReentrantLock loadLock = new ReentrantLock();
    /**
     * Touch position from the previous event in view coordinates; each ACTION_MOVE takes its delta
     * from these and then overwrites them.
     */
    private int lastX;
    private int lastY;

    /**
     * Set only when ACTION_DOWN lands on an overlay item; it gates both dragging and the short-tap
     * text callback.
     */
    private boolean dragging = false;
    private ImageSplicingEntity selectedEntity;
    /**
     * One shared Rect. offsetRect overwrites and returns it, so a returned rect is valid only
     * until the next offsetRect call.
     */
    private Rect canvasRect;
    private long pressTime = 0;

    public ImageSplicingView(Context context) {
        super(context);
        initPaints();
    }

    public ImageSplicingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ImageSplicingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Copies the scaled rect, shifted by the centring offsets, into the shared canvasRect. The
     * source rect stays in page coordinates, so dragging and layout never see the offsets.
     */
    private Rect offsetRect(Rect source) {
        canvasRect.set(source.left + offsetX, source.top + offsetY, source.right + offsetX,
                source.bottom + offsetY);
        return canvasRect;
    }

    /**
     * A font file is read only the first time a non-empty path is seen whose file exists; later
     * calls hit the map. A missing file stores nothing, so the call returns null and checks the
     * disk again next time. Null or empty paths always return null.
     */
    private Typeface loadTypeface(String fontPath) {
        if (!typefaceCache.containsKey(fontPath) && !TextUtils.isEmpty(fontPath)) {
            File fontFile = new File(fontPath);
            if (fontFile.exists()) {
                typefaceCache.put(fontPath, Typeface.createFromFile(fontFile));
            }
        }
        return typefaceCache.get(fontPath);
    }

    /**
     * Every constructor runs this, so both caches and canvasRect exist before any load, draw or
     * touch uses them.
     */
    private void initPaints() {
        bitmapCache = new HashMap<>();
        typefaceCache = new HashMap<>();
        textSize = 80;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(0xff0000ff);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        canvasRect = new Rect();
    }

    /**
     * Adds the offsets here instead of moving the rect. The comparisons are strict, so a touch
     * exactly on an edge misses, and a null rect never matches.
     */
    private boolean isInside(int x, int y, Rect rect) {
        return rect != null && x > rect.left + offsetX && x < rect.right + offsetX &&
                y > rect.top + offsetY && y < rect.bottom + offsetY;
    }

    /**
     * Runs on the loader thread while it holds loadLock, so onDraw cannot draw a recycled bitmap
     * mid-swap. Image items with a non-empty path are decoded to their rect and then recompressed.
     * Overlay items are decoded only when their type is 2, and without recompression.
     */
    private void loadBitmaps(CanvasDrawEntity entity) {
        if (entity == null) {
            return;
        }
        Bitmap cacheBitmap;
        for (String key : bitmapCache.keySet()) {
            cacheBitmap = bitmapCache.get(key);
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
            }
        }
        bitmapCache.clear();
        for (ImageSplicingEntity imageItem :
                entity.getImageItems()) {
            String imagePath = imageItem.getImagePath();
            if (TextUtils.isEmpty(imagePath)) {
                continue;
            }

            // compressBitmap passes a null decode through as null. onDraw then paints a gray
            // placeholder for that slot.
            Bitmap imageBitmap = compressBitmap(
                    ImageSplicingUtil.loadScaledBitmap(getContext(), imagePath, imageItem.getRect()));
            imageItem.setImagePath(imagePath);
            // A second item with the same path gets the same key, so both slots draw the later
            // bitmap.
            bitmapCache.put(Md5Util.md5(imagePath), imageBitmap);
        }
        for (ImageSplicingEntity overlayItem : entity.getOverlayItems()) {
            String imagePath = overlayItem.getImagePath();
            if (overlayItem.getType() == 2 && !TextUtils.isEmpty(imagePath)) {
                Bitmap overlayBitmap =
                        ImageSplicingUtil.loadScaledBitmap(getContext(), imagePath, overlayItem.getRect());
                overlayItem.setImagePath(imagePath);
                bitmapCache.put(Md5Util.md5(imagePath), overlayBitmap);
            }
        }
    }

    public CanvasDrawEntity getDrawEntity() {

        return drawEntity;
    }

    /**
     * 质量压缩,目标大小在100k以下
     */
    @SuppressLint("WrongThread")
    public Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到bos中
        int options = 100;
        int size = 100;
        while (bos.toByteArray().length / 1024 > size && options > 0) { // 循环判断如果压缩后图片是否大于100k,大于继续压缩
            bos.reset();// 重置bos即清空bos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);// 这里压缩options%，把压缩后的数据存放到bos中
            options -= 10;// 每次都减少10
        }
        Bitmap newBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), null, null);// 把压缩后的数据bos存放到ByteArrayInputStream中
        return newBitmap;
    }

    /**
     * onLoadingChanged(true) fires on the calling thread. All later work and
     * onLoadingChanged(false) run on a new worker thread, so a listener that touches UI must post
     * back to the main thread.
     */
    public void loadEntityAsync(final AlbumModelEntity albumEntity, final String imageDirectory) {
        if (listener != null) {
            listener.onLoadingChanged(true);
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock is held from building the entity until every bitmap and typeface is
                // ready. A draw in that window returns early and never sees partly loaded caches.
                loadLock.lock();
                loading = true;
                AlbumModelFontConfigEntity fontConfig;
                // The entity is sized from the view's current width and height, read from the
                // worker thread.
                drawEntity = ImageSplicingUtil.createCanvasDrawEntity(albumEntity,
                        getWidth(), getHeight());

                ImageSplicingUtil.populateItems(drawEntity, getContext(), imageDirectory);

                loadBitmaps(drawEntity);

                // Centres the scaled page inside the view. For example, a view width of 1080 with
                // a scaled width of 900 gives offsetX = (1080 - 900) / 2 = 90.
                offsetY = (getHeight() - drawEntity.getScaledHeight()) / 2;
                offsetX = (getWidth() - drawEntity.getScaledWidth()) / 2;
                if (drawEntity.getFontConfigs() != null) {
                    typefaceCache.clear();
                    String fontType;
                    for (int i = 0, j = drawEntity.getFontConfigs().size();
                         i < j; i++) {
                        fontConfig = drawEntity.getFontConfigs().get(i);
                        // A font config with an empty font type falls back to a fixed default font
                        // string before the typeface is loaded.
                        if (TextUtils.isEmpty(fontConfig.getFontType())) {
                            fontType = "https://cdn.example/font/NotoSansHans-Regular.otf";
                        } else {
                            fontType = fontConfig.getFontType();
                        }
                        loadTypeface(fontType);
                    }
                }
                // The flag is cleared and the lock released before postInvalidate, so the draw it
                // triggers can take the lock and paint the new entity.
                loading = false;
                loadLock.unlock();
                postInvalidate();
                // The loading-finished callback is delayed by 100 ms after the redraw is posted.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onLoadingChanged(false);
                }
            }
        });
        t.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading || !loadLock.tryLock()) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#ffffff"));
        if (drawEntity == null) {
            // The lock is held at this point, so the early return must release it.
            loadLock.unlock();
            return;
        }
        // The page area is the scaled page size placed at the centring offsets. It shows the
        // background bitmap stretched to fit when one is available, or white otherwise.
        canvasRect.set(offsetX, offsetY, offsetX + drawEntity.getScaledWidth(),
                offsetY + drawEntity.getScaledHeight());
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            canvas.drawBitmap(backgroundBitmap, null, canvasRect, fillPaint);
        } else {
            canvas.drawRect(canvasRect, fillPaint);
        }

        fillPaint.setColor(Color.parseColor("#999999"));
        Rect rect;
        Bitmap bitmap;
        // Only image items of type 0 are painted. A slot whose bitmap is missing or recycled gets
        // a gray placeholder of the same size.
        for (ImageSplicingEntity imageItem : drawEntity.getImageItems()) {
            if (imageItem.getScaledRect() == null) {
                continue;
            }
            rect = offsetRect(imageItem.getScaledRect());
            if (imageItem.getType() == 0) {
                bitmap = bitmapCache.get(Md5Util.md5(imageItem.getImagePath()));
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, null, rect, fillPaint);
                } else {
                    fillPaint.setColor(Color.parseColor("#999999"));
                    canvas.drawRect(rect, fillPaint);
                }
            }
        }
        for (ImageSplicingEntity overlayItem :
                drawEntity.getOverlayItems()) {
            if (overlayItem.getScaledRect() == null) {
                continue;
            }
            int centerXPos, centerYPos;
            float rotateAngle;
            // Text overlays draw each text in its own layout rect, not in the overlay's scaled
            // rect. Any other type draws the cached bitmap in the overlay rect.
            if (overlayItem.getType() == 1) {
                for (TextEntity textEntity : overlayItem.getTexts()) {
                    rect = offsetRect(textEntity.getLayoutRect());
                    if (overlayItem.getType() == 1) {
                        // The text's base size is multiplied by the overlay scale. For example, a
                        // size of 40 with scale 0.5 draws at 20 px.
                        textPaint.setTextSize((float) (textEntity.getTextSize() * overlayItem.getScale()));
                        textPaint.setColor(textEntity.getColor());
                        // When no typeface loads for a text, textPaint keeps the typeface set by
                        // an earlier text.
                        if (loadTypeface(textEntity.getFontPath()) != null) {
                            textPaint.setTypeface(loadTypeface(textEntity.getFontPath()));
                        }
                        // Rotates the canvas about the rect's centre and then rotates back by the
                        // same angle. This undoes the transform for the next item without save and
                        // restore.
                        if (overlayItem.getRotateAngle() != 0) {
                            centerXPos = rect.left + rect.width() / 2;
                            centerYPos = rect.top + rect.height() / 2;
                            rotateAngle = overlayItem.getRotateAngle();
                            canvas.rotate(rotateAngle, centerXPos, centerYPos);
                            ViewUtil.drawTextCentered(canvas, rect,
                                    textEntity.getText(), textPaint);
                            canvas.rotate(-overlayItem.getRotateAngle(), centerXPos, centerYPos);
                        } else {
                            ViewUtil.drawTextCentered(canvas, rect,
                                    textEntity.getText(), textPaint);
                        }
                    }
                }
            } else {
                rect = offsetRect(overlayItem.getScaledRect());
                bitmap = bitmapCache.get(Md5Util.md5(overlayItem.getImagePath()));
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (overlayItem.getRotateAngle() != 0) {
                        centerXPos = rect.left + rect.width() / 2;
                        centerYPos = rect.top + rect.height() / 2;
                        rotateAngle = overlayItem.getRotateAngle();
                        canvas.rotate(rotateAngle, centerXPos, centerYPos);
                        canvas.drawBitmap(bitmap, null, rect, fillPaint);
                        canvas.rotate(-overlayItem.getRotateAngle(), centerXPos, centerYPos);
                    } else {
                        canvas.drawBitmap(bitmap, null, rect, fillPaint);
                    }
                }
            }

        }
        // Releases the lock taken by tryLock at the top; every path that passes the null check
        // reaches this line.
        loadLock.unlock();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int dx, dy;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                lastX = (int) event.getX();
                lastY = (int) event.getY();
                pressTime = System.currentTimeMillis();
                dragging = false;
                // 数据尚未加载完成时不处理点击
                if (drawEntity == null) {
                    return true;
                }
                for (ImageSplicingEntity item : drawEntity.getOverlayItems()) {
                    if (isInside(lastX, lastY, item.getScaledRect())) {
                        selectedEntity = item;
                        dragging = true;
                        return true;
                    }
                }
                for (int i = 0, j = drawEntity.getImageItems().size(); i < j; i++) {
                    ImageSplicingEntity item = drawEntity.getImageItems().get(i);
                    if (isInside(lastX, lastY, item.getScaledRect()) && item.getType() == 0) {
                        selectedEntity = null;
                        if (listener != null) {
                            listener.onImageClicked(i);
                        }
                        return true;
                    }
                }

                return true;

            case MotionEvent.ACTION_MOVE:
                dx = (int) event.getX() - lastX;
                dy = (int) event.getY() - lastY;
                lastX = (int) event.getX();
                lastY = (int) event.getY();

                // Moves the overlay's scaled rect in place by the finger delta. The bounds check
                // compares that unshifted rect with the view size, and a step that would leave the
                // bounds is dropped whole rather than clamped. lastX and lastY still advance.
                if (dragging && selectedEntity != null) {
                    Rect rect = selectedEntity.getScaledRect();
                    int newLeft = rect.left + dx;
                    int newRight = rect.right + dx;
                    int newTop = rect.top + dy;
                    int newBottom = rect.bottom + dy;
                    if (newLeft > 0 && newRight < getWidth()
                            && newTop > 0 && newBottom < getHeight()) {
                        rect.set(newLeft, newTop, newRight, newBottom);
                        postInvalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A press on a non-type-0 overlay counts as a tap if it lasts under 200 ms, even
                // if the item was dragged during that time.
                if (dragging && selectedEntity != null
                        && selectedEntity.getType() != 0 &&
                        System.currentTimeMillis() - pressTime < 200 && listener != null) {
                    listener.onTextClicked(selectedEntity);
                }
                return true;
        }
        return true;
    }

    public void setListener(ImageSplicingListener listener) {
        this.listener = listener;
    }

    /**
     * onImageClicked gets an index into the image items. onTextClicked gets the selected overlay.
     * onLoadingChanged gets true from the thread that calls loadEntityAsync and false from the
     * worker thread.
     */
    public interface ImageSplicingListener {
        void onImageClicked(int index);

        void onTextClicked(ImageSplicingEntity entity);

        void onLoadingChanged(boolean loading);
    }
}
