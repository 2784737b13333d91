/*
 * Binds the shared MacMapper port, network element and bulk calls to Arp records.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Arp;

public interface ArpMapper extends MacMapper<Arp> {
}
