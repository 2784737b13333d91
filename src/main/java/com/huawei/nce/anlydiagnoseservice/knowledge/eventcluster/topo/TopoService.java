package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;

import java.util.Map;

/**
 * 拓扑分析接口
 *
 */
public interface TopoService {
    /**
     * 基于拓扑距离计算相似度
     *
     * @param srcEvent        事件1
     * @param dstEvent        事件2
     * @param distanceMatrix  拓扑距离矩阵
     * @param deviceIdIndexMap  设备ID索引
     * @param isDirected  是否考虑边的方向
     * @return 拓扑相似度
     */
    double calcTopoFactor(NetworkEvent srcEvent, NetworkEvent dstEvent,
        Map<String, Map<String, Byte>> distanceMatrix,
        Map<String, Integer> deviceIdIndexMap, boolean isDirected);
}
