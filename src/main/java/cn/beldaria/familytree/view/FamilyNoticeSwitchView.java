/*
 * Subclass of view.family.FamilyNoticeSwitchView with no members of its own; both constructors
 * pass straight to the parent's.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.util.AttributeSet;

/** view.family.FamilyNoticeSwitchView under the name its older callers import. */
public class FamilyNoticeSwitchView extends cn.beldaria.familytree.view.family.FamilyNoticeSwitchView {
    public FamilyNoticeSwitchView(Context context) {
        super(context);
    }

    public FamilyNoticeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
