package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanActViewFragment;

import java.util.ArrayList;
import java.util.List;

public class FamilyClanActPagerAdapter extends FragmentPagerAdapter {

    private List<FamilyClanActViewFragment> fragments = new ArrayList<>();

    public FamilyClanActPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the pages with a copy of list and refreshes the count. getItem indexes this list
     * directly, so i must stay below getCount().
     */
    public void setFragments(List<FamilyClanActViewFragment> list) {
        fragments.clear();
        fragments.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public FamilyClanActViewFragment getItem(int i) {
        return fragments.get(i);
    }
}
