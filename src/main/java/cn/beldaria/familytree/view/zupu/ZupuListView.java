/*
 * Shows each genealogy as one TextView of its name, stacked vertically.
 */
package cn.beldaria.familytree.view.zupu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;

/** The related genealogies of the zupu home page, one line per book with its name. */
public class ZupuListView extends LinearLayout {
    public ZupuListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ZupuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGenealogies(List<ZupuEntity> genealogies) {
        // Earlier rows are removed first, so a null list leaves the view empty.
        removeAllViews();
        if (genealogies == null) return;
        for (ZupuEntity entity : genealogies) {
            TextView tv = new TextView(getContext());
            tv.setText(entity.getName());
            addView(tv);
        }
    }
}
