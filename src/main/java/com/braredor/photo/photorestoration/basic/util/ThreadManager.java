/*
 * Lazily builds one process-wide ThreadPool sized from the CPU count and hands it out; the pool
 * creates its ThreadPoolExecutor only on its first execute call. getInstance uses double-checked
 * locking on a volatile field, so concurrent first callers all receive the same object. Tasks go
 * in through execute, and cancel can pull a task back out of the queue only while it is still
 * waiting.
 */
package com.braredor.photo.photorestoration.basic.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  线程池管理
 */
public class ThreadManager {
    /**
     * Volatile, so a thread that sees a non-null value also sees a fully built pool.
     */
    private static volatile ThreadPool Instance = null;
    public static ThreadPool getInstance() {

        if (Instance == null) {
            synchronized (ThreadPool.class) {
                if (Instance == null) {

                    /*	核心线程池数量， 线程池中的常驻核心线程数，在创建了线程池后，默认
                     *  情况下，线程池中并一个线程，而是等待有任务到来才创建线程去执行
                     *  任务，除非调用了prestartallcoreThreads()和prestartCoreThread()
                     *  方法，从这2个方法中可以看出，在创建了线程池后，开始等待有任务到
                     *  来，就创建线程执行任务。
                     **/
                    int cpuCount = Runtime.getRuntime().availableProcessors(); //可用内核数
                    // Core and maximum are both twice the CPU count plus one; for example, 4
                    // processors give 9 threads. Because the two are equal, the pool never grows
                    // past its core size.
                    int corePoolSize = cpuCount * 2 +1;

                    /*
                     * 线程池中允许的最大线程数： 线程池中的当前线程数目不会超过该值
                     * 如果当前的线程数等于此值，且队列中的任务个数也达到队列容量上限，
                     * 那么新任务就会被拒绝
                     */
                    int maxPoolSize = cpuCount * 2 +1;

                    /*
                     * 线程存活保持时间，如果某线程的空闲时间超过了该值，该线程就会退出，
                     * 这里设置为1，该线程在转顶1s内如果没有新的请求到来，则线程被释放
                     */
                    long keepAliveTime = 1;
                    // The unit for keepAliveTime is fixed as seconds in execute, not here.
                    Instance = new ThreadPool(corePoolSize, maxPoolSize, keepAliveTime);
                }
            }
        }
        return Instance;
    }

    /**
     *线程池封装类(提供一个任务执行方法)
     *   corePoolSize:核心线程池数量
     *   maximumPoolSize:最大线程数量
     *   keepAliveTime:线程的空闲时间
     *
     */
    public static  class ThreadPool {
        /**
         * Null until the first execute call, which creates it while holding the method's lock.
         */
        private ThreadPoolExecutor executor;
        private int corePoolSize;       //核心池的大小
        private int maximumPoolSize;    //最大线程数
        private long keepAliveTime;
        /**
         * 并构造一个本地线程池
         *
         * @param corePoolSize    核心线程池数量
         * @param maximumPoolSize 最大线程池数量
         * @param keepAliveTime   线程的超时时长，超过这个时长，线程将被回收
         */
        public ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {

            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * 执行任务
         * 1.判断线程是否被创建
         * 2.判断线程池是否为null
         * 3.执行任务
         *
         * @param runnable
         */
        public synchronized void execute(Runnable runnable) {
            // The queue below has no bound, so once all core threads are busy, further tasks wait
            // in the queue rather than being rejected for lack of room.
            if (executor == null) {
                executor = new ThreadPoolExecutor(
                        //核心线程池数量
                        corePoolSize,
                        //最大线程池数量
                        maximumPoolSize,
                        keepAliveTime,
                        TimeUnit.SECONDS,
                        /*   无界队列  */
                        new LinkedBlockingQueue<Runnable>(),
                        Executors.defaultThreadFactory(),
                        /*  任务被拒绝时抛出异常    */
                        new ThreadPoolExecutor.AbortPolicy()
                );
            }
            if (executor != null) {
                executor.execute(runnable);
            }
        }

        /**
         * 取消任务
         *
         * @param runnable
         */
        public void cancel(Runnable runnable) {
            if (executor != null) {
                // remove matches by equals, so pass the same Runnable instance that was given to
                // execute; a task a worker has already taken keeps running.
                executor.getQueue().remove(runnable);
            }
        }
    }
}
