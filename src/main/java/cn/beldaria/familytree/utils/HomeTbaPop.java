/*
 * Singleton controller for a full-screen popup where the user arranges home tabs in two drag
 * grids: selected tabs and tabs that can be added. createPopup must run first to inflate the view
 * and grids, then updateTabs fills the lists and show displays the popup. Both adapters hold the
 * shared selectedTabs and unselectedTabs lists, so the code changes those lists in place and
 * notifies the adapters; onAdd and onRemove move a tab between them. Either close control reports
 * both lists to the move listener, and reset drops the singleton and the adapters.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.view.DragGridView.draggridview.DragAdapter;
import cn.beldaria.familytree.view.DragGridView.draggridview.DragAddAdapter;
import cn.beldaria.familytree.view.DragGridView.draggridview.DragGridView;
import cn.beldaria.familytree.view.SdkTopPop;

import java.util.ArrayList;
import java.util.List;


public class HomeTbaPop implements DragAdapter.TabsDelCallBack, DragAddAdapter.TabsAddCallBack {
    private DragAdapter dragAdapter;
    /**
     * The adapters hold these two list objects, so they are refilled in place and never replaced.
     */
    private List<HomeTabEntity> selectedTabs = new ArrayList<>();
    private List<HomeTabEntity> unselectedTabs = new ArrayList<>();
    private DragGridView dragGridView;
    private Activity activity;
    private DragGridView tabsGridView;
    private SdkTopPop popWindow;
    private static HomeTbaPop instance;
    private HomeTabsMoveLinsenter moveListener;
    private DragAddAdapter dragAddAdapter;

    public static HomeTbaPop getInstance() {
        if (instance == null) {
            instance = new HomeTbaPop();
        }
        return instance;
    }

    public void setMoveListener(HomeTabsMoveLinsenter moveListener) {
        this.moveListener = moveListener;
    }

    public void updateTabs(List<HomeTabEntity> tabSelectedList, List<HomeTabEntity> tabUnselectedList) {
        // Requires createPopup first, which sets activity and both grids; the caller's lists are
        // copied into the fields, not kept.
        if (dragAdapter == null) {
            selectedTabs.clear();
            unselectedTabs.clear();
            this.selectedTabs.addAll(tabSelectedList);
            this.unselectedTabs.addAll(tabUnselectedList);
            dragAdapter = new DragAdapter(activity, selectedTabs, this);
            dragGridView.setAdapter(dragAdapter);
            // The add grid gets an adapter only once at least one unselected tab exists; until
            // then it has none, and later calls create it.
            if (unselectedTabs.size() > 0) {
                dragAddAdapter = new DragAddAdapter(activity, unselectedTabs, this);
                tabsGridView.setAdapter(dragAddAdapter);
            }
        } else {
            selectedTabs.clear();
            unselectedTabs.clear();

            this.selectedTabs.addAll(tabSelectedList);
            this.unselectedTabs.addAll(tabUnselectedList);
            // The adapters hold these same list objects, so a notify is enough.
            dragAdapter.notifyDataSetChanged();
            if (dragAddAdapter != null) {
                dragAddAdapter.notifyDataSetChanged();
            } else {
                if (unselectedTabs.size() > 0) {
                    dragAddAdapter = new DragAddAdapter(activity, unselectedTabs, this);
                    tabsGridView.setAdapter(dragAddAdapter);
                }
            }
        }

    }

    public HomeTbaPop createPopup(Activity activity) {

        this.activity = activity;

        LayoutInflater factory = activity.getLayoutInflater();
        View view = factory.inflate(R.layout.pop_hometabs, null);
        dragGridView = (DragGridView) view.findViewById(R.id.pop_tabs_dragview);
        tabsGridView = (DragGridView) view.findViewById(R.id.pop_tabs_rv);

        ImageView cancleIv = (ImageView) view.findViewById(R.id.pop_tabs_cancle_iv);
        cancleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setMoveListener first; the close icon and the OK button both report the
                // current lists the same way before dismissing.
                moveListener.onTabsMoved(selectedTabs, unselectedTabs);
                popWindow.dismiss();
            }
        });

        Button okBtn = (Button) view.findViewById(R.id.pop_tabs_ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveListener.onTabsMoved(selectedTabs, unselectedTabs);
                popWindow.dismiss();
            }
        });

        popWindow = new SdkTopPop(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }

    public void show(View v) {
        // Needs createPopup first; shows the popup at the top-left with no gravity.
        popWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Appends the tab to the end of the selected list and removes it by position from the
     * unselected list, so position must index unselectedTabs.
     */
    @Override
    public void onAdd(int position, HomeTabEntity data) {
        selectedTabs.add(data);
        unselectedTabs.remove(position);
        dragAdapter.notifyDataSetChanged();
        if (dragAddAdapter != null) {
            dragAddAdapter.notifyDataSetChanged();
        } else {
            if (unselectedTabs.size() > 0) {
                dragAddAdapter = new DragAddAdapter(activity, unselectedTabs, this);
                tabsGridView.setAdapter(dragAddAdapter);
            }
        }
    }

    @Override
    public void onRemove(int position, HomeTabEntity data) {
        int count = dragAdapter.getCount();
        // Removal is allowed only while at least 4 tabs are selected, so at least 3 remain: with 4
        // selected one can go, leaving 3; with 3 a toast shows and nothing changes.
        if (count >= 4) {
            // The removed tab goes to the end of the unselected list.
            unselectedTabs.add(data);

            try {
                // position is taken as an index into selectedTabs.
                selectedTabs.remove(position);
                if (dragAddAdapter != null) {
                    dragAddAdapter.notifyDataSetChanged();
                } else {
                    if (unselectedTabs.size() > 0) {
                        dragAddAdapter = new DragAddAdapter(activity, unselectedTabs, this);
                        tabsGridView.setAdapter(dragAddAdapter);
                    }
                }
                dragAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        } else {
            ToastUtil.showShort(activity, "");
        }
    }

    // Both adapters' callbacks declare it; a tap on a tab changes nothing here.
    @Override
    public void onSelect(int position, HomeTabEntity tab) {
    }

    public interface HomeTabsMoveLinsenter {
        public void onTabsMoved(List<HomeTabEntity> selectedTabs, List<HomeTabEntity> unselectedTabs);
    }

    public void reset() {
        // The next getInstance builds a fresh object; clearing the adapters also makes a later
        // updateTabs on this object build new ones.
        instance = null;
        dragAdapter = null;
        dragAddAdapter=null;
    }
}
