/*
 * Shows image URLs as ImageViews with a fixed gap between them. A single image gets one view two
 * thirds of the available width; several images go in rows of three, or two per row for exactly
 * four. setList stores the list and, once the shared static MAX_WIDTH is known, sizes the layout
 * params before initView builds the rows. Until then initView adds only a placeholder child so
 * that a measure pass runs; onMeasure then derives MAX_WIDTH from the width spec and calls setList
 * again. Each created view is appended to mViewList and reports its index to the
 * OnItemClickListener on tap.
 */
package cn.beldaria.familytree.view.circlefriend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.beldaria.familytree.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图展示控件：单张图片按比例显示，多张图片按行排列
 */
public class MultiImageView extends LinearLayout {

    /**
     * Static, so every instance shares it: the first instance measured with a non-zero width fixes
     * it for all later ones, which then skip the measure-and-retry step.
     */
    public static int MAX_WIDTH = 0;
    private List<String> imagesList;//保存所有的图片的地址：<String>
    //以下代码适配每行最多三张图片
    private int pxImagePadding;
    private int pxOneMaxWandH;//单图时候使用的边长，三分之二
    private int pxMoreWandH = 0;//每张图片的边长
    public Context mContext;
    private LayoutParams onePicPara;//单张图片的时候的显示参数
    private LayoutParams morePara, moreParaColumnFirst;//多张图片的显示参数
    private LayoutParams rowPara;//多张图片时每一行LinearLayout的显示参数
    /**
     * Overwritten on each multi-image layout; createImageView reads it to find the first view of
     * each row, so it must be set before the views are created.
     */
    private int MAX_PER_ROW_COUNT = 3;//每行三张
    private OnItemClickListener mOnItemClickListener;
    private boolean hasTag = false;

    public MultiImageView(Context context) {
        super(context);
        this.mContext = context;
        // A 3dp gap, used as the left margin between images and as the top padding between rows.
        pxImagePadding = DisplayUtil.dp2px(mContext, 3f);//图片间的直接空隙
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        pxImagePadding = DisplayUtil.dp2px(mContext, 3f);//图片间的直接空隙
    }

    /**
     * 已创建的图片控件列表
     */
    List<ImageView> mViewList = new ArrayList<>();

    public List<ImageView> getViewList() {
        return mViewList;
    }

    /**
     * 根据imageView的数量初始化不同的View布局,还要为每一个View作点击效果
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();
        // The early return means no images are added until onMeasure sets MAX_WIDTH and calls
        // setList again.
        if (MAX_WIDTH == 0) {
            //为了触发onMeasure()来测量MultiImageView的最大宽度，最大宽度为测量宽度除去自身的paddingLeft和paddingRight
            addView(new View(getContext()));
            return;
        }
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        if (imagesList.size() == 1) {
            //单张图片的时候的加入单张的参数
            addView(createImageView(0, false));
        } else {
            //图片列表中图片数量超过1时
            int allImageSize = imagesList.size();

            // For example, 5 images give 3 per row and 5/3 + 1 = 2 rows, 4 images give 2 per row
            // and 2 full rows, and 9 images give 3 rows.
            MAX_PER_ROW_COUNT = allImageSize == 4 ? 2 : 3;//每行的最大个数
            int rowCount = allImageSize / MAX_PER_ROW_COUNT + (allImageSize % MAX_PER_ROW_COUNT > 0 ? 1 : 0);// 行数
            for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
                //循环加入行(每行一个LinearLayout)
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowPara);//新的一行的参数
                if (rowCursor != 0) {
                    //加入行之间的间隔
                    rowLayout.setPadding(0, pxImagePadding, 0, 0);
                }
                int columnCount = MAX_PER_ROW_COUNT;
                // Only the last row can be short: for 5 images it gets 5 % 3 = 2 columns. Image
                // indexes run row by row as rowCursor * MAX_PER_ROW_COUNT + columnCursor.
                if (allImageSize % MAX_PER_ROW_COUNT != 0) {//图片总数不是每行个数的整数倍
                    if (rowCursor == rowCount - 1) {
                        //最后一行
                        columnCount = allImageSize % MAX_PER_ROW_COUNT;
                    }
                }

                addView(rowLayout);
                //根据行数下标，获取本行的图片
                for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
                    rowLayout.addView(createImageView(rowCursor * MAX_PER_ROW_COUNT + columnCursor, true));
                }
            }
        }

    }

    /**
     * 初始化参数
     */
    private void initImageLayoutParams() {
        // A single image is capped at two thirds of MAX_WIDTH in width, and its height wraps the
        // drawable.
        onePicPara = new LayoutParams(pxOneMaxWandH, LayoutParams.WRAP_CONTENT);
        //两张或多张时图片宽高
        moreParaColumnFirst = new LayoutParams(pxMoreWandH, pxMoreWandH);
        // The first image in a row has no left margin and the others get pxImagePadding, so a full
        // row spans 3 * pxMoreWandH + 2 * pxImagePadding, which is at most MAX_WIDTH.
        morePara = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara.setMargins(pxImagePadding, 0, 0, 0);
        rowPara = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 首次测量时确定最大宽度并重新布局图片
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only while MAX_WIDTH is 0; a zero width result leaves it 0, so the step is retried
        // on the next measure.
        if (MAX_WIDTH == 0) {//=0时，进入
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width - getPaddingLeft() - getPaddingRight();
                if (imagesList != null && imagesList.size() > 0) {
                    // Calling setList again computes the sizes and replaces the placeholder with
                    // image rows; it clears mViewList first, so no view is listed twice.
                    setList(imagesList, false);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 返回MultiImageView的最大宽度
     *
     * @param widthMeasureSpec
     * @return
     */
    private int measureWidth(int widthMeasureSpec) {
        // UNSPECIFIED mode leaves the result at 0, which onMeasure treats as no usable width.
        int result = 0;
        final int specMode = MeasureSpec.getMode(widthMeasureSpec);//获取测量模式
        final int specSize = MeasureSpec.getSize(widthMeasureSpec);//获取测量的宽度
        if (specMode == MeasureSpec.EXACTLY) {//只有这个才是父控件给的精确值
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {//自适应：wrap_content
            result = specSize;
        }
        return result;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * @param list   图片list集合
     * @param hasTag 是否有tag
     */
    public void setList(List<String> list, boolean hasTag) throws IllegalArgumentException {
        // A null list throws; an empty list is accepted and shows no images.
        if (list == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        this.hasTag = hasTag;
        mViewList.clear();
        imagesList = list;
        if (MAX_WIDTH > 0) {
            /*
             * pxMoreWandH：最大宽度去两个间隔后的三分之一
             */
            pxMoreWandH = (MAX_WIDTH - 2 * pxImagePadding) / 3;//每张图片的边长
            pxOneMaxWandH = MAX_WIDTH * 2 / 3;//单张图片的最大边长
            /*
             * 初始化参数先于initView
             */
            initImageLayoutParams();
        }
        initView();
    }

    /**
     * @return 创建ImageView
     */
    private ImageView createImageView(int position, boolean isMultiImage) {
        String imageUrl;
        // A null or empty URL becomes "", which only affects the view id set below.
        if (!TextUtils.isEmpty(imagesList.get(position))) {
            imageUrl = imagesList.get(position);
        } else {
            imageUrl = "";
        }

        ImageView imageView = new ImageView(mContext);
        if (isMultiImage) {
            // Multi-image cells are square and cropped to fill; position % MAX_PER_ROW_COUNT is 0
            // for the first column, which takes the params without a left margin.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //为每一个ImageView设置属性，主要为包括长宽
            imageView.setLayoutParams(position % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst : morePara);

        } else {
            // A single image keeps its aspect ratio, aligned top-left, within the width of
            // onePicPara and a height of at most pxOneMaxWandH.
            imageView.setAdjustViewBounds(true);

            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setMaxHeight(pxOneMaxWandH);
            imageView.setLayoutParams(onePicPara);

        }
        // The id is the URL's hashCode, so two views with the same URL, or two empty URLs, get the
        // same id.
        imageView.setId(imageUrl.hashCode());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The callback receives the index in imagesList that was captured when the
                    // view was created.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Views are appended in creation order, which matches the order of image indexes.
        mViewList.add(imageView);
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
