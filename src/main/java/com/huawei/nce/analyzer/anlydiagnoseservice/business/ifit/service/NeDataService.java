package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service;

import com.huawei.nce.anlymodellib.model.base.Node;

import java.util.List;
import java.util.Optional;

/**
 * 查询设备对象相关服务
 */
public interface NeDataService {

    /**
     * 使用neid、neType、domain查询网元
     *
     * @param neIds 查询设备id列表
     * @param domain 所属域
     * @param neType 网元类型
     * @param eventTime 事件时间
     * @return 查询到的设备列表
     */
    List<Node> getNeByIds(String neType, String domain, long eventTime, List<String> neIds);

    /**
     * 使用neid、neType、domain查询单个网元
     *
     * @param neId   查询网元id
     * @param domain 所属域
     * @param neType 网元类型
     * @param eventTime 事件时间
     * @return 查询到的设备
     */
    Optional<Node> getNeById(String neType, String domain, long eventTime, String neId);
}
