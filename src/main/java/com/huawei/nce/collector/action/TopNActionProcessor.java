/*
 * Keeps, per interface, the largest groups of events in each fixed time period and forwards them
 * to the next processor when the period ends. doProcess files each event under a first key from
 * device, direction and interface index and a second key from the configured group metrics; a
 * repeated second key is merged by summing inBytesInPeriod. A background thread checks the clock
 * each second and, on a new period, swaps out the shared maps and counters under the write lock,
 * trims each queue to capacity and sends the rest.
 */
package com.huawei.nce.collector.action;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.StringUtils;

/**
 * topN处理器
 */
public class TopNActionProcessor extends AbstractActionProcessor {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TopNActionProcessor.class);
    /**
     * Seconds between clock checks, so a period end is noticed up to about a second late.
     */
    private static final long SEND_INTERVAL = 1L;
    /**
     * 1秒时间
     */
    private static final long MILLISECONDS = 1000L;

    private static final char SEMICOLON = ';';

    /**
     * A direction header equal to this selects input_snmp for the first key; any other value,
     * including a missing one, selects output_snmp.
     */
    private static final String INPUT_DIRECTION = "0";

    private static final String INBYTES_IN_PERIOD = "inBytesInPeriod";

    private ExecutorService sendDataExecutor;

    /**
     * interfaceKey 对应排序事件的队列，受 {@link TopNActionProcessor#readWriteLock} 保护
     */
    private ConcurrentHashMap<String, PriorityQueue<BasicEvent<?>>> interfaceTopnEventMap = new ConcurrentHashMap<>();

    /**
     * interfaceKey 对应 分组key 到该组事件的映射，受 {@link TopNActionProcessor#readWriteLock} 保护
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, BasicEvent<?>>> interfaceGroupMaxEventMap = new ConcurrentHashMap<>();

    /**
     * 存储上次周期标志
     */
    private long prePeriodFlag;

    /**
     * 当前周期中缓存netstream报文的个数
     */
    private AtomicInteger curNetstreamDataSize;

    /**
     * 当前周期中丢弃netstream报文的个数
     */
    private AtomicInteger discardNetstreamDataSize;

    /**
     * Every add holds the read lock, so adds run in parallel; sendData holds the write lock only
     * while replacing the maps and counters, so no add lands in a map already taken for sending.
     */
    private final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * Cap on events cached across all keys in one period; once reached, later events are only
     * counted as discarded until the next swap.
     */
    private final int netstreamDataSize;

    /**
     * 构造方法
     *
     * @param actionModel model对象
     */
    public TopNActionProcessor(ActionModel actionModel) {
        // Period index is whole seconds since the epoch divided by period, e.g. 1,000,000,000 ms
        // with period 300 gives 3333, which holds until second 1,000,200.
        prePeriodFlag = System.currentTimeMillis() / MILLISECONDS / actionModel.getParam().getPeriod();
        curNetstreamDataSize = new AtomicInteger(0);
        discardNetstreamDataSize = new AtomicInteger(0);
        this.setActionModel(actionModel);
        initSendDataExecutor();
        sendDataExecutor.execute(this::sendDataTimely);
        Properties properties = new Properties();
        try (InputStream netstreamConfStream = Files.newInputStream(
                Paths.get(EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "conf" + File.separator
                        + "agentconf" + File.separator + "netstream.properties"))) {
            properties.load(netstreamConfStream);
        } catch (IOException e) {
            // A missing or unreadable file only logs, leaving the properties empty so the default
            // below applies.
            LOGGER.error("IOException when read file netstream.properties.");
        }
        // The default cap is 5,000,000; a value that is not an int makes parseInt throw and the
        // constructor fail.
        netstreamDataSize = Integer.parseInt(properties.getProperty("netstreamDataSize", "5000000"));
        LOGGER.info("netstreamDataSize: {}", netstreamDataSize);
    }

    private void initSendDataExecutor() {
        sendDataExecutor = Executors.newSingleThreadExecutor(
                new ThreadFactoryBuilder().setUncaughtExceptionHandler((singleThread, exception) -> LOGGER.error(
                        "unexpected exceptions: ", exception)).setNameFormat("sendDataThread").build());
    }

    /**
     * Ascending sortKey order makes each queue's head its smallest event, which sendData polls to
     * trim; comparing instead of subtracting stays correct for any long values.
     */
    private static int compare(BasicEvent<?> o1, BasicEvent<?> o2) {
        if (o1.getSortKey() < o2.getSortKey()) {
            return -1;
        } else if (o1.getSortKey() > o2.getSortKey()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void doProcess(BasicEvent<?> event) {
        // Once the period's cached count reaches the cap, the event is dropped and only the
        // discard counter grows.
        if (curNetstreamDataSize.get() >= netstreamDataSize) {
            discardNetstreamDataSize.incrementAndGet();
            return;
        }
        String groupFirstKey = getGroupFirstKey(event);
        String groupSecondKey = getGroupSecondKey(event);
        long sortKey = getSortKey(event);
        event.setSortKey(sortKey);
        LOGGER.debug("groupFirstKey {}, groupSecondKey {}, sortValue {}.", groupFirstKey, groupSecondKey, sortKey);
        try {
            // Locking the per-key queue after the shared read lock serializes changes to that
            // queue and its group map, while different first keys proceed in parallel.
            readWriteLock.readLock().lock();
            PriorityQueue<BasicEvent<?>> groupFirstKeyEventPriQueue = getGroupFirstKeyEventPriQueue(groupFirstKey);
            synchronized (groupFirstKeyEventPriQueue) {
                // 1 add event
                addEvent2TopN(event, groupFirstKey, groupSecondKey, sortKey, groupFirstKeyEventPriQueue);
            }
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    private void sendDataTimely() {
        while (true) {
            try {
                TimeUnit.SECONDS.sleep(SEND_INTERVAL);
            } catch (InterruptedException e) {
                LOGGER.warn("topN sleep interrupted, exit.");
                return;
            }
            long currentPeriodFlag = System.currentTimeMillis() / MILLISECONDS
                    / getActionModel().getParam().getPeriod();

            // Only a strictly larger index sends, so the first send comes at the first period
            // boundary after construction.
            if (currentPeriodFlag > prePeriodFlag) {
                LOGGER.info("periodFlag change from {} to {}.", prePeriodFlag, currentPeriodFlag);
                try {
                    sendData();
                } catch (RuntimeException e) {
                    LOGGER.error("topN send data failed: ", e);
                }
                // The flag advances even if sendData threw, so a failed period is not retried and
                // its swapped-out data is not resent.
                prePeriodFlag = currentPeriodFlag;
            }
        }
    }

    /**
     * 发送上一周期的数据
     */
    private void sendData() {
        // 发送数据并清除优先级队列
        ConcurrentHashMap<String, PriorityQueue<BasicEvent<?>>> localInterfaceTopnEventMap = interfaceTopnEventMap;
        // The old map and counters are captured before the swap so they can be drained and logged
        // outside the lock while new adds go to fresh objects.
        AtomicInteger localDiscardSize = discardNetstreamDataSize;
        AtomicInteger localCachedSize = curNetstreamDataSize;
        try {
            readWriteLock.writeLock().lock();
            // The group map is replaced together with the queue map, so a non-empty queue always
            // has a group map in the new period too.
            interfaceTopnEventMap = new ConcurrentHashMap<>();
            interfaceGroupMaxEventMap = new ConcurrentHashMap<>();
            discardNetstreamDataSize = new AtomicInteger(0);
            curNetstreamDataSize = new AtomicInteger(0);
        } finally {
            readWriteLock.writeLock().unlock();
        }

        long startTime = System.currentTimeMillis();
        LOGGER.info("begin topN send data, cachedSize: {}, disCardSize: {}", localCachedSize.get(),
                localDiscardSize.get());

        for (Map.Entry<String, PriorityQueue<BasicEvent<?>>> interfaceTopnEvent : localInterfaceTopnEventMap.entrySet()) {
            PriorityQueue<BasicEvent<?>> topnEvent = interfaceTopnEvent.getValue();
            // 通过清除非topN的方式，实现topN
            int capacity = getActionModel().getParam().getCapacity();
            LOGGER.debug("topN send data of interface: {}, eventsize: {}, just send top {}.",
                    interfaceTopnEvent.getKey(), topnEvent.size(), capacity);

            // Polling removes the smallest keys until capacity remain; e.g. capacity 2 with keys
            // 5, 9, 7 drops 5 and sends 7 and 9.
            while (topnEvent.size() > capacity) {
                topnEvent.poll();
            }

            // PriorityQueue iteration is not guaranteed sorted, so kept events go downstream in no
            // ranking order.
            for (BasicEvent<?> basicEvent : topnEvent) {
                getNextProcessor().doProcess(basicEvent);
                LOGGER.debug("topN send data of ne: {}, sortValue: {}, data: {}", basicEvent.getSourceIP(),
                        basicEvent.getSortKey(), basicEvent.getHeaders());
            }
            topnEvent.clear();
        }
        localInterfaceTopnEventMap.clear();
        long costTime = System.currentTimeMillis() - startTime;
        LOGGER.info("end topN send data cost {} ms", costTime);
    }

    private void addEvent2TopN(BasicEvent<?> event, String groupFirstKey, String groupSecondKey, long sortKey,
            PriorityQueue<BasicEvent<?>> groupFirstKeyEventPriQueue) {
        // 判断第一层数据查询
        if (groupFirstKeyEventPriQueue.isEmpty()) {
            // 1.1 如果队列是空的话，说明这个接口没有报文上来过
            LOGGER.debug("groupFirstKey {} topN PriorityQueue is empty.", groupFirstKey);
            // An empty queue means this first key has had no event since the last swap, so a fresh
            // group map is created for it.
            addFirstEvent2TopN(event, groupFirstKey, groupSecondKey, groupFirstKeyEventPriQueue);
            return;
        }

        // 在第二层检索查询
        ConcurrentHashMap<String, BasicEvent<?>> groupMaxEventMap = interfaceGroupMaxEventMap.get(groupFirstKey);
        // The group map is non-null here because the queue is non-empty, and both are created in
        // addFirstEvent2TopN and replaced together in sendData.
        if (groupMaxEventMap.containsKey(groupSecondKey)) {
            // 1.2.1 案例2 报文的独立group重复，需要找到原始的group的event进行数据叠加
            handleRepeatGroup(event, groupSecondKey, groupMaxEventMap);
        } else {
            // 1.2.2 案例3 报文group完全是一个新的组合，需要加入队列
            handleNewGroup(event, groupSecondKey, sortKey, groupFirstKeyEventPriQueue, groupMaxEventMap);
        }
    }

    private void handleNewGroup(BasicEvent<?> event, String groupSecondKey, long sortKey,
            PriorityQueue<BasicEvent<?>> groupFirstKeyEventPriQueue,
            ConcurrentHashMap<String, BasicEvent<?>> groupMaxEventMap) {
        // The caller checked the queue is non-empty, so peek returns an event; the minimum is only
        // logged.
        long topnMinSortKey = groupFirstKeyEventPriQueue.peek().getSortKey();
        LOGGER.debug("NewGroup {}, sortKey {}, topnMinSortKey {}, singleNeEventPriorityQueue.size {}.",
                groupSecondKey, sortKey, topnMinSortKey, groupFirstKeyEventPriQueue.size());
        // 1.2.2 新分组直接加入队列，超出容量的部分在发送时清除
        groupFirstKeyEventPriQueue.add(event);
        groupMaxEventMap.put(groupSecondKey, event);
        // Only new groups raise the cached count; merges do not, so the cap limits distinct groups
        // per period.
        int localCurNetstreamDataSize = curNetstreamDataSize.incrementAndGet();
        LOGGER.debug("curNetstreamDataSize: {}", localCurNetstreamDataSize);
    }

    private void handleRepeatGroup(BasicEvent<?> event, String groupSecondKey,
            ConcurrentHashMap<String, BasicEvent<?>> groupMaxEventMap) {
        BasicEvent<?> groupMaxEvent = groupMaxEventMap.get(groupSecondKey);
        // The header total and the sort key both grow. For example, 100 then 50 gives header
        // "150" with sortKey 150.
        String inBytesInPeriod = calcInBytesInPeriodSum(groupMaxEvent, event);
        groupMaxEvent.getHeaders().put(INBYTES_IN_PERIOD, inBytesInPeriod);

        // sortKey 已更新，需要重新入队以保持排序
        PriorityQueue<BasicEvent<?>> groupFirstKeyEventPriQueue = interfaceTopnEventMap.get(getGroupFirstKey(event));
        // PriorityQueue.remove searches linearly and matches by equals; the incoming event itself
        // is never queued, only its bytes are added.
        groupFirstKeyEventPriQueue.remove(groupMaxEvent);
        groupMaxEvent.setSortKey(getSortKey(groupMaxEvent));
        groupFirstKeyEventPriQueue.add(groupMaxEvent);
    }

    /**
     * Each side reads as 0 when missing or not plain digits; e.g. stored "100" and incoming "abc"
     * give "100".
     */
    private String calcInBytesInPeriodSum(BasicEvent<?> groupMaxEvent, BasicEvent<?> event) {
        return String.valueOf(getInBytesInPeriodNum(groupMaxEvent.getHeaders().get(INBYTES_IN_PERIOD))
                + getInBytesInPeriodNum(event.getHeaders().get(INBYTES_IN_PERIOD)));
    }

    private long getInBytesInPeriodNum(Object inBytesInPeriod) {
        String inBytesInPeriodStr = String.valueOf(inBytesInPeriod);
        // isNumeric accepts only digits, so signed, decimal, empty or absent values count as 0; a
        // digit string beyond the long range makes parseLong throw.
        if (StringUtils.isNumeric(inBytesInPeriodStr)) {
            return Long.parseLong(inBytesInPeriodStr);
        }
        return 0L;
    }

    private void addFirstEvent2TopN(BasicEvent<?> event, String groupFirstKey, String groupSecondKey,
            PriorityQueue<BasicEvent<?>> groupFirstKeyEventPriQueue) {
        groupFirstKeyEventPriQueue.add(event);
        ConcurrentHashMap<String, BasicEvent<?>> groupMaxEventMap = new ConcurrentHashMap<>();
        groupMaxEventMap.put(groupSecondKey, event);
        interfaceGroupMaxEventMap.put(groupFirstKey, groupMaxEventMap);
        int localCurNetstreamDataSize = curNetstreamDataSize.incrementAndGet();
        LOGGER.debug("curNetstreamDataSize: {}", localCurNetstreamDataSize);
    }

    private PriorityQueue<BasicEvent<?>> getGroupFirstKeyEventPriQueue(String groupFirstKey) {
        // computeIfAbsent creates the queue atomically, so concurrent first events for a key share
        // one queue; capacity is only an initial size, and the queue grows until trimmed at send.
        return interfaceTopnEventMap.computeIfAbsent(groupFirstKey,
                events -> new PriorityQueue<>(getActionModel().getParam().getCapacity(), TopNActionProcessor::compare));
    }

    private long getSortKey(BasicEvent<?> event) {
        Object sortObject = event.getHeaders().get(INBYTES_IN_PERIOD);

        if (sortObject == null) {
            // 没找到，默认排在最底下
            return 0L;
        }

        String sortObjectStr = sortObject.toString();
        // Values such as "12.5" or "-3" log a warning and sort as 0, at the bottom.
        if (StringUtils.isNumeric(sortObjectStr)) {
            return Long.parseLong(sortObjectStr);
        }

        LOGGER.warn("inBytesInPeriod is not a numeric value: {}", sortObjectStr);
        return 0L;
    }

    private String getGroupFirstKey(BasicEvent<?> event) {
        StringBuilder groupFirstKeyBuilder = new StringBuilder();
        groupFirstKeyBuilder.append(event.getHeaders().get("dev_ip")).append(SEMICOLON);

        String direction = String.valueOf(event.getHeaders().get("direction"));
        groupFirstKeyBuilder.append(direction).append(SEMICOLON).append(
                String.valueOf(
                        INPUT_DIRECTION.equals(direction) ? event.getHeaders().get("input_snmp") : event.getHeaders()
                                .get("output_snmp"))).append(SEMICOLON);

        return groupFirstKeyBuilder.toString();
    }

    private String getGroupSecondKey(BasicEvent<?> event) {
        StringBuilder groupSecondKeyBuilder = new StringBuilder();
        for (String groupMetricId : getActionModel().getParam().getGroupMetricIds()) {
            groupSecondKeyBuilder.append(String.valueOf(event.getHeaders().get(groupMetricId))).append(SEMICOLON);
        }

        return groupSecondKeyBuilder.toString();
    }

    @Override
    public void stopProcessor() {
        LOGGER.info("TopNActionProcessor stopProcessor.");
        if (this.sendDataExecutor != null) {
            // shutdownNow interrupts the sender thread, whose sleep then throws and ends its loop.
            this.sendDataExecutor.shutdownNow();
        }

        if (getNextProcessor() != null) {
            getNextProcessor().stopProcessor();
        }
        LOGGER.info("TopNActionProcessor stopProcessor successfully.");
    }
}
