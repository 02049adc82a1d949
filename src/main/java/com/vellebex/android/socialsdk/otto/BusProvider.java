package com.vellebex.android.socialsdk.otto;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The module's otto bus, on which share results (ShareBusEvent) are posted. Otto's bus runs on the main thread,
 * so postOnMain hands events from other threads over to it.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    public static void postOnMain(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BUS.post(event);
        } else {
            MAIN.post(() -> BUS.post(event));
        }
    }
}
