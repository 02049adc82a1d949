/*
 * Pages a ViewPager through a list of prebuilt views, where each page's view is also the key
 * object the ViewPager tracks. instantiateItem attaches the view to the container, destroyItem
 * detaches it, and isViewFromObject matches the two by identity.
 */
package cn.beldaria.familytree.mvp.view.adapter.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 徽章墙成就系列ViewPager适配器
 */
public class BadgePagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context context;

    public BadgePagerAdapter(Context context) {
        this.context = context;
        views = new ArrayList<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * A null list is ignored; otherwise the pages are replaced by the given views and the pager is
     * notified.
     */
    public void setViews(List<View> views) {
        if (views != null) {
            this.views.clear();
            this.views.addAll(views);
            notifyDataSetChanged();
        }
    }
}
