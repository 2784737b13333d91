/*
 * Holds clusters as a map from an integer key to a list of longs, copied when set and returned as
 * is.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 函数实体 聚类结果
 */
public class HandleClusters {

    private Map<Integer, List<Long>> clusters;

    /**
     * set 函数参数
     *
     * @param clusters 函数参数
     */
    public void setClusters(Map<Integer, List<Long>> clusters) {
        // Copies only the outer map, so later changes to the caller's map are not seen, but the
        // lists stay shared.
        this.clusters = new HashMap<>(clusters);
    }

    /**
     * getter 函数参数
     *
     * @return 函数参数
     */
    public Map<Integer, List<Long>> getClusters() {
        return this.clusters;
    }
}
