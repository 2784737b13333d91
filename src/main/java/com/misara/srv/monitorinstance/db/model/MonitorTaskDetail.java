/*
 * Holds one result row of a monitoring task for a network element or one of its interfaces. The
 * two static lists give the column keys to show, and generateDataMap gives the row's values under
 * the same keys.
 */
package com.misara.srv.monitorinstance.db.model;

import lombok.Data;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 性能监控任务明细实体类
 *
 */
@Data
public class MonitorTaskDetail {
    private Long taskId;
    private Long subTaskId;
    private Long neId;
    private Long interfaceId;
    private String monitorType;
    private String neName;
    private String neIp;
    private String neType;
    private String interfaceName;
    private String resultStatus;
    private String resultDetail;

    /**
     * 获取默认的列标题
     */
    public static List<String> generateColumnList() {
        // Arrays.asList returns a fixed-size list, so adding or removing columns throws.
        return Arrays.asList("neName", "neIp", "neType", "monitorType", "resultStatus", "resultDetail");
    }

    /**
     * 获取端口默认的列标题
     */
    public static List<String> generatePtnColumnList() {
        // Same as the default columns with interfaceName inserted after neType.
        return Arrays.asList("neName", "neIp", "neType", "interfaceName", "monitorType",
                "resultStatus", "resultDetail");
    }

    /**
     * 将对象转换为Map
     */
    public Map<String, String> generateDataMap() {
        // LinkedHashMap keeps insertion order, so iterating yields taskId first and resultDetail
        // last.
        Map<String, String> result = new LinkedHashMap<String, String>();
        // String.valueOf on a null Long gives the text "null", while null String fields are stored
        // as null values.
        result.put("taskId", String.valueOf(taskId));
        result.put("subTaskId", String.valueOf(subTaskId));
        result.put("neId", String.valueOf(neId));
        result.put("interfaceId", String.valueOf(interfaceId));
        result.put("monitorType", monitorType);
        result.put("neName", neName);
        result.put("neIp", neIp);
        result.put("neType", neType);
        result.put("interfaceName", interfaceName);
        result.put("resultStatus", resultStatus);
        result.put("resultDetail", resultDetail);
        return result;
    }
}
