/*
 * Wraps another RecyclerView adapter and places header views before its items and footer views
 * after them. Positions fall into three ranges: headers first, then the inner items shifted by the
 * header count, then footers. Headers and footers use their SparseArray keys as view types, which
 * onCreateViewHolder turns into holders that just wrap the stored view. All other view types, and
 * all bindings, go to the inner adapter with the shifted position.
 */
package cn.beldaria.familytree.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "WrapRecyclerAdapter";


    /**
     * Static, so every header added through any instance gets a distinct, rising view type.
     * Because SparseArray sorts by key, rising keys also keep headers in the order they were
     * added.
     */
    private static int nextHeaderType = 10000000;

    private RecyclerView.Adapter innerAdapter;
    private SparseArray<View> headerViews; //要在RecyclerView显示的头view
    private SparseArray<View> footerViews; //要在RecyclerView显示的尾view


    public WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        headerViews = new SparseArray<>();
        footerViews = new SparseArray<>();

    }

    private RecyclerView.ViewHolder createStaticViewHolder(View v) {
        //用于头位置和尾位置静态的含有View的ViewHolder
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(v) {
        };
        return holder;
    }


    /**
     * With 2 headers, 5 items and 1 footer, position 7 is the footer, and positions 2 to 6 are
     * inner items 0 to 4.
     */
    private boolean isFooterPosition(int position) {
        return !(position < headerViews.size())
                && position >= headerViews.size() + innerAdapter.getItemCount();
    }

    private boolean isFooterType(int itemViewType) {
        return footerViews.indexOfKey(itemViewType) >= 0;
    }

    private boolean isHeaderPosition(int position) {   //根据位置进行判断是不是头的位置
        return position < headerViews.size();
    }

    private boolean isHeaderType(int itemViewType) {  //根据得到的viewType(也就是int)判断是不是在sparse
        return headerViews.indexOfKey(itemViewType) >= 0;
    }

    public void addHeaderView(View headerView) {
        // The same View object is added only once, but the list is refreshed either way.
        if (headerViews.indexOfValue(headerView) < 0) {
            headerViews.put(nextHeaderType++, headerView);
        }
        //刷新recycleView
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return innerAdapter.getItemCount() + headerViews.size() + footerViews.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just adapter positions, so they shift whenever a header is added.
        return position;
    }

    @Override
    public int getItemViewType(int position) { //这里可以看出通过header来回去ViewType

        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        }

        if (isFooterPosition(position)) {
            //此处需要减去header的个数和内部数据的个数
            int reallyPosition = position - headerViews.size() - innerAdapter.getItemCount();
            // reallyPosition is the footer's own index; in the example above it is 7 - 2 - 5 = 0.
            return footerViews.keyAt(reallyPosition);
        }

        position = position - headerViews.size();  //用原本的减去index的初始个数拿到真正的Position
        return innerAdapter.getItemViewType(position);
    }

    /**
     * Has an effect only when the RecyclerView already has a GridLayoutManager. Headers and
     * footers then take the full span count, while inner items take one column.
     */
    public void applyGridSpan(RecyclerView r) {
        if (r.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) r.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean value = WrapRecyclerAdapter.this.isHeaderPosition(position) || WrapRecyclerAdapter.this.isFooterPosition(position);
                    return value ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders carry a fixed view and need no binding.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
        } else {
            position = position - headerViews.size(); //这也就是实际上position的位置
            innerAdapter.onBindViewHolder(holder, position); //本质调用innerAdapter的onBindVie，传递的参数是计算后的position
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这里决定创建什么样的Holder所以主要是判断，isHeaderType，isFooterType
        if (isHeaderType(viewType)) {    //传递headerView进行RecyclerView.ViewHolder的创建，本质是一个没有内容的Holder只不过是包含一个View控件
            return createStaticViewHolder(headerViews.get(viewType));

        } else if (isFooterType(viewType)) {

            return createStaticViewHolder(footerViews.get(viewType));
        }

        //根据实际的Adapter，进行相应的onCreateViewHolder
        RecyclerView.ViewHolder holder = innerAdapter.onCreateViewHolder(parent, viewType);
        return holder;
    }


    /**
     * 采用局部刷新刷新Item的小部分
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {

        } else {
            position = position - headerViews.size();  //这个原对应的数据位置
            // An empty payload list means a full rebind, so the two-argument form is called.
            if (payloads.isEmpty()) { //判断是不是需要局部刷新
                innerAdapter.onBindViewHolder(holder, position);   //调用原来的没有payload的方法

            } else {
                innerAdapter.onBindViewHolder(holder, position, payloads);   //调用局部刷新
            }
        }
    }

}
