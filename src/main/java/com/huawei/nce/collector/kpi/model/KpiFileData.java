/*
 * Holds one KPI record together with its file's header data and a source id, and flattens them
 * into a single comma-separated line. toCsvDataStr writes 18 fields in a fixed order: the source
 * id, five header values, then twelve record values inherited from KpiData. Null values become
 * empty fields, so the column count never changes.
 */
package com.huawei.nce.collector.kpi.model;

import com.huawei.nce.analyzer.kpi.stat.dattransform.KpiFileHeaderData;
import com.huawei.nce.collect.filter.util.kpidata.KpiData;

import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * <p>指标文件KPI对象</p>
 */
public class KpiFileData extends KpiData
{
    /**
     * KPI文件头信息数据对象
     */
    private KpiFileHeaderData headerData;

    /**
     * 源数据Id
     */
    private String resId;

    /**
     * Leaves headerData null, so setHeaderData must be called before toCsvDataStr, which reads
     * header fields.
     */
    public KpiFileData()
    {

    }

    public KpiFileData(KpiFileHeaderData headerData)
    {
        // A null header is replaced by an empty one, so toCsvDataStr can read its fields.
        this.headerData = Optional.ofNullable(headerData).orElse(new KpiFileHeaderData());
    }

    /**
     * 按固定顺序组装为CSV格式字符串
     */
    public String toCsvDataStr()
    {
        Stream<String> csvDataStream = Stream.of(
                createFieldStr(getResId()),
                createFieldStr(headerData.getNeName()),
                createFieldStr(headerData.getIp()),
                createFieldStr(headerData.getFileType()),
                createFieldStr(headerData.getCollectDate()),
                createFieldStr(headerData.getVersion()),
                createFieldStr(getTime()),
                createFieldStr(getChassisId()),
                createFieldStr(getSlotId()),
                createFieldStr(getModuleId()),
                createFieldStr(getCollectTime()),
                createFieldStr(getVsName()),
                createFieldStr(getObjectType()),
                createFieldStr(getObjectName()),
                createFieldStr(getIndicatorType()),
                createFieldStr(getIndicatorId()),
                createFieldStr(getIndicatorValue()),
                createFieldStr(getIncOrFull()));

        // Values are joined as they are, without quoting; for example, resId "r1" with every other
        // value null gives "r1" followed by 17 commas.
        return csvDataStream.collect(Collectors.joining(","));
    }

    private String createFieldStr(Object obj)
    {
        if (obj == null)
        {
            return "";
        }

        return obj.toString();
    }

    public KpiFileHeaderData getHeaderData()
    {
        return headerData;
    }

    public String getResId()
    {
        return resId;
    }

    /**
     * Unlike the header constructor, this accepts null as it is.
     */
    public void setHeaderData(KpiFileHeaderData headerData)
    {
        this.headerData = headerData;
    }

    public void setResId(String resId)
    {
        this.resId = resId;
    }
}
