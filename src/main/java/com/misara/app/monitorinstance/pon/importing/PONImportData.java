package com.misara.app.monitorinstance.pon.importing;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * PON处理 导入的实例数据
 */
@Data
public class PONImportData {

    /**
     * 实例名称
     */
    private String deviceName;

    /**
     * ip地址
     */
    private String deviceIp;

    /**
     * 导入数据所在文件的行号
     */
    private int rowNum;

    /**
     * 指标
     */
    private Map<String, Boolean> indicators = Maps.newHashMap();

    /**
     * 网元ID
     */
    private long neId;

    /**
     * 指标ID
     */
    private List<String> indicatorIds = Lists.newArrayList();

    /**
     * 采集方式
     */
    private String collectorType = "SNMP";

}
