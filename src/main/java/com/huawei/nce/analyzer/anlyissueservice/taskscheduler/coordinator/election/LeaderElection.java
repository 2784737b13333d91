/*
 * Contract for choosing the cluster master; the flag tells the implementation whether this is the
 * node's first election.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.election;

/**
 * 定义集群的Master选择行为
 */
public interface LeaderElection {
    void doElect(boolean isFirstElection);
}
