/*
 * Wraps whatever adapter is set on this RecyclerView in a WrapRecyclerAdapter so header views can
 * be added. setAdapter installs the wrapper and registers an observer on the original adapter. The
 * observer passes each change on to the wrapper, with positions shifted past the headers.
 * addHeaderView only takes effect once an adapter has been set.
 */
package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.adapter.WrapRecyclerAdapter;

public class WrapRecyclerView extends RecyclerView {


    /**
     * Adapter actually handed to RecyclerView; it is the same object as originalAdapter when the
     * caller passed in a WrapRecyclerAdapter.
     */
    private WrapRecyclerAdapter wrapAdapter;
    private Adapter originalAdapter;

    /**
     * When both fields point at one object, nothing is forwarded. Notifying the wrapper would call
     * back into this observer, which is registered on that same adapter, and repeat without end.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                // The range is shifted past the headers before it is forwarded.
                wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                // Only the two end positions are shifted: with one header, a move from 2 to 5
                // becomes 3 to 6.
                wrapAdapter.notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }
        }
    };

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View view) {
        if (wrapAdapter != null)
            wrapAdapter.addHeaderView(view);
    }

    /**
     * Headers are counted as the gap between the two item counts: a wrapper reporting 7 items over
     * an original of 5 gives 2. Both adapters must be set, which each observer method checks
     * before calling this.
     */
    private int headerCount() {
        return wrapAdapter.getItemCount() - originalAdapter.getItemCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean flag = super.onInterceptTouchEvent(e);
        return flag;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is removed from the old adapter first, so it stops forwarding into a
        // wrapper that is about to be replaced.
        if (originalAdapter != null) {
            originalAdapter.unregisterAdapterDataObserver(dataObserver);
            originalAdapter = null;
        }
        // A null adapter clears both fields and detaches the adapter from RecyclerView.
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        originalAdapter = adapter;
        if (adapter instanceof WrapRecyclerAdapter) {
            wrapAdapter = (WrapRecyclerAdapter) adapter;
        } else {
            wrapAdapter = new WrapRecyclerAdapter(adapter);
        }
        super.setAdapter(wrapAdapter);
        // Registration follows super.setAdapter, so the wrapper is installed before any change
        // notice is forwarded to it.
        originalAdapter.registerAdapterDataObserver(dataObserver);
        wrapAdapter.applyGridSpan(this);
    }
}
