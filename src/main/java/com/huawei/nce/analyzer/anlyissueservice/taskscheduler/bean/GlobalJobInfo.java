package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterNode;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 用于传参
 *
 */
@Data
@Builder
public class GlobalJobInfo {
    /**
     * totalRecords.
     */
    private long totalRecords;

    /**
     * executors.
     */
    private List<ClusterNode> executors;
}
