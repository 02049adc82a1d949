/*
 * Holds one prebuilt banner page view for each recommendation shown in a ViewPager. setBanners
 * rebuilds all pages, loads each image and wires a tap that passes that banner's link to the
 * MineBannerListener. The page views themselves serve as the page keys returned by
 * instantiateItem.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.homePage.MineRecommendEntity;

import java.util.ArrayList;
import java.util.List;

public class MineBannerPagerAdapter extends PagerAdapter {


    private Context context;
    /**
     * Pages built by setBanners, in display order; instantiateItem and destroyItem only attach and
     * detach these views.
     */
    private List<View> views;
    private MineBannerListener listener;

    public MineBannerPagerAdapter(Context context, MineBannerListener listener) {
        this.context = context;
        this.listener = listener;
        views = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // A view no longer in the list returns POSITION_NONE, so after setBanners replaces the
        // pages the ViewPager drops the old ones instead of keeping them.
        int index = views.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBanners(final List<MineRecommendEntity> banners) {
        views.clear();

        for (int i = 0; i < banners.size(); i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_mine_banner, null);
            ImageView imageview = v.findViewById(R.id.iv_img);
            final int position = i;

            ImageLoadMnanger.INSTANCE.loadImage(imageview,
                    R.drawable.bg_default_list,
                    R.drawable.bg_default_list, banners.get(i).getImage());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The closure keeps the banners list and reads it at tap time with the
                    // captured index.
                    listener.onBannerLinkClick(banners.get(position).getLink());
                }
            });
            views.add(v);
        }
        notifyDataSetChanged();
    }

    public interface MineBannerListener {

        void onBannerLinkClick(String link);

    }
}
