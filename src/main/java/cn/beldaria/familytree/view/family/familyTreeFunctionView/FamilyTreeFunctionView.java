/*
 * Draws a circular menu for one family-tree member and turns taps on it into listener callbacks.
 * setFamilyBean fills the relation names for the father, mother and spouse entries, picks the
 * contextual action, and loads the avatar either from bundled resources or by submitting this view
 * as a Runnable that downloads and decodes the image. onDraw paints a centre disc split into an
 * upper header (avatar, name, details badge) and lower wedge buttons, plus an outer ring of
 * relation segments when expanded. While drawing, it hit-tests the stored press point and records
 * the label under it in pressedAction. onTouchEvent stores the press on ACTION_DOWN and redraws so
 * that label is resolved, then on ACTION_UP dispatches it or toggles the ring.
 */
package cn.beldaria.familytree.view.family.familyTreeFunctionView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.beldaria.common.base.Md5Util;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.entry.relationView.ImageCacheUtils;

import java.util.List;

/**
 * Extends View for drawing and implements Runnable so the avatar download in run() can be handed
 * to the thread pool from setFamilyBean.
 */
public class FamilyTreeFunctionView extends View implements Runnable {
    /**
     * Ring segments, one per relation; each entry's type is both its fallback label and the key
     * matched against pressedAction on release.
     */
    private List<FamilyTreeFunEntity> entities;
    /**
     * angleStep is 360 divided by the entry count using integer division, so for example 7 entries
     * give 51 degrees and leave 3 unused. startOffset is the gap opened before each segment, and
     * ringWidth is the band thickness in pixels. innerOffset and arcPadding start non-zero, but
     * onDraw sets both to 0 before it uses them.
     */
    private int angleStep, innerOffset = 10, startOffset = 5, ringWidth = 100;
    private Bitmap expandIcon, actionIcon, addMemberIcon;
    private Rect rect;
    /**
     * radius is the current centre-disc radius: it starts at baseRadius, half of the dp_200
     * dimension, and becomes baseRadius * zoomFactor while expanded. strokeWidth is set once in
     * initView to a tenth of the base radius and is not rescaled.
     */
    private int textSize, textColor, iconSize, captionTextSize, titleTextSize, baseRadius = getResources().getDimensionPixelSize(R.dimen.dp_200) / 2, radius = baseRadius, strokeWidth = 20, lineColor, lineWidth,
            expandedTextColor, memberTextColor, defaultTextColor, baseTextSize, expandedHighlightColor;
    /**
     * An empty actionText selects the two-button lower menu. pressedAction holds the label found
     * under the press point during the latest draw, and it stays empty when nothing was hit.
     */
    private String displayName = "", avatarUrl = "", pressedAction = "", actionText = "", addText = "添加家人", viewRelationText = "查看关系";
    private int iconLeft, iconTop, iconRight, iconBottom;
    private Bitmap avatarBitmap, avatarCoverBitmap;
    /**
     * Scale applied to radius and text and icon sizes while expanded; for example, a 300 px base
     * radius becomes 180 px, which leaves room for the ring.
     */
    private double zoomFactor = 0.6;
    private int ringColor, filledRingColor, emptyRingColor, avatarSize, avatarPadding, selectedColor, overlayColor;
    private int arcPadding = 2;
    /**
     * -1 marks no active press; isTouchInArc rejects any negative coordinate, so nothing is
     * highlighted.
     */
    private int pressX = -1, pressY = -1;
    private TextPaint textPaint;
    /**
     * 点击事件回调接口
     */
    private FamilyTreeFunClickListener clickListener;
    /**
     * True when the member's user id equals the stored current user id; this hides the action
     * button.
     */
    private boolean isSelf;
    /**
     * Passed back unchanged to onActionClick.
     */
    private FamilyBean currentBean;
    /**
     * Whether the relation ring is drawn; the add-family button toggles it and each setFamilyBean
     * call resets it.
     */
    private boolean isExpanded = false;

    /**
     * All three constructors run initView, so colours, sizes, the segment list and default bitmaps
     * exist before the first draw.
     */
    public FamilyTreeFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FamilyTreeFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FamilyTreeFunctionView(Context context) {
        super(context);
        initView();
    }

    /**
     * 画饼
     *
     * @param canvas     画布
     * @param startAngle 开始的度数
     * @param sweepAngle 扫过的度数
     * @param iconName   图标名字
     * @param icon       图标
     * @param isAddLine  是否显示分割线
     */
    private void drawMenuSlice(Canvas canvas, int startAngle, int sweepAngle, int cLeft, int cTop, int cRight, int cBottom, int centerX, int centerY, String iconName, Bitmap icon, boolean isAddLine) {
        // Draws one filled wedge of the lower disc with an icon above its label. Canvas angles run
        // clockwise from 3 o'clock, so the hit test adds 90 to get the compass angles isTouchInArc
        // uses. A hit recolours the wedge and records iconName as pressedAction, so the label text
        // doubles as the action key.
        if (isTouchInArc(pressX, pressY, centerX, centerY, 0, radius, 90 + startAngle, sweepAngle)) {
            textPaint.setColor(selectedColor);
            pressedAction = iconName;
        } else {
            textPaint.setColor(ringColor);
        }
        // useCenter true, together with the FILL style that onDraw leaves on the paint, paints a
        // pie wedge rather than an arc outline.
        canvas.drawArc(cLeft, cTop, cRight, cBottom, startAngle, sweepAngle, true, textPaint);


        textPaint.setTextSize(captionTextSize);
        textPaint.setColor(textColor);
        textPaint.setFakeBoldText(false);
        // The label anchor lies on the slice bisector at 65% of the radius; for example, start 0,
        // sweep 90, radius 100 and centre (200,200) give angle 45 and distance 65, which is about
        // (245,245).
        int[] textPositions = pointOnCircle(centerX, centerY, startAngle + sweepAngle / 2, (int) (radius * .65));
        int txtX = textPositions[0], txtY = textPositions[1];

        int[] textSize = ViewUtil.measureTextSize(textPaint, iconName);

        iconLeft = txtX - this.iconSize / 2;
        // Centres the icon-plus-label block vertically on the anchor: the block height is the
        // icon, a 10 px gap and the text height, and the icon takes the top of it.
        iconTop = txtY - (textSize[1] + this.iconSize + 10) / 2;
        iconRight = iconLeft + this.iconSize;
        iconBottom = iconTop + this.iconSize;

        // The label box starts 10 px under the icon and spans the icon's width.
        rect.set(iconLeft, iconBottom + 10, iconRight, iconBottom + textSize[1]);
        ViewUtil.drawTextCentered(canvas, rect, iconName, textPaint);

        if (icon != null) {
            rect.set(iconLeft, iconTop, iconRight, iconBottom);
            canvas.drawBitmap(icon, null, rect, textPaint);
        }
        // The separator is a wide stroke in the overlay colour from the centre to the slice's end
        // edge. The last slice passes false because its end edge meets the horizontal divider that
        // onDraw has already drawn.
        if (isAddLine) {
            // 显示分割线
            textPaint.setStrokeWidth(strokeWidth);
            textPaint.setTextSize(captionTextSize);
            textPaint.setColor(overlayColor);
            textPaint.setStyle(Paint.Style.FILL);
            int[] endPoint = pointOnCircle(centerX, centerY, startAngle + sweepAngle, radius);
            canvas.drawLine(centerX, centerY, endPoint[0], endPoint[1], textPaint);
        }
    }

    /**
     * 根据角度计算圆周上点坐标
     *
     * @param startX 圆心的x坐标
     * @param startY 圆心的y坐标
     * @param degree 旋转的角度
     * @param radius 半径
     * @return 点的坐标
     */
    private int[] pointOnCircle(int startX, int startY, int degree, int radius) {
        // Uses the canvas convention: 0 degrees points right, and positive angles turn clockwise
        // because y grows downward. For example, centre (100,100), degree 90 and radius 50 give
        // (100,150). The int cast truncates each coordinate toward zero.
        int[] point = new int[2];
        point[0] = (int) (startX + (radius) * Math.cos(Math.toRadians(degree)));
        point[1] = (int) (startY + (radius) * Math.sin(Math.toRadians(degree)));
        return point;
    }


    /**
     * 初始化view
     */
    private void initView() {
        // Sets fixed colours, the shared paint, the segment list and the default bitmaps; every
        // constructor runs it before any setFamilyBean call.
        expandedTextColor = Color.parseColor("#333333");

        // 家人名字默认颜色
        memberTextColor = Color.parseColor("#8EA592");
        // 添加成员默认
        defaultTextColor = Color.parseColor("#333333");

        // 家人名字高亮颜色
        expandedHighlightColor = Color.parseColor("#8EA592");

        //圈圈颜色
        ringColor = Color.parseColor("#F9F9F9");
        //有关系时的颜色
        filledRingColor = Color.parseColor("#E9ECE9");
        //无关系时的颜色
        emptyRingColor = Color.parseColor("#F9F9F9");
        //分割线的颜色
        lineColor = Color.parseColor("#8EA592");
        selectedColor = Color.parseColor("#C74F6A");
        overlayColor = Color.parseColor("#99111111");
        lineWidth = 5;
        textColor = Color.parseColor("#333333");
        // One TextPaint is reused for every shape and text, so each drawing step first sets the
        // colour, style, stroke width and size it depends on.
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        //字体大小
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        entities = FamilyTreeFunEntity.createDefaultFunctions();
        // Requires a non-empty list; an empty one would make this integer division throw
        // ArithmeticException.
        angleStep = 360 / entities.size();
        rect = new Rect();

        // Computed from the base radius, since radius still equals baseRadius at this point.
        strokeWidth = radius / 10;

        // Loads the collapsed, unscaled dimensions.
        updateSizes(1); // 默认尺寸

        // Placeholder name shown until setFamilyBean supplies a member.
        displayName = "族谱用户";

        // actionIcon starts as the invite icon, and setFamilyBean replaces it for each member.
        expandIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_family_tree_expand);
        actionIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_family_tree_invite);
        addMemberIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_family_tree_add_member);
        avatarCoverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_family_tree_avatar_cover);
    }

    
    /**
     * 更新尺寸
     */
    private void updateSizes(double scale) {
        // Each scaled size is truncated after the multiplication; for example, a 42 px dimension
        // at scale 0.6 becomes 25. baseTextSize stays unscaled because the ring labels use it in
        // both states.
        textSize = (int) (getResources().getDimensionPixelSize(R.dimen.sp_14) * scale);
        baseTextSize = getResources().getDimensionPixelSize(R.dimen.sp_14);
        captionTextSize = (int) (getResources().getDimensionPixelSize(R.dimen.sp_12) * scale);
        titleTextSize = (int) (getResources().getDimensionPixelSize(R.dimen.sp_20) * scale);
        avatarSize = (int) (getResources().getDimensionPixelSize(R.dimen.dp_54) * scale);
        iconSize = (int) (getResources().getDimensionPixelSize(R.dimen.dp_25) * scale);
        avatarPadding = (int) (getResources().getDimensionPixelSize(R.dimen.dp_32) * scale);
    }

    //判断点是否在指定扇形内
    private boolean isTouchInArc(int touchX, int touchY, int centerX, int centerY, int innerRadius, int outerRadius, int startAngle, int sweepAngle) {
        // Returns whether the point lies in the annulus between the two radii and strictly inside
        // the compass range from startAngle to startAngle + sweepAngle. Compass angles here run
        // clockwise from 12 o'clock over 0 to 360, and the range does not wrap past 360.
        if (touchX < 0 || touchY < 0) {
            return false;
        }
        // 计算点的半径
        double dx = Math.abs(touchX * 1.0 - centerX);
        double dy = Math.abs(touchY * 1.0 - centerY);
        // Points exactly on either radius count as inside, because only strictly smaller or larger
        // distances are rejected.
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist < innerRadius || dist > outerRadius) {
            return false;
        }
        // 计算点的角度
        double angle = 0;
        // Each quadrant applies atan to the ratio that grows away from that quadrant's leading
        // axis, then adds the axis offset. For example, a point 10 right of and 10 below the
        // centre takes the lower-right branch: atan(1) = 45, plus 90 gives 135.
        if (touchY < centerY) {
            if (touchX >= centerX) {
                //第一象限
                angle = Math.atan(dx / dy) * 180 / Math.PI;
            } else {
                //第二象限
                angle = Math.atan(dy / dx) * 180 / Math.PI + 270;
            }
        } else {
            if (touchX < centerX) {
                //第三象限
                angle = Math.atan(dx / dy) * 180 / Math.PI + 180;
            } else {
                //第四象限
                angle = Math.atan(dy / dx) * 180 / Math.PI + 90;
            }
        }
        // 检查角度是否在指定范围内
        return angle > startAngle && angle < startAngle + sweepAngle;
    }

    /**
     * 根据实际数据设置头像和关系
     *
     * @param familyBean 族谱实体类
     */
    public void setFamilyBean(FamilyBean familyBean) {
        // Rebuilds all member-dependent state and requests a redraw. The listener must already be
        // set whenever the bean carries a father, mother or partner id, since those ids are
        // resolved through getFamilyBean. A direct father or mother id is expected to resolve to a
        // non-null bean.
        if (getContext() == null) {
            return;
        }
        // 始终以基础状态传入，不继承上一个成员的展开状态
        isExpanded = false;
        radius = baseRadius;
        // Sizes return to scale 1 together with radius, so the collapsed header fills the full
        // disc.
        updateSizes(1);

        //判断是不是自己
        isSelf = SpConstant.getInstance(getContext()).getUserId().equals(familyBean.getUserId());

        currentBean = familyBean;

        displayName = familyBean.getName();

        // Styled URL for a circular avatar. When the bean has an avatar, the raw avatar value
        // replaces it further down, and the download uses that value.
        avatarUrl = UpYunConstants.applyStyle(familyBean.getAvatar(), UpYunConstants.styleCircle);

        // 清空现有的关系名称
        for (FamilyTreeFunEntity entity : entities) {
            entity.setName("");
        }

        for (FamilyTreeFunEntity funEntity : entities) {
            // With no father id, the father is inferred as the mother's partner: hasAdd and id
            // follow the mother's partner id, and the name is filled only when that id resolves to
            // a bean. With neither parent id, the entry is marked as not added.
            if (funEntity.getType().equals("父亲")) {
                if (TextUtils.isEmpty(familyBean.getFatherId())) {
                    if (!TextUtils.isEmpty(familyBean.getMotherId())) {
                        FamilyBean mother = clickListener.getFamilyBean(familyBean.getMotherId());
                        if (mother != null) {
                            boolean hasPartnerId = !TextUtils.isEmpty(mother.getPartnerId());
                            funEntity.setHasAdd(hasPartnerId);
                            funEntity.setId(mother.getPartnerId());

                            if (hasPartnerId) {
                                FamilyBean partnerBean = clickListener.getFamilyBean(mother.getPartnerId());
                                if (partnerBean != null) {
                                    funEntity.setName(partnerBean.getName());
                                }
                            }
                        }
                    } else {
                        funEntity.setHasAdd(false);
                    }
                } else {
                    funEntity.setHasAdd(true);
                    funEntity.setId(familyBean.getFatherId());
                    funEntity.setName(clickListener.getFamilyBean(familyBean.getFatherId()).getName());
                }
            }
            // Mirrors the father rule, inferring the mother as the father's partner.
            if (funEntity.getType().equals("母亲")) {
                if (TextUtils.isEmpty(familyBean.getMotherId())) {
                    if (!TextUtils.isEmpty(familyBean.getFatherId())) {
                        FamilyBean father = clickListener.getFamilyBean(familyBean.getFatherId());
                        if (father != null) {
                            boolean hasPartnerId = !TextUtils.isEmpty(father.getPartnerId());
                            funEntity.setHasAdd(hasPartnerId);
                            funEntity.setId(father.getPartnerId());
                            if (hasPartnerId) {
                                FamilyBean partnerBean = clickListener.getFamilyBean(father.getPartnerId());
                                if (partnerBean != null) {
                                    funEntity.setName(partnerBean.getName());
                                }
                            }
                        }
                    } else {
                        funEntity.setHasAdd(false);
                    }
                } else {
                    funEntity.setHasAdd(true);
                    funEntity.setId(familyBean.getMotherId());
                    funEntity.setName(clickListener.getFamilyBean(familyBean.getMotherId()).getName());
                }
            }
            // The spouse entry falls back to a role word when no name was found. Gender "0", which
            // is male per the avatar branch below, shows 妻子, and any other value shows 丈夫.
            if (funEntity.getType().equals("配偶")) {
                boolean hasPartnerId = !TextUtils.isEmpty(familyBean.getPartnerId());
                funEntity.setHasAdd(hasPartnerId);
                funEntity.setId(familyBean.getPartnerId());
                if (hasPartnerId) {
                    FamilyBean partnerBean = clickListener.getFamilyBean(familyBean.getPartnerId());
                    if (partnerBean != null) {
                        funEntity.setName(partnerBean.getName());
                    }
                }
                if (TextUtils.isEmpty(funEntity.getName())) {
                    if (familyBean.getGender().equals("0")) {
                        funEntity.setName("妻子");
                    } else {
                        funEntity.setName("丈夫");
                    }
                }
            }
        }

        // 只有非自己且alive标志不为false的成员才显示操作菜单
        if (!isSelf && !"false".equals(familyBean.getAlive())) {
            // 根据注册状态和好友状态显示不同图标
            if (familyBean.getRegister() == 0) {
                // 未注册，显示邀请图标
                actionText = "邀请加入";
                // The chosen text becomes the middle slice label and also the pressedAction string
                // sent to onActionClick.
                actionIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_family_tree_invite);
            } else if (familyBean.getIsFriend() == 0) {
                // 未添加好友，显示添加好友图标
                actionText = "添加好友";
                actionIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_family_tree_add_friend);
            } else if (familyBean.getIsFriend() != 0) {
                // 已添加好友，显示去聊天图标
                actionText = "去聊天";
                actionIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_family_tree_chat);
            } else {
                // 默认隐藏
                actionText = "";
            }
        } else {
            // 自己或已逝世成员，隐藏操作菜单
            actionText = "";
        }

        if (!TextUtils.isEmpty(familyBean.getAvatar())) {
            // run() reads this field on the pool thread, so the download uses the raw avatar
            // value.
            avatarUrl = familyBean.getAvatar();

            // The previous member's bitmap is recycled and dropped; onDraw skips null or recycled
            // bitmaps, so no stale face shows while the download runs.
            if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
                avatarBitmap.recycle();
                avatarBitmap = null;
            }
            
            // 加载新头像
            ThreadPoolProxyFactory.getInstance().execute(this);
        } else {
            // Without an avatar, a bundled image is chosen by gender and alive flag, and it is
            // ready for the redraw below.
            if (familyBean.getGender().equals("0")) {
                // 男性默认头像，根据是否逝世选择不同图标
                if ("false".equals(familyBean.getAlive())) {
                    avatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_men_dead);
                } else {
                    avatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_men);
                }
            } else {
                // 女性默认头像，根据是否逝世选择不同图标
                if ("false".equals(familyBean.getAlive())) {
                    avatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_woman_dead);
                } else {
                    avatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_woman);
                }
            }
        }
        
        // postInvalidate works from any thread and schedules the repaint with the new data.
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the image-cache listener keyed by this class's simple name, a key that every
        // instance shares.
        ImageCacheUtils.getInstance().removeListener(this.getClass().getSimpleName());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tints the whole view with the translucent overlay colour before the ring and disc are
        // drawn over it. Besides painting, this method resolves pressedAction from pressX and
        // pressY.
        canvas.drawColor(overlayColor);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // The outer radius spans the disc, a strokeWidth gap and the ring band; for example,
        // radius 180, strokeWidth 30 and ringWidth 100 give 310.
        int outerRadius = radius + strokeWidth + ringWidth;

        int top = centerY - outerRadius, bottom = centerY + outerRadius, left = centerX - outerRadius, right = centerX + outerRadius;

        if (isExpanded) {
            textPaint.setTextSize(baseTextSize);
            for (int i = 0; i < entities.size(); i++) {
                // Each segment covers angleStep minus startOffset degrees, and segment 0 starts at
                // 12 o'clock (canvas -90). For example, step 60 gives segment 0 from -85 to -30, a
                // 55-degree sweep after a 5-degree gap.
                int startAngle = i * (angleStep) - 90 + startOffset;
                int endAngle = (i + 1) * (angleStep) - 90;

                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(ringWidth);

                // The rect is inset by half the ring width because a STROKE arc is centred on its
                // path, so the band runs from outerRadius - ringWidth out to outerRadius.
                rect.set(left + (ringWidth >> 1), top + (ringWidth >> 1), right - (ringWidth >> 1), bottom - (ringWidth >> 1));

                // The hit test uses radius as its inner bound, so a tap in the strokeWidth gap
                // between disc and ring still selects the segment. The compass range is i*step+5
                // to (i+1)*step.
                boolean isTouchInArc = isTouchInArc(pressX, pressY, centerX, centerY, radius, outerRadius, 90 + startAngle, endAngle - startAngle);
                boolean hasAdd = entities.get(i).isHasAdd();

                // 根据点击状态和是否有add设置圆环颜色
                if (isTouchInArc) {
                    textPaint.setColor(selectedColor);
                    // Recording the type lets the release handler find this entry's id by type.
                    pressedAction = entities.get(i).getType();
                } else {
                    if (hasAdd) {
                        textPaint.setColor(filledRingColor);
                    } else {
                        textPaint.setColor(emptyRingColor);
                    }
                }

                canvas.drawArc(rect.left, rect.top, rect.right, rect.bottom, startAngle, endAngle - startAngle, false, textPaint);

                // 绘制分隔线
                textPaint.setColor(lineColor);
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(lineWidth);

                // Both offsets are forced to 0, so the radial lines and outline arcs sit exactly
                // on the band's inner edge (outerRadius - ringWidth) and its outer edge
                // (outerRadius).
                innerOffset = 0;
                arcPadding = 0;
                // 计算分隔线位置（内外圈和起始/结束角度）
                int[] lineStartOuter = pointOnCircle(centerX, centerY, startAngle + 0, (outerRadius - ringWidth) + 0);
                int[] lineStartInner = pointOnCircle(centerX, centerY, startAngle + arcPadding, outerRadius - innerOffset);
                int[] lineEndOuter = pointOnCircle(centerX, centerY, endAngle - arcPadding, (outerRadius - ringWidth) + innerOffset);
                int[] lineEndInner = pointOnCircle(centerX, centerY, endAngle - arcPadding, outerRadius - innerOffset);

                // 绘制径向分隔线
                canvas.drawLine(lineStartOuter[0], lineStartOuter[1], lineStartInner[0], lineStartInner[1], textPaint);
                canvas.drawLine(lineEndOuter[0], lineEndOuter[1], lineEndInner[0], lineEndInner[1], textPaint);

                // 绘制内圆弧
                rect.set(left + ringWidth - innerOffset, top + ringWidth - innerOffset, right - ringWidth + innerOffset, bottom - ringWidth + innerOffset);
                canvas.drawArc(rect.left, rect.top, rect.right, rect.bottom, startAngle + arcPadding, endAngle - startAngle - arcPadding - arcPadding, false, textPaint);

                // 绘制外圆弧
                rect.set(left + innerOffset, top + innerOffset, right - innerOffset, bottom - innerOffset);
                canvas.drawArc(rect.left, rect.top, rect.right, rect.bottom, startAngle + arcPadding, endAngle - startAngle - arcPadding - arcPadding, false, textPaint);

                // 计算文本位置
                int midAngle = startAngle + (endAngle - startAngle) / 2;
                int[] textPoint = pointOnCircle(centerX, centerY, midAngle, outerRadius - ringWidth / 2);

                int textX = textPoint[0];
                int textY = textPoint[1];

                // 计算文本角度并设置旋转
                int textAngle = midAngle + 90;
                if (textY >= centerY) {
                    textAngle += 180;
                }
                canvas.rotate(textAngle, textX, textY);

                // 根据点击状态和是否有add设置文本颜色
                if (isTouchInArc) {
                    textPaint.setColor(expandedHighlightColor);
                } else {
                    if (hasAdd) {
                        textPaint.setColor(memberTextColor);
                    } else {
                        textPaint.setColor(defaultTextColor);
                    }
                }
                // 绘制文本
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextSize(baseTextSize);
                // The text box is a ringWidth square centred on the anchor in the rotated frame;
                // an empty name falls back to the type label.
                rect.set(textX - ringWidth / 2, textY - ringWidth / 2, textX + ringWidth / 2, textY + ringWidth / 2);
                String displayText = TextUtils.isEmpty(entities.get(i).getName()) ?
                        entities.get(i).getType() : entities.get(i).getName();
                ViewUtil.drawTextCentered(canvas, rect, displayText, textPaint);

                // 恢复画布旋转
                canvas.rotate(-textAngle, textX, textY);
                // An unfilled relation gets an 添加 caption outside the ring. Its box is sized from
                // the measured 添加成员 text and placed on the side of the outer-edge point that faces
                // away from the centre.
                if (!hasAdd) {
                    String type = entities.get(i).getType();
                    String addMemberText = "添加" + type;
                    int[] sizes = ViewUtil.measureTextSize(textPaint, "添加成员");
                    // 计算外圆弧位置
                    int[] outerArcPoint = pointOnCircle(centerX, centerY, midAngle, outerRadius);
                    int outerArcX = outerArcPoint[0], outerArcY = outerArcPoint[1];
                    if (outerArcY < centerY) {
                        if (outerArcX < centerX) {
                            rect.set(outerArcX - sizes[0], outerArcY - sizes[1], outerArcX, outerArcY);
                        } else {
                            rect.set(outerArcX, outerArcY - sizes[1], outerArcX + sizes[0], outerArcY);
                        }
                    } else {
                        if (outerArcX < centerX) {
                            rect.set(outerArcX - sizes[0], outerArcY, outerArcX, outerArcY + sizes[1]);
                        } else {
                            rect.set(outerArcX, outerArcY, outerArcX + sizes[0], outerArcY + sizes[1]);
                        }
                    }

                    textPaint.setColor(Color.parseColor("#ffffff"));
                    //绘制包含前缀的完整文本
                    if (addMemberText.length() <= 4) {
                        ViewUtil.drawTextCentered(canvas, rect, addMemberText, textPaint);
                    } else {
                        ViewUtil.drawTextCentered(canvas, rect, entities.get(i).getType(), textPaint);
                        rect.set(rect.left, rect.top - sizes[0] / 4, rect.right, rect.top);
                        ViewUtil.drawTextCentered(canvas, rect, "添加", textPaint);
                    }
                }
            }
        }

        //绘制中心头像
        int avatarRadius = radius;
        int avatarLeft = centerX - avatarRadius, avatarTop = centerY - avatarRadius;
        int avatarRight = centerX + avatarRadius, avatarBottom = centerY + avatarRadius;

        textPaint.setStyle(Paint.Style.FILL);
        rect.set(avatarLeft, avatarTop, avatarRight, avatarBottom);

        // The upper half is tested as two compass ranges, 270-360 and 0-90, because isTouchInArc
        // does not wrap. A hit records 修改信息, which the release forwards to onActionClick.
        if (isTouchInArc(pressX, pressY, centerX, centerY, 0, radius, 270, 90) || isTouchInArc(pressX, pressY, centerX, centerY, 0, radius, 0, 90)) {
            textPaint.setColor(selectedColor);
            pressedAction = "修改信息";
        } else {
            textPaint.setColor(ringColor);
        }

        //绘制上半圆背景
        canvas.drawArc(avatarLeft, avatarTop, avatarRight, avatarBottom, -180, 180, true, textPaint);
        
        // The avatar square is offset by avatarPadding from the top-left of the disc's bounding
        // square.
        iconLeft = avatarLeft + avatarPadding;
        iconTop = avatarTop + avatarPadding;
        iconRight = iconLeft + avatarSize;
        iconBottom = iconTop + avatarSize;

        rect.set(iconLeft, iconTop, iconRight, iconBottom);

        // 只有在头像存在时才绘制
        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
            canvas.drawBitmap(avatarBitmap, null, rect, textPaint);

            // 绘制头像遮罩
            if (avatarCoverBitmap != null && !avatarCoverBitmap.isRecycled()) {
                canvas.drawBitmap(avatarCoverBitmap, null, rect, textPaint);
            }
        }

        textPaint.setColor(textColor);
        textPaint.setTextSize(titleTextSize);
        textPaint.setFakeBoldText(true);
        // The name is drawn bold at title size in a box of its measured size, 10 px right of the
        // avatar.
        int[] size1 = ViewUtil.measureTextSize(textPaint, displayName);

        rect.set(iconRight + 10, iconTop, iconRight + 10 + size1[0], iconTop + size1[1]);

        ViewUtil.drawTextCentered(canvas, rect, displayName, textPaint);
        
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setFakeBoldText(false);
        int[] size2 = ViewUtil.measureTextSize(textPaint, "查看详情");

        // The details badge sits 5 px under the name box and reuses the name rect's bottom before
        // rect is overwritten. It is filled, outlined with a 3 px stroke, and then labelled.
        rect.set(iconRight + 10, rect.bottom + 5, iconRight + 10 + size2[0], rect.bottom + 5 + size2[1]);

        textPaint.setColor(Color.parseColor("#228EA592"));
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, 5, 5, textPaint);

        textPaint.setColor(Color.parseColor("#8EA592"));
        textPaint.setStrokeWidth(3);
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, 5, 5, textPaint);

        textPaint.setTextSize(captionTextSize);
        textPaint.setColor(expandedHighlightColor);
        textPaint.setFakeBoldText(false);
        textPaint.setStyle(Paint.Style.FILL);
        ViewUtil.drawTextCentered(canvas, rect, "查看详情", textPaint);

        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextSize(captionTextSize);
        textPaint.setColor(overlayColor);
        textPaint.setStyle(Paint.Style.FILL);
        // A strokeWidth-thick horizontal band across the diameter separates the header from the
        // buttons. The paint is left in FILL style, which drawMenuSlice needs for its wedges.
        canvas.drawLine(avatarLeft, centerY, avatarRight, centerY, textPaint);

        // Lower buttons in canvas angles: without an action there are two 90-degree slices, with
        // add at lower right and view-relation at lower left. With an action there are three
        // 60-degree slices, and the action sits in the middle.
        if (TextUtils.isEmpty(actionText)) {
            drawMenuSlice(canvas, 0, 90, avatarLeft, avatarTop, avatarRight, avatarBottom, centerX, centerY, addText, addMemberIcon, true);
            drawMenuSlice(canvas, 90, 90, avatarLeft, avatarTop, avatarRight, avatarBottom, centerX, centerY, viewRelationText, expandIcon, false);
        } else {
            drawMenuSlice(canvas, 0, 60, avatarLeft, avatarTop, avatarRight, avatarBottom, centerX, centerY, addText, addMemberIcon, true);
            drawMenuSlice(canvas, 60, 60, avatarLeft, avatarTop, avatarRight, avatarBottom, centerX, centerY, actionText, actionIcon, true);
            drawMenuSlice(canvas, 120, 60, avatarLeft, avatarTop, avatarRight, avatarBottom, centerX, centerY, viewRelationText, expandIcon, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, so the view keeps receiving the gesture after ACTION_DOWN;
        // moves are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN only stores the point and clears pressedAction; the redraw it requests
                // performs the hit tests and fills pressedAction.
                pressX = (int) event.getX();
                pressY = (int) event.getY();
                pressedAction = "";
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // No draw runs between here and the use of pressedAction, so the action chosen is
                // the one resolved after DOWN, where the finger went down.
                pressX = (int) event.getX();
                pressY = (int) event.getY();
                if (clickListener != null) {
                    // An empty pressedAction means the press hit no region, and it is reported as
                    // onEditInfo.
                    if (TextUtils.isEmpty(pressedAction)) {
                        clickListener.onEditInfo();
                    } else {
                        String id = "";
                        // Finds the ring entry whose type matches. id stays empty unless that
                        // relation is marked as added, and among duplicate types the last added
                        // match wins.
                        for (int i = 0; i < entities.size(); i++) {
                            FamilyTreeFunEntity entity = entities.get(i);
                            if (pressedAction.equals(entity.getType())) {
                                if (entity.isHasAdd()) {
                                    id = entity.getId();
                                }
                            }
                        }
                        // The add-family button toggles the ring instead of calling the listener;
                        // expanding scales the disc and sizes by zoomFactor to leave room for the
                        // ring.
                        if ("添加家人".equals(pressedAction)) {
                            // 切换展开/收起状态
                            isExpanded = !isExpanded;
                            if (!isExpanded) {
                                radius = baseRadius;
                                updateSizes(1);
                            } else {
                                radius = (int) (baseRadius * zoomFactor);
                                updateSizes(zoomFactor);
                            }
                        } else {
                            clickListener.onActionClick(pressedAction, id, currentBean);
                        }
                    }
                }
                // Clearing the press point before redrawing removes the highlight.
                pressX = -1;
                pressY = -1;
                postInvalidate();
                break;
        }
        return true;
    }

    @Override
    public void run() {
        // Runs on the pool thread. The cache file name is the MD5 of avatarUrl, so one URL always
        // maps to one file. On success, the decoded bitmap is stored and postInvalidate triggers a
        // redraw; on failure, avatarBitmap stays null and no avatar is drawn.
        String path = LocalConstant.cacheImageDir + Md5Util.getMd5(avatarUrl) + ".png";
        if (NetworkUtils.downloadFile(avatarUrl, path)) {
            avatarBitmap = BitmapFactory.decodeFile(path);
            postInvalidate();
        }
    }

    /**
     * Set this before setFamilyBean for members with relatives; until it is set, taps reach no
     * callback.
     */
    public void setListener(FamilyTreeFunClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * onEditInfo receives presses that hit no region. onActionClick receives every other label
     * except 添加家人, with the related member id or an empty string. getFamilyBean resolves member
     * ids for setFamilyBean.
     */
    public interface FamilyTreeFunClickListener {
        void onEditInfo();

        void onActionClick(String pressedAction, String id, FamilyBean bean);

        FamilyBean getFamilyBean(String memberId);
    }



}
