package com.huawei.nce.analyzer.app.sshkey.util;

/**
 * FPUtil: used to describe some common variable for finger print check.
 */
public class FPUtil {
    public static final int NONE_PING_REQUEST = 0;

    public static final int CORE_THREAD_COUNT = 4;

    /**
     * Threads above the 4 core threads start only once the 1000-slot queue is full.
     */
    public static final int MAX_THREAD_COUNT = 28;

    public static final int QUEUE_SIZE = 1000;

    /** Delay timer 30s **/
    public static final int DELAY_TIME = 30000;

    /** max workload 50 **/
    public static final int MAX_WORKLOAD = 50;

    /** Delay timer 20s to start first check **/
    public static final int FIRST_CHECK_INTERVAL = 20000;

    /** The original status value **/
    public static final long INIT_STATUS = -1L;

    /**
     * In seconds, matching the TimeUnit.SECONDS the thread pool is built with. 120 s keeps idle
     * extra threads for two minutes.
     */
    public static final long IDLE_ALIVE_TIME = 120L;

    /** the device idle time 2min **/
    public static final long DEV_IDLE_TIME = 2L * 60 * 1000;

    /**
     * the period for timer task
     */
    public static final int TIMER_PERIOD = 180000;
}
