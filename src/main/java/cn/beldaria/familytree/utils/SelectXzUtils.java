/*
 * Builds a full-screen popup with a single wheel and, when the popup's root view is tapped, passes
 * the wheel's last reported item through SelectXzCallback and dismisses the popup. The wheel
 * listener writes selectedXz and the click handler reads it, so the value reported is whatever the
 * most recent selection event left there.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;
import cn.beldaria.familytree.view.WheelView;

import java.util.ArrayList;

public class SelectXzUtils {

    private static SelectXzUtils instance;
    private SdkTopPop popup;
    private WheelView xzWheel;
    private ArrayList<String> xzItems;
    private String selectedXz;

    /**
     * Lazily creates the shared instance on first call, without any locking.
     */
    public static SelectXzUtils getInstance() {
        if (instance == null)
            instance = new SelectXzUtils();
        return instance;
    }

    public interface SelectXzCallback {
        void onXzSelected(String xz);
    }

    public SdkTopPop createXzPopup(final Activity activity, final SelectXzCallback callback) {
        // The list is rebuilt on every call and holds thirteen entries, so valid selection indexes
        // run from 0 to 12.
        xzItems = new ArrayList<>();
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        xzItems.add("");
        View view = View.inflate(activity, R.layout.pop_select_xz, null);
        xzWheel = (WheelView) view.findViewById(R.id.xz_list);
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.pop_selectxz_root);
        xzWheel.setOffset(2);
        xzWheel.setItems(xzItems);
        // Index 10 lies within those thirteen entries. Unlike SelectAgeUtils, selectedXz is not
        // reset here, so the shared instance keeps the value from a previous popup, or null on
        // first use, until this wheel's listener fires.
        xzWheel.setSeletion(10);
        popup = new SdkTopPop(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setAnimationStyle(R.style.mypopwindow_anim_style);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedXz is passed as it is, so the callback may receive null when no
                // selection event has arrived yet.
                callback.onXzSelected(selectedXz);
                popup.dismiss();
            }
        });
        xzWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedXz = item;
            }
        });
        return popup;
    }
}
