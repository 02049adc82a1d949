/*
 * Feeds a ViewPager with style covers and makes them loop without end by reporting a huge count
 * and taking each position modulo the number of styles. The adapter keeps its own copy of the
 * style list, filled by setStyles, and instantiateItem inflates one cover page per position.
 * destroyItem removes the page view from the container, and isViewFromObject relies on the page
 * view being the object itself.
 */
package cn.beldaria.familytree.mvp.view.adapter.imageBook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;

import java.util.ArrayList;
import java.util.List;

public class ImageBookStylePreviewAdapter extends PagerAdapter {

    private Context context;

    private List<AlbumStyleEntity> styles;

    public ImageBookStylePreviewAdapter(Context context) {
        this.context = context;
        this.styles = new ArrayList<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        View view = (View) object;
        container.removeView(view);

    }

    @Override
    public int getCount() {
        // The pager sees an almost endless count, and instantiateItem maps each position back onto
        // the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // With no styles loaded, no page is created and null is returned.
        if (styles.size() == 0) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_vp_album_style, null);

        ImageView imageView = view.findViewById(R.id.iv_preview);

        // Example with 3 styles: positions 1, 4 and 7 all show the style at index 1.
        int currentIndex = position % styles.size();

        ImageLoadMnanger.INSTANCE.loadDefaultImage(imageView,styles.get(currentIndex).getCover());

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is the match test.
        return view == object;
    }

    public void setStyles(List<AlbumStyleEntity> styles)
    {
        // A null argument is ignored and the current styles are kept; otherwise the list is
        // replaced by a copy of the given one.
        if (styles != null) {
            this.styles.clear();
            this.styles.addAll(styles);
            notifyDataSetChanged();
        }
    }
}
