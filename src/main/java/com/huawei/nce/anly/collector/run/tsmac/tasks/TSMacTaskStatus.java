package com.huawei.nce.anly.collector.run.tsmac.tasks;

/**
 * getExecutableTasks skips READY, RUNNING and TERMINATION, so only NEW and PENDING tasks are
 * picked up.
 */
public class TSMacTaskStatus {

    /**
     * The task is just put in the queue or submits to SCHDR, but has not been fetched, So its runnable
     */
    public static final int TASK_NEW = 0;
    /**
     * The task is fetched and will be execute. So it is not running or runnable, but is about to start
     */
    public static final int TASK_READY = 1;
    /**
     * The task is running
     */
    public static final int TASK_RUNNING = 2;
    /**
     * The task is waiting for other resources to proceed
     */
    public static final int TASK_PENDING = 3;
    /**
     * The task has finished
     */
    public static final int TASK_TERMINATION = 4;

}
