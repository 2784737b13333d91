/*
 * Parameters for creating a collection task from existing templates. They extend the shared
 * TaskParamBase fields with template ids, a time window, a period schedule, per-item collection
 * parameters and optional SFTP delivery. Jackson binds the fields by name, and in this class Bean
 * Validation checks only the template id format, since none of the nested objects carry @Valid.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;

/**
 * 创建采集任务参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskParam extends TaskParamBase {
    @Pattern(regexp = "^[a-fA-F0-9,]{1,3300}$")
    private String templateId = null;
    /**
     * startTime and endTime are plain strings, with no format check and no check that the start
     * comes before the end.
     */
    private String startTime = null;
    private String endTime = null;
    private TaskScheduleParam taskScheduleStrategy = null;
    /**
     * Defaults to an empty list, so a request without collection parameters gives an empty list
     * rather than null.
     */
    private List<ParamDetail> collectParams = new ArrayList<ParamDetail>();
    private SFTPTaskParam sftpConfigInfo = null;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public TaskScheduleParam getTaskScheduleStrategy() {
        return taskScheduleStrategy;
    }

    public void setTaskScheduleStrategy(TaskScheduleParam taskScheduleStrategy) {
        this.taskScheduleStrategy = taskScheduleStrategy;
    }

    public List<ParamDetail> getCollectParams() {
        return collectParams;
    }

    public void setCollectParams(List<ParamDetail> collectParams) {
        this.collectParams = collectParams;
    }

    public SFTPTaskParam getSftpConfigInfo() {
        return sftpConfigInfo;
    }

    public void setSftpConfigInfo(SFTPTaskParam sftpConfigInfo) {
        this.sftpConfigInfo = sftpConfigInfo;
    }
}
