// Stand-in for PhotoContents (razerdp.github.com.widget), never published to a registry: a grid of up to nine images for a post: one image alone at most maxSingleWidth wide with the
// single aspect ratio, four in two columns, otherwise three columns; a tap reports the image and
// its position.
package razerdp.github.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter;

public class PhotoContents extends ViewGroup {
    private PhotoContentsBaseAdapter adapter;
    private OnItemClickListener listener;
    private int maxSingleWidth;
    private float singleAspectRatio = 1f;
    private final int gap;

    public interface OnItemClickListener {
        void onItemClick(ImageView imageView, int position);
    }

    public PhotoContents(Context context) {
        this(context, null);
    }

    public PhotoContents(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(PhotoContentsBaseAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMaxSingleWidth(int px) {
        maxSingleWidth = px;
        requestLayout();
    }

    public void setSingleAspectRatio(float ratio) {
        singleAspectRatio = ratio;
        requestLayout();
    }

    private void rebuild() {
        int count = adapter == null ? 0 : Math.min(9, adapter.getCount());
        for (int i = 0; i < count; i++) {
            ImageView old = i < getChildCount() ? (ImageView) getChildAt(i) : null;
            ImageView view = adapter.onCreateView(old, this, i);
            if (view != old) {
                if (old != null) removeViewAt(i);
                addView(view, i);
            }
            adapter.onBindData(i, view);
            final int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick((ImageView) v, position);
            });
        }
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        requestLayout();
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : getChildCount() == 1 ? 1 : 3;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int n = getChildCount();
        int height = 0;
        if (n == 1) {
            int w = maxSingleWidth > 0 ? Math.min(maxSingleWidth, width) : width;
            int h = (int) (w / singleAspectRatio);
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (n > 1) {
            int cols = columns(), rows = (n + cols - 1) / cols;
            int cell = (width - gap * 2) / 3;
            for (int i = 0; i < n; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            height = rows * cell + (rows - 1) * gap;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (i % cols) * (child.getMeasuredWidth() + gap);
            int y = getPaddingTop() + (i / cols) * (child.getMeasuredHeight() + gap);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
