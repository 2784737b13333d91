package com.huawei.nce.collector.input.udpreceiver.telemetrymodel;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * udp packet cache class, which is shared by multiple thread types
 *
 */
public final class UDPFragmentationCache {
    /**
     * Obtain the log object
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UDPFragmentationCache.class);

    /**
     * UDP datagram cache. key is udpPacketKey and value is message content
     */
    private final Map<UDPPacketKey, ByteBuf> udpFragmentCache = new ConcurrentHashMap<>();

    /**
     * add fragmentation data to cache
     *
     * @param key Packet-level KEY
     * @param fragmentationData shard data
     */
    public void addFragmentationData(UDPPacketKey key, ByteBuf fragmentationData) {
        // The first copy of a fragment wins. A repeated datagram with an equal key is not stored,
        // and its buffer stays with the caller.
        udpFragmentCache.putIfAbsent(key, fragmentationData);
    }

    /**
     * get fragmentation data from cache
     *
     * @param key Packet-level KEY
     * @return shard data
     */
    public ByteBuf getFragmentationData(UDPPacketKey key) {
        // This takes two lookups. A concurrent remove between them also yields null, so callers
        // must treat null as missing either way.
        if (!udpFragmentCache.containsKey(key)) {
            LOGGER.warn("The udp fragmentation does not exist, udpPacketKey is {}", key);
            return null;
        }

        return udpFragmentCache.get(key);
    }

    /**
     * remove fragmentation data from cache
     *
     * @param key packet-level KEY
     */
    public void removeFragmentationData(UDPPacketKey key) {
        udpFragmentCache.remove(key);
    }

    /**
     * undo shard data in bulk
     *
     * @param keys packet-level KEY
     */
    public void removeBatchFragmentationData(List<UDPPacketKey> keys) {
        // The whole map is dumped, so the string is built only at debug level.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Current fragmentation cache state, {}", udpFragmentCache);
        }
        // Keys that are already absent are ignored.
        for (UDPPacketKey key : keys) {
            removeFragmentationData(key);
        }
    }
}
