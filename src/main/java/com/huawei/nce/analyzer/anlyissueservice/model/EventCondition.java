package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 事件类型
 */
@Builder
@Getter
@Setter
public class EventCondition {
    /**
     * 事件发生的时间戳。
     */
    private long eventTime;
    /**
     * LSR VPN失联、SRV6、RSVP-TE、CR-LSP的vpn名。
     */
    private List<String> vpnNames;
    /**
     * 事件类型，用于区分是LSR VPN失联、SRV6、RSVP-TE还是CR-LSP
     */
    private String eventType;
}
