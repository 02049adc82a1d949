/*
 * A RecyclerView that wraps any plain adapter it is given in a WrapRecyclerAdapter, so header
 * views can be added. It observes the adapter it was given and re-sends each change notice on the
 * wrapper, with positions shifted by the number of headers. If the adapter passed in is already a
 * WrapRecyclerAdapter, it is used directly and nothing is forwarded. setAdapter unregisters from
 * the previous adapter before registering with the new one, so only one inner adapter feeds the
 * wrapper at a time.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.beldaria.familytree.adapter.WrapRecyclerAdapter;

/**
 * description：
 * 1、包含HeaderView FooterView
 */

public class WrapRecyclerView extends RecyclerView {

    /**
     * The adapter actually handed to RecyclerView.
     */
    private WrapRecyclerAdapter wrapAdapter;
    /**
     * The adapter as the caller passed it; it is the same object as wrapAdapter when the caller
     * passed a WrapRecyclerAdapter.
     */
    private Adapter innerAdapter;

    /**
     * Forwards change notices from the inner adapter to the wrapper, each range shifted past the
     * headers.
     */
    private AdapterDataObserver  dataObserver= new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // After setAdapter(null), both fields are cleared, and any late notice is dropped
            // here.
            if (innerAdapter==null){
                return;
            }
            // When both fields point to one WrapRecyclerAdapter, its change notices already reach
            // this RecyclerView directly, so forwarding them would deliver each change twice.
            if (wrapAdapter!=innerAdapter){
                wrapAdapter.notifyDataSetChanged();
            }


        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (innerAdapter==null){
                return;
            }
            if (wrapAdapter!=innerAdapter){
                // For example, with 2 headers, removing inner positions 0 to 3 becomes a removal
                // of wrapper positions 2 to 5.
                wrapAdapter.notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (innerAdapter==null){
                return;
            }
            if (wrapAdapter!=innerAdapter){
                // Forwarded as a single move, with both ends shifted by headerCount.
                wrapAdapter.notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
            }

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (innerAdapter==null){
                return;
            }
            if (wrapAdapter!=innerAdapter){
                wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }


        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (innerAdapter==null){
                return;
            }
            if (wrapAdapter!=innerAdapter){
                // The payload is passed on so partial rebinds still receive it.
                wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (innerAdapter==null){
                return;
            }
            if (wrapAdapter!=innerAdapter){
                // For example, with 1 header, inserting 2 items at inner position 0 becomes an
                // insertion at wrapper positions 1 and 2.
                wrapAdapter.notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

        }
    };
    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        /**
         * 先判断是否已经设置过 Adapter，如果设置过那么就取消之前的监听。
         */
        if (innerAdapter!=null){
            // Unregistering stops the old adapter's changes from reaching the new wrapper.
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
            innerAdapter=null;
        }
        /**
         * 将我们传进来的真实 Adapter 设置好，然后将真实的 Adapter 传给自己封装的 wrapAdapter
         * 以便于添加 Header 和 Footer。
         */
        if (adapter==null){
            wrapAdapter=null;
            super.setAdapter(null);
            return;
        }
        this.innerAdapter=adapter;
        // An adapter that is already a wrapper is used as is instead of being wrapped a second
        // time.
        if (adapter instanceof WrapRecyclerAdapter){
            wrapAdapter= (WrapRecyclerAdapter) adapter;
        }else{
            wrapAdapter=new WrapRecyclerAdapter(adapter);
        }
        super.setAdapter(wrapAdapter);

        // 注册监听数据更新
        innerAdapter.registerAdapterDataObserver(dataObserver);
        wrapAdapter.applyGridSpan(this);

    }


    /**
     * 添加Header
     * @param view
     */
    public void addHeaderView(View view){
        // Until setAdapter has given this view an adapter, no wrapper exists and the header is
        // ignored.
        if (wrapAdapter!=null){
            wrapAdapter.addHeaderView(view);
        }
    }

    /**
     * The count is the difference between the two adapters' item counts. For example, a wrapper
     * with 12 items around an inner adapter with 10 gives 2. Both fields must be set; the observer
     * checks innerAdapter first, and wrapAdapter is always set whenever innerAdapter is.
     */
    private int headerCount(){
        return wrapAdapter.getItemCount()-innerAdapter.getItemCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
       return super.onInterceptTouchEvent(e);
    }
}
