package com.misara.srv.monitorinstance.db.model;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One operation history record of analyzer monitor tasks (table tbl_monitor_oper_task).
 */
@Data
@NoArgsConstructor
public class MonitorTaskInfo {
    private Long taskId;

    private String operateNode;

    private String operateType;

    private String state;

    private String operateResult;

    private long createTime;

    private long finishTime;

    /**
     * The columns of the operation history table, in order; each is a key of generateDataMap.
     */
    public static List<String> generateColumnList() {
        return Arrays.asList("operateNode", "operateType", "state", "operateResult", "createTime", "finishTime");
    }

    public Map<String, String> generateDataMap() {
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("taskId", String.valueOf(taskId));
        result.put("operateNode", operateNode);
        result.put("operateType", operateType);
        result.put("state", state);
        result.put("operateResult", operateResult);
        result.put("createTime", String.valueOf(createTime));
        result.put("finishTime", String.valueOf(finishTime));
        return result;
    }
}
