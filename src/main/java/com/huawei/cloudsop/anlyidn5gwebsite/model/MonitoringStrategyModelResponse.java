/*
 * Flat response for a monitoring strategy in which every field is a String with plain getters and
 * setters and no default, so each reads null until set.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * 配置资源,监控策略返回类
 *
 */
public class MonitoringStrategyModelResponse
{
    private String status;

    private String solution;

    private String app;

    private String monitorType;

    private String measurableType;

    /**
     * 告警触发条件:累计 X*Y 分钟
     */
    private String alarmPeriod;

    /**
     * 告警触发条件:超限次数
     */
    private String overLimitCount;

    /**
     * 告警清除条件：非超限次数
     */
    private String clearLimitCount;

    public String getStatus()
    {
        return status;
    }

    public String getSolution()
    {
        return solution;
    }

    public String getApp()
    {
        return app;
    }

    public String getMonitorType()
    {
        return monitorType;
    }

    public String getMeasurableType()
    {
        return measurableType;
    }

    /**
     * The same string type as the alarmPeriod of MonitorCondition, so it copies across with no
     * conversion.
     */
    public String getAlarmPeriod()
    {
        return alarmPeriod;
    }

    /**
     * Text here, unlike the int field of the same name in MonitorCondition, so copying between the
     * two needs Integer.parseInt or String.valueOf, and a non-numeric string makes the parse
     * throw.
     */
    public String getOverLimitCount()
    {
        return overLimitCount;
    }

    /**
     * Same text form as getOverLimitCount; e.g. a stored "3" must be parsed to the int 3 before it
     * can be set on a MonitorCondition.
     */
    public String getClearLimitCount()
    {
        return clearLimitCount;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setSolution(String solution)
    {
        this.solution = solution;
    }

    public void setApp(String app)
    {
        this.app = app;
    }

    public void setMonitorType(String monitorType)
    {
        this.monitorType = monitorType;
    }

    public void setMeasurableType(String measurableType)
    {
        this.measurableType = measurableType;
    }

    public void setAlarmPeriod(String alarmPeriod)
    {
        this.alarmPeriod = alarmPeriod;
    }

    public void setOverLimitCount(String overLimitCount)
    {
        this.overLimitCount = overLimitCount;
    }

    public void setClearLimitCount(String clearLimitCount)
    {
        this.clearLimitCount = clearLimitCount;
    }
}
