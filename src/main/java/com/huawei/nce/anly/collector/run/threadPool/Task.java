/*
 * Base Runnable for pool tasks. run() logs a begin line, calls the subclass's doTask, then logs an
 * end line, each tagged with getTaskName() and toString(). If doTask throws, the exception leaves
 * run() and no end line is written.
 */
package com.huawei.nce.anly.collector.run.threadPool;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 线程池触发的任务抽象类 Task<br>
 * 线程池执行任务
 */
public abstract class Task implements Runnable {
    /**
     * logger
     */
    private static final Logger logger = LoggerFactory.getLogger(Task.class);

    @Override
    public void run() {
        String taskName = getTaskName();
        String toStr = this.toString();
        // 开始记录日志
        logger.info("doTask begin : taskName = " + taskName + " hashCode = " + toStr);
        // 执行具体任务
        doTask();
        // 结束记录日志
        logger.info("doTask end : taskName =" + taskName + " hashCode = " + toStr);
    }

    /**
     * doTask 请在子类实现具体任务<br> void
     */
    public abstract void doTask();

    public abstract String getTaskName();
}
