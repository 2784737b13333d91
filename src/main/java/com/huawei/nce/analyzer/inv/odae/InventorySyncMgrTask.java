/*
 * Serializes inventory sync requests: callers queue lists of resource type ids through addResList,
 * and the single instance, run on its own thread, starts at most one InventorySynchronizer.sync at
 * a time. The volatile finished flag is the handshake between them. run clears the flag before it
 * hands a list to a one-thread executor, and sync sets it back in its finally block. While the
 * flag is false the loop sleeps ten minutes before it checks again.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class InventorySyncMgrTask implements Runnable {

    public static final InventorySyncMgrTask INSTANCE = new InventorySyncMgrTask();

    private static final Logger LOGGER = OssLogFactory.getLogger(InventorySyncMgrTask.class);

    /**
     * Bound on pending requests; queue.add throws IllegalStateException once 20 lists are waiting,
     * and that exception reaches the caller of addResList.
     */
    private static final int QUEUE_CAPACITY = 20;

    private static final int SLEEP_TIME = 10;

    /**
     * 1、用于判断资源上传任务是否执行完
     */
    private volatile boolean checkIsFinished = true;

    /**
     * 2、资源同步任务队列
     */
    private final BlockingQueue<List<Integer>> queue = new LinkedBlockingDeque<>(QUEUE_CAPACITY);

    /**
     * 3、加入同步任务的锁
     */
    private final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private boolean flag = false;

    public void setFinished(boolean beFinished) {
        this.checkIsFinished = beFinished;
    }

    /**
     * Notifies under this object's monitor, after the list is already in the queue, so the wait in
     * run wakes up and finds it.
     */
    public void addResList(List<Integer> reslist) {
        readWriteLock.writeLock().lock();
        try {
            queue.add(reslist);
        } finally {
            readWriteLock.writeLock().unlock();
        }
        synchronized (this) {
            flag = true;
            this.notifyAll();
        }
    }

    public boolean isFinished() {
        return checkIsFinished;
    }

    @Override
    public void run() {
        while (true) {
            try {
                synchronized (this) {
                    // Rechecks the queue after every wakeup, so a spurious wakeup waits again; an
                    // interrupt is logged and the outer loop starts over.
                    while (queue.isEmpty()) {
                        wait();
                    }
                }
            } catch (InterruptedException e) {
                LOGGER.error("InterruptedException", e.getMessage());
                continue;
            }
            // A previous sync is still running, so the queued list stays in place until a later
            // check finds the flag true.
            if (!checkIsFinished) {
                try {
                    TimeUnit.MINUTES.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    LOGGER.error("InterruptedException", e.getMessage());
                }
                continue;
            }
            synchronized (this) {
                try {
                    setFinished(false);
                    // A new single-thread executor serves each request, and shutdown lets the
                    // submitted task finish before the thread is released. The worker takes one
                    // list only; an empty list still reaches sync, which then syncs every
                    // resource.
                    ExecutorService srv = Executors.newFixedThreadPool(1);
                    srv.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if(queue.isEmpty()) {
                                    return;
                                }
                                List<Integer> reslist = queue.poll();
                                LOGGER.warn("reslist : {}", reslist);
                                if (null != reslist) {
                                    InventorySynchronizer.INSTANCE.sync(reslist);
                                }
                            } catch (Exception e) {
                                LOGGER.error("InterruptedException", e.getMessage());
                            }
                        }
                    });
                    srv.shutdown();
                } catch (Exception e) {
                    LOGGER.warn("create thread failed !!!");
                    setFinished(true);
                }
            }
        }
    }
}
