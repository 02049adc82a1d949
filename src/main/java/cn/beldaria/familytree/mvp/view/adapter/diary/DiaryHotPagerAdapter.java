/*
 * Pages a list of ready-made views in a ViewPager, using each view itself as the page key.
 * setPages copies the given views and refreshes the pager. getItemPosition then gives the new
 * index of each view that was kept and POSITION_NONE for each view that was dropped, so the pager
 * removes those.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiaryHotPagerAdapter extends PagerAdapter {
    private List<View> pages = new ArrayList<>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the stored view and returns that same view as the key, which isViewFromObject
        // compares by identity.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pages.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void setPages(List<View> pages) {
        // A null list is ignored and the current pages stay. The list is copied, so later changes
        // to the caller's list do not reach the pager.
        if (pages==null) return;
        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }
}
