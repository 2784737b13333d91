/*
 * Row giving one protocol's status on one device, keyed by neUuid and ip. Its type and status use
 * the enums nested in NeProtocolStatus, not NeProtocolConfigTypePO.TypeEnum. @Column sets column
 * names and orders 1 to 6, and Lombok supplies getters, chained setters and toString.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import com.huawei.baize.resource.excel.annotation.Column;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolStatus;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * NeProtocolStatusPO
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class NeProtocolStatusPO {
    /**
     * 设备id
     */
    @Column(name = "neUuid", order = 1)
    private String neUuid;

    /**
     * 设备地址
     */
    @Column(name = "ip", order = 2)
    private String ip;

    /**
     * 设备使用的协议
     */
    @Column(name = "type", order = 3)
    private NeProtocolStatus.TypeEnum type;

    @Column(name = "status", order = 4)
    private NeProtocolStatus.StatusEnum status;

    @Column(name = "errorCode", order = 5)
    private String errorCode;

    @Column(name = "errorMsg", order = 6)
    private String errorMsg;
}
