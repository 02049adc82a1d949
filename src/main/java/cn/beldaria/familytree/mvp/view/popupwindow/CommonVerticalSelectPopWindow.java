/*
 * Shows a full-screen vertical list of strings anchored at the top and reports the tapped entry to
 * an ItemClickListener. setItems replaces the list and refreshes the inner Adapter, which builds
 * one row per string. show or showWithTag then displays the popup. Tapping a row dismisses the
 * popup and passes the stored tag, the row position and the row text to the listener; the cancel
 * view only dismisses. The tag set by showWithTag stays until the next showWithTag call, so a
 * later plain show reuses it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonVerticalSelectPopWindow extends SdkTopPop {

    @BindView(R.id.lv_items)
    ListView lvItems;
    private List<String> items;
    private ItemClickListener listener;
    private Adapter adapter;
    /**
     * Lets one listener tell apart several uses of this popup. It starts as the empty string.
     */
    private String tag = "";

    public CommonVerticalSelectPopWindow(Context context,ItemClickListener l) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_common_vertical_select, null);;
        ButterKnife.bind(this, view);
        setContentView(view);
        this.listener = l;
        // The adapter inflates its rows with this context, so it must be set before the list lays
        // out any row.
        this.context = context;
        items = new ArrayList<>();
        setHeight(-1);
        setWidth(-1);
        adapter = new Adapter();
        lvItems.setAdapter(adapter);
    }

    private Context context;

    /**
     * Called with no arguments, this empties the list. Collections.addAll iterates the array, so a
     * null array throws NullPointerException after the clear.
     */
    public void setItems(String... item) {
        items.clear();
        Collections.addAll(items, item);
        // Without this call the ListView keeps showing the old rows and the old count.
        adapter.notifyDataSetChanged();
    }

    public void show(View view) {
        if (!isShowing()){
            this.showAtLocation(view, Gravity.TOP,0,0);
        }
    }

    public void showWithTag(View view,String tag) {
        this.tag = tag;
        if (!isShowing()){
            this.showAtLocation(view, Gravity.TOP,0,0);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked() {
        dismiss();
    }

    /**
     * getView inflates a new row on every call and does not reuse the view passed in.
     */
    private class Adapter extends BaseAdapter{

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        public String getItemAt(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the row id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vertical_text,null);
            TextView tvText = v.findViewById(R.id.tv_text);
            tvText.setText(getItemAt(i));
            View cut = v.findViewById(R.id.v_cut);
            // Hides the divider only under the last row. For example, with 3 items rows 0 and 1
            // show it and row 2 does not.
            if (i == getCount() - 1){
                cut.setVisibility(View.GONE);
            }else {
                cut.setVisibility(View.VISIBLE);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // i is captured as final, so each callback reports the position its own row
                    // was built for.
                    dismiss();
                    listener.onItemClick(tag,i,getItemAt(i));
                }
            });
            return v;
        }
    }

    public interface ItemClickListener {
        void onItemClick(String tag,int pos, String text);
    }
}
