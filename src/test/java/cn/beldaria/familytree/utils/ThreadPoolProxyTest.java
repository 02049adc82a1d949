package cn.beldaria.familytree.utils;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The shared pool that the factory hands out (one core thread, up to five). */
public class ThreadPoolProxyTest {

    @Test
    public void twoLongTasksFromTheFactoryRunAtOnce() throws Exception {
        final CountDownLatch started = new CountDownLatch(2);
        final CountDownLatch release = new CountDownLatch(1);
        Runnable longTask = new Runnable() {
            @Override
            public void run() {
                started.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        };
        try {
            ThreadPoolProxyFactory.getInstance().execute(longTask);
            ThreadPoolProxyFactory.getInstance().execute(longTask);
            // The second task starts while the first is still running.
            assertTrue(started.await(5, TimeUnit.SECONDS));
        } finally {
            release.countDown();
        }
    }
}
