/*
 * Shows a dimmed full-screen overlay of menu items arranged around a family member. setRectAndBean
 * must run first: it stores the member and the add-parent flags, then builds a 2x2 grid (details,
 * view relation, add relatives, edit) plus an optional action item above it. Tapping add relatives
 * swaps the grid for a cross of relative choices around the member, which the stored member and
 * flags decide; any other item hides the overlay and passes its tag and the member to the
 * listener. Children keep the left/top set at creation, are measured at one fixed item size, and
 * pop in with a spring scale animation.
 */
package cn.beldaria.familytreeview.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.DisplayUtil;
import cn.beldaria.familytreeview.R;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytreeview.utils.SpringScaleInterpolator;

public class MyAddView extends ViewGroup {
    private static final int ITEM_WIDTH_DP = 53;
    private static final int ITEM_HEIGHT_DP = 76;
    /**
     * Display size read once in the constructor; each item position is computed from the centre of
     * this area.
     */
    private int screenWidth;//屏幕宽度 px
    private int screenHeight;//屏幕高度 px
    private int mItemWidthPX;//子项高宽
    private int mItemHeightPX;
    private int startx;
    /**
     * Horizontal and vertical gaps used only by the second-step layout in createAddView; the first
     * grid uses mSpacePX instead.
     */
    private int space_w = DisplayUtil.dpToPx(44);
    private int space_h = DisplayUtil.dpToPx(26);
    public void setListener(MyAddViewClickListener listener) {
        this.listener = listener;
    }

    private boolean isstartmove;

    /**
     * Whether the add-mother and add-father choices may appear in the second step; both are also
     * gated on the member having no mother or father id.
     */
    private boolean showaddmom,showadddad;
    private FamilyBean bean;
    private int mWidthMeasureSpec;
    private int mHeightMeasureSpec;
    //子项距离
    private static final int SPACE_WIDTH_DP =15;
    private static final int SPACE_WIDTH=44;
    private static final int SPACE_HEIGHT=26;
    /**
     * Half of a 15dp gap; the first grid offsets items by half of this again on each side of the
     * centre lines.
     */
    private final int mSpacePX = DisplayUtil.dpToPx(SPACE_WIDTH_DP) / 2;
    /**
     * Optional action codes; they double as view tags, and any tag of ADD_CHAT or above gets the
     * highlighted style in createView.
     */
    private static final int ADD_CHAT = 100,ADD_INVATE = 101,ADD_ADDFRIEND = 102,ADD_JIBAI = 103;
    private MyAddViewClickListener listener;

    /**
     * Clears earlier items so repeated calls do not stack grids. Example with screenWidth 1080,
     * mItemWidthPX 106, mSpacePX 15: edit sits at left 540+7=547, add relatives at 540-106-7=427
     * and ends at 533, leaving a 14px gap split around the centre line.
     */
    public void setRectAndBean(FamilyBean bean,boolean visghourmom,boolean visghodad, int addChat) {
        removeAllViews();
        this.bean = bean;
        this.showaddmom=visghourmom;
        this.showadddad=visghodad;

        createView(screenWidth / 2 + mSpacePX / 2, screenHeight / 2 + mItemHeightPX / 2 + mSpacePX / 2, "编辑\n资料", TAG_EDIT,R.drawable.icon_editdata);
        createView(screenWidth / 2 - mItemWidthPX - mSpacePX / 2, screenHeight / 2 + mItemHeightPX / 2 + mSpacePX / 2, "添加\n亲人", TAG_ADD,R.drawable.icon_addrelatives);
        // With no avatar a bundled head drawable is picked by gender; otherwise createMyView loads
        // the avatar URL.
        if(TextUtils.isEmpty(bean.getAvatar())){
            if (bean.getGender().equals("1")) {
                createView(screenWidth / 2 - mItemWidthPX - mSpacePX / 2, screenHeight / 2 - mItemHeightPX / 2 - mSpacePX / 2, "查看\n详情", TAG_MY_INFO,R.drawable.pic_head);
            }else{
                createView(screenWidth / 2 - mItemWidthPX - mSpacePX / 2, screenHeight / 2 - mItemHeightPX / 2 - mSpacePX / 2, "查看\n详情", TAG_MY_INFO,R.drawable.pic_head_men);
            }
        }else{
            createMyView(screenWidth / 2 - mItemWidthPX - mSpacePX / 2, screenHeight / 2 - mItemHeightPX / 2 - mSpacePX / 2, "查看\n详情", TAG_MY_INFO);
        }

        createView(screenWidth / 2 + mSpacePX / 2, screenHeight / 2 - mItemHeightPX / 2 - mSpacePX / 2, "查看\n关系", TAG_BE_CENTER,R.drawable.icon_viewrelation);
        // The extra item sits one item height plus one gap above view relation; addChat values
        // other than the four codes add nothing.
        if(addChat==ADD_JIBAI){
            createView(screenWidth / 2 + mSpacePX / 2, screenHeight / 2 - mItemHeightPX / 2 - mSpacePX / 2 - mItemHeightPX - mSpacePX, "追思\n祭拜", ADD_JIBAI,R.drawable.jibai);
        }else if(addChat==ADD_CHAT){
            createView(screenWidth / 2 + mSpacePX / 2, screenHeight / 2 - mItemHeightPX / 2 - mSpacePX / 2 - mItemHeightPX - mSpacePX, "发起\n聊天", ADD_CHAT,R.drawable.familytree_chat);
        }else if(addChat==ADD_ADDFRIEND){
            createView(screenWidth / 2 + mSpacePX / 2, screenHeight / 2 - mItemHeightPX / 2 - mSpacePX / 2 - mItemHeightPX - mSpacePX, "添加\n好友", ADD_ADDFRIEND,R.drawable.familytree_addfriend);
        }else if(addChat==ADD_INVATE){
            createView(screenWidth / 2 + mSpacePX / 2, screenHeight / 2 - mItemHeightPX / 2 - mSpacePX / 2 - mItemHeightPX - mSpacePX, "邀请\n加入", ADD_INVATE,R.drawable.familytree_invate);
        }
    }
    /**
     * Tags returned to the listener. In createView2 even tags (mother 4, wife 6, daughter 8) get
     * the woman background and odd tags (father 5, brother 7, son 9, husband 11) the man
     * background.
     */
    public static final int TAG_MY_INFO=0;
    public static final int TAG_EDIT = 1;
    public static final int TAG_DELETE = 2;
    public static final int TAG_ADD = 3;
    public static final int TAG_ADD_MOTHER = 4;
    public static final int TAG_ADD_FATHER = 5;
    public static final int TAG_ADD_WIFE = 6;
    public static final int TAG_ADD_BROTHER = 7;
    public static final int TAG_ADD_DAUGHTER = 8;
    public static final int TAG_ADD_SON = 9;
    public static final int TAG_BE_CENTER = -1;
    public static final int TAG_ADD_HUSBAND=11;

    /**
     * Same as createView but uses the avatar layout, loads bean's avatar, and needs setRectAndBean
     * to have set bean.
     */
    private void createMyView(int left, int top, String text, int tag) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_add_myinfo, this,false);
        // Explicit params because the inflate call does not attach the view and so leaves it
        // without parent-based params.
        view.setLayoutParams(new LayoutParams(mItemWidthPX,mItemHeightPX));
        view.setLeft(left);
        view.setTop(top);
        view.setTag(tag);
        TextView tv = (TextView) view.findViewById(R.id.additem_myinfo_tv);
        tv.setText(text);
        ImageView iv= (ImageView) view.findViewById(R.id.additem_myinfo_icon_iv);
        ImageLoadMnanger.INSTANCE.loadImage(iv,bean.getAvatar());
        view.setOnClickListener(click);
        startanmiotor(view);
        addView(view);
    }
    /**
     * Scales both axes from 0 to 1 together over 1000 ms; the animator starts before addView, so
     * the first frame already uses scale 0.
     */
    private void startanmiotor(View view) {
        ObjectAnimator animatorx = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator animatory = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000);
        set.setInterpolator(new SpringScaleInterpolator(0.6f));//反弹
        set.playTogether(animatorx, animatory);
        set.start();
    }

    public MyAddView(Context context) {
        this(context, null);
    }

    public MyAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The usable height is cut by a fixed 200 px, which moves every vertical centre used for
        // placement up by 100 px.
        screenHeight-=200;
        mItemWidthPX = DisplayUtil.dpToPx(ITEM_WIDTH_DP);
        mItemHeightPX = DisplayUtil.dpToPx(ITEM_HEIGHT_DP);
        // Exact specs so every child measures to the item size whatever its layout asks for.
        mWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mItemWidthPX, MeasureSpec.EXACTLY);
        mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeightPX, MeasureSpec.EXACTLY);
    }

    /**
     * Lays each child out at the left/top it was given when created, with the fixed item size,
     * instead of computing positions here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            //布局回退重置，子View在测量的时候不要摆放偏移了。
            setChildViewFrame(child, child.getLeft(), child.getTop(), mItemWidthPX, mItemHeightPX);
        }
    }

    private void setChildViewFrame(View child, int left, int top, int width, int height) {
        child.layout(left, top, width + left, height + top);
    }

    /**
     * Children get the fixed exact specs; super then sizes the overlay itself from the specs its
     * parent passes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is reapplied on every draw as 80% opaque black.
        setBackgroundColor(Color.parseColor("#cc000000"));//alpha(80%)显示黑色
    }

    /**
     * Step-one item: icon and label set, then highlighted green with a selected border and 4px
     * padding when it is one of the action codes.
     */
    private void createView(int left, int top, String text, int tag,int res) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_add_step1, this,false);
        view.setLeft(left);
        view.setTop(top);
        view.setTag(tag);
        TextView tv = (TextView) view.findViewById(R.id.additem_step1_tv);
        ImageView iv= (ImageView) view.findViewById(R.id.additem_step1_iv);
        iv.setImageResource(res);
        tv.setText(text);
        if(tag>=ADD_CHAT){
            tv.setTextColor(Color.parseColor("#87A734"));
            view.setBackgroundResource(R.drawable.shape_becenter_select);
            view.setPadding(4,4,4,4);
        }
        view.setOnClickListener(click);
        startanmiotor(view);
        addView(view);
    }
    /**
     * Step-two relative choice; the tag's parity picks the background of the inner layout.
     */
    private void createView2(int left, int top, String text, int tag,int res) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_add_step2, this,false);
        view.setLeft(left);
        view.setTop(top);
        view.setTag(tag);
        TextView tv = (TextView) view.findViewById(R.id.additem_step1_tv);
        ImageView iv= (ImageView) view.findViewById(R.id.additem_step1_iv);
        RelativeLayout rl= (RelativeLayout) view.findViewById(R.id.add_step2_rl);
        iv.setImageResource(res);
        tv.setText(text);
        if(tag%2==0){
            rl.setBackgroundResource(R.drawable.bg_woman);
        }else{
            rl.setBackgroundResource(R.drawable.bg_man);
        }
        view.setOnClickListener(click);
        startanmiotor(view);
        addView(view);
    }

    /**
     * Consumes every touch on the overlay so views beneath get none; a lift on the empty area
     * hides it, while taps on items reach their own click listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_UP){
            if(getVisibility()==VISIBLE) {
                setVisibility(GONE);
            }
        }
        return true;
    }

    /**
     * One listener for all items, telling them apart by the integer tag set at creation.
     */
    private OnClickListener click=new OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag= (int) v.getTag();
            if(tag==TAG_ADD){
                //显示增加界面
                createAddView();
            }else{
                //回调回去
                setVisibility(GONE);
                // The overlay is hidden before the callback, so the listener sees it already gone;
                // the listener must be set beforehand.
                listener.click((int) v.getTag(),bean);
            }
        }

        // Rebuilds the children as a cross: parents above, partner right, siblings left, children
        // below, the member in the middle.
        private void createAddView() {
            removeAllViews();
                // A partner choice appears only when partnerId is empty or "0"; gender "0" offers
                // a wife, any other value a husband.
                if(TextUtils.isEmpty(bean.getPartnerId())||bean.getPartnerId().equals("0")) {
                    if (bean.getGender().equals("0")) {
                        createView2(screenWidth / 2 + space_w+mItemWidthPX/2, screenHeight / 2 - mItemHeightPX / 2, "妻子", TAG_ADD_WIFE,R.drawable.img_woman);
                    } else {
                        createView2(screenWidth / 2 + space_w+mItemWidthPX/2, screenHeight / 2 - mItemHeightPX / 2, "丈夫", TAG_ADD_HUSBAND,R.drawable.img_men);
                    }
                }
                if (TextUtils.isEmpty(bean.getFatherId()) && showadddad) {
                    // Father and mother sit one item height plus space_h above the middle row,
                    // shifted by (mItemWidthPX-space_w)/2 to pair them over the centre.
                    createView2(screenWidth / 2 - space_w-mItemWidthPX/2 -(mItemWidthPX-space_w)/2, screenHeight / 2 - mItemHeightPX-space_h - mItemHeightPX / 2, "父亲", TAG_ADD_FATHER,R.drawable.img_men);
                }
                if (TextUtils.isEmpty(bean.getMotherId()) && showaddmom) {
                    createView2(screenWidth / 2+mItemWidthPX/2-(mItemWidthPX-space_w)/2 , screenHeight / 2 - mItemHeightPX-space_h- mItemHeightPX / 2, "母亲", TAG_ADD_MOTHER,R.drawable.img_woman);
                }
                // Siblings, daughter and son are offered for every member, with no check on the
                // bean.
                createView2(screenWidth / 2 - mItemWidthPX - space_w - mItemWidthPX/2, screenHeight / 2 - mItemHeightPX / 2, "兄弟\n姐妹", TAG_ADD_BROTHER,R.drawable.img_men);
                createView2(screenWidth / 2 + mItemWidthPX/2-(mItemWidthPX-space_w)/2, screenHeight / 2 + mItemHeightPX / 2+space_h, "女儿", TAG_ADD_DAUGHTER,R.drawable.img_woman);
                createView2(screenWidth / 2 - space_w-mItemWidthPX/2-(mItemWidthPX-space_w)/2, screenHeight / 2 + mItemHeightPX / 2+space_h, "儿子", TAG_ADD_SON,R.drawable.img_men);
            // The centre item keeps TAG_MY_INFO, so tapping it hides the overlay and reports the
            // details tag.
            createMyView2(screenWidth / 2 - mItemWidthPX / 2, screenHeight / 2 - mItemHeightPX / 2, bean.getName(), TAG_MY_INFO);
        }
    };

    /**
     * Centre item of the second step: shows the avatar if one exists, else a gender-based
     * background and image.
     */
    private void createMyView2(int left, int top, String text, int tag) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_add_myinfo2, this,false);
        view.setLayoutParams(new LayoutParams(mItemWidthPX,mItemHeightPX));
        view.setLeft(left);
        view.setTop(top);
        view.setTag(tag);
        TextView tv = (TextView) view.findViewById(R.id.additem_myinfo_tv);
        RelativeLayout rl= (RelativeLayout) view.findViewById(R.id.additem_myinfo_rl);
        tv.setText(text);
        ImageView iv= (ImageView) view.findViewById(R.id.additem_myinfo_icon_iv);
        if(!TextUtils.isEmpty(bean.getAvatar())){
            ImageLoadMnanger.INSTANCE.loadImage(iv,bean.getAvatar());
        }else{
            // An empty gender leaves the layout's default background and image; gender "0" gets
            // the man style, anything else the woman style.
            if(!TextUtils.isEmpty(bean.getGender())){
                if(bean.getGender().equals("0")){
                    rl.setBackgroundResource(R.drawable.bg_man);
                    iv.setImageResource(R.drawable.img_men);
                }else{
                    rl.setBackgroundResource(R.drawable.bg_woman);
                    iv.setImageResource(R.drawable.img_woman);
                }
            }
            // Centred without scaling so the bundled drawable keeps its own size inside the frame.
            iv.setScaleType(ImageView.ScaleType.CENTER);
        }
        view.setOnClickListener(click);
        startanmiotor(view);
        addView(view);
    }

    /**
     * Receives the clicked item's tag (a TAG_ constant or action code) and the member the overlay
     * was built for.
     */
    public interface MyAddViewClickListener{
        void click(int tag,FamilyBean bean);
    }
}
