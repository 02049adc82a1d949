/*
 * Supplies ViewPager pages for a looping banner of DictEntity items. Each page is an image that
 * opens its entity through ViewTypeUtil.openDictEntity when tapped. getCount reports
 * Integer.MAX_VALUE, and instantiateItem maps each pager position onto the list with a modulo, so
 * scrolling can continue past the last banner.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.utils.ViewTypeUtil;

import java.util.ArrayList;
import java.util.List;

public class ZupuBannerAdapter extends PagerAdapter {
    /**
     * Owned by the adapter: setBanners copies entries into it instead of keeping the caller's
     * list.
     */
    private List<DictEntity> banners ;
    private Context context;

    public ZupuBannerAdapter(Context context) {
        this.context = context;
        banners = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (banners.size()>0){
            // With 3 banners, pager position 7 maps to 7 % 3 = 1, which is the second banner.
            int truePosition = position%banners.size();
            final DictEntity dictEntity = banners.get(truePosition);
            View view = LayoutInflater.from(context).inflate(R.layout.item_zupu_banner,null,false);
            ImageView image = view.findViewById(R.id.iv_img);
            ImageLoadMnanger.INSTANCE.loadImage(image,R.drawable.bg_default_list,R.drawable.bg_default_list,dictEntity.getImage());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTypeUtil.openDictEntity(context,dictEntity);
                }
            });
            container.addView(view);
            return view;
        }
        // An empty list adds no view and returns null.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page after
        // notifyDataSetChanged, so new banners replace the old images.
        return POSITION_NONE;
    }

    public void setBanners(List<DictEntity> banners) {
        this.banners.clear();
        // Needs a non-null list, since addAll throws on null. The argument's entries are copied
        // here, so later changes to that list are not seen.
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }
}
