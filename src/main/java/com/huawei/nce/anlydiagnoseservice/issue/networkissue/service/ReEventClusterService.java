package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import java.util.List;

/**
 * 重聚类接口
 */
public interface ReEventClusterService {
    
    /**
     * 重聚类处理逻辑
     *
     * @param requestCsns 请求参数
     */
    void doReCluster(List<Long> requestCsns);
}
