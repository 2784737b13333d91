package com.huawei.nce.analyzer.common.model.base.service;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;

import lombok.EqualsAndHashCode;

/**
 * A service measured as a whole (measurable type SERVICE, for example an SRv6 service). Its
 * inventory is the domain table tbl_domain_inv_service, which the alarm inventory of SRV6_MONITOR
 * reads; it holds the state that Measurable holds.
 */
@Entity(isAggregateRoot = true)
@EqualsAndHashCode(callSuper = true)
public class Service extends Measurable {
    public Service(String name, String uniqueId) {
        super(name, uniqueId);
    }
}
