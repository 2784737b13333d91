package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean;

/**
 * subTaskInfo
 *
 */
public class SubTaskInfo extends TaskInfo {
    /**
     * The ID of this sub task.
     */
    private String subTaskId;

    /**
     * The name of the node executing this sub task.
     */
    private String nodeName;

    /**
     * The IP of the node executing this sub task.
     */
    private String nodeIp;

    /**
     * The log of this sub task.
     */
    private String log;

    /**
     * Get subTaskId
     *
     * @return String
     */
    public String getSubTaskId() {
        return subTaskId;
    }

    /**
     * Get nodeName
     *
     * @return String
     */
    public String getNodeName() {
        return nodeName;
    }

    /**
     * Get ip
     *
     * @return String
     */
    public String getNodeIp() {
        return nodeIp;
    }

    /**
     * get log
     *
     * @return String
     */
    public String getLog() {
        return log;
    }

    /**
     * Set subTaskId
     *
     * @param subTaskId subTaskId
     * @return SubTaskInfo
     */
    public SubTaskInfo setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
        // Returning this lets calls chain. A chain must call these setters before any inherited
        // TaskInfo setter, because those return TaskInfo and hide the SubTaskInfo methods.
        return this;
    }

    /**
     * Set nodeName
     *
     * @param nodeName nodeName
     * @return SubTaskInfo
     */
    public SubTaskInfo setNodeName(String nodeName) {
        this.nodeName = nodeName;
        return this;
    }

    /**
     * Set nodeIp
     *
     * @param nodeIp nodeIp
     * @return SubTaskInfo
     */
    public SubTaskInfo setNodeIp(String nodeIp) {
        // Stored as given, with no format check on the address text.
        this.nodeIp = nodeIp;
        return this;
    }

    /**
     * Set log
     *
     * @param log log
     * @return SubTaskInfo
     */
    public SubTaskInfo setLog(String log) {
        this.log = log;
        return this;
    }
}
