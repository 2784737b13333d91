/*
 * Holds one pipeline run's settings: an info task id, a start time kept as text, a list of
 * maintenance task ids and FTP details. Every field starts null and is set and read only through
 * its plain accessors.
 */
package com.huawei.nce.model;

import java.util.List;

public class PipelineConfig
{
    /**
     * info任务ID
     */
    private String taskId;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 运维任务
     */
    private List<String> maintainTaskIds;

    /**
     * FtpIpInfo extends FtpInfo with the FTP server IP and upload directory. The getter returns
     * this stored reference, so changes made through it affect this config.
     */
    private FtpIpInfo ftpInfo;

    /**
     * @return 返回 taskId
     */
    public String getTaskId()
    {
        return taskId;
    }

    /**
     * @return 返回 startTime
     */
    public String getStartTime()
    {
        return startTime;
    }

    /**
     * @return 返回 maintainTaskIds
     */
    public List<String> getMaintainTaskIds()
    {
        return maintainTaskIds;
    }

    public FtpIpInfo getFtpInfo()
    {
        return ftpInfo;
    }

    /**
     * @param 对taskId进行赋值
     */
    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }

    /**
     * @param 对startTime进行赋值
     */
    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    /**
     * @param 对maintainTaskIds进行赋值
     */
    public void setMaintainTaskIds(List<String> maintainTaskIds)
    {
        this.maintainTaskIds = maintainTaskIds;
    }

    public void setFtpInfo(FtpIpInfo ftpInfo)
    {
        this.ftpInfo = ftpInfo;
    }
}
