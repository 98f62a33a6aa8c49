/*
 * Gives a thread pool sized from the CPU count. Every field is static, so all instances, and so
 * every token that AsyncContext registers with this class, share one pool.
 */
package lannotro.async.impl;

import lannotro.async.IdGenerator;
import lannotro.async.Policy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CpuRelyPolicy implements Policy {
    private final static int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * At least two core threads: one CPU gives 2, four CPUs give 4.
     */
    private final static int corePoolSize = cpuCount >= 2 ? cpuCount : 2;
    /**
     * Four CPUs give 8. One CPU gives 2, the same as the core size, so no threads beyond the core
     * are ever added.
     */
    private final static int maxPoolSize = cpuCount * 2;
    private final static IdGenerator idGenerator = new DefaultIDGenerator();
    private final static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTaskManager #" + threadCounter.getAndIncrement());
        }
    };
    /**
     * The bounded queue holds 10 tasks; threads above the core size are only created once it is
     * full.
     */
    private final static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);
    /**
     * Idle threads above the core size end after 10 seconds. When the queue is full and all
     * threads are busy, the oldest queued task is dropped to make room for the new one.
     */
    private final static Executor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 10, TimeUnit.SECONDS, workQueue, threadFactory,
            new ThreadPoolExecutor.DiscardOldestPolicy());

    @Override
    public Executor getExecutor() {
        return executor;
    }
}
