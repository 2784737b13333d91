/*
 * Counts how often each event identifier occurs, and how often pairs of different identifiers
 * occur close together in time and topology, among events up to the incrementer's deadline; the
 * counts are merged into the incrementer's shared correlation. compute splits the range into
 * 10000-event pages, and each page is queried and scanned by doStatistic, which also gives unseen
 * identifiers an index in the shared dictionary. A pair counts only within 200 ms and at a device
 * distance below 32, as found by calcTopoDistance. Hop limits come from the event categories and
 * are cached in the knowledge's hop-limit map.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.increment;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.Context;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.util.NetworkEventUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.StatisticCorrelation;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventCategoryJson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RecursiveAction;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 统计分析任务，兵分两路迭代累计结果
 */
public class StatisticTask extends RecursiveAction {
    private static final long serialVersionUID = 4711894553352882226L;

    /**
     * 日志打印器
     */
    private static final OssLog LOGGER = OssLogFactory.getLogger(StatisticTask.class);

    /**
     * 分析任务阈值，超过则切分任务
     */
    private static final int THRESHOLD = 10000;

    /**
     * 最大间隔毫秒数
     */
    private static final int MAX_INTERVAL_TIME = 200;

    /**
     * 最大距离值
     */
    private static final byte MAX_DISTANCE = 32;

    /**
     * 无上限配置的默认值
     */
    private static final int NO_LIMIT_DEFAULT_VALUE = -1;

    /**
     * 累计分析的索引
     */
    private final int startNum;

    /**
     * 剩余的累计分析的数量
     */
    private final int remainCount;

    /**
     * 统计分析模块实例数据
     */
    private final transient DefaultIncrementer incrementer;

    /**
     * 类别映射表
     */
    private final transient Map<String, Integer> identifierDictionaryCopy;

    /**
     * 上下文
     */
    private final transient Context context;

    /**
     * 构造器
     *
     * @param startNum    开始累计分析的索引
     * @param remainCount 统计的数量
     * @param incrementer 统计分析模型
     */
    public StatisticTask(int startNum, int remainCount, DefaultIncrementer incrementer) {
        this.startNum = startNum;
        this.remainCount = remainCount;
        this.incrementer = incrementer;
        // Same map object as the incrementer's, so identifiers added by one task are visible to
        // every later task and to updateKnowledge.
        this.identifierDictionaryCopy = incrementer.getIdentifierDictionaryCopy();
        this.context = incrementer.getContext();
    }

    /**
     * 分析任务主流程，利用二分思想，递归两两合并分析结果 1. 如果一次处理完，则只运行线程内部的逻辑 2.
     * 如果一次处理不完，则递归合并左右两路任务的结果 3.
     * 观测数据中，越新的数据在后面，分析时倒序查找能节约时间
     */
    @Override
    protected void compute() {
        // 10000 is both the leaf size and the page size that computeSequentially queries.
        if (this.remainCount <= THRESHOLD) {
            computeSequentially();
            LOGGER.info("Statistic task finished. startNum={}, remainCount={}", this.startNum,
                    this.remainCount);
        } else {
            // Takes the first 10000 events and leaves the rest to a task that may split again:
            // 25000 events from 0 become leaves [0,10000), [10000,20000) and [20000,25000).
            StatisticTask rightTask = new StatisticTask(this.startNum, THRESHOLD, this.incrementer);
            StatisticTask leftTask = new StatisticTask(this.startNum
                    + THRESHOLD, this.remainCount - THRESHOLD, this.incrementer);

            // 兵分两路
            rightTask.fork();
            leftTask.fork();

            // 等待两路任务结束
            rightTask.join();
            // The parent only waits; leaves merge their results straight into the incrementer, so
            // nothing is combined here.
            leftTask.join();
        }
    }

    /**
     * 两两合并统计模型结果
     */
    private void computeSequentially() {
        // Always requests 10000 rows; at a leaf remainCount is at most that, and the last page may
        // return fewer.
        List<NetworkEvent> candidateEvents = context.queryPageByDeadline(this.incrementer.getDeadline(),
                this.startNum, THRESHOLD);
        // Pairs are formed only within this page's list, so an event is not compared with events
        // on another page.
        StatisticCorrelation newStatisticCorrelation = doStatistic(candidateEvents);
        StatisticCorrelation oldStatisticCorrelation = this.incrementer.getCorrelation();
        // Read, combine and replace on the incrementer's correlation, folding this page into the
        // running total.
        this.incrementer.setCorrelation(oldStatisticCorrelation.combine(newStatisticCorrelation));
    }

    /**
     * 统计模型初始化，将候选的事件数据做聚类分析
     *
     * @param candidateEvents 候选事件的数据
     * @return 统计模型关联度矩阵
     */
    private StatisticCorrelation doStatistic(List<NetworkEvent> candidateEvents) {
        // Sized with the identifier count at the start of the page; identifiers new to this page
        // get their own matrix below.
        StatisticCorrelation newStatisticCorrelation = new StatisticCorrelation(this.incrementer.getIdentifierCount());
        int eventCount = candidateEvents.size();

        for (int i = 0; i < eventCount; i++) {
            NetworkEvent postEvent = candidateEvents.get(i);
            if (!isIdentifierExist(postEvent.getIdentifier())) {
                // 新标识加入字典并分配相关性矩阵
                Integer iPostEvent = this.identifierDictionaryCopy.computeIfAbsent(postEvent.getIdentifier(),
                        key -> this.incrementer.getAndAddIdentifierCount());

                // The matrix gets the counter value after the increment, e.g. 6 when the
                // identifier took index 5, with an occurrence count of 0.
                newStatisticCorrelation.addCorrelationMatrix(
                        new StatisticCorrelation.StatisticCorrelationMatrix(iPostEvent, 0L,
                                this.incrementer.getIdentifierCount()));
            }

            // Never null here: the identifier was either already present or was just added.
            Integer iPostEvent = this.identifierDictionaryCopy.get(postEvent.getIdentifier());

            newStatisticCorrelation.incrementTotalOccurredCount(iPostEvent);

            // 观测数据中，越新的数据在后面，分析时倒序查找能节约时间
            for (int j = i - 1; j >= 0; j--) {
                NetworkEvent preEvent = candidateEvents.get(j);

                int interval = NetworkEventUtil.getIntervalTime(preEvent, postEvent);

                // 两数据时间间隔大于最大间隔毫秒数，停止向前比较
                if (interval > MAX_INTERVAL_TIME) {
                    // Scanning backward relies on the page being ordered by time; once a pair's
                    // interval exceeds 200, for example 250, older events are not checked for this
                    // event.
                    break;
                }

                // Present in the dictionary because each earlier event in the page already passed
                // through the outer loop.
                Integer iPreEvent = this.identifierDictionaryCopy.get(preEvent.getIdentifier());
                // Index comparison, so two events with the same identifier are never paired.
                if (!iPostEvent.equals(iPreEvent)) {
                    // 相同事件不计算相关性
                    TelComEventKnowledge knowledge = this.incrementer.getCurrentKnowledge();
                    // The category list is filtered for each pair and keeps only positive hop
                    // limits, so a category match always yields a positive limit.
                    int distance = calcTopoDistance(preEvent, postEvent, knowledge.getTopoDistanceMatrix(),
                            knowledge.getEventCategories().stream()
                            .filter(eventCategory -> eventCategory.getHopLimit() != null &&
                                    eventCategory.getHopLimit() > 0).collect(Collectors.toList()));

                    // 32 marks an unknown, unreachable or over-limit pair; only distances 0 to 31
                    // record the pair with its interval.
                    if (distance < MAX_DISTANCE) {
                        newStatisticCorrelation.incrementCorrelation(iPreEvent, iPostEvent, interval);
                    }
                }
            }
        }

        // 复杂度略有浪费，N2
        return newStatisticCorrelation;
    }


    private boolean isIdentifierExist(String identifier) {
        return this.identifierDictionaryCopy.containsKey(identifier);
    }

    /**
     * The incrementer, dictionary and context are transient, so a deserialized task carries only
     * startNum and remainCount.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        in.defaultReadObject();
    }

    /**
     * 增量场景下计算告警对应拓扑的距离
     * <p>
     * 考虑跳数限制
     *
     * @param preEvent            前一个告警
     * @param postEvent           后一个告警
     * @param topoDistanceMatrices 拓扑矩阵
     * @param eventCategories     事件范畴清单
     * @return 两个告警间的距离 ， 同一对象0 ， 不存在或超过跳数限制返回32
     */
    private int calcTopoDistance(NetworkEvent preEvent,
                                        NetworkEvent postEvent, Map<String, Map<String, Byte>> topoDistanceMatrices,
                                        List<EventCategoryJson> eventCategories) {
        String preDeviceId = preEvent.getDeviceId();
        String postDeviceId = postEvent.getDeviceId();

        // A missing or empty device id yields 32, so the pair is not counted.
        if (ObjectUtils.isEmpty(preDeviceId) || ObjectUtils.isEmpty(postDeviceId)) {
            return MAX_DISTANCE;
        }

        // The same device returns 0 before any hop-limit check, so same-device pairs within the
        // interval are always counted.
        if (preDeviceId.equals(postDeviceId)) {
            return 0;
        }

        // Both devices must be row keys, although only the pre device's row is read.
        if (topoDistanceMatrices.containsKey(preDeviceId) && topoDistanceMatrices
                .containsKey(postDeviceId)) {
            // A missing entry in that row defaults to 32.
            byte topoDistance = topoDistanceMatrices.get(preDeviceId).getOrDefault(postDeviceId,
                    MAX_DISTANCE);
            // Example: with a distance of 3 and limits of 2 and 1 the pair becomes 32; with limits
            // of 2 and 5 it stays 3.
            if (isHopLimit(preEvent, postEvent, eventCategories, topoDistance)) {
                return MAX_DISTANCE;
            }
            return topoDistance;
        } else {
            return MAX_DISTANCE;
        }
    }

    /**
     * 判断是否超过跳数限制
     *
     * @param preEvent       前一个告警
     * @param postEvent      后一个告警
     * @param eventCategories 事件范畴清单
     * @param topoDistance   当前的跳数
     * @return true为超过跳数限制 ， false为未超过跳数限制
     */
    private boolean isHopLimit(NetworkEvent preEvent, NetworkEvent postEvent,
                                      List<EventCategoryJson> eventCategories, byte topoDistance) {
        String preIdentifier = preEvent.getIdentifier();
        String postIdentifier = postEvent.getIdentifier();
        int preHopLimit = getHopLimitNumber(preIdentifier, eventCategories);
        int postHopLimit = getHopLimitNumber(postIdentifier, eventCategories);
        // A limit applies only when both events have a positive limit and the distance exceeds
        // both, so a -1 (no limit) on either side never blocks the pair.
        return preHopLimit > 0 && postHopLimit > 0 && topoDistance > preHopLimit
                && topoDistance > postHopLimit;
    }

    /**
     * 获取当前告警的跳数限制
     *
     * @param identifier      告警标识
     * @param eventCategories 事件范畴清单
     * @return 跳数限制，-1表示无限制
     */
    private int getHopLimitNumber(String identifier,
                                         List<EventCategoryJson> eventCategories) {
        // The cache lives in the shared knowledge, so entries persist across pages and remain in
        // the knowledge afterwards.
        Map<String, Integer> hopLimitMap = incrementer.getCurrentKnowledge().getHopLimitMap();
        // Cached results, including -1, are returned without scanning the categories.
        if (hopLimitMap.containsKey(identifier)) {
            return hopLimitMap.get(identifier);
        } else {
            for (EventCategoryJson eventCategory : eventCategories) {
                // Within each category the absolute keys are tried before the relative keys, by
                // substring match, and the first matching category in list order wins.
                for (String absoluteKey : eventCategory.getAbsoluteKeys()) {
                    if (StringUtils.contains(identifier, absoluteKey)) {
                        hopLimitMap.put(identifier, eventCategory.getHopLimit());
                        return eventCategory.getHopLimit();
                    }
                }
                for (String relativeKey : eventCategory.getRelativeKeys()) {
                    if (StringUtils.contains(identifier, relativeKey)) {
                        hopLimitMap.put(identifier, eventCategory.getHopLimit());
                        return eventCategory.getHopLimit();
                    }
                }
            }
            // A miss is cached as -1, so later lookups for this identifier skip the scan.
            hopLimitMap.put(identifier, NO_LIMIT_DEFAULT_VALUE);
        }
        return NO_LIMIT_DEFAULT_VALUE;
    }
}
