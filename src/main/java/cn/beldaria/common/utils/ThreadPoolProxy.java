/*
 * Runs Runnables on a lazily built ThreadPoolExecutor that one proxy instance keeps and reuses.
 * Each execute call first makes sure a live executor exists, building a new one if none was made
 * yet or the old one is shut down or terminated, and only then hands the task over. The two sizes
 * come from the constructor and are read only when an executor is built.
 */
package cn.beldaria.common.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolProxy {

    /**
     * 线程池代理类
     */

    private int corePoolSize;
    private int maximumPoolSize;
    ThreadPoolExecutor executor;

    public ThreadPoolProxy(int corePoolSize, int maximumPoolSiz) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSiz;
    }


    private void initExecutor() {

        /**
         * corePoolSize：核心线程数量，和任务数量比较，小于则创建线程，大于则加入队列
         * maximumPoolSize: 最大线程数量，核心线程数量+临时线程数量
         * keepAliveTime:保持时间，临时线程允许空闲的时间，超过这个时间没有任务，让临时线程释放要节省cpu资源
         * unit：保持时间单位
         * runnableTaskQueue:阻塞队列，任务和线程占用核心线程数量的时候，剩下的任务就要保存在队列里等待
         * threadFactory: 线程工厂，在何处创建和怎样创建线程
         * handler：提交失败时的处理，这里直接丢弃任务
         * */
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            // The lock is the class object, so all proxies share it; the second null/shutdown
            // check stops two threads that both passed the first check from each building an
            // executor.
            synchronized (ThreadPoolProxy.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    long keepAliveTime = 3000;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The queue has no bound, so once maximumPoolSize threads are busy, new
                    // submissions wait here.
                    BlockingQueue<Runnable> runnableTaskQueue = new LinkedBlockingDeque<>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    // Rejected tasks are dropped without any error; with an unbounded queue this
                    // only happens once the executor has been shut down.
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                    // The core size is raised to the larger of the two sizes because an unbounded
                    // queue means the pool never grows past its core size; for the factory's (1,
                    // 10) both sizes become 10. If corePoolSize exceeds maximumPoolSize, core ends
                    // up larger than max and the ThreadPoolExecutor constructor throws
                    // IllegalArgumentException.
                    executor = new ThreadPoolExecutor(
                            Math.max(corePoolSize, maximumPoolSize),
                            maximumPoolSize,
                            keepAliveTime,
                            unit,
                            runnableTaskQueue,
                            threadFactory,
                            handler);
                    // Core threads also end after 3000 ms without work, so an idle pool falls back
                    // to zero threads and new ones start on the next submit.
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
    }




    //执行异步线程任务

    public void execute(Runnable runnable) {
        // Must run before the executor field is used, since the executor is only created here.
        initExecutor();
        executor.execute(runnable);
    }

}
