/*
 * Decodes a buffer of back-to-back KPI records into a flat list with one KpiData per indicator.
 * parseKpiDataBytes reads each record's 16-byte header and optional VS name block, then hands the
 * record's payload to discard. discard walks the payload's objects and each object's indicators,
 * with computeKpiValue decoding every value. A record-level KpiData is copied into an object-level
 * one that each object overwrites, and copied again for every indicator, so list entries share no
 * state. Reads are guarded by KpiParseCommonUtil.checkIsLegalOffset against the buffer size,
 * helpers return the advanced offset, and the class keeps no per-call state in fields.
 */
package com.huawei.nce.analyzer.kpi.stat.dattransform;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.kpi.stat.exception.ParseException;
import com.huawei.nce.analyzer.kpi.stat.util.BytesConvertUtil;
import com.huawei.nce.analyzer.kpi.stat.util.KpiParseCommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Kpi data解析器，解析kpi源数据并返回 List<KpiData>
 */
public final class KpiDataParser {
    private static final OssLog LOGGER = OssLogFactory.getLogger(KpiDataParser.class);

    /**
     * Byte widths of header and payload fields; the numeric suffix in each name matches its value.
     */
    private static final int UL_TIME_LENGTH_4 = 4;
    private static final int US_MODULE_ID_LENGTH_2 = 2;
    private static final int US_DATA_LENGTH_2 = 2;
    private static final int US_VERSION_LENGTH_2 = 2;
    private static final int US_COLLECT_TIME_LENGTH_2 = 2;
    private static final int US_RESERVE_NEW_LENGTH_1 = 1;

    private static final int VS_TYPE_LENGTH_2 = 2;
    private static final int VS_LENGTH_LENGTH_2 = 2;

    private static final int OBJECT_TYPE_LENGTH_2 = 2;
    private static final int INDICATOR_NO_LENGTH_2 = 2;
    private static final int INDICATOR_TYPE_LENGTH_2 = 2;

    private static final int OBJECT_ID_LENGTH_2 = 2;
    private static final int INDICATOR_ID_LENGTH_2 = 2;
    /**
     * These constants split the 8-bit value header into a flag bit, a 3-bit power of ten and a
     * 4-bit byte count; OFFSET_VALUE_2 is the tail size at which discard stops.
     */
    private static final int VALUE_POW_BASE_10 = 10;
    private static final int VALUE_BIT_RADIX_2 = 2;
    private static final int VALUE_SET_RADIX_2 = 2;
    private static final int TEMP_RADIX_2 = 2;
    private static final int BIG_DECIMAL_SCALE_2 = 2;

    private static final int OFFSET_VALUE_2 = 2;
    private static final int VALUE_POW_BEGIN_INDEX_1 = 1;
    private static final int VALUE_POW_END_INDEX_4 = 4;
    private static final int VALUE_SET_BEGIN_INDEX_4 = 4;
    private static final int VALUE_SET_END_INDEX_8 = 8;
    private static final int OFFSET_VALUE_3 = 3;
    private static final String FORMAT = "%08d";

    /**
     * Loops record by record until offset reaches the buffer length, so an empty array yields an
     * empty list and a null array throws NullPointerException at rawData.length. Each record
     * appends every indicator found in its payload.
     */
    public List<KpiData> parseKpiDataBytes(byte[] rawData) throws ParseException {
        // 1. 源数据字节总长度
        int size = rawData.length;

        // 2. 初始化起始偏移offset=0
        int offset = 0;

        // 3. 初始化recordKpi返回值
        List<KpiData> kpiDataList = new ArrayList<>();

        // 4. 当offset<总长度,循环解析
        while (offset < size) {
            // 5. 初始化recordKpiData
            KpiData recordKpiData = new KpiData();

            // 6. 解析ulTime
            KpiParseCommonUtil.checkIsLegalOffset(offset, UL_TIME_LENGTH_4, size);
            // Four bytes read as unsigned and held in a long, so values above Integer.MAX_VALUE
            // stay positive.
            long ulTime = BytesConvertUtil.bytesToUnsignedInt(
                KpiParseCommonUtil.sliceByteArray(rawData, offset, UL_TIME_LENGTH_4));
            recordKpiData.setTime(ulTime);
            offset += UL_TIME_LENGTH_4;

            // 7. 解析chassis
            KpiParseCommonUtil.checkIsLegalOffset(offset, 1, size);
            // Masking with 0xff turns the signed byte into 0..255; for example, byte -1 becomes
            // 255.
            int chassis = rawData[offset] & 0xff;
            recordKpiData.setChassisId(chassis);
            offset += US_RESERVE_NEW_LENGTH_1;

            // 8. 解析slot
            KpiParseCommonUtil.checkIsLegalOffset(offset, 1, size);
            int slotId = rawData[offset] & 0xff;
            recordKpiData.setSlotId(slotId);
            offset += US_RESERVE_NEW_LENGTH_1;

            // 9. 解析usModuleId
            KpiParseCommonUtil.checkIsLegalOffset(offset, US_MODULE_ID_LENGTH_2, size);
            int usModuleId = BytesConvertUtil.bytesToUnsignedShort(
                KpiParseCommonUtil.sliceByteArray(rawData, offset, US_MODULE_ID_LENGTH_2));
            recordKpiData.setModuleId(usModuleId);
            offset += US_MODULE_ID_LENGTH_2;

            // 10. 跳过usDataLen, usVersion (usDataLen在后面回读)
            KpiParseCommonUtil
                .checkIsLegalOffset(offset, US_DATA_LENGTH_2 + US_VERSION_LENGTH_2, size);
            // usDataLen is skipped here and read back after usVS, once the whole 16-byte header
            // has been bounds-checked.
            offset += US_DATA_LENGTH_2;
            offset += US_VERSION_LENGTH_2;

            // 11. 解析usCollectTime
            KpiParseCommonUtil
                .checkIsLegalOffset(offset, US_COLLECT_TIME_LENGTH_2 + US_RESERVE_NEW_LENGTH_1,
                    size);
            int usCollectTime = BytesConvertUtil.bytesToUnsignedShort(
                KpiParseCommonUtil.sliceByteArray(rawData, offset, US_COLLECT_TIME_LENGTH_2));
            recordKpiData.setCollectTime(usCollectTime);

            // 跳过collectTime、reverseNew
            offset += US_COLLECT_TIME_LENGTH_2;
            // The reserve byte is passed over and not stored.
            offset += US_RESERVE_NEW_LENGTH_1;

            // 12. 解析usVS
            KpiParseCommonUtil.checkIsLegalOffset(offset, US_RESERVE_NEW_LENGTH_1, size);
            // Only the value 1 means a VS block follows; any other value skips straight to the
            // payload.
            int usVS = (rawData[offset++]) & 0xff;

            // 13. 初始化模块名称
            recordKpiData.setModuleName("");

            // 回退到usDataLen所在位置（跨过usVersion、usCollectTime、reserveNew和usVS）
            int usDataLen = BytesConvertUtil.bytesToUnsignedShort(KpiParseCommonUtil
                .sliceByteArray(rawData, offset - US_DATA_LENGTH_2 - US_VERSION_LENGTH_2
                    - US_COLLECT_TIME_LENGTH_2 - US_RESERVE_NEW_LENGTH_1 - US_RESERVE_NEW_LENGTH_1,
                    US_DATA_LENGTH_2));

            // With a record starting at 0, offset is 16 here and usDataLen was read from bytes 8
            // and 9. The VS block sits between the header and the payload, so usDataLen counts
            // payload bytes only.
            offset = setVsNameFromData(rawData, offset, recordKpiData, usVS, size);

            // 25. dataDiscard解析
            byte[] dataDiscard = KpiParseCommonUtil.sliceByteArray(rawData, offset, usDataLen);
            KpiParseCommonUtil.checkIsLegalOffset(offset, usDataLen, size);
            // The next record begins right after this payload, and no padding is skipped between
            // records.
            offset += usDataLen;

            // 26. discard(dataDiscard)
            List<KpiData> recordKpiDataList = null;
            List<KpiData> recordKpiList = new LinkedList<>(); // 单个对象kpi类集合
            // The copy lets discard overwrite object-level fields without touching recordKpiData.
            KpiData objectKpiData = new KpiData(recordKpiData); // 对象级kpi类

            // discard appends to recordKpiList and returns that same list.
            recordKpiDataList = discard(dataDiscard, objectKpiData, recordKpiList);

            // 27. kpiDataList中添加recordKpiDataList
            kpiDataList.addAll(recordKpiDataList);
        }

        // 8. 返回kpiDataList
        return kpiDataList;
    }

    /**
     * Returns the offset just past the VS block, or the unchanged offset when usVS is not 1.
     * vsName is only set when the block's type is 0.
     */
    private int setVsNameFromData(byte[] rawData, int offset, KpiData recordKpiData, int usVS, int size)
        throws ParseException {
        int crtOffset = offset;

        // 14. 判断当前kpi类是否是虚拟系统的
        if (usVS == 1) {
            // 15. 获取vsType
            KpiParseCommonUtil.checkIsLegalOffset(crtOffset, VS_TYPE_LENGTH_2, size);
            // vsType is read as a signed short, so only an exact 0 selects the name.
            int vsType = BytesConvertUtil.bytesToShort(
                KpiParseCommonUtil.sliceByteArray(rawData, crtOffset, VS_TYPE_LENGTH_2));
            crtOffset += VS_TYPE_LENGTH_2;

            // 16. 获取vsNameLen
            KpiParseCommonUtil.checkIsLegalOffset(crtOffset, VS_LENGTH_LENGTH_2, size);
            int tempVsType = vsType;
            int vsLength = BytesConvertUtil.bytesToUnsignedShort(
                KpiParseCommonUtil.sliceByteArray(rawData, crtOffset, VS_LENGTH_LENGTH_2));
            crtOffset += VS_LENGTH_LENGTH_2;

            // 17. 获取vsName
            KpiParseCommonUtil.checkIsLegalOffset(crtOffset, vsLength, size);
            // For other types the name bytes are still skipped below, which keeps the offset
            // aligned with the payload that follows.
            if (0 == tempVsType) {
                String vsName = BytesConvertUtil.bytesToString(
                    KpiParseCommonUtil.sliceByteArray(rawData, crtOffset, vsLength));
                recordKpiData.setVsName(vsName);
            }
            crtOffset += vsLength;
        }

        return crtOffset;
    }

    /**
     * Payload layout per object: a 2-byte object type, a 1-byte name length, the name, and a
     * 2-byte indicator count. Each indicator then has a 2-byte type, a 1-byte id length, the id, a
     * 1-byte value header and the value bytes. The method adds one KpiData per indicator to
     * recordKpiList and returns it.
     */
    private List<KpiData> discard(byte[] dataDiscard, KpiData objectKpiData, List<KpiData> recordKpiList)
        throws ParseException {
        // 31. 数据字节总长度、offset初始化  注：这里不需要根据ulTime循环
        int size = dataDiscard.length;
        // The loop runs while more than two bytes remain, so a tail of two bytes or fewer is
        // ignored rather than parsed.
        int offset = 0;

        // 32. 循环查询  (只要当前还未解析的数据长度>2，即offset<size-2就继续解析)
        while (offset < size - OFFSET_VALUE_2) {
            // 33. 跳过对象类型字段（在后面回读）
            KpiParseCommonUtil.checkIsLegalOffset(offset, US_MODULE_ID_LENGTH_2, size);
            offset += US_MODULE_ID_LENGTH_2;

            // 34. 获取 objectLen 对象名称长度
            KpiParseCommonUtil.checkIsLegalOffset(offset, US_RESERVE_NEW_LENGTH_1, size);
            // Masking makes the name length 0..255.
            int objectLen = (dataDiscard[offset++]) & 0xff;

            // 36. 如果objectLen等于0 跳出循环
            if (objectLen == 0) {
                // A zero name length ends the whole payload, and any later bytes are ignored.
                break;
            }

            KpiParseCommonUtil.checkIsLegalOffset(offset, objectLen, size);

            // 37. 获取对象类型objectType
            int objectType = BytesConvertUtil.bytesToShort(
                KpiParseCommonUtil.sliceByteArray(dataDiscard, offset - US_MODULE_ID_LENGTH_2 - US_RESERVE_NEW_LENGTH_1,
                    OBJECT_TYPE_LENGTH_2));

            // 38. 获取对象名称/objectName(ObjectId转化后的objectName)
            String idOrNameInfo = BytesConvertUtil
                .bytesToString(KpiParseCommonUtil.sliceByteArray(dataDiscard, offset, objectLen));
            // 39. 根据objectType设置objectName
            configObjectName(objectType, objectKpiData, idOrNameInfo);

            // objectKpiData is reused for every object in the payload, so these fields carry the
            // current object's values into each indicator copy.
            objectKpiData.setObjectType(objectType);

            // 40. offset跳过objectName的长度
            offset += objectLen;

            // 41.获取indicatorNum(指标个数)
            KpiParseCommonUtil.checkIsLegalOffset(offset, INDICATOR_NO_LENGTH_2, size);
            // Read as a signed short, so a count with the top bit set is negative and the
            // indicator loop does not run.
            int indicatorNo = BytesConvertUtil.bytesToShort(
                KpiParseCommonUtil.sliceByteArray(dataDiscard, offset, INDICATOR_NO_LENGTH_2));
            offset += INDICATOR_NO_LENGTH_2;

            // 43.根据indicatorNum循环解析
            for (int i = 0; i < indicatorNo; i++) {

                // 44. 跳过指标类型字段（在后面回读）
                KpiParseCommonUtil.checkIsLegalOffset(offset, INDICATOR_TYPE_LENGTH_2, size);
                offset += INDICATOR_TYPE_LENGTH_2;

                // 45. 获取indicatorLen, 根据indicatorLen拆分indicator
                KpiParseCommonUtil.checkIsLegalOffset(offset, US_RESERVE_NEW_LENGTH_1, size);
                int inLen = (dataDiscard[offset++]) & 0xff;
                if (inLen == 0) {
                    // This leaves only the indicator loop. The outer loop resumes just past the
                    // zero length byte and reads the following bytes as a new object header.
                    break;
                }

                KpiParseCommonUtil.checkIsLegalOffset(offset, inLen, size);
                // Copied per indicator so that each list entry keeps its values when objectKpiData
                // is overwritten for the next object.
                KpiData indicatorKpiData = new KpiData(objectKpiData);

                // 48. 获取indicator类型
                int indicatorType = BytesConvertUtil.bytesToShort(KpiParseCommonUtil
                    .sliceByteArray(dataDiscard, offset - INDICATOR_TYPE_LENGTH_2 - US_RESERVE_NEW_LENGTH_1,
                        INDICATOR_ID_LENGTH_2));
                // 49. 获取Indicator(IndicatorId转化后的IndicatorName)  -- 当且仅当indicatorType = 1
                if (indicatorType == 1) {
                    // The id bytes go through string decoding, and then only each char's low 8
                    // bits are used to rebuild the number.
                    char[] indicatorIds = BytesConvertUtil
                        .bytesToString(KpiParseCommonUtil.sliceByteArray(dataDiscard, offset, inLen)).toCharArray();
                    setIndicatorFromData(indicatorKpiData, indicatorIds);
                } else {
                    // For non-1 types the id bytes are skipped, the id is 0, and indicatorString
                    // stays as copied from the object record.
                    indicatorKpiData.setIndicatorId(0);
                }

                indicatorKpiData.setIndicatorType(indicatorType);

                // Moves offset past the indicator id to the value header byte that computeKpiValue
                // reads next.
                offset += inLen;

                // 52. 获取value, 根据valueLen拆分kpiValue
                offset = computeKpiValue(dataDiscard, offset, indicatorKpiData, size);

                // 59. recordKpiList中添加indicatorKpiData
                recordKpiList.add(indicatorKpiData);

            }
        }

        return recordKpiList;
    }

    /**
     * Type 1 turns the name bytes into a decimal object id; every other type stores the decoded
     * string as the name.
     */
    private void configObjectName(int objectType, KpiData objectKpiData, String idOrNameInfo) {
        if (objectType == 1) {
            setObjectNameFromData(objectKpiData, idOrNameInfo);
        } else {
            objectKpiData.setObjectName(idOrNameInfo);
        }
    }

    /**
     * Reads one header byte and then the value bytes it describes, returning the offset after
     * them. Example: header 0x23 becomes "00100011", giving flag 0 (incOrFull 0), bits 1-3 "010" =
     * 2 (divisor 100) and bits 4-7 "0011" = 3 value bytes.
     */
    private int computeKpiValue(byte[] dataDiscard, int offset, KpiData indicatorKpiData, int size)
        throws ParseException {
        int crtOffset = offset;
        KpiParseCommonUtil.checkIsLegalOffset(crtOffset, US_RESERVE_NEW_LENGTH_1, size);
        // The binary string is parsed as a decimal number and zero-padded to 8 digits, which gives
        // a fixed 8-char bit string. For example, 5 becomes "101", then 101, then "00000101".
        String str = String.format(Locale.ROOT, FORMAT,
            Integer.parseInt(Integer.toBinaryString((dataDiscard[crtOffset++]) & 0xff)));
        char flag = str.charAt(0);
        indicatorKpiData.setIncOrFull(Character.getNumericValue(flag));
        // The exponent is 0..7, so the divisor ranges from 1 to 10^7.
        double valuePow = Math
            .pow(VALUE_POW_BASE_10, Integer.parseInt(str.substring(VALUE_POW_BEGIN_INDEX_1,
                VALUE_POW_END_INDEX_4), VALUE_BIT_RADIX_2));
        // The byte count is 0..15; a count of 0 gives an empty value, which parses to 0 below.
        int valueSet = Integer.parseInt(str.substring(VALUE_SET_BEGIN_INDEX_4, VALUE_SET_END_INDEX_8),
            VALUE_SET_RADIX_2);
        KpiParseCommonUtil.checkIsLegalOffset(crtOffset, valueSet, size);
        byte[] valueBytes = KpiParseCommonUtil.sliceByteArray(dataDiscard, crtOffset, valueSet);
        crtOffset += valueSet;
        this.setKpiValueFromData(indicatorKpiData, valuePow, valueBytes);
        return crtOffset;
    }

    /**
     * Concatenates each byte's 8 bits and parses the result as one base-2 long, then divides it by
     * valuePow. Example: bytes 0x01 0x2C become "0000000100101100" = 300, and 300/100 gives 3.
     */
    private void setKpiValueFromData(KpiData indicatorKpiData, double valuePow, byte[] valueBytes) {
        StringBuilder valueMsg = new StringBuilder();
        for (byte va : valueBytes) {
            String value = String
                .format(Locale.ROOT, FORMAT, Integer.parseInt(Integer.toBinaryString(va & 0xff)));
            valueMsg.append(value);
        }
        long rawValue = 0;
        try {
            // An empty string, or a value needing more than 63 bits, fails to parse. The error is
            // logged and 0 is used.
            rawValue = Long.parseLong(valueMsg.toString(), 2);
        } catch (NumberFormatException e) {
            LOGGER.error("kpiValue parse error: {}", e.getMessage());
        }

        // The quotient is rounded up at two decimal places, and longValue then drops the fraction.
        // For example, 305 / 100.0 = 3.05 becomes 3.
        long kpiValue = new BigDecimal(String.valueOf(rawValue))
            .divide(new BigDecimal(String.valueOf(valuePow)), BIG_DECIMAL_SCALE_2, BigDecimal.ROUND_CEILING)
            .longValue();
        indicatorKpiData.setIndicatorValue(kpiValue);
    }

    /**
     * Builds the indicator id from the low 8 bits of each char as a base-2 number, and stores it
     * as both indicatorId and its decimal string.
     */
    private void setIndicatorFromData(KpiData indicatorKpiData, char[] indicatorIds) {
        StringBuilder idMsg2 = new StringBuilder();
        for (char id : indicatorIds) {
            idMsg2.append(
                String.format(Locale.ROOT, FORMAT, Integer.parseInt(Integer.toBinaryString(id & 0xff))));
        }
        String indicator = null;
        int indicatorId;
        try {
            // An empty id, or one needing more than 31 bits, fails to parse and becomes 0 without
            // logging.
            indicatorId = Integer.parseInt(idMsg2.toString(), TEMP_RADIX_2);
        } catch (NumberFormatException e) {
            indicatorId = 0;
        }

        indicator = String.valueOf(indicatorId);

        // 设置indicatorId
        indicatorKpiData.setIndicatorId(indicatorId);

        // 设置indicatorString
        indicatorKpiData.setIndicatorString(indicator);
    }

    /**
     * Builds a numeric object id from the low 8 bits of each char, in the same way as the
     * indicator id but as a long, and stores its decimal string as objectName.
     */
    private void setObjectNameFromData(KpiData objectKpiData, String ids) {
        // name = objectId
        StringBuilder idMsg = new StringBuilder();
        char[] objectIds = ids.toCharArray();
        for (char c : objectIds) {
            idMsg.append(
                String.format(Locale.ROOT, FORMAT, Integer.parseInt(Integer.toBinaryString(c & 0xff))));
        }
        long objectId = 0;
        try {
            // An empty id, or one needing more than 63 bits, is logged and the name becomes "0".
            objectId = Long.parseLong(idMsg.toString(), 2);
        } catch (NumberFormatException e) {
            LOGGER.error("objectId parse error: {}", e.getMessage());
        }

        // 以objectId作为objectName
        objectKpiData.setObjectName(String.valueOf(objectId));
    }
}
