/*
 * Supplies a ViewPager with one ZupuReadFragment per page. Each fragment gets its page index, this
 * adapter as its ZupuIdListener and a shared image-click listener. Two counts come in: the total
 * page count, which is stored and handed back to fragments through getId, and the number of
 * fragments to build, which sets getCount. updatePages removes the old fragments from the
 * FragmentManager, builds a fresh list and notifies the pager. getItemPosition and getItemId
 * together make the pager treat every rebuilt page as new.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import cn.beldaria.common.view.photoview.PhotoViewAttacher;
import cn.beldaria.familytree.mvp.view.fragment.zupu.ZupuReadFragment;

import java.util.ArrayList;
import java.util.List;

public class ZupuPreviewAdapter extends FragmentPagerAdapter implements ZupuReadFragment.ZupuIdListener {
    private List<ZupuReadFragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int pageCount = 0;
    private PhotoViewAttacher.ZupuImageClickListener imageClickListener;

    /**
     * pageCountAll goes to the field that getId returns, while pageCount only bounds the loop; for
     * example (30, 5) gives getId 30 and getCount 5.
     */
    public ZupuPreviewAdapter(FragmentManager fm, int pageCountAll, int pageCount, PhotoViewAttacher.ZupuImageClickListener listener) {
        super(fm);
        this.fragmentManager = fm;
        this.pageCount = pageCountAll;
        this.imageClickListener = listener;
        fragments.clear();
        for (int i = 0; i < pageCount; i++) {
            ZupuReadFragment fragment = new ZupuReadFragment();
            fragment.setZupuId(i, this);
            fragment.setImageClickListener(listener);
            fragments.add(fragment);
        }
    }

    @Override
    public int getId() {
        // Fragments read this total through the ZupuIdListener interface; it is the stored total,
        // not the number of fragments held.
        return pageCount;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // 返回 POSITION_NONE，使 notifyDataSetChanged() 时所有页面都重新生成
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * FragmentPagerAdapter finds existing fragments by this id, so each new fragment instance gets
     * a different id and the pager does not hand back an old fragment for the same position.
     */
    @Override
    public long getItemId(int position) {
        // 获取当前条目Fragment对象id
        return fragments.get(position).hashCode();
    }

    public void updatePages(int pageCountAll, int pageCount) {
        this.pageCount = pageCountAll;
        // Only fragments the manager knows about, added or detached, are removed. Allowing state
        // loss lets this run even after the host's state has been saved.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (ZupuReadFragment old : fragments) {
            if (old.isAdded() || old.isDetached()) {
                transaction.remove(old);
            }
        }
        transaction.commitAllowingStateLoss();
        // The list is rebuilt the same way as in the constructor, using the stored image-click
        // listener.
        fragments.clear();
        for (int i = 0; i < pageCount; i++) {
            ZupuReadFragment fragment = new ZupuReadFragment();
            fragment.setZupuId(i, this);
            fragment.setImageClickListener(imageClickListener);
            fragments.add(fragment);
        }
        // Together with POSITION_NONE, this makes the pager drop and recreate every visible page.
        notifyDataSetChanged();
    }
}
