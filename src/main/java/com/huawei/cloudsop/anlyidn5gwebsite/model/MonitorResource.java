/*
 * Pairs a measurable type with a list of Commands; the list starts empty and getCommands returns
 * that same instance.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置资源,MonitorResource(监控源)
 *
 */
public class MonitorResource
{
    /**
     * Initial capacity of commands only, not a cap on its size.
     */
    private static final int SIZE = 10;

    /**
     * 可测量业务类型
     */
    private String measurableType;

    private List<Commands> commands = new ArrayList<>(SIZE);

    public String getMeasurableType()
    {
        return measurableType;
    }

    public List<Commands> getCommands()
    {
        return commands;
    }

    public void setMeasurableType(String measurableType)
    {
        this.measurableType = measurableType;
    }

    public void setCommands(List<Commands> commands)
    {
        this.commands = commands;
    }
}
