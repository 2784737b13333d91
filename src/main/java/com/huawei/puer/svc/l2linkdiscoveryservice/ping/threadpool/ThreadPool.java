/*
 * Holds the single executor that runs PingTasks, with one core thread, up to four threads and a
 * 1000-slot queue, and starts one MonitorThread that feeds it. The monitor starts when the
 * singleton is built at class load, so the first use of ThreadPool begins the scans.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.ping.threadpool;

import com.puer.framework.base.thread.SQMExecutors;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 线程池处理
 * 
 */
public final class ThreadPool
{
    /**
     * 执行线程池
     */
    private final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 4, 
            120, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1000));
    
    private static final Logger LOGGER = LoggerFactory.getLogger(ThreadPool.class);
    
    private static final ThreadPool INSTANCE = new ThreadPool();
    
    private ThreadPool()
    {
        //启动监控线程
        ExecutorService executor = 
                  SQMExecutors.newFixedThreadPool(1, MonitorThread.class.getSimpleName());
        // The monitor gets this executor so it can check its queue size, and 120 * 1000 is its
        // sleep in milliseconds.
        Future<?> result = executor.submit(new MonitorThread(EXECUTOR, 120 * 1000));
        
        if (result.isDone())
        {
            LOGGER.info("task is done");
        }
        
        // Shutdown only stops new submissions; the monitor already submitted keeps running.
        executor.shutdown();
    }
    
    public static ThreadPool getInstance()
    {
        return INSTANCE;
    }
    
    // 启动Ping任务
    public void startWork()
    {
        LOGGER.error("Start Ping request.");
    }
    
    // 停止Ping任务
    public void stopWork()
    {
        LOGGER.error("Stop Ping request.");
    }
    
    // 加入执行任务
    public void execute(final PingTask task)
    {
        // With a bounded queue, threads beyond the core one start only when the queue is full.
        // Once four threads are busy and the queue is full, the default policy rejects the task
        // with RejectedExecutionException.
        this.EXECUTOR.execute(task);
    }
       
    public void destroy()
    {
        this.EXECUTOR.shutdown();
    }
}
