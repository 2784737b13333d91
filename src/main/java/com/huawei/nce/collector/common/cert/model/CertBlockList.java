package com.huawei.nce.collector.common.cert.model;

import java.util.Set;

import lombok.Data;

/**
 * 证书黑名单
 */
@Data
public class CertBlockList
{
    /**
     * 吊销证书列表
     */
    private Set<PublishedCertInfo> publishedCertList;
}
