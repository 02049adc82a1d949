/*
 * Pager adapter with one recommend fragment per page and a list that can be replaced. setFragments
 * swaps the whole list and notifies the pager, and the id and position overrides make the pager
 * drop old pages rather than reuse them.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.beldaria.familytree.mvp.view.fragment.homePage.HomePageRecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePageRecommendPagerAdapter extends FragmentPagerAdapter {
    private List<HomePageRecommendFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the fragment instance rather than the position, so the FragmentManager
        // does not hand back a fragment from an earlier list at the same position.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // Fragments no longer in the list return POSITION_NONE, which makes the pager remove them
        // on notifyDataSetChanged.
        return index >= 0 ? index : POSITION_NONE;
    }

    private Context context;

    public HomePageRecommendPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public HomePageRecommendFragment getFragment(int position) {
        return fragments.get(position);
    }

    public void setFragments(List<HomePageRecommendFragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }
}
