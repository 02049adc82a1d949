/*
 * Lazily creates one shared ThreadPoolProxy with sizes (1, 10), which gives a pool of up to ten
 * threads, using double-checked locking on a volatile field.
 */
package cn.beldaria.common.utils;

public class ThreadPoolProxyFactory {

    /**
     * 线程池代理类的工厂类
      */

    static volatile ThreadPoolProxy instance;

    public static ThreadPoolProxy getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolProxyFactory.class) {
                if (instance == null) {
                    instance = new ThreadPoolProxy(1,10);
                }

            }
        }
        return instance;
    }

}
