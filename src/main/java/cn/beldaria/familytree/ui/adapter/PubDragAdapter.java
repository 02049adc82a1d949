/*
 * Backs a draggable image grid. items holds image sources, and the entry "add" is drawn as a plus
 * tile with no delete icon. moveItem reorders items in place and marks the target cell.
 * setHoverPosition moves that mark, and clearHover and commitDrag remove it. Each of these redraws
 * the whole grid, and getView shows back_tv only on the marked cell. Delete taps are passed to the
 * listener by position; this adapter removes nothing itself.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.DragGridView.base.BaseDragAdapter;

import java.util.List;

public class PubDragAdapter extends BaseDragAdapter {
    private OnPubDeleteIvLisenter deleteListener;

    /**
     * The caller's list is edited in place by moveItem, so the caller sees the new order.
     */
    private List<String> items;
    private Context context;

    public PubDragAdapter(Context context, List<String> items, OnPubDeleteIvLisenter lisenter) {
        this.context = context;
        this.items = items;
        deleteListener = lisenter;

    }
    /**
     * 标记hover位置
     */
    private int highlightPosition = -1;

    /**
     * Set to the target of each move.
     */
    private int dropPosition = -1;


    /**
     * 处理移动逻辑
     *
     * @param fromPosition
     * @param toPosition
     */
    @Override
    public void moveItem(int fromPosition, int toPosition) {
        dropPosition = toPosition;
        Object s = getItem(fromPosition);
        // The item is inserted before the old copy is removed, hence the offsets. With [A,B,C,D],
        // moving 0 to 2 adds at 3 to give [A,B,C,A,D], then removes 0, leaving [B,C,A,D]. Moving 3
        // to 1 adds at 1 to give [A,D,B,C,D], then removes 4, leaving [A,D,B,C].
        if (fromPosition < toPosition) {
            items.add(toPosition + 1, (String) s);
            items.remove(fromPosition);
        } else {
            items.add(toPosition, (String) s);
            items.remove(fromPosition + 1);
        }

        // The moved cell stays marked until clearHover or commitDrag.
        highlightPosition = toPosition;
        notifyDataSetChanged();
    }

    /**
     * 拖拽结束时清除hover位置
     */
    @Override
    public void commitDrag() {
        highlightPosition = -1;
        notifyDataSetChanged();

    }

    /**
     * 设置拖拽item悬停位置
     * @param position
     */
    @Override
    public void setHoverPosition(int position) {
        highlightPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 清除拖拽hover位置
     */
    @Override
    public void clearHover() {
        highlightPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change whenever items move.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call, so nothing from an earlier cell carries over.
        view = LayoutInflater.from(context).inflate(R.layout.item_pubdrag, viewGroup, false);
        ImageView iv = view.findViewById(R.id.iv);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        // This is an exact, case-sensitive match, and the list must not contain null.
        if(items.get(position).equals("add")){
            iv_delete.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.pub_add);
        }else{
            iv_delete.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadImage(iv, items.get(position));
        }

        // The position is captured when the view is built. Every change redraws the grid, so the
        // captured index follows the current order.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteListener is called without a null check, so one must be passed to the
                // constructor.
                deleteListener.onDelete(position);
            }

        });
        TextView tv = view.findViewById(R.id.back_tv);
        // A mark of -1 matches no cell, so no label shows.
        if (highlightPosition == position) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

        return view;
    }
    public interface OnPubDeleteIvLisenter{
        public void onDelete(int position);
    }


}
