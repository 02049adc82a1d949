/*
 * Tells DiffUtil how an old and a new visitor list differ, so a RecyclerView can apply only the
 * changed rows. Two rows count as the same entry when their names match. They count as unchanged
 * only when their user ids and times also match. A null list counts as empty.
 */
package cn.beldaria.familytree.ui.activity.vistor;

import androidx.recyclerview.widget.DiffUtil;

import cn.beldaria.familytree.entity.VistorEntity;

import java.util.List;

public class DiffCallBack extends DiffUtil.Callback {

    private List<VistorEntity.DataBean.ListBean> oldList;
    private List<VistorEntity.DataBean.ListBean> newList;

    /**
     * With this constructor both lists stay null, so both sizes report 0.
     */
    public DiffCallBack() {
    }

    public DiffCallBack(List<VistorEntity.DataBean.ListBean> oldList, List<VistorEntity.DataBean.ListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }


    @Override
    public int getOldListSize() {
        // A null list reports size 0, so DiffUtil has no positions to ask the item methods about
        // for that list.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return  oldList.get(oldItemPosition).getName().equals(newList.get(newItemPosition).getName());
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        VistorEntity.DataBean.ListBean older = oldList.get(oldItemPosition);
        VistorEntity.DataBean.ListBean newer = newList.get(newItemPosition);

        // The checks short-circuit: time is compared only when the user ids are equal, and the
        // first mismatch decides the result.
        boolean equ = true;

        if (equ) {
            equ = older.getUserId().equals(newer.getUserId());
        }
        if (equ) {
            equ = older.getTime() == newer.getTime();
        }
        return equ;
    }
}
