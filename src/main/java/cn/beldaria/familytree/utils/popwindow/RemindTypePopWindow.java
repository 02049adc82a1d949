/*
 * Full-screen popup listing reminder types. showWithTypes builds the adapter on first use and
 * shows the window at the top; refreshTypes edits the list afterwards. Picking an item hands it to
 * the registered listener and closes the popup, and tapping the root layout also closes it.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.ui.adapter.RemindTypeListAdapter;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.List;

public class RemindTypePopWindow extends SdkTopPop implements RemindTypeListAdapter.onItemClickLisenter {
    private Context context;
    private RemindTypeListAdapter typeAdapter;
    RecyclerView typeRecycler;
    private RemindTypeRvPopClickLisenter clickListener;

    /**
     * The window is focusable but not outside-touchable, so it is closed by a root tap or a
     * selection. Turning clipping off lets it extend past the screen bounds.
     */
    public RemindTypePopWindow(final Context context) {
        this.context = context;
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_remind_type, null);
        RelativeLayout rootLayout = layout.findViewById(R.id.root_rl);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        typeRecycler = layout.findViewById(R.id.type_rv);
        typeRecycler.setLayoutManager(new MyContentLinearLayoutManager(this.context));
        setContentView(layout);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
    }

    /**
     * The list from the first call is kept for good, with its first item preselected. Later calls
     * only reshow the window and ignore typeList.
     */
    public void showWithTypes(View parent, List<RemindTypeEntity.DataBean> typeList) {
        if (typeAdapter == null) {
            typeAdapter = new RemindTypeListAdapter(typeList, context, 1);
            typeAdapter.setSelectedPosition(0);
            typeAdapter.setOnItemClickListener(this);
            showAtLocation(parent, Gravity.TOP, 0, 0);
            typeRecycler.setAdapter(typeAdapter);
        } else {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Type 1 removes the named item and any other value adds it. This must follow showWithTypes,
     * because the adapter is created there.
     */
    public void refreshTypes(int type, String typeName) {
        if (type == 1) {
            typeAdapter.removeItem(typeName);
        } else {
            typeAdapter.addItem(typeName);
        }
    }

    @Override
    public void onItemSelected(RemindTypeEntity.DataBean selectedTypeKey) {
        // clickListener must be set before any selection, since it is called without a check.
        clickListener.onRemindTypePicked(selectedTypeKey);
        dismiss();
    }

    /**
     * Delete events from the adapter are ignored by this popup.
     */
    @Override
    public void onItemDelete(RemindTypeEntity.DataBean typeKey) {
    }

    public void setClickListener(RemindTypeRvPopClickLisenter clickListener) {
        this.clickListener = clickListener;
    }

    public interface RemindTypeRvPopClickLisenter {
        void onRemindTypePicked(RemindTypeEntity.DataBean type);
    }
}
