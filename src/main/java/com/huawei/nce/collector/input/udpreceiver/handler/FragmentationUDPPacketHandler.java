/*
 * Stores one fragment of a segmented telemetry message. It reads the 12-byte fragment header and
 * builds a UDPPacketKey from the sender, message id, fragment id, arrival time and NE uuid. It
 * then puts the remaining buffer in the fragmentation cache and registers the key with the message
 * key cache, which are the pair created in UDPReceiver.initialize.
 */
package com.huawei.nce.collector.input.udpreceiver.handler;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.input.udpreceiver.telemetrymodel.UDPFragmentationCache;
import com.huawei.nce.collector.input.udpreceiver.telemetrymodel.UDPMessageKeyCache;
import com.huawei.nce.collector.input.udpreceiver.telemetrymodel.UDPPacketKey;

import io.netty.buffer.ByteBuf;

import telemetry.HuaweiTelemetry;

/**
 * Telemetry报文分段的UDP包的处理
 *
 */
public class FragmentationUDPPacketHandler implements TelemetryUDPPacketHandler{

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FragmentationUDPPacketHandler.class);

    private final UDPFragmentationCache udpFragmentationCache;

    private final UDPMessageKeyCache udpMessageKeyCache;

    public FragmentationUDPPacketHandler(UDPMessageKeyCache udpMessageKeyCache){
        this.udpMessageKeyCache = udpMessageKeyCache;
        // Taking the fragmentation cache from the key cache keeps data and keys in the same pair
        // of caches.
        this.udpFragmentationCache = udpMessageKeyCache.getUdpFragmentationCache();
    }

    @Override
    public void handleUDPPacket(ByteBuf dataBuf, int encoding, int dataLength, BasicEvent<HuaweiTelemetry.Telemetry> event) {
        String sourceIP = event.getSourceIP();
        String neUuid = event.getNeUuid();
        int port = event.getPort();
        // subscribed domain id
        int subscribedDomainId = dataBuf.readInt();
        // message id
        int messageID = dataBuf.readInt();
        // These three reads need 12 readable bytes, or readInt throws IndexOutOfBoundsException.
        // Bit 0 marks the last fragment and bits 1 to 15 hold the fragment id, while the upper 16
        // bits are ignored. For example, 0x0007 gives id 3 with the end flag set.
        int fragmentationInfo = dataBuf.readInt();
        // fragmentation id
        int fragmentationID = (fragmentationInfo & 0xfffe) >> 1;
        // end of fragmentation
        boolean endOfFragmentation = (fragmentationInfo & 1) == 1;
        LOGGER.debug("SubscribedDomainId : {}, MessageId : {}, FragmentationID : {}, EndOfFragmentation : {}",
                subscribedDomainId, messageID, fragmentationID, endOfFragmentation);
        // The key is stamped with arrival time, not with any time carried in the packet.
        long timestamp = System.currentTimeMillis();
        UDPPacketKey packetKey = new UDPPacketKey(sourceIP, messageID, fragmentationID, timestamp, neUuid);
        udpFragmentationCache.addFragmentationData(packetKey, dataBuf);
        LOGGER.debug("Add fragmentation data to the data cache");
        udpMessageKeyCache.addMessageKey(subscribedDomainId, packetKey, port, encoding, endOfFragmentation);
        LOGGER.debug("Add message key to the message cache");
    }
}
