/*
 * Holds query parameters for interface flow monitoring: node and VPN identifiers, an inventory
 * filter, a paging limit and sort orders. Lombok's builder fills them through the package-private
 * constructor.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.vo;

import com.huawei.cloudsop.anlyidn5gwebsite.model.OrderCondition;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@Builder
public class QueryNodebFlowMonitorIfcDto {

    private String nodeId;

    private String vpnName;

    private InventoryFilter inventoryFilter;

    private LimitCondition limit;

    private List<OrderCondition> orders;

    /**
     * Package-private, so code outside this package builds instances through the builder. Each
     * argument is stored as given, nulls included.
     */
    QueryNodebFlowMonitorIfcDto(String nodeId, String vpnName,
                                InventoryFilter inventoryFilter, LimitCondition limit,
                                List<OrderCondition> orders) {
        this.nodeId = nodeId;
        this.vpnName = vpnName;
        this.inventoryFilter = inventoryFilter;
        this.limit = limit;
        this.orders = orders;
    }
}
