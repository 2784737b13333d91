/*
 * Builds model objects from raw bytes: the 14-byte record head, the fixed file header, a dynamic
 * parameter's type and length, and the flags and types derived from a head. Record heads and
 * dynamic parameters are read big-endian by reversing bytes for the little-endian helpers. File
 * header numbers are read little-endian.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.DynaParam;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.InfoType;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogDatetimePattern;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogDynType;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogFileHead;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogHead;

import java.nio.ByteOrder;

public final class LogStructConstruct {
    private LogStructConstruct() {
    }

    /**
     * The high byte of usLogType holds flags in its top three bits (offset, slot, DST, from bit 7
     * down) and the date-time pattern in its low five bits. Example: 0x4A03 gives high byte 0x4A,
     * binary 01001010, so only hasSlot is set and the pattern key is "10".
     */
    public static LogDynType getLogDynType(LogHead logHead) {
        int usLogType = logHead.getUsLogType();
        int datetimeType = ((usLogType >> 8) & 0xff);
        LogDatetimePattern datetimePattern = LogDatetimePattern.forStringValue(String.valueOf(datetimeType & 0x1f));
        LogDynType logDynType = new LogDynType();
        byte dateTimeTypeByte = (LogParserUtil.intToByteArray(datetimeType))[3];
        // Adding 0x100 forces a 9-digit binary string, and dropping its leading 1 leaves exactly 8
        // digits with leading zeros. So charAt(0) is bit 7.
        String dateTimeTypeByteString = Integer.toBinaryString((dateTimeTypeByte & 0xFF) + 0x100).substring(1);

        logDynType.setOffset(dateTimeTypeByteString.charAt(0) == '1');
        logDynType.setHasSlot(dateTimeTypeByteString.charAt(1) == '1');
        logDynType.setDst(dateTimeTypeByteString.charAt(2) == '1');
        logDynType.setDateTimePattern(datetimePattern);

        // The info type key is bits 12 to 14 of the info id, as a decimal string.
        logDynType.setInfoType(InfoType.forStringValue(getInfoType((int) logHead.getUlInfoId())));
        return logDynType;
    }

    /**
     * Reads the head at buffPos + logPos: verify at 0, type at 2, length at 4, info id at 6 and
     * count at 10, each big-endian. The caller must leave 14 bytes there.
     */
    public static LogHead constructLogHead(byte[] mBuffer, int buffPos, int logPos) {
        // 获取内存空间
        LogHead logHead = new LogHead();
        // temp is reused. The 2-byte fields come first, so temp[2] and temp[3] are still zero
        // while they are decoded; moving a 4-byte field earlier would put its bytes into the later
        // 2-byte values.
        byte[] temp = new byte[4]; // 多少64位系统，后面类型的长度不确定

        // 校验
        int logPosOffset = logPos;
        for (int i = 0; i < 2; i++) {
            temp[i] = mBuffer[buffPos + logPosOffset + 2 - i - 1];
        }
        logHead.setUsVerify(LogParserUtil.byteArrayToInt(temp));

        // 日志类型
        logPosOffset += 2;
        for (int i = 0; i < 2; i++) {
            temp[i] = mBuffer[buffPos + logPosOffset + 2 - i - 1];
        }
        logHead.setUsLogType(LogParserUtil.byteArrayToInt(temp));

        // 日志长度
        logPosOffset += 2;
        for (int i = 0; i < 2; i++) {
            temp[i] = mBuffer[buffPos + logPosOffset + 2 - i - 1];
        }
        logHead.setUsLogLength(LogParserUtil.byteArrayToInt(temp));

        // 优先级
        logPosOffset += 2;
        for (int i = 0; i < 4; i++) {
            temp[i] = mBuffer[buffPos + logPosOffset + 4 - i - 1];
        }
        // byteArrayToInt goes negative when the top bit is set. Passing through unsigned hex gives
        // a long from 0 to 0xFFFFFFFF. Example: bytes 80 00 00 01 give int -2147483647, hex
        // 80000001 and then 2147483649.
        logHead.setUlInfoId(Long.parseLong(Integer.toHexString(LogParserUtil.byteArrayToInt(temp)), 16));

        // 日志计数
        logPosOffset += 4;
        for (int i = 0; i < 4; i++) {
            temp[i] = mBuffer[buffPos + logPosOffset + 4 - i - 1];
        }

        logHead.setUlLogCount(Long.parseLong(Integer.toHexString(LogParserUtil.byteArrayToInt(temp)), 16));

        return logHead;
    }

    /**
     * Fixed offsets: magic 0-7, product 8-31, main version 32-43, sub version 44-55, file type 56,
     * reserved 57-59, host name 60-107, year 108-109, month 110, day 111 and product type 112-115.
     * At least 116 bytes are needed, which both header sizes, 220 and 512, cover. Strings lose NUL
     * characters, and numbers are little-endian.
     */
    public static LogFileHead constructLogFileHead(byte[] fileHead) {
        LogFileHead pstLogFileHead = new LogFileHead();

        int beginPos = 0;
        // 文件头标志
        pstLogFileHead.setSzLogFileMagic(LogParserUtil.getStringFromBytes(beginPos, 8, fileHead));
        beginPos += 8;
        // 产品名称
        pstLogFileHead.setSzProductName(LogParserUtil.getStringFromBytes(beginPos, 24, fileHead));
        beginPos += 24;
        // 主版本
        pstLogFileHead.setSzMainVersion(LogParserUtil.getStringFromBytes(beginPos, 12, fileHead));
        beginPos += 12;
        // 次版本
        pstLogFileHead.setSzSubVersion(LogParserUtil.getStringFromBytes(beginPos, 12, fileHead));
        beginPos += 12;
        //日志分类
        pstLogFileHead.setUcLogFileType(LogParserUtil.getIntFromBytes(beginPos, 1, fileHead));
        beginPos += 1;
        // 保留
        pstLogFileHead.setUcResv(LogParserUtil.getStringFromBytes(beginPos, 3, fileHead));
        beginPos += 3;
        // 逻辑产品名称
        pstLogFileHead.setSzHostName(LogParserUtil.getStringFromBytes(beginPos, 48, fileHead));
        beginPos += 48;
        // 生成时间的年
        pstLogFileHead.setWYear(LogParserUtil.getIntFromBytes(beginPos, 2, fileHead));
        beginPos += 2;
        // 生成时间的月
        pstLogFileHead.setUcMonth(LogParserUtil.getIntFromBytes(beginPos, 1, fileHead));
        beginPos += 1;
        // 生成时间的日
        pstLogFileHead.setUcDay(LogParserUtil.getIntFromBytes(beginPos, 1, fileHead));
        beginPos += 1;
        // 系统产品类型
        pstLogFileHead.setUlSystemProductType(LogParserUtil.getIntFromBytes(beginPos, 4, fileHead));

        return pstLogFileHead;
    }
    /**
     * Reads the 2-byte big-endian type at offset and the length at offset + 2. The Integer casts
     * hold because 2-byte reads return Integer.
     */
    public static DynaParam constructDynaParam(byte[] pLogData, int offset) {
        DynaParam dynaParam = new DynaParam();
        int logPos = 0;
        dynaParam.setUsParamType((Integer) LogParserUtil.getValueByBytePointer(logPos + offset, pLogData, 2, ByteOrder.BIG_ENDIAN));
        logPos += 2;
        dynaParam.setUsParamLen((Integer) LogParserUtil.getValueByBytePointer(logPos + offset, pLogData, 2, ByteOrder.BIG_ENDIAN));
        return dynaParam;
    }

    /**
     * Keeps bits 12 to 14, giving 0 to 7; for example, 0x3123 gives 3.
     */
    private static int getInfoType(int ulInfoId) {
        int ulInfoTypeMask = 0x7000;
        int usInfoTypeOffset = 12;
        return (ulInfoId & ulInfoTypeMask) >> usInfoTypeOffset;
    }

}
