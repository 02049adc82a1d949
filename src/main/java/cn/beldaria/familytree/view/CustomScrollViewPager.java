/*
 * Subclass of view.other.CustomScrollViewPager with no members of its own; both constructors pass
 * their arguments straight to the parent's.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.util.AttributeSet;

/** view.other.CustomScrollViewPager under the name its older callers import. */
public class CustomScrollViewPager extends cn.beldaria.familytree.view.other.CustomScrollViewPager {
    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
