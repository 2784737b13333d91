/*
 * Plain data holder for an analysis request: an operation name, a data source, a list of NE ids, a
 * path, a user id and a task id. Every field is a String except the Integer list. Each field has
 * only an unchecked setter and getter, so any field left unset reads back as null.
 */
package com.huawei.nce.tncollect.model;

import java.util.List;

public class AsonRequestBody {
    /**
     * 操作名称
     */
    private String operateType;

    /**
     * 数据源名称
     */
    private String dataSource;

    /**
     * 分析的NE id列表
     */
    private List<Integer> neIds;

    /**
     * 结果路径
     */
    private String inputPath;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 任务id
     */
    private String taskId;

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Only the reference is stored, so later changes the caller makes to the same list show up
     * through getNeIds.
     */
    public void setNeIds(List<Integer> neIds) {
        this.neIds = neIds;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public List<Integer> getNeIds() {
        return neIds;
    }

    public String getInputPath() {
        return inputPath;
    }

    public String getUserId() {
        return userId;
    }

    public String getTaskId() {
        return taskId;
    }
}
