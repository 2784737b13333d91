/*
 * Request for one page of NE statuses within a one-off collection task. The task id selects the
 * task, offset and limit pick the page, and sortBy with sortWay set the order. Jackson binds the
 * fields directly.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 一次性采集任务网元状态分页查询参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryOnceNeStatusTaskParam {
    /**
     * Every field defaults to null and has no validation annotation, so a missing taskId or page
     * size reaches the consumer as null.
     */
    private String taskId = null;
    private Integer offset = null;
    private Integer limit = null;
    private String sortBy = null;
    /**
     * sortWay is an Integer code rather than a direction word, and this class defines no values
     * for it.
     */
    private Integer sortWay = null;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public Integer getSortWay() {
        return sortWay;
    }

    public void setSortWay(Integer sortWay) {
        this.sortWay = sortWay;
    }
}
