/*
 * Query parameters for node configuration states: a required config type, an optional domain type,
 * an inventory filter, a paging limit and sort orders.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.vo;

import com.huawei.cloudsop.anlyidn5gwebsite.model.OrderCondition;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ToString(exclude = {"cfgType", "domainType"})
public class NodeCfgStateQueryDto {
    // Lombok @NonNull makes the generated constructor, which builder() also uses, and the setter
    // throw NullPointerException on null.
    @NonNull
    private String cfgType;
    private String domainType;
    private InventoryFilter inventoryFilter;
    private LimitCondition limit;
    private List<OrderCondition> orders;
}
