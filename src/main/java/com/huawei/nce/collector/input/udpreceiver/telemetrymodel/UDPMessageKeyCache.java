package com.huawei.nce.collector.input.udpreceiver.telemetrymodel;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.input.udpreceiver.util.UDPConfig;
import com.huawei.nce.collector.input.udpreceiver.util.UDPConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The cache of summary level
 *
 */
public final class UDPMessageKeyCache {

    /**
     * Obtain the log object
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UDPMessageKeyCache.class);

    /**
     * Core size equals max size, so exactly sixteen compose threads exist and the zero keep-alive
     * never applies.
     */
    private static final int THREAD_POOL_SIZE = 16;

    /**
     * the cache of summary level
     */
    private Map<UDPPacketMessageKey, UDPPacketMessageIndex> messageKeyCache = new ConcurrentHashMap<>();

    private LinkedBlockingQueue<Runnable> composeTaskQueue;

    private ExecutorService executorService;

    /**
     * packet-level cache
     */
    private UDPFragmentationCache udpFragmentationCache;

    /**
     * Packet parsing thread executes the connection pool between pivot and parse threads
     */
    private DataParserPoolConnector dataParserPoolConnector;

    public UDPMessageKeyCache(UDPFragmentationCache udpFragmentationCache,
        DataParserPoolConnector dataParserPoolConnector) {
        LOGGER.info("Construct udp message key cache");
        this.udpFragmentationCache = udpFragmentationCache;
        this.dataParserPoolConnector = dataParserPoolConnector;
        // A non-numeric setting throws NumberFormatException. A value of zero or less makes
        // LinkedBlockingQueue throw IllegalArgumentException.
        this.composeTaskQueue = new LinkedBlockingQueue<>(
            Integer.parseInt(UDPConfig.getInstance().getConfigValue("telemetry.composeTaskQueueSize")));
        // With DiscardPolicy, when all threads are busy and the queue is full, a compose task is
        // dropped without a log entry; ageing then clears its message.
        this.executorService = new ThreadPoolExecutor(THREAD_POOL_SIZE,
            THREAD_POOL_SIZE,
            0L,
            TimeUnit.MILLISECONDS,
            composeTaskQueue,
            new ThreadFactoryBuilder()
                .setUncaughtExceptionHandler((t, e) -> LOGGER.error("unexpected exceptions: ", e))
                .setNameFormat("compose-task-%d").build(),
            new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * add the summary level KEY to the cache
     *
     * @param packetKey Packet-level KEY
     * @param endOfFragmentation The end of the subcontract
     */
    public void addMessageKey(int subscribedDomainId, UDPPacketKey packetKey, int port, int encoding,
        boolean endOfFragmentation) {
        // One reading serves both as the key timestamp and as the index's last-arrival time used
        // by ageing.
        long timestamp = System.currentTimeMillis();
        String lock = subscribedDomainId + packetKey.getSourceIP() + packetKey.getMessageID();
        // The interned string gives every thread that builds the same text the same monitor, so
        // one message's fragments are registered one at a time.
        synchronized (lock.intern()) {

            UDPPacketMessageKey messageKey =
                new UDPPacketMessageKey(packetKey.getSourceIP(), port, encoding, packetKey.getMessageID(), timestamp);

            // An existing entry for the same IP and message ID is reused, because key equality
            // ignores port, encoding and timestamp. The stored key keeps the first fragment's
            // values.
            UDPPacketMessageIndex messageIndex =
                messageKeyCache.computeIfAbsent(messageKey, localMessageKey -> new UDPPacketMessageIndex());
            messageIndex.setTimestamp(timestamp);
            // The expected count must be set before the packet is added. If the last fragment
            // arrived last, the add that reaches the count would otherwise run before the count
            // exists, and the index would never become ready.
            if (endOfFragmentation) {
                messageIndex.setReadyStateValue(packetKey.getFragmentationID());
            }
            messageIndex.addUDPPacketKey(packetKey);
            if (messageIndex.isReadyToCompose()) {
                LOGGER.debug("Compose the udp fragmentation");
                // The task runs on a pool thread and may remove this index after the lock is
                // released.
                commitComposeTask(messageKey, messageIndex, packetKey.getNeUuid());
            }
        }
    }

    /**
     * get the summary level from the cache
     *
     * @param messageKey The summary level
     * @return the summary level
     */
    public UDPPacketMessageIndex getMessageIndex(UDPPacketMessageKey messageKey) {
        return messageKeyCache.get(messageKey);
    }

    /**
     * get all summary level keys in the cache
     *
     * @return Summary level KEY collection
     */
    public Set<UDPPacketMessageKey> getAllMessageKeys() {
        // This is a live, weakly consistent view. Removing through it removes cache entries.
        return messageKeyCache.keySet();
    }

    /**
     * Delete the message index of the cache
     *
     * @param messageKey message level KEY
     */
    public void removeMessageIndex(UDPPacketMessageKey messageKey) {
        UDPPacketMessageIndex messageIndex = messageKeyCache.get(messageKey);
        removeMessageIndex(messageKey, messageIndex);
    }

    /**
     * remove the message index
     *
     * @param messageKey the summary level
     * @param messageIndex summary index
     */
    public void removeMessageIndex(UDPPacketMessageKey messageKey, UDPPacketMessageIndex messageIndex) {
        LOGGER.debug("Current message info, {} --> {}", messageKey, messageIndex);

        LOGGER.debug("Remove the message index, remove the fragmentation cache first");
        // Fragments are removed before the key. A reader that still finds the index may see
        // fragments missing, which compose treats as incomplete. A null index removes only the
        // key.
        if (messageIndex != null) {
            udpFragmentationCache.removeBatchFragmentationData(messageIndex.getKeys());
        }

        LOGGER.debug("After remove the fragmentation, remove the message key");
        messageKeyCache.remove(messageKey);
    }

    /**
     * scan for expired data and clean up.
     */
    public void clearExpiredData() {
        // Keys are collected first and removed afterwards. Age counts from the latest fragment, so
        // messages still receiving fragments survive.
        long currentTime = System.currentTimeMillis();
        List<UDPPacketMessageKey> expireMessages = new ArrayList<>();
        for (Map.Entry<UDPPacketMessageKey, UDPPacketMessageIndex> entry : messageKeyCache.entrySet()) {
            long remainingTime = currentTime - entry.getValue().getTimestamp();
            if (remainingTime > UDPConstants.AGEING_TIME) {
                expireMessages.add(entry.getKey());
            }
        }
        LOGGER.warn("clearExpiredData messageKey size: {}", expireMessages.size());
        for (UDPPacketMessageKey messageKey : expireMessages) {
            UDPPacketMessageIndex messageIndex = messageKeyCache.get(messageKey);
            if (messageIndex == null) {
                continue;
            }
            // A complete message still here after the ageing time was never composed (its task was
            // dropped or found fragments missing), so it is cleared like an incomplete one.
            LOGGER.warn("clearExpiredData messageKey: {}-{}-{},current time:{}", messageKey.getSourceIP(),
                messageKey.getMessageID(), messageIndex.getTimestamp(), currentTime);
            removeMessageIndex(messageKey, messageIndex);
        }
    }

    /**
     * submit the assembled task
     * @param messageKey message level key
     * @param messageIndex summary index
     * @param neUuid NE ID
     */
    private void commitComposeTask(UDPPacketMessageKey messageKey, UDPPacketMessageIndex messageIndex, String neUuid) {
        // FutureTask captures anything thrown by call(), so such errors never reach the uncaught
        // handler, and the result is never read.
        FutureTask<Integer> futureTask =
            new FutureTask<>(new FragmentationComposeTask(messageKey, messageIndex, this, neUuid));
        executorService.execute(futureTask);
    }

    // getter, setter

    public Map<UDPPacketMessageKey, UDPPacketMessageIndex> getMessageKeyCache() {
        return messageKeyCache;
    }

    public LinkedBlockingQueue<Runnable> getComposeTaskQueue() {
        return composeTaskQueue;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public UDPFragmentationCache getUdpFragmentationCache() {
        return udpFragmentationCache;
    }

    public DataParserPoolConnector getDataParserPoolConnector() {
        return dataParserPoolConnector;
    }

    public void setMessageKeyCache(
        Map<UDPPacketMessageKey, UDPPacketMessageIndex> messageKeyCache) {
        this.messageKeyCache = messageKeyCache;
    }

    /**
     * The executor keeps the queue it was built with. Replacing this field does not change where
     * tasks are queued.
     */
    public void setComposeTaskQueue(
        LinkedBlockingQueue<Runnable> composeTaskQueue) {
        this.composeTaskQueue = composeTaskQueue;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public void setUdpFragmentationCache(
        UDPFragmentationCache udpFragmentationCache) {
        this.udpFragmentationCache = udpFragmentationCache;
    }

    public void setDataParserPoolConnector(
        DataParserPoolConnector dataParserPoolConnector) {
        this.dataParserPoolConnector = dataParserPoolConnector;
    }

}
