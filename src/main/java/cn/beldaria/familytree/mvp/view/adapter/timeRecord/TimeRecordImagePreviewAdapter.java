/*
 * Pages through a record's images, with one prebuilt view per image URL. setImages replaces all
 * pages and notifies the pager, which then asks getItemPosition where each old page belongs.
 */
package cn.beldaria.familytree.mvp.view.adapter.timeRecord;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;

import java.util.ArrayList;
import java.util.List;

public class TimeRecordImagePreviewAdapter extends PagerAdapter {
    private Context context;
    /**
     * The page views are built in setImages and reused by instantiateItem, so getCount is simply
     * their number.
     */
    private List<View> views;
    public TimeRecordImagePreviewAdapter(Context activity) {
        context = activity;
        views = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No view is inflated here; the prebuilt page is attached to the container and returned as
        // its key.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // An old page that is not in the new list gets POSITION_NONE, so after setImages the pager
        // removes the stale pages instead of keeping them.
        int index = views.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void setImages(List<String> images) {
        views.clear();
        for (int i = 0; i < images.size(); i++) {
            // Each URL gets its own inflated page, and spaces are stripped from the URL before
            // loading.
            View pageView = LayoutInflater.from(context).inflate(R.layout.item_time_record_image_preview, null);
            ImageView imageView = pageView.findViewById(R.id.pv_image);
            ImageLoadMnanger.INSTANCE.loadImage(imageView, images.get(i).replace(" ", ""));
            views.add(pageView);
        }
        notifyDataSetChanged();
    }
}
