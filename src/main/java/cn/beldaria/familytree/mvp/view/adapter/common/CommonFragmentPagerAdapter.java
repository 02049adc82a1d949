/*
 * Backs a ViewPager with an in-memory list of fragments. Each mutator edits the list and then
 * calls notifyDataSetChanged. Because every page reports POSITION_NONE, the pager rebuilds its
 * pages from the current list instead of matching them against old ones.
 */
package cn.beldaria.familytree.mvp.view.adapter.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.beldaria.common.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public void setFragments(List<Fragment> fragments){
        // Clearing first makes the pager show exactly the given fragments, in their given order.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        LogHelper.getInstance().log("list size : " + this.fragments.size());
        notifyDataSetChanged();
    }

    public CommonFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragments(List<Fragment> fragments){
        // Appends after the current fragments; appendFragments behaves the same way.
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void appendFragments(List<Fragment> fragments){
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void removeFragment(int index){
        // An index outside 0..size-1 throws IndexOutOfBoundsException before any notification is
        // sent.
        this.fragments.remove(index);
        notifyDataSetChanged();
    }

}
