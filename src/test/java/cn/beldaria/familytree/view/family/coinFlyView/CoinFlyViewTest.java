package cn.beldaria.familytree.view.family.coinFlyView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.beldaria.familytree.view.coinFlyView.CoinFlyView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The money-tree game's coin flight (its root view, activity_treegame_new), as the double-claim of a chest starts it. */
@RunWith(RobolectricTestRunner.class)
public class CoinFlyViewTest {

    private static int coins(CoinFlyView view) {
        int n = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            if ("coin_animation".equals(view.getChildAt(i).getTag())) n++;
        }
        return n;
    }

    @Test
    public void aChestWithNoCoinsDoesNotStopTheNextChestsCoinsFromFlying() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        CoinFlyView view = new CoinFlyView(controller.get());
        controller.get().setContentView(view, new FrameLayout.LayoutParams(1080, 1920));
        view.setListener((all, type, curPosi, total) -> { });

        view.startFly(340, 200, 0, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        view.startFly(340, 200, 3, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(3, coins(view));
        controller.pause().stop().destroy();
    }
}
