/*
 * Full-screen popup anchored at the top that lists strings vertically, with a cancel button.
 * Tapping a row dismisses the popup and reports the popup's tag, the row index and the row text to
 * the ItemClickListener. Callers fill the list with setItems or setItemsArray, then open it with
 * one of the show methods. Each show call does nothing while the popup is already visible. The tag
 * set by showWithTag lets one listener tell several uses of the popup apart.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 显示竖向文字
 */

public class CommonVerticalSelectPopWindow extends SdkTopPop {
    @BindView(R.id.lv_items)
    RecyclerView lvItems;
    private Context context;
    //区分哪种弹窗的单击事件回调
    private String tag = "";
    private Adapter adapter;
    /**
     * Owned by the popup and cleared and refilled on each set call; the same list object is passed
     * to the adapter every time.
     */
    private List<String> items;
    private ItemClickListener itemClickListener;

    public CommonVerticalSelectPopWindow(Context context, ItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_common_vertical_select, null);
        // Binding must run before lvItems is used below, because until then the field is null.
        ButterKnife.bind(this, view);
        setContentView(view);
        itemClickListener = listener;
        this.context = context;
        items = new ArrayList<>();
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Turns off clipping to the screen so the popup may extend beyond it.
        setClippingEnabled(false);
        adapter = new Adapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        lvItems.setLayoutManager(layoutManager);
        lvItems.setAdapter(adapter);
    }

    public void show(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    public void showAtPosition(View view,int index){
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
            // The scroll only happens together with a fresh show; if the popup is already visible,
            // neither the show nor the scroll runs.
            lvItems.scrollToPosition(index);
        }
    }

    public void showWithTag(View view,String tag){
        // The tag is stored even when the popup is already showing, so it replaces the tag that
        // the current selection will report.
        this.tag=tag;
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * A null list makes addAll throw, and an empty list shows no rows.
     */
    public void setItems(List<String> list){
        items.clear();
        items.addAll(list);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setItemsArray(String... values){
        items.clear();
        Collections.addAll(items,values);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    private class Adapter extends BaseRecycleViewAdapter<String> {

        Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder itemViewHolder = (ViewHolder) holder;
            itemViewHolder.titleView.setText(getItem2(position));
            // Visibility is set in both branches because holders are recycled: a holder last used
            // for the final row would otherwise keep its divider hidden. For example, with 3 items
            // only position 2 hides its divider.
            if(position==getItemCount()-1){
                itemViewHolder.dividerView.setVisibility(View.GONE);
            }
            else{
                itemViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is already closed when the listener runs.
                    dismiss();
                    // the popup's tag, not the adapter's inherited one (its class name)
                    itemClickListener.onItemClick(CommonVerticalSelectPopWindow.this.tag, position, getItem2(position));
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, using the popup's own context field.
            View view = LayoutInflater.from(context).inflate(R.layout.item_vertical_text, null);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            View dividerView;

            ViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_text);
                dividerView = itemView.findViewById(R.id.v_cut);
            }
        }

    }

    public interface ItemClickListener {
        void onItemClick(String tag, int position, String name);
    }
}
