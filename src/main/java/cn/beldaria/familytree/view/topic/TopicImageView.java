/*
 * Lays out one ImageView child per image URL as a grid inside a RelativeLayout with rounded
 * corners. Each child loads through ImageLoadMnanger and, when clicked, opens ImageBrowseActivity
 * at that image's index. The grid needs the view's width, so setImageList builds it at once only
 * after a nonzero width has been seen; otherwise onSizeChanged builds it when the width arrives.
 * Each rebuild first removes all children and, when the video flag is set, adds a centred play
 * icon on top. dispatchDraw clips all children to the rounded outline.
 */
package cn.beldaria.familytree.view.topic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicImageView extends RelativeLayout {
    private Path clipPath;
    private RectF clipRect;
    /**
     * Last nonzero width the grid was built for; 0 until the first size change.
     */
    private int imageWidth = 0;
    private boolean hasVideo = false;

    private ArrayList<String> imageUrls;

    public TopicImageView(Context context) {
        super(context);
        init();
    }

    public TopicImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Adds a square child at the given offsets from the top-left corner. position is fixed for
     * each child, while imageUrls is read when the click happens.
     */
    private void addImageView(int size, int leftMargin, int topMargin, String url, final int position) {
        ImageView imgv = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(size, size);
        lp.topMargin = topMargin;
        lp.leftMargin = leftMargin;
        imgv.setLayoutParams(lp);

        addView(imgv);
        ImageLoadMnanger.INSTANCE.loadImage(imgv, R.drawable.icon_default_img, R.drawable.icon_default_img,
                UpYunConstants.applyStyle(url, UpYunConstants.style540x540));
        imgv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageUrls != null) {
                    ImageBrowseActivity.startWithImages(getContext(), imageUrls, position);
                }
            }
        });
    }

    private void init() {
        LogHelper.getInstance().log("init");
        clipPath = new Path();
        clipRect = new RectF();
        imageUrls = new ArrayList<>();
    }

    /**
     * Replaces the images and the video flag. Once the width is known the grid is rebuilt at
     * once; before that, onSizeChanged builds it.
     */
    public void setImageList(List<String> imageList, boolean hasVideo) {
        imageUrls.clear();
        imageUrls.addAll(imageList);
        this.hasVideo = hasVideo;
        if (imageWidth != 0) {
            layoutImages();
        }
    }

    private void layoutImages() {
        removeAllViews();
        // Gap in pixels from the dp_4 resource, so it scales with screen density.
        int gap = getContext().getResources().getDimensionPixelSize(R.dimen.dp_4);
        if (imageUrls.size() == 1) {
            // One image: a square as wide as the view.
            addImageView(imageWidth, 0, 0, imageUrls.get(0), 0);

        } else if (imageUrls.size() == 2) {
            // Two images side by side; for example, width 400 and gap 8 give 196 px cells, with
            // the second at left 204.
            int w = (imageWidth - gap)/2;
            addImageView(w, 0, 0, imageUrls.get(0), 0);
            addImageView(w, w + gap, 0, imageUrls.get(1), 1);

        } else if (imageUrls.size() <= 4) {
            // Three or four images, two per row. With width 400 and gap 8, cellSize is 196 and
            // image 3 sits at left 204, top 204. An empty list also ends up here and adds no
            // images.
            int cellSize = (imageWidth - gap)/2;
            for (int i = 0; i < imageUrls.size(); i++) {
                int leftMargin = i % 2 == 0 ? 0 : (i % 2) * cellSize + gap;
                int topMargin = i / 2 == 0 ? 0 : (i / 2) * cellSize + gap;
                addImageView(cellSize, leftMargin, topMargin, imageUrls.get(i), i);
            }

        } else {
            // Five or more, three per row and at most nine. With width 300 and gap 6, cellSize is
            // (300-18)/3 = 94, and image 4 sits at left 100, top 100.
            int cellSize = (imageWidth - gap*3)/3;
            int imageCount = imageUrls.size() > 9 ? 9 : imageUrls.size();
            for (int i = 0; i < imageCount; i++) {
                int leftMargin = i % 3 == 0 ? 0 : (cellSize + gap) * (i % 3);
                int topMargin = i / 3 == 0 ? 0 : (cellSize + gap) * (i / 3);
                addImageView(cellSize, leftMargin, topMargin, imageUrls.get(i), i);
            }
        }

        // The play icon is added last, so it is drawn above the images; its size is a fixed 60 px.
        if (hasVideo) {
            ImageView imgv = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(60, 60);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgv.setLayoutParams(lp);
            imgv.setImageResource(R.drawable.icon_video_play);
            addView(imgv);
        }

        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore limit the rounded clip to the children's drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipRect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(clipRect, 10, 10, Path.Direction.CW);

        // The grid is rebuilt only when the width changes to a new nonzero value; a change in
        // height alone keeps the existing children.
        if (w != 0 && imageWidth != w) {
            if (imageUrls != null) {
                imageWidth = w;
                layoutImages();
            }
        }
    }
}
