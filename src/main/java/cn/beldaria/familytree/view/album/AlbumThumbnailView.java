/*
 * Draws an album's progress track with one segment per entry in fileList and a page-count button
 * at each end. The track runs along the bottom edge when horizontal or the right edge when
 * vertical. The selected segment gets a round marker and a preview card beside it showing that
 * file's image and its page label. setFileList, setOrientation and onLayout recompute the segment
 * length through updateItemSize. That call, and every selection change, starts a background thread
 * that loads the preview. The thread shares previewBitmap and selectIndex with the UI thread, and
 * its result is kept only while its index is still selected.
 */
package cn.beldaria.familytree.view.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.imageBook.imgSplicing.ImageSplicingUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumThumbnailView extends View {
    /**
     * Finished segments and the selection marker use COLOR_HAS_FINISHED, other segments use
     * COLOR_UN_FINISHED, and the end buttons use COLOR_BG_TEXT with COLOR_TEXT labels.
     */
    public static final int COLOR_HAS_FINISHED = Color.parseColor("#B51A8E");
    public static final int COLOR_UN_FINISHED = Color.parseColor("#3D3D3D");
    public static final int COLOR_TEXT = Color.parseColor("#999999");
    public static final int COLOR_TEXT_WHITE = Color.parseColor("#ffffff");
    public static final int COLOR_BG_TEXT = Color.parseColor("#3D3D3D");
    /**
     * 0 lays the track out horizontally; any other value lays it out vertically.
     */
    private int orientation = 0;

    //页码字体大小
    private int textSize = getResources().getDimensionPixelOffset(R.dimen.sp_14);
    private Paint textPaint;

    private int buttonSize = getResources().getDimensionPixelOffset(R.dimen.dp_20);

    private Paint fillPaint;
    /**
     * Pixel gap between neighbouring segments and between each end button and the nearest segment.
     */
    private int itemGap = 10;


    /**
     * setFileList sets this to the file count. A direct write to this public field leaves
     * itemLength stale until the next updateItemSize.
     */
    public int itemCount = 10;
    private int itemLength = 0;
    /**
     * Volatile because the loader thread reads it to discard results for an index that is no
     * longer selected.
     */
    private volatile int selectIndex = 0;
    private int lineWidth = getResources().getDimensionPixelSize(R.dimen.dp_5);
    /**
     * Any index past the end of this list draws as unfinished.
     */
    private List<Boolean> finishedFlags = new ArrayList<>();
    private List<String> fileList = new ArrayList<>();

    private Rect bounds;
    private Bitmap previewBitmap;
    /**
     * Becomes true after the first layout; the loader thread requests a redraw only once it is
     * set.
     */
    private boolean laidOut = false;

    public AlbumThumbnailView(Context context) {
        super(context);
        initPaints();
    }

    public AlbumThumbnailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AlbumThumbnailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    /**
     * Segment length is the track length minus both end buttons and itemCount + 1 gaps, shared
     * over itemCount. For example, with width 1080, buttonSize 60, itemGap 10 and itemCount 10:
     * (1080 - 120 - 110) / 10 = 85. With no items the length is 0. Every call also starts
     * a preview load, so each layout pass starts one.
     */
    private void updateItemSize() {
        if (orientation == 0) {
            itemLength = (getWidth() - buttonSize * 2 - (itemCount + 1) * itemGap);
        } else {
            itemLength = (getHeight() - buttonSize * 2 - (itemCount + 1) * itemGap);
        }
        if (itemCount > 0) {
            itemLength = itemLength / itemCount;
        } else {
            itemLength = 0;
        }

        getBitmap();
    }

    /**
     * Loads the preview for selectIndex on a new thread, reading selectIndex when the load starts
     * and keeping the result only if that index is still selected. An empty fileList ends the
     * thread without a redraw.
     * postInvalidate is used because this runs off the UI thread, and only once the view has been
     * laid out.
     */
    private void getBitmap() {
        // Captured before the thread starts, so the check below compares against the index this
        // load was started for.
        final int index = selectIndex;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (fileList.size() == 0) {
                    return;
                }
                try {
                    String url = NetworkUtils.encodeUrl(UpYunConstants.applyStyle(fileList.get(index), UpYunConstants.styleFwRotateAuto));
                    // Passes a target rect 4*buttonSize wide and 4*buttonSize-12 tall to the
                    // loader, then shrinks the result with compressBitmap.
                    Bitmap bitmap = compressBitmap(ImageSplicingUtil.loadScaledBitmap(getContext(), url, new Rect(0, 0, buttonSize * 4, buttonSize * 4 - 12)));
                    // A newer selection supersedes this result, so the bitmap is dropped and no
                    // redraw is requested.
                    if (index != selectIndex) {
                        return;
                    }
                    previewBitmap = bitmap;
                } catch (Exception e) {
                    // An index past the end of fileList throws in get and ends here; a redraw is
                    // still requested below.
                    e.printStackTrace();
                }
                if (laidOut) {
                    postInvalidate();
                }
            }
        }).start();
    }

    /**
     * Re-encodes as JPEG until the size in whole KiB is at most 100 (under 103424 bytes), then
     * decodes the bytes back into a bitmap. Quality drops only after each retry's encode, so the
     * attempts run at 100, 100, 90, 80 and so on. Returns null for null input.
     */
    @SuppressLint("WrongThread")
    private Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null){
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
        while (bos.toByteArray().length / 1024 > 100) {
            bos.reset();//清空输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(bos.toByteArray());
        return BitmapFactory.decodeStream(arrayInputStream, null, null);
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.BLUE);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        bounds = new Rect();
    }

    /**
     * Returns the internal list itself, so a caller's edits change what the loader reads without
     * updating itemCount.
     */
    public List<String> getFileList() {
        return fileList;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Steps back one segment unless the first is selected. The old preview is recycled first, so
     * onDraw skips the image and its dark overlay, drawing only the label, until the new load
     * lands.
     */
    public void selectPrevious() {
        if (selectIndex > 0) {
            selectIndex--;
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                previewBitmap.recycle();
            }
            postInvalidate();
            getBitmap();
        }
    }

    /**
     * Steps forward one segment unless the last (itemCount - 1) is selected, using the same
     * recycle, redraw and load sequence as selectPrevious.
     */
    public void selectNext() {
        if (selectIndex < itemCount - 1) {
            selectIndex++;
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                previewBitmap.recycle();
            }
            postInvalidate();
            getBitmap();
        }
    }

    /**
     * Copies the given files, sets itemCount to their count, recomputes the segment length and
     * starts a preview load for the current selectIndex, which is left unchanged. Before layout
     * the width is 0, so onLayout must recompute the length.
     */
    public void setFileList(ArrayList<String> fileList) {
        this.fileList.clear();
        this.fileList.addAll(fileList);
        itemCount = this.fileList.size();
        updateItemSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 0) {
            // The start button is a buttonSize square at the bottom-left corner labelled "1"; the
            // end button at the bottom-right shows itemCount.
            bounds.set(0, getHeight() - buttonSize, buttonSize, getHeight());
            fillPaint.setColor(COLOR_BG_TEXT);
            canvas.drawRoundRect(0, getHeight() - buttonSize, buttonSize, getHeight(), 10, 10, fillPaint);
            textPaint.setColor(COLOR_TEXT);
            ViewUtil.drawTextCentered(canvas, bounds, "1", textPaint);

            bounds.set(getWidth() - buttonSize, getHeight() - buttonSize, getWidth(), getHeight());
            fillPaint.setColor(COLOR_BG_TEXT);
            canvas.drawRoundRect(getWidth() - buttonSize, getHeight() - buttonSize, getWidth(), getHeight(), 10, 10, fillPaint);
            textPaint.setColor(COLOR_TEXT);
            ViewUtil.drawTextCentered(canvas, bounds, itemCount + "", textPaint);


            // Segments are lineWidth thick, centred on the button row and itemLength long, with
            // itemGap between them. With buttonSize 60 and itemGap 10 the first segment starts at
            // x = 70.
            int centerY = getHeight() - buttonSize / 2;
            int startX = buttonSize + itemGap;
            int startY = centerY - lineWidth / 2;
            int endY = centerY + lineWidth / 2;
            int iconX = 0;
            int iconY = 0;
            for (int i = 0; i < itemCount; i++) {
                if (i < finishedFlags.size() && finishedFlags.get(i)) {
                    fillPaint.setColor(COLOR_HAS_FINISHED);
                } else {
                    fillPaint.setColor(COLOR_UN_FINISHED);
                }
                int endX = startX + itemLength;
                canvas.drawRoundRect(startX, startY, endX, endY, lineWidth / 2, lineWidth / 2, fillPaint);
                if (selectIndex == i) {
                    iconX = startX + itemLength / 2;
                    iconY = startY + lineWidth / 2;
                }
                startX = endX + itemGap;
            }
            // Drawn only when some segment matched selectIndex, so an index outside 0..itemCount-1
            // gets no marker, preview or label.
            if (iconX > 0 && iconY > 0) {
                fillPaint.setColor(COLOR_HAS_FINISHED);
                // The marker radius is half a segment, capped at half a button.
                canvas.drawCircle(iconX, iconY, Math.min(itemLength / 2, buttonSize / 2), fillPaint);

                // The preview card is centred on the marker, 2*buttonSize wide and 2*buttonSize -
                // 6 tall, with its bottom edge itemGap above the button row.
                bounds.set(iconX - buttonSize, getHeight() - buttonSize - itemGap - buttonSize * 2 + 6, iconX + buttonSize, getHeight() - buttonSize - itemGap);
                if (previewBitmap != null && !previewBitmap.isRecycled()) {
                    // The image is stretched to fill the card, then a black fill at alpha 0x88
                    // darkens it under the white label.
                    canvas.drawBitmap(previewBitmap, null, bounds, textPaint);
                    textPaint.setColor(Color.parseColor("#88000000"));
                    canvas.drawRect(bounds,textPaint);
                }
                // Segment 0 is the cover. Segment n covers pages 2n-1 and 2n, each padded to two
                // digits: 3 gives "05-06", 5 gives "09-10" and 6 gives "11-12".
                String pageNumber = "";
                if (selectIndex == 0) {
                    pageNumber = "封面";
                } else {
                    if (selectIndex * 2 - 1 < 10) {
                        pageNumber = "0" + (selectIndex * 2 - 1);
                    } else {
                        pageNumber += (selectIndex * 2 - 1);
                    }
                    pageNumber += "-";
                    if (selectIndex * 2 < 10) {
                        pageNumber += "0" + selectIndex * 2;
                    } else {
                        pageNumber += selectIndex * 2 + "";
                    }
                }
                textPaint.setColor(COLOR_TEXT_WHITE);
                ViewUtil.drawTextCentered(canvas, bounds, "" + pageNumber, textPaint);
            }

        } else {
            // Mirrors the horizontal branch along the right edge: "1" at top-right, itemCount at
            // bottom-right, and segments running downward between them.
            bounds.set(getWidth() - buttonSize, 0, getWidth(), buttonSize);
            fillPaint.setColor(COLOR_BG_TEXT);
            canvas.drawRoundRect(getWidth() - buttonSize, 0, getWidth(), buttonSize, 10, 10, fillPaint);
            textPaint.setColor(COLOR_TEXT);
            ViewUtil.drawTextCentered(canvas, bounds, "1", textPaint);

            bounds.set(getWidth() - buttonSize, getHeight() - buttonSize, getWidth(), getHeight());
            fillPaint.setColor(COLOR_BG_TEXT);
            canvas.drawRoundRect(getWidth() - buttonSize, getHeight() - buttonSize, getWidth(), getHeight(), 10, 10, fillPaint);
            textPaint.setColor(COLOR_TEXT);
            ViewUtil.drawTextCentered(canvas, bounds, itemCount + "", textPaint);


            int centerX = getWidth() - buttonSize / 2;
            int startX = centerX - lineWidth / 2;
            int endX = centerX + lineWidth / 2;

            int startY = buttonSize + itemGap;
            int endY = startY + itemLength;
            int iconX = 0;
            int iconY = 0;
            for (int i = 0; i < itemCount; i++) {
                if (i < finishedFlags.size() && finishedFlags.get(i)) {
                    fillPaint.setColor(COLOR_HAS_FINISHED);
                } else {
                    fillPaint.setColor(COLOR_UN_FINISHED);
                }
                endY = startY + itemLength;
                canvas.drawRoundRect(startX, startY, endX, endY, lineWidth / 2, lineWidth / 2, fillPaint);
                if (selectIndex == i) {
                    iconX = startX + (endX - startX) / 2;
                    iconY = startY + (endY - startY) / 2;
                }
                startY = endY + itemGap;
            }
            if (iconX > 0 && iconY > 0) {
                fillPaint.setColor(COLOR_HAS_FINISHED);
                // The radius is half a segment, or half the line width when a segment is no longer
                // than lineWidth. It is capped at half a button, then 2 px is added.
                canvas.drawCircle(iconX, iconY, Math.min((itemLength > lineWidth ? itemLength / 2 : lineWidth / 2), buttonSize / 2) + 2, fillPaint);

                // The preview card sits itemGap left of the button column and is centred
                // vertically on the marker. It is 2*buttonSize - 6 wide and 2*buttonSize tall.
                bounds.set(getWidth() - buttonSize - itemGap - buttonSize * 2 + 6, iconY - buttonSize, getWidth() - buttonSize - itemGap, iconY + buttonSize);
                if (previewBitmap != null && !previewBitmap.isRecycled()) {
                    canvas.drawBitmap(previewBitmap, null, bounds, textPaint);
                    textPaint.setColor(Color.parseColor("#88000000"));
                    canvas.drawRect(bounds,textPaint);
                }
                // The label follows the same page rule as the horizontal branch.
                String pageNumber = "";
                if (selectIndex == 0) {
                    pageNumber = "封面";
                } else {
                    if (selectIndex * 2 - 1 < 10) {
                        pageNumber = "0" + (selectIndex * 2 - 1);
                    } else {
                        pageNumber += (selectIndex * 2 - 1);
                    }
                    pageNumber += "-";
                    if (selectIndex * 2 < 10) {
                        pageNumber += "0" + selectIndex * 2;
                    } else {
                        pageNumber += selectIndex * 2 + "";
                    }
                }
                textPaint.setColor(COLOR_TEXT_WHITE);
                ViewUtil.drawTextCentered(canvas, bounds, "" + pageNumber, textPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean change, int left, int top, int right, int bottom) {
        super.onLayout(change, left, top, right, bottom);
        updateItemSize();
        laidOut = true;
    }

    /**
     * Switches the axis, recomputes the segment length against width or height, and redraws.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        updateItemSize();
        postInvalidate();
    }

    /**
     * Setting the index that is already selected does nothing. Otherwise the old preview is kept,
     * not recycled, and a load starts. The redraw comes from the loader thread once the view is
     * laid out, so with an empty fileList no redraw follows.
     */
    public void setSelectIndex(int selectIndex) {
        if(this.selectIndex == selectIndex){
            return;
        }else{
            this.selectIndex = selectIndex;
            getBitmap();
        }
    }
}
