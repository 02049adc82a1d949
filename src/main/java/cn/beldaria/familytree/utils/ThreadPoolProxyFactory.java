/*
 * Hands out one process-wide ThreadPoolProxy, created lazily under double-checked locking on the
 * class.
 */
package cn.beldaria.familytree.utils;

/**
 * 线程池代理工厂
 */
public class ThreadPoolProxyFactory {
    static ThreadPoolProxy instance;

    // 单例
    public static ThreadPoolProxy getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolProxyFactory.class) {
                if (instance == null) {
                    // With these sizes, ThreadPoolProxy creates 5 core threads, the larger of 1
                    // and 5, so at most five tasks run at once.
                    int corePoolSize = 1;
                    int maxPoolSize = 5;
                    instance = new ThreadPoolProxy(corePoolSize, maxPoolSize);
                }
            }
        }
        return instance;
    }
}
