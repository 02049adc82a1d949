/*
 * Shows advertisement banners in an endlessly swipeable ViewPager. setData replaces the list and
 * asks the pager to rebuild its pages. instantiateItem maps each pager position onto a list index,
 * loads that entry's image and forwards a tap to the listener with the entry's URL. destroyItem
 * removes the page view that instantiateItem returned.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.AdeEntity;

import java.util.ArrayList;
import java.util.List;

public class MainBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<AdeEntity> items;
    private MainBannerListener listener;

    public MainBannerPagerAdapter(Context context, MainBannerListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Reports a near-unbounded page count so the user can keep swiping in either direction,
        // while instantiateItem wraps positions back onto the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (items.size() > 0) {
            // Wraps the pager position onto the list, for example 3 items and position 7 give
            // index 7 % 3 = 1; the index is captured so a tap reports that same entry's URL.
            final int index = position % items.size();
            View v = LayoutInflater.from(context).inflate(R.layout.item_main_banner, null, false);
            ImageView pic = (ImageView) v.findViewById(R.id.iv_img);
            ImageLoadMnanger.INSTANCE.loadImage(pic,R.drawable.bg_default_list,R.drawable.bg_default_list,items.get(index).getImg());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onBannerClick(items.get(index).getUrl());
                }
            });
            container.addView(v);
            return v;
        } else {
            // With an empty list no view is added to the container and null is returned as the
            // page object.
            return null;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every page makes the ViewPager discard and re-create all
        // pages after notifyDataSetChanged, so pages show the data from setData.
        return POSITION_NONE;
    }

    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's list,
     * then triggers a full page rebuild.
     */
    public void setData(List<AdeEntity> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface MainBannerListener {
        void onBannerClick(String url);
    }
}
