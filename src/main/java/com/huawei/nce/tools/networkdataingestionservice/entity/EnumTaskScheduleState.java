/*
 * Plugin task execution states whose string value equals the constant's name. toString is
 * overridden to return that value, so printing a state gives the same text as getValue.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity;

/**
 * 调度插件任务执行状态
 */
public enum EnumTaskScheduleState
{
    UNDISPOSED("UNDISPOSED"),
    RUNNING("RUNNING"),
    END("END"),
    STOPPED("STOPPED");
    
    private String value;
    
    EnumTaskScheduleState(String state)
    {
        this.value = state;
    }
    
    @Override
    public String toString()
    {
        return value;
    }
    
    public String getValue()
    {
        return value;
    }
}
