/*
 * Pages a ViewPager over an internal fragment list, one page per fragment in list order, and every
 * page reports the same title whatever its position.
 */
package cn.beldaria.familytree.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "推荐";
    }

    protected HomeVpAdapter() {
        super(null);
    }
}
