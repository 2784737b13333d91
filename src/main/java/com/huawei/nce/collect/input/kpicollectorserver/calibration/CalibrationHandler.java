/*
 * Answers a calibration client's request on an HTTP/2 stream, choosing the reply from the first
 * record of the incoming packet. For a calibration command request it builds calibration packets
 * for the client's MAC and pushes them back on the same stream. If no such packets exist yet, it
 * caches the context, encoder and stream ID under that MAC so they can be sent later. For any
 * other service type it builds AP packets for the MAC and pushes them only if there are any.
 * Records with service type 14 but a record type other than 6 get no reply.
 */
package com.huawei.nce.collect.input.kpicollectorserver.calibration;

import com.google.protobuf.ByteString;
import com.huawei.nce.collect.input.kpicollectorserver.utils.ParseHelper;
import com.huawei.nce.collector.proto.WlanDevProto;
import com.huawei.nce.collector.wlancalibration.CalibrationChannelHolder;
import com.huawei.nce.collector.wlancalibration.CalibrationProtoBuilder;
import com.huawei.nce.collector.wlancalibration.WlanCalibrationSender;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http2.Http2ConnectionEncoder;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * AP-RTLS 校准服务消息处理类
 *
 */

public class CalibrationHandler {

    /**
     * 处理校准服务请求
     *
     * @param mac 校准客户端mac
     * @param dataMessage 下行报文
     * @param ctx 通道
     * @param connectionEncoder 双工通道
     * @param streamId 流ID
     */
    public void handleCalibrationRequest(ByteString mac, WlanDevProto.PacketMessage dataMessage,
        ChannelHandlerContext ctx, Http2ConnectionEncoder connectionEncoder, int streamId) {
        // Only the first record is examined, and the packet must carry at least one; on an empty
        // record list, get(0) throws IndexOutOfBoundsException.
        WlanDevProto.RecordMessage recordMessage = dataMessage.getRecordList().get(0);
        // 业务类型14、记录类型6为校准命令请求
        if (recordMessage.getServiceType() == 14
            && recordMessage.getRecordType() == 6) {
            // The hex string of the MAC bytes is the key used both to build packets and to cache
            // the channel.
            String macString = ParseHelper.bytesToHexFun(mac.toByteArray());
            List<WlanDevProto.PacketMessage> packetList = CalibrationProtoBuilder.buildPacketByMac(macString);
            if (CollectionUtils.isNotEmpty(packetList)) {
                // 查询到有校准配置数据，需要下发给校准客户端
                WlanCalibrationSender.getInstance().push2ClientDualStream(packetList, ctx, connectionEncoder, streamId);
            } else {
                // 若未查询到校准配置数据，则将通道缓存，以便添加配置后，主动下发
                CalibrationChannelHolder.getInstance().updateChannel(macString, ctx, connectionEncoder, streamId);
            }
        } else if (recordMessage.getServiceType() != 14) {
            String macString = ParseHelper.bytesToHexFun(mac.toByteArray());
            List<WlanDevProto.PacketMessage> packetList = CalibrationProtoBuilder.buildApPacket(macString);
            if (CollectionUtils.isNotEmpty(packetList)) {
                // An empty AP packet list sends nothing and caches nothing, unlike the calibration
                // branch.
                WlanCalibrationSender.getInstance().push2ClientDualStream(packetList, ctx, connectionEncoder, streamId);
            }
        }
    }
}
