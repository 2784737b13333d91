/*
 * Adds a resource id and a header object to the inherited KPI fields, so that one decoded
 * indicator can be written as a CSV row. toCsvDataStr reads the header's getters and the inherited
 * getters in a fixed order and joins them with commas. createFieldStr turns each null into an
 * empty cell.
 */
package com.huawei.nce.analyzer.kpi.stat.dattransform;

import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 实体类，把KpiData和kpi文件头数据KpiFileHeaderData组合在一起，
 * 并附加kpi文件的resID字段，对一个kpi文件的数据进行语义化包装
 */
public class KpiFileData extends KpiData {
    // kpi文件头信息
    private KpiFileHeaderData headerData;

    // 文件唯一ID
    private String resID;

    /**
     * A null header is replaced by a fresh KpiFileHeaderData, so toCsvDataStr can dereference
     * headerData safely after this constructor.
     */
    public KpiFileData(KpiFileHeaderData headerData) {
        this.headerData = Optional.ofNullable(headerData).orElse(new KpiFileHeaderData());
    }

    /**
     * Leaves headerData null, so setHeaderData must be called before toCsvDataStr, which otherwise
     * throws NullPointerException.
     */
    public KpiFileData() {
    }

    /**
     * 把一个kpi文件数据字段映射成出csv格式字符串
     *
     * @return csv内容行字符串
     */
    public String toCsvDataStr() {
        // Emits 18 columns: resID, five header values, then twelve inherited fields, leaving out
        // moduleName and indicatorString. The order here is the row layout.
        return Stream
                .of(createFieldStr(resID), createFieldStr(headerData.getNeName()),
                        createFieldStr(headerData.getIp()), createFieldStr(headerData.getFileType()),
                        createFieldStr(headerData.getCollectDate()),
                        createFieldStr(headerData.getVersion()), createFieldStr(this.getTime()),
                        createFieldStr(this.getChassisId()), createFieldStr(this.getSlotId()),
                        createFieldStr(this.getModuleId()), createFieldStr(this.getCollectTime()),
                        createFieldStr(this.getVsName()), createFieldStr(this.getObjectType()),
                        createFieldStr(this.getObjectName()), createFieldStr(this.getIndicatorType()),
                        createFieldStr(this.getIndicatorId()), createFieldStr(this.getIndicatorValue()),
                        createFieldStr(this.getIncOrFull()))
                .collect(Collectors.joining(","));
    }

    private <T> String createFieldStr(T anyType) {
        return anyType == null ? "" : anyType.toString();
    }

    public KpiFileHeaderData getHeaderData() {
        return headerData;
    }

    public String getResID() {
        return resID;
    }

    public void setHeaderData(KpiFileHeaderData headerData) {
        this.headerData = headerData;
    }

    public void setResID(String resID) {
        this.resID = resID;
    }
}
