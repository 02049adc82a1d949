/*
 * Shows a list of strings in a card that can be placed at a given offset. When an item is tapped,
 * its position and text go to a listener and the popup closes. Tapping the root layout just closes
 * the popup.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.view.adapter.other.CommonSelectAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.List;

/**
 * Description :可设置位置的文本Item PopWindow
 */

public class CommonTextSelectPopWindow extends SdkTopPop implements BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.cv)
    CardView cardView;
    @BindView(R.id.rv_types)
    RecyclerView rvTypes;
    private CommonSelectAdapter adapter;
    private ItemClickListener listener;

    public CommonTextSelectPopWindow(Context context, ItemClickListener listener) {
        // The listener is stored before the views are set up. The popup itself is the adapter's
        // item-click listener.
        this.listener = listener;
        initView(context, R.layout.pop_common_text_select);
        adapter = new CommonSelectAdapter(context, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvTypes.setLayoutManager(layoutManager);
        rvTypes.setAdapter(adapter);
    }

    public void showAtPosition(View parent, int x, int y) {
        // The card's layout params are cast to RelativeLayout params, so the card must sit in a
        // RelativeLayout. x and y become the left and top margins in pixels; for example, (40,
        // 200) places the card 40 px from the left and 200 px from the top.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        params.setMargins(x, y, 0, 0);
        cardView.setLayoutParams(params);
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    public void setItems(List<String> items) {
        // Replaces the list contents through the adapter and can be called before or after
        // showing.
        if (adapter != null)
            adapter.setItems(items);
    }

    @OnClick(R.id.rl_root)
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.rl_root:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(String item, int pos) {
        // The item text is read back from the adapter by position instead of taken from the item
        // argument, and the listener runs before the popup closes.
        listener.onItemSelected(pos, adapter.getItem2(pos));
        dismiss();
    }

    public interface ItemClickListener {
        void onItemSelected(int pos, String item);
    }
}
