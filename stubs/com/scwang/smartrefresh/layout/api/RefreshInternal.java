// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: what SmartRefreshLayout asks of a header or footer view.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    int STATE_NONE = 0, STATE_PULL = 1, STATE_RELEASE = 2, STATE_WORKING = 3, STATE_FINISH = 4;

    /** The view to place above (header) or below (footer) the content. */
    View getView();

    /** Called as the layout's state changes: one of the STATE_ values. */
    void onStateChanged(RefreshLayout layout, int state);
}
