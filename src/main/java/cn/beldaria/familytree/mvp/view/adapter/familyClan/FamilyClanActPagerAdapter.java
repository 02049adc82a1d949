/*
 * Serves a replaceable list of FamilyClanActViewFragment pages to a ViewPager. setFragments swaps
 * the list's contents and notifies the pager. getItemPosition then reports POSITION_NONE for any
 * fragment no longer in the list, so the pager drops it. getItemId is keyed on object identity
 * rather than position, so a new fragment placed at an old index is not treated as the fragment it
 * replaced.
 */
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
     * The adapter copies the elements into its own list, so later changes to the caller's list are
     * not seen until this is called again.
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

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // indexOf matches with equals, so a fragment still in the list keeps its new index after a
        // reorder.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
