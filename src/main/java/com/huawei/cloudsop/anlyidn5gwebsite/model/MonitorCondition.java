/*
 * Plain holder for alarm-trigger settings and the ResItems they apply to, with no validation: the
 * counts are raw ints defaulting to 0, the alarm period stays a string, and resItems starts empty.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置资源,MonitorCondition(监控条件)
 *
 */
public class MonitorCondition
{
    /**
     * Initial capacity only; resItems starts empty and can hold more than ten entries.
     */
    private static final int SIZE = 10;

    /**
     * 监控类型
     */
    private String monitorType;

    /**
     * 可测量业务类型
     */
    private String measurableType;

    /**
     * 告警触发条件:累计 X*Y 分钟
     */
    private String alarmPeriod;

    /**
     * 告警触发条件:超限次数
     */
    private int overLimitCount;

    /**
     * 告警清除条件：非超限次数
     */
    private int clearLimitCount;

    private List<ResItems> resItems = new ArrayList<>(SIZE);

    public String getMonitorType()
    {
        return monitorType;
    }

    public String getMeasurableType()
    {
        return measurableType;
    }

    public String getAlarmPeriod()
    {
        return alarmPeriod;
    }

    /**
     * No check ties this to clearLimitCount or to the alarm period; 0 is returned when it was
     * never set.
     */
    public int getOverLimitCount()
    {
        return overLimitCount;
    }

    public int getClearLimitCount()
    {
        return clearLimitCount;
    }

    /**
     * Returns the live list, so items added to it are stored here; setResItems replaces it and may
     * set null.
     */
    public List<ResItems> getResItems()
    {
        return resItems;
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

    public void setOverLimitCount(int overLimitCount)
    {
        this.overLimitCount = overLimitCount;
    }

    public void setClearLimitCount(int clearLimitCount)
    {
        this.clearLimitCount = clearLimitCount;
    }

    public void setResItems(List<ResItems> resItems)
    {
        this.resItems = resItems;
    }
}
