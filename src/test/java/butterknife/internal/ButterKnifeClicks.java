package butterknife.internal;

/**
 * Test support. A ButterKnife click handler turns clicks off until a message on the main looper turns them
 * back on; Robolectric drops that message when it resets the looper between tests, so a test that clicks
 * last would leave every later ButterKnife click ignored. Tests that click bound views call this first.
 */
public final class ButterKnifeClicks {

    private ButterKnifeClicks() {
    }

    public static void enable() {
        DebouncingOnClickListener.enabled = true;
    }
}
