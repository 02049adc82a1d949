/*
 * Generic RecyclerView adapter base that owns a private list of items and offers add, insert,
 * remove, replace and clear operations. Each of them ends with notifyDataSetChanged, so the whole
 * list rebinds. Subclasses supply view holders and binding and read items through getItem2 or
 * getItems.
 */
package cn.beldaria.familytree.mvp.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 采用泛型编程的recycleview适配器基类
 *
 * @param <T> 数据模型中的元素
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter{

    protected final String tag;
    protected Context context;
    /**
     * Created in the constructor and never reassigned.
     */
    private List<T> items;
    protected boolean loading = false;

    public BaseRecycleViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        tag = getClass().getSimpleName();
    }

    /**
     * 向指定位置插入数据
     * @param pos
     * @param item
     */
    public void insertItem(int pos,T item){
        // pos must be in 0..size, or ArrayList throws IndexOutOfBoundsException.
        if (items != null){
            items.add(pos,item);
            notifyDataSetChanged();
        }
    }

    public void addItem(T item){
        if (items!=null ){
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public void addItems(List<T> items){
        // The null check is on the argument; a null list is ignored.
        if (items!=null ) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addFirst(T item){
        if (items != null){
            items.add(0,item);
            notifyDataSetChanged();
        }
    }

    public void clearItems(){
        if (items != null){
            items.clear();
            notifyDataSetChanged();
        }
    }

    public String getTag() {
        return tag;
    }

    public T getItem2(int pos){
        return items.get(pos);
    }

    public List<T> getItems(){
        // Returns the live list; changes made through it trigger no refresh.
        return items;
    }

    public void removeItem(int pos){
        if (items != null){
            items.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void setLoading(boolean loading){
        // Skips the refresh when the flag is unchanged; subclasses read loading when binding.
        if (this.loading == loading) return;
        this.loading = loading;
        notifyDataSetChanged();
    }

    public void setItems(List<T> list){
        if (list != null){
            // Copies the elements of list, so later changes to the caller's list do not reach the
            // adapter; null leaves the current items untouched.
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

  public interface AdapterItemClickListener {
        /**
         * item的点击回调
         *
         * @param event    事件标识
         * @param position 用于区分选中的item
         */
        void onItemClick(final String event, final int position);
    }
}
