/*
 * Draws one farm plot in detail: a land image, a swaying tree, worms with message bubbles, fruit
 * and a brief shine effect. bindTree copies a tree record into the land entity and picks image
 * names from the tree type and level. A background thread loads any image whose name changed,
 * keeps the shine timer and posts a redraw every 100 ms, and onDraw lays out worms and fruit from
 * per-type position tables scaled to the view width. The change flags and bitmaps are the state
 * shared between bindTree, the worker and onDraw, and setTreeType has to come before bindTree for
 * the type to choose the images.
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
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmMsgEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmTreeEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmWorm;
import cn.beldaria.familytree.utils.ImageUtils;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.family.FarmTreeConstants;
import cn.beldaria.familytree.view.family.FamilyFarmView.FamilyFarmLandEntity;
import cn.beldaria.familytree.view.family.FamilyFarmView.FamilyFarmWormEntity;
import cn.beldaria.familytree.view.family.FamilyFarmView.FamilyFarmFruitEntity;

import java.util.List;
import java.util.Random;

public class FamilyFarmDetailView extends View implements Runnable {

    private Paint paint;

    private Bitmap landBitmap;
    private Bitmap treeBitmap;
    private Bitmap wormBitmap;
    private Bitmap fruitBitmap;
    private Bitmap shinyBitmap;

    private FamilyFarmLandEntity landEntity;

    private Rect viewRect;
    private Rect drawRect;

    /**
     * Size in pixels from which the worm, fruit and shine sizes are taken as percentages. For
     * example, a 280 px base gives 33 x 28 px worms and 28 x 28 px fruit.
     */
    private int baseSize;
    private int wormWidth, wormHeight;
    private int fruitWidth, fruitHeight;
    private Random random;
    private Path path;
    private int shinySize;
    private boolean fruitChanged = true;

    /**
     * Screen positions filled by layoutWorms for at most three worms; onDraw skips any worm past
     * this length.
     */
    private final int[] wormX = new int[3];
    private final int[] wormY = new int[3];
    /**
     * Filled by layoutFruits. Tree level k fills k + 2 slots, up to all six at level 4.
     */
    private final int[] fruitX = new int[6];
    private final int[] fruitY = new int[6];

    /**
     * Image names last chosen by loadTreeImages; comparing a new name against these decides which
     * change flag to raise.
     */
    private String landUrl = "";
    private String treeUrl = "";
    private String fruitUrl = "";
    /**
     * Chooses both the image tables in loadTreeImages and the position tables in layout. In
     * layout, any unrecognised value falls back to the copper tables.
     */
    private String treeType = "calabash";

    /**
     * Both start true, so the worker's first pass loads the land and tree images from whatever
     * names are set by then.
     */
    private boolean landChanged = true;
    private boolean treeChanged = true;

    private TreeDetailListener listener;

    /**
     * Starts true because initViews starts the worker at once, so onAttachedToWindow starts a new
     * thread only after stopThread or a detach.
     */
    private volatile boolean running = true;
    /**
     * The worker loop exits once this points at another thread, so starting a new worker ends the
     * one it replaces.
     */
    private volatile Thread worker;

    private int textSize;

    private int textColor;

    private int backgroundColor;

    public FamilyFarmDetailView(Context context) {
        super(context);
        initViews();
    }

    public FamilyFarmDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FamilyFarmDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    private final int margin = 20;
    // 标签高度
    private final int labelHeight = getResources().getDimensionPixelSize(R.dimen.dp_14);
    // 三角底座宽度
    private final int ARROW_WIDTH = getResources().getDimensionPixelSize(R.dimen.dp_6);
    // 三角高度
    private final int ARROW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.dp_6);
    // 标签颜色
    private final int bubbleColor = Color.parseColor("#99906928");
    // 标签字体颜色
    private final int LABEL_TEXT_COLOR = Color.parseColor("#FFFFFF");
    // 标签字体
    private final int LABEL_TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.sp_8);
    // 标签文字内边距
    private final int LABEL_PADDING = getResources().getDimensionPixelSize(R.dimen.dp_5);

    /**
     * Fills the fruit positions for tree level fruitIndex. Level k reads k + 2 x,y pairs from a
     * flat table whose block starts at index 0, 4, 10, 18 or 28. Each table value is scaled by
     * view width over the table's design width (266, or 200 for copper and unknown types) and
     * added to (x, y). In a 532 px wide view the ratio is 2, so an apple pair (50, 30) becomes
     * (100, 60). Any other level leaves the arrays as they were.
     */
    private void layoutFruits(int x, int y, int fruitIndex) {
        int[] positions;
        int baseWidth = 266;
        switch (treeType) {
            case "apple":
                positions = FarmTreeConstants.APPLE_FRUIT_POSITIONS;
                break;
            case "calabash":
                positions = FarmTreeConstants.CALABASH_FRUIT_POSITIONS;
                break;
            case "peach":
                positions = FarmTreeConstants.PEACH_FRUIT_POSITIONS;
                break;
            case "copper":
                positions = FarmTreeConstants.COPPER_FRUIT_POSITIONS;
                baseWidth = 200;
                break;
            default:
                positions = FarmTreeConstants.COPPER_FRUIT_POSITIONS;
                baseWidth = 200;
                break;
        }

        double ration = 1.0 * getWidth() / baseWidth;
        if (fruitIndex == 0) {
            fruitX[0] = (int) (x + ration * positions[0]);
            fruitY[0] = (int) (y + ration * positions[1]);
            fruitX[1] = (int) (x + ration * positions[2]);
            fruitY[1] = (int) (y + ration * positions[3]);
        } else if (fruitIndex == 1) {
            fruitX[0] = (int) (x + ration * positions[4]);
            fruitY[0] = (int) (y + ration * positions[5]);
            fruitX[1] = (int) (x + ration * positions[6]);
            fruitY[1] = (int) (y + ration * positions[7]);
            fruitX[2] = (int) (x + ration * positions[8]);
            fruitY[2] = (int) (y + ration * positions[9]);
        } else if (fruitIndex == 2) {
            fruitX[0] = (int) (x + ration * positions[10]);
            fruitY[0] = (int) (y + ration * positions[11]);
            fruitX[1] = (int) (x + ration * positions[12]);
            fruitY[1] = (int) (y + ration * positions[13]);
            fruitX[2] = (int) (x + ration * positions[14]);
            fruitY[2] = (int) (y + ration * positions[15]);
            fruitX[3] = (int) (x + ration * positions[16]);
            fruitY[3] = (int) (y + ration * positions[17]);
        } else if (fruitIndex == 3) {
            fruitX[0] = (int) (x + ration * positions[18]);
            fruitY[0] = (int) (y + ration * positions[19]);
            fruitX[1] = (int) (x + ration * positions[20]);
            fruitY[1] = (int) (y + ration * positions[21]);
            fruitX[2] = (int) (x + ration * positions[22]);
            fruitY[2] = (int) (y + ration * positions[23]);
            fruitX[3] = (int) (x + ration * positions[24]);
            fruitY[3] = (int) (y + ration * positions[25]);
            fruitX[4] = (int) (x + ration * positions[26]);
            fruitY[4] = (int) (y + ration * positions[27]);
        } else if (fruitIndex == 4) {
            fruitX[0] = (int) (x + ration * positions[28]);
            fruitY[0] = (int) (y + ration * positions[29]);
            fruitX[1] = (int) (x + ration * positions[30]);
            fruitY[1] = (int) (y + ration * positions[31]);
            fruitX[2] = (int) (x + ration * positions[32]);
            fruitY[2] = (int) (y + ration * positions[33]);
            fruitX[3] = (int) (x + ration * positions[34]);
            fruitY[3] = (int) (y + ration * positions[35]);
            fruitX[4] = (int) (x + ration * positions[36]);
            fruitY[4] = (int) (y + ration * positions[37]);
            fruitX[5] = (int) (x + ration * positions[38]);
            fruitY[5] = (int) (y + ration * positions[39]);
        }
    }

    /**
     * Same scheme as layoutFruits, but every level places exactly three worms, so level k reads
     * table entries 6k to 6k + 5; level 2, for instance, uses entries 12 to 17.
     */
    private void layoutWorms(int x, int y, int treeIndex) {
        int[] positions;
        int baseWidth = 266;
        switch (treeType) {
            case "apple":
                positions = FarmTreeConstants.APPLE_WORM_POSITIONS;
                break;
            case "calabash":
                positions = FarmTreeConstants.CALABASH_WORM_POSITIONS;
                break;
            case "peach":
                positions = FarmTreeConstants.PEACH_WORM_POSITIONS;
                break;
            case "copper":
                positions = FarmTreeConstants.COPPER_WORM_POSITIONS;
                baseWidth = 200;
                break;
            default:
                positions = FarmTreeConstants.COPPER_WORM_POSITIONS;
                baseWidth = 200;
                break;
        }
        double ration = 1.0 * getWidth() / baseWidth;
        if (treeIndex == 0) {
            wormX[0] = (int) (x + ration * positions[0]);
            wormY[0] = (int) (y + ration * positions[1]);
            wormX[1] = (int) (x + ration * positions[2]);
            wormY[1] = (int) (y + ration * positions[3]);
            wormX[2] = (int) (x + ration * positions[4]);
            wormY[2] = (int) (y + ration * positions[5]);
        } else if (treeIndex == 1) {
            wormX[0] = (int) (x + ration * positions[6]);
            wormY[0] = (int) (y + ration * positions[7]);
            wormX[1] = (int) (x + ration * positions[8]);
            wormY[1] = (int) (y + ration * positions[9]);
            wormX[2] = (int) (x + ration * positions[10]);
            wormY[2] = (int) (y + ration * positions[11]);
        } else if (treeIndex == 2) {
            wormX[0] = (int) (x + ration * positions[12]);
            wormY[0] = (int) (y + ration * positions[13]);
            wormX[1] = (int) (x + ration * positions[14]);
            wormY[1] = (int) (y + ration * positions[15]);
            wormX[2] = (int) (x + ration * positions[16]);
            wormY[2] = (int) (y + ration * positions[17]);
        } else if (treeIndex == 3) {
            wormX[0] = (int) (x + ration * positions[18]);
            wormY[0] = (int) (y + ration * positions[19]);
            wormX[1] = (int) (x + ration * positions[20]);
            wormY[1] = (int) (y + ration * positions[21]);
            wormX[2] = (int) (x + ration * positions[22]);
            wormY[2] = (int) (y + ration * positions[23]);
        } else if (treeIndex == 4) {
            wormX[0] = (int) (x + ration * positions[24]);
            wormY[0] = (int) (y + ration * positions[25]);
            wormX[1] = (int) (x + ration * positions[26]);
            wormY[1] = (int) (y + ration * positions[27]);
            wormX[2] = (int) (x + ration * positions[28]);
            wormY[2] = (int) (y + ration * positions[29]);
        }


    }

    /**
     * Runs from each constructor after the field initializers, which already read the label
     * dimensions. The worker is started here, before bindTree supplies any data.
     */
    private void initViews() {
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.sp_8);
        textColor = Color.parseColor("#ffffff");
        backgroundColor = Color.parseColor("#00000000");
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        drawRect = new Rect();
        path = new Path();
        viewRect = new Rect();
        wormBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_farm_worm);
        random = new Random();
        baseSize = getResources().getDimensionPixelSize(R.dimen.dp_280);
        // Fixed fractions of baseSize; loadTreeImages later narrows the fruit for calabash trees.
        wormWidth = baseSize * 12 / 100;
        wormHeight = baseSize * 10 / 100;
        fruitWidth = baseSize * 10 / 100;
        fruitHeight = baseSize * 10 / 100;
        // fruitChanged starts true, so the worker's first pass replaces this bitmap with one
        // loaded from fruitUrl.
        fruitBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_farm_fruit_3);
        shinyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tree_shinny);
        shinySize = baseSize * 20 / 100;
        // Gives onDraw an entity to read before bindTree supplies real data.
        resetEntity();
        worker = new Thread(this);
        worker.start();
    }

    /**
     * Picks tree, land and fruit image names for the current treeType, using treeLevel directly as
     * an index into the per-type arrays. An empty type is treated as copper. The ripe flag, set
     * earlier in bindTree, chooses between the ripe and unripe fruit arrays.
     */
    private void loadTreeImages(int treeLevel) {
        if (TextUtils.isEmpty(treeType)) {
            treeType = "copper";
        }
        String fruit = "";
        String tree = "";
        String land = "";
        switch (treeType) {
            case "copper":
                tree = FarmTreeConstants.COPPER_TREE_IMAGES[treeLevel];
                land = FarmTreeConstants.COPPER_LAND_IMAGES[treeLevel];
                if (ripe) {
                    fruit = FarmTreeConstants.COPPER_RIPE_FRUIT_IMAGES[0];
                } else {
                    fruit = FarmTreeConstants.COPPER_FRUIT_IMAGES[0];
                }
                break;
            case "calabash":
                tree = FarmTreeConstants.CALABASH_TREE_IMAGES[treeLevel];
                land = FarmTreeConstants.CALABASH_LAND_IMAGES[treeLevel];
                if (ripe) {
                    fruit = FarmTreeConstants.CALABASH_RIPE_FRUIT_IMAGES[0];
                } else {
                    fruit = FarmTreeConstants.CALABASH_FRUIT_IMAGES[0];
                }
                break;
            case "apple":
                tree = FarmTreeConstants.APPLE_TREE_IMAGES[treeLevel];
                land = FarmTreeConstants.APPLE_LAND_IMAGES[treeLevel];
                // Picks a random fruit variant and uses the same index for the ripe and unripe
                // arrays, so each bind may choose a different name and trigger a reload.
                int fruitIndex = random.nextInt(FarmTreeConstants.APPLE_RIPE_FRUIT_IMAGES.length);
                if (ripe) {
                    fruit = FarmTreeConstants.APPLE_RIPE_FRUIT_IMAGES[fruitIndex];
                } else {
                    fruit = FarmTreeConstants.APPLE_FRUIT_IMAGES[fruitIndex];
                }
                break;
            case "peach":
                tree = FarmTreeConstants.PEACH_TREE_IMAGES[treeLevel];
                land = FarmTreeConstants.PEACH_LAND_IMAGES[treeLevel];
                if (ripe) {
                    fruit = FarmTreeConstants.PEACH_RIPE_FRUIT_IMAGES[0];
                } else {
                    fruit = FarmTreeConstants.PEACH_FRUIT_IMAGES[0];
                }
                break;
        }
        // Calabash fruit is drawn half as wide as other fruit: with a 280 px base it is 14 x 28 px
        // instead of 28 x 28 px.
        if ("calabash".equals(treeType)) {
            fruitWidth = baseSize * 5 / 100;
            fruitHeight = baseSize * 10 / 100;
        } else {
            fruitWidth = baseSize * 10 / 100;
            fruitHeight = baseSize * 10 / 100;
        }
        // A flag is raised only when the name differs, so the worker reloads just the images that
        // changed; only the worker lowers it, as it starts loading the image.
        if (!tree.equals(treeUrl)) {
            treeUrl = tree;
            treeChanged = true;
        }
        if (!land.equals(landUrl)) {
            landUrl = land;
            landChanged = true;
        }

        if (!fruit.equals(fruitUrl)) {
            fruitUrl = fruit;
            fruitChanged = true;
        }
    }

    /**
     * Replaces the plot data with a freshly built entity, which onDraw reads on its next pass.
     */
    public void resetEntity() {
        landEntity = new FamilyFarmLandEntity(0, 0, 0, 0);
    }

    /**
     * Set by startShinyAnimation and recomputed by the worker on every pass.
     */
    private boolean shinyVisible = false;
    private long startTime = 0;
    private final long shinyDuration = 1500;

    /**
     * The shine shows at once and stays until the worker finds shinyDuration ms have passed since
     * this call.
     */
    public void startShinyAnimation() {
        shinyVisible = true;
        startTime = System.currentTimeMillis();
    }

    /**
     * After this, or after detaching, the view stops loading images and posting redraws until it
     * is attached to a window again.
     */
    public void stopThread() {
        running = false;
    }

    /**
     * Set by bindTree before loadTreeImages reads it to choose the fruit array.
     */
    private boolean ripe = false;

    /**
     * Copies one tree record into the land entity and then chooses the images. The tree model is
     * 1-based, so model 1 maps to level 0. A tree counts as ripe when ripeLeftTime is zero or
     * negative, and the dynamic field is parsed as JSON into a message entity.
     */
    public void bindTree(FamilyFarmTreeEntity tree, int ripeLeftTime, List<FamilyFarmWorm> worms) {
        LogHelper.getInstance().log("ripeLeftTime:" + ripeLeftTime);
        ripe = ripeLeftTime <= 0;
        landEntity.setLandState(1);
        landEntity.setTreeLevel(tree.getTreeModel() - 1);
        landEntity.setAvatarUrl(tree.getOwnerAvatar());
        landEntity.initWorms(tree.getWormNumber(), worms);
        landEntity.setMsgEntity(new Gson().fromJson(tree.getDynamic(), FamilyFarmMsgEntity.class));
        landEntity.initFruits(tree.getFruitNumber(), ripeLeftTime);
        landEntity.setTreeId(tree.getId());
        // Must come last, because it reads the level stored just above and the ripe flag.
        loadTreeImages(landEntity.getTreeLevel());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopThread();
    }

    /**
     * Restarts the worker after stopThread or a detach; while running is still true, the thread
     * from initViews keeps going.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!running) {
            running = true;
            worker = new Thread(this);
            worker.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        if (landEntity == null) {
            LogHelper.getInstance().log("entity is null");
            return;
        }
        int vw = getWidth();
        int vh = getHeight();
        viewRect.set(0, 0, vw, vh);
        if (landBitmap != null && !landBitmap.isRecycled()) {
            paint.setColor(Color.WHITE);
            canvas.drawBitmap(landBitmap, null, viewRect, paint);
        }
        // A level-0 apple tree sways about its bottom centre and every other tree about the view
        // centre. The rotation covers the tree, worms and fruit drawn below.
        if (landEntity.getTreeLevel() == 0) {
            if ("apple".equals(treeType)) {
                canvas.rotate(swayAngle, getWidth() >> 1, getHeight());
            } else {
                canvas.rotate(swayAngle, getWidth() >> 1, getHeight() >> 1);
            }
        } else {
            canvas.rotate(swayAngle, getWidth() >> 1, getHeight() >> 1);
        }
        if (treeBitmap != null && !treeBitmap.isRecycled()) {
            paint.setColor(Color.WHITE);
            viewRect.set(0, 0, vw, vh);
            canvas.drawBitmap(treeBitmap, null, viewRect, paint);
        }
        if (landEntity.getWorms() != null && landEntity.getWorms().length > 0) {
            // Rerun on every frame because the positions depend on the current width and tree
            // level.
            layoutWorms(0, 0, landEntity.getTreeLevel());
            for (int i = 0; i < landEntity.getWorms().length; i++) {
                FamilyFarmWormEntity worm = landEntity.getWorms()[i];
                // The worm is drawn raised by the height read before crawl() advances it for the
                // next frame.
                int offset = worm.getHeight();
                worm.crawl();
                if (wormBitmap != null && !wormBitmap.isRecycled() && i < wormX.length) {
                    drawRect.set(wormX[i], wormY[i] - offset, wormX[i] + wormWidth, wormY[i] + wormHeight - offset);
                    canvas.drawBitmap(wormBitmap, null, drawRect, paint);
                    String message = worm.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        // The paint keeps this label size and colour afterwards, and later drawing
                        // resets only the colour.
                        paint.setTextSize(LABEL_TEXT_SIZE);
                        paint.setColor(bubbleColor);
                        int labelWidth = ViewUtil.measureTextSize(paint, message)[0];
                        // The arrow points up from the worm's bottom centre: apex at (cx, cy),
                        // with a base ARROW_WIDTH wide placed ARROW_HEIGHT lower.
                        int cx = wormX[i] + wormWidth / 2;
                        int cy = drawRect.bottom;
                        path.reset();
                        path.moveTo(cx, cy);
                        path.lineTo(cx + (ARROW_WIDTH >> 1), cy + ARROW_HEIGHT);
                        path.lineTo(cx - (ARROW_WIDTH >> 1), cy + ARROW_HEIGHT);
                        path.close();
                        canvas.drawPath(path, paint);

                        // drawRect is reused here after the worm was drawn with it. The bubble
                        // runs from the worm's left edge minus LABEL_PADDING to the text width
                        // plus LABEL_PADDING beyond it.
                        drawRect.set(cx - wormWidth / 2 - LABEL_PADDING, cy + ARROW_HEIGHT, cx - wormWidth / 2 + labelWidth + LABEL_PADDING, cy + ARROW_HEIGHT + labelHeight);

                        // 标签背景
                        canvas.drawRoundRect(drawRect.left, drawRect.top, drawRect.right, drawRect.bottom, 20, 20, paint);
                        //画文本
                        paint.setColor(LABEL_TEXT_COLOR);
                        ViewUtil.drawTextCentered(canvas, drawRect, message, paint);
                    }
                }
            }
        }
        if (landEntity.getFruits() != null && landEntity.getFruits().length > 0) {
            layoutFruits(0, 0, landEntity.getTreeLevel());
            for (int i = 0; i < landEntity.getFruits().length; i++) {
                // Draws at most treeLevel + 1 fruits, for example two at level 1, however many the
                // entity holds.
                if (i > landEntity.getTreeLevel()) {
                    break;
                }
                FamilyFarmFruitEntity fruit = landEntity.getFruits()[i];
                fruit.getStatus();
                if (fruitBitmap != null && !fruitBitmap.isRecycled()) {
                    // swing() is called only for fruit that is actually drawn.
                    fruit.swing();
                    drawRect.set(fruitX[i] + 0, fruitY[i] + 0, fruitX[i] + 0 + fruitWidth, fruitY[i] + 0 + fruitHeight);
                    canvas.drawBitmap(fruitBitmap, null, drawRect, paint);
                }

            }
        }
        // Undoes the earlier rotation with the same angle and pivot so the shine is drawn
        // unrotated. This is why swayAngle may change only after this point.
        if (landEntity.getTreeLevel() == 0) {
            if ("apple".equals(treeType)) {
                canvas.rotate(-swayAngle, getWidth() >> 1, getHeight());
            } else {
                canvas.rotate(-swayAngle, getWidth() >> 1, getHeight() >> 1);
            }
        } else {
            canvas.rotate(-swayAngle, getWidth() >> 1, getHeight() >> 1);
        }
        if (shinyVisible && shinyBitmap != null && !shinyBitmap.isRecycled()) {
            int s = 250;
            // The shine jumps to a random spot each frame, with x from width/2 - 250 to width/2 +
            // 49; in a 1000 px wide view that is 250 to 549.
            int x = getWidth() / 2 - s + random.nextInt(300);
            int y = getHeight() / 2 - s + random.nextInt(300);
            drawRect.set(x, y, x + shinySize, y + shinySize);
            canvas.drawBitmap(shinyBitmap, null, drawRect, paint);
        }
        // The sway moves 0.2 degrees per frame and turns once its size exceeds 1 degree, so it
        // swings slightly past ±1 degree. Starting from 0 with swayBack true, it moves negative
        // first.
        if (Math.abs(swayAngle) > swayLimit) {
            swayBack = !swayBack;
        }
        if (swayBack) {
            swayAngle -= swayStep;
        } else {
            swayAngle += swayStep;
        }
    }

    private float swayAngle = 0;
    private final float swayStep = 0.2f;
    private final float swayLimit = 1f;
    private boolean swayBack = true;

    /**
     * Returns true for every event so the view receives the whole gesture. Only the release calls
     * onTreeClicked, and only when it lands inside viewRect, which onDraw sets to the full view
     * bounds.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    float x = event.getX();
                    float y = event.getY();
                    if (ViewUtil.containsPoint(viewRect, (int) x, (int) y)) {
                        listener.onTreeClicked();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Bitmaps are decoded here, off the UI thread, and each replaces the old one without
     * recycling it, since onDraw may be drawing it. Each pass sleeps 100 ms and posts a redraw,
     * which paces the sway and the worm crawl.
     */
    @Override
    public void run() {
        while (running && worker == Thread.currentThread()) {
            try {
                Thread.sleep(100);
                if (landChanged) {
                    // The flag is lowered before loading, so a name that changes during the load
                    // raises it again and is loaded on the next pass.
                    landChanged = false;
                    landBitmap = ImageUtils.getInstance().loadBitmap(landUrl);
                }
                if (treeChanged) {
                    treeChanged = false;
                    treeBitmap = ImageUtils.getInstance().loadBitmap(treeUrl);
                }
                if (fruitChanged) {
                    fruitChanged = false;
                    fruitBitmap = ImageUtils.getInstance().loadBitmap(fruitUrl);
                }
                // The shine stays visible only within shinyDuration ms of the last
                // startShinyAnimation. While startTime is still 0 it stays hidden.
                shinyVisible = false;
                if (System.currentTimeMillis() - startTime <= shinyDuration) {
                    shinyVisible = true;
                }
                postInvalidate();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives taps on the plot; it is called on the UI thread from onTouchEvent.
     */
    public interface TreeDetailListener {
        void onTreeClicked();
    }

    public void setListener(TreeDetailListener listener) {
        this.listener = listener;
    }

    /**
     * The new type affects positions from the next draw, but images only from the next bindTree,
     * since loadTreeImages reads it there.
     */
    public void setTreeType(String treeType) {
        this.treeType = treeType;
    }
}
