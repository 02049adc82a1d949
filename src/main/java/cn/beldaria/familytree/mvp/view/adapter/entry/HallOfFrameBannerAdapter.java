/*
 * Supplies a ViewPager with prebuilt page views and fills a matching row of indicator dots.
 * setBannerItems builds up to four pages from NameIntroduceEntity items, rebuilds the dots in the
 * given LinearLayout, then calls notifyDataSetChanged. instantiateItem adds a stored view to the
 * container and returns that same view as the page key. isViewFromObject matches by identity, and
 * destroyItem removes the view again. getItemPosition lets pages whose views are no longer in the
 * list be dropped after a refresh.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.entry.NameIntroduceEntity;

import java.util.ArrayList;
import java.util.List;

public class HallOfFrameBannerAdapter extends PagerAdapter {

    /**
     * Views are built only in setBannerItems. Index i holds the page for pager position i.
     */
    private List<View> pageViews;
    private Context context;


    public HallOfFrameBannerAdapter(Context context) {
        this.context = context;
        pageViews = new ArrayList<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same instance is added and returned as the key, which the identity check in
        // isViewFromObject relies on.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Once setBannerItems has replaced the list, old views are not found and return
        // POSITION_NONE, so the pager drops them. Views still in the list keep their index.
        int index = pageViews.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void setBannerItems(List<NameIntroduceEntity> items, LinearLayout dotLayout) {
        // The list is cleared first, so each call replaces the pages rather than adding to them.
        pageViews.clear();

        // at most four pages, each with one indicator dot
        int length = items.size() > 4 ? 4 : items.size();
        // Old dots are removed so the dot count always equals the page count built below.
        dotLayout.removeAllViews();

        // For example, 6 items give 4 pages and 4 dots, 2 items give 2 of each, and an empty list
        // leaves the banner and dots empty. items must be non-null.
        for (int i = 0; i < length; i++) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_hall_of_frame_banner, null);
            ImageView image = item.findViewById(R.id.iv_img);
            TextView tvContent = item.findViewById(R.id.tv_content);

            NameIntroduceEntity entity = items.get(i);

            // An image shows only when the text is empty and the image string is not. For example,
            // "u1.jpg,u2.jpg" loads "u1.jpg". Otherwise the image is INVISIBLE, which keeps its
            // layout space.
            if (TextUtils.isEmpty(entity.getText()) && !TextUtils.isEmpty(entity.getImage())) {
                String imageUrl = entity.getImage().split(",")[0];
                image.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadImage(image,R.drawable.bg_default_list,R.drawable.bg_default_list,imageUrl);
            }else {
                image.setVisibility(View.INVISIBLE);
            }
            // The text is set in every case, so an image-only page gets empty text.
            tvContent.setText(entity.getText());
            pageViews.add(item);

            View dotItem = new View(context);
            // The dot width and height both come from the dp_8 dimension resource, converted to
            // pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dp_8), context.getResources().getDimensionPixelSize(R.dimen.dp_8));
            // The right margin of 10 is in raw pixels, not dp.
            lp.setMargins(0, 0, 10, 0);
            dotItem.setLayoutParams(lp);
            dotItem.setBackgroundResource(R.drawable.selector_vp_item);
            // Only the dot for page 0 starts enabled. Nothing in this adapter changes the dots
            // afterwards.
            dotItem.setEnabled(i == 0);
            dotLayout.addView(dotItem);
        }

        // Makes the pager re-read getCount and call getItemPosition, which discards the pages from
        // the previous call.
        notifyDataSetChanged();
    }
}
