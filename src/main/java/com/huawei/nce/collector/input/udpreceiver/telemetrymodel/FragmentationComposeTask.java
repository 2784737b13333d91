/*
 * Reassembles one fragmented UDP telemetry message on a compose-pool thread and hands it to the
 * protobuf decoder. A UDPMessageKeyCache creates it once a message index reports all its
 * fragments, and the task reads the fragment data from the UDPFragmentationCache reached through
 * that cache. It checks that each fragment ID fits the key count, orders the fragments by ID and
 * copies them into one buffer. It decodes that buffer when the encoding is 0, then removes the
 * fragments and the message index from the caches. It returns 1 after cleanup and -1 when the
 * message is discarded or left for ageing.
 */
package com.huawei.nce.collector.input.udpreceiver.telemetrymodel;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.input.udpreceiver.handler.TelemetryUDPEncodingHandler;
import com.huawei.nce.collector.input.udpreceiver.handler.TelemetryUDPProtobufHandler;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.concurrent.Callable;

import telemetry.HuaweiTelemetry;

/**
 * UDP message assembly task
 *
 */
public class FragmentationComposeTask implements Callable<Integer> {

    /**
     * Obtain the log object
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FragmentationComposeTask.class);

    private final UDPPacketMessageKey messageKey;


    private final UDPPacketMessageIndex messageIndex;


    private final DataParserPoolConnector dataParserPoolConnector;


    private final UDPFragmentationCache udpFragmentationCache;


    private final UDPMessageKeyCache udpMessageKeyCache;

    private final String neUuid;

    /**
     * Constructors
     *
     * @param messageKey message level KEY
     * @param messageIndex summary index
     * @param udpMessageKeyCache The summary level cache
     * @param neUuid NE ID
     */
    public FragmentationComposeTask(UDPPacketMessageKey messageKey, UDPPacketMessageIndex messageIndex,
        UDPMessageKeyCache udpMessageKeyCache, String neUuid) {
        this.messageKey = messageKey;
        this.messageIndex = messageIndex;
        this.udpMessageKeyCache = udpMessageKeyCache;
        // Both are taken from the message cache, so the task reads and clears the same shared
        // fragment store that the receiver fills.
        this.dataParserPoolConnector = udpMessageKeyCache.getDataParserPoolConnector();
        this.udpFragmentationCache = udpMessageKeyCache.getUdpFragmentationCache();
        this.neUuid = neUuid;
    }

    /**
     * Assemble the fragmental data
     */
    @Override
    public Integer call() {
        return composeFragmentation();
    }

    private int composeFragmentation() {
        if (messageIndex == null) {
            LOGGER.warn("Message index is null, compose fail");
            return -1;
        }

        // An ID outside 0 to key count minus one cannot fill a slot, so the whole message and its
        // fragments are dropped at once.
        if (!hasValidFragmentationIds(messageIndex.getKeys())) {
            LOGGER.warn("Fragmentation ID out of range, discard message, message key info {}", messageKey);
            udpMessageKeyCache.removeMessageIndex(messageKey);
            return -1;
        }

        ByteBuf[] fragmentationData = getAllFragmentationData(messageIndex.getKeys());
        // On a missing fragment the index and its fragments stay in the caches, and the periodic
        // ageing scan clears them later.
        if (fragmentationData.length == 0) {
            return -1;
        }

        // Copies the fragments, in ID order, into one new heap buffer that the decoder reads as a
        // single packet.
        ByteBuf messageBuf = Unpooled.copiedBuffer(fragmentationData);
        switch (messageKey.getEncoding()) {
            case 0:
                TelemetryUDPEncodingHandler encodingHandler =
                    new TelemetryUDPProtobufHandler(dataParserPoolConnector);
                encodingHandler.handleUDPPacket(messageBuf, messageBuf.array().length, createEvent());
                break;
            // other known encodings are not handled here
            case 1:
            case 2:
            case 3:
                break;
            default:
                LOGGER.warn("Unknown encoding type : {}", messageKey.getEncoding());
                break;
        }

        // Cleanup runs for every encoding, including those not decoded, so a finished message does
        // not wait for ageing.
        LOGGER.debug("Remove the fragmentation data in cache, message index info {}", messageIndex);
        udpFragmentationCache.removeBatchFragmentationData(messageIndex.getKeys());
        LOGGER.debug("Remove the message index info in the cache, message key info {}", messageKey);
        udpMessageKeyCache.removeMessageIndex(messageKey);
        return 1;
    }

    private BasicEvent<HuaweiTelemetry.Telemetry> createEvent() {
        BasicEvent<HuaweiTelemetry.Telemetry> event = new BasicEvent<>();
        event.setSourceIP(messageKey.getSourceIP());
        event.setPort(messageKey.getPort());
        event.setTimestamp(messageKey.getTimestamp());
        event.setTransportProtocol(BasicEvent.ProtocolEnum.UDP);
        event.setNeUuid(neUuid);
        return event;
    }

    /**
     * Example: for keys with IDs 2, 0, 1 the size is 3 and every ID lies in 0 to 2, so it returns
     * true; an ID of 3 among three keys returns false.
     */
    private boolean hasValidFragmentationIds(List<UDPPacketKey> keys) {
        int size = keys.size();
        for (UDPPacketKey key : keys) {
            int fragmentationId = key.getFragmentationID();
            if (fragmentationId < 0 || fragmentationId >= size) {
                return false;
            }
        }
        return true;
    }

    /**
     * Puts each fragment at the slot given by its ID, so IDs 2, 0, 1 fill slots 2, 0, 1 and the
     * array reads back in order 0, 1, 2. It returns an empty array when an ID is out of range, a
     * fragment is no longer cached or a slot stays empty.
     */
    private ByteBuf[] getAllFragmentationData(List<UDPPacketKey> keys) {
        ByteBuf[] fragmentationData = new ByteBuf[keys.size()];
        for (UDPPacketKey key : keys) {
            int fragmentationId = key.getFragmentationID();
            if (fragmentationId < 0 || fragmentationId >= fragmentationData.length) {
                return new ByteBuf[0];
            }
            ByteBuf fragmentCached = udpFragmentationCache.getFragmentationData(key);
            if (fragmentCached == null) {
                return new ByteBuf[0];
            }
            fragmentationData[fragmentationId] = fragmentCached;
        }
        for (ByteBuf fragment : fragmentationData) {
            if (fragment == null) {
                return new ByteBuf[0];
            }
        }
        return fragmentationData;
    }
}
