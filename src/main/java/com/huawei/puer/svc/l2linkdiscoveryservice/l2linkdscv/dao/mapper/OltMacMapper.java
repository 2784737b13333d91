/*
 * Binds the shared MacMapper port, network element and bulk calls to OltInfMac records.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.OltInfMac;

public interface OltMacMapper extends MacMapper<OltInfMac> {
}
