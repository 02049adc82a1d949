/*
 * Subclass of view.family.coinFlyView.CoinFlyView that adds nothing; each of its three
 * constructors only passes its arguments on to the matching parent constructor.
 */
package cn.beldaria.familytree.view.coinFlyView;

import android.content.Context;
import android.util.AttributeSet;

/** view.family.coinFlyView.CoinFlyView under the name its older callers import. */
public class CoinFlyView extends cn.beldaria.familytree.view.family.coinFlyView.CoinFlyView {
    public CoinFlyView(Context context) {
        super(context);
    }

    public CoinFlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinFlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
