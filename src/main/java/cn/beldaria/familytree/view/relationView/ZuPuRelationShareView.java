/*
 * Draws a family relation tree as a fan of circular nodes over a blurred background image, for
 * rendering a share picture. setRootNode stores the root and queues run() on a thread pool; run()
 * computes every node's Point, angle and radius through layoutRoot and the recursive layoutChild,
 * then posts a redraw. onDraw paints the background and walks the same tree in drawTree under the
 * same lock that run() holds, so drawing never reads positions mid-layout. Measuring and each
 * finished image load queue the layout again. The draw helpers share and overwrite the bounds Rect
 * and fillPaint, so each one resets what it needs first.
 */
package cn.beldaria.familytree.view.relationView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.constants.UpYunConstants;

/**
 * 生成分享图片专用
 */
public class ZuPuRelationShareView extends View implements BitmapUtils.ImgLoadSuccessListener, Runnable {

    /**
     * 选中的描边
     */
    private static final int COLOR_ENTRY_STROKE_SELECTED = Color.parseColor("#6236FF");
    /**
     * 未选中的描边
     */
    private static final int COLOR_ENTRY_STROKE_UN_SELECTED = Color.WHITE;
    /**
     * 关系名字
     */
    private static final int COLOR_TXT_RELATION_NAME_SELECT = Color.WHITE;
    private static final int COLOR_TXT_RELATION_NAME = Color.parseColor("#6236FF");
    /**
     * 人名字
     */
    private static final int COLOR_TXT_ENTRY_NAME = Color.WHITE;

    /**
     * 布局的半径 单位:px
     */
    private final int layoutRadius = 400;

    /**
     * 入口的第三级子节点的半径
     */
    private final int entryChildRadius = 130;

    /**
     * 中心人节点 半径
     */
    private final int rootRadius = 70;
    /**
     * 关系节点半径
     */
    private final int relationNodeRadius = 50;
    /**
     * 入口节点
     */
    private final int entryNodeRadius = 40;

    private int viewWidth = 0;
    private int viewHeight = 0;

    private Paint linePaint;
    private Paint fillPaint;

    private Rect bounds;
    private BitmapUtils bitmapUtils;
    private EntryNode rootNode;

    /**
     * Every radius and placement distance is multiplied by this; at 1.0 the px sizes above are
     * used unchanged.
     */
    private double scale = 1.0;//画图的缩小倍数
    private int maxChildCount = 5;//一个节点最多摆放几个子节点


    public ZuPuRelationShareView(Context context) {
        super(context);
        initPaints();
    }

    public ZuPuRelationShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ZuPuRelationShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        bounds = new Rect();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);

        // Connector lines are dashed: 8 px drawn, 8 px gap.
        linePaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        linePaint.setStrokeWidth(6);
        // This view is the load listener, so onLoadSuccess reruns layout and redraw once an image
        // arrives.
        bitmapUtils = new BitmapUtils(getContext(), this);
    }

    public void setRootNode(EntryNode rootNode) {
        this.rootNode = rootNode;
        // Layout runs off the UI thread. If this is called before measuring, viewWidth and
        // viewHeight are still 0 and the root sits at (0,0) until onMeasure queues layout again.
        ThreadPoolProxyFactory.getInstance().execute(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Layout depends on the measured size, so it is redone whenever a root exists.
        if (rootNode != null) {
            ThreadPoolProxyFactory.getInstance().execute(this);
        }

    }

    private void layoutRoot() {
        Point point = rootNode.getPoint();
        if (point == null) {
            point = new Point();
            rootNode.setPoint(point);
        }

        //根节点就在屏幕底部居中
        point.x = viewWidth / 2;
        point.y = viewHeight;

        // Scales the point about the view centre. For example, with height 1000 and scale 0.5, y
        // becomes (1000-500)*0.5+500 = 750.
        point.x = (int) ((point.x - viewWidth / 2) * scale + viewWidth / 2);
        point.y = (int) ((point.y - viewHeight / 2) * scale + viewHeight / 2);
        rootNode.setRadius(0);
        rootNode.setRadius((int) (rootRadius * scale));

        //摆放第二级节点 最多三个
        if (rootNode.getChildren() != null && rootNode.getChildren().size() > 0) {
            // Only the first three children get a position; the relation angle table in
            // layoutChild covers one to three siblings.
            int count = rootNode.getChildren().size() > 3 ? 3 : rootNode.getChildren().size();
            for (int i = 0; i < count; i++) {
                layoutChild(rootNode.getChildren().get(i), rootNode, i, count);
            }
        }
    }

    /**
     * 在不断的推算下面节点的摆放位置 首先赋值角度 然后再用角度和半径算出其坐标
     */
    private void layoutChild(BaseNode node, BaseNode parent, int index, int count) {
        if (node == null || parent == null) {
            return;
        }

        Point parentPoint = parent.getPoint();
        if (node.getPoint() == null) {
            Point point = new Point();
            node.setPoint(point);
        }

        //入口节点的现实是根据父节点的角度 算出来 入口节点的 角度就是会有所不同
        if (node.getType() == 0) {
            EntryNode child = (EntryNode) node;
            // The full circle is split by the sibling count, capped at maxChildCount, plus one.
            // Integer division applies: 3 siblings give 360/4 = 90, and 7 siblings are capped to
            // 5, giving 360/6 = 60.
            int offset = (360 / ((parent.getChildren().size() < maxChildCount ? parent.getChildren().size() : maxChildCount) + 1));
            child.setRadius((int) (entryNodeRadius * scale));
            // The angle is relative to the parent's angle. With offset 90, indexes 0, 1 and 2 land
            // at parentAngle-90, parentAngle and parentAngle+90, so the side facing back toward
            // the grandparent stays empty.
            double angle = (parent.getAngle() - 180.0 + offset * (index + 1));
            child.setAngle(angle);
            computeOffset(child.getPoint(), child.getAngle(), parent.getPoint(), entryChildRadius);
        } else if (node.getType() == 1) {
            RelationNode relationNode = (RelationNode) node;
            relationNode.setRadius((int) (relationNodeRadius * scale));
            //需要放置三个子节点的情况 只考虑这三种情况
            if (count == 1) {
                // Relation angles are absolute and do not depend on the parent's angle. In
                // computeOffset, 180 points straight up, while 135 and 225 point up-right and
                // up-left.
                relationNode.setAngle(180.0);
            } else if (count == 2) {
                if (index == 0) {
                    relationNode.setAngle(135.0);
                } else {
                    relationNode.setAngle(225.0);
                }
            } else {
                if (index == 0) {
                    relationNode.setAngle(135.0);
                } else if (index == 1) {
                    relationNode.setAngle(180.0);
                } else {
                    relationNode.setAngle(225.0);
                }
            }
            if (relationNode.getAngle() == 180.0) {
                // The straight-up branch is pushed 200 px further out than the diagonal ones. At
                // scale 1.0 that is 600 instead of 400.
                computeOffset(relationNode.getPoint(), relationNode.getAngle(), parentPoint, layoutRadius + 200);
            } else {
                computeOffset(relationNode.getPoint(), relationNode.getAngle(), parentPoint, layoutRadius);
            }
        }

        // Every child is laid out, even those that drawTree later leaves out.
        if (node.getChildren() != null && node.getChildren().size() > 0) {
            //每个孩子节点递归计算
            for (int i = 0; i < node.getChildren().size(); i++) {
                //所有入口节点或关系节点的子节点都用递归 可以尽量多摆放入口 or 关系节点
                layoutChild(node.getChildren().get(i), node, i, 0);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reads the real size at draw time, since it can differ from the values saved in
        // onMeasure.
        viewHeight = getHeight();
        viewWidth = getWidth();
        // Any exception here, such as a null root or background bitmap, is logged and the rest of
        // the frame is skipped.
        try {
            bounds.set(0, 0, viewWidth, viewHeight);

            Bitmap back = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(rootNode.getTitle(), UpYunConstants.styleGaussBlur), false);
            canvas.drawBitmap(back, null, bounds, fillPaint);
            // Same monitor as the synchronized run(), so layout and drawing never overlap.
            synchronized (this) {
                drawTree(rootNode, null, canvas);//主绘制函数
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }

    }

    /**
     * 递归绘制节点与父节点的连线、子节点以及节点本身
     */
    private void drawTree(BaseNode node, BaseNode parent, Canvas canvas) {

        //画当前节点和父节点的连线
        if (null != parent) {
            canvas.drawLine(node.getPoint().x, node.getPoint().y,
                    parent.getPoint().x, parent.getPoint().y, linePaint);
        }
        //递归画所有子节点
        if (node.getChildren() != null && node.getChildren().size() > 0) {
            // A selected node or the root shows at most three children. A relation node shows at
            // most maxChildCount children unless it is expanded.
            int count = node.getChildren().size();
            if (node.isSelected() || parent == null) {
                count = node.getChildren().size() > 3 ? 3 : node.getChildren().size();
            }
            if (node.getType() == 1) {
                RelationNode rn = (RelationNode) node;
                // This rule runs last, so for relation nodes it replaces the selected or root
                // limit. For example, 8 children give 5 when collapsed and 8 when expanded.
                count = rn.getChildren().size() < maxChildCount ? rn.getChildren().size() : (rn.isExpanded() ? rn.getChildren().size() : maxChildCount);
            }
            for (int i = 0; i < count; i++) {
                drawTree(node.getChildren().get(i), node, canvas);
            }
        }

        //判断当前点不再屏幕内 则不进行绘制
        if (isOutOfBounds(node.getPoint(), node.getRadius())) {
            return;
        }

        //画自己
        if (node.isSelected()) {
            // A selected node keeps its lines and children but gets no circle of its own.
            return;
        }

        drawNode(node, canvas);

    }

    /**
     * 判断节点是否在屏幕范围内
     */
    private boolean isOutOfBounds(Point point, int radius) {
        // The radius margin keeps partly visible nodes. With width 1080 and radius 40, a centre at
        // x = 1120 is still drawn.
        if (point.x < (0 - radius) || point.x > (viewWidth + radius) || point.y < (0 - radius) || point.y > (viewHeight + radius)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 画入口或关系节点
     */
    private void drawNode(BaseNode node, Canvas canvas) {
        if (node.getType() == 0) {
            // A node with no parent is treated as the root and gets the taller label band.
            drawEntryNode(canvas, node.getPoint(), ((EntryNode) node).getTitle(),
                    node.getRadius(), node.getName(), false,
                    node.getParent() == null ? true : false);
        } else if (node.getType() == 1) {
            drawRelationNode(canvas, node.getPoint(),
                    node.getRadius(), node.getName(), false);
        }
    }

    /**
     * 使用双精度浮点计算出子节点的坐标
     */
    public void computeOffset(Point point, double angle, Point parentPoint,
                              int radius) {
        // Angle 0 points straight down, and angles increase toward the right. For example, at 135
        // degrees and radius 400, sin gives +283 in x and cos gives -283 in y.
        double r = Math.toRadians(angle);
        point.x = (int) (parentPoint.x + radius * scale * Math.sin(r));
        point.y = (int) (parentPoint.y + radius * scale * Math.cos(r));
    }

    private void drawEntryNode(Canvas canvas, Point point, String url,
                               int radius, String name, boolean selected, boolean isRoot) {

        if (selected) {
            fillPaint.setColor(COLOR_ENTRY_STROKE_SELECTED);
        } else {
            fillPaint.setColor(COLOR_ENTRY_STROKE_UN_SELECTED);
        }
        // The label shows only when radius*2/5 > 5, meaning a radius of 15 or more. A radius of 40
        // gives size 16.
        int textSize = radius * 2 / 5;
        bounds.set(point.x - radius, point.y - radius, point.x + radius,
                point.y + radius);
        Bitmap bitmap = bitmapUtils.getBitmap(url);
        //画头像并加一圈描边
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, bounds, fillPaint);
            // The ring sits just outside the avatar, at 1.1*radius with a width of 0.18*radius.
            // The style is then put back to FILL because fillPaint is shared.
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth((float) (radius * 0.18));
            canvas.drawCircle(point.x, point.y, (float) (radius * 1.1),
                    fillPaint);
            fillPaint.setStyle(Paint.Style.FILL);
        }

        fillPaint.setColor(COLOR_TXT_ENTRY_NAME);

        if (textSize > 5) {
            fillPaint.setTextSize(textSize);
            if (isRoot) {
                // bounds is reused as a band under the circle for the name, rootRadius*scale tall
                // for the root and relationNodeRadius*scale for other nodes.
                bounds.set(point.x - radius, point.y + radius, point.x + radius,
                        (int) (point.y + radius + rootRadius * scale));
            } else {
                bounds.set(point.x - radius, point.y + radius, point.x + radius,
                        (int) (point.y + radius + relationNodeRadius * scale));
            }
            drawCenteredText(canvas, bounds, name, fillPaint);
        }

    }

    private void drawRelationNode(Canvas canvas, Point point, int radius,
                                  String name, boolean selected) {
        Bitmap bitmap = bitmapUtils.getGearBitmap(selected);
        bounds.set(point.x - radius, point.y - radius, point.x + radius,
                point.y + radius);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, bounds, fillPaint);
        } else {
            // If the gear image is missing, a plain white disc is drawn instead.
            fillPaint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, radius, fillPaint);
        }
        // The name is drawn inside the node and needs a radius of 10 or more (10*3/5 = 6). A
        // radius of 50 gives size 30.
        int textSize = radius * 3 / 5;
        if (textSize > 5) {
            if (selected) {
                fillPaint.setColor(COLOR_TXT_RELATION_NAME_SELECT);
            } else {
                fillPaint.setColor(COLOR_TXT_RELATION_NAME);
            }
            fillPaint.setTextSize(textSize);
            bounds.set(point.x - radius, point.y - radius, point.x + radius,
                    point.y + radius);
            drawCenteredText(canvas, bounds, name, fillPaint);
        }

    }

    private void drawCenteredText(Canvas canvas, Rect bounds, String text,
                                  Paint paint) {

        if (!TextUtils.isEmpty(text)) {
            // Names longer than 10 characters are cut to 10 and end with "...".
            if (text.length() > 10) {
                text = text.substring(0, 10) + "...";
            }
        }

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centres the text vertically. For example, with bounds 100..200 and metrics top -40 and
        // bottom 10: 100 + (100-10-40)/2 + 40 = 165, so the glyphs span 125..175.
        int baseline = bounds.top
                + (bounds.bottom - bounds.top - fontMetricsInt.bottom + fontMetricsInt.top)
                / 2 - fontMetricsInt.top;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, bounds.centerX(), baseline, paint);
    }

    @Override
    public synchronized void run() {
        if (rootNode != null) {
            layoutRoot();
            // Calling postInvalidate from the worker thread schedules onDraw on the UI thread.
            postInvalidate();
        }
    }

    @Override
    public void onLoadSuccess() {
        ThreadPoolProxyFactory.getInstance().execute(this);
    }

}
