/*
 * Drives drag-to-reorder for the topic editor list through ItemTouchHelper and forwards each step
 * to an OnItemTouchListener. getMovementFlags decides, per holder, which drag directions are
 * allowed. onMove reports each crossing of one holder over another as a (from, to) pair, and
 * clearView signals that the gesture has ended. The listener must be set with setListener before
 * any drag starts, because onMove, onSwiped and clearView all call it without a null check.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 处理Item拖拽itemdrag，item移除itemswipe事件
 * 通过ItemTouchHelper的Callback接口实现该功能，“+”号add item不可拖拽
 */
public class ItemTouchCallBack extends ItemTouchHelper.Callback{
    private OnItemTouchListener listener;
    /**
     * Last adapter positions seen in onMove; both stay -1 until the first move.
     */
    private int fromPosition = -1, toPosition = -1;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The add holder gets no flags at all, so it can never be picked up or swiped.
        if (viewHolder instanceof NewPubTopicAdapter.AddViewHolder) {
            return makeMovementFlags(0, 0);
        }
        // Grids can move items sideways between columns, so all four directions are allowed there;
        // any other layout manager gets vertical drag only. Swipe flags are zero in both branches.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager
            || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        fromPosition = viewHolder.getAdapterPosition();
        toPosition = target.getAdapterPosition();
        listener.onMove(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
        // dragged holder from its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int p = viewHolder.getAdapterPosition();
        listener.onItemSwiped(p);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    public void setListener(OnItemTouchListener listener) {
        this.listener = listener;
    }

    /**
     * 当用户停止拖动时调用，只有在当前的操作完成后才会调用，所以我们要把界面的更新放在这个方法之后
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The adapter's onDragEnd rebinds every row once the drop has settled.
        listener.onDragEnd();
    }

    public interface OnItemTouchListener {
        void onMove(int fromP, int toP);
        void onItemSwiped(int position);
        void onDragEnd();
    }
}
