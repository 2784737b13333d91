package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 典型配置下参数，按照协议下发
 */
@ToString
@Getter
@Setter
public class ConfigInstanceParam {
    /**
     * 网络设备的GUID
     */
    private String neUUID;

    /**
     * 网络设备的ip
     */
    private String neIp;

    /**
     * 网元实例相关的资源
     */
    private List<String> neResources;

    /**
     * 扩展数据
     */
    private Map<String, String> extendData;
}
