/*
 * Serves fragments from a caller-owned list by index to a state-saving pager adapter. The page
 * count follows the list's current size.
 */
package cn.beldaria.familytree.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class HomeBannerVpAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public HomeBannerVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Because every page reports POSITION_NONE, notifyDataSetChanged drops and recreates all
        // pages, and edits to the fragment list appear on screen.
        return POSITION_NONE;
    }
}
