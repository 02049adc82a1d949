/*
 * Fragment pager whose pages are the fragments in an internal list. setFragments replaces that
 * list's contents with the given list's and calls notifyDataSetChanged, and getItem indexes the
 * internal list directly.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPagePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MainPagePagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(List<Fragment> list) {
        fragments.clear();
        fragments.addAll(list);
        notifyDataSetChanged();
    }
}
