package com.huawei.nce.anscript.model.runstate;

/**
 * 单板实时状态模型类
 */
public class BoardRunStatus
{
    /**
     * 无意义数值
     */
    public static final int UNSUPPORT_NUMERIC = -1048578;
    
    /**
     * ID自增主键
     */
    private Integer brsId;
    
    /**
     * 网元ID
     */
    private String neID;
    
    /**
     * 单板id
     */
    private String boardId;
    
    private String taskID;
    
    /**
     * 框信息
     */
    private Integer frameId;
    
    /**
     * cpu占用率
     */
    private Integer cpuUsage;
    
    /**
     * 内存占用率
     */
    private Integer memUsage;
    
    /**
     * CPU温度
     */
    private Integer cpuTemperature;
    
    /**
     * 采集结束时间
     */
    private String time;
    
    /**
     * 采集开始时间
     */
    private String taskStartTime;
    
    /**
     * @return the brsId
     */
    public Integer getBrsId()
    {
        return brsId;
    }
    
    /**
     * @param brsId the brsId to set
     */
    public void setBrsId(final Integer brsId)
    {
        this.brsId = brsId;
    }
    
    /**
     * @return the neID
     */
    public String getNeID()
    {
        return neID;
    }
    
    /**
     * @param neID the neID to set
     */
    public void setNeID(final String neID)
    {
        this.neID = neID;
    }
    
    /**
     * @return the boardId
     */
    public String getBoard()
    {
        // Reads the boardId field despite the shorter name. getIndex returns the same value.
        return boardId;
    }
    
    /**
     * @param boardIdtmp the boardId to set
     */
    public void setBoard(final String boardIdtmp)
    {
        this.boardId = boardIdtmp;
    }
    
    /**
     * @return the cpuUsage
     */
    public Integer getCpuUsage()
    {
        // Re-applies the range rule on every read. The rule maps UNSUPPORT_NUMERIC to itself, so
        // repeated reads leave the value unchanged.
        setCpuUsage(cpuUsage);
        return cpuUsage;
    }
    
    /**
     * @param cpuUsage the cpuUsage to set
     */
    public void setCpuUsage(final Integer cpuUsage)
    {
        // A null argument is ignored and the previous value is kept, so a field that was never set
        // stays null.
        if (cpuUsage == null)
        {
            return;
        }
        // Negative values and Integer.MAX_VALUE are stored as UNSUPPORT_NUMERIC. Values from 0 to
        // Integer.MAX_VALUE - 1 are kept as given.
        if ((cpuUsage != Integer.MIN_VALUE) && (cpuUsage != Integer.MAX_VALUE)
                && (cpuUsage >= 0))
        {
            this.cpuUsage = cpuUsage;
        }
        else
        {
            this.cpuUsage = UNSUPPORT_NUMERIC;
        }
    }
    
    /**
     * @return the memUsage
     */
    public Integer getMemUsage()
    {
        // Re-applies the same range rule as setMemUsage on every read, which leaves an already
        // normalized value unchanged.
        setMemUsage(memUsage);
        return memUsage;
    }
    
    /**
     * @param memUsage the memUsage to set
     */
    public void setMemUsage(final Integer memUsage)
    {
        // Same rule as setCpuUsage: null is ignored, and negative values or Integer.MAX_VALUE
        // become UNSUPPORT_NUMERIC.
        if (memUsage == null)
        {
            return;
        }
        if ((memUsage != Integer.MIN_VALUE) && (memUsage != Integer.MAX_VALUE)
                && (memUsage >= 0))
        {
            this.memUsage = memUsage;
        }
        else
        {
            this.memUsage = UNSUPPORT_NUMERIC;
        }
    }
    
    /**
     * @return the cpuTemperature
     */
    public Integer getCpuTemperature()
    {
        return cpuTemperature;
    }
    
    /**
     * @param cpuTemperature the cpuTemperature to set
     */
    public void setCpuTemperature(final Integer cpuTemperature)
    {
        // Stored unchecked, unlike the usage fields, so it may be null or negative.
        this.cpuTemperature = cpuTemperature;
    }
    
    /**
     * @return the time
     */
    public String getTime()
    {
        return time;
    }
    
    /**
     * @param time the time to set
     */
    public void setTime(final String time)
    {
        this.time = time;
    }
    
    /**
     * @return the taskStartTime
     */
    public String getTaskStartTime()
    {
        return taskStartTime;
    }

    /**
     * @param taskStartTime the taskStartTime to set
     */
    public void setTaskStartTime(final String taskStartTime)
    {
        this.taskStartTime = taskStartTime;
    }

    /**
     * @return the taskID
     */
    public String getTaskID()
    {
        return taskID;
    }

    /**
     * @param taskID the taskID to set
     */
    public void setTaskID(final String taskID)
    {
        this.taskID = taskID;
    }

    /**
     * @return the frameId
     */
    public Integer getFrameId()
    {
        return frameId;
    }

    /**
     * @param frameId the frameId to set
     */
    public void setFrameId(final Integer frameId)
    {
        this.frameId = frameId;
    }
    
    /**
     * Uses boardId as the index, the same value getBoard returns.
     */
    public String getIndex()
    {
        return boardId;
    }

}
