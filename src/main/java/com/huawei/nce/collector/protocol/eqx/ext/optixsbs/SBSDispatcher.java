/*
 * Routes frames received on one connection to the subscriber registered for their source NE id,
 * and tracks those registrations. Lookup falls back from the exact id to its low 24 bits, then to
 * an id parsed from the frame text, then to the subscriber at key 0. Every registration or removal
 * sends a SubscriborChangedEvent to the SBSChannelManager singleton. The event carries the current
 * subscriber count and the connection id, and the manager closes the connection once that count
 * reaches zero.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Dispatcher是sbs消息转发类. 将消息转发给对应的订阅者.
 */
public class SBSDispatcher {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SBSDispatcher.class);

    /**
     * Shift applied to the extended part of an id parsed from frame text.
     */
    private static final int OFFSET = 16;

    /**
     * Keeps the low 24 bits, e.g. src 0x01000025 becomes 0x25.
     */
    private static final long NEIDMASK = 0xFFFFFFL;

    /**
     * 消息订阅者
     */
    private final Map<Long, FrameSubscribor> subscribor;

    /**
     * 连接标识
     */
    private final String cid;

    /**
     * 事件监听器
     */
    private final SubscriborChangedListener listener;

    /**
     * SBSDispatcher的构造函数
     *
     * @param connectionid 连接id
     */
    public SBSDispatcher(String connectionid) {
        cid = connectionid;
        subscribor = new HashMap<Long, FrameSubscribor>();
        // Always the manager singleton, so the null check in triggerEvent never skips an event
        // here.
        listener = SBSChannelManager.getInstance();
    }

    /**
     * 消息分发函数
     *
     * @param frame sbs协议
     */
    public void dispatch(IFrame frame) {
        // Command 1 is only logged and command 2 is silently dropped; neither reaches a
        // subscriber.
        if (frame.getCmd() == 1) {
            LOGGER.error("ne echo: LANCMD_OSLOOP, dwGatewayNeid: 0x%08X.{}", frame.getSrc());
            return;
        } else if (frame.getCmd() == 2) {
            return;
        }
        long neid = frame.getSrc();
        FrameSubscribor channel = subscribor.get(neid);
        if (null == channel) {
            long dmNeid = neid & NEIDMASK;
            channel = subscribor.get(dmNeid);
            if (null == channel) {
                dmNeid = parseNeidByMsg(frame);
                channel = subscribor.get(dmNeid);
            }
            if (null == channel) {
                // Last resort. With no subscriber at key 0 either, the frame is logged and
                // discarded.
                channel = subscribor.get((long)0);
            }
        }
        if (null == channel) {
            LOGGER.error("NEID[{}] Can't find subscribor.", neid);
        } else {
            channel.dePositFrame(frame);
        }
    }

    /**
     * 和远程连接出现连接失败异常
     *
     * @param remoteNEID neid
     */
    public void onRemoteConnectionFail(long remoteNEID) {
        FrameSubscribor channel = subscribor.get(remoteNEID);
        if (channel != null) {
            LOGGER.info("Remote NEID[{}] connection closed!", remoteNEID);
            channel.setRemoteConnectClosed(true);
        } else {
            LOGGER.error("Remote NEID[{}] connection closed! but channel is null", remoteNEID);
        }

    }

    /**
     * 根据msg消息分析得到neid
     *
     * @param frame sbs协议
     * @return neid
     */
    private long parseNeidByMsg(IFrame frame) {
        // Stays -1 when the text is null or has no '#'. It also stays -1 when the markers '#', '-'
        // and ':' are missing or out of order, or the digits between them fail to parse.
        long xneid = -1L;
        String unknowMsg = frame.getDataString();
        if (unknowMsg == null) {
            return xneid;
        }
        if (unknowMsg.indexOf('#') != -1) {
            int start = unknowMsg.indexOf('#');
            int mid = unknowMsg.indexOf('-');
            int end = unknowMsg.indexOf(':');
            long extendid = 0;
            long baseid = 0;
            boolean parseflag = true;
            try {
                extendid = Integer.parseInt(unknowMsg.substring(start + 1, mid));
                baseid = Integer.parseInt(unknowMsg.substring(mid + 1, end));
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                parseflag = false;
            }
            if (parseflag) {
                // Worked case: text "#3-25:" gives extendid 3 and baseid 25, so (3 << 16) + 25 =
                // 196633, i.e. 0x30019.
                xneid = extendid << OFFSET;
                xneid += baseid;
            }
        }
        return xneid;
    }

    /**
     * neid注册
     *
     * @param neid    neid
     * @param channel 通道
     */
    public void touch(long neid, OptixSBSChannel channel) {
        // Replaces any existing subscriber for the same neid, and the event is still sent.
        subscribor.put(neid, channel);
        triggerEvent(0);
    }

    /**
     * neid注销
     *
     * @param neid neid
     */
    public void distouch(long neid) {
        // Removing the last subscriber produces a zero-size event, and the manager then closes the
        // connection.
        subscribor.remove(neid);
        triggerEvent(1);
    }

    /**
     * 事件触发器
     *
     * @param operationType type
     */
    public void triggerEvent(int operationType) {
        if (null != listener) {
            // operationType is 0 from touch and 1 from distouch; the size is read after the map
            // change.
            SubscriborChangedEvent event = new SubscriborChangedEvent(subscribor.size(), operationType, cid);
            listener.subscriborChanged(event);
        }
    }

    public Collection<Long> getAllNEIDList() {
        // Returns the map's live key set, so it reflects later touch and distouch calls.
        return subscribor.keySet();
    }
}
