/*
 * Holds a task id, an instance id, the NetconfNeResInstance list the instance covers, and a map
 * from string keys to string lists.
 */
package com.huawei.nce.collector.netconf.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetconfTaskInstance {
    /**
     * Has no initializer, so getNetconfNeResInstances returns null until the setter runs; check
     * for null before iterating.
     */
    private List<NetconfNeResInstance> netconfNeResInstances;
    private String instanceId;
    private String taskId;
    /**
     * Starts as an empty HashMap and is returned live, so entries can be added through the getter.
     */
    private Map<String, List<String>> metricMap = new HashMap<>();

    public List<NetconfNeResInstance> getNetconfNeResInstances() {
        return netconfNeResInstances;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getTaskId() {
        return taskId;
    }

    public Map<String, List<String>> getMetricMap() {
        return metricMap;
    }

    public void setNetconfNeResInstances(List<NetconfNeResInstance> netconfNeResInstances) {
        this.netconfNeResInstances = netconfNeResInstances;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setMetricMap(Map<String, List<String>> metricMap) {
        this.metricMap = metricMap;
    }
}
