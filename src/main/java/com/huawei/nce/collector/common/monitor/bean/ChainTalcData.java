/*
 * Mutable span record holding endpoint, ids, name, request details and times. Lombok generates a
 * builder plus getters and setters for each field, and clone lets callers change a copy instead of
 * the shared instance.
 */
package com.huawei.nce.collector.common.monitor.bean;

import com.huawei.nce.collector.common.util.CommonUtils;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * talc chain data
 */
@Builder
public class ChainTalcData implements Cloneable {
    /**
     * host address
     */
    @Setter
    @Getter
    private String ip;

    /**
     * port
     */
    @Setter
    @Getter
    private String port;
    /**
     * trance id
     */
    @Setter
    @Getter
    private long traceId;
    /**
     * id
     */
    @Setter
    @Getter
    private long id;
    /**
     * parent id
     */
    @Setter
    @Getter
    private long parentId;
    /**
     * application name
     */
    @Setter
    @Getter
    private String name;
    /**
     * message type
     */
    @Setter
    @Getter
    private String requestMethod;
    /**
     * message code
     */
    @Setter
    @Getter
    private String code;
    /**
     * start time
     */
    @Setter
    @Getter
    private long startTime;
    /**
     * end time
     */
    @Setter
    @Getter
    private long endTime;

    /**
     * True for spans made by client tracking, false for server spans; Lombok names its accessors
     * isClient and setClient.
     */
    @Setter
    @Getter
    private boolean isClient;

    /**
     * Returns the field-by-field copy from Object.clone cast to this type; every field is a
     * primitive or a String.
     */
    @Override
    public ChainTalcData clone() throws CloneNotSupportedException {
        return CommonUtils.cast(super.clone(), ChainTalcData.class);
    }
}
