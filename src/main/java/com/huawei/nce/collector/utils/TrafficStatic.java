/*
 * Counts packets passing through the collector and reports the counts once a minute in two ways: a
 * log line of receive, parse, sink and failed-sink totals per template xpath, and per-source-IP
 * statistics sent as a task message. Add methods bump atomic counters that are created on demand
 * in HashMaps. init and initPacketStatisticReportTimer each schedule a fixed-rate task on their
 * own Timer, which reads the counters and then zeroes or clears them. Map access is guarded by the
 * instance monitor, because producer threads and timer threads share the maps. register stores the
 * instance in ShareCenter and getInstance reads it back.
 */
package com.huawei.nce.collector.utils;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.statistic.NEMetricPacketStatistic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import jdk.nashorn.internal.runtime.regexp.joni.exception.InternalException;

/**
 * 流量统计，1分钟打印一次报文的统计信息
 *
 */
public final class TrafficStatic {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TrafficStatic.class);

    /**
     * Metric group written into every per-IP report record, so all of one IP's counts go out as a
     * single group.
     */
    private static final String COMMON_METRIC = "COMMON_METRIC";
    /**
     * Used when a map key is null, which HashMap permits, so the log line still marks the entry.
     */
    private static final String XPATH_NULL = "xpath:null,";
    private static final String XPATH = "xpath:";
    // 定时器时间间隔 1分钟
    private static final int DELAY = 60000;
    // 上报报文统计信息的统计时长，与上报周期相同 1分钟
    private static final int DELAY_REPORT_TIME = DELAY;
    /**
     * Only the starting capacity of the per-report list; it grows when more source IPs report.
     */
    private static final int LIST_CAPACITY = 16;

    /**
     * Runs the one-minute log task; it is separate from reportTimer, so a slow report never delays
     * the log line.
     */
    private final Timer timer = new Timer();

    /**
     * Runs the one-minute per-IP report task on its own Timer thread.
     */
    private final Timer reportTimer = new Timer();

    // 定时器是否已经启动
    private final AtomicBoolean isTimerStart = new AtomicBoolean(false);
    //   定时器是否已经启动上报报文统计信息
    private final AtomicBoolean isReportTimerStart = new AtomicBoolean(false);

    // 累计收到报文个数
    private final AtomicLong reciverPackages = new AtomicLong(0L);

    // 累计收到报文大小
    private final AtomicLong reciverSize = new AtomicLong(0L);

    // UDP粗解析的报文个数
    private final AtomicLong udppreparsePackages = new AtomicLong(0L);

    // 累计交付优化后解析的报文个数,key为模板xpath
    private final Map<String, AtomicLong> xpath2parsedPackages = new HashMap<String, AtomicLong>();

    // 累计交付优化后解析的报文大小,key为模板xpath
    private final Map<String, AtomicLong> xpath2parsedSize = new HashMap<String, AtomicLong>();

    // 累计派发到下游数据流个数, key为模板xpath
    private final Map<String, AtomicLong> xpath2SuccSinkPakcages = new HashMap<String, AtomicLong>();

    // 累计派发到下游数据流大小, key为模板xpath
    private final Map<String, AtomicLong> xpath2SuccSinkSize = new HashMap<String, AtomicLong>();

    // 累计派发失败的报文个数, key为模板xpath
    private final Map<String, AtomicLong> xpath2FailedSinkPakcages = new HashMap<String, AtomicLong>();

    /**
     * Counters keyed by source IP, created in the add methods and removed all at once by
     * clearPacketCountMap after each report.
     */
    private final Map<String, AtomicInteger> discardedPacketCountByUnknownMetric = new HashMap<>();

    private final Map<String, AtomicInteger> discardedPacketCountByUnknownNe = new HashMap<>();

    private final Map<String, AtomicInteger> discardedPacketCountByTrafficLimit = new HashMap<>();

    private final Map<String, AtomicInteger> outputPacketCount = new HashMap<>();

    /**
     * Holds the set of source IPs for the report: only keys present here produce a record, and the
     * other per-IP maps are read just for those keys.
     */
    private final Map<String, AtomicInteger> receivedPacketCount = new HashMap<>();

    private final Map<String, AtomicInteger> discardedPacketByOutputLimit = new HashMap<>();

    /**
     * A plain field with no locking, so a change made on one thread is not guaranteed to be seen
     * at once by another.
     */
    private boolean eventLifeLightSwitcher;

    private TrafficStatic() {

    }

    /**
     * 线程独享，通过共享中心获取
     *
     * @return instance instance
     */
    public static TrafficStatic getInstance() {
        // Returns whatever ShareCenter holds under this class key, so register must have run
        // before the counters can be used.
        return (TrafficStatic) ShareCenter.getContentFromCenter(TrafficStatic.class);
    }

    /**
     * 向共享中心注册当前线程的对象
     *
     * @return Statistic objcet
     */
    public static TrafficStatic register() {
        // Each call makes a new instance with all counters at zero and replaces the one stored
        // under the class key.
        final TrafficStatic stat = new TrafficStatic();
        ShareCenter.addContentToCenter(TrafficStatic.class, stat);
        return stat;
    }


    /**
     * 新收到一个报文
     *
     * @return 累计计数
     */
    public long addRecivePackage() {
        // Lock-free, unlike the map-based adds; the log task reads this value and sets it to zero
        // with getAndSet.
        return reciverPackages.incrementAndGet();
    }

    /**
     * 粗解析后
     *
     * @return packages
     */
    public long addUdpPreparsePackages() {
        return udppreparsePackages.incrementAndGet();
    }

    /**
     * 增加packageCount个计数
     *
     * @param packageCount packageCount
     * @return 累计计数
     */
    public long addRecivePakcages(long packageCount) {
        return reciverPackages.addAndGet(packageCount);
    }

    /**
     * 当前线程新收到质量包大小
     *
     * @param packageCount packageCount
     * @return 累计计数
     */
    public long addReciveSize(long packageCount) {
        return reciverSize.addAndGet(packageCount);
    }

    /**
     * 新解析一个报文
     *
     * @param xpath 该报文对应的模板xpath
     * @return 累计计数
     */
    public long addParsedPackage(String xpath) {
        // The counter is created on the first use of an xpath, and a null xpath is stored under
        // the null key.
        return getOrCreaterCounter(xpath2parsedPackages, xpath).incrementAndGet();
    }

    /**
     * 增加packageCount个计数, 总结时求和
     *
     * @param xpath        模板xpath
     * @param packageCount packageCount
     * @return 累计计数
     */
    public long addParsedPackages(String xpath, long packageCount) {
        // Adds a batch count in one step; for example, 3 calls of addParsedPackage and one call
        // with 5 log as parsedPackages:8.
        return getOrCreaterCounter(xpath2parsedPackages, xpath).addAndGet(packageCount);
    }

    /**
     * 记录累计解析报文大小
     *
     * @param xpath       模板xpath
     * @param packageSize packetSize
     * @return 累计计数
     */
    public long addParsedSize(String xpath, long packageSize) {
        return getOrCreaterCounter(xpath2parsedSize, xpath).addAndGet(packageSize);
    }

    /**
     * 新派发一个报文
     *
     * @param xpath 包对应的模板xpath
     * @return 累计计数
     */
    public long addSinkedPackage(String xpath) {
        return getOrCreaterCounter(xpath2SuccSinkPakcages, xpath).incrementAndGet();
    }

    /**
     * 增加packageCount个计数
     *
     * @param xpath        包对应的模板xpath
     * @param packageCount packageCount
     * @return 累计计数
     */
    public long addSinkedPackages(String xpath, long packageCount) {
        return getOrCreaterCounter(xpath2SuccSinkPakcages, xpath).addAndGet(packageCount);
    }

    /**
     * 用户统计累计派发的报文大小
     *
     * @param xpath       包对应的模板xpath
     * @param packageSize 包大小
     * @return 累计大小
     */
    public long addSinkedSize(String xpath, long packageSize) {
        return getOrCreaterCounter(xpath2SuccSinkSize, xpath).addAndGet(packageSize);
    }

    /**
     * 新派发失败一个报文
     *
     * @param xpath 包对应的模板xpath
     * @return 累计计数
     */
    public long addFailedSinkedPackage(String xpath) {
        // Failed sinks are kept per xpath and are appended at the end of the log line, after the
        // [failedSinkedPackages] tag.
        return getOrCreaterCounter(xpath2FailedSinkPakcages, xpath).incrementAndGet();
    }

    /**
     * A packet dropped for an unknown metric is also counted as received, so the report's received
     * count includes it; the traffic-limit and output-limit adds do not touch the received count.
     */
    public synchronized int addDiscardedPacketCountByUnknownMetric(BasicEvent<?> event) {
        String key = getCountMapKey(event);
        getOrCreateCounterWithFullKey(receivedPacketCount, key).incrementAndGet();
        return getOrCreateCounterWithFullKey(discardedPacketCountByUnknownMetric, key).incrementAndGet();
    }

    public synchronized int addDiscardedPacketCountByUnknownNe(BasicEvent<?> event) {
        String key = getCountMapKey(event);
        getOrCreateCounterWithFullKey(receivedPacketCount, key).incrementAndGet();
        return getOrCreateCounterWithFullKey(discardedPacketCountByUnknownNe, key).incrementAndGet();
    }

    public synchronized int addDiscardedPacketCountByTrafficLimit(BasicEvent<?> event) {
        String key = getCountMapKey(event);
        return getOrCreateCounterWithFullKey(discardedPacketCountByTrafficLimit, key).incrementAndGet();
    }

    public synchronized int addOutputPacketCount(BasicEvent<?> event) {
        String key = getCountMapKey(event);
        return getOrCreateCounterWithFullKey(outputPacketCount, key).incrementAndGet();
    }

    /**
     * Not synchronized itself, but each call it makes takes the lock, so another thread's update
     * can fall between two events of one batch.
     */
    public void addOutputPacketCount(List<BasicEvent<?>> events) {
        for (BasicEvent<?> basicEvent : events) {
            addOutputPacketCount(basicEvent);
        }
    }

    /**
     * Creates the IP's entry in receivedPacketCount, which is what makes that IP appear in the
     * next report.
     */
    public synchronized int addReceivedPacketCount(BasicEvent<?> event) {
        String key = getCountMapKey(event);
        return getOrCreateCounterWithFullKey(receivedPacketCount, key).incrementAndGet();
    }

    private String getCountMapKey(BasicEvent<?> event) {
        // All per-IP maps are keyed by the event's source IP, so events from one IP add to the
        // same counters.
        return event.getSourceIP();
    }

    public synchronized int addDiscardedPacketByOutputLimit(BasicEvent<?> event) {
        String key = getCountMapKey(event);
        return getOrCreateCounterWithFullKey(discardedPacketByOutputLimit, key).incrementAndGet();
    }

    /**
     * Same as addFailedSinkedPackage but adds packageCount in one atomic step.
     */
    public long addFailedSinkedPackages(String xpath, long packageCount) {
        return getOrCreaterCounter(xpath2FailedSinkPakcages, xpath).addAndGet(packageCount);
    }

    /**
     * get or create AtomicLong
     *
     * @param xpath2CounterMap xpath2CounterMap
     * @param xpath            xpath
     * @return AtomicLong
     */
    private synchronized AtomicLong getOrCreaterCounter(Map<String, AtomicLong> xpath2CounterMap, String xpath) {
        AtomicLong atomicLong = xpath2CounterMap.get(xpath);
        if (atomicLong == null) {
            atomicLong = new AtomicLong(0);
            xpath2CounterMap.put(xpath, atomicLong);
        }
        return atomicLong;
    }

    /**
     * Not synchronized itself; every caller is a synchronized method, so the map is only changed
     * while the instance lock is held.
     */
    private AtomicInteger getOrCreateCounterWithFullKey(Map<String, AtomicInteger> xpath2CounterMap, String fullKey) {
        AtomicInteger atomicInteger = xpath2CounterMap.get(fullKey);
        if (atomicInteger == null) {
            atomicInteger = new AtomicInteger(0);
            xpath2CounterMap.put(fullKey, atomicInteger);
        }
        return atomicInteger;
    }

    /**
     * 每分钟打印一次流量统计信息
     *
     */
    public void init() {
        LOGGER.info("Starting to init the TrafficStatic timer");

        // Set before the task is scheduled, so the first run, one DELAY later, sees it true and
        // does not cancel.
        isTimerStart.set(true);

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 如果定时器已停止，则取消任务
                if (!isTimerStart.get()) {
                    // stopTimer only clears the flag, so the task ends itself here on its next
                    // run, up to one DELAY later.
                    this.cancel();
                    return;
                }

                StringBuilder sb;
                // Holds the same lock as getOrCreaterCounter, so no xpath counter is added to a
                // map while it is being iterated.
                synchronized (TrafficStatic.this) {
                    sb = assembleLog();

                    for (Map.Entry<String, AtomicLong> mapEnt : xpath2FailedSinkPakcages .entrySet()) {
                        contactEveryXpath(mapEnt, sb);
                    }
                }

                // Logging is done outside the lock so that add methods are not blocked during I/O.
                LOGGER.info(sb.toString());

            }
        };

        // The first run is one DELAY after init, then one every DELAY at a fixed rate.
        timer.scheduleAtFixedRate(task, DELAY, DELAY);

        LOGGER.info("End for init the TrafficStatic timer successfully");
    }

    private StringBuilder assembleLog() {
        StringBuilder sb = new StringBuilder();

        String changeLineChar = System.getProperty("line.separator");

        // getAndSet(0) reads and resets in one step, so each log line covers one interval; for
        // example, 5 packets of 60 bytes log as "[reciverPackages]: 5, size:300B".
        sb.append("1 min: [reciverPackages]: ").append(this.reciverPackages.getAndSet(0L)).append(", size:").
                append(this.reciverSize.getAndSet(0L)).append('B').append(changeLineChar).append("udppreparsePackages: ").
                append(this.udppreparsePackages.getAndSet(0L)).append(" ,[parsedPackages]");

        // 打印交付后解析统计信息
        this.xpath2parsedPackages.forEach((xpath, parsedPackageCount) -> {

            if (xpath == null) {
                sb.append(XPATH_NULL);
            } else {
                sb.append(XPATH).append(xpath).append(',');
            }
            sb.append("parsedPackages:").append(parsedPackageCount.getAndSet(0L)).append(",parsedSize:");

            // Size is looked up under the same xpath as the count; an xpath with counts but no
            // size logs 0B.
            AtomicLong parsedSize = this.xpath2parsedSize.get(xpath);

            if (parsedSize == null) {
                sb.append("0B");
            } else {
                // For example, xpath /a with 3 packets of 40 bytes logs
                // "xpath:/a,parsedPackages:3,parsedSize:120B;".
                sb.append(parsedSize.getAndSet(0L)).append("B;");
            }
        });

        sb.append(changeLineChar).append("[sinkedPackages]");

        // 打印派发统计信息
        this.xpath2SuccSinkPakcages.forEach((xpath, sinkedPackageCount) -> {
            if (xpath == null) {
                sb.append(XPATH_NULL);
            } else {
                sb.append(XPATH).append(xpath).append(',');
            }
            sb.append("sinkedPackages:").append(sinkedPackageCount.getAndSet(0L)).append(",sinkedSize:");

            AtomicLong sinkedSize = this.xpath2SuccSinkSize.get(xpath);

            if (sinkedSize == null) {
                sb.append("0B");
            } else {
                sb.append(sinkedSize.getAndSet(0L)).append("B;");
            }
        });

        // The log task appends the failed-sink entries after this tag, holding the same lock.
        sb.append(changeLineChar).append("[failedSinkedPackages]");

        return sb;
    }

    /**
     * 报文统计信息定时上报
     *
     */
    public void initPacketStatisticReportTimer() {

        LOGGER.info("Starting to init the TrafficStatisticReporter timer");

        isReportTimerStart.set(true);

        TimerTask reportTask = new TimerTask() {
            @Override
            public void run() {
                if (!isReportTimerStart.get()) {
                    this.cancel();
                    return;
                }
                // Every exception is caught, because an exception leaving a java.util.Timer task
                // ends that Timer's thread and no later report would run.
                try {
                    // 记录本次上报的所有网元的报文统计信息
                    // 局部变量,否则线程不安全
                    ArrayList<NEMetricPacketStatistic> neMetricPacketStatistics = new ArrayList<>(LIST_CAPACITY);
                    synchronized (TrafficStatic.this) {
                        // Only IPs in receivedPacketCount are reported; counts in the other maps
                        // for IPs missing from it are cleared without being sent.
                        receivedPacketCount.forEach((neMetricKey, receiveCount) -> {

                            NEMetricPacketStatistic neMetricPacketStatistic =
                                    fillNEMetricPacketStatistic(neMetricKey, receiveCount);

                            neMetricPacketStatistics.add(neMetricPacketStatistic);

                        });
                        // The counts are read and cleared under the lock that the add methods hold,
                        // so each report covers exactly the counts since the previous one.
                        clearPacketCountMap();
                    }
                    // Nothing was received since the last run, so no message is built or sent.
                    if (!CollectionUtil.isEmpty(neMetricPacketStatistics)) {
                        TaskMessage taskMessage = TaskMessageHelper.createPacketStatisticMessage(neMetricPacketStatistics);
                        // A null message from the helper means nothing is sent for this interval;
                        // the counts are already cleared.
                        if (taskMessage != null) {
                            TaskMessageReporter.getInstance().sendTaskMessage(taskMessage);
                        }
                    } else {
                        LOGGER.debug("no packet statistic report");
                    }
                } catch (IllegalArgumentException | InternalException | IllegalStateException e) {
                    LOGGER.error("run timer has exception : {}", e);
                } catch (Exception e) {
                    LOGGER.error("run timer has exception ：{}", e);
                }
            }
        };
        reportTimer.scheduleAtFixedRate(reportTask, DELAY, DELAY);
        LOGGER.info("End for init the TrafficStaticReporter timer successfully");

    }

    /**
     * 设置设网元的上报数据
     *
     * @param neMetricKey 网元IP
     * @param receiveCount 接收报文计数
     * @return 单个网元的上报数据
     */
    private NEMetricPacketStatistic fillNEMetricPacketStatistic(String neMetricKey, AtomicInteger receiveCount) {
        // Any of these may be null when that IP had no such event in the interval; toInt turns
        // null into 0.
        AtomicInteger outputLimitCount = discardedPacketByOutputLimit.get(neMetricKey);
        AtomicInteger trafficLimitCount = discardedPacketCountByTrafficLimit.get(neMetricKey);
        AtomicInteger unknownMetricCount = discardedPacketCountByUnknownMetric.get(neMetricKey);
        AtomicInteger unknownNeCount = discardedPacketCountByUnknownNe.get(neMetricKey);
        AtomicInteger outputCount = outputPacketCount.get(neMetricKey);

        NEMetricPacketStatistic neMetricPacketStatistic = new NEMetricPacketStatistic();
        // Agent and task ids come from FlumeConfUtil, so every record from this collector carries
        // the same pair.
        neMetricPacketStatistic.setAgentId(FlumeConfUtil.getInstance().getAgentId());
        neMetricPacketStatistic.setTaskId(FlumeConfUtil.getInstance().getTaskId());

        // 采集器接收数据包数
        neMetricPacketStatistic.setReceivedPacketCount(toInt(receiveCount));
        // 输出限速丢包数
        neMetricPacketStatistic.setOutputLimitDiscardPacketCount(toInt(outputLimitCount));
        // 流量限速丢包数
        neMetricPacketStatistic.setTrafficLimitDiscardPacketCount(toInt(trafficLimitCount));
        // 输出数据包数
        neMetricPacketStatistic.setOutputPacketCount(toInt(outputCount));
        // 未知metric白名单丢包数
        neMetricPacketStatistic.setUnknownMetricWhitelistDiscardPacketCount(toInt(unknownMetricCount));
        // 未知网元白名单丢包数
        neMetricPacketStatistic.setUnknownNeWhitelistDiscardPacketCount(toInt(unknownNeCount));
        // 按照metric_group分类上报
        neMetricPacketStatistic.setNeIp(neMetricKey);
        neMetricPacketStatistic.setMetricGroup(COMMON_METRIC);

        long currentTimeMillis = System.currentTimeMillis();
        neMetricPacketStatistic.setStatisticEndTime(currentTimeMillis);
        // The window always ends now and starts DELAY_REPORT_TIME earlier. Example: now =
        // 1,000,000 ms gives start = 940,000 ms.
        neMetricPacketStatistic.setStatisticStartTime(currentTimeMillis - DELAY_REPORT_TIME);
        return neMetricPacketStatistic;
    }

    private int toInt(AtomicInteger outputLimitCount) {
        // Turns a missing counter into 0, so a record always has a value for every field.
        return outputLimitCount == null ? 0 : outputLimitCount.intValue();
    }

    private void clearPacketCountMap() {
        // 上报后清空表
        discardedPacketByOutputLimit.clear();
        receivedPacketCount.clear();
        outputPacketCount.clear();
        discardedPacketCountByTrafficLimit.clear();
        discardedPacketCountByUnknownMetric.clear();
        discardedPacketCountByUnknownNe.clear();
    }

    private void contactEveryXpath(Map.Entry<String, AtomicLong> mapEnt, StringBuilder sb) {
        // Same format as the parsed and sinked entries; for example, 2 failures on /a give
        // "xpath:/a,failedSinkedPackages:2;".
        if (mapEnt.getKey() == null) {
            sb.append(XPATH_NULL);
        } else {
            sb.append(XPATH).append(mapEnt.getKey()).append(',');
        }
        sb.append("failedSinkedPackages:").append(mapEnt.getValue().getAndSet(0L)).append(';');
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        // Only clears the flags; each Timer task sees this on its next run and cancels itself.
        isTimerStart.set(false);
        isReportTimerStart.set(false);
    }

    /**
     * Only stores and returns the flag; nothing in this class reads it.
     */
    public boolean isEventLifeLightSwitcher() {
        return eventLifeLightSwitcher;
    }

    public void setEventLifeLightSwitcher(boolean eventLifeLightSwitcher) {
        this.eventLifeLightSwitcher = eventLifeLightSwitcher;
    }
}
