package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * NetconfInputCbb 中 params 列表的元素：设备传入参数，未知字段忽略
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NetconfInputParamCbb {
}
