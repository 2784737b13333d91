/*
 * Identifies a cluster member by hostname and IP. Instances are deserialised from the JSON stored
 * in Redis and compared by value in the worker-list bookkeeping.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster;

public class ClusterNode {
    // 机器host名
    private String hostName;
    // 机器ip
    private String ip;

    /**
     * Hashes the joined "host#ip" string, which stays consistent with equals. equals compares both
     * fields exactly, case included, and reads both fields of this instance, so they must be set
     * before comparing.
     */
    @Override
    public int hashCode() {
        return (hostName + "#" + ip).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ClusterNode)) {
            return false;
        }
        ClusterNode objToCompare = (ClusterNode) obj;
        return hostName.equals(objToCompare.getHostName()) && ip.equals(objToCompare.getIp());
    }

    @Override
    public String toString() {
        return "ClusterNode(hostName=" + this.getHostName() + ", ip=" + this.getIp() + ")";
    }

    public String getHostName() {
        return this.hostName;
    }

    public String getIp() {
        return this.ip;
    }

    /**
     * Setters return this so they can be chained.
     */
    public ClusterNode setHostName(String hostName) {
        this.hostName = hostName;
        return this;
    }

    public ClusterNode setIp(String ip) {
        this.ip = ip;
        return this;
    }
}
