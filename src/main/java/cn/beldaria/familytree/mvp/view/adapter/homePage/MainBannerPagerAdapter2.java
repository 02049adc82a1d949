/*
 * Fragment pager that appears endless: getCount reports Integer.MAX_VALUE and instantiateItem
 * wraps the position modulo the fragment count, so position 7 with 3 fragments shows fragment 1.
 * With an empty list, instantiateItem returns null. isViewFromObject matches a fragment to its own
 * root view.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MainBannerPagerAdapter2 extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (fragments.size() > 0) {
            Object object = super.instantiateItem(container, position % fragments.size());
            return object;
        }
        return null;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }

    public MainBannerPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
