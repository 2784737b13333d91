/*
 * Declares the two steps of event clustering: passing a batch of network events to the clustering
 * job, and handling the stream events that come back as its result, with failures raised as
 * ServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.task;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;

import java.util.List;

public interface EventClusterJobHandler {
    /**
     * 处理事件聚类job调用执行
     *
     * @param networkEventInfos 待处理事件
     */
    void handleNetworkEvents(List<NetworkEventInfo> networkEventInfos);

    /**
     * 处理事件聚类结果
     *
     * @param streamEvents 聚类结果
     * @throws ServiceException 处理异常
     */
    void handleEventClusterResult(List<StreamEvent<String, String>> streamEvents) throws ServiceException;
}
