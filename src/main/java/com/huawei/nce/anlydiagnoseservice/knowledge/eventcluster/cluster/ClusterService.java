package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.cluster;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;

/**
 * Assigns a network event to a situation. logFlag controls whether the steps are recorded.
 */
public interface ClusterService {
    /**
     * cluster network event to the related situation
     *
     * @param event network event
     * @param logFlag logFlag
     */
    void doCluster(NetworkEvent event, boolean logFlag);
}
