/*
 * Builds a full-screen popup with two age wheels and reports the chosen range through
 * SelectAgeCallback when the popup's root view is tapped. createAgePopup fills both wheels and
 * registers a listener on each wheel that stores its latest item in firstAge or secondAge. The
 * root click handler reads those two fields to report an empty value, show a warning toast, or
 * report the range. getInstance hands out one shared object, so each call to createAgePopup
 * overwrites the popup, wheels, item lists and ages left by the previous call.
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

public class SelectAgeUtils {

    private static SelectAgeUtils instance;
    private SdkTopPop popup;
    private WheelView firstAgeWheel, secondAgeWheel;
    private ArrayList<String> firstAgeItems, secondAgeItems;
    private String firstAge, secondAge;

    /**
     * Lazily creates the shared instance on first call, without any locking.
     */
    public static SelectAgeUtils getInstance() {
        if (instance == null)
            instance = new SelectAgeUtils();
        return instance;
    }

    public interface SelectAgeCallback {
        void onAgeSelected(String age);
    }

    public SdkTopPop createAgePopup(final Activity activity, final SelectAgeCallback callback) {
        firstAgeItems = new ArrayList<>();
        secondAgeItems = new ArrayList<>();
        // Both wheels list ages from 99 down to 0, so index i holds the value 99 - i.
        for (int i = 99; i >= 0; i--) {
            firstAgeItems.add(String.valueOf(i));
        }
        // The second wheel gets only the 100 numeric entries.
        secondAgeItems.addAll(firstAgeItems);
        // Only the first wheel gets one extra trailing entry, giving it 101 items against 100 on
        // the second wheel.
        firstAgeItems.add("");
        View view = View.inflate(activity, R.layout.pop_select_age, null);
        firstAgeWheel = (WheelView) view.findViewById(R.id.firstage_list);
        secondAgeWheel = (WheelView) view.findViewById(R.id.second_list);
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.pop_selectage_root);
        firstAgeWheel.setOffset(3);
        secondAgeWheel.setOffset(3);
        firstAgeWheel.setItems(firstAgeItems);
        secondAgeWheel.setItems(secondAgeItems);
        // Resetting here keeps a new popup from reusing ages picked in an earlier one; both stay
        // empty until a wheel listener reports a selection.
        firstAge = "";
        secondAge = "";
        // In the descending list, index 81 holds "18" and index 65 on the second wheel holds "34".
        // These selections are made before the listeners below are registered, so they do not
        // change firstAge or secondAge.
        firstAgeWheel.setSeletion(81);
        secondAgeWheel.setSeletion(65);
        popup = new SdkTopPop(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setAnimationStyle(R.style.mypopwindow_anim_style);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstAge.equals("")) {         //如果第一项为“”，则直接回调空值
                    callback.onAgeSelected(firstAge);
                    popup.dismiss();
                }else if(Integer.valueOf(firstAge) > Integer.valueOf(secondAge) ||
                        Integer.valueOf(firstAge)==Integer.valueOf(secondAge)){      //如果第一项不小于第二项，则toast提示
                    ToastUtil.showShort(activity, "\u5e74\u9f84\u8303\u56f4\u5e94\u8be5\u4ece\u5c0f\u5230\u5927\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                }else{
                    // The two ages are joined with no separator, so 18 and 34 are reported as
                    // "1834".
                    callback.onAgeSelected(firstAge +""+secondAge);
                    popup.dismiss();
                }
            }
        });
        firstAgeWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Holds the first wheel's latest item for the click handler to read on tap.
                firstAge = item;
            }
        });
        secondAgeWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Holds the second wheel's latest item; the click handler compares it with
                // firstAge.
                secondAge = item;
            }
        });
        return popup;
    }
}
