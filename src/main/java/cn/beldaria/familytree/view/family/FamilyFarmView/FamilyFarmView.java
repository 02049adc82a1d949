/*
 * Draws a farm of nine plots with trees, owner labels, worms, fruits, message bubbles and an
 * optional animated cover, and turns taps into listener callbacks. updateLands fills the plot
 * entities from FamilyFarmTreeEntity records and picks image URLs for them. A background thread,
 * started from init or onAttachedToWindow, downloads those URLs into bitmapCache and calls
 * postInvalidate on each pass, so onDraw repeats and the worm, fruit and cover animations advance.
 * onDraw reads the cache, computes each plot's rectangles and stores the tree, action-button and
 * close rectangles back on the plot for onTouchEvent to hit-test. currentRound links drawing and
 * touch: only a plot whose number equals it shows a bubble or reacts to bubble taps, and each
 * handled tap advances it.
 */
package cn.beldaria.familytree.view.family.FamilyFarmView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmMsgEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmTreeEntity;
import cn.beldaria.familytree.utils.BitmapUtil;
import cn.beldaria.familytree.utils.ImageUtils;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.family.FarmTreeConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The view is also the Runnable for its own image-loading thread. The UI thread and that thread
 * share lands, bitmapCache and the running and loaderThread flags.
 */
public class FamilyFarmView extends View implements Runnable {

    /**
     * Plot entities, created once in init. Their order matches the position arrays in layoutLands
     * and the index into the tree list in updateLands.
     */
    private List<FamilyFarmLandEntity> lands;
    /**
     * Cleared by stop to end the loader loop. Also read by cacheBitmap to decide whether a freshly
     * loaded bitmap is kept or recycled.
     */
    private volatile boolean running;
    /**
     * Holds the thread that is allowed to keep looping in run. Replacing it makes any older thread
     * leave its loop.
     */
    private volatile Thread loaderThread;
    /**
     * Edge length in pixels of a tree image. Most other sizes, and the worm and fruit offsets, are
     * percentages or 167ths of this value.
     */
    private int baseSize;
    private int labelWidth;
    private int labelHeight;
    private int avatarSize;
    private int fruitSize;
    private int fruitHeight;
    private int textColor;
    private int landTextSize;
    private int labelBackgroundColor;
    private int transparentColor;
    private int iconWidth;
    private int wormOffset;
    private Paint paint;
    private Rect tempRect;
    private Path path;
    private Bitmap landUnUseBitmap;//空格子
    private Bitmap landInUseBitmap;//正在使用的格子
    private Bitmap defaultHeadBitmap;//默认头像
    private Bitmap wormBitmap;//虫子
    private Bitmap coverBitmap;//封面
    private Bitmap countBgBitmap;//数量背景
    /**
     * Written by layoutWorm just before each worm is drawn, so these hold the position for the
     * plot currently being drawn only.
     */
    private int wormX = 0;//虫子X
    private int wormY = 0;//虫子Y
    /**
     * Written by layoutFruit just before each plot's fruit is drawn.
     */
    private int fruitX = 0;//果实x
    private int fruitY = 0;//果实y

    private FamilyFarmListener listener;
    private final int cornerRadius = 20;//圆角半径
    /**
     * Instance field initialisers run after View's constructor has returned, so getResources() is
     * already usable here and in the other resource-based fields.
     */
    private final int tipHeightShort = getResources().getDimensionPixelSize(R.dimen.dp_35);
    private final int tipHeightLong = getResources().getDimensionPixelSize(R.dimen.dp_60);//带操作按钮时气泡的高度
    private final int tipPadding = getResources().getDimensionPixelSize(R.dimen.dp_20);
    private final int buttonWidth = getResources().getDimensionPixelSize(R.dimen.dp_70);//行动按钮的宽度
    private final int arrowWidth = getResources().getDimensionPixelSize(R.dimen.dp_26);//箭头的宽度
    private final int arrowHeight = getResources().getDimensionPixelSize(R.dimen.dp_10);//箭头的高度
    private final int tipBackgroundColor = Color.parseColor("#aaffffff");
    private final int actionColor = Color.parseColor("#51AA3F");
    private final int actionTextColor = Color.parseColor("#ffffff");
    private final int tipMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
    private int tipTextColor = Color.parseColor("#333333");
    private int tipTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.sp_12);
    private int countTextColor = Color.parseColor("#ffffff");
    /**
     * Raw pixel text size for the worm and fruit counts, not a dimension resource. The fruit count
     * adds the swing offset to it.
     */
    private int countTextSize = 30;

    /**
     * Number of the plot whose bubble is shown and active. It is reset to 1 on refresh and set to
     * 99 otherwise, and each handled bubble, tree or close tap increments it.
     */
    private int currentRound = 1;
    private Bitmap closeBitmap = null;
    private final int closeSize = getResources().getDimensionPixelSize(R.dimen.dp_18);
    private Bitmap buyLandBitmap = null;

    /**
     * Fixed hit and draw area of the buy-land image. onTouchEvent tests it first, even when the
     * image is not shown.
     */
    private Rect buyLandRect;
    /**
     * Callbacks fired from onTouchEvent on the UI thread. A harvest-button tap calls
     * onLandActionTriggered and then onLandActionFinished. A close tap only calls
     * onLandActionTriggered. A tree tap calls onLandClicked, and onLandActionTriggered as well
     * when that plot has an active button.
     */
    public interface FamilyFarmListener {
        void onLandActionTriggered(FamilyFarmLandEntity land);

        void onBuyLandClicked();

        void onLandActionFinished(FamilyFarmLandEntity land);

        void onLandClicked(FamilyFarmLandEntity land);
    }

    /**
     * Places the fruit image relative to the tree rectangle's top-left corner, which onDraw passes
     * in as centerX and centerY, using offsets in 167ths of baseSize chosen by the tree image
     * index. For example, with baseSize 167 and target 0, the fruit goes at left+78, top+56.
     * Targets outside 0 to 4 leave fruitX and fruitY as they were.
     */
    private void layoutFruit(int centerX, int centerY, int target) {
        if (target == 0) {
            fruitX = centerX + baseSize * 78 / 167;
            fruitY = centerY + baseSize * 56 / 167;
        } else if (target == 1) {
            fruitX = centerX + baseSize * 87 / 167;
            fruitY = centerY + baseSize * 58 / 167;
        } else if (target == 2) {
            fruitX = centerX + baseSize * 81 / 167;
            fruitY = centerY + baseSize * 69 / 167;
        } else if (target == 3) {
            fruitX = centerX + baseSize * 79 / 167;
            fruitY = centerY + baseSize * 63 / 167;
        } else if (target == 4) {
            fruitX = centerX + baseSize * 80 / 167;
            fruitY = centerY + baseSize * 64 / 167;
        }
    }

    /**
     * Places the worm like layoutFruit does, relative to the tree's top-left, in 167ths of
     * baseSize. Only target 0 also depends on the plant type: calabash moves the worm down to
     * 70/167, apple to 50/167, and any other type keeps 26/167. Targets outside 0 to 4 leave wormX
     * and wormY unchanged.
     */
    private void layoutWorm(int centerX, int centerY, int target, String plantType) {
        if (target == 0) {
            wormX = centerX + baseSize * 41 / 167;
            wormY = centerY + baseSize * 26 / 167;
            if ("calabash".equals(plantType)) {
                wormY = centerY + baseSize * 70 / 167;
            } else if ("apple".equals(plantType)) {
                wormY = centerY + baseSize * 50 / 167;
            }
        } else if (target == 1) {
            wormX = centerX + baseSize * 47 / 167;
            wormY = centerY + baseSize * 32 / 167;
        } else if (target == 2) {
            wormX = centerX + baseSize * 38 / 167;
            wormY = centerY + baseSize * 28 / 167;
        } else if (target == 3) {
            wormX = centerX + baseSize * 26 / 167;
            wormY = centerY + baseSize * 25 / 167;
        } else if (target == 4) {
            wormX = centerX + baseSize * 27 / 167;
            wormY = centerY + baseSize * 21 / 167;
        }
    }

    /**
     * Design-size box of the buy-land image, read by init to build buyLandRect.
     */
    private final int landRectWidth = getResources().getDimensionPixelSize(R.dimen.dp_71);
    private final int landRectHeight = getResources().getDimensionPixelSize(R.dimen.dp_76);
    private final int landRectY = getResources().getDimensionPixelSize(R.dimen.dp_80);
    private final int landRectX = getResources().getDimensionPixelSize(R.dimen.dp_58);

    public FamilyFarmView(Context context) {
        super(context);
        init();
    }

    public FamilyFarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FamilyFarmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private boolean showBuyLand = false;

    /**
     * Downloaded images keyed by their URL: tree images, circle-cropped avatars and ripe-fruit
     * images. Writes and clears run under a lock on the map, because the loader thread fills it
     * while the UI thread clears it.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    //种树icon
    private Bitmap plantTreeBitmap = null;

    //封面动画帧
    private final int[] coverFrames = {R.drawable.icon_farm_cover_ani_1,
            R.drawable.icon_farm_cover_ani_2,
            R.drawable.icon_farm_cover_ani_3,
            R.drawable.icon_farm_cover_ani_4,
            R.drawable.icon_farm_cover_ani_5,
            R.drawable.icon_farm_cover_ani_6,
            R.drawable.icon_farm_cover_ani_7,
            R.drawable.icon_farm_cover_ani_8,
            R.drawable.icon_farm_cover_ani_9,
            R.drawable.icon_farm_cover_ani_10};
    private boolean showCover = false;
    private int coverIndex = 0;

    /**
     * Recycles every cached bitmap and empties the map. onDraw skips recycled or missing entries,
     * and the loader sees the URLs as uncached again and downloads them anew.
     */
    private void recycleBitmaps() {
        synchronized (bitmapCache) {
            for (String key : bitmapCache.keySet()) {
                Bitmap bitmap = bitmapCache.get(key);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
        }
    }

    /**
     * Called from the loader thread once a download finishes. Once stop has cleared running, the
     * result is recycled instead of stored, so nothing is kept after the view has been detached.
     */
    private void cacheBitmap(String url, Bitmap bitmap) {
        synchronized (bitmapCache) {
            if (running) {
                bitmapCache.put(url, bitmap);
            } else if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Runs from every constructor after the field initialisers. It decodes the fixed images,
     * derives sizes from baseSize, creates the plots, lays them out and starts the loader thread.
     */
    private void init() {
        landTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.sp_8);
        transparentColor = Color.parseColor("#00000000");
        labelBackgroundColor = Color.parseColor("#99ffffff");
        textColor = Color.parseColor("#216E11");
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(landTextSize);
        paint.setColor(textColor);
        tempRect = new Rect();
        path = new Path();
        buyLandRect = new Rect();
        // landRectX and the other land box fields are already set at this point, because field
        // initialisers run before the constructor body that calls init.
        buyLandRect.set(landRectX, landRectY, landRectX + landRectWidth, landRectY + landRectHeight);
        landUnUseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_farm_land_un_use);
        landInUseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_farm_land_in_use);
        defaultHeadBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_man_head);
        wormBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_farm_worm);
        closeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cancle_bg_black);
        buyLandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_farm_buy_land);
        countBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_farm_count);
        plantTreeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_plant_tree);

        baseSize = getResources().getDimensionPixelSize(R.dimen.dp_70);
        labelWidth = getResources().getDimensionPixelSize(R.dimen.dp_39);
        labelHeight = getResources().getDimensionPixelSize(R.dimen.dp_12);
        // With a baseSize of 200 px, for example, the avatar is 32 px, the worm icon 40 px wide,
        // the worm rectangle 34 px tall, and fruit 40 by 40 px.
        avatarSize = baseSize * 16 / 100;
        iconWidth = baseSize * 20 / 100;
        wormOffset = baseSize * 17 / 100;
        fruitSize = baseSize * 20 / 100;
        fruitHeight = baseSize * 20 / 100;
        // The empty-plot planting icon is 60% of a tree's width and 1.4 times as tall as it is
        // wide.
        plantIconSize = 60 * baseSize / 100;
        plantIconHeight = (int) (plantIconSize * 1.4);
        lands = new ArrayList<>();

        // layoutLands has positions for exactly nine plots, so this count must not exceed the
        // length of its arrays.
        for (int i = 0; i < 9; i++) {
            lands.add(new FamilyFarmLandEntity());
        }
        layoutLands();
        Thread thread = new Thread(this);
        loaderThread = thread;
        running = true;
        thread.start();
    }

    /**
     * The cover is drawn full width, with its height kept at 338/750 of the width.
     */
    private final int designWidth = 750;
    private final int designCoverHeight = 338;

    /**
     * Converts each plot's design box into pixels. Horizontal values are multiplied by
     * Constants.actionCode/349 and vertical values by Constants.chestCount/784, so the view's own
     * size does not enter the result. For example, if actionCode is 698, the scale is 2.0 and plot
     * 0 spans left 294 to right 444.
     */
    public void layoutLands() {
        int[] topArray = new int[]{368, 395, 418, 451, 489, 479, 517, 510, 553};
        int[] leftArray = new int[]{147, 177, 123, 159, 203, 92, 133, 22, 66};
        int[] widthArray = new int[]{75, 84, 92, 101, 108, 110, 120, 111, 122};
        int[] heightArray = new int[]{55, 61, 67, 73, 80, 79, 88, 81, 89};
        double widthScale = Constants.actionCode * 1.0 / 349;
        double heightScale = Constants.chestCount * 1.0 / 784;
        LogHelper.getInstance().info("SCREEN_WIDTH_HEIGHT :  " + Constants.actionCode + " : " + Constants.chestCount);
        for (int i = 0; i < lands.size(); i++) {
            // Right and bottom add the scaled width and height to the already truncated left and
            // top, so rounding is applied to each part separately.
            int left = (int) (leftArray[i] * widthScale);
            int top = (int) (topArray[i] * heightScale);
            int right = (int) (left + widthArray[i] * widthScale);
            int bottom = (int) (top + heightArray[i] * heightScale);
            lands.get(i).setBounds(left, top, right, bottom);
            LogHelper.getInstance().info("地块尺寸 :  " + i + " left : " + left + "   top : " + top + "  right:" + right + "  bottom:" + bottom);
        }
    }

    /**
     * Ends the loader loop after its current pass and frees the cached downloads. The fixed
     * decoded images stay, so the view can restart in onAttachedToWindow.
     */
    public void stop() {
        running = false;
        recycleBitmaps();
    }

    /**
     * Rebuilds plot state from the tree list by index; entries beyond the list or null entries
     * make that plot empty. The cache is cleared first, so the loader downloads images for the new
     * URLs. refresh decides whether bubbles start from plot number 1 or only show for a plot
     * numbered 99.
     */
    public void updateLands(List<FamilyFarmTreeEntity> treeList, boolean refresh) {
        if (refresh) {
            currentRound = 1;
        } else {
            currentRound = 99;
        }
        recycleBitmaps();
        if (treeList != null) {
            for (int i = 0; i < lands.size(); i++) {
                if (i < treeList.size() && treeList.get(i) != null) {
                    FamilyFarmTreeEntity tree = treeList.get(i);
                    LogHelper.getInstance().info(tree.toString());
                    FamilyFarmLandEntity land = lands.get(i);
                    land.setLandState(1);
                    land.setTreeLevel(tree.getLevel());
                    land.setAvatarUrl(tree.getOwnerAvatar());
                    land.initWorms(tree.getWormNumber(), null);
                    // The tree's dynamic field is parsed as JSON into the message that decides
                    // later whether the bubble gets an action button.
                    land.setMsgEntity(new Gson().fromJson(tree.getDynamic(), FamilyFarmMsgEntity.class));
                    land.initFruits(tree.getFruitNumber(), 0);
                    land.setTreeId(tree.getId());
                    land.setOwner(tree.getOwner());
                    land.setTreeType(tree.getPlantCode());
                    // Tree models count from 1, while the URL arrays are indexed from 0. Model 3
                    // of type apple, for example, uses APPLE_TREE_URLS[2].
                    int index = tree.getTreeModel() - 1;
                    String note = "";
                    String hint = "";

                    if (index >= 0) {
                        // An empty plant code is treated as copper, so a tree still gets an image.
                        if (TextUtils.isEmpty(land.getTreeType())) {
                            land.setTreeType("copper");
                        }

                        // A plant code not listed here leaves note and hint empty. onDraw then
                        // draws no tree or fruit image, because an empty string does not pass the
                        // URL check.
                        switch (land.getTreeType()) {
                            case "copper":
                                note = FarmTreeConstants.COPPER_TREE_URLS[index];
                                hint = FarmTreeConstants.COPPER_RIPE_FRUIT_IMAGES[0];
                                break;
                            case "calabash":
                                note = FarmTreeConstants.CALABASH_TREE_URLS[index];
                                hint = FarmTreeConstants.CALABASH_RIPE_FRUIT_IMAGES[0];
                                break;
                            case "apple":
                                note = FarmTreeConstants.APPLE_TREE_URLS[index];
                                hint = FarmTreeConstants.APPLE_RIPE_FRUIT_IMAGES[0];
                                break;
                            case "peach":
                                note = FarmTreeConstants.PEACH_TREE_URLS[index];
                                hint = FarmTreeConstants.PEACH_RIPE_FRUIT_IMAGES[0];
                                break;
                        }
                    }
                    // The same zero-based index selects the worm and fruit positions. A model of 0
                    // gives -1, which matches no case in layoutWorm or layoutFruit.
                    land.setTreeResIndex(tree.getTreeModel() - 1);
                    land.setNote(note);
                    land.setHint(hint);
                } else {
                    FamilyFarmLandEntity land = lands.get(i);
                    land.setLandState(0);
                    // Empty plots also get one worm entity. The planting-icon branch of onDraw
                    // reads its height to lift the icon while it crawls.
                    land.initWorms(1, null);
                }
            }
        } else {
            for (FamilyFarmLandEntity land : lands) {
                land.setLandState(0);
                land.initWorms(1, null);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loader thread ends after detach, so a fresh one is started on reattach. The cache
        // was cleared in stop, so images are downloaded again.
        if (!running) {
            Thread thread = new Thread(this);
            loaderThread = thread;
            running = true;
            thread.start();
        }
    }

    private int plantIconSize;
    private int plantIconHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards the drawing loops; init always adds nine plots, so this only fails if lands is
        // emptied elsewhere.
        if (lands.size() <= 0) {
            LogHelper.getInstance().logError("size is 0");
            return;
        }
        if (showBuyLand && buyLandBitmap != null) {
            canvas.drawBitmap(buyLandBitmap, null, buyLandRect, paint);
        }
        // All plot tiles are drawn before any tree, so trees and labels overlap neighbouring tiles
        // instead of being covered by them.
        for (FamilyFarmLandEntity land : lands) {
            tempRect.set(land.getLeft(), land.getTop(), land.getRight(), land.getBottom());
            if (land.getLandState() == 0) { // empty
                canvas.drawBitmap(landUnUseBitmap, null, tempRect, paint);
            } else {
                canvas.drawBitmap(landInUseBitmap, null, tempRect, paint);
            }
        }
        boolean hasPlant = false;
        for (FamilyFarmLandEntity land : lands) {
            if (land.getLandState() == 1) {
                // The tree square is centred on the plot horizontally, and its bottom edge sits
                // dp_10 below the plot centre.
                int left = land.getCenterX() - baseSize / 2;//居中算法
                int top = land.getCenterY() - baseSize + getResources().getDimensionPixelSize(R.dimen.dp_10);//基于底部布局居上一个树的高度
                int right = left + baseSize;
                int bottom = top + baseSize;
                tempRect.set(left, top, right, bottom);
                // tempRect is reused for every later shape on this plot, so this rectangle is what
                // onTouchEvent later tests for tree taps.
                land.setTreeRect(tempRect);
                //绘制树
                if (RegexUtils.isUrl(land.getNote())) {
                    Bitmap bitmap = bitmapCache.get(land.getNote());
                    if (bitmap != null && !bitmap.isRecycled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawBitmap(bitmap, null, tempRect, paint);
                    }
                }
                //绘制标签
                int labelLeft = land.getCenterX() - labelWidth / 2;
                // The level label is centred horizontally on the plot, with its bottom 10 px below
                // the plot centre, just above the tree's bottom edge.
                int labelTop = land.getCenterY() - labelHeight + 10;
                int labelRight = labelLeft + labelWidth;
                int labelBottom = labelTop + labelHeight;
                tempRect.set(labelLeft, labelTop, labelRight, labelBottom);
                paint.setColor(labelBackgroundColor);
                canvas.drawRoundRect(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom,
                        labelHeight / 2, labelHeight / 2, paint);

                paint.setColor(Color.WHITE);

                // Square avatar area, 10 px in from the label's left end and centred vertically on
                // the label.
                tempRect.set(labelLeft + 10, labelTop + labelHeight / 2 - avatarSize / 2,
                        labelLeft + 10 + avatarSize, labelTop + labelHeight / 2 + avatarSize / 2);
                if (RegexUtils.isUrl(land.getAvatarUrl())) {
                    Bitmap bitmap = bitmapCache.get(land.getAvatarUrl());
                    if (bitmap != null && !bitmap.isRecycled()) {
                        canvas.drawBitmap(bitmap, null, tempRect, paint);
                    }
                } else {
                    if (defaultHeadBitmap != null && !defaultHeadBitmap.isRecycled()) {
                        canvas.drawBitmap(defaultHeadBitmap, null, tempRect, paint);
                    }
                }
                paint.setTextSize(landTextSize);
                paint.setColor(textColor);
                // The level text is centred in the part of the label to the right of the avatar.
                tempRect.set(labelLeft + 4 + avatarSize, labelTop, labelRight, labelBottom);
                ViewUtil.drawTextCentered(canvas, tempRect, "LV" + land.getTreeLevel(), paint);
                // A bubble is drawn only when the plot has toast text and its number is the
                // current round, so at most the plots sharing that number show one.
                if (!TextUtils.isEmpty(land.getToast()) && land.getNumber() == currentRound) {//绘制气泡
                    paint.setTextSize(tipTextSize);
                    paint.setColor(tipBackgroundColor);
                    int[] tipSize = ViewUtil.measureTextSize(paint, land.getToast());//测量字符大小
                    // The arrow tip sits on the tree's vertical centre line, a quarter of the tree
                    // height below its top. The bubble rises above the arrow from there.
                    int centerX = left + baseSize / 2;
                    int bottomY = top + baseSize / 4;
                    //绘制头部箭头
                    path.reset();
                    // The triangle points down at (centerX, bottomY); its base, arrowWidth wide,
                    // is centred under the bubble.
                    path.moveTo(centerX, bottomY);
                    path.lineTo(centerX - (arrowWidth >> 1), bottomY - arrowHeight);
                    path.lineTo(centerX + (arrowWidth >> 1), bottomY - arrowHeight);
                    path.close();
                    canvas.drawPath(path, paint);
                    //默认高度是 tipHeightShort，如果是拜访消息，增加一个操作按钮
                    boolean isVisit = land.getMsgEntity() != null && land.getMsgEntity().getType().equals("visit");
                    String action = "";
                    // The bubble's width is the measured text width plus tipMargin on each side.
                    // Its height is tipHeightShort, or tipHeightLong when a visit message adds a
                    // button.
                    int tipHeight = tipHeightShort;
                    // A visit message with an action other than PutWorm or Steal still gets the
                    // tall bubble and the button, but with an empty label.
                    if (isVisit) {
                        if (land.getMsgEntity().getAction().equals("PutWorm")) {
                            action = "去反击";
                        } else if (land.getMsgEntity().getAction().equals("Steal")) {
                            action = "去偷果实";
                        }
                        tipHeight = tipHeightLong;
                    }
                    tempRect.set(centerX - (tipSize[0] / 2) - tipMargin, bottomY - arrowHeight - tipHeight,
                            centerX + (tipSize[0] / 2) + tipMargin, bottomY - arrowHeight);
                    canvas.drawRoundRect(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom,
                            cornerRadius, cornerRadius, paint);
                    //绘制文字
                    if (isVisit) {
                        // Moves the text area's bottom up so it clears the button area (tipPadding
                        // tall plus two margins) at the bottom of the bubble.
                        tempRect.bottom = bottomY - arrowHeight - tipMargin * 2 - tipPadding;
                        paint.setColor(tipTextColor);
                        ViewUtil.drawTextCentered(canvas, tempRect, land.getToast(), paint);
                        tempRect.set(centerX - (buttonWidth / 2), bottomY - arrowHeight - tipMargin * 2 - tipPadding,
                                centerX + (buttonWidth / 2), bottomY - arrowHeight - tipMargin * 2);
                        paint.setColor(actionColor);
                        canvas.drawRoundRect(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom, tipPadding >> 1, tipPadding >> 1, paint);
                        paint.setColor(actionTextColor);
                        ViewUtil.drawTextCentered(canvas, tempRect, action, paint);
                        // The button rectangle becomes the plot's harvest rect, which onTouchEvent
                        // checks before tree taps.
                        land.setHarvestRect(tempRect);
                    } else {
                        paint.setColor(tipTextColor);
                        ViewUtil.drawTextCentered(canvas, tempRect, land.getToast(), paint);
                    }
                    // Rebuilds the bubble rectangle, because tempRect was overwritten by the text
                    // and button areas, to find its top-right corner.
                    tempRect.set(centerX - (tipSize[0] / 2) - tipMargin, bottomY - arrowHeight - tipHeight,
                            centerX + (tipSize[0] / 2) + tipMargin, bottomY - arrowHeight);
                    int closeRight = tempRect.right;
                    int closeTop = tempRect.top;
                    // The close icon is centred on the bubble's top-right corner, half inside and
                    // half outside it.
                    tempRect.set(closeRight - closeSize / 2, closeTop - closeSize / 2,
                            closeRight + closeSize / 2, closeTop + closeSize / 2);
                    land.setDropRect(tempRect);
                    if (closeBitmap != null && !closeBitmap.isRecycled()) {
                        canvas.drawBitmap(closeBitmap, null, tempRect, paint);
                    }
                }
                //绘制虫子
                if (land.getWorms().length > 0) {
                    layoutWorm(left, top, land.getTreeResIndex(), land.getTreeType());
                    FamilyFarmWormEntity worm = land.getWorms()[0];
                    int wormHeight = worm.getHeight();
                    worm.crawl();
                    // The worm rectangle is wormOffset tall and raised by the worm's current
                    // height, which makes it bob up and down.
                    int wormTop = wormY - wormHeight;
                    int wormBottom = wormY + wormOffset - wormHeight;
                    if (countBgBitmap != null && !countBgBitmap.isRecycled()) {
                        // The count background spans from half an icon width past the worm to two
                        // icon widths, and the text fills the part right of the icon. The worm is
                        // drawn afterwards, over the background's left end.
                        tempRect.set(wormX + iconWidth / 2, wormTop, wormX + iconWidth * 2, wormBottom);
                        canvas.drawBitmap(countBgBitmap, null, tempRect, paint);
                        tempRect.set(wormX + iconWidth, wormTop, wormX + iconWidth * 2, wormBottom);
                        paint.setColor(countTextColor);
                        paint.setTextSize(countTextSize);
                        ViewUtil.drawTextCentered(canvas, tempRect, "X" + land.getWorms().length, paint);
                    }
                    if (wormBitmap != null && !wormBitmap.isRecycled()) {
                        tempRect.set(wormX, wormTop, wormX + iconWidth, wormBottom);
                        canvas.drawBitmap(wormBitmap, null, tempRect, paint);
                    }
                }
                //果实
                if (land.getFruits().length > 0) {
                    layoutFruit(left, top, land.getTreeResIndex());
                    FamilyFarmFruitEntity fruit = land.getFruits()[0];
                    if ("calabash".equals(land.getTreeType())) {
                        // Calabash fruit is drawn at half the usual width (10% of baseSize instead
                        // of 20%), and its count background is wider to match.
                        fruitSize = 10 * baseSize / 100;
                    } else {
                        fruitSize = 20 * baseSize / 100;
                    }
                    // The swing offset grows the fruit rectangle and the count text on all sides.
                    // For example, with fruitSize 40 and an offset of 2, the rectangle grows by 8
                    // px and the count text size becomes 38.
                    int wOffset = (int) (fruit.getOffset() * fruitSize / 10.0);
                    fruit.swing();
                    if (countBgBitmap != null && !countBgBitmap.isRecycled()) {
                        int wh = 0;
                        if ("calabash".equals(land.getTreeType())) {
                            wh = fruitX + fruitSize * 4 + wOffset;
                        } else {
                            wh = fruitX + fruitSize * 2 + wOffset;
                        }
                        // The background is drawn before the fruit image, so the fruit sits over
                        // its left end.
                        tempRect.set(fruitX + fruitSize / 2 - wOffset, fruitY - wOffset, wh, fruitY + fruitHeight + wOffset);
                        canvas.drawBitmap(countBgBitmap, null, tempRect, paint);
                        tempRect.set(fruitX + fruitSize - wOffset, fruitY - wOffset, wh, fruitY + fruitHeight + wOffset);
                        paint.setColor(countTextColor);
                        paint.setTextSize(countTextSize + wOffset);
                        ViewUtil.drawTextCentered(canvas, tempRect, "X" + land.getFruits().length, paint);
                    }
                    if (RegexUtils.isUrl(land.getHint())) {
                        Bitmap bitmap = bitmapCache.get(land.getHint());
                        if (bitmap != null && !bitmap.isRecycled()) {
                            tempRect.set(fruitX - wOffset, fruitY - wOffset, fruitX + fruitSize + wOffset, fruitY + fruitHeight + wOffset);
                            canvas.drawBitmap(bitmap, null, tempRect, paint);
                        }
                    }

                }
            } else if (showPlant) {
                if (!hasPlant) {
                    int wormHeight = 0;
                    if (land.getWorms() != null && land.getWorms().length > 0) {
                        FamilyFarmWormEntity worm = land.getWorms()[0];
                        wormHeight = worm.getHeight();
                        worm.crawl();
                    }
                    int left = land.getCenterX() - plantIconSize / 2;//居中算法
                    // The icon is lifted by the worm's current height, and its height is also
                    // reduced by that amount, so it bobs while shrinking slightly.
                    int top = land.getCenterY() - plantIconHeight - wormHeight;//基于底部布局居上一个树的高度
                    int right = left + plantIconSize;
                    int bottom = top + plantIconHeight - wormHeight;
                    tempRect.set(left, top, right, bottom);
                    // This rectangle is stored as the tree rect, so tapping the planting icon
                    // reports onLandClicked for this empty plot.
                    land.setTreeRect(tempRect);
                    if (plantTreeBitmap != null && !plantTreeBitmap.isRecycled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawBitmap(plantTreeBitmap, null, tempRect, paint);
                    }
                    hasPlant = true;
                }
            }
        }
        // For example, on a 750 px wide view the cover is 338 px tall; on 1080 px it is 486 px.
        int coverWidth = getWidth();
        int coverHeight = coverWidth * designCoverHeight / designWidth;
        if (showCover) {
            tempRect.set(0, 0, getWidth(), coverHeight);
            if (coverIndex >= coverFrames.length) {
                coverIndex = 0;
            }
            if (coverBitmap != null && !coverBitmap.isRecycled()) {
                coverBitmap.recycle();
            }
            // Each frame is decoded from resources on every draw after the previous frame's bitmap
            // is recycled, so only one cover frame is held at a time.
            coverBitmap = BitmapFactory.decodeResource(getResources(), coverFrames[coverIndex]);
            if (coverBitmap != null && !coverBitmap.isRecycled()) {
                canvas.drawBitmap(coverBitmap, null, tempRect, paint);
            }
            coverIndex++;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Plot positions come from the Constants values rather than w and h. A size change re-runs
        // the same calculation.
        layoutLands();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up event acts; the method returns true for every event so that the view
        // keeps receiving the rest of each gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                float cx = event.getX();
                float cy = event.getY();
                // Hit tests run in a fixed order: buy-land box, active harvest buttons, tree
                // rectangles, then active close icons. The first match ends the search.
                if (ViewUtil.containsPoint(buyLandRect, (int) cx, (int) cy)) {
                    listener.onBuyLandClicked();
                    return true;
                }
                for (FamilyFarmLandEntity land : lands) {
                    if (land.getHarvestRect() != null && land.getNumber() == currentRound && ViewUtil.containsPoint(land.getHarvestRect(), (int) cx, (int) cy)) {
                        // Setting the number to -1 stops this plot from matching any later round,
                        // and the increment moves the bubble on to the plot numbered one higher.
                        land.setNumber(-1);
                        currentRound++;
                        listener.onLandActionTriggered(land);
                        listener.onLandActionFinished(land);
                        return true;
                    }
                }
                for (FamilyFarmLandEntity land : lands) {
                    if (ViewUtil.containsPoint(land.getTreeRect(), (int) cx, (int) cy)) {
                        listener.onLandClicked(land);
                        // A tap on the tree of the plot with the active button counts as acting on
                        // it too, but only onLandActionTriggered is called, not
                        // onLandActionFinished.
                        if (land.getHarvestRect() != null && land.getNumber() == currentRound) {
                            land.setNumber(-1);
                            currentRound++;
                            listener.onLandActionTriggered(land);
                        }
                        return true;
                    }
                }
                // The close icon only advances the round and reports the trigger; it does not call
                // onLandActionFinished.
                for (FamilyFarmLandEntity land : lands) {
                    if (land.getDropRect() != null && land.getNumber() == currentRound && ViewUtil.containsPoint(land.getDropRect(), (int) cx, (int) cy)) {
                        land.setNumber(-1);
                        currentRound++;
                        listener.onLandActionTriggered(land);
                        break;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void run() {
        // The loop runs until stop clears running or onAttachedToWindow installs a newer thread,
        // so at most one loader keeps downloading.
        while (running && Thread.currentThread() == loaderThread) {
            try {
                for (FamilyFarmLandEntity land : lands) {
                    String url = land.getNote();
                    // Each pass downloads only URLs missing from the cache. After a load finishes,
                    // the entry exists (even if the bitmap is null), so that URL is not fetched
                    // again until the cache is cleared.
                    if (RegexUtils.isUrl(url) && !bitmapCache.containsKey(url)) {
                        Bitmap bitmap = ImageUtils.getInstance().loadBitmap(url);
                        cacheBitmap(url, bitmap);
                    }
                    url = land.getAvatarUrl();
                    if (RegexUtils.isUrl(url) && !bitmapCache.containsKey(url)) {
                        Bitmap origin = ImageUtils.getInstance().loadBitmap(url);
                        // Avatars are cached already cropped to a circle, so onDraw can draw them
                        // into the square area directly.
                        Bitmap bitmap = BitmapUtil.toCircleBitmap(origin);
                        cacheBitmap(url, bitmap);
                    }
                    url = land.getHint();
                    if (RegexUtils.isUrl(url) && !bitmapCache.containsKey(url)) {
                        Bitmap bitmap = ImageUtils.getInstance().loadBitmap(url);
                        cacheBitmap(url, bitmap);
                    }

                }
                // The pause sets the animation pace. postInvalidate queues a redraw on the UI
                // thread, so a frame follows about every 150 ms plus any download time.
                Thread.sleep(150);
                postInvalidate();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(FamilyFarmListener listener) {
        this.listener = listener;
    }

    private boolean showPlant = true;

    /**
     * Controls whether onDraw shows the planting icon on the first empty plot. It is true by
     * default.
     */
    public void setShowPlant(boolean showPlant) {
        this.showPlant = showPlant;
    }
}
