/*
 * Builds a pannable, zoomable family tree around one person: drawFamilyTree resets state, initData
 * loads relatives from FamilyDBHelper, initView inflates a card per person and stores its position
 * in its layout params, and onLayout places cards by those margins and scrolls the person's card
 * to the middle. Rows have fixed tops, row 0 holding grandparents and row 4 grandchildren, while
 * mGenerationLeft and mGenerationRight hold each row's next free slot per side, so initView's
 * parts must run in their set order. onDraw draws couple, parent-child and sibling lines from the
 * same margins. Touch code pans, pinch-zooms the canvas and separates taps, double taps and long
 * presses.
 */
package cn.beldaria.familytreeview.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.DisplayUtil;
import cn.beldaria.familytreeview.R;
import cn.beldaria.familytreeview.db.FamilyDBHelper;
import cn.beldaria.familytreeview.interfaces.OnFamilyClickListener;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytreeview.utils.SpringScaleInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Children are laid out by hand: each card carries RelativeLayout.LayoutParams only as a store for
 * its leftMargin and topMargin, which onLayout and every drawing method read back as the card's
 * position.
 */
public class NewFamilyTreeView extends ViewGroup implements
        ScaleGestureDetector.OnScaleGestureListener {
    private static final String TAG ="NewFamilyTreeView";
    private static final float NAME_TEXT_SIZE_SP = 13.0F;

    private static final float CALL_TEXT_SIZE_SP = 9.0F;

    /**
     * Card width and height in dp; the constructor converts them to pixels, and every card is
     * measured and laid out at exactly this size.
     */
    private static final int ITEM_WIDTH_DP = 50;

    private static final int ITEM_HEIGHT_DP = 75;

    private static final int LINE_WIDTH_DP = 2;

    /**
     * One gap in dp, used both between neighbouring cards in a row and between rows, so one
     * horizontal slot is card width plus this gap.
     */
    private static final int SPACE_WIDTH_DP = 30;

    /**
     * Compared against each bean's id when its card is built, giving that card a colored name
     * strip; it must be set before drawFamilyTree to affect the cards.
     */
    private String creator_id;

    /**
     * Touch x at the first move of a drag, compared on release with the end x to tell a tap from a
     * horizontal drag.
     */
    private int startx;
    /**
     * Only stores the id; cards already on screen keep their look until the tree is built again.
     */
    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    private static final String SEX_MALE  = "0";

    /**
     * 选中的背景图
     */
    private static final int BACKGROUND_SELEDTED = R.drawable.shape_bg_select;

    /**
     * 男默认头像
     */
    private static final int AVATAR_MALE = R.drawable.nanxingtouxiangmoren;

    /**
     * 女默认头像
     */
    private static final int AVATAR_FEMALE = R.drawable.nvxingtouxiangmoren;

    /**
     * Receives double-tap re-centering, the add-father and add-mother requests from placeholder
     * cards, and onFamilySelect for ordinary cards.
     */
    private OnFamilyClickListener mOnFamilyClickListener;

    /**
     * 滑动距离的限定值，大于此值则判定为滑动事件
     */
    private final int SCROLL_WIDTH = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    /**
     * 最小距离
     */
    private int mSpacePX;

    /**
     * 连线的粗细值
     */
    private int mLineWidthPX;

    /**
     * item的宽
     */
    private int mItemWidthPX;

    /**
     * item的高
     */
    private int mItemHeightPX;


    /**
     * 每一代的top
     */
    private int[] mGenerationTop;

    /**
     * 每一代的左右极限坐标
     */
    private int[] mGenerationLeft;
    /**
     * Both arrays hold, per row, the leftMargin of the next free card slot on that side: right
     * grows by one slot past the last card, left shrinks by one slot before the first card.
     * recycleAllView zeroes them, so every build spreads outward from x = 0.
     */
    private int[] mGenerationRight;

    /**
     * 连线的画笔
     */
    private Paint mPaint;

    /**
     * 连线的画笔
     */
    private Paint mWomanPaint;
    /**
     * Blue stroke for the half of a couple line on the male card's side, paired with mWomanPaint
     * for the other half.
     */
    private Paint mManPaint;

    /**
     * White stroke whose CornerPathEffect rounds the elbows of the horizontal connector bars drawn
     * by drawLineCorner.
     */
    private Paint mCornerPaint;

    /**
     * Gray stroke used only by drawLine2 for the down-line under a couple of placeholder parents.
     */
    private Paint mGrayPaint;
    /**
     * Filled white paint for the small dot marking a couple's midpoint where the line to their
     * children starts.
     */
    private Paint mCirclePaint;

    /**
     * 连线路径
     */
    private Path mPath;

    /**
     * view的MeasureSpec值
     */
    private int mWidthMeasureSpec;
    /**
     * Exact specs built once in the constructor, so onMeasure gives every child the same card size
     * regardless of its layout XML.
     */
    private int mHeightMeasureSpec;

    /**
     * 当前展示区域最大宽高
     */
    private int mShowWidthPX;
    /**
     * The view's own size from the last onMeasure, used to compute the offset that centers a card
     * in the viewport.
     */
    private int mShowHeightPX;

    /**
     * The person the tree is centered on; the three beans below are couple beans whose getSpouse
     * holds the other partner.
     */
    private FamilyBean mMyInfo;
    /**
     * Either real parent bean with the other parent as spouse, or a placeholder from initData when
     * a parent is unknown.
     */
    private FamilyBean mMyParentInfo;
    private  FamilyBean mMyPGrandParentInfo;
    private FamilyBean mMyMGrandParentInfo;

    /**
     * Each list below is filled in initData and read in the same order by initEachPart and onDraw,
     * so list index i in a bean list matches pair i in its view list.
     */
    private List<FamilyBean> mMyChildrenGradnInfo;
    private List<FamilyBean> mMyChildrenInfo;
    private List<FamilyBean> mMyBrotherInfo;
    /**
     * Filled from getMyBrothers(mMyInfo, true) only when the birth string has at least four
     * characters; laid out to the right of the person.
     */
    private List<FamilyBean> mMyLittleBrotherInfo;
    /**
     * Siblings of the father come from the paternal grandparents and go left; siblings of the
     * mother come from the maternal grandparents and go right.
     */
    private List<FamilyBean> mMyFaUncleInfo;
    private List<FamilyBean> mMyMoUncleInfo;
    /**
     * Placeholder beans created only when a parent is missing; onDraw compares beans to them by
     * identity to draw the gray placeholder line.
     */
    private FamilyBean nullfa;
    private FamilyBean nullma;
    /**
     * Every pair here holds the left card in first and the right card in second; setParentLocate
     * puts the male partner, or a person of unknown gender, on the left.
     */
    private Pair<View, View> mMyView;

    /**
     * The person's own card inside mMyView, chosen by gender; onLayout and movetocenter scroll so
     * this card sits in the viewport center.
     */
    private View mOnlyMyView;

    private Pair<View, View> mMyParentView;

    private  Pair<View, View> mMyPGrandParentView;
    private Pair<View, View> mMyMGrandParentView;

    /**
     * Flat list of one pair per child of every parent in mMyChildrenInfo, in parent order then
     * child order; drawPart walks it with a single running index.
     */
    private List<Pair<View, View>> mMyChildrenView;
    private List<Pair<View, View>> mMyGrandChildrenView;

    private List<Pair<View, View>> mMyLittleBrotherView;
    private List<Pair<View, View>> mMyLittleBroChildrenView;

    private List<Pair<View, View>> mMyBrotherView;
    private List<Pair<View, View>> mMyBroChildrenView;

    private List<Pair<View, View>> mMyMoUncleView;
    private List<Pair<View, View>> mMyMoUncleChildrenView;

    private List<Pair<View, View>> mMyFaUncleView;
    private List<Pair<View, View>> mMyFaUncleChildrenView;


    /**
     * Shared helper used during building and on card clicks; destroyView closes it.
     */
    private FamilyDBHelper mDBHelper = FamilyDBHelper.getInstance(getContext());

    /**
     * Scroll position followed during a drag, seeded from getScrollX and getScrollY on each
     * ACTION_DOWN in onInterceptTouchEvent.
     */
    private int mCurrentX;
    private int mCurrentY;
    /**
     * Offset from the scroll position to the point where a card appears centered; 0 and 0 mean not
     * yet computed, which onLayout and movetocenter check.
     */
    private int mCurrentWidth;
    private int mCurrentHeight;
    /**
     * Last pointer position used for pan deltas; onInterceptTouchEvent sets it on down and the
     * multi-touch branch moves it to the remaining finger.
     */
    private int mLastTouchX;
    private int mLastTouchY;
    /**
     * Down position kept apart from the pan position so the intercept test measures total travel
     * from the down point.
     */
    private int mLastInterceptX;
    private int mLastInterceptY;

    private boolean isscale;
    private int drawtime = 0;


    public NewFamilyTreeView(Context context) {
        this(context, null);
    }


    public NewFamilyTreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NewFamilyTreeView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Pinch events from onTouchEvent go to this detector, which calls back onScaleBegin,
        // onScale and onScaleEnd on this view.
        scaleDetector = new ScaleGestureDetector(context, this);
        mSpacePX = DisplayUtil.dpToPx(SPACE_WIDTH_DP);
        mLineWidthPX = DisplayUtil.dpToPx(LINE_WIDTH_DP);
        mItemWidthPX = DisplayUtil.dpToPx(ITEM_WIDTH_DP);
        mItemHeightPX = DisplayUtil.dpToPx(ITEM_HEIGHT_DP);
        // EXACTLY specs force each child to the card size in pixels, whatever its own layout asks
        // for.
        mWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mItemWidthPX, MeasureSpec.EXACTLY);
        mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeightPX, MeasureSpec.EXACTLY);

        // Row tops step by one card height plus one gap: with a card of 75 px and a gap of 30 px,
        // rows start at 0, 105, 210, 315, 420, 525 and 630.
        mGenerationTop = new int[7];//级别
        mGenerationTop[0] = 0;
        mGenerationTop[1] = mGenerationTop[0] + mItemHeightPX + mSpacePX;
        mGenerationTop[2] = mGenerationTop[1] + mItemHeightPX + mSpacePX;
        mGenerationTop[3] = mGenerationTop[2] + mItemHeightPX + mSpacePX;
        mGenerationTop[4] = mGenerationTop[3] + mItemHeightPX + mSpacePX;
        mGenerationTop[5] = mGenerationTop[4] + mItemHeightPX + mSpacePX;
        mGenerationTop[6] = mGenerationTop[5] + mItemHeightPX + mSpacePX;

        // Java zero-fills both arrays, matching the state recycleAllView restores before each
        // build.
        mGenerationLeft = new int[7];
        mGenerationRight = new int[7];

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWomanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mManPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mManPaint.setColor(0xff88f8ff);//蓝色
        mManPaint.setStrokeWidth(3);
        mManPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);//白色
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mCornerPaint = new Paint();
        mCornerPaint.setColor(Color.WHITE);//白色
        mCornerPaint.setAntiAlias(true);
        // Radius 5 rounds the corners where a connector's vertical stub meets its horizontal bar.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(5);
        mCornerPaint.setStrokeWidth(3);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setPathEffect(cornerPathEffect);
        mWomanPaint.setColor(0xffff8888);//红色
        mWomanPaint.setStrokeWidth(3);
        mWomanPaint.setStyle(Paint.Style.STROKE);
        mGrayPaint = new Paint();
        mGrayPaint.setStrokeWidth(3);
        mGrayPaint.setStyle(Paint.Style.STROKE);
        mGrayPaint.setColor(0xff807f7f);//灰色
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(0xffffffff);//白色
        mCirclePaint.setStrokeWidth(3f);
        mCirclePaint.setStyle(Paint.Style.FILL);

        // One Path reused by all line helpers; each helper resets it before adding its own
        // segments.
        mPath = new Path();
        mPath.reset();

        // All lists are created once here and only cleared afterwards, so later code can add to
        // them without null checks.
        mMyChildrenGradnInfo = new ArrayList<>();
        mMyChildrenInfo = new ArrayList<>();
        mMyBrotherInfo = new ArrayList<>();
        mMyLittleBrotherInfo = new ArrayList<>();
        mMyFaUncleInfo = new ArrayList<>();
        mMyMoUncleInfo = new ArrayList<>();
        mMyChildrenView = new ArrayList<>();
        mMyGrandChildrenView = new ArrayList<>();
        mMyLittleBrotherView = new ArrayList<>();
        mMyLittleBroChildrenView = new ArrayList<>();
        mMyBrotherView = new ArrayList<>();
        mMyBroChildrenView = new ArrayList<>();
        mMyMoUncleView = new ArrayList<>();
        mMyMoUncleChildrenView = new ArrayList<>();
        mMyFaUncleView = new ArrayList<>();
        mMyFaUncleChildrenView = new ArrayList<>();



    }


    /**
     * 需要外部调用此方法才会开始绘制
     *
     * @param familyBean
     */
    public void drawFamilyTree(FamilyBean familyBean) {
        // Lets the next onLayout position all cards and scroll to the person; onDraw clears the
        // flag after the first draw so later layouts leave a user's panning alone.
        isdraw=true;
        // Old cards are removed and all state cleared before initData, because both fill shared
        // lists and the extent arrays that must start empty and at zero.
        removeAllViews();
        recycleAllView();
        initData(familyBean);
        // initView inflates and adds the cards; adding views requests a new layout, and invalidate
        // asks for the lines to be redrawn.
        initView();
        invalidate();
    }

    /**
     * 释放View的内存
     */
    public void destroyView() {
        // Clears cards and state like drawFamilyTree, then closes the helper, so the view should
        // not build a tree again after this.
        removeAllViews();
        recycleAllView();
        if (mDBHelper != null) {
            mDBHelper.closeDB();
        }
    }


    private void recycleAllView() {
        // Zeroed extents make every row start from x = 0 on the next build, so the person ends up
        // near x = 0 each time.
        for (int i = 0; i < mGenerationLeft.length; i++) {
            mGenerationLeft[i] = 0;
        }
        for (int i = 0; i < mGenerationRight.length; i++) {
            mGenerationRight[i] = 0;
        }

        mMyInfo = null;
        mMyParentInfo = null;
        mMyPGrandParentInfo = null;
        mMyMGrandParentInfo = null;
        mMyChildrenInfo.clear();
        mMyBrotherInfo.clear();
        mMyLittleBrotherInfo.clear();
        mMyFaUncleInfo.clear();
        mMyMoUncleInfo.clear();
        nullfa=null;
        nullma=null;

        mMyView = null;
        mOnlyMyView = null;
        mMyParentView = null;
        mMyPGrandParentView=null;
        mMyMGrandParentView=null;
        mMyChildrenView.clear();
        mMyGrandChildrenView.clear();
        mMyLittleBrotherView.clear();
        mMyLittleBroChildrenView.clear();
        mMyBrotherView.clear();
        mMyBroChildrenView.clear();
        mMyMoUncleView.clear();
        mMyMoUncleChildrenView.clear();
        mMyFaUncleView.clear();
        mMyFaUncleChildrenView.clear();


        mMyChildrenGradnInfo.clear();

        // Zero here makes onLayout recompute the centering offset from the current view size on
        // the next build.
        mCurrentWidth = 0;
        mCurrentHeight = 0;
    }


    /**
     * 初始化页面数据
     */
    private void initData(FamilyBean familyBean) {
        // A null bean leaves every list empty and every relative null, so initView builds no cards
        // for the person.
        mMyInfo = familyBean;//选择的人

        if (mMyInfo != null) {
            //自己
            mMyInfo.setShowleaf(null);
            // The selected flag gives this card the highlighted frame in createFamilyView;
            // showleaf is cleared so the person's own card never shows the leaf icon.
            mMyInfo.setSelect(true);
            //配偶
            mDBHelper.setSpouse(mMyInfo);
            if (mMyInfo.getSpouse() != null) {
                if (!TextUtils.isEmpty(mMyInfo.getSpouse().getFatherId()) || !TextUtils.isEmpty(mMyInfo.getSpouse().getMotherId())) {
                    mMyInfo.getSpouse().setShowleaf("1");
                }
            }
            //孩子
            mMyChildrenInfo.addAll(mDBHelper.getChildrenAndGrandChildren(mMyInfo, mMyInfo, "0"));
            //父亲母亲
            String pFamilyId = mMyInfo.getFatherId();
            // When a father id exists, the mother is taken as that father record's partner. Only
            // without a father id, or without its record, is the person's own mother id used.
            String mFamilyId;
            if (!TextUtils.isEmpty(pFamilyId)) {
                FamilyBean father = mDBHelper.findFamilyById(pFamilyId);
                mFamilyId = (father != null) ? father.getPartnerId() : mMyInfo.getMotherId();
            } else {
                mFamilyId = mMyInfo.getMotherId();
            }

            // The couple bean comes back as one parent with the other attached as spouse, and
            // which one holds gender "0" decides who is father; null means neither parent was
            // found.
            mMyParentInfo = mDBHelper.getCouple(pFamilyId, mFamilyId);//自己的父亲和母亲
            if (mMyParentInfo != null) {//如果存在父母


                FamilyBean pFather; //父亲
                FamilyBean pMother; //母亲

                if ("0".equals(mMyParentInfo.getGender())) { //如果是男的
                    pFather = mMyParentInfo;
                    pMother = mMyParentInfo.getSpouse(); //父亲的配偶 母亲
                } else {
                    pFather = mMyParentInfo.getSpouse();
                    pMother = mMyParentInfo;
                }

                if (null != pFather) {//如果爸爸存在
                    String ppFamilyId = pFather.getFatherId();
                    String pmFamilyId = null;
                    // Paternal grandmother is chosen like the person's own mother: the grandfather
                    // record's partner id when it exists, otherwise the father's mother id.
                    if (TextUtils.isEmpty(ppFamilyId)) {
                        pmFamilyId = pFather.getMotherId();
                    } else {
                        FamilyBean grandfather = mDBHelper.findFamilyById(ppFamilyId);
                        pmFamilyId = (grandfather != null) ? grandfather.getPartnerId() : pFather.getMotherId();
                    }

                    mMyPGrandParentInfo = mDBHelper.getCouple(ppFamilyId, pmFamilyId);
                    if (mMyPGrandParentInfo != null) {
                        if (!TextUtils.isEmpty(mMyPGrandParentInfo.getFatherId()) ||
                                !TextUtils.isEmpty(mMyPGrandParentInfo.getMotherId())) {
                            mMyPGrandParentInfo.setShowleaf("1");
                        }
                        if (mMyPGrandParentInfo.getSpouse() != null) {
                            if (!TextUtils.isEmpty(mMyPGrandParentInfo.getSpouse().getFatherId()) ||
                                    !TextUtils.isEmpty(mMyPGrandParentInfo.getSpouse().getMotherId())) {
                                mMyPGrandParentInfo.getSpouse().setShowleaf("1");
                            }
                        }
                        // Only reached when paternal grandparents exist, so a father without
                        // parents leaves the left uncle list empty.
                        mMyFaUncleInfo.addAll(mDBHelper.getChildrenAndGrandChildren(mMyPGrandParentInfo, pFather, pFamilyId));
                    }
                } else {//如果爸爸不存在 显示添加父亲
                    // The name containing "添加" makes createFamilyView draw a placeholder card and
                    // makes click route to addfather instead of onFamilySelect.
                    nullfa=new FamilyBean();
                    nullfa.setName("添加父亲");
                    nullfa.setGender("0");
                    mMyParentInfo.setSpouse(nullfa);
                }

                if (null != pMother) {
                    // Unlike the paternal side, maternal grandparents come straight from the
                    // mother's own father and mother ids, with no partner lookup.
                    String mpFamilyId = pMother.getFatherId();
                    String mmFamilyId = pMother.getMotherId();
                    mMyMGrandParentInfo = mDBHelper.getCouple(mpFamilyId, mmFamilyId);
                    if (mMyMGrandParentInfo != null) {
                        if (!TextUtils.isEmpty(mMyMGrandParentInfo.getFatherId()) ||
                                !TextUtils.isEmpty(mMyMGrandParentInfo.getMotherId())) {
                            mMyMGrandParentInfo.setShowleaf("1");
                        }
                        if (mMyMGrandParentInfo.getSpouse() != null) {
                            if (!TextUtils.isEmpty(mMyMGrandParentInfo.getSpouse().getFatherId()) ||
                                    !TextUtils.isEmpty(mMyMGrandParentInfo.getSpouse().getMotherId())) {
                                mMyMGrandParentInfo.getSpouse().setShowleaf("1");
                            }
                        }
                        mMyMoUncleInfo.addAll(mDBHelper.getChildrenAndGrandChildren(mMyMGrandParentInfo, pMother, mFamilyId));
                    }
                } else { //如果母亲不存在
                    nullma=new FamilyBean();
                    nullma.setName("添加母亲");
                    nullma.setGender("1");
                    mMyParentInfo.setSpouse(nullma);
                }
            } else {//如果 父亲母亲都不存在(添加 父亲和母亲)
                // With no parents at all, a placeholder father carrying a placeholder mother as
                // spouse stands in, so the parent row still shows two add cards above the person.
                nullfa=new FamilyBean();
                nullma=new FamilyBean();
                nullfa.setName("添加父亲");
                nullfa.setGender("0");
                nullma.setName("添加母亲");
                nullma.setGender("1");
                nullfa.setSpouse(nullma);//设置配偶为"添加母亲"
                mMyParentInfo=nullfa;
            }


            // A missing or short birth string, such as "199" with three characters, loads only the
            // getMyBrothers(false) list, so the right-hand sibling list stays empty.
            if (TextUtils.isEmpty(mMyInfo.getBornAt()) || (mMyInfo.getBornAt().length() < 4)) {//如果不存在出身时间
                mMyBrotherInfo.addAll(mDBHelper.getMyBrothers(mMyInfo, false));//兄弟

            } else {
                mMyBrotherInfo.addAll(mDBHelper.getMyBrothers(mMyInfo, false));
                mMyLittleBrotherInfo.addAll(mDBHelper.getMyBrothers(mMyInfo, true));
            }
        }


    }


    /**
     * 初始化页面view
     */
    private void initView() {
        //我和我配偶的子女(放置最右侧)
        initEachPart(5, true, mMyChildrenInfo, mMyChildrenView, mMyGrandChildrenView);
        // The children row is built first so the person can be centered over it; the two measure
        // calls set row 3's extents from the children cards actually placed.
        measureMaxCoordinate(4, true, mMyChildrenView);
        measureMaxCoordinate(4, false, mMyChildrenView);

        //自己和自己的配偶
        initMyPart(3);
        //自己的弟弟
        initEachPart(4, true, mMyLittleBrotherInfo, mMyLittleBrotherView, mMyLittleBroChildrenView);
        // Siblings go right and left of the person, each side starting from row 3's extents; the
        // measure call then records row 2's extent on that side.
        measureMaxCoordinate(3, true, mMyLittleBrotherView);
        //自己的哥哥
        initEachPart(4, false, mMyBrotherInfo, mMyBrotherView, mMyBroChildrenView);
        measureMaxCoordinate(3, false, mMyBrotherView);
        //自己的父亲和母亲
        initMyParentPart(2);

        //我的父亲和母亲的兄弟姐妹（母亲的自己的兄弟姐妹更靠右）
        initEachPart(3, true, mMyMoUncleInfo, mMyMoUncleView, mMyMoUncleChildrenView);
        measureMaxCoordinate(2, true, mMyMoUncleView);
        initEachPart(3, false, mMyFaUncleInfo, mMyFaUncleView, mMyFaUncleChildrenView);
        measureMaxCoordinate(2, false, mMyFaUncleView);
    }


    /**
     * generationIndex minus one is the row of the children of familyBeans; the family beans
     * themselves land one row higher, placed by setPart.
     */
    private void initEachPart(int generationIndex, boolean isRightPart,
                              List<FamilyBean> familyBeans, List<Pair<View, View>> parentViews,
                              List<Pair<View, View>> childrenViews) {
        int generation = generationIndex - 1;
        int count = familyBeans.size();
        List<FamilyBean> newFamilyBeans = new ArrayList<>();
        newFamilyBeans.addAll(familyBeans);
        // Left parts are walked nearest-first, so reversing makes the list's first bean end up
        // farthest left while each view is inserted at the front; the view list then stays in the
        // bean list's original order.
        if (!isRightPart) { //如果是左边的数据，顺序反转
            Collections.reverse(newFamilyBeans);
        }

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                setPart(generation, isRightPart, newFamilyBeans.get(i), parentViews, childrenViews);
            }
        } else {
            if (isRightPart) {
                mGenerationRight[generation] = mGenerationRight[generation] + mItemWidthPX
                        + mSpacePX; //添加了当前rightpart []=当前+卡片宽+卡片间间隔
            } else {
                mGenerationLeft[generation] = mGenerationLeft[generation] - mSpacePX - mItemWidthPX;
            }
        }
    }

    /**
     * Places one family: its children fill slots in row generation starting from that row's extent
     * on the chosen side, then the parent couple is centered above them in the row above. Views
     * are appended on the right and inserted at index 0 on the left, so both lists read left to
     * right in bean order.
     */
    private void setPart(int generation, boolean isRightPart, FamilyBean parentBean,
                         List<Pair<View, View>> parentViews, List<Pair<View, View>> childrenViews) {
        FamilyBean spouseBean = parentBean.getSpouse(); //配偶
        if (spouseBean != null) {
            if (spouseBean.getFatherId() != null || spouseBean.getMotherId() != null) {
                spouseBean.setShowleaf("1");
            }
        }
        String p_gender = parentBean.getGender(); //自己的性别
        List<FamilyBean> childrenBeans = new ArrayList<>();
        // A copy is reversed for the left side for the same nearest-first reason as in
        // initEachPart, leaving the bean's own child list untouched.
        childrenBeans.addAll(parentBean.getChildren()); //家庭里的孩子
        if (!isRightPart) {//如果是左边，将孩子反转
            Collections.reverse(childrenBeans);
        }
        int p_count = 0;
        p_count = childrenBeans.size(); //孩子的个数
        // The first slot this family will use in the children row, kept for centering the parents
        // over the span afterwards.
        int parentStart = 0;
        if (isRightPart) {
            parentStart = mGenerationRight[generation]; //当前层的数据
        } else {
            parentStart = mGenerationLeft[generation];//当前层的数据
        }

        // A couple with exactly one child who has no spouse is drawn compactly: the couple takes
        // two adjacent slots and the child sits centered under them, then the method returns
        // without the general placement below.
        if (spouseBean != null && p_count == 1) {
            FamilyBean bean = childrenBeans.get(0); //第一个孩子
            List<FamilyBean> child_children = mDBHelper.findChildrenByParentId(bean.getId(), "");

            // Any child who has children of their own gets the leaf icon.
            if (child_children.size() > 0) {
                bean.setShowleaf("1");
            }
            String c_gender = bean.getGender();

            if (bean.getSpouse() == null) {//如果 父元素和配偶有 画 子   父元素 配偶
                int plw = 0, prw = 0;
                // On the right the couple fills the slots at the extent and one slot further; on
                // the left the extent is the right slot and the left slot is one slot further out.
                // Example with extent 0, card 50 px, gap 30 px: slots 0 and 80, child at 40, new
                // extent 160.
                if (isRightPart) {//plw 左侧卡片位置  prw 右侧卡片位置
                    plw = mGenerationRight[generation];
                    prw = plw + mItemWidthPX + mSpacePX;
                } else {
                    prw = mGenerationLeft[generation];
                    plw = mGenerationLeft[generation] - mSpacePX - mItemWidthPX;
                }
                View pView, ppView;

                if ("0".equals(p_gender)) { //如果男
                    pView = createFamilyView(parentBean, plw, mGenerationTop[generation - 1]);
                    ppView = createFamilyView(spouseBean, prw, mGenerationTop[generation - 1]);
                } else {
                    ppView = createFamilyView(spouseBean, plw, mGenerationTop[generation - 1]);
                    pView = createFamilyView(parentBean, prw, mGenerationTop[generation - 1]);
                }
                // Right inserts at the end and left at the front, keeping the list in
                // left-to-right screen order.
                parentViews.add(isRightPart ? parentViews.size() : 0, Pair
                        .create(pView, ppView));


                View cView = createFamilyView(bean, (plw + prw) / 2,
                        mGenerationTop[generation]);//孩子的数据

                int index;
                if (isRightPart) {
                    index = childrenViews.size();
                } else {
                    index = 0;
                }

                // The child card goes in first or second by gender, matching what drawPart later
                // reads with the same gender test.
                if ("0".equals(c_gender)) {
                    childrenViews.add(index, Pair.create(cView, null));
                } else {
                    childrenViews.add(index, Pair.create(null, cView));

                }

                // Only the children row extent moves here; the parent row extent is set later by
                // measureMaxCoordinate in initView.
                if (isRightPart) {
                    mGenerationRight[generation] = prw + mItemWidthPX + mSpacePX;
                } else {
                    mGenerationLeft[generation] = plw - mItemWidthPX - mSpacePX;
                }
                return;
            }
        }
        // General case: each child takes one slot, or two when married, moving the extent outward
        // per slot used.
        if (p_count > 0) {
            for (int i = 0; i < p_count; i++) {
                FamilyBean bean = childrenBeans.get(i);
                List<FamilyBean> child_children = mDBHelper.findChildrenByParentId(bean.getId(), "");

                if (child_children.size() > 0) {//如果child是个父亲
                    bean.setShowleaf("1");
                }
                String c_gender = bean.getGender();//子元素的性别


                FamilyBean spouse_Bean = bean.getSpouse();//bean的配偶
                int c_width, ps_width, index2 = 0;
                // On the right c_width is the current slot and ps_width the next; on the left
                // ps_width is the current slot and c_width the next one further left, so a married
                // child's male card is always the left one.
                if (isRightPart) {//bean的宽 配偶的宽  childView在链表中的位置  右边
                    c_width = mGenerationRight[generation];//当前
                    mGenerationRight[generation] += mItemWidthPX + mSpacePX;//自己的step数据+卡片宽+卡片间隔
                    ps_width = mGenerationRight[generation];//当前nowstep数据+卡片宽+卡片间隔
                    index2 = childrenViews.size();//链表长度
                } else {//左
                    ps_width = mGenerationLeft[generation];
                    mGenerationLeft[generation] -= mItemWidthPX + mSpacePX;
                    c_width = mGenerationLeft[generation];
                }

                View bView, builinView;
//配偶和子元素均存在

                if (spouse_Bean != null) {
                    // A spouse without parent ids shows the leaf only if the helper finds children
                    // under that spouse's id, queried by mother id for gender "1" and by father id
                    // otherwise; a spouse with either id set always shows it.
                    if (spouse_Bean.getFatherId() == null && spouse_Bean.getMotherId() == null) {
                        List<FamilyBean> spouse_children = new ArrayList();
                        if ("1".equals(spouse_Bean.getGender())) {
                            spouse_children = mDBHelper.findChildrenBymotherid(spouse_Bean.getId(), "");

                        } else {
                            spouse_children = mDBHelper.findChildrenByfatherid(spouse_Bean.getId(), "");
                        }
                        if (spouse_children.size() > 0) {//如果配偶有孩子
                            spouse_Bean.setShowleaf("1");
                        }
                    } else {
                        spouse_Bean.setShowleaf("1");
                    }
                    if ("0".equals(c_gender)) {
                        bView = createFamilyView(bean, c_width, mGenerationTop[generation]);
                        builinView = createFamilyView(spouse_Bean, ps_width, mGenerationTop[generation]);
                    } else {
                        bView = createFamilyView(spouse_Bean, c_width, mGenerationTop[generation]);
                        builinView = createFamilyView(bean, ps_width, mGenerationTop[generation]);
                    }

                    // A married child uses a second slot, so the extent moves one more slot.
                    if (isRightPart) {
                        mGenerationRight[generation] += mItemWidthPX + mSpacePX;
                    } else {
                        mGenerationLeft[generation] -= mItemWidthPX + mSpacePX;
                    }
                } else {
                    // An unmarried child uses only the current slot: on the right that is c_width,
                    // on the left it is ps_width, which already holds the current slot.
                    if (isRightPart) {
                        ps_width = c_width;
                    }
                    if ("0".equals(c_gender)) {
                        bView = createFamilyView(bean, ps_width, mGenerationTop[generation]);
                        builinView = null;
                    } else {
                        builinView = createFamilyView(bean, ps_width, mGenerationTop[generation]);
                        bView = null;
                    }

                }
                // index2 stays 0 on the left, so each child goes to the front; walking the
                // reversed children nearest-first restores their original order in the list.
                childrenViews.add(index2, Pair.create(bView, builinView));

            }


        } else if (isRightPart) {//孩子个数为0
            mGenerationRight[generation] = mGenerationRight[generation] + mItemWidthPX + mSpacePX;
            if (spouseBean != null) {
                mGenerationRight[generation] = mGenerationRight[generation] + mItemWidthPX
                        + mSpacePX;
            }
        } else {
            mGenerationLeft[generation] = mGenerationLeft[generation] - mItemWidthPX - mSpacePX;
            if (spouseBean != null) {
                mGenerationLeft[generation] = mGenerationLeft[generation] - mItemWidthPX - mSpacePX;
            }
        }


        // The parents are centered over the first and last slots used: e.g. on the right from
        // start 0 with two single children the extent ends at 160, the last slot is 80, the center
        // is 40, and a couple gets 0 and 80.
        int viewsIndex = 0;
        if (isRightPart) {
            viewsIndex = parentViews.size();
        }
        int widthRight_parent = 0;
        int widthLeft_parent = 0;
        if (isRightPart) {
            widthRight_parent = (parentStart + mGenerationRight[generation] - (mItemWidthPX + mSpacePX)) / 2;
        } else {
            widthLeft_parent = (parentStart + mGenerationLeft[generation] + (mItemWidthPX + mSpacePX)) / 2;
        }
        parentViews.add(viewsIndex, setParentLocate(generation - 1, isRightPart ? widthRight_parent : widthLeft_parent,
                isRightPart ? (widthRight_parent - (mItemWidthPX + mSpacePX) / 2) : (widthLeft_parent - (mItemWidthPX + mSpacePX) / 2),
                isRightPart ? (widthRight_parent + (mItemWidthPX + mSpacePX) / 2) : (widthLeft_parent + (mItemWidthPX + mSpacePX) / 2),
                parentBean));


    }

    /**
     * Centers the person and spouse over the midpoint of the children row's two extents; with no
     * children those are 80 and -80 for a card of 50 px and gap of 30 px, so the couple lands at
     * -40 and 40.
     */
    private void initMyPart(int generationIndex) {
        int generation = generationIndex - 1;

        //myInfo至少有一个可以画出来
        int mx_left_parent_result = (mGenerationRight[generation + 1] + mGenerationLeft[generation + 1]) / 2;

        mMyView = setParentLocate(generation, mx_left_parent_result,
                mx_left_parent_result - (mItemWidthPX + mSpacePX) / 2,
                mx_left_parent_result + (mItemWidthPX + mSpacePX) / 2, mMyInfo);

        // With no gender the person is the left card; otherwise the male is left and the female
        // right, so the person's own card is picked to match setParentLocate.
        if (mMyInfo != null && mMyInfo.getGender() == null) {
            mOnlyMyView = mMyView.first;
        } else {//如果mMyInfo==null or 自己的gender不为空
            if (mMyInfo != null) { //如果myinfo不为空
                if ("0".equals(mMyInfo.getGender())) { //如果是男，居中first(自己或配偶)
                    mOnlyMyView = mMyView.first;
                } else { //女 居中second
                    mOnlyMyView = mMyView.second;
                }
            } else {
                mOnlyMyView = mMyView.first;
            }

        }

        // Measuring the person's row before siblings are placed gives siblings a start just
        // outside the person and spouse.
        List<Pair<View, View>> views = new ArrayList<>(1);
        views.add(mMyView);
        measureMaxCoordinate(generationIndex, true, views);
        measureMaxCoordinate(generationIndex, false, views);

        // The children row is widened to the person's row extents because sibling families start
        // from the children row's extents; without this a sibling's children could be placed under
        // the person's cards.
        if (mGenerationLeft[generation + 1] > mGenerationLeft[generation]) {
            mGenerationLeft[generation + 1] = mGenerationLeft[generation];
        }
        if (mGenerationRight[generation + 1] < mGenerationRight[generation]) {
            mGenerationRight[generation + 1] = mGenerationRight[generation];
        }

    }

    /**
     * Precondition: mMyView is set by initMyPart and mMyInfo is non-null, which holds whenever
     * initData produced parent info.
     */
    private void initMyParentPart(int generationIndex) {
        if (mMyParentInfo != null) {
            int generation = generationIndex - 1;
            int my_left_parent_result = 0;
            // The parents are centered on the person's own card: its leftMargin is the center
            // argument, so the couple straddles it by half a slot each way.
            if (mMyInfo.getGender() == null || "0".equals(mMyInfo.getGender())) {
                my_left_parent_result = ((RelativeLayout.LayoutParams) mMyView.first
                        .getLayoutParams()).leftMargin;
            } else {
                my_left_parent_result = ((RelativeLayout.LayoutParams) mMyView.second
                        .getLayoutParams()).leftMargin;
            }

            mMyParentView = setParentLocate(generation, my_left_parent_result,
                    my_left_parent_result - (mItemWidthPX + mSpacePX)
                            / 2, my_left_parent_result + (mItemWidthPX + mSpacePX)
                            / 2, mMyParentInfo);

            List<Pair<View, View>> views = new ArrayList<>(1);
            views.add(mMyParentView);
            measureMaxCoordinate(generationIndex, true, views);
            measureMaxCoordinate(generationIndex, false, views);

            // Row 2 is widened to the parent row's extents so the cousins placed later start
            // outside the parents' span.
            if (mGenerationLeft[generation + 1] > mGenerationLeft[generation]) {
                mGenerationLeft[generation + 1] = mGenerationLeft[generation];
            }
            if (mGenerationRight[generation + 1] < mGenerationRight[generation]) {
                mGenerationRight[generation + 1] = mGenerationRight[generation];
            }

            View p_view = mMyParentView.first;
            View mp_view = mMyParentView.second;

            if (mMyPGrandParentInfo != null) {
                int us_left_parent_result = 0;
                int usleft = 0;
                int usright = 0;

                // With both sets of grandparents, the paternal couple ends on the father's slot
                // and the maternal couple starts on the mother's slot; e.g. father at 0 and mother
                // at 80 give paternal cards at -80 and 0 and maternal cards at 80 and 160.
                if (mMyMGrandParentInfo != null) {
                    us_left_parent_result = ((RelativeLayout.LayoutParams) p_view
                            .getLayoutParams()).leftMargin;
                    usleft = us_left_parent_result - (mItemWidthPX + mSpacePX);
                    usright = us_left_parent_result;
                } else {
                    us_left_parent_result = ((RelativeLayout.LayoutParams) p_view
                            .getLayoutParams()).leftMargin;
                    usleft = us_left_parent_result - (mItemWidthPX + mSpacePX)
                            / 2;
                    usright = us_left_parent_result + (mItemWidthPX + mSpacePX) / 2;


                }

                mMyPGrandParentView = setParentLocate(generation - 1, us_left_parent_result, usleft, usright, mMyPGrandParentInfo);
            }


            if (mMyMGrandParentInfo != null) {
                int um_left_parent_result = 0;
                int umleft = 0;
                int umright = 0;
                if (mMyPGrandParentInfo != null) {
                    um_left_parent_result = ((RelativeLayout.LayoutParams) mp_view
                            .getLayoutParams()).leftMargin;
                    umleft = um_left_parent_result;
                    umright = um_left_parent_result + mItemWidthPX + mSpacePX;
                } else {
                    um_left_parent_result = ((RelativeLayout.LayoutParams) mp_view
                            .getLayoutParams()).leftMargin;
                    umleft = um_left_parent_result - (mItemWidthPX + mSpacePX)
                            / 2;
                    umright = um_left_parent_result
                            + (mItemWidthPX + mSpacePX) / 2;

                }
                mMyMGrandParentView = setParentLocate(generation - 1, um_left_parent_result, umleft, umright,
                        mMyMGrandParentInfo);
            }
        }

    }


    /**
     * 设置PartView(适用受限 创建view后设置margin,再布置位置)
     *
     * @param generation
     * @param result
     * @param leftResult
     * @param rightResult
     */
    private Pair<View, View> setParentLocate(int generation, int result, int leftResult,
                                             int rightResult, FamilyBean parentBean) {
        // A null bean or null gender counts as male, so such a card goes in the first, left slot.
        String p_gender = "0";//父元素性别
        if (parentBean != null && parentBean.getGender() != null) {
            p_gender = parentBean.getGender();
        }
        View pLView;//父元素
        View pRView;//父元素的配偶
        FamilyBean spouseBean = null;
        if (parentBean != null && parentBean.getSpouse() != null) {
            spouseBean = parentBean.getSpouse();//父元素的配偶
        }
        // A couple uses leftResult and rightResult with the male card on the left; a single person
        // uses result and sits in first when male and second otherwise. A null card in the pair
        // marks an empty side.
        if (spouseBean != null) {

            if ("0".equals(p_gender)) {
                pLView = createFamilyView(parentBean, leftResult, mGenerationTop[generation]);
                pRView = createFamilyView(spouseBean, rightResult, mGenerationTop[generation]);
            } else {
                pLView = createFamilyView(spouseBean, leftResult, mGenerationTop[generation]);
                pRView = createFamilyView(parentBean, rightResult, mGenerationTop[generation]);
            }
            return Pair.create(pLView, pRView);

        } else {//配偶为空

            if ("0".equals(p_gender)) {//男
                pLView = createFamilyView(parentBean, result, mGenerationTop[generation]);
                pRView = null;
            } else {//女
                pRView = createFamilyView(parentBean, result, mGenerationTop[generation]);
                pLView = null;
            }
            return Pair.create(pLView, pRView);

        }


    }

    /**
     * Sets one side's extent of row generationIndex minus one from the views already placed: right
     * uses the last pair's rightmost card plus one slot, left uses the first pair's leftmost card
     * minus one slot. An empty list or a pair of two nulls leaves the extent unchanged.
     */
    private void measureMaxCoordinate(int generationIndex, boolean isRight, List<Pair<View, View>> views) {
        int generation = generationIndex - 1;
        if (views.size() > 0) {
            if (isRight) {
                Pair<View, View> pair = views.get(views.size() - 1);
                View view = pair.second != null ? pair.second : pair.first;
                if (view != null) {
                    mGenerationRight[generation] = ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin;
                    mGenerationRight[generation] += mItemWidthPX + mSpacePX;
                }
            } else {
                Pair<View, View> pair = views.get(0);
                View view = pair.first != null ? pair.first : pair.second;
                if (view != null) {
                    mGenerationLeft[generation] = ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin;
                    mGenerationLeft[generation] -= mSpacePX + mItemWidthPX;
                }
            }
        }
    }


    /**
     * 创建单个的FamilyView
     */
    private View createFamilyView(FamilyBean bean, int marginLeft, int marginTop) {
        // A null bean adds no view and yields null, which callers store as an empty side of a
        // pair.
        if (bean == null) {
            return null;
        }
        // An empty name or any name containing "添加" gets the compact placeholder layout, labelled
        // father for null or "0" gender and mother otherwise.
        if (TextUtils.isEmpty(bean.getName()) || bean.getName().contains("添加")) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_parent_family, this, false);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mItemWidthPX, mItemHeightPX);
            lp.setMargins(marginLeft, marginTop, 0, 0);
            itemView.setLayoutParams(lp);
            // The bean is kept as the view's tag; the click handlers read it back to decide what
            // the tap means.
            itemView.setTag(bean);

            TextView nameView = (TextView) itemView.findViewById(R.id.tv_parent_name);
            if (bean.getGender() == null || bean.getGender().equals("0")) {
                nameView.setText("父亲");
            } else {
                nameView.setText("母亲");
            }

            itemView.setOnClickListener(click);
            addView(itemView);
            return itemView;
        } else {

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_new_family, this, false);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mItemWidthPX, mItemHeightPX);

            CardView card = (CardView) itemView.findViewById(R.id.family_card);
            RelativeLayout avatar_background = (RelativeLayout) itemView.findViewById(R.id.iv_rl);
            RelativeLayout stroke = (RelativeLayout) itemView.findViewById(R.id.stroke_rl);
            lp.setMargins(marginLeft, marginTop, 0, 0);
            itemView.setLayoutParams(lp);
            itemView.setTag(bean);

            ImageView avator = (ImageView) itemView.findViewById(R.id.iv_avatar);
            ImageView bigPhoto = (ImageView) itemView.findViewById(R.id.iv_bean);
            ImageView leaf = (ImageView) itemView.findViewById(R.id.icon_leaf);
            // Only showleaf "1" shows the leaf icon; null, empty or any other value hides it.
            if (!TextUtils.isEmpty(bean.getShowleaf())) {
                if (bean.getShowleaf().equals("1")) {
                    leaf.setVisibility(View.VISIBLE);
                } else {
                    leaf.setVisibility(View.GONE);
                }
            } else {
                leaf.setVisibility(View.GONE);
            }

            TextView name_tv = (TextView) itemView.findViewById(R.id.tv_name);
            TextView alive_tv = (TextView) itemView.findViewById(R.id.tv_alive);
            name_tv.setText(bean.getName());
            String avatar_url = bean.getAvatar();
            String gender = bean.getGender();
//在这里设置头像
            if (bean.getId().equals(creator_id)) {
                name_tv.setBackgroundColor(Color.parseColor("#87A734"));
                name_tv.setTextColor(Color.WHITE);

                // With no avatar url a default image and a gender background are shown, male for
                // null or "0"; otherwise the photo view is shown and filled by the image loader.
                if (TextUtils.isEmpty(avatar_url)) {
                    if (gender == null || gender.equals("0")) {
                        avatar_background.setBackgroundColor(Color.parseColor("#A9DAD7"));
                        avator.setImageResource(R.drawable.img_men);
                    } else {
                        avatar_background.setBackgroundColor(Color.parseColor("#F3B1A9"));
                        avator.setImageResource(R.drawable.img_woman);
                    }

                } else {
                    bigPhoto.setVisibility(VISIBLE);
                    ImageLoadMnanger.INSTANCE.loadImage(bigPhoto, bean.getAvatar());
                }

            } else if (bean.isSelect()) {//被选中，框
                itemView.setBackground(getResources().getDrawable(R.drawable.shape_bg_select));
                itemView.setPadding(4, 4, 4, 4);
                name_tv.setBackgroundColor(Color.WHITE);
                name_tv.setTextColor(Color.parseColor("#333333"));

                if (TextUtils.isEmpty(avatar_url)) {
                    if (gender == null || gender.equals("0")) {
                        avatar_background.setBackgroundColor(Color.parseColor("#A9DAD7"));
                        avator.setImageResource(R.drawable.img_men);
                    } else {
                        avatar_background.setBackgroundColor(Color.parseColor("#F3B1A9"));
                        avator.setImageResource(R.drawable.img_woman);
                    }

                } else {
                    bigPhoto.setVisibility(VISIBLE);
                    ImageLoadMnanger.INSTANCE.loadImage(bigPhoto, bean.getAvatar());
                }


            } else {//普通
                name_tv.setBackgroundColor(Color.WHITE);
                name_tv.setTextColor(Color.parseColor("#333333"));
                if (TextUtils.isEmpty(avatar_url)) {
                    if (gender == null || gender.equals("0")) {
                        avatar_background.setBackgroundColor(Color.parseColor("#A9DAD7"));
                        avator.setImageResource(R.drawable.img_men);
                    } else {
                        avatar_background.setBackgroundColor(Color.parseColor("#F3B1A9"));
                        avator.setImageResource(R.drawable.img_woman);
                    }

                } else {
                    bigPhoto.setVisibility(VISIBLE);
                    ImageLoadMnanger.INSTANCE.loadImage(bigPhoto, bean.getAvatar());
                }


            }
            // Only the string "false" marks a person as deceased, showing the alive label and
            // turning the name black; null or any other value hides the label.
            if (bean.getAlive() != null) {
                if (bean.getAlive().equals("false")) {

                    //不在世，文字变黑色
                    alive_tv.setVisibility(View.VISIBLE);

                    name_tv.setTextColor(Color.BLACK);
                } else {
                    alive_tv.setVisibility(View.GONE);
                }
            } else {
                alive_tv.setVisibility(View.GONE);
            }


            itemView.setOnClickListener(click);//item的click事件
            // Records the pressed card and pops it to 1.2 times its size; returning false leaves
            // the press unconsumed, so the click listener still runs on release and myclick sees
            // islongclick and shrinks the card back.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mlongview = v;
                    islongclick = true;
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1, 1.2f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1, 1.2f);
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.setDuration(1000);
                    animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
                    animSet.playTogether(scaleX, scaleY);
                    animSet.start();//播放动画
                    return false;
                }
            });

            addView(itemView);
            return itemView;

        }


    }

    /**
     * Set by a card's long press and cleared once that card is scaled back on release or in
     * myclick.
     */
    private boolean islongclick;
    private View mlongview;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the size it is given; every child is measured to the fixed card size
        // before the default measurement of this view runs.
        mShowWidthPX = MeasureSpec.getSize(widthMeasureSpec);
        mShowHeightPX = MeasureSpec.getSize(heightMeasureSpec);

        int childs = getChildCount();
        for (int i = 0; i < childs; i++) {
            View view = getChildAt(i);
            view.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cards are only repositioned during a build, while isdraw is set, so later layout passes
        // keep the current scroll and positions.
        if(isdraw) {
            int childs = getChildCount();
            for (int i = 0; i < childs; i++) {
                View view = getChildAt(i);

                int left = ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin;
                int top = ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin;
                setChildViewFrame(view, left, top, mItemWidthPX, mItemHeightPX);

            }
            // The centering offset is computed once per build: e.g. a width of 1080 and a card of
            // 150 give 465, so scrolling to the card's leftMargin minus 465 puts it in the middle.
            if (mCurrentWidth == 0 && mCurrentHeight == 0) {
                mCurrentWidth = (mShowWidthPX - mItemWidthPX) / 2;
                mCurrentHeight = (mShowHeightPX - mItemHeightPX) / 2;
            }
            if (mOnlyMyView != null) {
                scrollTo(((RelativeLayout.LayoutParams) mOnlyMyView.getLayoutParams()).leftMargin - mCurrentWidth, mOnlyMyView.getTop() - mCurrentHeight);
            }
        }
    }


    /**
     * Recomputes the centering offset from the last measured size and scrolls the person's card
     * back to the middle; it has no effect before a tree is built.
     */
    public void movetocenter() {
        mCurrentWidth=0;
        mCurrentHeight=0;
        if (mCurrentWidth == 0 && mCurrentHeight == 0) {
            mCurrentWidth = (mShowWidthPX - mItemWidthPX) / 2;
            mCurrentHeight = (mShowHeightPX - mItemHeightPX) / 2;
        }
        if (mOnlyMyView != null) {
            scrollTo(((RelativeLayout.LayoutParams) mOnlyMyView.getLayoutParams()).leftMargin - mCurrentWidth, mOnlyMyView.getTop() - mCurrentHeight);
        }
     }
    /**
     * 设置每个单独child的位置和视图大小
     *
     * @param child 需要操作的view
     * @param l     left
     * @param t     top
     * @param w     width
     * @param h     height
     */
    private void setChildViewFrame(View child, int l, int t, int w, int h) {
        // Places the child at its stored margins; width and height always come from the fixed card
        // size.
        child.layout(l, t, l + w, t + h);
    }





    /**
     * Extra zoom added to 1 when scaling the canvas in onDraw; 0 means no zoom, and pinch steps
     * move it up or down.
     */
    private float scale = 0;

    /**
     * The previous pinch step; 0 marks a new gesture, whose first step is only recorded.
     */
    private float curscale = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int my_tempx = 0;

        int parent_tempxr = 0;
        int parent_tempy = 0;
        int parent_tempx = 0;

        int pgparent_tempx = 0;
        int mgparent_tempx = 0;


        if (mMyView != null && mMyView.first != null) { //如果有数据的话
            // Scales around the center of the person's left card, or the right card when the left
            // is missing, so that point stays still while zooming.
            canvas.scale(1 + scale, 1 + scale, (mMyView.first.getLeft() + mMyView.first.getRight()) / 2, ((mMyView.first.getTop() + mMyView.first.getBottom()) / 2));
        } else if (mMyView != null && mMyView.second != null) {
            canvas.scale(1 + scale, 1 + scale, (mMyView.second.getLeft() + mMyView.second.getRight()) / 2, ((mMyView.second.getTop() + mMyView.second.getBottom()) / 2));
        }


        // Each call draws one couple's lines and returns the x of its down-line to children, or 0
        // when none is drawn; the other connectors are aimed at these x values.
        my_tempx = drawIndependentViewLine(canvas, mMyInfo, mMyView, 3);
        parent_tempx = drawIndependentViewLine(canvas, mMyParentInfo, mMyParentView, 2);
        pgparent_tempx = drawIndependentViewLine(canvas, mMyPGrandParentInfo, mMyPGrandParentView, 1);
        mgparent_tempx = drawIndependentViewLine(canvas, mMyMGrandParentInfo, mMyMGrandParentView, 1);

        // The person's children are joined to the person's own down-line; siblings use the
        // parents' down-line instead.
        drawOtherLine(canvas, mMyChildrenInfo, mMyChildrenView, my_tempx);

        drawOtherLine2(canvas, mMyLittleBrotherInfo, mMyLittleBrotherView, parent_tempx);

        drawOtherLine2(canvas, mMyBrotherInfo, mMyBrotherView, parent_tempx);



        // The father's card is linked to the paternal grandparents' down-line and the mother's
        // card to the maternal one, each at the middle of the gap above the parent row.
        if (mMyParentView != null && mMyParentView.first != null && mMyPGrandParentView != null) {
            View view = mMyParentView.first;
            parent_tempy = view.getTop() - mSpacePX / 2;
            parent_tempxr = ((RelativeLayout.LayoutParams) view
                    .getLayoutParams()).leftMargin + mItemWidthPX / 2;
            drawLineCorner(canvas, parent_tempxr, pgparent_tempx, parent_tempy, parent_tempy);
        }

        if (mMyParentView != null && mMyParentView.second != null && mMyMGrandParentView != null) {
            View view = mMyParentView.second;
            parent_tempy = view.getTop() - mSpacePX / 2;
            parent_tempxr = ((RelativeLayout.LayoutParams) view
                    .getLayoutParams()).leftMargin + mItemWidthPX / 2;
            drawLineCorner(canvas, parent_tempxr, mgparent_tempx, parent_tempy, parent_tempy);
        }


        // The father's siblings hang from the paternal grandparents' line and the mother's
        // siblings from the maternal one.
        drawOtherLine2(canvas, mMyFaUncleInfo, mMyFaUncleView, pgparent_tempx);
        drawOtherLine2(canvas, mMyMoUncleInfo, mMyMoUncleView, mgparent_tempx);


        // The last argument selects which end card gets the shortened up-stub in drawViewLine: -1
        // for both ends of the children row, even codes for the first card and odd codes for the
        // last.
        drawPart(canvas, mMyChildrenInfo, mMyChildrenView, mMyGrandChildrenView, -1);
        drawPart(canvas, mMyLittleBrotherInfo, mMyLittleBrotherView, mMyLittleBroChildrenView, 1);
        drawPart(canvas, mMyBrotherInfo, mMyBrotherView, mMyBroChildrenView, 2);
        drawPart(canvas, mMyMoUncleInfo, mMyMoUncleView, mMyMoUncleChildrenView, 3);
        drawPart(canvas, mMyFaUncleInfo, mMyFaUncleView, mMyFaUncleChildrenView, 4);
        // Cleared after the first draw of a build so later layouts no longer reposition cards or
        // reset scrolling.
        if(isdraw){
            isdraw=false;
        }
    }


    /**
     * Requires parentViews to hold one pair per bean in bean order and childrenViews one pair per
     * child of those beans in the same nested order, as setPart builds them.
     */
    private void drawPart(Canvas canvas, List<FamilyBean> familyBeans,
                          List<Pair<View, View>> parentViews, List<Pair<View, View>> childrenViews,
                          int index) {
        //连接每个家庭与其子女
        int pview_index = 0;
        int count = familyBeans.size();
        for (int i = 0; i < count; i++) {
            FamilyBean bean = familyBeans.get(i);
            Pair<View, View> pPair = parentViews.get(i);
            int y = 0;
            List<FamilyBean> children = bean.getChildren();
            int p_count = children.size();
            // Draws the family's own lines and gets the x of its down-line, which the children's
            // connectors join.
            int tempx = drawViewLine(canvas, bean, pPair, i, count, index);

            for (int j = 0; j < p_count; j++) {
                FamilyBean bean1 = children.get(j);
                Pair<View, View> pPair1 = childrenViews.get(pview_index);
                drawViewLine(canvas, bean1, pPair1, j, p_count, index);

                // Only the first and last child each get a corner joining their up-stub to the
                // parents' down-line; middle children's stubs end on that bar.
                if (j == 0 || j == p_count - 1) {
                    View likeview = null;
                    if ("0".equals(bean1.getGender())) {
                        likeview = pPair1.first;
                    } else {
                        likeview = pPair1.second;
                    }
                    y = likeview.getTop() - mSpacePX / 2;
                    int x = ((RelativeLayout.LayoutParams) likeview.getLayoutParams()).leftMargin + mItemWidthPX / 2;
                    drawLineCorner(canvas, x, tempx, y, y);
                }

                pview_index++;
            }

        }
    }

    /**
     * 视图之间的连线 视图与子女间连线
     */
    private int drawViewLine(Canvas canvas, FamilyBean bean, Pair<View, View> pPair, int i, int count, int index) {
        int tempx = 0;
        View p_view;
        View mp_view;
        String p_gender = bean.getGender();//自己的性别
        String p_mid = bean.getFatherId(); //父亲id
        String p_upid = bean.getMotherId();//母亲id
        List<FamilyBean> children = bean.getChildren();//孩子

        // Male puts the person in first and the spouse in second, matching the pair order from
        // setPart and setParentLocate.
        if ("0".equals(p_gender)) {//如果是男性
            p_view = pPair.first; //自己
            mp_view = pPair.second; //配偶
        } else {
            p_view = pPair.second;
            mp_view = pPair.first;
        }


        // Couple: a two-colored line joins both card centers at mid-height; with children a line
        // runs from the midpoint to the middle of the gap below and a dot marks its start.
        if (p_view != null && mp_view != null) {//配偶和自己
            int p_tempxl = ((RelativeLayout.LayoutParams) p_view.getLayoutParams()).leftMargin + mItemWidthPX / 2; //自己的marginleft+卡片宽的一半
            int p_tempxr = ((RelativeLayout.LayoutParams) mp_view.getLayoutParams()).leftMargin + mItemWidthPX / 2; //配偶的marginleft+卡片宽的一半
            int p_tempy = p_view.getTop() + mItemHeightPX / 2;//自己的top+卡片高的一半

            drawLineSex(canvas, p_tempxl, p_tempxr, p_tempy, p_tempy);//从自己与配偶的中心画到对方的中心

            // Returned tempx stays 0 when the family has no children, so no down-line is drawn.
            if (children != null && children.size() > 0) {//如果有孩子，从两人中点向下画线
                tempx = (p_tempxr + p_tempxl) / 2;
                drawLine(canvas, tempx, tempx, p_tempy, p_view.getTop() + mItemHeightPX + mSpacePX / 2);
                drawcircle(canvas, tempx, p_tempy);//在两人连线中点画圆点

            }


        } else if (p_view != null) {//没配偶,只画孩子

            if (children != null && children.size() > 0) {
                tempx = ((RelativeLayout.LayoutParams) p_view.getLayoutParams()).leftMargin + mItemWidthPX / 2;
                drawLine(canvas, tempx, tempx, p_view.getTop() + mItemHeightPX / 2, p_view.getTop() + mItemHeightPX + mSpacePX / 2);

            }


        }

        // A person with either parent id set gets an up-stub into the gap above their row.
        if (p_view != null) {
            if (!TextUtils.isEmpty(p_mid) || !TextUtils.isEmpty(p_upid)) {
                int x = 0;
                int y = 0;

                x = ((RelativeLayout.LayoutParams) p_view.getLayoutParams()).leftMargin + mItemWidthPX / 2;
                y = p_view.getTop();

                // End cards of a row get drawLineTop, which stops 20 px short so the rounded
                // corner from drawLineCorner covers the rest; others get a full stub to the bar.
                // The code picks first, last or both ends as described in onDraw.
                if (index == -1) {
                    if (i == 0 || i == count - 1) {
                        drawLineTop(canvas, x, x, y, y - mSpacePX / 2);
                    } else {

                        drawLine(canvas, x, x, y, y - mSpacePX / 2);

                    }
                } else if (index % 2 == 0) {

                    if (i == 0) {
                        drawLineTop(canvas, x, x, y, y - mSpacePX / 2);
                    } else {

                        drawLine(canvas, x, x, y, y - mSpacePX / 2);

                    }
                } else {
                    if (i == count - 1) {
                        drawLineTop(canvas, x, x, y, y - mSpacePX / 2);
                    } else {

                        drawLine(canvas, x, x, y, y - mSpacePX / 2);

                    }
                }
            }
        }
        return tempx;
    }

    /**
     * 父系独立连线  父系多条子线 祖父与父亲
     */
    private int drawIndependentViewLine(Canvas canvas, FamilyBean pbean, Pair<View, View> pPair, int index) {
        // Index picks the lines for one central couple: 1 for grandparents draws only the
        // down-line, 3 for the person adds an up-line and draws the down-line only with children,
        // 2 for parents draws all of these plus the spouse's up-line; any other index draws
        // nothing and returns 0.
        int tempx = 0;
        if (pbean != null) {
            View p_view;
            View mp_view;
            String p_gender = pbean.getGender();
            String p_mid = pbean.getFatherId();
            String p_upid = pbean.getMotherId();
            boolean drawmycl = false;
            boolean drawparentl = false;
            boolean drawmyspousel = false;

            switch (index) {
                case 1:
                    drawmycl = true;
                    break;
                case 3:
                    if (mMyChildrenInfo.size() > 0) {
                        drawmycl = true;
                    }
                    drawparentl = true;
                    break;

                case 2:
                    drawmycl = true;
                    drawparentl = true;
                    drawmyspousel = true;
                    break;
                default:
                    return 0;
            }
            FamilyBean spouse = pbean.getSpouse();
            if ("0".equals(p_gender)) {//自己是男性
                p_view = pPair.first;
                mp_view = pPair.second;
            } else {
                p_view = pPair.second;
                mp_view = pPair.first;
            }
            if (p_view != null && mp_view != null) {//有配偶
                int p_tempxl = ((RelativeLayout.LayoutParams) p_view.getLayoutParams()).leftMargin + mItemWidthPX / 2;//父元素的marginleft+卡片宽的一半
                int p_tempxr = ((RelativeLayout.LayoutParams) mp_view.getLayoutParams()).leftMargin + mItemWidthPX / 2;//配偶的marginleft+卡片宽的一半
                int p_tempy = p_view.getTop() + mItemHeightPX / 2;//自己的top+卡片高的一半

                drawLineSex(canvas, p_tempxl, p_tempxr, p_tempy, p_tempy);
                if (drawmycl) {
                    int endy;
                    // A placeholder couple's down-line runs 25 px further, plus another 20 px in
                    // gray below.
                    if (pbean == nullfa ||pbean == nullma ) {
                        endy = p_view.getTop() + mItemHeightPX + mSpacePX / 2 + 25;
                    } else {
                        endy = p_view.getTop() + mItemHeightPX + mSpacePX / 2;
                    }
                    tempx = (p_tempxl + p_tempxr) / 2; //中间位置
                    //占位的"添加父亲/母亲"用灰线连接
                    if ((pbean != nullfa && pbean != nullma )) {
                        drawLine(canvas, tempx, tempx, p_tempy, endy);//从配偶中线画到子线
                    } else if(nullfa != null && nullma != null){
                        drawLine2(canvas, tempx, tempx, p_tempy, endy + 20);//从配偶中线画到子线


                    }
                    drawcircle(canvas, tempx, p_tempy);//画两点连接的圆点
                }


            } else if (drawmycl) {
                if (p_view != null) {
                    tempx = ((RelativeLayout.LayoutParams) p_view.getLayoutParams()).leftMargin + mItemWidthPX / 2;
                    drawLine(canvas, tempx, tempx, p_view.getTop() + mItemHeightPX / 2, p_view.getTop() + mItemHeightPX + mSpacePX / 2);
                }


            }

            if (drawparentl) {//父母的线

                if (p_view != null) {
                    if (!TextUtils.isEmpty(p_mid) || !TextUtils.isEmpty(p_upid)) {
                        int x = 0;
                        int y = 0;

                        x = ((RelativeLayout.LayoutParams) p_view.getLayoutParams()).leftMargin + mItemWidthPX / 2;
                        y = p_view.getTop();

                        drawLine(canvas, x, x, y, y - mSpacePX / 2);

                    }
                }
            }

            // Only the parents draw the second partner's up-line, and only when that partner has a
            // parent id; it is shortened like other drawLineTop stubs.
            if (drawmyspousel) {//配偶的线
                if (mp_view != null) {
                    if (spouse != null) {
                        String ms_mid = spouse.getFatherId();
                        String ms_upid = spouse.getMotherId();
                        if (!TextUtils.isEmpty(ms_mid) || !TextUtils.isEmpty(ms_upid)) {
                            int x = 0;
                            int y = 0;

                            x = ((RelativeLayout.LayoutParams) mp_view.getLayoutParams()).leftMargin + mItemWidthPX / 2;
                            y = mp_view.getTop();

                            drawLineTop(canvas, x, x, y, y - mSpacePX / 2);

                        }
                    }

                }
            }
        }
        return tempx;
    }

    /**
     * 视图外的连线例如兄弟线，父子线 父系间
     */
    private void drawOtherLine(Canvas canvas, List<FamilyBean> familyBeans, List<Pair<View, View>> parentViews, int my_tempx) {
        // Joins the person's children to the person's down-line x: the bar runs from the farthest
        // end of the row to that x, covering both ends when the row spans it. With one child both
        // ends are the same card and a single corner is drawn.
        int count = parentViews.size();
        if (count > 0) {
            int tfirst_left = 0;
            int tfirst_right = 0;
            View tfirst;
            View rlast;
            Pair<View, View> tfirst_viewpair = parentViews.get(0);

            Pair<View, View> last_viewpair = parentViews.get(count - 1);
            // Beans are indexed with the view list's size, so both lists must have the same
            // length.
            FamilyBean firstbean = familyBeans.get(0);
            FamilyBean lastbean = familyBeans.get(count - 1);
            String first_gender = firstbean.getGender();
            String last_gender = lastbean.getGender();

            if ("0".equals(first_gender)) {
                tfirst = tfirst_viewpair.first;
            } else {
                tfirst = tfirst_viewpair.second;
            }
            if ("0".equals(last_gender)) {
                rlast = last_viewpair.first;
            } else {
                rlast = last_viewpair.second;
            }

            tfirst_left = ((RelativeLayout.LayoutParams) tfirst.getLayoutParams()).leftMargin + mItemWidthPX / 2;
            tfirst_right = ((RelativeLayout.LayoutParams) rlast.getLayoutParams()).leftMargin + mItemWidthPX / 2;
            int y = tfirst.getTop() - mSpacePX / 2;

            // Same first and last id means a single child; all branches then reduce to one corner
            // from that card to my_tempx.
            if (firstbean.getId().equals(lastbean.getId())) {
                if (tfirst_right > my_tempx && tfirst_right > tfirst_left) {
                    drawLineCorner(canvas, tfirst_right, my_tempx, y, y);
                } else if (tfirst_right > my_tempx && tfirst_right < tfirst_left) {
                    drawLineCorner(canvas, tfirst_left, my_tempx, y, y);
                } else if (tfirst_right > tfirst_left) {
                    drawLineCorner(canvas, tfirst_left, my_tempx, y, y);
                } else {
                    drawLineCorner(canvas, tfirst_right, my_tempx, y, y);
                }
            } else {
                // Ends on both sides of the down-line get a corner each; ends on one side get a
                // bar between them and one more corner to the down-line.
                if (tfirst_left <= my_tempx && tfirst_right >= my_tempx) {
                    drawLineCorner(canvas, tfirst_left, my_tempx, y, y);
                    drawLineCorner(canvas, tfirst_right, my_tempx, y, y);
                } else if (tfirst_left >= my_tempx && tfirst_right >= my_tempx) {
                    drawLineCorner(canvas, tfirst_left, my_tempx, y, y);
                    drawLineCorner(canvas, tfirst_right, tfirst_left, y, y);
                } else if (tfirst_left <= my_tempx && tfirst_right <= my_tempx) {
                    drawLineCorner(canvas, tfirst_left, tfirst_right, y, y);
                    drawLineCorner(canvas, tfirst_right, my_tempx, y, y);
                }
            }

        }
    }


    /**
     * For sibling and uncle rows, draws one bar from the row's outer end to the given down-line x:
     * for right-hand lists that is the last card, for left-hand lists the first. Middle cards'
     * up-stubs end on this bar.
     */
    private void drawOtherLine2(Canvas canvas, List<FamilyBean> familyBeans, List<Pair<View, View>> parentViews, int my_tempx) {
        int count = parentViews.size();
        if (count > 0) {
            int tfirst_left = 0;
            int tfirst_right = 0;
            View tfirst;
            View rlast;
            Pair<View, View> tfirst_viewpair = parentViews.get(0);

            Pair<View, View> last_viewpair = parentViews.get(count - 1);
            FamilyBean firstbean = familyBeans.get(0);
            FamilyBean lastbean = familyBeans.get(count - 1);
            String first_gender = firstbean.getGender();
            String last_gender = lastbean.getGender();

            if ("0".equals(first_gender)) {
                tfirst = tfirst_viewpair.first;
            } else {
                tfirst = tfirst_viewpair.second;
            }
            if ("0".equals(last_gender)) {
                rlast = last_viewpair.first;
            } else {
                rlast = last_viewpair.second;
            }

            tfirst_left = ((RelativeLayout.LayoutParams) tfirst.getLayoutParams()).leftMargin + mItemWidthPX / 2;
            tfirst_right = ((RelativeLayout.LayoutParams) rlast.getLayoutParams()).leftMargin + mItemWidthPX / 2;
            // The bar sits at the middle of the gap above the row, where the parents' down-line
            // ends.
            int y = rlast.getTop() - mSpacePX / 2;


            // Both branches that start from the right end need it beyond my_tempx; otherwise the
            // left end is used when right is greater, e.g. left -160 and right -80 with my_tempx
            // 40 start from -160.
            if (tfirst_right > my_tempx && tfirst_right > tfirst_left) {
                drawLineCorner(canvas, tfirst_right, my_tempx, y, y);
            } else if (tfirst_right > my_tempx && tfirst_right < tfirst_left) {
                drawLineCorner(canvas, tfirst_left, my_tempx, y, y);
            } else if (tfirst_right > tfirst_left) {
                drawLineCorner(canvas, tfirst_left, my_tempx, y, y);
            } else {
                drawLineCorner(canvas, tfirst_right, my_tempx, y, y);
            }

        }
    }



    //现在线头都在图标正中间
    private void drawLine(Canvas canvas, int startx, int endx, int starty, int endy) {
        // A downward line ends one pixel past endy so it reaches into the bar drawn at that y.
        mPath.reset();
        mPath.moveTo(startx, starty);
        if (starty < endy) {
            mPath.lineTo(endx, endy + 1);
        } else {
            mPath.lineTo(endx, endy);
        }
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Straight gray segment with no extension, used only for the placeholder parents' down-line.
     */
    private void drawLine2(Canvas canvas, int startx, int endx, int starty, int endy) {
        mPath.reset();
        mPath.moveTo(startx, starty);
        mPath.lineTo(endx, endy);
        canvas.drawPath(mPath, mGrayPaint);
    }


    /**
     * Callers pass the bar's y as endy, so the stub stops 20 px below it; drawLineCorner's first
     * segment covers those 20 px with a rounded elbow.
     */
    private void drawLineTop(Canvas canvas, int startx, int endx, int starty, int endy) {
        mPath.reset();
        mPath.moveTo(startx, starty);
        mPath.lineTo(endx, endy + 20);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Draws a 20 px stub down from the bar at startx, the bar itself to endx, and a 20 px stub up
     * at endx, all in one path so the corner effect rounds both elbows. Equal x values draw only
     * the stub.
     */
    private void drawLineCorner(Canvas canvas, int startx, int endx, int starty, int endy) {
        if (startx == endx) {
            mPath.reset();
            mPath.moveTo(startx, starty + 20);
            mPath.lineTo(endx, endy);
            canvas.drawPath(mPath, mPaint);
        } else {
            mPath.reset();
            mPath.moveTo(startx, starty + 20);
            mPath.lineTo(startx, starty);
            mPath.lineTo(endx, endy);
            mPath.lineTo(endx, endy - 20);

            canvas.drawPath(mPath, mCornerPaint);

        }
    }

    /**
     * Fixed 4 px radius dot at the given point.
     */
    private void drawcircle(Canvas canvas, int x, int y) {
        canvas.drawCircle(x, y, 4, mCirclePaint);
    }

    /**
     * Callers pass card centers: start is the person's, end the spouse's. The gap between the
     * cards is split at the midpoint, the half beside the male card in blue and the other in red;
     * e.g. start 40 and end 120 with a 50 px card draw blue from 65 to 80 and red from 80 to 95.
     */
    private void drawLineSex(Canvas canvas, int start, int end, int starty, int endy) {
        if (start > 0) {
            if (end > start) {
                mPath.reset();
                mPath.moveTo(start + mItemWidthPX / 2, starty);
                mPath.lineTo(start + (end - start) / 2, endy);
                canvas.drawPath(mPath, mManPaint);

                mPath.reset();
                mPath.moveTo(start + (end - start) / 2, starty);
                mPath.lineTo(end - mItemWidthPX / 2, endy);
                canvas.drawPath(mPath, mWomanPaint);


            } else {
                mPath.reset();
                mPath.moveTo(start - mItemWidthPX / 2, starty);
                mPath.lineTo(start - (start - end) / 2, endy);
                canvas.drawPath(mPath, mWomanPaint);

                mPath.reset();
                mPath.moveTo(start - (start - end) / 2, starty);
                mPath.lineTo(end + mItemWidthPX / 2, endy);
                canvas.drawPath(mPath, mManPaint);
            }


        } else { //start<0
            if (end > start) {
                if (end > 0) {

                    mPath.reset();
                    mPath.moveTo(start + mItemWidthPX / 2, starty);
                    mPath.lineTo((start + end) / 2, endy);
                    canvas.drawPath(mPath, mManPaint);

                    mPath.reset();
                    mPath.moveTo((start + end) / 2, starty);
                    mPath.lineTo(end - mItemWidthPX / 2, endy);
                    canvas.drawPath(mPath, mWomanPaint);
                } else {//end<0

                    mPath.reset();
                    mPath.moveTo(start + mItemWidthPX / 2, starty);
                    mPath.lineTo(-(Math.abs(start) + Math.abs(end)) / 2, endy);
                    canvas.drawPath(mPath, mManPaint);


                    mPath.reset();
                    mPath.moveTo(-(Math.abs(start) + Math.abs(end)) / 2, starty);
                    mPath.lineTo(end - mItemWidthPX / 2, endy);
                    canvas.drawPath(mPath, mWomanPaint);
                }


            } else {
                mPath.reset();
                mPath.moveTo(start - mItemWidthPX / 2, starty);
                mPath.lineTo(-(Math.abs(start) + Math.abs(end)) / 2, endy);
                canvas.drawPath(mPath, mWomanPaint);


                mPath.reset();
                mPath.moveTo(-(Math.abs(start) + Math.abs(end)) / 2, starty);
                mPath.lineTo(end + mItemWidthPX / 2, endy);
                canvas.drawPath(mPath, mManPaint);
            }

        }
    }

    /**
     * 设置点击监听
     */
    public void setOnFamilyClickListener(OnFamilyClickListener listener) {
        mOnFamilyClickListener = listener;
    }


    /**
     * Passes the flag to the helper; the view queries the helper only while building and when a
     * card is clicked, so a tree on screen keeps its cards until rebuilt.
     */
    public void setShowBottomSpouse(boolean su) {
        mDBHelper.setInquirySpouse(su);  //配偶
    }

    /**
     * Time of the last zoom-out step, throttling zoom-out to one step per 17 ms.
     */
    private long time1 = 0;

    /**
     * 0 when idle, otherwise the time of the last multi-touch event or pinch end; single-finger
     * panning is ignored until 200 ms after it.
     */
    private Long scaletime = 0l;
    private ScaleGestureDetector scaleDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With two or more fingers the event goes to the pinch detector. The pan anchor moves to
        // the finger that stays, pointer 1 when pointer 0 is lifting, so panning after the pinch
        // does not jump.
        if( event.getPointerCount() >= 2) {
            scaletime = System.currentTimeMillis();
            int keepIndex = (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0) ? 1 : 0;
            mLastTouchX = (int) event.getX(keepIndex);
            mLastTouchY = (int) event.getY(keepIndex);
            return scaleDetector.onTouchEvent(event);
        } else if (scaletime == 0 || System.currentTimeMillis() - scaletime > 200 ) {
            scaletime = Long.valueOf(0l);
            int x, y;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                // Panning scrolls opposite to the finger: moving right by 30 px lowers the scroll
                // x by 30 and the content follows the finger.
                case MotionEvent.ACTION_MOVE:
                    x = (int) event.getX();
                    y = (int) event.getY();
                    int deltaX = x - mLastTouchX;
                    int deltaY = y - mLastTouchY;
                    if (!isstartmove) {
                        isstartmove = true;
                        startx = (int) event.getX();
                    }
                    mCurrentX -= deltaX;
                    mCurrentY -= deltaY;
                    mLastTouchX = x;
                    mLastTouchY = y;
                    scrollTo(mCurrentX, mCurrentY);
                    break;
                // Release first shrinks a long-pressed card back; otherwise a tap, or a drag under
                // the touch slop horizontally, resets the zoom. Only horizontal travel is checked.
                case MotionEvent.ACTION_UP:

                    if (islongclick) {
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mlongview, "scaleX", mlongview.getScaleX(), 1);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mlongview, "scaleY", mlongview.getScaleY(), 1);
                        AnimatorSet animSet = new AnimatorSet();
                        animSet.setDuration(800);
                        animSet.setInterpolator(new SpringScaleInterpolator(0.3f));
                        animSet.playTogether(scaleX, scaleY);
                        animSet.start();//播放动画
                        islongclick = false;
                    } else {
                        if (isstartmove) {
                            int endx = (int) event.getX();
                            int width = Math.abs(endx - startx);
                            if (width < SCROLL_WIDTH) {
                                if (scale != 0) {
                                    scale = 0;
                                    invalidate();
                                }
                            }
                            isstartmove = false;
                        } else {
                            if (scale != 0) {
                                scale = 0;
                                invalidate();

                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Always consuming keeps this view receiving the rest of each gesture.
        return true;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        boolean intercept = false;
        int x, y;
        switch (event.getAction()) {
            // Every gesture seeds both the intercept origin and the pan anchor from the down
            // point, and the pan scroll from the current scroll.
            case MotionEvent.ACTION_DOWN:
                mLastInterceptX = (int) event.getX();
                mLastInterceptY = (int) event.getY();
                mCurrentX = getScrollX();
                mCurrentY = getScrollY();

                mLastTouchX = (int) event.getX();
                mLastTouchY = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                x = (int) event.getX();
                y = (int) event.getY();
                int deltaX = x - mLastInterceptX;
                int deltaY = y - mLastInterceptY;

                // Panning is taken from the cards once travel on either axis reaches the touch
                // slop, so small movements still count as taps on cards. The pan anchor is still
                // the down point, so the first pan step covers the whole distance moved so far.
                if (Math.abs(deltaX) >= SCROLL_WIDTH || Math.abs(deltaY) >= SCROLL_WIDTH) {
                    intercept = true;
                }

                break;

            case MotionEvent.ACTION_UP:
                intercept = false;
                break;


            default:
                break;
        }
        return intercept;
    }


    private boolean isstartmove;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float tempscale = 0;
        tempscale = (detector.getCurrentSpan() - detector.getPreviousSpan()) / 10;

        if (Math.abs(tempscale) < 0.1) {
            return false;
        }
        // The first step of a gesture is only recorded; later steps count only when they differ
        // from the last by more than 0.1.
        if (curscale == 0) {
            curscale = tempscale;
        } else {
            if (Math.abs(curscale - tempscale) > 0.1) {
                curscale = tempscale;

                // Zoom-in adds 0.07 while scale is below 3; zoom-out needs a step below -0.14,
                // scale above -0.7 and 17 ms since the last one, and subtracts 0.06, so scale can
                // end just past either limit.
                if (tempscale > 0) {
                    if (scale < 3) {
                        scale += 0.07;
                        invalidate();
                    }
                } else if (tempscale < -0.14) {
                    if (scale > -0.7 && System.currentTimeMillis() - time1 > 17) {//缩小70%
                        time1 = System.currentTimeMillis();
                        scale -= 0.06;
                        invalidate();
                    }

                }
            }

        }

        return true;
    }


    /**
     * Accepting every gesture start lets onScale receive all pinch steps.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    /**
     * Resets the step memory for the next pinch and stamps the end time that starts the 200 ms pan
     * lockout.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        curscale = 0;
        isscale = false;
        scaletime = System.currentTimeMillis();
    }

    /**
     * Times used to tell a double tap from a single tap on a card within a 200 ms window.
     */
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    private boolean isDoubleClick;


    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            // isclick flips on every tap and is cleared by the click paths; the delayed single-tap
            // runnable acts only while it is set.
            if(!isclick) {
                isclick = true;
            }else{
                isclick=false;
            }

            // A second tap within 200 ms of the first is a double tap: it asks the listener to
            // re-center on the tapped person, except on placeholder cards, and marks the pending
            // single tap as cancelled.
            if(firstClickTime>0){
                secondClickTime= System.currentTimeMillis();
                if (secondClickTime-firstClickTime<200){
                    FamilyBean bean = (FamilyBean) view.getTag();
                    if(bean!=null&& !"添加父亲".equals(bean.getName()) &&!"添加母亲".equals(bean.getName())) {
                        mOnFamilyClickListener.drawcenter(bean);
                    }
                    firstClickTime = 0;
                    isDoubleClick=true;
                    return;
                }
            }
            // A single tap is acted on only after 200 ms without a second tap; the runnable also
            // clears firstClickTime so a later tap starts a new window.
            firstClickTime=System.currentTimeMillis();
            isDoubleClick=false;
           view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstClickTime = 0;
                    if(!isDoubleClick&&isclick)
                    myclick(view);
                }
            }, 200);

        }
    };

    /**
     * While zoomed, a tap only resets the zoom; otherwise a long-pressed card is shrunk back, and
     * a plain tap disables the card and hands it to click.
     */
    private void myclick(View view) {

        if (!(scale == 0)){
            scale=0;
            isclick = false;
            invalidate();

        }else if (mOnFamilyClickListener != null) {

            if(!islongclick){
                if (scale != 0) {
                    scale = 0;
                    invalidate();
                } else {
                    view.setClickable(false);

                    click(view);



                }

                }else{

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 1);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleX(), 1);
                AnimatorSet animSet = new AnimatorSet();
                animSet.setDuration(800);
                animSet.setInterpolator(new SpringScaleInterpolator(0.3f));
                animSet.playTogether(scaleX, scaleY);
                animSet.start();//播放动画
                islongclick = false;
                isclick = false;
            }

        }
    }

    /**
     * Scratch fields for the last tapped person's parent lookup; nowbaen is reused for both the
     * father and the mother record.
     */
    private String nowfaid;
    private FamilyBean nowbaen;
    private String nowmaid;
    private boolean showaddmom;
    private  boolean showadddad;

    /**
     * The view is disabled by myclick before this runs; every path here re-enables it, the
     * ordinary path only when the shrink animation ends.
     */
    private void click(final View view) {


        FamilyBean bean1 = (FamilyBean) view.getTag();

        // Placeholder taps pass the centered person, not the placeholder bean, to addfather or
        // addmother.
        if ("添加父亲".equals(bean1.getName())) {
            mOnFamilyClickListener.addfather(mMyInfo);
            isclick = false;
            view.setClickable(true);

        } else if ("添加母亲".equals(bean1.getName())) {
            mOnFamilyClickListener.addmother(mMyInfo);
            isclick = false;
            view.setClickable(true);
        } else {
            // An ordinary card pops to 1.2 times its size; after 200 ms the pop is cancelled where
            // it stands and the card animates back from its current scale.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.2f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.2f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(800);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animSet.setInterpolator(new SpringScaleInterpolator(0.3f));
            animSet.playTogether(scaleX, scaleY);
            animSet.start();//播放动画
                view.postDelayed(new Runnable() {
                @Override
                public void run() {

                    animSet.cancel();
                    FamilyBean bean = (FamilyBean) view.getTag();
                    boolean islive = true;
                    // The father record is looked up by id; showaddmom is false only when it
                    // exists with a partner id. The mother record is then looked up, and
                    // showadddad is false only when it exists with a partner id.
                    nowfaid = bean.getFatherId();
                    nowmaid = bean.getMotherId();
                    nowbaen = mDBHelper.findFamilyById(nowfaid);
                    // islive stays true when alive is null and is false for any value other than
                    // "true".
                    if(bean!=null&&bean.getAlive()!=null){
                        islive = bean.getAlive().equals("true");
                    }


                    if (nowbaen != null && !TextUtils.isEmpty(nowbaen.getPartnerId())) { //如果存在
                        showaddmom = false;
                        nowbaen = mDBHelper.findFamilyById(nowmaid);

                        if (nowbaen != null && !TextUtils.isEmpty(nowbaen.getPartnerId())) {
                            showadddad=false;
                            mOnFamilyClickListener.onFamilySelect((FamilyBean) view.getTag(), showaddmom, showadddad, islive);
                        } else {
                            showadddad=true;
                            mOnFamilyClickListener.onFamilySelect((FamilyBean) view.getTag(), showaddmom, showadddad, islive);
                        }
                    } else {
                        showaddmom = true;
                        nowbaen = mDBHelper.findFamilyById(nowmaid);
                        if (nowbaen != null && !TextUtils.isEmpty(nowbaen.getPartnerId())) {
                            showadddad=false;
                            mOnFamilyClickListener.onFamilySelect((FamilyBean) view.getTag(), showaddmom, showadddad, islive);
                        } else {
                            showadddad=true;
                            mOnFamilyClickListener.onFamilySelect((FamilyBean) view.getTag(), showaddmom, showadddad, islive);
                        }
                    }
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 1);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleX(), 1);
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.setDuration(800);
                    animSet.setInterpolator(new SpringScaleInterpolator(0.3f));
                    animSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Re-enabling the card and clearing isclick only at the end of the
                            // shrink keeps repeated taps from starting overlapping selections.
                            view.setClickable(true);
                            isclick=false;

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animSet.playTogether(scaleX, scaleY);
                    animSet.start();//播放动画
                }
            }, 200);
        }
    }

    /**
     * Set and cleared by the tap listener and click paths; the delayed single-tap runnable checks
     * it.
     */
    private boolean isclick;
    /**
     * Set by drawFamilyTree and cleared after the first onDraw; onLayout positions cards and
     * scrolls only while it is set.
     */
    private boolean isdraw;
}
