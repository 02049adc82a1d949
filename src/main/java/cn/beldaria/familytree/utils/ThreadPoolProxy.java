/*
 * Runs submitted Runnables on a lazily created ThreadPoolExecutor that is rebuilt whenever the
 * current one has been shut down or terminated. execute always calls ensureExecutor first, so
 * callers get a working pool even after a shutdown.
 */
package cn.beldaria.familytree.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 可以用于多个任务,线程池代理类
 */
public class ThreadPoolProxy {
    // 维护Executor
    ThreadPoolExecutor executor;

    // 核心线程数
    private int corePoolSize;

    // 线程池总数
    private int maxPoolSize;

    /**
     * Only the sizes are stored; no threads exist until the first execute. corePoolSize must not
     * exceed maxPoolSize, and maxPoolSize must be at least 1, or the ThreadPoolExecutor
     * constructor throws IllegalArgumentException.
     */
    public ThreadPoolProxy(int corePoolSize, int maxPoolSize) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
    }

    private void ensureExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            // Locks on the class, so all instances share one lock. The condition is tested again
            // inside the lock so that only one thread replaces a missing or dead executor.
            synchronized (ThreadPoolProxy.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    long keepAliveTime = 3000;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // 阻塞队列
                    BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    // DiscardPolicy drops a rejected task silently, so execute throws nothing to
                    // its caller.
                    RejectedExecutionHandler hander = new ThreadPoolExecutor.DiscardPolicy();
                    // The core size is the larger of the two sizes: with 1 and 5 it is 5. Because
                    // the queue is unbounded, extra tasks wait in it and the pool never grows past
                    // the core size.
                    executor = new ThreadPoolExecutor(Math.max(corePoolSize, maxPoolSize), maxPoolSize, keepAliveTime, unit, workQueue,
                            threadFactory, hander);
                    // Idle threads, core ones included, exit after 3000 ms, so a pool left idle
                    // holds no threads until the next task.
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
    }

    // 执行线程代理的Runnable对象
    public void execute(Runnable runnable) {
        // 确保Executor
        ensureExecutor();
        executor.execute(runnable);
    }
}
