/*
 * Draws a zoomable, draggable radial family-relation graph on a SurfaceView from a tree of entry
 * (type 0) and relation (type 1) nodes rooted at rootNode. surfaceCreated starts a background
 * thread running run(), which on each tick lays out every node's screen position from centerPoint,
 * the drag offset and scale, then either draws one frame or plays a fixed-length animation. The
 * animation moves each node from its previous position (kept in center) to its new one (point).
 * Touch callbacks on the UI thread only record drag offsets, pinch scale and a pending tap
 * position. The draw thread later turns that tap into selection, ripple and expand/collapse
 * changes through handleTap. setRootNode must be called before anything is drawn, since the loop
 * idles while rootNode is null.
 */
package cn.beldaria.familytree.view.entry.relationView;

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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.utils.ViewUtil;

import java.util.ArrayList;

/**
 * Serves as its own surface callback, draw-thread body, touch listener and image-load listener,
 * the last registered in the shared image cache under cacheKey.
 */
public class ZuPuRelationView extends SurfaceView
    implements SurfaceHolder.Callback, Runnable,
        View.OnTouchListener, ImageCacheUtils.ImgLoadSuccessListener {

  // 圆环分区（半径）
  private static final int RING_NEAR_RADIUS = 300;
  private static final int RING_MID_RADIUS = 600;
  private static final int RING_FAR_RADIUS = 900;
  /**
   * Used as the distance of an expanded relation from its parent and of an entry's partner from
   * the entry. handleTap also uses it to offset centerPoint when a relation is expanded. Like
   * every distance here, computeOffset multiplies it by scale.
   */
  private static final int EXPANDED_RADIUS = 1600;

  // 子节点距父节点的距离
  private static final int SPACING_SHORT = 150;
  /**
   * Entries in groups of up to 12 visible siblings sit at SPACING_SHORT, or SPACING_LONG when the
   * parent is expanded. Larger groups use the hard-coded staggered distances in layoutNode
   * instead.
   */
  private static final int SPACING_LONG = 250;

  // 颜色
  private static final int COLOR_TXT_RELATION_NAME =
      Color.parseColor("#6236FF");
  private static final int COLOR_TXT_RELATION_NAME_SELECT = Color.WHITE;
  private static final int COLOR_TXT_ENTRY_NAME = Color.WHITE;
  private static final int COLOR_ENTRY_STROKE_UN_SELECTED = Color.WHITE;
  private static final int COLOR_ENTRY_STROKE_SELECTED =
      Color.parseColor("#6236FF");

  // 节点尺寸
  private static final int ROOT_RADIUS = 70;
  /**
   * Base radii at scale 1. Label sizes follow from them: entry text is radius*2/5 and relation
   * text radius*3/5, so a relation at scale 1 gets 30px text.
   */
  private static final int RELATION_RADIUS = 50;
  private static final int ENTRY_RADIUS = 40;

/**
 * Dashed gray paint for ordinary edges, set up in initView and used by both the static and the
 * animated edge drawing.
 */
private Paint linePaint;

  /**
   * Both callbacks are invoked from handleTap, which run() calls, so they arrive on the draw
   * thread rather than the UI thread.
   */
  public interface EntryNodeListener {
    void onEntryClicked(EntryNode node, String ownerName);
    void onRootClicked();
  }

  /**
   * May stay null; each call site checks before invoking.
   */
  private EntryNodeListener listener;
  public void setListener(EntryNodeListener listener) {
    this.listener = listener;
  }

  private SurfaceHolder surfaceHolder;
  /**
   * Null until setRootNode; run() sleeps in a loop instead of drawing while it is null.
   */
  private EntryNode rootNode;
  private Paint paint;
  private Rect drawRect;
  /**
   * Centre of the ripple circles; drawFrame draws ripples only while it lies strictly inside the
   * view, so (-1,-1) hides them.
   */
  private Point touchPoint;

  /**
   * Cleared by surfaceDestroyed to end the loop in run().
   */
  private boolean running = true;
  private Thread drawThread;


/**
 * Only sets a flag; the draw thread checks it once per tick and sleeps frameDelay while it is set.
 */
public void pauseDrawing() {
  this.paused = true;
}

public void resumeDrawing() {
  this.paused = false;
}

private boolean paused = false;

  private int viewWidth = 0;
  private int viewHeight = 0;

  /**
   * Zoom factor, clamped to 0.5..4 by the pinch gesture; multiplies node radii, ring distances and
   * the root's distance from the view centre.
   */
  private double scale = 1.0;
  /**
   * Set to the view width in surfaceCreated; ripple circles grow up to it and then restart at the
   * root radius.
   */
  private int maxRadius;
  /**
   * Three ripple radii staggered by a quarter of maxRadius. For maxRadius 1080 at scale 1 they
   * start at 70, 340 and 610.
   */
  private int[] rippleRadii;

  /**
   * Zero means no reference finger distance yet; the first two-finger move only records it, and
   * ACTION_UP resets it.
   */
  private int pinchDistance = 0;

  /**
   * Live drag displacement from the down point, added to the root position on every layout and
   * folded into centerPoint when the finger lifts.
   */
  private int offsetX = 0;
  private int offsetY = 0;
  /**
   * Resting root position before scaling, created in surfaceCreated; drags, relation expansion and
   * resetView move it.
   */
  private Point centerPoint;

  /**
   * Set when a relation is toggled. While true, touches are ignored, and the next tick of run()
   * plays the whole animation before clearing it.
   */
  private boolean animating = false;
  /**
   * Target milliseconds per frame. animDuration/frameDelay gives 50 animation frames.
   */
  private long frameDelay = 10;
  private long animDuration = 500;

  private ImageCacheUtils imageCache;
  /**
   * Key under which this view listens to the shared image cache; releaseCache removes that
   * listener.
   */
  private String cacheKey = "";

  /**
   * Sentinel for both node ids, and also the value touchState takes after a finger is released,
   * distinct from the three touch states.
   */
  private final int NO_ID = -1;
  /**
   * Compared against getLevel() in drawNode, so every entry whose level equals it is drawn with
   * the selected stroke.
   */
  private int pressedNodeId = NO_ID;
  /**
   * A relation whose level matches draws its selected gear; layout also moves the ripple to a root
   * or relation with this level.
   */
  private int highlightedNodeId = NO_ID;

  /**
   * Relations with more children than this lay all of them out but draw edges and nodes only for
   * the first ones, unless expanded.
   */
  private int maxVisibleChildren = 5;

  private final int TOUCH_TAP = 0;
  private final int TOUCH_DRAG = 1;
  private final int TOUCH_ZOOM = 2;
  private int touchState = TOUCH_TAP;

  private float downX;
  private float downY;

  // ---------------------- 构造 ----------------------
  public ZuPuRelationView(Context context) {
    super(context);
    // Each constructor ends in initView, so the holder callback, paints and cache registration
    // exist however the view is created.
    initView();
  }

  public ZuPuRelationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ZuPuRelationView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  // ---------------------- 布局核心 ----------------------
  private void layoutNodes() {
    // Recomputes all screen positions from the root down; called once per tick of run() before
    // drawing.
    Point rootPoint = rootNode.getPoint();
    Point rootCenter = rootNode.getCenter();

    // Copies last tick's position into center before overwriting point, so an animation can
    // interpolate from center to point.
    rootCenter.x = rootPoint.x;
    rootCenter.y = rootPoint.y;

    rootPoint.x = centerPoint.x + offsetX;
    rootPoint.y = centerPoint.y + offsetY;

    // Scales about the view centre. With width 1080, x 740 and scale 2, the root lands at
    // (740-540)*2+540 = 940.
    rootPoint.x = (int) ((rootPoint.x - viewWidth / 2) * scale + viewWidth / 2);
    rootPoint.y = (int) ((rootPoint.y - viewHeight / 2) * scale + viewHeight / 2);

    // Keeps the ripple following the root while it is the highlighted node.
    if (rootNode.getLevel() == highlightedNodeId && highlightedNodeId != NO_ID) {
      touchPoint.x = rootNode.getPoint().x;
      touchPoint.y = rootNode.getPoint().y;
    }

    rootNode.setRadius(0);
    rootNode.setRadius((int) (ROOT_RADIUS * scale));

    // Passes each child's index, which layoutNode uses to choose its angle and ring.
    if (rootNode.getChildren() != null && rootNode.getChildren().size() > 0) {
      for (int i = 0; i < rootNode.getChildren().size(); i++) {
        layoutNode(rootNode.getChildren().get(i), rootNode, i);
      }
    }
  }

  /**
   * 核心排版：
   * relation 分三圈
   * entry 使用 360 / (N+1) 均匀分布
   * slot 方案控制 12 / 24 人间距
   */
  private void layoutNode(BaseNode node, BaseNode parent, int siblingIndex) {
    if (node == null || parent == null) return;

    Point parentPoint = parent.getPoint();
    Point nodePoint = node.getPoint();

    // Points are allocated lazily, so nodes added after the first layout still get a position.
    if (nodePoint == null) {
      nodePoint = new Point();
      node.setPoint(nodePoint);
    }

    Point center = node.getCenter();
    // A node seen for the first time starts from the parent's previous position, so it animates
    // outward from there. Later layouts store its own last point.
    if (center == null) {
      center = new Point();
      center.x = parent.getCenter().x;
      center.y = parent.getCenter().y;
      node.setCenter(center);
    } else {
      center.x = nodePoint.x;
      center.y = nodePoint.y;
    }

    // ---------------- EntryNode（类型 0） ----------------
    if (node.getType() == 0) {

      EntryNode entry = (EntryNode) node;

      entry.setRadius((int) (ENTRY_RADIUS * scale));

      // Visible sibling count: all children when there are fewer than maxVisibleChildren or the
      // parent is expanded, otherwise maxVisibleChildren. Eight children of a collapsed parent
      // give 5.
      int childCount = parent.getChildren().size() < maxVisibleChildren
          ? parent.getChildren().size()
          : parent.isExpanded()
              ? parent.getChildren().size()
              : maxVisibleChildren;

      // ---------- 核心角度计算（整除） ----------
      double baseAngle = parent.getAngle() - 180;
      // Integer division, so the step is truncated. 5 siblings give 360/6 = 60 degrees, but 13
      // give 360/14 = 25 rather than 25.7.
      double angleStep = (360 / (childCount + 1));
      // Spreads siblings one step apart starting one step after parent angle minus 180. That
      // leaves a one-step gap facing back along the parent's own angle, where its incoming edge
      // is.
      double angle = baseAngle + angleStep * (siblingIndex + 1);
      entry.setAngle(angle);

      // ---------- slot 方案 ----------
      int spacing;

      // Large groups are staggered to avoid overlap. Above 24 siblings, index mod 3 picks 250, 370
      // or 490; from 13 to 24, even and odd indices alternate between 250 and 410.
      if (childCount > 24) {
        int slot = siblingIndex % 3;
        if (slot == 0) spacing = 250;
        else if (slot == 1) spacing = 370;
        else spacing = 490;
      } else if (childCount > 12) {
        spacing = (siblingIndex % 2 == 0) ? 250 : 410;
      } else {
        spacing = parent.isExpanded() ? SPACING_LONG : SPACING_SHORT;
      }

      computeOffset(entry.getPoint(), entry.getAngle(), parent.getPoint(), spacing);

      // ---------- 配偶展开 ----------
      if (entry.isExpanded()) {

        EntryNode partner = entry.getPartner();
        if (partner == null) {
          partner = new EntryNode();
          partner.setPoint(new Point());
          entry.setPartner(partner);

          partner.setCenter(new Point());
          partner.getCenter().set(0, 0);

          partner.setAngle(entry.getAngle());

          partner.setChildren(new ArrayList<>(entry.getChildren()));
          partner.setName(entry.getName());
          partner.setLabel(entry.getLabel());
        }

        partner.setRadius((int) (ROOT_RADIUS * scale));
        // With the entry's list nulled, the recursion at the end of this method finds no children
        // on the entry, so descendants are laid out only under the partner.
        entry.setChildren(null);

        computeOffset(partner.getPoint(), partner.getAngle(),
            entry.getPoint(), EXPANDED_RADIUS);

        if (partner.getChildren() != null && partner.getChildren().size() > 0) {
          for (int i = 0; i < partner.getChildren().size(); i++) {
            layoutNode(partner.getChildren().get(i), partner, i);
          }
        }
      }
    }

    // ---------------- RelationNode（类型 1） ----------------
    else if (node.getType() == 1) {

      RelationNode relNode = (RelationNode) node;

      // Reads the point before it is recomputed below, so the ripple uses this relation's position
      // from the previous tick.
      if (relNode.getLevel() == highlightedNodeId && highlightedNodeId != NO_ID) {
        touchPoint.x = relNode.getPoint().x;
        touchPoint.y = relNode.getPoint().y;
      }

      relNode.setRadius((int) (RELATION_RADIUS * scale));

      // Relation angles are measured from 0 when the parent is selected, otherwise from the
      // reverse of the relation's parent's angle.
      double baseAngle = parent.isSelected()
          ? 0
          : relNode.getParent().getAngle() - 180;

      // Indices 0-3 go on the near ring at 225, 135, 45 and -45 degrees plus the base. Indices 4-7
      // go on the mid ring at 180, 90, 0 and -90. From index 8 on, the far ring starts at 202.5
      // and steps 45 degrees, so index 9 sits at 157.5, between near-ring slots.
      if (siblingIndex < 4) {
        relNode.setAngle(225 - siblingIndex * 90 + baseAngle);
        computeOffset(relNode.getPoint(), relNode.getAngle(), parentPoint,
            relNode.isExpanded() ? EXPANDED_RADIUS : RING_NEAR_RADIUS);

      } else if (siblingIndex < 8) {
        relNode.setAngle(180 - (siblingIndex - 4) * 90 + baseAngle);
        computeOffset(relNode.getPoint(), relNode.getAngle(), parentPoint,
            relNode.isExpanded() ? EXPANDED_RADIUS : RING_MID_RADIUS);

      } else {
        relNode.setAngle(202.5 - (siblingIndex - 8) * 45 + baseAngle);
        computeOffset(relNode.getPoint(), relNode.getAngle(), parentPoint,
            relNode.isExpanded() ? EXPANDED_RADIUS : RING_FAR_RADIUS);
      }
    }

    // ---------------- 递归 ----------------
    if (node.getChildren() != null && node.getChildren().size() > 0) {
      for (int i = 0; i < node.getChildren().size(); i++) {
        layoutNode(node.getChildren().get(i), node, i);
      }
    }
  }

  /**
   * Depth-first hit test in the order node, partner, children, stopping at the first hit. Every
   * node that misses along with its whole subtree resets selection and ripple before returning
   * false, so a tap on empty space clears both.
   */
  private boolean handleTap(float donwX, float downY, BaseNode node) {
    if (isHit(donwX, downY, node)) {

      if (node.getType() == 0) {

        // A selected entry acts as the root: it gets the ripple and onRootClicked. Any other entry
        // becomes the pressed one and reports its parent's name, or an empty string without a
        // parent.
        if (node.isSelected()) {
          highlightedNodeId = node.getLevel();
          touchPoint.x = node.getPoint().x;
          touchPoint.y = node.getPoint().y;
          for (int i = 0; i < rippleRadii.length; i++) {
            rippleRadii[i] = (int) (ROOT_RADIUS * scale + i * maxRadius / 4 * scale);
          }
          pressedNodeId = NO_ID;
          if (listener != null) listener.onRootClicked();
        } else {
          EntryNode entry = (EntryNode) node;
          if (listener != null) {
            listener.onEntryClicked(entry, node.getParent() == null ? "" : node.getParent().getName());
          }
          pressedNodeId = node.getLevel();
          highlightedNodeId = NO_ID;
        }
      }

      else if (node.getType() == 1) {

        RelationNode relNode = (RelationNode) node;

        // Relations without a child list ignore taps apart from returning true.
        if (relNode.getChildren() != null) {

          boolean op = !relNode.isExpanded();

          if (op) {
            // Setting the point here makes the next layout record the view centre as the starting
            // position of the animation.
            relNode.getPoint().x = viewWidth / 2;
            relNode.getPoint().y = viewHeight / 2;

            // Puts the root EXPANDED_RADIUS behind the view centre, opposite the relation's angle.
            // The next layout places an expanded relation EXPANDED_RADIUS from the root along that
            // angle, which brings it back to the centre at any scale while its angle is unchanged.
            rootNode.setAngle(relNode.getAngle() - 180);

            double rad = Math.toRadians(rootNode.getAngle());
            centerPoint.x = (int) (relNode.getPoint().x + Math.sin(rad) * EXPANDED_RADIUS);
            centerPoint.y = (int) (relNode.getPoint().y + Math.cos(rad) * EXPANDED_RADIUS);

            offsetX = 0;
            offsetY = 0;

          } else {
            // Collapsing returns the root to the view centre.
            centerPoint.x = viewWidth / 2;
            centerPoint.y = viewHeight / 2;
            offsetX = 0;
            offsetY = 0;
          }

          relNode.setExpanded(op);
          // Makes the next tick of run() play the transition and blocks touches until it finishes.
          animating = true;

          highlightedNodeId = node.getLevel();
          touchPoint.x = node.getPoint().x;
          touchPoint.y = node.getPoint().y;

          for (int i = 0; i < rippleRadii.length; i++) {
            rippleRadii[i] = (int) (ROOT_RADIUS * scale + i * maxRadius / 4 * scale);
          }

          pressedNodeId = NO_ID;
        }
      }

      return true;
    }

    // An expanded entry's children hang from its partner, so the partner is searched as it is drawn.
    if (node.getType() == 0 && node.isExpanded() && ((EntryNode) node).getPartner() != null
        && handleTap(donwX, downY, ((EntryNode) node).getPartner())) {
      return true;
    }

    if (node.getChildren() != null && node.getChildren().size() > 0) {
      for (int i = 0; i < node.getChildren().size(); i++) {
        if (handleTap(donwX, downY, node.getChildren().get(i))) {
          return true;
        }
      }
    }

    highlightedNodeId = NO_ID;
    pressedNodeId = NO_ID;
    touchPoint.x = -1;
    touchPoint.y = -1;

    return false;
  }

  // ---------------------- 图片加载回调 ----------------------
  @Override
  public void onImageLoaded() {
    // 绘制线程会持续刷新，这里无需处理
  }

  private void drawEntryNode(
      Canvas canvas,
      Point point,
      String image,
      int radius,
      String name,
      boolean isTouched,
      boolean isRoot
  ) {

    // The stroke colour chosen here stays on the paint for both the avatar bitmap and its ring.
    if (isTouched) {
      paint.setColor(COLOR_ENTRY_STROKE_SELECTED);
    } else {
      paint.setColor(COLOR_ENTRY_STROKE_UN_SELECTED);
    }

    drawRect.set(
        point.x - radius,
        point.y - radius,
        point.x + radius,
        point.y + radius
    );

    Bitmap head = imageCache.getBitmap(image);

    // Without a loaded avatar, neither image nor ring is drawn; only the name below is.
    if (head != null && !head.isRecycled()) {
      canvas.drawBitmap(head, null, drawRect, paint);

      paint.setStyle(Paint.Style.STROKE);
      // The ring sits at 1.1 times the radius with a stroke 18% of it: 44 and about 7px for an
      // entry at scale 1.
      paint.setStrokeWidth((float) (radius * 0.18));
      canvas.drawCircle(point.x, point.y, (float) (radius * 1.1), paint);

      // Restores FILL because the shared paint is reused for ripple circles and fallback relation
      // circles.
      paint.setStyle(Paint.Style.FILL);
    }

    paint.setColor(COLOR_TXT_ENTRY_NAME);

    // Text below 6px is skipped; an entry at scale 1 has radius 40 and so a 16px label.
    int textSize = radius * 2 / 5;

    if (textSize > 5) {
      paint.setTextSize(textSize);

      // The label box sits under the node, as tall as the scaled root radius for a root or the
      // relation radius otherwise.
      if (isRoot) {
        drawRect.set(
            point.x - radius,
            point.y + radius,
            point.x + radius,
            (int) (point.y + radius + ROOT_RADIUS * scale)
        );
      } else {
        drawRect.set(
            point.x - radius,
            point.y + radius,
            point.x + radius,
            (int) (point.y + radius + RELATION_RADIUS * scale)
        );
      }

      ViewUtil.drawTextCentered(canvas, drawRect, name, paint);
    }
  }

  private void drawNode(BaseNode node, Canvas canvas) {

    if (node.getType() == 0) {

      Point point = node.getPoint();
      String image = ((EntryNode) node).getLabel();
      int radius = node.getRadius();
      String name = node.getName();

      // Entries show pressed state and relations show highlighted state, each matched by level.
      boolean isSelected =
          pressedNodeId != NO_ID && pressedNodeId == node.getLevel();

      // Root styling is decided by having no parent, which only affects the label box height.
      boolean isRoot = node.getParent() == null;

      drawEntryNode(canvas, point, image, radius, name, isSelected, isRoot);

    } else if (node.getType() == 1) {

      Point point = node.getPoint();
      int radius = node.getRadius();
      String name = node.getName();

      boolean isSelected =
          highlightedNodeId != NO_ID && highlightedNodeId == node.getLevel();

      drawRelationNode(canvas, point, radius, name, isSelected);
    }
  }

  private void drawMovingNode(BaseNode node, Canvas canvas, int frame) {

    Point point = new Point();

    // Linear interpolation over 50 frames with integer maths: from x 100 to 600, frame 25 gives
    // 100 + 500*25/50 = 350. The last frame index is 49, so the exact target is first drawn by the
    // next normal frame.
    point.x = node.getCenter().x +
        (node.getPoint().x - node.getCenter().x)
            * frame / (int) (animDuration / frameDelay);

    point.y = node.getCenter().y +
        (node.getPoint().y - node.getCenter().y)
            * frame / (int) (animDuration / frameDelay);

    if (node.getType() == 0) {

      drawEntryNode(
          canvas,
          point,
          ((EntryNode) node).getLabel(),
          node.getRadius(),
          node.getName(),
          false,
          false
      );

    } else if (node.getType() == 1) {

      drawRelationNode(
          canvas,
          point,
          node.getRadius(),
          node.getName(),
          false
      );
    }
  }

  // ---------------------- 绘制，非动画 ----------------------
private void drawFrame() {
  // Synchronized on the view, like drawAnimationFrame and surfaceDestroyed, so the destroy
  // callback waits for a frame in progress. API 26 and later lock a hardware-accelerated canvas.
  synchronized (this) {
    Canvas canvas = null;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      canvas = surfaceHolder.lockHardwareCanvas();
    } else {
      canvas = surfaceHolder.lockCanvas();
    }

    try {
      // --- 背景 ---
      drawRect.set(0, 0, viewWidth, viewHeight);
      canvas.drawBitmap(imageCache.getDefaultBackground(), null, drawRect, paint);

      // --- 点击涟漪 ---
      if (touchPoint.x > 0 && touchPoint.y > 0
          && touchPoint.x < viewWidth && touchPoint.y < viewHeight) {

        for (int i = 0; i < rippleRadii.length; i++) {
          rippleRadii[i] += 3;
          if (rippleRadii[i] > maxRadius) {
            rippleRadii[i] = (int) (ROOT_RADIUS * scale);
          }
          int alpha = (maxRadius - rippleRadii[i]) * 100 / maxRadius;
          paint.setColor(Color.argb(alpha, 98, 54, 255));
          canvas.drawCircle(touchPoint.x, touchPoint.y, rippleRadii[i], paint);
        }
      }

      // --- 线条、节点 ---
      drawEdges(rootNode, null, canvas);

    } catch (Exception e) {
      e.printStackTrace();
      LogHelper.getInstance().log(e.toString());
    } finally {
      // 确保画布一定会被释放
      try {
        surfaceHolder.unlockCanvasAndPost(canvas);
      } catch (Exception e) {
        e.printStackTrace();
        LogHelper.getInstance().log(e.toString());
      }
    }
  }
}


private void drawEdges(BaseNode node, BaseNode parent, Canvas canvas) {
  // Starts the recursion in ordinary-edge mode; only the entry-to-partner edge switches to the
  // highlight style.
  drawEdgeRecursive(node, parent, canvas, false);
}

private void drawEdgeRecursive(BaseNode node, BaseNode parent, Canvas canvas, boolean hoverObjectsOnly) {
  // Draws the edge to the parent before this node's subtree and the node itself, so nodes cover
  // their line ends.
  if (parent != null) {
    if (!hoverObjectsOnly) {
      // 普通边
      canvas.drawLine(
          node.getPoint().x,
          node.getPoint().y,
          parent.getPoint().x,
          parent.getPoint().y,
          linePaint
      );
    } else {
      // 配偶连线，用高亮色实线
      paint.setColor(Color.parseColor("#FFC125"));
      canvas.drawLine(
          node.getPoint().x,
          node.getPoint().y,
          parent.getPoint().x,
          parent.getPoint().y,
          paint
      );
    }
  }

  // 配偶优先
  if (node.getType() == 0) {
    EntryNode entry = (EntryNode) node;
    // The partner's own children are reached through drawEdges, which switches back to ordinary
    // dashed edges.
    if (entry.isExpanded()) {
      // 递归画配偶的连线和节点
      drawEdgeRecursive(entry.getPartner(), entry, canvas, true);
    }
  }

  // 递归画子女
  if (node.getChildren() != null && node.getChildren().size() > 0) {
    int count = node.getChildren().size();
    // Only relations limit drawn children to the visible count; entries draw all of theirs.
    if (node.getType() == 1) {
      RelationNode relNode = (RelationNode) node;
      count = (relNode.getChildren().size() < maxVisibleChildren)
          ? relNode.getChildren().size()
          : (relNode.isExpanded() ? relNode.getChildren().size() : maxVisibleChildren);
    }
    for (int i = 0; i < count; i++) {
      drawEdges(node.getChildren().get(i), node, canvas); // 普通递归继续
    }
  }

  // 画当前节点
  if (!isOutOfScreen(node.getPoint(), node.getRadius())) {
    drawNode(node, canvas);
  }
}



  // ---------------------- 动画绘制帧 ----------------------
private void drawAnimationFrame(int frame) {
  // Same locking and cleanup as drawFrame, but without ripples, and with every position
  // interpolated for the given frame.
  synchronized (this) {
    Canvas canvas = null;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      canvas = surfaceHolder.lockHardwareCanvas();
    } else {
      canvas = surfaceHolder.lockCanvas();
    }

    try {
      // 绘制背景
      drawRect.set(0, 0, viewWidth, viewHeight);
      canvas.drawBitmap(imageCache.getDefaultBackground(), null, drawRect, paint);

      // 绘制动画边和移动节点
      drawAnimatedEdges(rootNode, null, canvas, frame);

    } catch (Exception e) {
      e.printStackTrace();
      LogHelper.getInstance().log(e.toString());
    } finally {
      try {
        surfaceHolder.unlockCanvasAndPost(canvas);
      } catch (Exception e) {
        e.printStackTrace();
        LogHelper.getInstance().log(e.toString());
      }
    }
  }
}

  // ---------------------- 动画边绘制 ----------------------
  private void drawAnimatedEdges(BaseNode node, BaseNode parent, Canvas canvas, int frame) {
    if (parent != null) {
      // Both endpoints use the same frame fraction as the nodes, so edges stay attached while
      // nodes move.
      int startX = node.getCenter().x + (node.getPoint().x - node.getCenter().x) * frame / (int) (animDuration / frameDelay);
      int startY = node.getCenter().y + (node.getPoint().y - node.getCenter().y) * frame / (int) (animDuration / frameDelay);
      int endX = parent.getCenter().x + (parent.getPoint().x - parent.getCenter().x) * frame / (int) (animDuration / frameDelay);
      int endY = parent.getCenter().y + (parent.getPoint().y - parent.getCenter().y) * frame / (int) (animDuration / frameDelay);
      canvas.drawLine(startX, startY, endX, endY, linePaint);
    }

    if (node.getChildren() != null && node.getChildren().size() > 0) {
      int count = node.getChildren().size();
      if (node.getType() == 1) {
        RelationNode relNode = (RelationNode) node;
        count = (relNode.getChildren().size() < maxVisibleChildren)
            ? relNode.getChildren().size()
            : (relNode.isExpanded() ? relNode.getChildren().size() : maxVisibleChildren);
      }
      for (int i = 0; i < count; i++)
        drawAnimatedEdges(node.getChildren().get(i), node, canvas, frame);
    }

    Point drawPoint = new Point();
    drawPoint.x = node.getCenter().x + (node.getPoint().x - node.getCenter().x) * frame / (int) (animDuration / frameDelay);
    drawPoint.y = node.getCenter().y + (node.getPoint().y - node.getCenter().y) * frame / (int) (animDuration / frameDelay);
    if (!isOutOfScreen(drawPoint, node.getRadius())) drawMovingNode(node, canvas, frame);
  }

  private void drawRelationNode(Canvas canvas, Point pot, int r, String name, boolean isSelect) {

    // The gear bitmap depends on selection; when it is missing, a plain white circle stands in.
    Bitmap bitmap = imageCache.getGearBitmap(isSelect);

    drawRect.set(pot.x - r, pot.y - r, pot.x + r, pot.y + r);

    if (bitmap != null && !bitmap.isRecycled()) {
      canvas.drawBitmap(bitmap, null, drawRect, paint);
    } else {
      paint.setColor(COLOR_TXT_ENTRY_NAME);
      canvas.drawCircle(pot.x, pot.y, r, paint);
    }

    // The label is centred inside the node rather than below it.
    int textSize = r * 3 / 5;

    if (textSize > 5) {
      if (isSelect) paint.setColor(COLOR_TXT_RELATION_NAME_SELECT);
      else paint.setColor(COLOR_TXT_RELATION_NAME);

      paint.setTextSize(textSize);
      drawRect.set(pot.x - r, pot.y - r, pot.x + r, pot.y + r);
      ViewUtil.drawTextCentered(canvas, drawRect, name, paint);
    }
  }

  // ---------------------- 初始化 ----------------------
  private void initView() {
    // Registers the surface callback and touch listener first; drawing starts only once
    // surfaceCreated runs.
    surfaceHolder = getHolder();
    surfaceHolder.addCallback(this);
    setOnTouchListener(this);

    drawRect = new Rect();

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);

    linePaint = new Paint();
    linePaint.setAntiAlias(true);

    linePaint.setColor(Color.GRAY);
    // Dashes 8px on, 8px off, 3px wide.
    linePaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
    linePaint.setStrokeWidth(3);

    imageCache = ImageCacheUtils.getInstance();
    // Gets a fresh key from the cache and registers this view as a load listener under it.
    cacheKey = imageCache.nextId();
    imageCache.addListener(cacheKey, this);

    touchPoint = new Point();
    rippleRadii = new int[3];
  }

  // ---------------------- 工具方法 ----------------------
  private boolean isOutOfScreen(Point nodePoint, int radius) {
    // Bounds are widened by the radius, so nodes partly inside the view are still drawn.
    if (nodePoint.x >= 0 - radius && nodePoint.x <= viewWidth + radius &&
        nodePoint.y >= 0 - radius && nodePoint.y <= viewHeight + radius) {
      return false;
    }
    return true;
  }

  private boolean isHit(float x, float y, BaseNode node) {
    // Tests the node's square bounding box with strict bounds, so taps in the corners outside the
    // circle still hit.
    return node != null && node.getPoint() != null &&
        x > node.getPoint().x - node.getRadius() && x < node.getPoint().x + node.getRadius()
        && y > node.getPoint().y - node.getRadius() && y < node.getPoint().y + node.getRadius();
  }

  /**
   * The angle is in degrees with sine driving x and cosine driving y, so 0 points down and 90
   * right. Parent (540,960), angle 90, R 300, scale 1 gives (840,960).
   */
  public void computeOffset(Point nodePoint, double angle, Point parentPoint, int R) {
    double radius = Math.toRadians(angle);
    nodePoint.x = (int) (parentPoint.x + Math.sin(radius) * (R * scale));
    nodePoint.y = (int) (parentPoint.y + Math.cos(radius) * (R * scale));
  }

  // ---------------------- 触摸处理 ----------------------
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Runs on the UI thread and only records state for the draw thread; all touches are swallowed
    // during an animation.
    if (animating) return true;

    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
        // A second finger switches to zoom until the gesture ends, because pointer-up is not
        // handled.
        touchState = TOUCH_ZOOM;
        break;

      case MotionEvent.ACTION_MOVE:
        if (touchState == TOUCH_ZOOM) {
          // 双指缩放逻辑
          if (event.getPointerCount() > 1) {
            float x1 = event.getX(0);
            float x2 = event.getX(1);
            float y1 = event.getY(0);
            float y2 = event.getY(1);
            int distance = (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
            if (pinchDistance == 0) {
              pinchDistance = distance;
            } else {
              // Every 100px of change in finger distance changes scale by 1, so 300 to 350px adds
              // 0.5, clamped to 0.5..4.
              scale += (distance - pinchDistance) * 1.0 / 100;
              if (scale > 4) scale = 4;
              else if (scale < 0.5) scale = 0.5;
              pinchDistance = distance;
            }
          }
        } else {
          // 单指滑动或判定点击
          offsetX = (int) (event.getX() - downX);
          offsetY = (int) (event.getY() - downY);

          // 判定为拖动
          if (Math.abs(offsetX) >= 20 || Math.abs(offsetY) >= 20) {
            touchState = TOUCH_DRAG;
          } else {
            // 判定为点击
            if (touchState == NO_ID) {
              touchState = TOUCH_TAP;
            }
          }
        }
        break;

      case MotionEvent.ACTION_UP:
        // A drag folds its offset into centerPoint so the graph stays where it was dropped.
        if (touchState == TOUCH_DRAG) {
          // 滑动结束，更新画布中心点
          centerPoint.x += offsetX;
          centerPoint.y += offsetY;
        }
        // 无论是点击还是拖动，都要重置偏移
        offsetX = 0;
        offsetY = 0;

        // 保存点击位置，以便在 run 循环中处理
        if (touchState == TOUCH_TAP || touchState == NO_ID) {
          tapX = downX;
          tapY = downY;
        } else {
          tapX = -1;
          tapY = -1;
        }

        touchState = NO_ID;
        pinchDistance = 0;
        break;
    }
    return true;
  }

  /**
   * Pending tap position, -1 when none; run() handles it after drawing, so its effect shows on the
   * next tick.
   */
  private float tapX = -1;
  private float tapY = -1;

  /**
   * Returns to scale 1 centred in the view with the root highlighted. The ripple is hidden until
   * the next layout moves touchPoint back onto the root.
   */
  public void resetView() {
    scale = 1;
    offsetX = 0;
    offsetY = 0;
    rootNode.getPoint().x = viewWidth / 2;
    rootNode.getPoint().y = viewHeight / 2;

    centerPoint.x = viewWidth / 2;
    centerPoint.y = viewHeight / 2;

    pressedNodeId = NO_ID;
    highlightedNodeId = rootNode.getLevel();
    for (int i = 0; i < rippleRadii.length; i++) {
      rippleRadii[i] = (int) (ROOT_RADIUS * scale + i * maxRadius / 4 * scale);
    }
    touchPoint.y = -1;
    touchPoint.x = -1;
  }

  public void releaseCache() {
    // Removes only the listener registered under this view's key.
    if (imageCache != null) imageCache.removeListener(cacheKey);
  }

  @Override
  public void run() {
    // Each tick lays out, draws, then handles a pending tap; the view stays paced at about
    // frameDelay per frame by sleeping for the remainder.
    while (running) {

      // 暂停状态下不绘制
      if (paused || surfaceHolder == null || rootNode == null) {
        try {
          Thread.sleep(frameDelay);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        continue;
      }

      layoutNodes();

      if(animating){
        // Plays all 50 frames in one blocking loop without re-laying out, taking about
        // animDuration in total.
        int frame = (int) (animDuration/frameDelay);
        for(int i=0;i<frame;i++){
          long startTime = System.currentTimeMillis();
          drawAnimationFrame(i);
          long endTime = System.currentTimeMillis();
          long delayTime = endTime - startTime;
          try{
            if(frameDelay - delayTime>0)
              Thread.sleep(frameDelay - delayTime);
          } catch (InterruptedException e){
            e.printStackTrace();
          }
        }
        animating = false;
      } else {
        long startTime = System.currentTimeMillis();
        drawFrame();
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        try{
          if(frameDelay-delayTime>0)
            Thread.sleep(frameDelay - delayTime);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

      // Taps are handled after drawing, so any change they make appears on the next tick.
      if (tapX >= 0 && tapY >= 0) {
        handleTap(tapX, tapY, rootNode);
        tapX = -1;
        tapY = -1;
      }
    }
  }

  public void setRootNode(EntryNode node){
    this.rootNode=node;
    // Highlights the root and restarts the ripples. Before surfaceCreated, maxRadius is 0, so all
    // three radii equal the scaled root radius.
    highlightedNodeId=node.getLevel();
    for(int i=0;i<rippleRadii.length;i++){
      rippleRadii[i]=(int) (ROOT_RADIUS*scale+i*maxRadius/4*scale);
    }
  }

  @Override
  public void surfaceCreated(@NonNull SurfaceHolder holder){
    // View size and ripple limit are read only here; surfaceChanged leaves them unchanged.
    viewWidth=getWidth();
    viewHeight=getHeight();
    maxRadius=viewWidth;

    // Created only once, so the pan position survives the surface being recreated.
    if(centerPoint==null)
      centerPoint=new Point(viewWidth/2,viewHeight/2);
    setZOrderMediaOverlay(true);
    holder.setFormat(PixelFormat.TRANSLUCENT);
    // A new thread starts only when none is recorded; surfaceDestroyed clears it, so a recreated
    // surface gets a fresh one.
    if(drawThread==null){
      running=true;
      drawThread=new Thread(this);
      drawThread.start();
    }
  }

  @Override
  public void surfaceChanged(@NonNull SurfaceHolder holder,int format,int width, int height){

  }

  @Override
  public void surfaceDestroyed(@NonNull SurfaceHolder holder){
    // The interrupt wakes the draw thread from a sleep; it then sees running false and leaves its
    // loop.
    synchronized (this) {
      running = false;
      if (drawThread != null) {
        drawThread.interrupt();
        drawThread = null;
      }
    }
  }

}
