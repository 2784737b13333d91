/*
 * Decodes a four-byte daylight-saving and time-zone block from a binary log buffer into text such
 * as "+08:00 DST". When the dynamic type marks the record as carrying this block, parseDstInfo
 * reads the bytes at the buffer's cursor and advances the cursor past them. It then formats the
 * zone offset through appendDstInfo.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.DstInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogBuff;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogDynType;

import java.nio.ByteOrder;
import java.util.Locale;

/**
 * LogDstInfoParser
 *
 */
public final class LogDstInfoParser {
    private LogDstInfoParser() {
    }

    /**
     * parseDstInfo
     *
     * @param buff LogBuff
     * @param logDynType LogDynType
     * @return String
     */
    public static String parseDstInfo(LogBuff buff, LogDynType logDynType) {
        // Returns an empty string, with the cursor unchanged, when the record has no DST block.
        StringBuilder result = new StringBuilder();
        if (!logDynType.isDst()) {
            return result.toString();
        }
        // four single bytes: DST flag, time zone flag, zone hour, zone minute
        DstInfo dstInfo = new DstInfo();
        int offSet = 0;
        dstInfo.setUcIsDstTime((int) LogParserUtil.getValueByBytePointer(buff.getUsCur() + offSet,
                buff.getPLogData(), 1, ByteOrder.BIG_ENDIAN));
        offSet += 1;
        dstInfo.setUcTimeZoneFlag((int) LogParserUtil.getValueByBytePointer(buff.getUsCur() + offSet,
                buff.getPLogData(), 1, ByteOrder.BIG_ENDIAN));
        offSet += 1;
        dstInfo.setUcZoneHour((int) LogParserUtil.getValueByBytePointer(buff.getUsCur() + offSet, buff.getPLogData(), 1,
                ByteOrder.BIG_ENDIAN));
        offSet += 1;
        dstInfo.setUcZoneMinute((int) LogParserUtil.getValueByBytePointer(buff.getUsCur() + offSet,
                buff.getPLogData(), 1, ByteOrder.BIG_ENDIAN));
        offSet += 1;
        // Advances by four bytes whatever values were read, so later parsers start after this
        // block.
        buff.setUsCur(buff.getUsCur() + offSet);
        // Flag 1 yields a "-" offset accepted up to 12 hours, and flag 2 a "+" offset accepted up
        // to 14 hours. Any other flag, or an out-of-range hour or minute, adds no offset text.
        // Example: flag 2, hour 8, minute 5 and DST byte 1 give "+08:05 DST".
        if (dstInfo.getUcTimeZoneFlag() == 1) {
            if (dstInfo.getUcZoneHour() > 12 || dstInfo.getUcZoneMinute() > 59) {
                dstInfo.setUcZoneHour(0);
                dstInfo.setUcZoneMinute(0);
            } else {
                result.append(appendDstInfo(dstInfo, "-"));
            }
        } else if (dstInfo.getUcTimeZoneFlag() == 2) {
            if (dstInfo.getUcZoneHour() > 14 || dstInfo.getUcZoneMinute() > 59) {
                dstInfo.setUcZoneHour(0);
                dstInfo.setUcZoneMinute(0);
            } else {
                result.append(appendDstInfo(dstInfo, "+"));
            }
        }
        // The DST marker is appended on its own, so a record with only this byte set yields " DST"
        // with a leading space.
        if (dstInfo.getUcIsDstTime() == 1) {
            result.append(" DST");
        }
        return result.toString();
    }

    /**
     * Pads hour and minute to two digits using Locale.ROOT, so the digits stay ASCII under any
     * default locale.
     */
    private static String appendDstInfo(DstInfo dstInfo, String timeZoneEastPrefix) {
        StringBuilder result = new StringBuilder();
        String ucZoneHour = String.format(Locale.ROOT, "%02d", dstInfo.getUcZoneHour());
        String ucZoneMinute = String.format(Locale.ROOT, "%02d", dstInfo.getUcZoneMinute());
        result.append(timeZoneEastPrefix).append(ucZoneHour).append(":").append(ucZoneMinute);
        return result.toString();
    }
}
