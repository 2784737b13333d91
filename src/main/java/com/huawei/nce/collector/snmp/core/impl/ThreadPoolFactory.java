/*
 * Builds the SNMP collector's named thread pools. The public creators map a part-name constant to
 * its thread-name prefix and default sizes, then call private overloads that ask getThreadsConfig
 * for each size. For the known part names the maximum comes from SnmpConfigInfo; other names, and
 * every core-size request, fall back to the passed default. Every pool from
 * creatThreadPool(String) is built fixed, with core equal to max and an unbounded queue, and an
 * unknown part name is logged and yields null, so callers must check the result.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.nce.collector.common.threadfactory.MyThreadFactory;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.SnmpConfigInfo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步线程池的建立工厂类.
 */
public final class ThreadPoolFactory
{
    /**
     * Private constructor, so the class is used only through its static creators.
     */
    private ThreadPoolFactory()
    {
    }

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ThreadPoolFactory.class);

    /**
     * SNMP dispatchingSvc线程名
     */
    public static final String DISPATCHINGSVC_PARTNAME = "dispatchingSvc";
    private static final String DISPATCHINGSVC_THREADPREFIX = "enterprise.snmp.dispatching.";
    /**
     * These defaults reach a pool only where getThreadsConfig returns its fallback: for CORE_SIZE,
     * and for MAX_SIZE with a part name it has no branch for.
     */
    private static final int DISPATCHINGSVC_DEFAULT_CORE = 2;
    private static final int DISPATCHINGSVC_DEFAULT_MAX = 16;

    /**
     * 前端请求分发设备线程池
     */
    public static final String DISPATCHERSVC_PARTNAME = "dispatcherSvc";
    private static final String DISPATCHERSVC_THREADPREFIX = "enterprise.snmp.dispatcher.";
    private static final int DISPATCHERSVC_DEFAULT_MAX = 4;

    /**
     * SNMP 超时处理定时器线程池
     */
    public static final String TRACKERTIMER_PARTNAME = "trackerTimer";
    private static final String TRACKERTIMER_THREADPREFIX = "enterprise.snmp.trackerTimer.";
    private static final int TRACKERTIMER_DEFAULT_CORE = 4;

    /**
     * SNMPlive broking线程池
     */
    public static final String BROKINGSVC_PARTNAME = "brokingSvc";
    private static final String BROKINGSVC_THREADPREFIX = "enterprise.snmp.broking.";
    private static final int BROKINGSVC_DEFAULT_CORE = 2;
    private static final int BROKINGSVC_DEFAULT_MAX = 8;

    /**
     * SNMP live broking相关的可连接线程池
     */
    public static final String CONSENDSVC_PARTNAME = "conSendSvc";
    private static final String CONSENDSVC_THREADPREFIX = "enterprise.snmp.consend.";
    private static final int CONSENDSVC_DEFAULT_CORE = 2;
    private static final int CONSENDSVC_DEFAULT_MAX = 8;

    /**
     * SNMP调度分发线程池
     */
    public static final String BROKERSSVC_PARTNAME = "brokersSvc";
    private static final String BROKERSSVC_THREADPREFIX = "enterprise.snmp.broker.";
    private static final int BROKERSSVC_DEFAULT_MAX = 8;

    /**
     * SNMP调度线程池
     */
    public static final String SCHEDULERSVC_PARTNAME = "schedulerSvc";
    private static final String SCHEDULERSVC_THREADPREFIX = "enterprise.snmp.scheduler.";
    private static final int SCHEDULERSVC_DEFAULT_MAX = 4;

    /**
     * 线程数配置的类型.
     */
    private enum ThreadType
    {
        /**
         * CORE_SIZE is never looked up in configuration and always resolves to the caller's
         * default; MAX_SIZE reads the configured maximum for the known part names.
         */
        CORE_SIZE,
        MAX_SIZE
    }

    /**
     * 创建定时任务执行线程池
     *
     * @param partName 业务线程名
     * @return 线程池
     */
    public static ScheduledThreadPoolExecutor creatScheduledThreadPool(String partName)
    {
        // Only the trackerTimer name yields a scheduled pool; any other name is logged and gets
        // null.
        if (TRACKERTIMER_PARTNAME.equals(partName))
        {
            return creatScheduledThreadPool(TRACKERTIMER_PARTNAME,
                    TRACKERTIMER_THREADPREFIX,
                    TRACKERTIMER_DEFAULT_CORE);
        }
        LOGGER.error("cant creat Scheduled ThreadPool for: {}", partName);
        return null;
    }

    /**
     * getThreadsConfig has no trackerTimer branch, so the size here is always defNum, which is
     * TRACKERTIMER_DEFAULT_CORE (4), and that method logs its not-found error along the way.
     */
    private static ScheduledThreadPoolExecutor creatScheduledThreadPool(String partName,
                                                                        String threadPrefix,
                                                                        int defNum)
    {
        // 记录所有线程池名及线程数
        int threadnum = getThreadsConfig(partName, ThreadType.MAX_SIZE, defNum);
        LOGGER.info("Creat Scheduled ThreadPool: {}, {}, {}.", partName, threadPrefix, threadnum);

        // The executor keeps threadnum core threads and queues delayed tasks without a bound, so
        // tasks wait in the queue while the pool runs instead of being rejected.
        return new ScheduledThreadPoolExecutor(threadnum, new MyThreadFactory(threadPrefix));
    }

    /**
     * 创建异步线程池
     *
     * @param partName 业务线程名
     * @return 线程池
     */
    public static ThreadPoolExecutor creatThreadPool(String partName)
    {
        // Each branch passes its prefix and its core and max defaults; the dispatcher, brokers and
        // scheduler parts reuse their max default as core, and every branch asks for a fixed pool.
        if (DISPATCHINGSVC_PARTNAME.equals(partName))
        {
            return creatThreadPool(DISPATCHINGSVC_PARTNAME,
                    DISPATCHINGSVC_THREADPREFIX,
                    DISPATCHINGSVC_DEFAULT_CORE,
                    DISPATCHINGSVC_DEFAULT_MAX,
                    true);
        }
        else if (DISPATCHERSVC_PARTNAME.equals(partName))
        {
            return creatThreadPool(DISPATCHERSVC_PARTNAME,
                    DISPATCHERSVC_THREADPREFIX,
                    DISPATCHERSVC_DEFAULT_MAX,
                    DISPATCHERSVC_DEFAULT_MAX,
                    true);
        }
        else if (BROKINGSVC_PARTNAME.equals(partName))
        {
            return creatThreadPool(BROKINGSVC_PARTNAME,
                    BROKINGSVC_THREADPREFIX,
                    BROKINGSVC_DEFAULT_CORE,
                    BROKINGSVC_DEFAULT_MAX,
                    true);
        }
        else if (CONSENDSVC_PARTNAME.equals(partName))
        {
            return creatThreadPool(CONSENDSVC_PARTNAME,
                    CONSENDSVC_THREADPREFIX,
                    CONSENDSVC_DEFAULT_CORE,
                    CONSENDSVC_DEFAULT_MAX,
                    true);
        }
        else if (BROKERSSVC_PARTNAME.equals(partName))
        {
            return creatThreadPool(BROKERSSVC_PARTNAME,
                    BROKERSSVC_THREADPREFIX,
                    BROKERSSVC_DEFAULT_MAX,
                    BROKERSSVC_DEFAULT_MAX,
                    true);
        }
        else if (SCHEDULERSVC_PARTNAME.equals(partName))
        {
            return creatThreadPool(SCHEDULERSVC_PARTNAME,
                    SCHEDULERSVC_THREADPREFIX,
                    SCHEDULERSVC_DEFAULT_MAX,
                    SCHEDULERSVC_DEFAULT_MAX,
                    true);
        }

        LOGGER.error("cant creat ThreadPool for: {}", partName);
        return null;
    }

    private static ThreadPoolExecutor creatThreadPool(String partName,
                                                      String threadPrefix,
                                                      int defCore,
                                                      int defMax,
                                                      boolean fixed)
    {
        // 分发处理池与设备处理池按最大值设定
        int max = getThreadsConfig(partName, ThreadType.MAX_SIZE, defMax);

        // 按最大值固定(fixed)生成的线程池
        if (fixed)
        {
            // 记录所有线程池名及线程数
            LOGGER.info("Creat fixed ThreadPool: {}, {}, {}.", partName, threadPrefix, max);

            // A fixed pool runs exactly max threads: keep-alive 0 has no effect because no thread
            // is above the core, and the unbounded queue holds tasks while all threads are busy.
            // E.g. a configured dispatching maximum of 16 gives 16 threads.
            return new ThreadPoolExecutor(max, max,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(),
                    new MyThreadFactory(threadPrefix));
        }

        /*
         * corePoolSize：核心线程数，会一直存活，即使没有任务需要执行。当线程数小于核心线程数时，即使有线程空闲，线程池也会优先创建新线程处理。
         * maximumPoolSize：当线程数大于等于核心线程数，且任务队列已满时，线程池会创建新的线程处理任务，直到线程池中的线程数大于等于最大线程数。
         * keepAliveTime：当线程池中的线程数大于等于核心线程数时，且线程空闲时间超过之前设置的线程空闲时间时，线程会被回收销毁，直到线程池中的线程数等于核心线程数。
         */
        int core = getThreadsConfig(partName, ThreadType.CORE_SIZE, defCore);
        // Keep-alive is in minutes, so idle threads above the core live 30 minutes. Core is
        // clamped to max because ThreadPoolExecutor rejects a core above the maximum; threads
        // beyond the core start only when the queue is full, which this unbounded queue
        // practically never is, so the pool stays at core size.
        int keepAliveTime = 30;

        // 记录所有线程池名及线程数
        LOGGER.info("Creat ThreadPool: {}, {}, {}, {}.", partName, threadPrefix, max, core);

        // 超过空闲保持时间的是线程会被释放
        return new ThreadPoolExecutor(core > max ? max : core, max,
                keepAliveTime, TimeUnit.MINUTES,
                new LinkedBlockingQueue<>(),
                new MyThreadFactory(threadPrefix));
    }


    /**
     * For the known names with MAX_SIZE, the configured string is parsed with Integer.parseInt and
     * defVal is ignored; a non-numeric value throws NumberFormatException, so creating the pool
     * fails.
     */
    private static int getThreadsConfig(String part, ThreadType threadType, int defVal)
    {
        LOGGER.info("getThreadsConfig: {}, {}, {}.", part, threadType, defVal);

        if (ThreadType.MAX_SIZE == threadType)
        {
            // Snmp分发线程池最大线程数
            if (DISPATCHINGSVC_PARTNAME.equals(part))
            {
                return Integer.parseInt(SnmpConfigInfo
                        .getInstance()
                        .getDispatchingMaxThreads());
            }
            // 设备创建SNMP线程池最大线程数
            else if (DISPATCHERSVC_PARTNAME.equals(part))
            {
                return Integer.parseInt(SnmpConfigInfo
                        .getInstance()
                        .getDispatcherMaxThreads());
            }
            // snmpbroking线程池最大线程数
            else if (BROKINGSVC_PARTNAME.equals(part))
            {
                return Integer.parseInt(SnmpConfigInfo
                        .getInstance()
                        .getBrokingMaxThreads());
            }
            // snmpconsend线程池最大线程数
            else if (CONSENDSVC_PARTNAME.equals(part))
            {
                return Integer.parseInt(SnmpConfigInfo
                        .getInstance()
                        .getConSendMaxThreads());
            }
            // snmp调度分发线程池最大线程数
            else if (BROKERSSVC_PARTNAME.equals(part))
            {
                return Integer.parseInt(SnmpConfigInfo
                        .getInstance()
                        .getBrokerMaxThreads());
            }
            // snmp调度线程池最大线程数
            else if (SCHEDULERSVC_PARTNAME.equals(part))
            {
                return Integer.parseInt(SnmpConfigInfo
                        .getInstance()
                        .getSchedulerMaxThreads());
            }

            // A MAX_SIZE request for a name with no branch here, such as trackerTimer, is logged
            // as an error and falls back to defVal.
            LOGGER.error("cant creat ThreadPool for: {}", part);
            return defVal;
        }

        // CORE_SIZE always returns defVal whatever the part name; configuration sets only the
        // maxima.
        return defVal;
    }
}
