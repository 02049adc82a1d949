/*
 * Draws a radial family-relation diagram on a SurfaceView from a background thread. A root entry
 * sits at a movable center, relation nodes sit on rings around their parent, and entry nodes fan
 * out around relation nodes. On each pass, run() recomputes every position with layoutTree and
 * layoutNode from centerPoint, the live drag offset and scale. It then draws either a normal frame
 * with pulsing ripple rings or, after a relation tap, a short animation moving each node from its
 * previous spot to its new one. onTouch, on the UI thread, only records drag, pinch and a pending
 * tap point, which the draw thread resolves with handleTap after its next frame. setRootNode must
 * be called before anything is drawn.
 */
package cn.beldaria.familytree.view.relationView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.beldaria.common.utils.LogHelper;

import java.util.ArrayList;

/**
 * Serves as its own surface callback (starting and stopping the draw thread), its own touch
 * listener, the image-load listener for BitmapUtils, and the Runnable that the draw thread
 * executes.
 */
public class ZuPuRelationView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, BitmapUtils.ImgLoadSuccessListener, Runnable {

    /**
     * The draw loop continues while this is true; surfaceCreated sets it before starting a thread
     * and surfaceDestroyed clears it.
     */
    private boolean running = true;

    /**
     * Both callbacks are invoked from handleTap, which run() calls, so they arrive on the draw
     * thread rather than the UI thread.
     */
    public interface EntryNodeListener {
        /**
         * Fired when a tapped entry's isSelected() is false; prefix is the name of the entry's
         * parent, or "" when the entry has no parent.
         */
        void onEntryClicked(EntryNode node, String prefix);
        /**
         * Fired when a tapped entry's isSelected() is true, after focus and the ripple have moved
         * to that entry.
         */
        void onRootTapped();
    }

    public void setListener(EntryNodeListener listener) {
        this.listener = listener;
    }

    /**
     * May stay null; handleTap checks it before each callback.
     */
    private EntryNodeListener listener;
    /**
     * run() skips layout and drawing while this is null; reset and setRootNode dereference it
     * directly.
     */
    private EntryNode rootNode;
    private SurfaceHolder holder;
    private BitmapUtils bitmapUtils;
    private Thread drawThread;
    /**
     * One scratch rectangle shared by the background, node images and text bounds; every draw
     * method overwrites it, so its value is never meaningful between calls.
     */
    private Rect dirtyRect;
    private Paint fillPaint;
    /**
     * Screen point where the root is placed before drag and scale are applied; created at the view
     * center by surfaceCreated, shifted when a drag ends, and moved when a relation is expanded.
     */
    private Point centerPoint;
    private Paint dashedPaint;
    /**
     * The ripple is drawn only while both coordinates lie strictly inside the view, so -1 in
     * either coordinate hides it.
     */
    private Point rippleCenter;
    /**
     * Set to the view width; a ring that grows past this value starts again at RING_SPACING *
     * scale.
     */
    private int rippleMaxRadius;
    /**
     * Three ring radii, started at staggered sizes so that the rings pulse out of phase.
     */
    private int[] rippleRadii;
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Zoom factor, kept between 0.5 and 4 by the pinch handler. It scales the root's distance from
     * the view center, every node radius, and each offset in setPolarPosition.
     */
    private double scale = 1;
    /**
     * Finger distance measured at the previous pinch move; 0 means the next move only records a
     * baseline.
     */
    private int pinchDistance = 0;
    /**
     * Offset of the current one-finger drag from its start point. layoutTree adds it live, so the
     * tree follows the finger, and ACTION_UP folds it into centerPoint.
     */
    private int dragX = 0;
    private int dragY = 0;
    /**
     * Set by handleTap when a relation is toggled; run() then plays the animation and clears it,
     * and onTouch swallows every event while it is set.
     */
    private boolean animating = false;
    /**
     * Target milliseconds per frame, also used as the idle sleep. animDuration / frameDelay gives
     * the animation's frame count: 500 / 10 = 50.
     */
    private long frameDelay = 10;
    private long animDuration = 500;
    /**
     * Index of the entry drawn with the selected ring color; -1 for none.
     */
    private int selectedEntryKey = -1;
    /**
     * Index of the node the ripple follows during layout and the relation drawn with the selected
     * gear; -1 for none.
     */
    private int focusedNodeKey = -1;
    /**
     * A relation that is collapsed and has at least this many children spreads its entries as if
     * it had exactly this many, and the draw passes show only its first ones.
     */
    private int maxChildrenShown = 5;
    /**
     * Gesture phase set by onTouch: 0 is a possible tap, 1 is a drag of at least 20 px, 2 is a
     * pinch (second pointer down), and -1 follows a release.
     */
    private int gestureState = 0;
    /**
     * Position at ACTION_DOWN; the drag is measured from it, and a tap is reported here rather
     * than where the finger lifts.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * Type codes compared with BaseNode.getType(); only ENTRY_TYPE and RELATION_TYPE have layout,
     * draw and tap branches.
     */
    private final int NONE_TYPE = -1;
    private final int ENTRY_TYPE = 0;
    private final int RELATION_TYPE = 1;
    private final int GROUP_TYPE = 2;

    /**
     * Distances, before scaling, of a relation's children at positions 0-3, 4-7 and 8 onward.
     * EXPANDED_RADIUS replaces them for an expanded relation and separates an expanded entry from
     * its linked entry.
     */
    private final int RING_NEAR_RADIUS = 300;
    private final int RING_MID_RADIUS = 600;
    private final int RING_FAR_RADIUS = 900;
    private final int EXPANDED_RADIUS = 1600;
    /**
     * Distances of entries from their relation: SMALL for a collapsed parent with up to 12 shown,
     * MEDIUM otherwise; crowded fans also use 370, 410 and 490 in layoutNode.
     */
    private final int ENTRY_SMALL_OFFSET = 150;
    private final int ENTRY_MEDIUM_OFFSET = 250;
    /**
     * Base size, multiplied by scale, of the root's radius, the ripple's restart radius and the
     * height of the root's label.
     */
    private final int RING_SPACING = 70;
    /**
     * Unscaled radii of relation and entry circles; at scale 1 they are 50 and 40 px.
     */
    private final int BASE_RELATION_SIZE = 50;
    private final int BASE_ENTRY_SIZE = 40;
    /**
     * Relation names draw in the accent color, or in white on the selected gear; entry labels are
     * white, and entry rings use the accent color only when selected.
     */
    private static final int COLOR_TXT_RELATION_NAME = Color.parseColor("#6236FF");
    private static final int COLOR_TXT_RELATION_NAME_SELECT = Color.WHITE;
    private static final int COLOR_TXT_ENTRY_NAME = Color.WHITE;
    private static final int COLOR_ENTRY_STROKE_SELECTED = Color.parseColor("#6236FF");
    private static final int COLOR_ENTRY_STROKE_UN_SELECTED = Color.WHITE;

    /**
     * While true, run() skips layout, drawing and taps but keeps looping and sleeping, so the
     * thread stays alive.
     */
    private boolean paused = false;

    /**
     * Tap point written by onTouch on the UI thread and consumed by run() after the next frame; -1
     * marks that no tap is pending.
     */
    private float pendingTouchX = -1;
    private float pendingTouchY = -1;

    public ZuPuRelationView(Context context) {
        super(context);
        init();
    }

    public ZuPuRelationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZuPuRelationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared setup for every constructor. The dashed paint draws connector lines as 8 px dashes
     * with 8 px gaps and a 3 px width.
     */
    private void init() {
        holder = getHolder();
        holder.addCallback(this);
        setOnTouchListener(this);
        dirtyRect = new Rect();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);
        dashedPaint.setColor(Color.GRAY);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        dashedPaint.setStrokeWidth(3f);

        // This view is passed as the load listener, but onLoadSuccess does nothing; drawing relies
        // on the loop requesting each bitmap again every frame.
        bitmapUtils = new BitmapUtils(getContext(), this);

        rippleCenter = new Point();
        rippleRadii = new int[3];
    }

    /**
     * Size is read only here, and rippleMaxRadius follows the width. centerPoint is created only
     * once, so a recreated surface keeps the earlier pan position.
     */
    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        rippleMaxRadius = viewWidth;

        if (centerPoint == null) {
            centerPoint = new Point(viewWidth / 2, viewHeight / 2);
        }

        // Places the surface above other media surfaces in the window and gives it an alpha
        // channel.
        setZOrderMediaOverlay(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        // surfaceDestroyed nulls drawThread, so each new surface starts a fresh thread, and a
        // second callback cannot start a duplicate.
        if (drawThread == null) {
            running = true;
            drawThread = new Thread(this);
            drawThread.start();
        }
    }

    /**
     * Size changes are not read here; viewWidth and viewHeight keep the values from
     * surfaceCreated.
     */
    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Takes the same monitor that the frame draws hold, so it waits for a frame in progress. The
     * interrupt wakes the thread's sleep, and the loop exits at its next check of running.
     */
    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        synchronized (this) {
            running = false;
            if (drawThread != null) {
                drawThread.interrupt();
                drawThread = null;
            }
        }
    }

    /**
     * Focuses the root so the next layout puts the ripple on it, and staggers the rings. The
     * integer part is computed before scale. With width 1080 and scale 1 the radii are 70, 340 and
     * 610; before surfaceCreated the width is 0, so all three start at 70.
     */
    public void setRootNode(EntryNode rootEntryNode) {
        this.rootNode = rootEntryNode;
        focusedNodeKey = this.rootNode.getIndex();
        for (int i = 0; i < rippleRadii.length; i++) {
            rippleRadii[i] = (int) (rippleMaxRadius * i / 4 * scale + RING_SPACING * scale);
        }
    }

    /**
     * Needs both a created surface (for centerPoint) and a root. Hiding the ripple here is brief:
     * focus returns to the root, and the next layoutTree puts the ripple center back on it.
     */
    public void reset() {
        bitmapUtils.trimMemory();
        scale = 1;
        dragX = 0;
        dragY = 0;
        rootNode.getPoint().x = viewWidth / 2;
        rootNode.getPoint().y = viewHeight / 2;
        centerPoint.x = viewWidth / 2;
        centerPoint.y = viewHeight / 2;
        selectedEntryKey = -1;
        focusedNodeKey = rootNode.getIndex();
        for (int i = 0; i < rippleRadii.length; i++) {
            rippleRadii[i] = (int) (rippleMaxRadius * i / 4 * scale + RING_SPACING * scale);
        }
        rippleCenter.y = -1;
        rippleCenter.x = -1;
    }

    /**
     * Copies the root's previous point into its center, which the animation uses as its starting
     * position, before computing the new point. It then scales the point about the view center.
     * With width 1080, centerPoint.x 540, dragX 100 and scale 2, x becomes 640, then (640 - 540) *
     * 2 + 540 = 740.
     */
    private void layoutTree() {
        // for relation diagram
        Point p = rootNode.getPoint();
        Point c = rootNode.getCenter();
        c.x = p.x;
        c.y = p.y;
        p.x = centerPoint.x + dragX;
        p.y = centerPoint.y + dragY;
        //scale
        p.x = (int) ((p.x - viewWidth / 2) * scale + viewWidth / 2);
        p.y = (int) ((p.y - viewHeight / 2) * scale + viewHeight / 2);

        // While the root has focus, the ripple follows the root on every pass, including during
        // drags and zooms.
        if (rootNode.getIndex() == focusedNodeKey && focusedNodeKey != -1) {
            rippleCenter.x = rootNode.getPoint().x;
            rippleCenter.y = rootNode.getPoint().y;
        }

        rootNode.setRadius(0);
        // The root radius is RING_SPACING * scale, for example 70 px at scale 1.
        rootNode.setRadius((int) (RING_SPACING * scale));
        if (rootNode.getChildren() != null && rootNode.getChildren().size() > 0) {
            for (int i = 0; i < rootNode.getChildren().size(); i++) {
                layoutNode(rootNode.getChildren().get(i), rootNode, i);
            }
        }

    }

    /**
     * Recursively places one node relative to its already-placed parent. The node's previous point
     * is kept in its center for the animation. A node seen for the first time starts at the
     * parent's previous position, so it appears to grow out from the parent.
     */
    private void layoutNode(BaseNode childEntryNode, BaseNode parentEntryNode, int childPosition) {
        if (childEntryNode == null || parentEntryNode == null) {
            return;
        }
        Point parentPoint = parentEntryNode.getPoint();
        Point p = childEntryNode.getPoint();
        if (p == null) {
            p = new Point();
            childEntryNode.setPoint(p);
        }
        Point c = childEntryNode.getCenter();
        if (c == null) {
            c = new Point();
            c.x = parentEntryNode.getCenter().x;
            c.y = parentEntryNode.getCenter().y;
            childEntryNode.setCenter(c);
        } else {
            c.x = p.x;
            c.y = p.y;
        }

        // Entries are fanned around their relation parent; childrenCount is the number treated as
        // visible, which caps a collapsed parent of five or more children at maxChildrenShown.
        if (childEntryNode.getType() == ENTRY_TYPE) {
            EntryNode node = (EntryNode) childEntryNode;
            // smaller than the relation node
            node.setRadius((int) (BASE_ENTRY_SIZE * scale));

            int childrenCount;
            if (parentEntryNode.getChildren().size() < maxChildrenShown) {
                childrenCount = parentEntryNode.getChildren().size();
            } else {
                if (parentEntryNode.isExpanded()) {
                    //expanded
                    childrenCount = parentEntryNode.getChildren().size();
                } else {
                    //collapsed
                    childrenCount = maxChildrenShown;
                }
            }

            // Spreads children evenly and leaves a gap at parentAngle - 180, which points back
            // toward the relation's own parent. Integer division sets the step: with 3 children
            // and a parent angle of 180 the angles are 90, 180 and 270; with 6 children the step
            // is 360 / 7 = 51.
            node.setAngle(360 / (childrenCount + 1) * (childPosition + 1) + (parentEntryNode.getAngle() - 180));
            // Counts above 12 arise only for an expanded parent. Above 24 children, positions
            // cycle through distances 250, 370 and 490 (position % 3). From 13 to 24 they
            // alternate 250 and 410. Up to 12, a collapsed parent uses 150 and an expanded parent
            // 250.
            int R = ENTRY_MEDIUM_OFFSET;
            if (childrenCount > 12) {
                if (childrenCount > 24) {
                    int n = childPosition % 3;
                    if (n != 0) {
                        if (n == 1) {
                            R = 370;
                        } else {
                            R = 490;
                        }
                    }
                } else {
                    if (childPosition % 2 != 0) {
                        R = 410;
                    }
                }
            } else if (!parentEntryNode.isExpanded()) {
                R = ENTRY_SMALL_OFFSET;
            }

            setPolarPosition(node.getPoint(), node.getAngle(), parentEntryNode.getPoint(), R);

            // An expanded entry gets a linked entry, created once, carrying its angle, name, title
            // and a new list holding the same children. The entry's own list is then cleared, so
            // the recursion at the end and drawTreeHighlight reach that subtree only through the
            // linked entry, which sits EXPANDED_RADIUS further along the same angle.
            if (node.isExpanded()) {
                EntryNode linkedEntry = node.getLinkedEntry();
                if (linkedEntry == null) {
                    linkedEntry = new EntryNode();
                    linkedEntry.setPoint(new Point());
                    node.setLinkedEntry(linkedEntry);

                    linkedEntry.setCenter(new Point());
                    linkedEntry.getCenter().set(0, 0);
                    linkedEntry.setAngle(node.getAngle());
                    linkedEntry.setChildren(new ArrayList(node.getChildren()));
                    linkedEntry.setName(node.getName());
                    linkedEntry.setTitle(node.getTitle());
                }

                // Recomputed on every pass because scale may have changed since the linked entry
                // was created.
                linkedEntry.setRadius((int) (RING_SPACING * scale));
                node.setChildren(null);

                setPolarPosition(linkedEntry.getPoint(), linkedEntry.getAngle(), node.getPoint(), EXPANDED_RADIUS);

                if (linkedEntry.getChildren() != null && linkedEntry.getChildren().size() > 0) {
                    for (int i = 0; i < linkedEntry.getChildren().size(); i++) {
                        layoutNode(linkedEntry.getChildren().get(i), linkedEntry, i);
                    }
                }
            }
        } else if (childEntryNode.getType() == RELATION_TYPE) {
            RelationNode node = (RelationNode) childEntryNode;
            // When a relation has focus, the ripple follows the relation's new position.
            if (node.getIndex() == focusedNodeKey && focusedNodeKey != -1) {
                rippleCenter.x = node.getPoint().x;
                rippleCenter.y = node.getPoint().y;
            }

            //smaller than the father node
            node.setRadius((int) (BASE_RELATION_SIZE * scale));
            // If the parent reports selected, the ring angles stay fixed; otherwise they rotate by
            // getParent().getAngle() - 180 of this node.
            double extraAngle = 0;
            if (parentEntryNode.isSelected()) {
                extraAngle = 0;
            } else {
                extraAngle = node.getParent().getAngle() - 180;
            }

            // Positions 0-3 sit at 225, 135, 45 and -45 degrees on the near ring; 4-7 at 180, 90,
            // 0 and -90 on the mid ring; from 8 on, at 202.5 minus 45 per step on the far ring. An
            // expanded relation moves out to EXPANDED_RADIUS. For example, position 5 with no
            // rotation is placed at 90 degrees, 600 * scale px to the right.
            if (childPosition < 4) {
                node.setAngle(225 - childPosition * 90 + extraAngle);
                setPolarPosition(node.getPoint(), node.getAngle(), parentPoint, node.isExpanded() ? EXPANDED_RADIUS : RING_NEAR_RADIUS);
            } else if (childPosition < 8) {
                node.setAngle(180 - (childPosition - 4) * 90 + extraAngle);
                setPolarPosition(node.getPoint(), node.getAngle(), parentPoint, node.isExpanded() ? EXPANDED_RADIUS : RING_MID_RADIUS);
            } else {
                node.setAngle(202.5 - (childPosition - 8) * 45 + extraAngle);
                setPolarPosition(node.getPoint(), node.getAngle(), parentPoint, node.isExpanded() ? EXPANDED_RADIUS : RING_FAR_RADIUS);
            }
        }

        // Every child is laid out, including those the draw passes hide for a collapsed relation.
        if (childEntryNode.getChildren() != null && childEntryNode.getChildren().size() > 0) {
            for (int i = 0; i < childEntryNode.getChildren().size(); i++) {
                layoutNode(childEntryNode.getChildren().get(i), childEntryNode, i);
            }
        }
    }

    /**
     * Draws one still frame while holding the monitor; the hardware canvas is used on Android O
     * and later. Exceptions from drawing or posting are logged rather than thrown, so the draw
     * loop survives them.
     */
    private void drawFrame() {
        synchronized (this) {
            Canvas canvas = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas = holder.lockHardwareCanvas();
            } else {
                canvas = holder.lockCanvas();
            }

            try {
                dirtyRect.set(0, 0, viewWidth, viewHeight);
                // Stretching the background over the whole view also overwrites the previous
                // frame.
                canvas.drawBitmap(bitmapUtils.getBgBitmap(), null, dirtyRect, fillPaint);

                // Each frame grows each ring by 3 px and fades it in proportion to its size, with
                // alpha running from 100 at radius 0 down to 0 at the maximum. With a maximum of
                // 1080 and a radius of 340, alpha is (1080 - 340) * 100 / 1080 = 68.
                if (rippleCenter.x > 0 && rippleCenter.y > 0 && rippleCenter.x < viewWidth && rippleCenter.y < viewHeight) {
                    for (int i = 0; i < rippleRadii.length; i++) {
                        rippleRadii[i] += 3;
                        if (rippleRadii[i] > rippleMaxRadius) {
                            rippleRadii[i] = (int) (RING_SPACING * scale);
                        }

                        int opacity = (rippleMaxRadius - rippleRadii[i]) * 100 / rippleMaxRadius;
                        fillPaint.setColor(Color.argb(opacity, 98, 54, 255));
                        canvas.drawCircle(rippleCenter.x, rippleCenter.y, rippleRadii[i], fillPaint);
                    }
                }

                long startTime = System.currentTimeMillis();
                drawTree(rootNode, null, canvas);
                LogHelper.getInstance().log("drawRelationTime:" + (System.currentTimeMillis() - startTime));
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.getInstance().log(e.toString());
            } finally {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.getInstance().log(e.toString());
                }
            }
        }
    }

    /**
     * Starts the static draw with no parent and no highlight; each recursive child call also
     * passes no highlight.
     */
    private void drawTree(BaseNode entryNode, BaseNode parentEntryNode, Canvas canvas) {
        drawTreeHighlight(entryNode, parentEntryNode, canvas, false);
    }

    /**
     * Draw order per node: the line to its parent, then a linked entry's subtree, then its
     * children, then the node itself. This way circles cover lines and parents cover their
     * children's lines. Only the edge from an expanded entry to its linked entry uses the
     * highlight color, drawn with fillPaint.
     */
    private void drawTreeHighlight(BaseNode entryNode, BaseNode parentEntryNode, Canvas canvas, boolean highlight) {
        if (parentEntryNode != null) {
            if (!highlight) {
                canvas.drawLine(entryNode.getPoint().x,
                        entryNode.getPoint().y,
                        parentEntryNode.getPoint().x,
                        parentEntryNode.getPoint().y,
                        dashedPaint);
            } else {
                fillPaint.setColor(Color.parseColor("#FFC125"));
                canvas.drawLine(entryNode.getPoint().x,
                        entryNode.getPoint().y,
                        parentEntryNode.getPoint().x,
                        parentEntryNode.getPoint().y,
                        fillPaint);
            }
        }

        if (entryNode.getType() == ENTRY_TYPE) {
            EntryNode entry = (EntryNode) entryNode;
            if (entry.isExpanded()) {
                //draw linked entry
                EntryNode linkedEntry = entry.getLinkedEntry();
                drawTreeHighlight(linkedEntry, entry, canvas, true);
            }
        }

        // A relation that is collapsed and has five or more children draws only its first
        // maxChildrenShown; entries draw all their children.
        if (entryNode.getChildren() != null && entryNode.getChildren().size() > 0) {
            int limit = entryNode.getChildren().size();
            if (entryNode.getType() == RELATION_TYPE) {
                RelationNode rNode = (RelationNode) entryNode;
                limit = rNode.getChildren().size() < maxChildrenShown ? rNode.getChildren().size() : rNode.isExpanded() ? rNode.getChildren().size() : maxChildrenShown;
            }
            for (int i = 0; i < limit; i++) {
                drawTree(entryNode.getChildren().get(i), entryNode, canvas);
            }
        }

        // Culls only the node whose radius-padded box lies entirely outside the view; its line and
        // children were already drawn above.
        if (!isOutside(entryNode.getPoint(), entryNode.getRadius())) {
            drawNode(entryNode, canvas);
        }
    }

    /**
     * Same locking, background and error handling as drawFrame, but without the ripple, and
     * positions are taken part-way between the old and new layout.
     */
    private void drawAnimationFrame(int frameIndex) {
        synchronized (this) {
            Canvas canvas = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas = holder.lockHardwareCanvas();
            } else {
                canvas = holder.lockCanvas();
            }

            try {
                dirtyRect.set(0, 0, viewWidth, viewHeight);
                canvas.drawBitmap(bitmapUtils.getBgBitmap(), null, dirtyRect, fillPaint);

                drawAnimatedTree(rootNode, null, canvas, frameIndex);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.getInstance().log(e.toString());
            } finally {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.getInstance().log(e.toString());
                }
            }
        }
    }

    /**
     * Each point is center + (point - center) * frame / 50. With center.x 540, point.x 840 and
     * frame 25, that gives 540 + 300 * 25 / 50 = 690. The last frame, 49, reaches 834; the exact
     * target appears on the next still frame. Unlike the static pass, this pass does not follow
     * linked entries.
     */
    private void drawAnimatedTree(BaseNode childEntryNode, BaseNode parentEntryNode, Canvas canvas, int frameIndex) {
        if (parentEntryNode != null) {
            canvas.drawLine(childEntryNode.getCenter().x + (childEntryNode.getPoint().x - childEntryNode.getCenter().x) * frameIndex / (int) (animDuration / frameDelay),
                    childEntryNode.getCenter().y + (childEntryNode.getPoint().y - childEntryNode.getCenter().y) * frameIndex / (int) (animDuration / frameDelay),
                    parentEntryNode.getCenter().x + (parentEntryNode.getPoint().x - parentEntryNode.getCenter().x) * frameIndex / (int) (animDuration / frameDelay),
                    parentEntryNode.getCenter().y + (parentEntryNode.getPoint().y - parentEntryNode.getCenter().y) * frameIndex / (int) (animDuration / frameDelay),
                    dashedPaint);
        }
        if (childEntryNode.getChildren() != null && childEntryNode.getChildren().size() > 0) {
            int limit = childEntryNode.getChildren().size();
            if (childEntryNode.getType() == RELATION_TYPE) {
                RelationNode mNode = (RelationNode) childEntryNode;
                limit = mNode.getChildren().size() < maxChildrenShown ? mNode.getChildren().size() : mNode.isExpanded() ? mNode.getChildren().size() : maxChildrenShown;
            }
            for (int i = 0; i < limit; i++) {
                drawAnimatedTree(childEntryNode.getChildren().get(i), childEntryNode, canvas, frameIndex);
            }
        }

        Point p = new Point();
        p.x = childEntryNode.getCenter().x + (childEntryNode.getPoint().x - childEntryNode.getCenter().x) * frameIndex / (int) (animDuration / frameDelay);
        p.y = childEntryNode.getCenter().y + (childEntryNode.getPoint().y - childEntryNode.getCenter().y) * frameIndex / (int) (animDuration / frameDelay);
        if (!isOutside(p, childEntryNode.getRadius())) {
            drawAnimatedNode(childEntryNode, canvas, frameIndex);
        }
    }

    /**
     * Uses a radius margin, so a circle partly on screen still counts as inside. With width 1080
     * and radius 40, x = 1120 is inside and 1121 is outside.
     */
    private boolean isOutside(Point p, int radius) {
        return (p.x < 0 - radius || p.x > viewWidth + radius || p.y < 0 - radius || p.y > viewHeight + radius);
    }

    /**
     * An entry gets the selected ring when its index equals selectedEntryKey, and the taller root
     * label when it has no parent. A relation gets the selected gear when it has focus.
     */
    private void drawNode(BaseNode entryNode, Canvas canvas) {
        if (entryNode.getType() == ENTRY_TYPE) {
            EntryNode node = (EntryNode) entryNode;
            drawEntryNode(canvas, entryNode.getPoint(), node.getTitle(), entryNode.getRadius(), entryNode.getName(), selectedEntryKey != -1 && selectedEntryKey == entryNode.getIndex(), entryNode.getParent() == null);
        } else if (entryNode.getType() == RELATION_TYPE) {
            drawRelationNode(canvas, entryNode.getPoint(), entryNode.getRadius(), entryNode.getName(), focusedNodeKey != -1 && focusedNodeKey == entryNode.getIndex());
        }
    }

    /**
     * During the animation no node is drawn as selected, and every entry uses the shorter label
     * band.
     */
    private void drawAnimatedNode(BaseNode entryNode, Canvas canvas, int frameIndex) {
        Point p = new Point();
        p.x = entryNode.getCenter().x + (entryNode.getPoint().x - entryNode.getCenter().x) * frameIndex / (int) (animDuration / frameDelay);
        p.y = entryNode.getCenter().y + (entryNode.getPoint().y - entryNode.getCenter().y) * frameIndex / (int) (animDuration / frameDelay);
        if (entryNode.getType() == ENTRY_TYPE) {
            EntryNode node = (EntryNode) entryNode;
            drawEntryNode(canvas, p, node.getTitle(), entryNode.getRadius(), entryNode.getName(), false, false);
        } else if (entryNode.getType() == RELATION_TYPE) {
            drawRelationNode(canvas, p, entryNode.getRadius(), entryNode.getName(), false);
        }
    }

    /**
     * Angle is in degrees, with 0 pointing down (+y), 90 right, 180 up and 270 left. The radius is
     * multiplied by scale. For o = (540, 960), angle 90, radius 300 and scale 1, p becomes (840,
     * 960). It writes into p, which may be centerPoint itself.
     */
    public void setPolarPosition(Point p, double angle, Point o, int radius) {
        double radian = Math.toRadians(angle);
        p.x = (int) (o.x + scale * radius * Math.sin(radian));
        p.y = (int) (o.y + scale * radius * Math.cos(radian));
    }

    /**
     * The ring is drawn only when the title's bitmap is available: 1.1 times the radius, with a
     * stroke 0.18 times the radius. The shared paint's style is restored to FILL afterwards. The
     * name goes in a band below the circle, and labels appear only when the radius is at least 15
     * px, since textSize is radius * 2 / 5.
     */
    private void drawEntryNode(Canvas canvas, Point center, String imgName, int radius, String txt, boolean isSelected, boolean root) {
        if (isSelected) {
            fillPaint.setColor(COLOR_ENTRY_STROKE_SELECTED);
        } else {
            fillPaint.setColor(COLOR_ENTRY_STROKE_UN_SELECTED);
        }
        dirtyRect.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        Bitmap imgBitmap = bitmapUtils.getBitmap(imgName);
        if (imgBitmap != null && !imgBitmap.isRecycled()) {
            canvas.drawBitmap(imgBitmap, null, dirtyRect, fillPaint);

            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth((float) (0.18 * radius));
            canvas.drawCircle(center.x, center.y, (float) (radius * 1.1), fillPaint);
            fillPaint.setStyle(Paint.Style.FILL);
        }

        fillPaint.setColor(COLOR_TXT_ENTRY_NAME);
        int textSize = radius * 2 / 5;
        if (textSize > 5) {
            fillPaint.setTextSize(textSize);
            if (root) {
                dirtyRect.set(center.x - radius, center.y + radius, center.x + radius, (int) (center.y + radius + RING_SPACING * scale));
            } else {
                dirtyRect.set(center.x - radius, center.y + radius, center.x + radius, (int) (center.y + radius + BASE_RELATION_SIZE * scale));
            }
            drawCenteredText(canvas, dirtyRect, txt, fillPaint);
        }
    }

    /**
     * Falls back to a plain white circle when no gear bitmap is available. The name is drawn
     * inside the circle at three fifths of the radius, for example 30 px at radius 50.
     */
    private void drawRelationNode(Canvas canvas, Point center, int radius, String txt, boolean isSelected) {
        Bitmap bitmap = bitmapUtils.getGearBitmap(isSelected);

        dirtyRect.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, dirtyRect, fillPaint);
        } else {
            fillPaint.setColor(Color.WHITE);
            canvas.drawCircle(center.x, center.y, radius, fillPaint);
        }

        int textSize = radius * 3 / 5;
        if (textSize > 5) {
            if (isSelected) {
                fillPaint.setColor(COLOR_TXT_RELATION_NAME_SELECT);
            } else {
                fillPaint.setColor(COLOR_TXT_RELATION_NAME);
            }
            fillPaint.setTextSize(textSize);
            dirtyRect.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
            drawCenteredText(canvas, dirtyRect, txt, fillPaint);
        }
    }

    /**
     * Text longer than 10 characters is cut to its first 10 plus "...". The baseline centers the
     * font's top-to-bottom extent in the bounds. For bounds 100-150, top -30 and bottom 8, the
     * baseline is 100 + (50 - 8 - 30) / 2 + 30 = 136, so the text spans 106-144. Center alignment
     * stays set on the shared paint.
     */
    private void drawCenteredText(Canvas canvas, Rect bounds, String text, Paint paint) {
        if (!TextUtils.isEmpty(text) && text.length() > 10) {
            text = text.substring(0, 10) + "...";
        }
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = bounds.top + (bounds.bottom - bounds.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, bounds.centerX(), baseline, paint);
    }

    /**
     * Depth-first search for the first node hit; returns true once a node has handled the tap. An
     * unselected entry is selected and focus is dropped, so layout stops moving the ripple. A
     * selected entry takes focus and restarts the ripple on itself. A relation with a child list
     * toggles expansion and starts the animation. A hit on a relation with no child list, or on
     * another node type, changes nothing but still returns true.
     */
    private boolean handleTap(float touchX, float touchY, BaseNode entryNode) {
        if (hitTest(touchX, touchY, entryNode)) {
            if (entryNode.getType() == ENTRY_TYPE) {
                if (!entryNode.isSelected()) {
                    EntryNode node = (EntryNode) entryNode;
                    if (listener != null) {
                        //entry info preview
                        listener.onEntryClicked(node, entryNode.getParent() == null ? "" : entryNode.getParent().getName());
                    }
                    selectedEntryKey = entryNode.getIndex();
                    focusedNodeKey = -1;
                } else {
                    // ripple again
                    focusedNodeKey = entryNode.getIndex();
                    rippleCenter.x = entryNode.getPoint().x;
                    rippleCenter.y = entryNode.getPoint().y;
                    for (int i = 0; i < rippleRadii.length; i++) {
                        rippleRadii[i] = (int) (rippleMaxRadius * i / 4 * scale + RING_SPACING * scale);
                    }
                    selectedEntryKey = -1;
                    if (listener != null) {
                        listener.onRootTapped();
                    }
                    return true;
                }
            } else if (entryNode.getType() == RELATION_TYPE) {
                RelationNode node = (RelationNode) entryNode;
                if (node.getChildren() != null) {
                    // Expanding places centerPoint EXPANDED_RADIUS * scale from the view center,
                    // in the direction opposite the relation's angle. This reverses the offset
                    // that layoutNode gives an expanded relation from its parent. Collapsing moves
                    // centerPoint back to the view center.
                    boolean isExpanded = !node.isExpanded();
                    if (isExpanded) {
                        node.getPoint().x = viewWidth / 2;
                        node.getPoint().y = viewHeight / 2;
                        rootNode.setAngle(node.getAngle() - 180);

                        setPolarPosition(centerPoint, rootNode.getAngle(), node.getPoint(), EXPANDED_RADIUS);
                    } else {
                        centerPoint.x = viewWidth / 2;
                        centerPoint.y = viewHeight / 2;
                    }
                    node.setExpanded(isExpanded);
                    // The new layout is computed at the start of the next loop pass, and that pass
                    // then plays the animation.
                    animating = true;
                    focusedNodeKey = entryNode.getIndex();
                    rippleCenter.x = entryNode.getPoint().x;
                    rippleCenter.y = entryNode.getPoint().y;
                    for (int i = 0; i < rippleRadii.length; i++) {
                        rippleRadii[i] = (int) (rippleMaxRadius * i / 4 * scale + RING_SPACING * scale);
                    }
                    selectedEntryKey = -1;
                    return true;
                }
            }
        } else {
            // Each level that misses clears focus, selection and ripple before returning false; a
            // later sibling hit sets them again, so the hit always wins. An expanded entry's
            // children hang from its linked entry, so that is searched as it is drawn.
            if (entryNode.getType() == ENTRY_TYPE && entryNode.isExpanded() && ((EntryNode) entryNode).getLinkedEntry() != null
                    && handleTap(touchX, touchY, ((EntryNode) entryNode).getLinkedEntry())) {
                return true;
            }
            if (entryNode.getChildren() != null && entryNode.getChildren().size() > 0) {
                for (int i = 0; i < entryNode.getChildren().size(); i++) {
                    if (handleTap(touchX, touchY, entryNode.getChildren().get(i))) {
                        return true;
                    }
                }
            }
            //tap outside ripple, reset the ripple
            {
                focusedNodeKey = -1;
                selectedEntryKey = -1;
                rippleCenter.x = -1;
                rippleCenter.y = -1;
                return false;
            }
        }
        return true;
    }

    /**
     * Uses a square box with strict edges. For a node at (540, 960) with radius 50, x = 589 hits
     * and x = 590 misses.
     */
    private boolean hitTest(float touchX, float touchY, BaseNode entryNode) {
        if (entryNode == null || entryNode.getPoint() == null) {
            return false;
        }
        return (touchX > entryNode.getPoint().x - entryNode.getRadius() && touchX < entryNode.getPoint().x + entryNode.getRadius() && touchY > entryNode.getPoint().y - entryNode.getRadius() && touchY < entryNode.getPoint().y + entryNode.getRadius());
    }

    public void clearImageCache() {
        bitmapUtils.release();
    }

    /**
     * Only sets the flag; the thread keeps running until surfaceDestroyed stops it.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Each pass lays out the tree, then draws either the 50-frame animation or one still frame. It
     * then resolves a pending tap against the positions just drawn, and sleeps for frameDelay.
     * During the animation, each frame sleeps for whatever remains of frameDelay after drawing; a
     * frame that takes 12 ms gets no sleep.
     */
    @Override
    public void run() {
        while (running) {
            if (paused || holder == null || rootNode == null) {
                // 暂停时只 sleep
            } else {
                layoutTree();

                if (animating) {
                    for (int i = 0; i < (int) (animDuration / frameDelay); i++) {
                        long startTime = System.currentTimeMillis();
                        drawAnimationFrame(i);
                        long endTime = System.currentTimeMillis();
                        try {
                            long delta = endTime - startTime;
                            if (frameDelay - delta > 0) {
                                Thread.sleep(frameDelay - delta);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    animating = false;
                } else {
                    drawFrame();
                }

                if (pendingTouchX >= 0 && pendingTouchY >= 0) {
                    handleTap(pendingTouchX, pendingTouchY, rootNode);
                    pendingTouchX = -1;
                    pendingTouchY = -1;
                }
            }

            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadSuccess() {

    }

    /**
     * Runs on the UI thread and consumes every event. A drag becomes state 1 once it moves 20 px
     * on either axis. Staying under that from state -1 returns to tap candidate 0.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (animating) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureState == 2) {
                    if (event.getPointerCount() > 1) {
                        float x1 = event.getX(0);
                        float x2 = event.getX(1);
                        float y1 = event.getY(0);
                        float y2 = event.getY(1);

                        int currentDistance = (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
                        if (pinchDistance == 0) {
                            pinchDistance = currentDistance;
                        } else {
                            // Scale changes by 0.01 for each pixel of change in finger distance;
                            // fingers moving from 250 to 300 px apart add 0.5.
                            scale += (currentDistance - pinchDistance) * 1.0d / 100;
                            if (scale > 4.0d) {
                                scale = 4.0d;
                            } else if (scale < 0.5d) {
                                scale = 0.5d;
                            }
                            pinchDistance = currentDistance;
                        }
                    }
                } else {
                    dragX = (int) (event.getX() - touchStartX);
                    dragY = (int) (event.getY() - touchStartY);
                    if (Math.abs(dragX) >= 20 || Math.abs(dragY) >= 20) {
                        gestureState = 1;
                    } else {
                        if (gestureState == -1) {
                            gestureState = 0;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a real drag is kept. A drag made before a second finger went down is
                // discarded, because the pinch changed the state to 2.
                if (gestureState == 1) {
                    centerPoint.x += dragX;
                    centerPoint.y += dragY;
                }
                dragX = 0;
                dragY = 0;

                // State -1 also counts as a tap, which covers a press with no move events. The tap
                // uses the start point.
                if (gestureState == 0 || gestureState == -1) {
                    pendingTouchX = touchStartX;
                    pendingTouchY = touchStartY;
                } else {
                    pendingTouchX = -1;
                    pendingTouchY = -1;
                }

                gestureState = -1;
                pinchDistance = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                gestureState = 2;
                break;
            // Lifting one of two fingers leaves the pinch state in place until the last finger
            // lifts.
            case MotionEvent.ACTION_POINTER_UP:
                break;
        }
        return true;
    }

}
