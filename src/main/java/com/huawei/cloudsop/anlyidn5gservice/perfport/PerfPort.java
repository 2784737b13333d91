/*
 * Holds one port in performance collection: its UUID, type, parent UUID, sub-interface flag and
 * the items to collect, with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.huawei.cloudsop.anlyidn5gservice.perfport;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 性能采集涉及端口信息.
 */
@Data
public class PerfPort {

    /**
     * 性能采集涉及的端口UUID.
     */
    private String ifId;

    /**
     * 性能采集涉及的端口类型.
     */
    private String portType;

    /**
     * 性能采集涉及的端口父接口UUID.
     */
    private String parentId;

    /**
     * 是否子接口标志位.
     */
    private String subIfFlag;

    /**
     * 需要采集的性能列表.
     */
    private Map<String, List<String>> perfIfList;

    /**
     * subIfFlag comes before parentId in the parameters, unlike the field order; perfIfList is
     * left null.
     */
    public PerfPort(String ifId, String portType, String subIfFlag, String parentId) {
        this.ifId = ifId;
        this.portType = portType;
        this.parentId = parentId;
        this.subIfFlag = subIfFlag;
    }
}
