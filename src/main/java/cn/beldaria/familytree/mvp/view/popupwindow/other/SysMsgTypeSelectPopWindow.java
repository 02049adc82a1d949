/*
 * Popup that lists message types in a RecyclerView inside a CardView. The window is shown at the
 * top and the card is shifted by margins under an anchor view. The constructor sets up a
 * CommonSelectAdapter with this window as its click listener and fills it from the given set, and
 * updateTypes replaces that list later. An item click reports the position and its string to
 * ItemClickListener, then reports a dismissal. A click on the root closes the window and reports
 * only the dismissal.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SysMsgTypeSelectPopWindow extends SdkTopPop implements BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.rv_types)
    RecyclerView rvTypes;
    @BindView(R.id.cv)
    CardView cardView;
    private ItemClickListener listener;
    private CommonSelectAdapter adapter;

    public SysMsgTypeSelectPopWindow(Context context, ItemClickListener listener, Set<String> types) {
        this.listener = listener;
        // This call runs before rvTypes is used below.
        initContentView(context, R.layout.pop_sys_msg_type_select);

        adapter = new CommonSelectAdapter(context, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvTypes.setLayoutManager(linearLayoutManager);
        rvTypes.setAdapter(adapter);
        // Copies the set into a list in the set's iteration order. Positions passed to
        // onTypeSelected follow this list.
        List<String> args = new ArrayList<>();
        args.addAll(types);
        adapter.setItems(args);
    }

    public void show(View parent, int xOff, int yOff) {
        // Example: parent left 100, xOff 20 and dp_10 of 30 px give a left margin of 90. top is
        // the parent's bottom plus 30 plus yOff, so the card sits below the anchor while its left
        // edge is pulled back.
        int left = parent.getLeft() + xOff - context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        int top = parent.getBottom() + context.getResources().getDimensionPixelSize(R.dimen.dp_10) + yOff;
        // The cast requires the card to be a direct child of a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        layoutParams.setMargins(left, top, 0, 0);
        cardView.setLayoutParams(layoutParams);
        // Margins are updated before the guard, so calling show while the window is open moves the
        // card without reopening the window.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    public void updateTypes(Set<String> types) {
        if (adapter != null) {
            // The list is rebuilt from the new set and replaces every item rather than merging.
            List<String> newMsgBeanList = new ArrayList<>();
            newMsgBeanList.addAll(types);
            adapter.setItems(newMsgBeanList);
        }
    }

    @OnClick(R.id.rl_root)
    public void onViewClicked(View view) {
        // dismiss runs before the switch for any click routed here; the rl_root case then notifies
        // the listener.
        dismiss();
        switch (view.getId()) {
            case R.id.rl_root:
                dismiss();
                listener.onDismissed();
                break;
        }
    }

    @Override
    public void onItemClick(String bean, int position) {
        // The type string comes from adapter.getItem2 at the clicked position, not from bean, and
        // this method does not itself dismiss the window.
        listener.onTypeSelected(position, adapter.getItem2(position));
        listener.onDismissed();
    }

    /**
     * onDismissed fires after each item selection and after a root click.
     */
    public interface ItemClickListener {
        void onTypeSelected(int position, String type);

        void onDismissed();
    }
}
