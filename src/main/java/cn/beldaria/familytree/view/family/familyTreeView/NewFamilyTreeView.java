/*
 * Draws an interactive family tree as a custom ViewGroup. showFamily loads the selected member and
 * its relatives through FamilyDBHelper and inflates one card per person. Each card's position in
 * tree coordinates is stored in its RelativeLayout margins. Layout fills five rows, from the
 * parents' parents down to the generation below the selected member, and uses leftBounds and
 * rightBounds as per-row cursors so each group starts where the previous group ended. onLayout
 * places the cards from those margins and scrolls the selected card to the middle, and onDraw
 * connects the cards with lines computed from the same margins. Touch input pans by scrolling and
 * pinches change scaleFactor, while taps, double taps, long presses and badge taps go to an
 * OnFamilyClickListener.
 */
package cn.beldaria.familytree.view.family.familyTreeView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.SpringScaleInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class NewFamilyTreeView extends ViewGroup implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Badge kinds returned by getMemberType and passed to onTagClick. getMemberType returns -1
     * when a card gets no badge.
     */
    public static final int TYPE_HAS_NEW_REMIND = 1;
    public static final int TYPE_IS_BIRTHDAY = 2;
    public static final int TYPE_IS_DEAD = 3;
    public static final int TYPE_INVITE_REGISTER = 4;

    private static final String TAG = "NewFamilyTreeView";

    private final static int LINE_WIDTH_DP = 2;

    private final static float NAME_TEXT_SIZE_SP = 13f;

    private final static float CALL_TEXT_SIZE_SP = 9f;

    /**
     * Card size and the gap between cards, in dp. The constructor converts them to pixels. One
     * horizontal slot is itemWidth + spaceSize, for example 74 + 30 = 104 at a density where one
     * dp is one pixel.
     */
    private final static int ITEM_WIDTH_DP = 74;
    private final static int ITEM_HEIGHT_DP = 124;
    private final static int SPACE_WIDTH_DP = 30;

    /**
     * Gender code treated as male. createPair, the layout code and the drawing code all put a male
     * member's own card in Pair.first. Any other value, empty included, goes in Pair.second.
     */
    private static final String SEX_MALE = "0";
    private final int touchSlop;
    private int pendingIndex = 0;
    private int spaceSize;
    private int lineWidth;
    private int itemWidth;
    private int itemHeight;
    private int widthSpec;
    private int heightSpec;
    /**
     * Top y of each row, indexed by row number: row 0 holds the parents' parents, row 1 the
     * parents, row 2 the selected member with its siblings and cousins, and rows 3 and 4 the
     * generations below.
     */
    private int[] levelY;
    private OnFamilyClickListener listener;
    /**
     * Time of the last single tap. Zero means no tap is pending, which is why a double tap resets
     * it to zero: a third quick tap then starts a new pair instead of counting as a second double
     * tap.
     */
    private long lastClickTime = 0;
    private long clickTime = 0;
    // Two taps within 200 ms open the member info, a single tap is handled as a normal click
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!toggled) {
                toggled = true;
            } else {
                toggled = false;
            }
            if (lastClickTime > 0) {
                clickTime = System.currentTimeMillis();
                if ((clickTime - lastClickTime) < 200) {
                    FamilyBean familyBean = (FamilyBean) v.getTag();
                    // Placeholder cards are skipped, so a double tap on an empty parent slot does
                    // not open an info screen.
                    if (familyBean != null && !"添加父亲".equals(familyBean.getName()) && !"添加母亲".equals(familyBean.getName())) {
                        listener.onViewInfo(familyBean);
                    }
                    lastClickTime = 0;
                    doubleTapped = true;
                    return;
                }
            }
            lastClickTime = System.currentTimeMillis();
            doubleTapped = false;
            handleClick(v);
        }
    };
    /**
     * Model roots of the current tree. loadFamily fills them and clearTree nulls them. parentBean
     * may be a placeholder couple when no parent record is found.
     */
    private FamilyBean selectedBean;
    private FamilyBean parentBean;
    private FamilyBean leftAncestor;
    private FamilyBean rightAncestor;
    /**
     * Synthetic members, held only in memory, that stand in for a missing father or mother.
     * drawMemberLinks compares against them by reference to give the placeholder couple its
     * longer, differently painted drop line.
     */
    private FamilyBean fatherPlaceholder;
    private FamilyBean motherPlaceholder;

    private View pressedView;
    /**
     * Per-row layout cursors, indexed like levelY. rightBounds[r] is the x where the next card on
     * row r goes when placing rightwards. leftBounds[r] is the x of the next card when placing
     * leftwards. Both are reset to 0 by clearTree, so the first group of a fresh tree is placed
     * around x = 0.
     */
    private int[] leftBounds;
    private int[] rightBounds;
    /**
     * Member lists for each group. Each xxxPairs list is index-aligned with its bean list, one
     * Pair per member holding that member's card and any spouse card. Each xxxChildPairs list
     * holds one entry per child of those members, in member order and then child order.
     * drawChildLinks depends on that exact ordering.
     */
    private List<FamilyBean> siblingBeans;
    private List<FamilyBean> childBeans;
    private List<FamilyBean> mainBeans;
    private List<FamilyBean> leftAncestorBeans;
    private List<FamilyBean> rightAncestorBeans;
    private List<Pair<View, View>> siblingPairs;
    private List<Pair<View, View>> siblingChildPairs;
    private List<Pair<View, View>> mainPairs;
    private List<Pair<View, View>> mainChildPairs;
    private List<Pair<View, View>> childPairs;
    private List<Pair<View, View>> childChildPairs;
    private List<Pair<View, View>> rightAncestorPairs;
    private List<Pair<View, View>> rightChildPairs;
    private List<Pair<View, View>> leftAncestorPairs;
    private List<Pair<View, View>> leftChildPairs;
    private Pair<View, View> parentPair;
    private Pair<View, View> leftAncestorPair;
    private Pair<View, View> rightAncestorPair;
    private int screenHeight, screenWidth;
    /**
     * Screen offset that puts focusView's card at the center of the view. onLayout computes it
     * only while it is still 0,0 after clearTree.
     */
    private int offsetY, offsetX;
    private Pair<View, View> selfPair;
    private int interceptDownX, interceptDownY;
    private int lastTouchX, lastTouchY;
    private int scrollStartX, scrollStartY;
    private int downX;
    private boolean toggled;
    private boolean doubleTapped;
    private boolean scrolling;
    private boolean longPressing;
    private boolean needsLayout;
    private boolean scaleInProgress;
    private String creatorId;
    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom delta applied in onDraw as a canvas scale of 1 + scaleFactor. onScale moves it in steps
     * of 0.1 between about -0.7 and 3.0. A plain tap resets it to 0.
     */
    private float scaleFactor = 0.0f;
    private float lastScaleDelta = 0.0f;
    private long lastScaleTime = 0;
    /**
     * Time of the most recent multi-finger event or pinch end. Single-finger panning is ignored
     * for 200 ms after it so that lifting fingers does not make the tree jump.
     */
    private Long lastTouchTime = 0L;

    /**
     * Card that onLayout and centerOnFocus scroll to the middle of the screen. It is set by
     * layoutSelfLevel and cleared by clearTree.
     */
    private View focusView;

    private String fatherId;
    private String motherId;

    private FamilyBean tappedParent;
    private boolean targetIsFather;
    private boolean targetNoPartner;
    /**
     * Field initializers run after the ViewGroup super constructor returns, so getContext() is
     * already valid here.
     */
    private FamilyDBHelper dbHelper = FamilyDBHelper.getInstance(getContext());

    private List<FamilyBean> allBeans;

    private Paint grayLinePaint;
    private Paint accentLinePaint;
    private Paint secondaryLinePaint;
    private Paint curvedLinePaint;
    private Paint midLinePaint;
    private Paint dotPaint;
    private Path path;

    /**
     * Measures every card at exactly itemWidth by itemHeight, whatever size its layout requests.
     * The view itself takes the size its parent offers, which is kept in screenWidth and
     * screenHeight for centering.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        screenHeight = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View childView = getChildAt(i);
            childView.measure(widthSpec, heightSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Cards are positioned only while needsLayout is set. showFamily sets it and onDraw clears it,
     * so later layout passes leave positions and scroll untouched. Margins may be negative because
     * the first group is centered on x = 0. Example: on a 1080 px wide screen with 222 px cards,
     * offsetX = (1080 - 222) / 2 = 429. A focus card at leftMargin -156 gives scrollX = -585, so
     * the card is drawn at -156 + 585 = 429, centered.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (needsLayout) {
            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                View childView = getChildAt(i);
                layoutChild(childView, ((RelativeLayout.LayoutParams) childView.getLayoutParams()).leftMargin,
                        ((RelativeLayout.LayoutParams) childView.getLayoutParams()).topMargin,
                        itemWidth,
                        itemHeight);
            }
            if (offsetX == 0 && offsetY == 0) {
                offsetX = (screenWidth - itemWidth) / 2;
                offsetY = (screenHeight - itemHeight) / 2;
            }
            if (focusView != null) {
                scrollTo(((RelativeLayout.LayoutParams) focusView.getLayoutParams()).leftMargin - offsetX, focusView.getTop() - offsetY);
            }
        }
    }

    /**
     * Lays out one group: each member is a couple on row level - 1, with its children on row
     * level. For the left side the list is reversed and each result is inserted at index 0, so the
     * pair lists still run left to right in the original order. An empty group still moves the
     * children row's cursor one slot outwards.
     */
    private void layoutLevelNodes(int level, boolean right,
                                  List<FamilyBean> children,
                                  List<Pair<View, View>> pairs,
                                  List<Pair<View, View>> childrenChildren) {
        level = level - 1;
        int count = children.size();
        List<FamilyBean> list = new ArrayList<>();
        list.addAll(children);
        if (!right) {
            Collections.reverse(list);
        }
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                layoutChildren(level, right, list.get(i), pairs, childrenChildren);
            }
        } else {
            if (right) {
                rightBounds[level] += itemWidth + spaceSize;
            } else {
                leftBounds[level] -= itemWidth + spaceSize;
            }
        }
    }

    /**
     * Centers the parent couple over the selected member's own card on row level - 1, then hangs
     * the two sets of grandparents on the row above. It needs selfPair, so it must run after
     * layoutSelfLevel.
     */
    private void layoutParentLevel(int level) {
        if (parentBean != null) {
            level--;
            int centerX;
            // The selected member's own card is first for a male or missing gender and second
            // otherwise, matching how createPair placed it.
            if (selectedBean.getGender() == null || SEX_MALE.equals(selectedBean.getGender())) {
                centerX = ((RelativeLayout.LayoutParams) selfPair.first.getLayoutParams()).leftMargin;
            } else {
                centerX = ((RelativeLayout.LayoutParams) selfPair.second.getLayoutParams()).leftMargin;
            }
            // Example with a 104 px slot: a selected card at x = -52 puts the parents at -104 and
            // 0.
            parentPair = createPair(level, centerX,
                    centerX - (itemWidth + spaceSize) / 2,
                    centerX + (itemWidth + spaceSize) / 2,
                    parentBean);
            List<Pair<View, View>> pairsForLevel = new ArrayList<>(1);
            pairsForLevel.add(parentPair);
            // Sets the parent row's cursors to just past the parent couple. The checks below then
            // widen the selected member's row to at least that span, so cousins laid out next
            // begin outside it.
            updateBounds(level + 1, true, pairsForLevel);
            updateBounds(level + 1, false, pairsForLevel);
            if (leftBounds[level + 1] > leftBounds[level]) {
                leftBounds[level + 1] = leftBounds[level];
            }
            if (rightBounds[level + 1] < rightBounds[level]) {
                rightBounds[level + 1] = rightBounds[level];
            }

            Pair<View, View> pair = parentPair;
            View selfView = pair.first;
            View selfView2 = pair.second;
            // With both grandparent couples present, the father's parents sit one slot to the
            // left, their right card above the father's card. The mother's parents mirror this to
            // the right. With only one couple present, it is centered over its child.
            if (leftAncestor != null) {
                int centerX1;
                int left, right;
                if (rightAncestor != null) {
                    centerX1 = ((RelativeLayout.LayoutParams) selfView.getLayoutParams()).leftMargin;
                    right = centerX1;
                    left = centerX1 - (itemWidth + spaceSize);
                } else {
                    centerX1 = ((RelativeLayout.LayoutParams) selfView.getLayoutParams()).leftMargin;
                    left = centerX1 - (itemWidth + spaceSize) / 2;
                    right = centerX1 + (itemWidth + spaceSize) / 2;
                }
                leftAncestorPair = createPair(level - 1, centerX1,
                        left,
                        right,
                        leftAncestor);
            }
            if (rightAncestor != null) {
                int centerX1 = 0, left = 0, right = 0;
                if (leftAncestor != null) {
                    centerX1 = ((RelativeLayout.LayoutParams) selfView2.getLayoutParams()).leftMargin;
                    left = centerX1;
                    right = centerX1 + (itemWidth + spaceSize);
                } else {
                    centerX1 = ((RelativeLayout.LayoutParams) selfView2.getLayoutParams()).leftMargin;
                    left = centerX1 - (itemWidth + spaceSize) / 2;
                    right = centerX1 + (itemWidth + spaceSize) / 2;
                }
                rightAncestorPair = createPair(level - 1, centerX1,
                        left,
                        right,
                        rightAncestor);
            }
        }
    }

    /**
     * Centers the selected member's couple on row level - 1 over the span already used on the row
     * below. Example with a 104 px slot: two unmarried members below at x 0 and 104 leave bounds
     * of -104 and 208, so centerX = 52 and the couple is drawn at 0 and 104.
     */
    private void layoutSelfLevel(int level) {
        level--;
        int centerX = (rightBounds[level + 1] + leftBounds[level + 1]) / 2;
        int left = centerX - (itemWidth + spaceSize) / 2;
        int right = centerX + (itemWidth + spaceSize) / 2;
        selfPair = createPair(level, centerX, left, right, selectedBean);
        // focusView is the view onLayout and centerOnFocus scroll to. As in createPair, a male or
        // a missing gender uses first, and any other gender, empty included, uses second.
        if (selectedBean != null && selectedBean.getGender() == null) {
            focusView = selfPair.first;
        } else if (selectedBean != null) {
            if (SEX_MALE.equals(selectedBean.getGender())) {
                focusView = selfPair.first;
            } else {
                focusView = selfPair.second;
            }
        } else {
            focusView = selfPair.first;
        }

        List<Pair<View, View>> pairsForLevel = new ArrayList<>(1);
        pairsForLevel.add(selfPair);
        // Moves this row's cursors to just past the selected couple. The row below is then widened
        // to at least the same span, so the groups laid out beside the selected member start their
        // children outside it.
        updateBounds(level + 1, true, pairsForLevel);
        updateBounds(level + 1, false, pairsForLevel);
        if (leftBounds[level + 1] > leftBounds[level]) {
            leftBounds[level + 1] = leftBounds[level];
        }
        if (rightBounds[level + 1] < rightBounds[level]) {
            rightBounds[level + 1] = rightBounds[level];
        }
    }

    /**
     * Fixed order that the cursors depend on. First come the generation below the selected member,
     * then the selected member centered over it, then the siblings to the right and left, then the
     * parents centered over the selected member, then the parents' siblings to the right and left.
     * Each step reads the bounds the previous step left, so reordering these calls makes groups
     * overlap.
     */
    private void layoutAll() {
        // siblingBeans are laid out as couples on row 3 with their children on row 4, below the
        // selected member on row 2.
        layoutLevelNodes(5, true, siblingBeans, siblingPairs, siblingChildPairs);

        updateBounds(4, true, siblingPairs);
        updateBounds(4, false, siblingPairs);

        layoutSelfLevel(3);

        layoutLevelNodes(4, true, mainBeans, mainPairs, mainChildPairs);

        updateBounds(3, true, mainPairs);

        layoutLevelNodes(4, false, childBeans, childPairs, childChildPairs);
        updateBounds(3, false, childPairs);

        layoutParentLevel(2);
        layoutLevelNodes(3, true, rightAncestorBeans, rightAncestorPairs, rightChildPairs);
        updateBounds(2, true, rightAncestorPairs);
        layoutLevelNodes(3, false, leftAncestorBeans, leftAncestorPairs, leftChildPairs);
        updateBounds(2, false, leftAncestorPairs);
    }

    /**
     * Moves one row's cursor to just past a finished group. The row index is level - 1. For the
     * right side it uses the last pair's rightmost card plus one slot, and for the left side the
     * first pair's leftmost card minus one slot. An empty list leaves the cursor unchanged.
     */
    private void updateBounds(int level, boolean right, List<Pair<View, View>> pairs) {
        level--;
        if (pairs.size() > 0) {
            if (right) {
                Pair<View, View> pair = pairs.get(pairs.size() - 1);
                View view = (pair.second != null) ? pair.second : pair.first;
                if (view != null) {
                    rightBounds[level] = ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin;
                    rightBounds[level] += itemWidth + spaceSize;
                }
            } else {
                Pair<View, View> pair = pairs.get(0);
                View view = (pair.first != null) ? pair.first : pair.second;
                if (view != null) {
                    leftBounds[level] = ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin;
                    leftBounds[level] -= spaceSize + itemWidth;
                }
            }
        }
    }

    public void setCreator_id(String creator_id) {
        this.creatorId = creator_id;
    }

    /**
     * While the tree is zoomed, a tap only resets the zoom. The card is made non-clickable before
     * handleItemTap runs, and the placeholder branches there make it clickable again.
     */
    private void handleClick(final View v) {
        if (listener != null && !longPressing) {
            if (scaleFactor != 0) {
                scaleFactor = 0.0F;
                invalidate();
            } else {
                v.setClickable(false);
                handleItemTap(v);
            }
        }
    }

    /**
     * Resets every model list, view pair, cursor and offset, but not the child views. Callers
     * remove those first, as showFamily and release do.
     */
    private void clearTree() {
        for (int i = 0; i < leftBounds.length; i++) {
            leftBounds[i] = 0;
        }
        for (int i = 0; i < rightBounds.length; i++) {
            rightBounds[i] = 0;
        }

        selectedBean = null;
        parentBean = null;
        leftAncestor = null;
        rightAncestor = null;
        siblingBeans.clear();
        childBeans.clear();
        mainBeans.clear();
        leftAncestorBeans.clear();
        rightAncestorBeans.clear();
        fatherPlaceholder = null;
        motherPlaceholder = null;

        selfPair = null;
        focusView = null;
        parentPair = null;
        leftAncestorPair = null;
        rightAncestorPair = null;
        siblingPairs.clear();
        siblingChildPairs.clear();
        mainPairs.clear();
        mainChildPairs.clear();
        childPairs.clear();
        childChildPairs.clear();
        rightAncestorPairs.clear();
        rightChildPairs.clear();
        leftAncestorPairs.clear();
        leftChildPairs.clear();
        allBeans.clear();
        offsetX = 0;
        offsetY = 0;
    }

    private void layoutChild(View childView, int l, int t, int width, int height) {
        childView.layout(l, t, l + width, t + height);
    }

    /**
     * Creates the cards for one member and its spouse on the given row and returns them as (first,
     * second). With a spouse, the male is placed at left and the other person at right. Without
     * one, the single card goes to centerX, in first for a male or missing gender and in second
     * otherwise, leaving the other slot null.
     */
    private Pair<View, View> createPair(int level, int centerX, int left, int right, FamilyBean info) {
        View first = null;
        View second = null;
        String sex = (info != null && info.getGender() != null) ? info.getGender() : SEX_MALE;
        FamilyBean partner = (info != null && info.getSpouse() != null) ? info.getSpouse() : null;

        if (partner != null) {
            if (SEX_MALE.equals(sex)) {
                first = createMemberView(info, left, levelY[level]);
                second = createMemberView(partner, right, levelY[level]);
            } else {
                first = createMemberView(partner, left, levelY[level]);
                second = createMemberView(info, right, levelY[level]);
            }
            return Pair.create(first, second);
        } else {
            if (SEX_MALE.equals(sex)) {
                first = createMemberView(info, centerX, levelY[level]);
            } else {
                second = createMemberView(info, centerX, levelY[level]);
            }
            return Pair.create(first, second);
        }
    }

    /**
     * Lays out one member on row level - 1 and its children on row level, advancing that row's
     * cursor. The member's couple is then centered over the slots its children used. Example with
     * a 104 px slot going right: two unmarried children placed at 104 and 208 leave the cursor at
     * 312, so centerX = (104 + 312 - 104) / 2 = 156 and the couple is drawn at 104 and 208.
     */
    private void layoutChildren(int level, boolean right,
                                FamilyBean mainChild, List<Pair<View, View>> pairs, List<Pair<View, View>> childrenChildren) {
        FamilyBean partner = mainChild.getSpouse();
        // setShowleaf("1") makes createMemberView show the extra-node indicator on that card.
        if (partner != null && (partner.getFatherId() != null || partner.getMotherId() != null)) {
            partner.setShowleaf("1");
        }
        String sex = mainChild.getGender();

        List<FamilyBean> children = new ArrayList<>();
        children.addAll(mainChild.getChildren());
        if (!right) {
            Collections.reverse(children);
        }

        int children_size = children.size();

        int startBounds = (right) ? rightBounds[level] : leftBounds[level];

        // A couple with a single unmarried child is laid out as one block
        if (partner != null && children_size == 1) {
            FamilyBean child = children.get(0);
            List<FamilyBean> cc = dbHelper.queryChildrenOfEitherParent(child.getId(), "");
            if (cc.size() > 0) {
                child.setShowleaf("1");
            }
            String childSex = child.getGender();
            if (child.getSpouse() == null) {
                int mLeft, mRight;
                if (right) {
                    // The couple takes two adjacent slots, mLeft and mRight, on the row above, and
                    // the child card is centered between them. The cursor then moves two slots
                    // past mLeft, and the early return skips the centering step at the end.
                    mLeft = rightBounds[level];
                    mRight = mLeft + itemWidth + spaceSize;
                } else {
                    mRight = leftBounds[level];
                    mLeft = mRight - spaceSize - itemWidth;
                }
                View childPairF, childPairS;
                if (SEX_MALE.equals(sex)) {
                    childPairF = createMemberView(mainChild, mLeft, levelY[level - 1]);
                    childPairS = createMemberView(partner, mRight, levelY[level - 1]);
                } else {
                    childPairF = createMemberView(partner, mLeft, levelY[level - 1]);
                    childPairS = createMemberView(mainChild, mRight, levelY[level - 1]);
                }
                pairs.add(
                        (right) ? pairs.size() : 0,
                        Pair.create(childPairF, childPairS));
                View childPair = createMemberView(child, (mLeft + mRight) / 2, levelY[level]);

                int index = (right) ? childrenChildren.size() : 0;
                if (SEX_MALE.equals(childSex)) {
                    childrenChildren.add(index, Pair.create(childPair, null));
                } else {
                    childrenChildren.add(index, Pair.create(null, childPair));
                }
                if (right) {
                    rightBounds[level] = mRight + (itemWidth + spaceSize);
                } else {
                    leftBounds[level] = mLeft - (itemWidth + spaceSize);
                }
                return;
            }
        }

        if (children_size > 0) {
            for (int i = 0; i < children_size; i++) {
                FamilyBean child = children.get(i);
                List<FamilyBean> cc = dbHelper.queryChildrenOfEitherParent(child.getId(), "");
                if (cc.size() > 0) {
                    child.setShowleaf("1");
                }
                String childSex = child.getGender();
                FamilyBean childPartner = child.getSpouse();
                int left, right1, currentBounds;
                // A married child takes two slots: the first slot is claimed here and the second
                // in the spouse branch below. An unmarried child takes only this first slot.
                if (right) {
                    currentBounds = rightBounds[level];
                    left = currentBounds;
                    right1 = (rightBounds[level] += itemWidth + spaceSize);
                } else {
                    currentBounds = leftBounds[level];
                    right1 = currentBounds;
                    left = (leftBounds[level] = leftBounds[level] - (itemWidth + spaceSize));
                }

                View childPairF, childPairS;
                if (childPartner != null) {
                    if (childPartner.getFatherId() != null || childPartner.getMotherId() != null) {
                        childPartner.setShowleaf("1");
                    } else {
                        List<FamilyBean> exChildren = new ArrayList<>();
                        // A spouse without recorded parents still gets the indicator when the
                        // helper returns any children for them, queried as a mother when the
                        // gender is "1" and as a father otherwise.
                        if ("1".equals(childPartner.getGender())) {
                            exChildren.addAll(dbHelper.queryChildrenOfMother(childPartner.getId(), ""));
                        } else {
                            exChildren.addAll(dbHelper.queryChildrenOfFather(childPartner.getId(), ""));
                        }
                        if (exChildren.size() > 0) {
                            childPartner.setShowleaf("1");
                        }
                    }

                    if (SEX_MALE.equals(childSex)) {
                        childPairF = createMemberView(child, left, levelY[level]);
                        childPairS = createMemberView(childPartner, right1, levelY[level]);
                    } else {
                        childPairF = createMemberView(childPartner, left, levelY[level]);
                        childPairS = createMemberView(child, right1, levelY[level]);
                    }
                    if (right) {
                        rightBounds[level] += itemWidth + spaceSize;
                    } else {
                        leftBounds[level] -= itemWidth + spaceSize;
                    }
                } else {
                    // On the right side left already equals the old cursor. On the left side the
                    // old cursor is the free slot just claimed, so in both cases the unmarried
                    // child lands in the slot taken above.
                    currentBounds = (right) ? left : currentBounds;
                    if (SEX_MALE.equals(childSex)) {
                        childPairF = createMemberView(child, currentBounds, levelY[level]);
                        childPairS = null;
                    } else {
                        childPairF = null;
                        childPairS = createMemberView(child, currentBounds, levelY[level]);
                    }
                }
                // Right-side entries are appended and left-side entries prepended. Combined with
                // the reversed child list, this keeps childrenChildren in the original member and
                // child order.
                int index = (right) ? childrenChildren.size() : 0;
                childrenChildren.add(index, Pair.create(childPairF, childPairS));
            }
        } else {
            // A childless member still reserves one slot, or two for a couple, so its own card has
            // room on the row above.
            if (right) {
                rightBounds[level] += itemWidth + spaceSize;
                if (partner != null) {
                    rightBounds[level] += itemWidth + spaceSize;
                }
            } else {
                leftBounds[level] -= itemWidth + spaceSize;
                if (partner != null) {
                    leftBounds[level] -= itemWidth + spaceSize;
                }
            }
        }

        int index = (right) ? pairs.size() : 0;
        // The first term is the x of the first slot used and the second term the x of the last
        // slot used, so the couple is centered between them. On the left side the two terms come
        // out mirrored.
        int centerX = (right) ? (startBounds + rightBounds[level] - (itemWidth + spaceSize)) / 2 : (startBounds + leftBounds[level] + (itemWidth + spaceSize)) / 2;
        int left = centerX - (itemWidth + spaceSize) / 2;
        int right1 = centerX + (itemWidth + spaceSize) / 2;
        pairs.add(index,
                createPair(level - 1, centerX,
                        left,
                        right1,
                        mainChild));
    }

    /**
     * Resolves a tapped card. Placeholder cards report the selected member through onDeleteClick
     * or onEditClick. Any other card reports itself through onAddClick with two flags.
     * targetIsFather is false only when the father's record exists with a non-empty partnerId.
     * targetNoPartner is false only when the mother's record exists with a non-empty partnerId.
     */
    private void handleItemTap(View v) {
        FamilyBean info = (FamilyBean) v.getTag();
        if ("添加父亲".equals(info.getName())) {
            listener.onDeleteClick(selectedBean);
            toggled = false;
            v.setClickable(true);
        } else if ("添加母亲".equals(info.getName())) {
            listener.onEditClick(selectedBean);
            toggled = false;
            v.setClickable(true);
        } else {
            fatherId = info.getFatherId();
            motherId = info.getMotherId();
            tappedParent = dbHelper.findById(fatherId);
            // A missing alive value counts as alive. Otherwise only the exact, case-sensitive text
            // "true" does, so "false" or any other text gives false.
            boolean isAlive = (info.getAlive() != null) ? info.getAlive().equals("true") : true;
            if (tappedParent != null && !TextUtils.isEmpty(tappedParent.getPartnerId())) {
                targetIsFather = false;
                tappedParent = dbHelper.findById(motherId);
                if (tappedParent != null && !TextUtils.isEmpty(tappedParent.getPartnerId())) {
                    targetNoPartner = false;
                    listener.onAddClick((FamilyBean) v.getTag(), targetIsFather, targetNoPartner, isAlive);
                } else {
                    targetNoPartner = true;
                    listener.onAddClick((FamilyBean) v.getTag(), targetIsFather, targetNoPartner, isAlive);
                }
            } else {
                targetIsFather = true;
                tappedParent = dbHelper.findById(motherId);
                if (tappedParent != null && !TextUtils.isEmpty(tappedParent.getPartnerId())) {
                    targetNoPartner = false;
                    listener.onAddClick((FamilyBean) v.getTag(), targetIsFather, targetNoPartner, isAlive);
                } else {
                    targetNoPartner = true;
                    listener.onAddClick((FamilyBean) v.getTag(), targetIsFather, targetNoPartner, isAlive);

                }
            }
        }
    }

    /**
     * Picks one badge by priority. The member's own card gets none, then deceased (unless
     * Constants.isDebug), then birthday, then any pending remind, photo or dynamic count, then
     * unregistered. Example: a living, registered member with a birthday and two new photos gets
     * TYPE_IS_BIRTHDAY, because that check comes first.
     */
    private int getMemberType(FamilyBean info) {
        int type = -1;
        if (info.getSelfFlag() == 1) return type;
        if ("false".equals(info.getAlive()) && !Constants.isDebug) type = TYPE_IS_DEAD;
        else if (info.isBirthday()) type = TYPE_IS_BIRTHDAY;
        else if (info.getHasRemind() > 0 || info.getHasPhoto() > 0 || info.getHasDynamic() > 0)
            type = TYPE_HAS_NEW_REMIND;
        else if (info.getRegister() == 0) type = TYPE_INVITE_REGISTER;
        return type;
    }

    /**
     * Inflates a card, stores the member as the view tag, records x and y as margins for onLayout,
     * and adds the card as a child of this view. It returns null for a null member, which is how
     * createPair leaves an empty slot.
     */
    private View createMemberView(final FamilyBean info, int x, int y) {
        if (info == null) {
            return null;
        }
        // A member with an empty name, or one whose name contains the text that begins both
        // placeholder names, gets the simpler parent-slot card.
        if (TextUtils.isEmpty(info.getName()) || info.getName().contains("添加")) {
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_parent_family, this, false);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            layoutParams.setMargins(x, y, 0, 0);
            childView.setLayoutParams(layoutParams);
            childView.setTag(info);
            TextView tv_parent_name = childView.findViewById(R.id.tv_parent_name);
            // A null or "0" gender shows the first label and any other gender the second, matching
            // the genders given to the placeholders.
            if (info.getGender() == null || info.getGender().equals("0")) {
                tv_parent_name.setText("父亲");
            } else {
                tv_parent_name.setText("母亲");
            }
            childView.setOnClickListener(itemClickListener);
            addView(childView);
            return childView;
        } else {
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_new_family, this, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            layoutParams.setMargins(x, y, 0, 0);
            childView.setLayoutParams(layoutParams);
            childView.setTag(info);

            LinearLayout ll_root = childView.findViewById(R.id.ll_root);
            View v_bg = childView.findViewById(R.id.v_bg);
            ImageView iv_avatar = childView.findViewById(R.id.iv_avatar);
            TextView tv_name = childView.findViewById(R.id.tv_name);
            TextView tv_is_mine = childView.findViewById(R.id.tv_is_mine);
            ImageView iv_has_register = childView.findViewById(R.id.iv_has_register);
            ImageView iv_has_parent = childView.findViewById(R.id.iv_has_node);
            ImageView iv_state = childView.findViewById(R.id.iv_state);
            View v_cut_line = childView.findViewById(R.id.v_cut_line);

            tv_name.setText(info.getName());
            if (info.getRegister() != 0) {
                iv_has_register.setVisibility(View.VISIBLE);
            } else {
                iv_has_register.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getShowleaf()) && info.getShowleaf().equals("1")) {
                iv_has_parent.setVisibility(View.VISIBLE);
            } else {
                iv_has_parent.setVisibility(View.GONE);
            }
            tv_name.setText(info.getName());
            if (TextUtils.isEmpty(info.getAvatar())) {
                if (info.getGender() == null || info.getGender().equals("0")) {
                    if ("false".equals(info.getAlive()))
                        iv_avatar.setImageResource(R.drawable.img_men_dead);
                    else {
                        iv_avatar.setImageResource(R.drawable.img_men);
                    }
                } else {
                    if ("false".equals(info.getAlive()))
                        iv_avatar.setImageResource(R.drawable.img_woman_dead);
                    else {
                        iv_avatar.setImageResource(R.drawable.img_woman);
                    }
                }
            } else {
                ImageLoadMnanger.INSTANCE.loadDefaultImage(iv_avatar, info.getAvatar());
            }

            ll_root.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);
            // The "is mine" text replaces the name only on a card that is not marked deceased and
            // has selfFlag 1.
            if (info.getAlive() == null || !info.getAlive().equals("false")) {
                ll_root.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);
                if (info.getSelfFlag() == 1) {
                    tv_is_mine.setVisibility(View.VISIBLE);
                    tv_name.setVisibility(View.GONE);
                } else {
                    tv_is_mine.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);
                }
            }

            final int memberType = getMemberType(info);
            if (memberType == -1) {
                v_cut_line.setVisibility(View.GONE);
                iv_state.setVisibility(View.GONE);
            } else {
                v_cut_line.setVisibility(View.VISIBLE);
                iv_state.setVisibility(View.VISIBLE);
                // The badge pulses between 1x and 1.2x around its center, reversing every second
                // indefinitely. A second pulse on the background is added only for the new-content
                // badge.
                ScaleAnimation animation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setInterpolator(new OvershootInterpolator());
                animation.setDuration(1000);
                animation.setRepeatCount(-1);
                animation.setRepeatMode(Animation.REVERSE);
                iv_state.setAnimation(animation);
                animation.startNow();
                boolean isAnimal = false;
                switch (getMemberType(info)) {
                    case TYPE_HAS_NEW_REMIND:
                        isAnimal = true;
                        iv_state.setImageResource(R.drawable.icon_family_tree_member_new_state);
                        break;
                    case TYPE_IS_BIRTHDAY:
                        iv_state.setImageResource(R.drawable.icon_family_tree_member_birthday);
                        break;
                    case TYPE_IS_DEAD:
                        iv_state.setImageResource(R.drawable.icon_family_tree_member_jibai);
                        break;
                    case TYPE_INVITE_REGISTER:
                        iv_state.setImageResource(R.drawable.icon_family_tree_member_invite_join);
                        break;
                }
                if (isAnimal) {
                    v_bg.setVisibility(View.VISIBLE);
                    ScaleAnimation animation2 = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation2.setInterpolator(new OvershootInterpolator());
                    animation2.setDuration(1000);
                    animation2.setRepeatCount(-1);
                    animation2.setRepeatMode(Animation.REVERSE);
                    v_bg.setAnimation(animation2);
                    animation2.startNow();
                } else {
                    v_bg.setVisibility(View.GONE);
                }
                // Tapping the badge stops both pulse animations on this card before reporting the
                // member and its badge kind.
                iv_state.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            v.clearAnimation();
                            v_bg.clearAnimation();
                            listener.onTagClick(info, memberType);
                        }
                    }
                });
            }
            childView.setOnClickListener(itemClickListener);
            // The long-pressed card grows to 1.2x with a spring curve, and pressedView records
            // which card it was.
            childView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    pressedView = view;
                    longPressing = true;
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.2f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.2f);
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.setDuration(1000);
                    animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
                    animSet.playTogether(scaleX, scaleY);
                    animSet.start();
                    // Returning true consumes the long press, so no click follows on release.
                    // longPressing blocks handleClick until the next ACTION_UP clears it.
                    return true;
                }
            });
            addView(childView);
            return childView;
        }
    }

    /**
     * Draws the connector lines around one couple and returns the x of its downward drop, or 0
     * when none is drawn. onDraw uses that x as the meeting point for the branches of the row
     * below. flag 1 draws only the drop (the parents' parents), flag 2 also draws upward stubs for
     * both partners (the parents), and flag 3 draws the drop only when siblingBeans is non-empty
     * and adds the member's own upward stub (the selected member).
     */
    private int drawMemberLinks(Canvas canvas, FamilyBean selected, Pair<View, View> current, int flag) {
        if (selected != null) {
            int intersectionX = 0;
            boolean siblingsLine, parentLine, partnerLine;
            switch (flag) {
                case 1:
                    siblingsLine = true;
                    parentLine = false;
                    partnerLine = false;
                    break;
                case 2:
                    parentLine = true;
                    partnerLine = true;
                    siblingsLine = true;
                    break;
                case 3:
                    siblingsLine = siblingBeans.size() > 0;
                    partnerLine = false;
                    parentLine = true;
                    break;
                default:
                    return 0;
            }

            String sex = selected.getGender();
            String selectedFatherId = selected.getFatherId();
            String selectedMotherId = selected.getMotherId();
            FamilyBean partner = selected.getSpouse();

            // leftView is the member's own card and rightView its spouse's card, whatever side
            // each was placed on.
            View leftView, rightView;
            if (SEX_MALE.equals(sex)) {
                leftView = current.first;
                rightView = current.second;
            } else {
                leftView = current.second;
                rightView = current.first;
            }

            if (leftView != null && rightView != null) {
                int leftX = ((RelativeLayout.LayoutParams) leftView.getLayoutParams()).leftMargin + itemWidth / 2;
                int rightX = ((RelativeLayout.LayoutParams) rightView.getLayoutParams()).leftMargin + itemWidth / 2;
                int pLineY = leftView.getTop() + itemHeight / 2;
                drawSpouseBranch(canvas, leftX, rightX, pLineY, pLineY);

                if (siblingsLine) {
                    int lineBottomY;
                    // A placeholder couple's drop runs 45 px further, 25 plus 20, and is painted
                    // with midLinePaint. It is drawn only when both placeholders exist, which is
                    // the only case where a placeholder is the couple's main member.
                    if (selected == fatherPlaceholder || selected == motherPlaceholder) {
                        lineBottomY = leftView.getTop() + itemHeight + spaceSize / 2 + 25;
                    } else {
                        lineBottomY = leftView.getTop() + itemHeight + spaceSize / 2;
                    }
                    intersectionX = (rightX + leftX) / 2;
                    if (selected != fatherPlaceholder && selected != motherPlaceholder) {
                        drawLine(canvas, intersectionX, intersectionX, pLineY, lineBottomY);
                    } else if (fatherPlaceholder != null && motherPlaceholder != null) {
                        lineBottomY += 20;
                        drawMidLine(canvas, intersectionX, intersectionX, pLineY, lineBottomY);
                    }
                    drawDot(canvas, intersectionX, pLineY);
                }
            } else if (siblingsLine && leftView != null) {
                intersectionX = ((RelativeLayout.LayoutParams) leftView.getLayoutParams()).leftMargin + itemWidth / 2;
                drawLine(canvas, intersectionX, intersectionX,
                        leftView.getTop() + itemHeight / 2,
                        leftView.getTop() + itemHeight + spaceSize / 2);
            }

            // Upward stubs end spaceSize / 2 above the card, the level where branch lines from the
            // row above run. A spouse's stub uses drawSlantLine, which stops 20 px short of that
            // level.
            if (parentLine) {
                if (leftView != null && (!TextUtils.isEmpty(selectedFatherId) || !TextUtils.isEmpty(selectedMotherId))) {
                    int leftXS = ((RelativeLayout.LayoutParams) leftView.getLayoutParams()).leftMargin + itemWidth / 2;
                    int leftYS = leftView.getTop();
                    drawLine(canvas, leftXS, leftXS, leftYS, leftYS - spaceSize / 2);
                }
                if (partnerLine && partner != null && rightView != null) {
                    String partnerFatherId = partner.getFatherId();
                    String partnerMotherId = partner.getMotherId();

                    if ((!TextUtils.isEmpty(partnerFatherId) || !TextUtils.isEmpty(partnerMotherId))) {
                        int rightXP = ((RelativeLayout.LayoutParams) rightView.getLayoutParams()).leftMargin + itemWidth / 2;
                        int rightYP = rightView.getTop();
                        drawSlantLine(canvas, rightXP, rightXP, rightYP, rightYP - spaceSize / 2);
                    }
                }
            }
            return intersectionX;
        }
        return 0;
    }

    /**
     * A downward line is extended one pixel past ey. An upward line stops exactly at ey.
     */
    private void drawLine(Canvas canvas, int sx, int ex, int sy, int ey) {
        path.reset();
        path.moveTo(sx, sy);
        if (sy < ey) path.lineTo(ex, ey + 1);
        else path.lineTo(ex, ey);
        canvas.drawPath(path, grayLinePaint);
    }

    private void drawMidLine(Canvas canvas, int sx, int ex, int sy, int ey) {
        path.reset();
        path.moveTo(sx, sy);
        path.lineTo(ex, ey);
        canvas.drawPath(path, midLinePaint);
    }

    /**
     * Draws an elbow from startX to endX at the branch level. It rises 20 px from below startY and
     * ends 20 px above endY, so together with drawSlantLine's 20 px shorter stubs the pieces meet
     * end to end. curvedLinePaint rounds the corners. Equal x values give a single vertical
     * segment.
     */
    private void drawHorizontalBranch(Canvas canvas, int startX, int endX, int startY, int endY) {
        if (startX == endX) {
            path.reset();
            path.moveTo(startX, startY + 20);
            path.lineTo(endX, endY);
            canvas.drawPath(path, grayLinePaint);
        } else {
            path.reset();
            path.moveTo(startX, startY + 20);
            path.lineTo(startX, startY);
            path.lineTo(endX, endY);
            path.lineTo(endX, endY - 20);
            canvas.drawPath(path, curvedLinePaint);
        }
    }

    /**
     * Joins two partners' cards at height y, from the inner edge of x1's card to the inner edge of
     * x2's card, split at their midpoint. Every branch paints the left half with
     * secondaryLinePaint and the right half with accentLinePaint. The negative-coordinate branches
     * still compute the midpoint: for x1 = -200 and x2 = -100, -(200 + 100) / 2 = -150.
     */
    private void drawSpouseBranch(Canvas canvas, int x1, int x2, int y, int endY) {
        if (x1 > 0) {
            if (x2 > x1) {
                path.reset();
                path.moveTo(x1 + (itemWidth / 2), y);
                path.lineTo(x1 + (x2 - x1) / 2, endY);
                canvas.drawPath(path, secondaryLinePaint);

                path.reset();
                path.moveTo(x1 + (x2 - x1) / 2, y);
                path.lineTo(x2 - itemWidth / 2, endY);
                canvas.drawPath(path, accentLinePaint);
            } else {
                path.reset();
                path.moveTo(x1 - itemWidth / 2, y);
                path.lineTo(x1 - (x1 - x2) / 2, endY);
                canvas.drawPath(path, accentLinePaint);

                path.reset();
                path.moveTo(x1 - (x1 - x2) / 2, y);
                path.lineTo(x2 + itemWidth / 2, endY);
                canvas.drawPath(path, secondaryLinePaint);
            }
        } else {
            if (x2 > x1) {
                if (x2 > 0) {
                    path.reset();
                    path.moveTo(x1 + (itemWidth / 2), y);
                    path.lineTo((x1 + x2) / 2, endY);
                    canvas.drawPath(path, secondaryLinePaint);

                    path.reset();
                    path.moveTo((x1 + x2) / 2, y);
                    path.lineTo(x2 - itemWidth / 2, endY);
                    canvas.drawPath(path, accentLinePaint);
                } else {
                    path.reset();
                    path.moveTo(x1 + itemWidth / 2, y);
                    path.lineTo(-(Math.abs(x1) + Math.abs(x2)) / 2, endY);
                    canvas.drawPath(path, secondaryLinePaint);

                    path.reset();
                    path.moveTo(-(Math.abs(x1) + Math.abs(x2)) / 2, y);
                    path.lineTo(x2 - itemWidth / 2, endY);
                    canvas.drawPath(path, accentLinePaint);
                }
            } else {
                path.reset();
                path.moveTo(x1 - itemWidth / 2, y);
                path.lineTo(-(Math.abs(x1) + Math.abs(x2)) / 2, endY);
                canvas.drawPath(path, accentLinePaint);

                path.reset();
                path.moveTo(-(Math.abs(x1) + Math.abs(x2)) / 2, y);
                path.lineTo(x2 + itemWidth / 2, endY);
                canvas.drawPath(path, secondaryLinePaint);
            }
        }

    }

    /**
     * Vertical stub from sy towards ey that stops 20 px before reaching it. drawHorizontalBranch
     * covers that last 20 px.
     */
    private void drawSlantLine(Canvas canvas, int sx, int ex, int sy, int ey) {
        path.reset();
        path.moveTo(sx, sy);
        path.lineTo(ex, ey + 20);
        canvas.drawPath(path, grayLinePaint);
    }

    /**
     * Draws the horizontal bar above the row below the selected member and joins it to centerX,
     * the selected member's drop. With a single member, firstX equals lastX, and the chosen branch
     * draws one elbow from that card to centerX.
     */
    private void drawSiblingBranch(Canvas canvas, List<FamilyBean> items, List<Pair<View, View>> pairs, int centerX) {
        int siblingsSize = pairs.size();
        if (siblingsSize > 0) {
            Pair<View, View> firstPair = pairs.get(0);
            int lastIndex = siblingsSize - 1;
            Pair<View, View> lastPair = pairs.get(lastIndex);
            FamilyBean firstBean = items.get(0);
            FamilyBean lastBean = items.get(lastIndex);
            String firstSex = firstBean.getGender();
            String lastSex = lastBean.getGender();
            View firstView = (SEX_MALE.equals(firstSex)) ? firstPair.first : firstPair.second;
            View lastView = (SEX_MALE.equals(lastSex)) ? lastPair.first : lastPair.second;
            int firstX = ((RelativeLayout.LayoutParams) firstView.getLayoutParams()).leftMargin + itemWidth / 2;
            int lastX = ((RelativeLayout.LayoutParams) lastView.getLayoutParams()).leftMargin + itemWidth / 2;
            int lineY = firstView.getTop() - spaceSize / 2;

            if (firstBean.getId().equals(lastBean.getId())) {
                if (lastX > centerX && lastX > firstX) {
                    drawHorizontalBranch(canvas, lastX, centerX, lineY, lineY);
                } else if (lastX > centerX && lastX < firstX) {
                    drawHorizontalBranch(canvas, firstX, centerX, lineY, lineY);
                } else if (lastX > firstX) {
                    drawHorizontalBranch(canvas, firstX, centerX, lineY, lineY);
                } else {
                    drawHorizontalBranch(canvas, lastX, centerX, lineY, lineY);
                }
            } else if (firstX <= centerX && lastX >= centerX) {
                drawHorizontalBranch(canvas, firstX, centerX, lineY, lineY);
                drawHorizontalBranch(canvas, lastX, centerX, lineY, lineY);
            } else if (firstX >= centerX && lastX >= centerX) {
                drawHorizontalBranch(canvas, firstX, centerX, lineY, lineY);
                drawHorizontalBranch(canvas, lastX, firstX, lineY, lineY);
            } else if (firstX <= centerX && lastX <= centerX) {
                drawHorizontalBranch(canvas, firstX, lastX, lineY, lineY);
                drawHorizontalBranch(canvas, lastX, centerX, lineY, lineY);
            }
        }
    }

    /**
     * Draws one elbow from the group's outermost card to centerX, passing above every card in
     * between. Here firstX holds the last card's x and lastX the first card's x. For a group to
     * the left of centerX, the leftmost card is used, and for one to the right, the rightmost.
     */
    private void drawBranchEnd(Canvas canvas, List<FamilyBean> items, List<Pair<View, View>> pairs, int centerX) {
        int siblingsSize = pairs.size();
        if (siblingsSize > 0) {
            Pair<View, View> firstPair = pairs.get(0);
            int lastIndex = siblingsSize - 1;
            Pair<View, View> lastPair = pairs.get(lastIndex);
            FamilyBean firstBean = items.get(0);
            FamilyBean lastBean = items.get(lastIndex);
            String firstSex = firstBean.getGender();
            String lastSex = lastBean.getGender();
            View firstView = (SEX_MALE.equals(firstSex)) ? firstPair.first : firstPair.second;
            View lastView = (SEX_MALE.equals(lastSex)) ? lastPair.first : lastPair.second;
            int firstX = ((RelativeLayout.LayoutParams) lastView.getLayoutParams()).leftMargin + itemWidth / 2;
            int lastX = ((RelativeLayout.LayoutParams) firstView.getLayoutParams()).leftMargin + itemWidth / 2;
            int lineY = lastView.getTop() - spaceSize / 2;
            if (firstX > centerX && firstX > lastX) {
                drawHorizontalBranch(canvas, firstX, centerX, lineY, lineY);
            } else if (firstX > centerX && firstX < lastX) {
                drawHorizontalBranch(canvas, lastX, centerX, lineY, lineY);
            } else if (firstX > lastX) {
                drawHorizontalBranch(canvas, lastX, centerX, lineY, lineY);
            } else {
                drawHorizontalBranch(canvas, firstX, centerX, lineY, lineY);
            }
        }
    }

    /**
     * Draws each member's couple lines and stubs, then joins that member's first and last child to
     * the member's drop. children is read with a single running index across all members, so its
     * order must match items and getChildren exactly, as layoutChildren builds it.
     */
    private void drawChildLinks(Canvas canvas,
                                List<FamilyBean> items,
                                List<Pair<View, View>> pairs,
                                List<Pair<View, View>> children,
                                int flag) {

        int siblingsSize = items.size();
        int subChildCount = 0;

        for (int i = 0; i < siblingsSize; i++) {
            FamilyBean sibling = items.get(i);

            Pair<View, View> siblingPair = pairs.get(i);


            List<FamilyBean> subChildren = sibling.getChildren();

            int connectLineXA = drawChildConnector(canvas, sibling, siblingPair, i, siblingsSize, flag);

            int subChildrenSize = subChildren.size();
            for (int j = 0; j < subChildrenSize; j++) {
                FamilyBean subChild = subChildren.get(j);
                Pair<View, View> subChildPair = children.get(subChildCount);

                drawChildConnector(canvas, subChild, subChildPair, j, subChildrenSize, flag);

                // The outermost children are joined to the parents' connector
                if (j == 0 || j == subChildrenSize - 1) {
                    View view = (SEX_MALE.equals(subChild.getGender())) ? subChildPair.first : subChildPair.second;
                    int lineYB = view.getTop() - spaceSize / 2;
                    int lineXB = ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin + itemWidth / 2;
                    drawHorizontalBranch(canvas, lineXB, connectLineXA, lineYB, lineYB);
                }
                subChildCount++;
            }
        }
    }

    /**
     * Draws one couple's spouse line and, when it has children, the drop to the branch level,
     * returning that drop's x or 0. It then draws the upward stub for a member with a recorded
     * parent. The stub is shortened for whichever card a branch elbow starts from: both ends for
     * flag -1, index 0 for even flags (groups on the left), and the last index for odd flags
     * (groups on the right).
     */
    private int drawChildConnector(Canvas canvas, FamilyBean info, Pair<View, View> pair, int index, int size, int flag) {
        int connectLineXA = 0;
        String sex = info.getGender();
        String fatherId = info.getFatherId();
        String motherId = info.getMotherId();
        List<FamilyBean> children = info.getChildren();

        View leftView, rightView;
        if (SEX_MALE.equals(sex)) {
            leftView = pair.first;
            rightView = pair.second;
        } else {
            leftView = pair.second;
            rightView = pair.first;
        }

        if (leftView != null && rightView != null) {
            int leftXA = ((RelativeLayout.LayoutParams) leftView.getLayoutParams()).leftMargin + itemWidth / 2;
            int rightXA = ((RelativeLayout.LayoutParams) rightView.getLayoutParams()).leftMargin + itemWidth / 2;
            int lineYA = leftView.getTop() + itemHeight / 2;
            drawSpouseBranch(canvas, leftXA, rightXA, lineYA, lineYA);
            if (children != null && children.size() > 0) {

                connectLineXA = (rightXA + leftXA) / 2;
                int lineYA1 = leftView.getTop() + itemHeight + spaceSize / 2;
                drawLine(canvas, connectLineXA, connectLineXA, lineYA, lineYA1);
                drawDot(canvas, connectLineXA, lineYA);
            }
        } else if (leftView != null) {
            if (children != null && children.size() > 0) {
                connectLineXA = (((RelativeLayout.LayoutParams) leftView.getLayoutParams()).leftMargin + itemWidth / 2);
                int lineYA1 = leftView.getTop() + itemHeight / 2;
                int lineYA2 = leftView.getTop() + itemHeight + spaceSize / 2;
                drawLine(canvas, connectLineXA, connectLineXA, lineYA1, lineYA2);
            }
        }

        if (leftView != null && (!TextUtils.isEmpty(fatherId) || !TextUtils.isEmpty(motherId))) {
            int lineXB = ((RelativeLayout.LayoutParams) leftView.getLayoutParams()).leftMargin + itemWidth / 2;

            int lineYB = leftView.getTop();
            int siblingLineEndY = lineYB - spaceSize / 2;
            if (flag == -1) {
                if (index != 0 && index != size - 1) {
                    drawLine(canvas, lineXB, lineXB, lineYB, siblingLineEndY);
                } else {
                    drawSlantLine(canvas, lineXB, lineXB, lineYB, siblingLineEndY);
                }
            } else {
                if (flag % 2 == 0) {
                    switch (index) {
                        case 0:
                            drawSlantLine(canvas, lineXB, lineXB, lineYB, siblingLineEndY);
                            break;
                        default:
                            drawLine(canvas, lineXB, lineXB, lineYB, siblingLineEndY);
                            break;
                    }
                } else {
                    if (index == size - 1) {
                        drawSlantLine(canvas, lineXB, lineXB, lineYB, siblingLineEndY);
                    } else {
                        drawLine(canvas, lineXB, lineXB, lineYB, siblingLineEndY);
                    }
                }
            }
        }
        return connectLineXA;
    }

    private void drawDot(Canvas canvas, int x, int y) {
        canvas.drawCircle(x, y, 4f, dotPaint);
    }

    /**
     * Recenters the focused card using the size from the last measure pass, regardless of any
     * scrolling the user has done since.
     */
    public void centerOnFocus() {
        offsetX = 0;
        offsetY = 0;
        offsetX = (screenWidth - itemWidth) / 2;
        offsetY = (screenHeight - itemHeight) / 2;
        if (focusView != null) {
            scrollTo(((RelativeLayout.LayoutParams) focusView.getLayoutParams()).leftMargin - offsetX, focusView.getTop() - offsetY);
        }
    }

    /**
     * Removes the cards, empties every list and resets the shared database helper.
     */
    public void release() {
        removeAllViews();
        clearTree();
        if (dbHelper != null) {
            dbHelper.reset();
        }
    }

    /**
     * Order matters: stale cards are removed before clearTree, and layoutAll adds new cards with
     * their margins. Setting needsLayout lets the next onLayout apply those margins and recenter
     * on the selected card.
     */
    public void showFamily(FamilyBean info) {
        needsLayout = true;
        removeAllViews();
        clearTree();
        loadFamily(info);
        layoutAll();
        invalidate();
    }

    /**
     * Fills the model lists for one selected member. Spouses and the parents' parents are marked
     * for the extra-node indicator when they have recorded parents. A missing father, mother or
     * both is replaced by a placeholder, so parentBean is non-null once selectedBean is.
     */
    private void loadFamily(FamilyBean info) {
        selectedBean = info;
        if (selectedBean != null) {
            selectedBean.setShowleaf(null);
            selectedBean.setSelect(true);

            dbHelper.linkSpouse(selectedBean);
            if (selectedBean.getSpouse() != null && (!TextUtils.isEmpty(selectedBean.getSpouse().getFatherId()) || !TextUtils.isEmpty(selectedBean.getSpouse().getMotherId()))) {
                selectedBean.getSpouse().setShowleaf("1");
            }

            // These become the couples on the row below the selected member.
            siblingBeans.addAll(dbHelper.loadChildrenOf(selectedBean, selectedBean, "0"));
            String fatherId = selectedBean.getFatherId();
            String motherId = "";
            // When a father id exists, the mother is taken from the father's partnerId rather than
            // from the member's own motherId, unless the father's record is missing. The
            // father-side grandparents are looked up the same way.
            if (!TextUtils.isEmpty(fatherId)) {
                FamilyBean f = dbHelper.findById(fatherId);
                motherId = (f != null) ? f.getPartnerId() : selectedBean.getMotherId();
            } else {
                motherId = selectedBean.getMotherId();
            }

            parentBean = dbHelper.findWithSpouse(fatherId, motherId);

            if (parentBean != null) {
                FamilyBean nf = null, nm = null;
                // parentBean may be either parent. nf and nm are the father and the mother, taken
                // from parentBean and its spouse by gender.
                if (SEX_MALE.equals(parentBean.getGender())) {
                    nf = parentBean;
                    nm = nf.getSpouse();
                } else {
                    nm = parentBean;
                    nf = nm.getSpouse();
                }
                LogHelper.getInstance().log(parentBean.toString());
                if (nf != null) {
                    String _fatherId = nf.getFatherId();
                    String _motherId = "";
                    if (!TextUtils.isEmpty(_fatherId)) {
                        FamilyBean f = dbHelper.findById(_fatherId);
                        _motherId = (f != null) ? f.getPartnerId() : nf.getMotherId();
                    } else {
                        _motherId = nf.getMotherId();
                    }
                    // The father's parents are found like the member's own parents: the father's
                    // partnerId is used for the mother when his father's record exists.
                    leftAncestor = dbHelper.findWithSpouse(_fatherId, _motherId);

                    if (leftAncestor != null) {
                        if (!TextUtils.isEmpty(leftAncestor.getFatherId()) || !TextUtils.isEmpty(leftAncestor.getMotherId())) {
                            leftAncestor.setShowleaf("1");
                        }
                        if (leftAncestor.getSpouse() != null && (!TextUtils.isEmpty(leftAncestor.getSpouse().getFatherId()) || !TextUtils.isEmpty(leftAncestor.getSpouse().getMotherId()))) {
                            leftAncestor.getSpouse().setShowleaf("1");
                        }
                        // The father's siblings, laid out to the left of the parents on row 1 with
                        // their children on row 2.
                        leftAncestorBeans.addAll(dbHelper.loadChildrenOf(leftAncestor, nf, fatherId));
                    }
                } else {
                    fatherPlaceholder = new FamilyBean();
                    fatherPlaceholder.setName("添加父亲");
                    fatherPlaceholder.setGender("0");
                    parentBean.setSpouse(fatherPlaceholder);
                }

                // The mother's parents are found from her own fatherId and motherId, without the
                // partnerId lookup used on the father's side.
                if (nm != null) {
                    String _fatherId = nm.getFatherId();
                    String _motherId = nm.getMotherId();
                    rightAncestor = dbHelper.findWithSpouse(_fatherId, _motherId);
                    if (rightAncestor != null) {
                        if (!TextUtils.isEmpty(rightAncestor.getFatherId()) || !TextUtils.isEmpty(rightAncestor.getMotherId())) {
                            rightAncestor.setShowleaf("1");
                        }
                        if (rightAncestor.getSpouse() != null && (!TextUtils.isEmpty(rightAncestor.getSpouse().getFatherId()) || !TextUtils.isEmpty(rightAncestor.getSpouse().getMotherId()))) {
                            rightAncestor.getSpouse().setShowleaf("1");
                        }
                        rightAncestorBeans.addAll(dbHelper.loadChildrenOf(rightAncestor, nm, motherId));
                    }
                } else {
                    motherPlaceholder = new FamilyBean();
                    motherPlaceholder.setName("添加母亲");
                    motherPlaceholder.setGender("1");
                    parentBean.setSpouse(motherPlaceholder);
                }
            } else {
                // With no parent record at all, the placeholder father becomes parentBean, with
                // the placeholder mother as his spouse.
                fatherPlaceholder = new FamilyBean();
                motherPlaceholder = new FamilyBean();
                fatherPlaceholder.setName("添加父亲");
                fatherPlaceholder.setGender("0");
                motherPlaceholder.setName("添加母亲");
                motherPlaceholder.setGender("1");
                fatherPlaceholder.setSpouse(motherPlaceholder);
                parentBean = fatherPlaceholder;
            }
            // childBeans are loaded in every case. mainBeans are loaded only when bornAt has at
            // least four characters, so a three-character bornAt leaves the right-hand group
            // empty.
            if (!TextUtils.isEmpty(selectedBean.getBornAt()) && selectedBean.getBornAt().length() >= 4) {
                childBeans.addAll(dbHelper.loadSiblings(selectedBean, false));
                mainBeans.addAll(dbHelper.loadSiblings(selectedBean, true));
            } else {
                childBeans.addAll(dbHelper.loadSiblings(selectedBean, false));
            }
        }
    }

    /**
     * Draws only connector lines; the cards are child views. It reads getTop() of the cards, which
     * is valid only after onLayout has placed them. The returned drop x of each couple becomes the
     * centerX for the branches of the row below.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zoom around the selected member
        Pair<View, View> selfPair = this.selfPair;
        if (selfPair != null && selfPair.first != null) {
            canvas.scale(1 + scaleFactor, 1 + scaleFactor,
                    (selfPair.first.getLeft() + selfPair.first.getRight()) / 2,
                    (selfPair.first.getTop() + selfPair.first.getBottom()) / 2);
        } else if (selfPair != null && selfPair.second != null) {
            canvas.scale(1 + scaleFactor, 1 + scaleFactor,
                    (selfPair.second.getLeft() + selfPair.second.getRight()) / 2,
                    (selfPair.second.getTop() + selfPair.second.getBottom()) / 2);
        }
        int selfStartX = drawMemberLinks(canvas, selectedBean, selfPair, 3);
        int parentStartX = drawMemberLinks(canvas, parentBean, parentPair, 2);
        int left2X = drawMemberLinks(canvas, leftAncestor, leftAncestorPair, 1);
        int right2X = drawMemberLinks(canvas, rightAncestor, rightAncestorPair, 1);

        drawSiblingBranch(canvas, siblingBeans, siblingPairs, selfStartX);
        drawBranchEnd(canvas, mainBeans, mainPairs, parentStartX);
        drawBranchEnd(canvas, childBeans, childPairs, parentStartX);

        // Joins the father's card up to his parents' drop and the mother's card up to hers.
        if (parentPair != null) {
            if (parentPair.first != null && leftAncestorPair != null) {
                int lineYB = parentPair.first.getTop() - spaceSize / 2;
                int lineXB = ((RelativeLayout.LayoutParams) parentPair.first.getLayoutParams()).leftMargin + itemWidth / 2;
                drawHorizontalBranch(canvas, lineXB, left2X, lineYB, lineYB);
            }

            if (parentPair.second != null && rightAncestorPair != null) {
                int lineYB = parentPair.second.getTop() - spaceSize / 2;
                int lineXB = ((RelativeLayout.LayoutParams) parentPair.second.getLayoutParams()).leftMargin + itemWidth / 2;
                drawHorizontalBranch(canvas, lineXB, right2X, lineYB, lineYB);
            }
        }

        drawBranchEnd(canvas, leftAncestorBeans, leftAncestorPairs, left2X);
        drawBranchEnd(canvas, rightAncestorBeans, rightAncestorPairs, right2X);

        // The flags tell drawChildConnector which end of each group its branch elbow starts from:
        // -1 for both ends, odd for groups on the right, even for groups on the left.
        drawChildLinks(canvas, siblingBeans, siblingPairs, siblingChildPairs, -1);
        drawChildLinks(canvas, mainBeans, mainPairs, mainChildPairs, 1);
        drawChildLinks(canvas, childBeans, childPairs, childChildPairs, 2);
        drawChildLinks(canvas, rightAncestorBeans, rightAncestorPairs, rightChildPairs, 3);
        drawChildLinks(canvas, leftAncestorBeans, leftAncestorPairs, leftChildPairs, 4);

        // Clearing the flag here makes the one-time placement in onLayout end after the first
        // frame.
        if (needsLayout) {
            needsLayout = false;
        }
    }

    /**
     * Records the down point and scroll start for every gesture, since onTouchEvent has no
     * ACTION_DOWN case. A move past touchSlop is intercepted, so a drag that begins on a card pans
     * the tree instead of clicking it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = (int) ev.getX();
                interceptDownY = (int) ev.getY();
                scrollStartX = getScrollX();
                scrollStartY = getScrollY();
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                intercept = Math.abs(x - interceptDownX) >= touchSlop
                        || Math.abs(y - interceptDownY) >= touchSlop;
                break;
            case MotionEvent.ACTION_UP:
                longPressing = false;
                break;
        }
        return intercept;
    }

    /**
     * Two or more fingers go to the scale detector. A single finger pans by scrolling once the 200
     * ms guard after a pinch has passed. Returns true to keep receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int pointCount = ev.getPointerCount();
        if (pointCount >= 2) {
            lastTouchTime = System.currentTimeMillis();
            // When the first pointer lifts, the remaining pointer's position becomes the pan
            // anchor, so panning continues from where that finger is.
            int keepIndex = (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0) ? 1 : 0;
            lastTouchX = (int) ev.getX(keepIndex);
            lastTouchY = (int) ev.getY(keepIndex);
            return scaleDetector.onTouchEvent(ev);
        } else {
            if (lastTouchTime == 0
                    || System.currentTimeMillis() - lastTouchTime > 200) {
                lastTouchTime = 0L;
                int x = 0, y = 0;
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        x = (int) ev.getX();
                        y = (int) ev.getY();
                        int dx = x - lastTouchX;
                        int dy = y - lastTouchY;
                        if (!scrolling) {
                            scrolling = true;
                            downX = (int) ev.getX();
                        }
                        // The scroll moves against the finger's delta, so the content follows the
                        // finger: dragging 30 px right gives dx = 30 and lowers scrollX by 30.
                        scrollTo(scrollStartX -= dx, scrollStartY -= dy);
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release after a long press only clears the flag. A release within
                        // touchSlop of where the drag began, while zoomed, resets the zoom.
                        if (longPressing) {
                            longPressing = false;
                        } else if (scrolling) {
                            if (Math.abs((int) ev.getX() - downX) < touchSlop && (scaleFactor != 0.0F)) {
                                scaleFactor = 0.0F;
                                invalidate();
                            }
                            scrolling = false;
                        } else if (Math.abs((int) ev.getX() - downX) < touchSlop && (scaleFactor != 0.0F)) {
                            scaleFactor = 0.0F;
                            invalidate();
                        }
                        break;
                }
            }
            return true;
        }
    }

    /**
     * Turns the pinch span change into 0.1 steps of scaleFactor. A span change under 0.8 px (delta
     * below 0.1) returns false, so the detector keeps accumulating span until it is handled. The
     * first qualifying event only records the delta. Later ones change the zoom only when the
     * delta differs from the last by more than 0.1. Example: a span growing from 400 to 410 px
     * gives 1.25, which zooms in by one step when the previous delta was 0.5.
     */
    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        float tempDelta = 0.0f;
        tempDelta = (detector.getCurrentSpan() - detector.getPreviousSpan()) / 8;
        if (Math.abs(tempDelta) >= 0.1) {
            if (lastScaleDelta == 0.0f) {
                lastScaleDelta = tempDelta;
            } else if (Math.abs(lastScaleDelta - tempDelta) > 0.1) {
                lastScaleDelta = tempDelta;
                if (lastScaleDelta > 0.0f) {
                    if (scaleFactor < 3.0f) {
                        scaleFactor += 0.1;
                        postInvalidate();
                    }
                } else if (lastScaleDelta < -0.14) {
                    if (scaleFactor > -0.7) {
                        lastScaleTime = System.currentTimeMillis();
                        scaleFactor -= 0.1;
                        postInvalidate();
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        lastScaleDelta = 0.0f;
        scaleInProgress = false;
        // Starts the 200 ms pan guard from the end of the pinch.
        lastTouchTime = System.currentTimeMillis();
    }

    public void setOnFamilyClickListener(OnFamilyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards the setting to the shared database helper; the view keeps no copy.
     */
    public void setShowBottomSpouse(boolean showBottomSpouse) {
        dbHelper.setAutoLinkSpouse(showBottomSpouse);
    }

    public NewFamilyTreeView(Context context) {
        this(context, null, 0);
    }

    public NewFamilyTreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Converts the dp sizes to pixels once. The rows are then one card height plus one gap apart,
     * about 154 dp each, and the seven-entry arrays give the row tops and cursors.
     */
    public NewFamilyTreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, this);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        spaceSize = DisplayUtil.dp2px(getContext(), SPACE_WIDTH_DP);
        lineWidth = DisplayUtil.dp2px(getContext(), LINE_WIDTH_DP);
        itemWidth = DisplayUtil.dp2px(getContext(), ITEM_WIDTH_DP);
        itemHeight = DisplayUtil.dp2px(getContext(), ITEM_HEIGHT_DP);
        // Exact specs applied to every card in onMeasure.
        widthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        levelY = new int[7];
        levelY[0] = 0;
        levelY[1] = 0 + itemHeight + spaceSize;
        levelY[2] = levelY[1] + itemHeight + spaceSize;
        levelY[3] = levelY[2] + itemHeight + spaceSize;
        levelY[4] = levelY[3] + itemHeight + spaceSize;
        levelY[5] = levelY[4] + itemHeight + spaceSize;
        levelY[6] = levelY[5] + itemHeight + spaceSize;
        leftBounds = new int[7];
        rightBounds = new int[7];
        grayLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryLinePaint.setColor(Color.parseColor("#AFAFAF"));
        secondaryLinePaint.setStrokeWidth(3.0F);
        secondaryLinePaint.setStyle(Paint.Style.STROKE);
        grayLinePaint.setColor(Color.parseColor("#AFAFAF"));
        grayLinePaint.setStrokeWidth(3.0F);
        grayLinePaint.setStyle(Paint.Style.STROKE);
        grayLinePaint.setAntiAlias(true);
        curvedLinePaint = new Paint();
        curvedLinePaint.setColor(Color.parseColor("#768C80"));
        curvedLinePaint.setAntiAlias(true);
        // Rounds the corners of the elbow paths drawn by drawHorizontalBranch.
        CornerPathEffect pathEffect = new CornerPathEffect(5);
        curvedLinePaint.setStrokeWidth(3.0F);
        curvedLinePaint.setStyle(Paint.Style.STROKE);
        curvedLinePaint.setPathEffect(pathEffect);
        accentLinePaint.setColor(0xFFFF8888);
        accentLinePaint.setStrokeWidth(3.0F);
        accentLinePaint.setStyle(Paint.Style.STROKE);

        midLinePaint = new Paint();
        midLinePaint.setStrokeWidth(3.0F);
        midLinePaint.setStyle(Paint.Style.STROKE);
        midLinePaint.setColor(0xFF807F7F);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStrokeWidth(3.0F);
        dotPaint.setStyle(Paint.Style.FILL);
        path = new Path();
        path.reset();
        allBeans = new ArrayList<>();
        siblingBeans = new ArrayList<>();
        childBeans = new ArrayList<>();
        mainBeans = new ArrayList<>();
        leftAncestorBeans = new ArrayList<>();
        rightAncestorBeans = new ArrayList<>();
        siblingPairs = new ArrayList<>();
        siblingChildPairs = new ArrayList<>();
        mainPairs = new ArrayList<>();
        mainChildPairs = new ArrayList<>();
        childPairs = new ArrayList<>();
        childChildPairs = new ArrayList<>();
        rightAncestorPairs = new ArrayList<>();
        rightChildPairs = new ArrayList<>();
        leftAncestorPairs = new ArrayList<>();
        leftChildPairs = new ArrayList<>();
    }
}
