/*
 * Carries a status string, an error text and a list of FlowPathsInfo entries, all reached through
 * plain getters and setters.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathsInfo;

import java.util.ArrayList;
import java.util.List;

public class FlowPathsRsp
{
    /**
     * Only the initial capacity of flowPath; the list still starts empty and grows past ten
     * entries as needed.
     */
    private static final int SIZE = 10;

    private String status;

    private String errorInfo;

    /**
     * getFlowPath returns this list itself, not a copy.
     */
    private List<FlowPathsInfo> flowPath = new ArrayList<>(SIZE);

    public String getStatus()
    {
        return status;
    }

    public String getErrorInfo()
    {
        return errorInfo;
    }

    public List<FlowPathsInfo> getFlowPath()
    {
        return flowPath;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setErrorInfo(String errorInfo)
    {
        this.errorInfo = errorInfo;
    }

    public void setFlowPath(List<FlowPathsInfo> flowPath)
    {
        this.flowPath = flowPath;
    }
}
