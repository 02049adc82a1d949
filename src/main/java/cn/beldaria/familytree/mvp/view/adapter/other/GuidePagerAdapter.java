/*
 * Supplies ViewPager pages, one for each drawable resource id in the given array, each showing
 * that image. The page view itself is the page key: instantiateItem adds the view and returns it,
 * isViewFromObject compares by identity, and destroyItem removes the view from the container. An
 * optional listener receives the index of a tapped page.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.beldaria.familytree.R;

public class GuidePagerAdapter extends PagerAdapter {
    private Context context;
    private DismissListener listener;
    /**
     * One page per entry; getCount reads its length, so the array must not be null.
     */
    private int[] images;

    public GuidePagerAdapter(int[] images, Context context, DismissListener listener) {
        this.context = context;
        this.listener = listener;
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_vp_guide, null);
        ImageView ivImg = inflate.findViewById(R.id.iv_guide);
        ivImg.setImageResource(images[position]);
        container.addView(inflate);
        // With a null listener, pages get no click handler at all.
        if (null != listener)
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGuideClick(position);
                }
            });
        return inflate;

    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works only because instantiateItem returns the inflated view itself as its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    public interface DismissListener {
        void onGuideClick(int position);
    }
}
