/*
 * Binds the shared MacMapper port, network element and bulk calls to LswVlanAndMac records.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.LswVlanAndMac;

public interface LswMacMapper extends MacMapper<LswVlanAndMac> {
}
