/*
 * Declares how network issues are built from events and stored. One method expands an event, given
 * by a CSN and a timestamp, into a new issue and returns it as an Optional that may be empty. The
 * other rebuilds an issue from existing related events, a chosen root event and a re-cluster
 * result.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.ReClusterResultInfo;

import java.util.List;
import java.util.Optional;

public interface NetworkIssueBuilderService {

    /**
     * 将事件展开为Issue并写入数据库
     */
    Optional<NetworkIssueInfo> buildNewNetworkIssue(String csn, long timestamp) throws ServiceException;

    /**
     * 重聚类将事件展开为Issue并写入数据库
     * @param relatedEventInfos 旧的事件信息列表
     * @param rootEventInfo 根事件
     * @param reClusterResultInfo 重新聚类结果信息
     */
    NetworkIssueInfo buildReClusterNetworkIssue(List<NetworkEventInfo> relatedEventInfos, NetworkEventInfo rootEventInfo, ReClusterResultInfo reClusterResultInfo) throws ServiceException;

}
