package cn.beldaria.familytree.view.common.DragGridView.tools;

import android.content.Context;

/** Unit conversion for the drag grid. */
public class Util {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
