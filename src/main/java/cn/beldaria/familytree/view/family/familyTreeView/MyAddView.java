/*
 * Shows a full-screen dimmed overlay of tappable tiles around one family member, laid out as a
 * menu centred on the screen. setRectAndBean stores the member and the can-add flags, then builds
 * the first menu. Tapping the add tile replaces it with relation tiles, filtered by the member's
 * partner, father and mother ids. Any other tile hides the overlay and passes its tag and the
 * member to the listener. Each tile's position is fixed with setLeft/setTop when it is created;
 * onLayout only reapplies that position at the fixed tile size. setRectAndBean must run before any
 * tap, because every click path reads familyBean.
 */
package cn.beldaria.familytree.view.family.familyTreeView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.DisplayUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.utils.SpringScaleInterpolator;

/**
 * 家谱成员操作选项的自定义View
 *
 */
public class MyAddView extends ViewGroup {
    /**
     * 删除
     */
    public static final int TAG_DELETE = 2;
    /**
     * 编辑
     */
    public static final int TAG_EDIT = 1;
    /**
     * 我
     */
    public static final int TAG_MY_INFO = 0;

    /**
     * 查看关系
     */
    public static final int TAG_BE_CENTER = -1;

    /**
     * 添加亲人
     */
    public static final int TAG_ADD = 3;

    /**
     * 添加母亲
     */
    public static final int TAG_ADD_MOTHER = 4;

    /**
     * 添加父亲
     */
    public static final int TAG_ADD_FATHER = 5;

    /**
     * 添加妻子
     */
    public static final int TAG_ADD_WIFE = 6;

    /**
     * 添加兄弟姐妹
     */
    public static final int TAG_ADD_BROTHER = 7;

    /**
     * 添加女儿
     */
    public static final int TAG_ADD_DAUGHTER = 8;

    /**
     * 添加儿子
     */
    public static final int TAG_ADD_SON = 9;

    /*
   添加丈夫
    */
    public static final int TAG_ADD_HUSBAND = 11;

    /**
     * These extra action codes are all 100 or more. addStep1Item uses that range to give them the
     * highlighted style, and setRectAndBean matches its addType argument against the same values.
     */
    private static final int ADD_CHAT = 100;
    private static final int ADD_INVATE = 101;
    private static final int ADD_ADDFRIEND = 102;
    private static final int ADD_JIBAI = 103;


    /**
     * 选项之间的间距dp
     */
    private static final int SPACE_WIDTH_DP = 15;
    /**
     * 选项之间的水平间距dp
     */
    private static final int SPACE_WIDTH = 44;
    /**
     * items之间的垂直间距
     */
    private static final int SPACE_HEIGHT = 26;
    /**
     * 每个Item的宽度dp
     */
    private static final int ITEM_WIDTH_DP = 53;
    /**
     * 每个item的高度dp
     */
    private static final int ITEM_HEIGHT_DP = 76;

    private FamilyBean familyBean;

    private MyAddViewClickListener listener;

    private boolean canAddMother;
    private boolean canAddFather;
    private int pendingOffsetX = 0;

    private int pendingOffsetY = 0;

    /**
     * Horizontal gap between relation tiles in the second menu, in pixels.
     */
    private int mSpaceWidth =
            DisplayUtil.dpToPx(SPACE_WIDTH);


    /**
     * Vertical gap between relation rows, from 26, the same number as SPACE_HEIGHT.
     */
    private int mSpaceHeight =
            DisplayUtil.dpToPx(26);


    /**
     * Read once when the view is constructed. Every tile coordinate is computed from mScreenWidth
     * / 2 and mContentHeight / 2, which are taken as the menu's centre point.
     */
    private int mScreenWidth = getResources().getDisplayMetrics().widthPixels;

    private int mContentHeight = getResources().getDisplayMetrics().heightPixels - 200;

    private int mItemWidth = DisplayUtil.dpToPx(ITEM_WIDTH_DP);

    private int mItemHeight = DisplayUtil.dpToPx(ITEM_HEIGHT_DP);
    /**
     * Half of the 15dp spacing. The first menu offsets tiles by SMALL_SPACE/2 on each side of the
     * centre, so neighbours end up about SMALL_SPACE apart. For example, if dpToPx(15) gives 30,
     * SMALL_SPACE is 15, each offset is 7 and the gap is 14px.
     */
    private final int SMALL_SPACE=DisplayUtil.dpToPx(SPACE_WIDTH_DP)/2;

    /**
     * Exact specs built once and reused by onMeasure. Every child is therefore measured at the
     * tile size, whatever its inflated layout asks for.
     */
    private int mItemWidthSpaceSpec = MeasureSpec.makeMeasureSpec(mItemWidth,
            MeasureSpec.EXACTLY);

    private int mItemHeightSpaceSpec = MeasureSpec.makeMeasureSpec(mItemHeight,
            MeasureSpec.EXACTLY);

    public MyAddView(Context context) {
        this(context, null, 0);
    }

    public MyAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Builds the details tile when the member has an avatar: a fixed-size tile with the avatar
     * image loaded. The coordinates stored by setLeft/setTop are what onLayout later reads back.
     */
    private void addAvatarItem(int x, int y, String name, final int tag) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rlWoman = layoutInflater.inflate(R.layout.item_add_myinfo, this, false);
        rlWoman.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, mItemHeight));
        rlWoman.setLeft(x);
        rlWoman.setTop(y);
        rlWoman.setTag(tag);
        TextView itemtTextView = (TextView) rlWoman.findViewById(R.id.additem_myinfo_tv);
        itemtTextView.setText(name);
        ImageView img = (ImageView) rlWoman.findViewById(R.id.additem_myinfo_icon_iv);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(img, familyBean.getAvatar());
        rlWoman.setOnClickListener(itemClickListener);
        animateIn(rlWoman);
        addView(rlWoman);
    }

    /**
     * Builds the member's own tile at the centre of the relation menu. With no avatar, gender "0"
     * gets the man background and icon, any other non-empty gender gets the woman ones, and an
     * empty gender keeps the layout's defaults. The icon is centred unscaled in all three cases.
     */
    private void addGenderItem(int x, int y, String name, final int tag) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rlWoman = layoutInflater.inflate(R.layout.item_add_myinfo2, this, false);
        rlWoman.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, mItemHeight));
        rlWoman.setLeft(x);
        rlWoman.setTop(y);
        rlWoman.setTag(tag);
        TextView itemtTextView = (TextView) rlWoman.findViewById(R.id.additem_myinfo_tv);
        RelativeLayout rl=( RelativeLayout) rlWoman.findViewById(R.id.additem_myinfo_rl);
        itemtTextView.setText(name);
        ImageView img = (ImageView) rlWoman.findViewById(R.id.additem_myinfo_icon_iv);
        if (TextUtils.isEmpty(familyBean.getAvatar())) {
            if (!TextUtils.isEmpty(familyBean.getGender())) {
                if (familyBean.getGender().equals("0")) {
                    rl.setBackgroundResource(R.drawable.bg_man);
                    img.setImageResource(R.drawable.img_men);
                } else {
                    rl.setBackgroundResource(R.drawable.bg_woman);
                    img.setImageResource(R.drawable.img_woman);
                }
            }

            img.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            ImageLoadMnanger.INSTANCE.loadDefaultImage(img, familyBean.getAvatar());
        }
        rlWoman.setOnClickListener(itemClickListener);
        animateIn(rlWoman);
        addView(rlWoman);
    }

    /**
     * Builds a first-menu tile from a fixed icon resource. Tags of 100 or more, the ADD_* actions,
     * get green text, a highlight background and 4px padding so they stand apart from the four
     * standard tiles.
     */
    private void addStep1Item(int x, int y, String name, final int tag, int imageResId) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rlWoman = layoutInflater.inflate(R.layout.item_add_step1, this, false);
        rlWoman.setLeft(x);
        rlWoman.setTop(y);
        rlWoman.setTag(tag);

        TextView itemtTextView = (TextView) rlWoman.findViewById(R.id.additem_step1_tv);
        ImageView imageView = (ImageView) rlWoman.findViewById(R.id.additem_step1_iv);
        imageView.setImageResource(imageResId);
        itemtTextView.setText(name);
        if(tag>=100) {
            itemtTextView.setTextColor(Color.parseColor("#87A734"));
            rlWoman.setBackgroundResource(R.drawable.shape_becenter_select);
            rlWoman.setPadding(4,4,4,4);

        }

        rlWoman.setOnClickListener(itemClickListener);
        animateIn(rlWoman);
        addView(rlWoman);
    }

    /**
     * Builds a relation tile whose background is chosen by tag parity. Even tags (mother 4, wife
     * 6, daughter 8) get the woman background; odd tags (father 5, brother 7, son 9, husband 11)
     * get the man background.
     */
    private void addStep2Item(int x, int y, String name, final int tag, int imageResId) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rlWoman = layoutInflater.inflate(R.layout.item_add_step2, this, false);
        rlWoman.setLeft(x);
        rlWoman.setTop(y);
        rlWoman.setTag(tag);

        TextView itemtTextView = (TextView) rlWoman.findViewById(R.id.additem_step1_tv);
        ImageView imageView = (ImageView) rlWoman.findViewById(R.id.additem_step1_iv);
        RelativeLayout rl = (RelativeLayout) rlWoman.findViewById(R.id.add_step2_rl);
        imageView.setImageResource(imageResId);
        itemtTextView.setText(name);

        if (tag % 2==0) {
            rl.setBackgroundResource(R.drawable.bg_woman);
        } else {
            rl.setBackgroundResource(R.drawable.bg_man);
        }

        rlWoman.setOnClickListener(itemClickListener);
        animateIn(rlWoman);
        addView(rlWoman);
    }

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // TAG_ADD swaps the first menu for the relation choices and keeps the overlay shown.
            // Any other tag hides the overlay and hands the tag and the member to the listener.
            if ((int) v.getTag() == TAG_ADD) {
                addAllItems();
            } else {
                setVisibility(View.GONE);
                // The listener must have been set with setListener before any tile other than the
                // add tile is tapped.
                listener.click((int) v.getTag(), familyBean);
            }
        }

        // Lays out a cross around the member: spouse to the right, siblings to the left, parents
        // above and children below. The member tile is added last, so it is drawn over any
        // overlapping neighbour.
        private void addAllItems() {
            removeAllViews();
            // A spouse tile appears only when partnerId is empty or "0". Gender "0" offers a wife;
            // any other gender offers a husband.
            if (TextUtils.isEmpty(familyBean.getPartnerId()) || familyBean.getPartnerId().equals("0")) {
                if (familyBean.getGender().equals("0")) {
                    addStep2Item(mScreenWidth / 2 + mSpaceWidth + mItemWidth / 2, mContentHeight / 2 - mItemHeight / 2, "妻子", TAG_ADD_WIFE, R.drawable.img_woman);
                } else {
                    addStep2Item(mScreenWidth / 2 + mSpaceWidth + mItemWidth / 2, mContentHeight / 2 - mItemHeight / 2, "丈夫", TAG_ADD_HUSBAND, R.drawable.img_men);
                }
            }
            // A parent tile appears only when that parent's id is empty and the matching flag
            // passed to setRectAndBean allows it.
            if (TextUtils.isEmpty(familyBean.getFatherId())&&canAddFather) {
                addStep2Item(mScreenWidth / 2 - mSpaceWidth - mItemWidth / 2 - (mItemWidth - mSpaceWidth)/2, mContentHeight / 2 - mItemHeight - mSpaceHeight - mItemHeight / 2, "父亲", TAG_ADD_FATHER, R.drawable.img_men);
            }
            if (TextUtils.isEmpty(familyBean.getMotherId())&&canAddMother) {
                addStep2Item(mScreenWidth / 2 + mItemWidth / 2-(mItemWidth-mSpaceWidth)/2, mContentHeight / 2 - mItemHeight - mSpaceHeight - mItemHeight / 2, "母亲", TAG_ADD_MOTHER, R.drawable.img_woman);
            }
            // The sibling tile is one tile width plus one gap left of the member's left edge; it
            // always appears, whatever the member's data.
            addStep2Item(mScreenWidth / 2 - mItemWidth - mSpaceWidth - mItemWidth / 2, mContentHeight / 2 - mItemHeight / 2, "兄弟\n姐妹", TAG_ADD_BROTHER, R.drawable.img_men);

            addStep2Item(mScreenWidth / 2 + mItemWidth / 2 - (mItemWidth - mSpaceWidth) / 2, mContentHeight / 2 + mItemHeight / 2 + mSpaceHeight, "女儿", TAG_ADD_DAUGHTER, R.drawable.img_woman);

            addStep2Item(mScreenWidth / 2 - mSpaceWidth - mItemWidth / 2 -(mItemWidth - mSpaceWidth) / 2, mContentHeight / 2 + mItemHeight / 2 + mSpaceHeight, "儿子", TAG_ADD_SON, R.drawable.img_men);

            addGenderItem(mScreenWidth / 2  - mItemWidth / 2, mContentHeight / 2 - mItemHeight / 2,familyBean.getName() , TAG_MY_INFO);

        }
    };

    private void layoutChild(View child, int l, int t, int childWidth, int childHeight) {
        child.layout(l, t, l + childWidth, t + childHeight);
    }

    /**
     * Scales the tile from 0 to full size on both axes together over 1000ms, using a spring
     * interpolator. It starts before addView, so the tile's first frame is already at scale 0.
     */
    private void animateIn(View v) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000);
        set.setInterpolator(new SpringScaleInterpolator(0.6f));
        set.playTogether(scaleX, scaleY);
        set.start();
    }

    /**
     * Clears any previous menu and builds a 2x2 grid: details top-left, relation top-right, add
     * bottom-left and edit bottom-right. The rows and columns are separated by about SMALL_SPACE.
     */
    public void setRectAndBean(FamilyBean familyBean, boolean canAddMother, boolean canAddFather, int addType) {
        removeAllViews();
        this.familyBean = familyBean;
        this.canAddMother=canAddMother;
        this.canAddFather=canAddFather;
        addStep1Item(mScreenWidth / 2 + SMALL_SPACE/2, mContentHeight / 2 + mItemHeight / 2 + SMALL_SPACE/2, "编辑\n资料", TAG_EDIT, R.drawable.icon_editdata);
        addStep1Item(mScreenWidth / 2 - mItemWidth - SMALL_SPACE/2, mContentHeight / 2 + mItemHeight / 2 + SMALL_SPACE/2, "添加\n亲人", TAG_ADD, R.drawable.icon_addrelatives);
        // Without an avatar the details tile uses a fixed head picture: gender "1" gets pic_head,
        // any other value pic_head_men.
        if (TextUtils.isEmpty(familyBean.getAvatar())) {
            if (familyBean.getGender().equals("1")) {
                addStep1Item(mScreenWidth / 2 - mItemWidth - SMALL_SPACE/2, mContentHeight / 2 - mItemHeight / 2 - SMALL_SPACE/2, "查看\n详情", TAG_MY_INFO, R.drawable.pic_head);
            } else {
                addStep1Item(mScreenWidth / 2 - mItemWidth - SMALL_SPACE/2, mContentHeight / 2 - mItemHeight / 2 - SMALL_SPACE/2, "查看\n详情", TAG_MY_INFO, R.drawable.pic_head_men);
            }
        } else {
            addAvatarItem(mScreenWidth / 2 - mItemWidth - SMALL_SPACE/2, mContentHeight / 2 - mItemHeight / 2 - SMALL_SPACE/2, "查看\n详情", TAG_MY_INFO);
        }
        addStep1Item(mScreenWidth / 2 + SMALL_SPACE/2, mContentHeight / 2 - mItemHeight / 2 - SMALL_SPACE/2, "查看\n关系", TAG_BE_CENTER, R.drawable.icon_viewrelation);

        // An addType of 100 to 103 adds one extra action tile above the top-right tile. Its y is
        // one tile height plus SMALL_SPACE higher, keeping the same gap. Any other addType adds
        // nothing.
        if (addType==103){
            addStep1Item(mScreenWidth / 2 + SMALL_SPACE/2, mContentHeight / 2 - mItemHeight / 2 - SMALL_SPACE/2-mItemHeight-SMALL_SPACE, "追思\n祭拜",ADD_JIBAI, R.drawable.jibai);
        }else if (addType==100){
            addStep1Item(mScreenWidth / 2 + SMALL_SPACE/2, mContentHeight / 2 - mItemHeight / 2 - SMALL_SPACE/2-mItemHeight-SMALL_SPACE, "发起\n聊天",ADD_CHAT, R.drawable.familytree_chat);
        }else if (addType==102){
            addStep1Item(mScreenWidth / 2 + SMALL_SPACE/2, mContentHeight / 2 - mItemHeight / 2 - SMALL_SPACE/2-mItemHeight-SMALL_SPACE, "添加\n好友",ADD_ADDFRIEND, R.drawable.familytree_addfriend);
        }else if (addType==101){
            addStep1Item(mScreenWidth / 2 + SMALL_SPACE/2, mContentHeight / 2 - mItemHeight / 2 - SMALL_SPACE/2-mItemHeight-SMALL_SPACE, "邀请\n加入",ADD_INVATE, R.drawable.familytree_invate);
        }

    }

    public void setListener(MyAddViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped tile's tag, either a TAG_* value or an ADD_* code, together with the
     * member the menu was built for.
     */
    public interface MyAddViewClickListener {
        void click(int tag, FamilyBean bean);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sets the overlay's background to black at alpha cc, about 80% opaque, on every draw.
        setBackgroundColor(Color.parseColor(("#cc000000")));
    }

    /**
     * Ignores the bounds passed in. Each child is placed at the left/top it was given at creation
     * and sized to one tile, so repeated layout passes leave it where it is.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            layoutChild(child, child.getLeft(), child.getTop(), mItemWidth, mItemHeight);
        }
    }

    /**
     * Children are forced to the exact tile size. The overlay's own size is left to the default
     * ViewGroup measurement.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            //测量元素View
            View child = getChildAt(i);

            child.measure(mItemWidthSpaceSpec, mItemHeightSpaceSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the gesture, so the ACTION_UP arrives here. A
        // release that no tile consumed hides the overlay without calling the listener.
        if (event.getAction() == MotionEvent.ACTION_UP && getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
        return true;
    }
}
