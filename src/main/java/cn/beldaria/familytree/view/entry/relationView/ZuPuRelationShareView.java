/*
 * Lays out and paints a radial family-relation picture: an entry node at the bottom centre of the
 * view, with up to three relation nodes fanned above it, each carrying its own entry children on a
 * circle around it. Layout runs off the UI thread in run(). It is started by setRootNode, by a
 * size change in onMeasure, or by an image finishing loading, and it ends with postInvalidate. The
 * layout pass and drawTree both hold layoutLock, so a frame never sees node points half rewritten.
 * onDraw paints a blurred copy of the root's image as the background, then the dashed links and
 * the node bitmaps with their names.
 */
package cn.beldaria.familytree.view.entry.relationView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.utils.ViewUtil;

public class ZuPuRelationShareView extends View implements Runnable, ImageCacheUtils.ImgLoadSuccessListener {
    /**
     * Both -1 colour values are opaque white as packed ARGB ints, the same as the 0xffffffff used
     * for the fallback disc and the links.
     */
    private static final int COLOR_TXT_RELATION_NAME_SELECT = -1;
    private static final int COLOR_TXT_RELATION_NAME = Color.parseColor("#6236FF");

    private static final int COLOR_ENTRY_STROKE_UN_SELECTED = -1;
    private static final int COLOR_ENTRY_STROKE_SELECTED = Color.parseColor("#6236FF");
    private static final int COLOR_TXT_ENTRY_NAME = -1;

    private EntryNode rootNode;
    // 大小相关属性
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Multiplier applied to every node size and distance; at 1 the centring arithmetic in
     * layoutRoot leaves points unchanged.
     */
    private double scale = 1;

    /**
     * Caps how many slots entry children split the circle into, and how many children a collapsed
     * relation node draws.
     */
    private int maxChildren = 5;
    /**
     * Pixel values before scale: relationRadius is the root-to-relation distance, entryRadius the
     * relation-to-entry distance, and the Size fields are circle radii.
     */
    private final int relationRadius = 400;
    private final int entryRadius = 130;
    private final int rootNodeSize = 70;
    private final int relationNodeSize = 50;
    private final int entryNodeSize = 40;

    private Paint paint;
    private Paint linePaint;


    private ImageCacheUtils imageCache;
    private Rect bounds;
    private String cacheKey = "";
    /**
     * Guards node points and radii between the pool thread running layoutRoot and onDraw on the UI
     * thread.
     */
    private final Object layoutLock = new Object();

    public ZuPuRelationShareView(Context context) {
        super(context);
        initViews();
    }

    public ZuPuRelationShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZuPuRelationShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Pins the root at the bottom centre, e.g. (540, 1920) for a 1080x1920 view, then lays out at
     * most its first three children, passing that count so layoutNode can pick the fan of angles.
     */
    private void layoutRoot() {
        Point point = rootNode.getPoint();
        if (point == null) {
            point = new Point();
            rootNode.setPoint(point);
        }
        point.x = viewWidth / 2;
        point.y = viewHeight;
        // Scales the point about the view centre; at scale 1 it stays where it was just put.
        point.x = (int) ((point.x - viewWidth / 2) * scale + viewWidth / 2);
        point.y = (int) ((point.y - viewHeight / 2) * scale + viewHeight / 2);
        rootNode.setRadius(0);
        rootNode.setRadius((int) (rootNodeSize * scale));

        if (rootNode.getChildren() != null && rootNode.getChildren().size() > 0) {
            final int initialChildCount = rootNode.getChildren().size() > 3 ? 3 : rootNode.getChildren().size();
            for (int i = 0; i < initialChildCount; i++) {
                layoutNode(rootNode.getChildren().get(i), rootNode, i, initialChildCount);
            }
        }
    }

    // 结点类型: 0 为词条结点, 1 为关系结点
    private void layoutNode(BaseNode child, BaseNode parent, int index, int parentChildCount) {
        // Sets each child's radius, angle and point relative to its already placed parent, then
        // recurses with a count of 0, so only the root's own relation children are fanned by count
        // and deeper relation nodes fall to the index switch.
        if (child == null || parent == null)
            return;
        Point parentPoint = parent.getPoint();
        if (child.getPoint() == null)
            child.setPoint(new Point());
        int perChildAngle;
        if (child.getType() == 0) {
            EntryNode entryNode = (EntryNode) child;
            entryNode.setRadius((int) (entryNodeSize * scale));
            // Entry children split 360 degrees into one more slot than there are children, capped
            // at maxChildren; three children give a step of 360/4 = 90.
            perChildAngle = 360 / ((parent.getChildren().size() < maxChildren ? parent.getChildren().size() : maxChildren) + 1);
            // Angles are offset by the reverse of the parent's angle, so under a relation at 180
            // three children land at 90, 180 and 270: right of it, above it and left of it.
            entryNode.setAngle((double) (index + 1) * perChildAngle + (parent.getAngle() - 180.0));
            placeOnCircle(entryNode.getPoint(), entryNode.getAngle(), parentPoint, entryRadius);
        } else if (child.getType() == 1) {
            RelationNode relationNode = (RelationNode) child;
            relationNode.setRadius((int) (relationNodeSize * scale));
            // One relation goes straight up (180), two go up-right and up-left (135 and 225), and
            // three use all of these.
            if (parentChildCount == 1) {
                relationNode.setAngle(180);
            } else if (parentChildCount == 2) {
                if (index == 0) {
                    relationNode.setAngle(90.0 + 45);
                } else {
                    relationNode.setAngle(270.0 - 45);
                }
            } else {
                switch (index) {
                    case 0:
                        relationNode.setAngle(90.0 + 45);
                        break;
                    case 1:
                        relationNode.setAngle(180);
                        break;
                    case 2:
                    default:
                        relationNode.setAngle(270.0 - 45);
                        break;
                }
            }
            // The straight-up relation sits half again further out, 600 pixels at scale 1 against
            // 400 for the diagonal ones.
            if (relationNode.getAngle() == 180) {
                placeOnCircle(relationNode.getPoint(), relationNode.getAngle(), parentPoint, 3 * relationRadius / 2);
            } else {
                placeOnCircle(relationNode.getPoint(), relationNode.getAngle(), parentPoint, relationRadius);
            }
        }
        // Every child is laid out here, even past the three or maxChildren that drawTree shows.
        if (child.getChildren() != null && child.getChildren().size() > 0) {
            for (int i = 0; i < child.getChildren().size(); i++) {
                layoutNode(child.getChildren().get(i), child, i, 0);
            }
        }
    }

    /**
     * The image fills the node's square bounds, and the selection-coloured ring, 1.1 radii out and
     * 0.18 radii thick, is drawn only once the bitmap is cached.
     */
    private void drawEntry(Canvas canvas, Point point, String imageUrl, int radius, String name, boolean isSelected, boolean isRoot) {
        if (isSelected) {
            paint.setColor(COLOR_ENTRY_STROKE_SELECTED);
        } else {
            paint.setColor(COLOR_ENTRY_STROKE_UN_SELECTED);
        }
        bounds.set(point.x - radius, point.y - radius, point.x + radius, point.y + radius);
        Bitmap bitmap = imageCache.getBitmap(imageUrl);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((float) (radius * 0.18));
            canvas.drawCircle(point.x, point.y, (float) (radius * 1.1), paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(COLOR_TXT_ENTRY_NAME);
        // Text size is two fifths of the radius, 16 for a 40-pixel entry, and the name is skipped
        // at 5 or less; its box sits just under the circle, 70 scaled pixels tall for the root and
        // 50 for other entries.
        int textSize = 2 * radius / 5;
        if (textSize > 5) {
            paint.setTextSize(textSize);
            if (isRoot) {
                bounds.set(point.x - radius, point.y + radius, point.x + radius, (int) (point.y + radius + scale * rootNodeSize));
            } else {
                bounds.set(point.x - radius, point.y + radius, point.x + radius, (int) (point.y + radius + scale * relationNodeSize));
            }
            ViewUtil.drawTextCentered(canvas, bounds, name, paint);
        }
    }

    private void drawNode(BaseNode node, Canvas canvas) {
        if (node.getType() == 0) {
            // The entry's label doubles as its image key, and a node without a parent is treated
            // as the root.
            drawEntry(canvas, node.getPoint(), ((EntryNode)node).getLabel(), node.getRadius(), node.getName(), false, node.getParent() == null);
        } else if (node.getType() == 1) {
            drawRelation(canvas, node.getPoint(), node.getRadius(), node.getName(), false);
        }
    }

    /**
     * Depth-first: a node's link to its parent is drawn first, then its children's subtrees, then
     * the node itself, so each picture covers the ends of its dashed lines.
     */
    private void drawTree(BaseNode node, BaseNode parent, Canvas canvas) {
        if (parent != null) {
            canvas.drawLine(node.getPoint().x, node.getPoint().y, parent.getPoint().x, parent.getPoint().y, linePaint);

        }
        if (node.getChildren() != null && node.getChildren().size() > 0) {
            int childLimit = node.getChildren().size();
            // A selected node or the root shows at most three children, and a selected node's own
            // circle is not drawn.
            if (node.isSelected() || parent == null) {
                childLimit = node.getChildren().size() > 3 ? 3 : node.getChildren().size();
            }
            // For a relation node this replaces the limit above: all children when there are fewer
            // than maxChildren or it is expanded, otherwise maxChildren.
            if (node.getType() == 1) {
                RelationNode relationNode = (RelationNode) node;
                childLimit = relationNode.getChildren().size() < maxChildren ? relationNode.getChildren().size() : relationNode.isExpanded()
                        ? relationNode.getChildren().size() : maxChildren;
            }
            for (int i = 0; i < childLimit; i++) {
                drawTree(node.getChildren().get(i), node, canvas);
            }
        }
        // A node whose centre lies more than its radius beyond an edge is not painted, though its
        // links still are.
        if (!isOutside(node.getPoint(), node.getRadius())) {
            if (!node.isSelected()) {
                drawNode(node, canvas);
            }
        }
    }

    /**
     * Falls back to a plain white disc when no gear bitmap is available; the name is centred on
     * the disc at three fifths of the radius, 30 for a 50-pixel relation.
     */
    private void drawRelation(Canvas canvas, Point point, int radius, String name, boolean isSelected) {
        Bitmap bitmap = imageCache.getGearBitmap(isSelected);
        bounds.set(point.x - radius, point.y - radius, point.x + radius, point.y + radius);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
        } else {
            paint.setColor(0xffffffff);
            canvas.drawCircle(point.x, point.y, radius, paint);
        }
        int textSize = 3 * radius / 5;
        if (textSize > 5) {
            if (isSelected)
                paint.setColor(COLOR_TXT_RELATION_NAME_SELECT);
            else
                paint.setColor(COLOR_TXT_RELATION_NAME);
            paint.setTextSize(textSize);
            bounds.set(point.x - radius, point.y - radius, point.x + radius, point.y + radius);
            ViewUtil.drawTextCentered(canvas, bounds, name, paint);
        }
    }

    private void initViews() {
        bounds = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xffffffff);
        // Dashed links: 8 pixels drawn, then 8 skipped.
        linePaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        linePaint.setStrokeWidth(6f);

        // The listener is registered under an id from the shared cache and removed with that same
        // key in onDetachedFromWindow.
        imageCache = ImageCacheUtils.getInstance();
        cacheKey = imageCache.nextId();
        imageCache.addListener(cacheKey, this);

    }

    private boolean isOutside(Point point, final int size) {
        // True only when the point is more than size pixels beyond an edge, so nodes partly on
        // screen still draw.
        return point.x < (0 - size) || point.x > (viewWidth + size) || point.y < (0 - size)
                || point.y > (viewHeight + size);
    }

    @Override
    public void onImageLoaded() {
        // Reruns run() on the pool, and its postInvalidate repaints with the newly cached bitmaps.
        ThreadPoolProxyFactory.getInstance().execute(this);
    }

    // 计算子结点坐标
    public void placeOnCircle(Point point, double degree, Point relationPoint, int radius) {
        // Angle 0 points down and 180 points up because y grows downward; sin gives the horizontal
        // offset and cos the vertical, each times radius and scale.
        double rad = Math.toRadians(degree);
        point.x = (int) (relationPoint.x + (scale * radius) * Math.sin(rad));
        point.y = (int) (relationPoint.y + (radius * scale) * Math.cos(rad));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (imageCache != null) {
            imageCache.removeListener(cacheKey);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is reread every frame, so isOutside and the background use the current bounds.
        viewHeight = getHeight();
        viewWidth = getWidth();
        try {
            bounds.set(0, 0, viewWidth, viewHeight);
            // The background is a blurred style of the root label's image, stretched to the whole
            // view; any exception while drawing is logged and the rest of the frame skipped.
            Bitmap pic = imageCache.getBitmapCopy(UpYunConstants.applyStyle(rootNode.getLabel(), UpYunConstants.styleGaussBlur), false);
            canvas.drawBitmap(pic, null, bounds, paint);
            synchronized (layoutLock) {
                // Nothing but the background is drawn until a layout pass has given the root a
                // point.
                if (rootNode.getPoint() != null) {
                    drawTree(rootNode, null, canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().logError(e.toString());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Relayout only when the measured size differs from the last one and a root exists.
        boolean sizeChanged = viewWidth != getMeasuredWidth() || viewHeight != getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if (sizeChanged && rootNode != null) {
            ThreadPoolProxyFactory.getInstance().execute(this);
        }
    }

    @Override
    public void run() {
        if (rootNode != null) {
            synchronized (layoutLock) {
                layoutRoot();
            }
            // postInvalidate, because this runs on a pool thread.
            postInvalidate();
        }
    }

    public void setRootNode(EntryNode rootNode) {
        // Layout happens asynchronously, so until it finishes onDraw shows only the background.
        this.rootNode = rootNode;
        ThreadPoolProxyFactory.getInstance().execute(this);
    }

}
