/*
 * Decodes a byte stream of concatenated KPI records into a flat list of KpiData. parseKpiDataBytes
 * walks the 16-byte record headers and optional VS names, copies each data field and hands it to
 * discard, which walks objects and their indicators and clones a header template for each object
 * and each indicator. computeKpiValue and setKpiValueFromData decode each value, while object and
 * indicator ids are resolved through ConfigUtil's shared properties when isUseConfig is true. A
 * truncated header, VS block or data field aborts the whole parse with IOException; truncation
 * inside a data field only ends that field.
 */
package com.huawei.nce.collect.filter.util.kpidata;

import com.google.common.collect.Sets;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class KpiDataParser {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(KpiDataParser.class);
    /**
     * 数据报文各字段长度(8Bit字节为单位)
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
     * 4 time + 1 chassis + 1 slot + 2 module id + 2 data length + 2 version + 2 collect interval +
     * 1 reserved + 1 VS flag.
     */
    private static final int HEADER_LENGTH_16 = 16;
    private static final int INDICATOR_LEN_LENGTH_1 = 1;

    /**
     * 计算indicatorValue所需要常量
     **/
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
    /**
     * Zero-pads to 8 digits: a byte's binary digits, parsed as a decimal int and formatted this
     * way, come out as exactly eight bit characters.
     */
    private static final String FORMAT = "%08d";

    /**
     * 指定加载模块
     */
    private Set<Integer> moduleIds;
    /**
     * 是否使用配置文件，本地模式不需要加载
     */
    private boolean isUseConfig;

    private KpiDataParser() {
    }

    /**
     * 数据转换类
     */
    public KpiDataParser(boolean isUseConfig, Set<Integer> moduleIds) {
        // A null set becomes empty, and an empty set means records of every module are parsed.
        this.moduleIds = Optional.ofNullable(moduleIds).orElse(Sets.newHashSet());
        this.isUseConfig = isUseConfig;
    }

    public KpiDataParser(boolean isUseConfig) {
        this.isUseConfig = isUseConfig;
        this.moduleIds = Sets.newHashSet();
    }

    /**
     * 字节数组转换为kpi数据记录集方法
     */
    public List<KpiData> parseKpiDataBytes(byte[] rawData) throws CloneNotSupportedException, IOException {
        // Delegates with module id 0 and an empty name; each record's header then replaces the id
        // with its own module id.
        return parseKpiDataBytes(rawData, 0, "");
    }

    public List<KpiData> parseKpiDataBytes(byte[] rawData, int moduleId, String moduleName)
            throws CloneNotSupportedException, IOException {
        // With config in use, an empty property set means config.properties did not load, so
        // parsing stops before any id lookup runs.
        if (isUseConfig && ConfigUtil.getConfig().isEmpty()) {
            LOGGER.error("config null, loading config failed, skip parsing...");
            throw new IOException();
        }
        int size = rawData.length;
        int offset = 0;
        List<KpiData> kpiDataList = new ArrayList<>();
        while (offset < size) {
            // Each pass needs a full 16-byte header; a shortfall throws and discards every record
            // parsed so far.
            if (offset + HEADER_LENGTH_16 > size) {
                LOGGER.error("kpi data header incomplete, skip parsing...");
                throw new IOException();
            }
            // 默认的数据
            KpiData recordKpiData = getKpiData(moduleId, moduleName);

            // 数据采集时间
            long ulTime = BytesConvertUtil.bytesToUnsignedInt(rawData, offset, UL_TIME_LENGTH_4);
            recordKpiData.setTime(ulTime);
            offset += UL_TIME_LENGTH_4;

            // 机框Id
            int chassis = rawData[offset++] & 0xff;

            // 槽位Id
            int slotId = rawData[offset++] & 0xff;

            // 模块Id
            int usModuleId = BytesConvertUtil.bytesToUnsignedShort(rawData, offset, US_MODULE_ID_LENGTH_2);
            offset += US_MODULE_ID_LENGTH_2;

            // 数据域长度
            int usDataLen = BytesConvertUtil.bytesToUnsignedShort(rawData, offset, US_DATA_LENGTH_2);
            // The data length comes before the version, so this skips both 2-byte fields; the
            // version is never read.
            offset += US_VERSION_LENGTH_2 + US_DATA_LENGTH_2;

            // 采集间隔
            int usCollectTime = BytesConvertUtil.bytesToUnsignedShort(rawData, offset, US_COLLECT_TIME_LENGTH_2);
            offset += US_COLLECT_TIME_LENGTH_2 + US_RESERVE_NEW_LENGTH_1;

            // 是否携带VS信息标识，0x00无，0x01携带
            int usVS = rawData[offset++] & 0xff;

            // The header's module id replaces the one the template was built with.
            recordKpiData.setModuleId(usModuleId);
            recordKpiData.setChassisId(chassis);
            recordKpiData.setSlotId(slotId);
            recordKpiData.setCollectTime(usCollectTime);
            // Only the 2-byte VS type and 2-byte length are checked here; a VS name that runs past
            // the end pushes offset beyond size, and the data-length check below catches it.
            if (usVS == 1 && offset + VS_TYPE_LENGTH_2 + VS_LENGTH_LENGTH_2 > size) {
                LOGGER.error("kpi data vs info incomplete, skip parsing...");
                throw new IOException();
            }
            offset = setVsNameFromData(rawData, offset, recordKpiData, usVS);
            if (offset + usDataLen > size) {
                LOGGER.error("kpi data length exceeds stream size, skip parsing...");
                throw new IOException();
            }

            // data数据域内容
            byte[] dataDiscard = Arrays.copyOfRange(rawData, offset, offset + usDataLen);
            offset += usDataLen;
            // 如果不为空且结果中不包含待解析的moduleID,则跳过此部分码流
            if (!moduleIds.isEmpty() && !moduleIds.contains(usModuleId)) {
                continue;
            }
            // 得到一个实例kpi记录集
            List<KpiData> recordKpiDataList = null;
            try {
                recordKpiDataList = discard(dataDiscard, usModuleId, recordKpiData);
            } catch (CloneNotSupportedException e) {
                LOGGER.error("KpiData clone failed..", e);
                throw e;
            }
            kpiDataList.addAll(recordKpiDataList);
        }
        return kpiDataList;
    }

    // 解析vsName字段
    private int setVsNameFromData(byte[] rawData, int offset, KpiData recordKpiData, int usVS) {
        int crtOffset = offset;
        if (usVS == 1) {
            // vs_type占2个字节
            int vsType = BytesConvertUtil.bytesToShort(rawData, crtOffset, VS_TYPE_LENGTH_2);
            crtOffset += VS_TYPE_LENGTH_2;
            // vs_length
            int vsLength = BytesConvertUtil.bytesToUnsignedShort(rawData, crtOffset, VS_LENGTH_LENGTH_2);
            crtOffset += VS_LENGTH_LENGTH_2;
            // The name is kept only for VS type 0 and only when it fits in the array; otherwise
            // its bytes are still skipped by vsLength.
            if (vsType == 0 && crtOffset + vsLength <= rawData.length) {
                // 根据vs_length的值取出vs_name
                String vsName = BytesConvertUtil.bytesToString(rawData, crtOffset, vsLength);
                recordKpiData.setVsName(vsName);
            }
            crtOffset += vsLength;
        }
        return crtOffset;
    }

    // 解析Object的数据内容
    private List<KpiData> discard(byte[] dataDiscard, int usModuleId, KpiData kpiData) throws CloneNotSupportedException {
        // 返回解析数据
        List<KpiData> recordKpiList = new ArrayList<>();
        int size = dataDiscard.length;
        int offset = 0;
        // Each object needs at least three bytes, 2 for its type and 1 for its name length; a
        // shorter tail ends the field.
        while (offset + 2 < size) {
            // 对记录kpi数据赋数据值
            KpiData objectKpiData = kpiData.clone();
            // 对象类别
            int objectType = BytesConvertUtil.bytesToShort(dataDiscard, offset, OBJECT_TYPE_LENGTH_2);
            offset += OBJECT_TYPE_LENGTH_2;
            //取无符号数值
            int objectLen = dataDiscard[offset++] & 0xff;
            // A zero name length ends the objects in this field and ignores any bytes after it.
            if (objectLen == 0) {
                break;
            }
            // The name and the 2-byte indicator count must fit; otherwise discard returns the
            // records collected so far.
            if (offset + objectLen + INDICATOR_NO_LENGTH_2 > size) {
                LOGGER.error("kpi object data incomplete, stop parsing module {}", usModuleId);
                break;
            }
            String idOrNameInfo = BytesConvertUtil.bytesToString(dataDiscard, offset, objectLen);
            if (objectType == 1) {
                //按id查找对象名称
                setObjectNameFromData(objectKpiData, idOrNameInfo);
            } else {
                //直接使用码流中的名称
                objectKpiData.setObjectName(idOrNameInfo);
            }
            objectKpiData.setObjectType(objectType);
            offset += objectLen;

            // Read as signed, so a count above 32767 comes out negative and the loop below runs
            // zero times.
            int indicatorNo = BytesConvertUtil.bytesToShort(dataDiscard, offset, 2);
            offset += INDICATOR_NO_LENGTH_2;

            // 遍历处理指标信息
            for (int i = 0; i < indicatorNo; i++) {
                if (offset + INDICATOR_TYPE_LENGTH_2 + INDICATOR_LEN_LENGTH_1 > size) {
                    LOGGER.error("kpi indicator data incomplete, stop parsing module {}", usModuleId);
                    return recordKpiList;
                }
                KpiData indicatorKpiData = objectKpiData.clone();
                // 指标类别
                int indicatorType = BytesConvertUtil.bytesToShort(dataDiscard, offset, INDICATOR_TYPE_LENGTH_2);
                offset += INDICATOR_TYPE_LENGTH_2;
                //取无符号数值
                int indicatorLen = dataDiscard[offset++] & 0xff;
                // A zero id length ends this object's indicators; the outer loop then reads the
                // next object from the current offset.
                if (indicatorLen == 0) {
                    break;
                }
                // Using >= rather than > keeps at least one byte after the id for the value header
                // that computeKpiValue reads.
                if (offset + indicatorLen >= size) {
                    LOGGER.error("kpi indicator data incomplete, stop parsing module {}", usModuleId);
                    return recordKpiList;
                }
                if (indicatorType == 1) {
                    char[] indicatorIds = BytesConvertUtil.bytesToString(dataDiscard, offset, indicatorLen).toCharArray();
                    setIndicatorFromData(usModuleId, indicatorKpiData, indicatorIds);
                } else {
                    // Other types carry no id to resolve, so indicatorString stays unset and the
                    // metadata map gets no indicatorName.
                    indicatorKpiData.setIndicatorId(0);
                }
                indicatorKpiData.setIndicatorType(indicatorType);
                offset += indicatorLen;

                // 指标值计算
                offset = computeKpiValue(dataDiscard, offset, indicatorKpiData);
                recordKpiList.add(indicatorKpiData);
            }
        }
        return recordKpiList;
    }

    /**
     * kpi数值计算方法
     * 例：final int a = 229;
     * String s = String.format(FORMAT, Integer.parseInt(Integer.toBinaryString(a))); 则s的值为："11100101"
     *
     * @param dataDiscard 待计算的字节码流
     * @param offset 当前dataDiscard的偏移量
     * @param indicatorKpiData 待返回的kpiData数据模型
     * @return 返回此時計算源數據的偏移量
     */
    private int computeKpiValue(byte[] dataDiscard, int offset, KpiData indicatorKpiData) {
        // Header byte layout, bit 7 down to bit 0: 1 incremental flag, 3 bits of decimal precision
        // p, 4 bits of value length n. Example: 0x22 is 00100010, so the data is full, the divisor
        // is 10^2 = 100 and 2 value bytes follow; the bytes 04 D2 give 1234, which is stored as
        // 12.
        int crtOffset = offset;
        // 第一个字节 二进制为int类型 8bit
        String valueBit = String.format(FORMAT, Integer.parseInt(Integer.toBinaryString(dataDiscard[crtOffset++] & 0xff)));
        // 首bit 为全量0 或者增量1
        char flag = valueBit.charAt(0);
        indicatorKpiData.setIncOrFull(Character.getNumericValue(flag));
        // 值精度1-3 bit
        double valuePow = Math.pow(VALUE_POW_BASE_10, Integer.parseInt(valueBit.substring(VALUE_POW_BEGIN_INDEX_1, VALUE_POW_END_INDEX_4), VALUE_BIT_RADIX_2));
        // 紧接占4-7bit 值长度
        int valueSet = Integer.parseInt(valueBit.substring(VALUE_SET_BEGIN_INDEX_4, VALUE_SET_END_INDEX_8), VALUE_SET_RADIX_2);
        // 紧接后拷贝0-15 byte   // to range 左闭右开
        byte[] valueBytes = Arrays.copyOfRange(dataDiscard, crtOffset, crtOffset + valueSet);
        crtOffset += valueSet;
        setKpiValueFromData(indicatorKpiData, valuePow, valueBytes);
        return crtOffset;
    }

    // 设置KPI指标值
    private void setKpiValueFromData(KpiData indicatorKpiData, double valuePow, byte[] valueBytes) {
        // Appends each byte as eight bits, so the bytes are read as one big-endian unsigned
        // number.
        StringBuilder valueMsg = new StringBuilder();
        // 逐个String化
        for (byte valueByte : valueBytes) {
            String value = String.format(FORMAT, Integer.parseInt(Integer.toBinaryString(valueByte & 0xff)));
            valueMsg.append(value);
        }

        long temp = 0L;
        try {
            // Zero value bytes give an empty string, and a number of 64 or more significant bits
            // overflows; both cases throw here, and the value falls back to 0.
            temp = Long.parseLong(valueMsg.toString(), TEMP_RADIX_2);
        } catch (NumberFormatException e) {
            LOGGER.error("kpiValue parse error: {}", e.getMessage());
        }
        // 使用 BigDecimal 后的数值计算
        long kpiValue = (new BigDecimal(String.valueOf(temp))).divide(new BigDecimal(String.valueOf(valuePow)), BIG_DECIMAL_SCALE_2, BigDecimal.ROUND_CEILING).longValue();
        // valuePow becomes a string such as "100.0"; the division rounds up at scale 2 and
        // longValue then drops the fraction, so 12345 with p = 3 gives 12.35 and is stored as 12.
        indicatorKpiData.setIndicatorValue(kpiValue);
    }

    // 設定指標ID和指標名
    private void setIndicatorFromData(int usModuleId, KpiData indicatorKpiData, char[] indicatorIds) {
        // 例：${moduleId}_KPI_indicator, ${moduleId} = 699, indicatorName = 699_KPI_indicator
        String indicatorName = usModuleId + "_KPI_indicator";
        StringBuilder idMsg = new StringBuilder();
        for (char id : indicatorIds) {
            idMsg.append(String.format(FORMAT, Integer.parseInt(Integer.toBinaryString(id & 0xff))));
        }

        String indicator;
        int indicatorId;
        try {
            // The id bytes form a big-endian number; parseInt in base 2 accepts at most 31
            // significant bits, so a larger id falls back to id 0 with the name "0".
            indicatorId = Integer.parseInt(idMsg.toString(), TEMP_RADIX_2);
            // For example, module 699 and id 5 give the key KPI_indicator.699_KPI_indicator.5.
            String indicatorKey = "KPI_indicator" + "." + indicatorName + "." + indicatorId;
            indicator = getConfigValue(indicatorKey);
        } catch (NumberFormatException e) {
            indicator = null;
            indicatorId = 0;
        }

        if (indicator != null) {
            // Only the text before the first '@' becomes the name, so "abc@xyz" yields "abc"; a
            // missing key or disabled config uses the id's decimal digits instead.
            String[] indicatorMsg = indicator.split("@");
            indicator = indicatorMsg[0];
        } else {
            indicator = String.valueOf(indicatorId);
        }

        indicatorKpiData.setIndicatorId(indicatorId);
        indicatorKpiData.setIndicatorString(indicator);
    }

    // 解析ObjectName 字段
    private void setObjectNameFromData(KpiData objectKpiData, String ids) {
        String objectMsg = "NA";
        StringBuilder idMsg = new StringBuilder();
        char[] objectIds = ids.toCharArray();
        for (char c : objectIds) {
            idMsg.append(String.format(FORMAT, Integer.parseInt(Integer.toBinaryString(c & 0xff))));
        }

        long objectId = 0;
        try {
            // Same bit concatenation as for indicators, but parsed as a long; on overflow the id
            // stays 0 and is still used in the key.
            objectId = Long.parseLong(idMsg.toString(), VALUE_BIT_RADIX_2);
        } catch (NumberFormatException e) {
            LOGGER.error("objectId parse error: {}", e.getMessage());
        }

        // With config disabled or no matching key, the name is the decimal id; for example, the
        // bytes 01 00 give "256".
        String objectKey = "KPI_object" + "." + objectId;
        objectMsg = getConfigValue(objectKey);

        if (objectMsg == null) {
            objectMsg = String.valueOf(objectId);
        }

        objectKpiData.setObjectName(objectMsg);
    }

    /**
     * 获取配置文件中的值
     */
    private String getConfigValue(String key) {
        // Returns null whenever isUseConfig is false, so in that mode callers fall back to numeric
        // names.
        return isUseConfig ? ConfigUtil.getConfig().getProperty(key) : null;
    }

    /*
     * 默认的数据
     */
    private static KpiData getKpiData(int moduleId, String moduleName) {
        // Only module id and name are set; every other field stays null until the parser fills it.
        KpiData recordKpiData = new KpiData();
        recordKpiData.setModuleId(moduleId);
        recordKpiData.setModuleName(moduleName);
        return recordKpiData;
    }

}
