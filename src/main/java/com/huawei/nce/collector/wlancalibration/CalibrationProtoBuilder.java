/*
 * Turns a device's calibration tactic into protobuf packet messages. buildPacketByMac and
 * buildApPacket fetch the tactic from WlanCalibrationSender, remove its cached entry, and hand it
 * to buildPacket. buildPacket converts the dash-separated MAC to bytes for the header and each
 * record. It then packs the records into groups whose serialized size stays under
 * PACKET_MAX_BYTE_SIZE and emits one packet per group, all sharing one header. Each item value is
 * typed through the CalibrationRecordFields table.
 */
package com.huawei.nce.collector.wlancalibration;

import com.google.protobuf.ByteString;
import com.google.protobuf.WireFormat;
import com.huawei.nce.collector.model.wlancalibration.CalibrationTacticsParam;
import com.huawei.nce.collector.model.wlancalibration.WlanNeCalibrationTactic;
import com.huawei.nce.collector.proto.WlanDevProto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 无线优化nbi proto字符串构建类
 *
 */
public final class CalibrationProtoBuilder
{
    private static final int RADIX_16 = 16;

    private CalibrationProtoBuilder()
    {
    }

    /**
     * 取ap调参消息
     * @param mac ap的mac
     * @return PacketMessages对象
     */
    public static List<WlanDevProto.PacketMessage> buildPacketByMac(String mac)
    {
        WlanNeCalibrationTactic optimizationTactic =
            WlanCalibrationSender.getInstance().getWlanNeCalibrationTactic(mac);
        // With no tactic for this MAC the result is an empty list, so no packets are built and
        // removeCache is not called.
        if (optimizationTactic == null)
        {
            return new ArrayList<>();
        }

        // 删除map缓存
        WlanCalibrationSender.getInstance().removeCache(mac);
        return buildPacket(mac, optimizationTactic);
    }

    /**
     * Same flow as buildPacketByMac, but reads and clears the AP tactic through
     * getWlanNeApCalibrationTactic and removeApCache.
     */
    public static List<WlanDevProto.PacketMessage> buildApPacket(String mac)
    {
        WlanNeCalibrationTactic optimizationTactic =
            WlanCalibrationSender.getInstance().getWlanNeApCalibrationTactic(mac);
        if (optimizationTactic == null)
        {
            return new ArrayList<>();
        }

        // 删除map缓存
        WlanCalibrationSender.getInstance().removeApCache(mac);
        return buildPacket(mac, optimizationTactic);
    }

    public static List<WlanDevProto.PacketMessage> buildPacket(String mac, WlanNeCalibrationTactic optimizationTactic)
    {
        ByteString macByteString = parseMac2Bytes(mac);

        // Built once and reused for every packet in the returned list.
        WlanDevProto.HeaderMessage headerMessage = WlanDevProto.HeaderMessage.newBuilder().setSign(
            ByteString.copyFromUtf8(CalibrationProtoConstants.SIGN)).setVersion(1).setDeviceId(
            macByteString).setEncoding(CalibrationProtoConstants.ENCODING_UTF8).build();
        List<List<WlanDevProto.RecordMessage>> recordMessages = buildRecordMessages(optimizationTactic, macByteString);

        List<WlanDevProto.PacketMessage> packetList = new ArrayList<>(recordMessages.size());

        recordMessages.forEach(recordMessage ->
            packetList.add(WlanDevProto.PacketMessage.newBuilder().setHeader(headerMessage).addAllRecord(
                recordMessage).build()));

        return packetList;
    }

    // mac地址按"-"分段，每段按16进制转换为一个字节
    private static ByteString parseMac2Bytes(String mac)
    {
        // Example: "AA-0B" splits into "AA" (170, cast to byte -86) and "0B" (11). There is no
        // length check, so the byte count equals the segment count, and a non-hex segment throws
        // NumberFormatException.
        String[] splittedMacItems = mac.split("-");
        byte[] macBytes = new byte[splittedMacItems.length];
        int number = 0;
        for (String macItem : splittedMacItems)
        {
            macBytes[number++] = (byte)Integer.valueOf(macItem, RADIX_16).intValue();
        }
        return ByteString.copyFrom(macBytes);
    }

    private static List<List<WlanDevProto.RecordMessage>> buildRecordMessages(
        WlanNeCalibrationTactic optimizationTactic, ByteString macByteString)
    {
        List<CalibrationTacticsParam> items = optimizationTactic.getTacticsParams();
        List<List<WlanDevProto.RecordMessage>> resultList = new ArrayList<>();
        List<WlanDevProto.RecordMessage> recordMessages = new ArrayList<>();
        // The budget counts only serialized records, not the header or the packet's own framing.
        int sizeRemained = CalibrationProtoConstants.PACKET_MAX_BYTE_SIZE;
        int serviceTypeId;
        int recordTypeId;
        for (CalibrationTacticsParam tacticItem : items)
        {
            serviceTypeId = tacticItem.getServiceType();
            recordTypeId = tacticItem.getRecordType();

            List<WlanDevProto.ItemMessage> itemMessages = new ArrayList<>();
            for (Map.Entry<String, String> item : tacticItem.getItems().entrySet())
            {
                WlanDevProto.ItemMessage itemMessage = buildItemMessage(recordTypeId, item);
                itemMessages.add(itemMessage);
            }

            WlanDevProto.RecordMessage recordMessage = WlanDevProto.RecordMessage.newBuilder().setServiceType(
                serviceTypeId).setRecordType(recordTypeId).addAllItems(itemMessages).setDeviceId(
                macByteString).setRecordTime(0L).setEncoding(CalibrationProtoConstants.ENCODING_UTF8).build();
            int itemSize = recordMessage.getSerializedSize();
            // 判断是否比剩余字节数小
            if (itemSize < sizeRemained)
            {
                recordMessages.add(recordMessage);
                sizeRemained -= itemSize;
            }
            else {
                // 当前字节数超过剩余值，先把现有的给放回结果里
                if (CollectionUtils.isNotEmpty(recordMessages))
                {
                    resultList.add(recordMessages);
                    recordMessages = new ArrayList<>();
                }
                recordMessages.add(recordMessage);
                // 重新计算剩余字节数
                sizeRemained = CalibrationProtoConstants.PACKET_MAX_BYTE_SIZE - recordMessage.getSerializedSize();
            }

        }

        // The last group is always appended, so a tactic with no params gives one empty group, and
        // buildPacket returns one packet that holds only the header.
        resultList.add(recordMessages);
        return resultList;
    }

    private static WlanDevProto.ItemMessage buildItemMessage(int recordTypeId, Map.Entry<String, String> item)
    {
        // Every pair of record type and item key must be defined in CalibrationRecordFields;
        // otherwise findField returns null and getItemFieldId throws NullPointerException.
        CalibrationRecordFields foundField = CalibrationRecordFields.findField(recordTypeId, item.getKey());
        WlanDevProto.ItemMessage.Builder builder = WlanDevProto.ItemMessage.newBuilder().setItemId(
            foundField.getItemFieldId());
        String itemValue = item.getValue();
        WireFormat.FieldType fieldType = foundField.getItemFieldType();
        switch (fieldType)
        {
            case STRING:
                builder.setValueString(itemValue);
                break;
            case BYTES:
                // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the string
                // carries raw bytes unchanged.
                builder.setValueBytes(ByteString.copyFrom(itemValue, StandardCharsets.ISO_8859_1));
                break;
            // Both integer kinds are parsed with Long.parseLong: INT32 fields go to valueInt and
            // INT64 fields to valueUint. Non-numeric text throws NumberFormatException.
            case INT32:
                builder.setValueInt(Long.parseLong(itemValue));
                break;
            case INT64:
                builder.setValueUint(Long.parseLong(itemValue));
                break;
            default:
                throw new IllegalArgumentException(
                    "When creating calibration proto meet unhandled fieldType: " + fieldType);
        }
        return builder.build();
    }
}
