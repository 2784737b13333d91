/*
 * Receives WLAN calibration tactics that may arrive split into numbered packages, joins the
 * packages of one session, and on the final package either pushes the joined tactic to the device
 * over HTTP/2 or caches it by upper-cased MAC. Parts stay in a per-session map until a package
 * with sequence -1 arrives, which triggers assembly and a lookup in CalibrationChannelHolder. With
 * a registered channel, CalibrationProtoBuilder turns the tactic into packets and
 * push2ClientDualStream writes them on a pushed stream; otherwise AC and LEADERAP tactics go to
 * one cache and all other types to a second, read and cleared through the get and remove methods.
 */
package com.huawei.nce.collector.wlancalibration;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.wlancalibration.CalibrationNeParam;
import com.huawei.nce.collector.model.wlancalibration.WlanNeCalibrationTactic;
import com.huawei.nce.collector.proto.WlanDevProto;
import com.huawei.nce.collector.source.FixedSizeLinkedHashMap;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http2.DefaultHttp2Headers;
import io.netty.handler.codec.http2.Http2ConnectionEncoder;
import io.netty.handler.codec.http2.Http2Headers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;

/**
 * <Description>
 * 无线校准sender
 */
public final class WlanCalibrationSender {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(WlanCalibrationSender.class);

    /**
     * Single shared instance; the private constructor keeps callers on getInstance, so every
     * caller shares the three maps below.
     */
    private static final WlanCalibrationSender INSTANCE = new WlanCalibrationSender();

    /**
     * Upper bound for the AC and LEADERAP cache: once it holds more than this many entries it is
     * emptied completely.
     */
    private static final int THRESHOLD_SIZE = 50;
    /**
     * Capacity passed to the fixed-size map that caches all other device types.
     */
    private static final int THRESHOLD_SIZE_DISTURBEDAP = 100;
    /**
     * Value of the authority pseudo-header sent in each push promise.
     */
    private static final String HTTP2_PROMISE_HEADER_AUTHORITY = "0.0.0.0";

    // 存储ac和leaderap无线校准配置参数， 线程安全
    // <mac, WlanNeCalibrationTactic>
    private final Map<String, WlanNeCalibrationTactic> neCalibrationMap = new ConcurrentHashMap<String,
        WlanNeCalibrationTactic>();

    // 存储瘦ap无线校准配置参数
    private final FixedSizeLinkedHashMap<String, WlanNeCalibrationTactic> neApCalibrationMap =
        new FixedSizeLinkedHashMap<String, WlanNeCalibrationTactic>(THRESHOLD_SIZE_DISTURBEDAP, false);

    // 无线校准参数分包会话缓存
    private final Map<String, WlanNeCalibrationTactic> sessionCalibrationMap =
        new HashMap<String, WlanNeCalibrationTactic>();

    private WlanCalibrationSender() {
    }

    /**
     * WlanCalibrationSender instance
     *
     * @return get the instance object of this class：WlanCalibrationSender
     */
    public static WlanCalibrationSender getInstance() {
        return INSTANCE;
    }

    /**
     * 缓存或发送无线校准参数
     *
     * @param neCalibrationTactic 无线校准参数
     */
    public void sendOrCache(WlanNeCalibrationTactic neCalibrationTactic) {
        // The MAC is upper-cased with a fixed locale so cache keys match the lookups in the get
        // and remove methods, which upper-case the same way.
        String mac = neCalibrationTactic.getNeParam().getMac().toUpperCase(Locale.ENGLISH);
        LOGGER.info("[wlan calibration] updateCache.mac:{}", mac);
        String sessionId = neCalibrationTactic.getSessionUuid();
        int sequence = neCalibrationTactic.getPkgSequence();

        LOGGER.info("[wlan calibration] received data size:{}, sequence:{}",
            neCalibrationTactic.getTacticsParams().size(), sequence);

        // Sequence 0 starts a session and replaces any parts already stored under that session id,
        // positive sequences append to it, and -1 ends it; for example packages 0, 1, 2 and then
        // -1 yield one tactic holding the params of 0, 1, 2 and -1 in arrival order. Any other
        // negative value is only logged.
        if (sequence == 0) {
            // 存入Session缓存
            sessionCalibrationMap.put(sessionId, neCalibrationTactic);
        } else if (sequence > 0) {
            // 与session缓存的id一致，拼接数据
            if (sessionCalibrationMap.containsKey(sessionId)) {
                // Parts are appended in arrival order, not sorted by sequence; a positive part
                // with no stored session, such as one arriving before its package 0, is dropped.
                sessionCalibrationMap.get(sessionId).getTacticsParams()
                    .addAll(neCalibrationTactic.getTacticsParams());
            }
        } else if (sequence == -1) {
            WlanNeCalibrationTactic neCalibrationTacticToProcess;
            // Removing the session frees its entry; a -1 package with no stored session is
            // processed on its own, which covers tactics sent as a single package.
            if (sessionCalibrationMap.containsKey(sessionId)) {
                neCalibrationTacticToProcess = sessionCalibrationMap.remove(sessionId);
                neCalibrationTacticToProcess.getTacticsParams().addAll(neCalibrationTactic.getTacticsParams());
            } else {
                neCalibrationTacticToProcess = neCalibrationTactic;
            }
            // The MAC used for the channel lookup and the cache key comes from the final package,
            // not from package 0.
            if (CalibrationChannelHolder.getInstance().hasChannel(mac)) {
                List<WlanDevProto.PacketMessage> packetList = CalibrationProtoBuilder.buildPacket(mac,
                        neCalibrationTacticToProcess);
                ChannelHandlerContext ctx = CalibrationChannelHolder.getInstance().getChannel(mac);
                Http2ConnectionEncoder connectionEncoder = CalibrationChannelHolder.getInstance().getConnection(mac);
                int streamId = CalibrationChannelHolder.getInstance().getFrameId(mac);
                // When the encoder is missing the method returns after logging, so the joined
                // tactic is neither pushed nor cached.
                if (connectionEncoder == null) {
                    LOGGER.error("connectionEncoder is null,can't get connectionEncoder by mac," + "mac :{}", mac);
                    return;
                }
                push2ClientDualStream(packetList, ctx, connectionEncoder, streamId);
            } else {
                cacheNeCalibrationTacticToProcess(mac, neCalibrationTacticToProcess);
            }
        } else {
            LOGGER.error("neCalibrationTactic sequenceId:{} is not illegal.", sequence);
        }
    }

    /**
     * Chooses the cache by the assembled tactic's device type: AC and LEADERAP go into
     * neCalibrationMap, every other type, including a null type, into the fixed-size map.
     */
    private void cacheNeCalibrationTacticToProcess(String mac,
        WlanNeCalibrationTactic neCalibrationTacticToProcess) {
        CalibrationNeParam.TypeEnum type = neCalibrationTacticToProcess.getNeParam().getType();
        if (CalibrationNeParam.TypeEnum.AC != type && CalibrationNeParam.TypeEnum.LEADERAP != type) {
            neApCalibrationMap.put(mac, neCalibrationTacticToProcess);
        } else {
            neCalibrationMap.put(mac, neCalibrationTacticToProcess);
            // Size is checked after the put, so the 51st distinct MAC takes the size to 51 and
            // clears the whole map, including the entry just added; replacing an existing MAC does
            // not grow it.
            if (neCalibrationMap.size() > THRESHOLD_SIZE) {
                LOGGER.info("[wlan calibration]cannot hold too many items, so cache is clear.");
                neCalibrationMap.clear();
            }
        }
    }

    /**
     * get the WlanNeCalibrationTactic by mac.
     *
     *@param mac the String
     * @return getWlanNeCalibrationTactic by mac string
     */
    public WlanNeCalibrationTactic getWlanNeCalibrationTactic(String mac) {
        // Upper-cased to match the keys stored by sendOrCache, so lower-case and mixed-case MACs
        // find the same entry.
        String upperCaseMac = mac.toUpperCase(Locale.ENGLISH);
        return neCalibrationMap.get(upperCaseMac);
    }

    /**
     * remove cache by mac
     *
     * @param mac the String
     */
    public void removeCache(String mac) {
        String upperCaseMac = mac.toUpperCase(Locale.ENGLISH);
        neCalibrationMap.remove(upperCaseMac);
    }

    /**
     * get the WlanNeCalibrationTactic by mac.
     *
     *@param mac the String
     * @return the ap calibration tactic cached for the mac
     */
    public WlanNeCalibrationTactic getWlanNeApCalibrationTactic(String mac) {
        // Reads only the cache for types other than AC and LEADERAP; those two are found through
        // getWlanNeCalibrationTactic.
        String upperCaseMac = mac.toUpperCase(Locale.ENGLISH);
        return neApCalibrationMap.get(upperCaseMac);
    }

    /**
     * remove the ap cache by mac
     *
     * @param mac the String
     */
    public void removeApCache(String mac) {
        String upperCaseMac = mac.toUpperCase(Locale.ENGLISH);
        neApCalibrationMap.remove(upperCaseMac);
    }

    /**
     *
     * @param packetList packetMessage list
     * @param ctx http2 context handler
     * @param connectionEncoder Http2ConnectionEncoder
     * @param streamId id
     */
    public void push2ClientDualStream(List<WlanDevProto.PacketMessage> packetList,
        ChannelHandlerContext ctx, Http2ConnectionEncoder connectionEncoder, int streamId) {
        if (CollectionUtils.isEmpty(packetList)) {
            LOGGER.error("packet list is empty");
            return;
        }
        // The MAC used in the log lines is the device id from the first packet's header, decoded
        // as UTF-8.
        String mac = packetList.get(0).getHeader().getDeviceId().toStringUtf8();
        LOGGER.info("[calibration]Try to send calibration proto to device with dual stream:{}", mac);

        // 构造path伪首部
        Http2Headers promiseHeader = new DefaultHttp2Headers();
        // Pseudo-headers of the promised request, which the pushed stream then answers.
        promiseHeader.scheme("https").authority(HTTP2_PROMISE_HEADER_AUTHORITY).method("POST").path("/");

        // The promiseId allocated next draws a fresh local stream id from the connection, so each
        // push uses an id not used before on it.
        ChannelPromise promise = ctx.newPromise();

        // 新建推流
        int promiseId = connectionEncoder.connection().local().incrementAndGetNextStreamId();
        // The push promise is sent on the device's existing stream, and the tactic goes on the new
        // locally initiated stream promiseId. Each write gets its own ChannelPromise.
        connectionEncoder.writePushPromise(ctx, streamId, promiseId, promiseHeader, 0, promise);

        // The pushed stream opens with a 200 status and endStream false, so the data frames below
        // can still follow on it.
        Http2Headers dataHeader = new DefaultHttp2Headers();
        dataHeader.status(HttpResponseStatus.OK.codeAsText());

        connectionEncoder.writeHeaders(ctx, promiseId, dataHeader, 0, false, ctx.newPromise());

        // Only the last packet's data frame ends the stream; with three packets endStream is false
        // for i=0 and i=1 and true for i=2.
        for (int i = 0; i < packetList.size(); i++) {
            WlanDevProto.PacketMessage packet = packetList.get(i);
            LOGGER.info("send packet, size:{} bytes", packet.getSerializedSize());
            // Each packet is serialised and copied into a new unpooled buffer, handed to the
            // encoder with its own promise.
            ByteBuf packetByteBuf = Unpooled.copiedBuffer(packet.toByteArray());
            boolean endStream = (i == packetList.size() - 1);
            connectionEncoder.writeData(ctx, promiseId, packetByteBuf, 0, endStream, ctx.newPromise());
            // Flushing after every frame sends each packet at once; the first flush also sends the
            // push promise and headers written above.
            ctx.flush();
        }

        LOGGER.info("[calibration]Complete to send calibration proto to device:{}, streamId:{}, promiseId:{}",
            mac, streamId, promiseId);
    }
}
