/*
 * Holds four separate lists of string IDs, for nodes, links, interfaces and flows, with plain
 * getters and setters and no logic between them.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源列表
 *
 */
public class FlowInvRespFlowInvs
{
    /**
     * Each list starts as an empty ArrayList, and its getter returns this same list, so adding to
     * the returned list changes this object.
     */
    private List<String> nodeIds = new ArrayList<>();
    private List<String> linkIds = new ArrayList<>();
    private List<String> interfaceIds = new ArrayList<>();
    private List<String> flowIds = new ArrayList<>();

    public List<String> getNodeIds()
    {
        return nodeIds;
    }

    public List<String> getLinkIds()
    {
        return linkIds;
    }

    public List<String> getInterfaceIds()
    {
        return interfaceIds;
    }

    public List<String> getFlowIds()
    {
        return flowIds;
    }

    /**
     * Keeps the given reference as is, so passing null makes the matching getter return null
     * afterwards.
     */
    public void setNodeIds(List<String> nodeIds)
    {
        this.nodeIds = nodeIds;
    }

    public void setLinkIds(List<String> linkIds)
    {
        this.linkIds = linkIds;
    }

    public void setInterfaceIds(List<String> interfaceIds)
    {
        this.interfaceIds = interfaceIds;
    }

    public void setFlowIds(List<String> flowIds)
    {
        this.flowIds = flowIds;
    }
}
